/*
 * Back arrow handler for VideoTrimmerActivity. It reports the click to
 * MyApplication.onViewClicked, then calls the activity's onBackPressed, which destroys the trimmer
 * before leaving.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class VideoTrimmerBackClickListener implements View.OnClickListener {
    final VideoTrimmerActivity activity;

    VideoTrimmerBackClickListener(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.activity.onBackPressed();
    }
}
