/*
 * Handles the back button on the crop screen: reports the click to the application, then runs the
 * activity's normal back handling through onBackPressed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class BackClickListener implements View.OnClickListener {


    final VideoCrop2Activity activity;

    BackClickListener(VideoCrop2Activity videocrop2activity) {
        activity = videocrop2activity;


    }
    @Override
    public void onClick(View view) {

        MyApplication.onViewClicked(view);

        activity.onBackPressed();
    }
}
