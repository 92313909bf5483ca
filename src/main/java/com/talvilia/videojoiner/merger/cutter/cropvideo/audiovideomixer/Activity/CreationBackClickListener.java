/*
 * Back control for the creations screen: passes the view to MyApplication.onViewClicked, then runs
 * the activity's onBackPressed, so it acts like the system back key.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class CreationBackClickListener implements android.view.View.OnClickListener {
    final CreationNewActivity activity;

    CreationBackClickListener(CreationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.activity.onBackPressed();
    }
}
