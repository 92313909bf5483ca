/*
 * Locks the crop window to an 8 by 16 ratio, a 1:2 tall portrait shape, then tells the owning
 * activity that the aspect ratio changed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class Portrait816ClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    Portrait816ClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }
    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(8, 16);
        activity.onAspectRatioChanged();
    }
}
