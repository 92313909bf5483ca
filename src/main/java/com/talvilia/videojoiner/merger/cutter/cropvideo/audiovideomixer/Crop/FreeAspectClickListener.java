/*
 * Unlocks the crop window so it can take any width-to-height ratio, then tells the activity the
 * ratio changed so it can react.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class FreeAspectClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    FreeAspectClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }
    @Override
    public void onClick(View view) {

        activity.cropView.setFixedAspectRatio(false);
        activity.onAspectRatioChanged();
    }
}
