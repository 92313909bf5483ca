/*
 * Click handler that opens SettingActivity. When AdManager reports that an interstitial is shown,
 * it defers to a SettingAdListener on AdManager.interstitialAd instead. Unlike the video entries,
 * it checks no permissions.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class StartSettingClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartSettingClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        if (AdManager.showInterstitialOrLoad(this.activity, true)) {
            // Returning here leaves the screen change to onAdClosed, so SettingActivity is opened
            // only once.
            AdManager.interstitialAd.setAdListener(new SettingAdListener(this));
            return;
        }
        Intent intent = new Intent(this.activity, SettingActivity.class);
        this.activity.startActivity(intent);
    }
}
