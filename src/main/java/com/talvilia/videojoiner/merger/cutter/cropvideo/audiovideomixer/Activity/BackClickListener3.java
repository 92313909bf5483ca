package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

/**
 * Goes through onBackPressed so the trimmer is destroyed before the screen closes.
 */
class BackClickListener3 implements View.OnClickListener {
    final VideoTrimmerActivity activity;

    BackClickListener3(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.activity.onBackPressed();
    }
}
