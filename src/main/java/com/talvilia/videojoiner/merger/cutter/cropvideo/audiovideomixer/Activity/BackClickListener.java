/*
 * Sends a tap on AudioSelectActivity's back view through the activity's own onBackPressed after
 * reporting the click to MyApplication. The tap takes the same path as the back key.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class BackClickListener implements View.OnClickListener {
    final AudioSelectActivity activity;

    BackClickListener(AudioSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        activity.onBackPressed();
    }
}
