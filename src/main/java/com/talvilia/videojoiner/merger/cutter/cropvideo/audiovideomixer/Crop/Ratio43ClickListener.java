/*
 * Locks the crop window to a 4 by 3 ratio, then tells the owning activity that the aspect ratio
 * changed so it can respond.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class Ratio43ClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    Ratio43ClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }
    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(4, 3);
        activity.onAspectRatioChanged();
    }
}
