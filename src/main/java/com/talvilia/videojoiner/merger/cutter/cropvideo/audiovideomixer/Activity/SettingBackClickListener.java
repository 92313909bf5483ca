/*
 * Back button handler for SettingActivity. It reports the click to MyApplication.onViewClicked,
 * then calls the activity's onBackPressed, as the system back key would.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class SettingBackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackClickListener(SettingActivity settingActivity){
        this.activity=settingActivity;

    }
    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.activity.onBackPressed();
    }
}
