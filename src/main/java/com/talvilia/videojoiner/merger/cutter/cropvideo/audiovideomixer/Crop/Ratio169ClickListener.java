/*
 * Locks the crop window to the 16 by 9 widescreen ratio, then tells the owning activity that the
 * aspect ratio changed so it can react.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class Ratio169ClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    Ratio169ClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFixedAspectRatio(true);
        activity.cropView.setAspectRatio(16, 9);
        activity.onAspectRatioChanged();
    }
}
