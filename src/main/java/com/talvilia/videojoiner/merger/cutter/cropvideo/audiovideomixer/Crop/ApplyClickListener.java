/*
 * Handles the apply button on the crop screen: reports the click to the application, then asks the
 * owning crop activity to start cropping.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class ApplyClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    ApplyClickListener(VideoCrop2Activity videocrop2activity) {

        activity = videocrop2activity;


    }

    @Override
    public void onClick(View view) {

        MyApplication.onViewClicked(view);
        activity.startCrop();
    }
}
