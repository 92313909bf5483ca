/*
 * Locks the crop window to a 16 by 8 ratio, a 2:1 wide shape, then tells the owning activity that
 * the aspect ratio changed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class Landscape168ClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    Landscape168ClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(16, 8);
        activity.onAspectRatioChanged();
    }
}
