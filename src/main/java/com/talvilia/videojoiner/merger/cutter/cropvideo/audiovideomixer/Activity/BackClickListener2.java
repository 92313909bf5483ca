package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class BackClickListener2 implements View.OnClickListener {
    final VideoSelectNewActivity activity;

    BackClickListener2(VideoSelectNewActivity videoSelectNewActivity) {
        this.activity = videoSelectNewActivity;
    }

    @Override
    public void onClick(View view) {
        // The shared click handling runs before the back navigation on every tap.
        MyApplication.onViewClicked(view);
        activity.onBackPressed();
    }
}
