/*
 * Turns a tap on VideoSelectNewActivity's back control into a call to the activity's
 * onBackPressed, so the tap follows whatever back handling that activity defines rather than a
 * plain finish.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class VideoSelectBackClickListener implements View.OnClickListener {
    final VideoSelectNewActivity activity;

    VideoSelectBackClickListener(VideoSelectNewActivity videoSelectNewActivity) {
        this.activity = videoSelectNewActivity;
    }

    @Override
    public void onClick(View view) {
        // The shared click handling runs before the back navigation on every tap.
        MyApplication.onViewClicked(view);
        activity.onBackPressed();
    }
}
