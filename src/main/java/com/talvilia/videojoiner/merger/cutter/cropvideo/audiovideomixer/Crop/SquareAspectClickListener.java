/*
 * Locks the crop window to a 10 by 10 ratio, which is square at 1:1, then tells the owning
 * activity that the aspect ratio changed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class SquareAspectClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    SquareAspectClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(10, 10);
        activity.onAspectRatioChanged();
    }
}
