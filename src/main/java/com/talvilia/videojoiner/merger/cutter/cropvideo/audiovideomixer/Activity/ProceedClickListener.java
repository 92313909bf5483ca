/*
 * Click handler for the video picker's proceed control that checks the static selectedVideoPaths
 * count against the mode in videoType before going on. Join needs two or more videos and opens the
 * join progress screen. Merge needs exactly two and calls mergeVideos() on the activity.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class ProceedClickListener implements View.OnClickListener {
    final VideoSelectNewActivity activity;

    ProceedClickListener(VideoSelectNewActivity videoSelectNewActivity) {
        this.activity = videoSelectNewActivity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // Any videoType other than v_join or v_merge, case ignored, matches neither branch, so the
        // click does nothing beyond onViewClicked.
        if (this.activity.videoType.equalsIgnoreCase("v_join")) {
            if (VideoSelectNewActivity.selectedVideoPaths.size() < 2) {
                Toast.makeText(this.activity.getApplicationContext(), "Select at least 2 videos...", Toast.LENGTH_LONG).show();
            } else {
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), JoinVideoProgressActivity.class));
            }
        } else if (this.activity.videoType.equalsIgnoreCase("v_merge")) {
            if (VideoSelectNewActivity.selectedVideoPaths.size() < 2) {
                Toast.makeText(this.activity.getApplicationContext(), "Select at least 2 videos...", Toast.LENGTH_LONG).show();
            } else if (VideoSelectNewActivity.selectedVideoPaths.size() > 2) {
                Toast.makeText(this.activity.getApplicationContext(), "Select only 2 videos...", Toast.LENGTH_LONG).show();
            } else {
                this.activity.mergeVideos();
            }
        }
    }
}
