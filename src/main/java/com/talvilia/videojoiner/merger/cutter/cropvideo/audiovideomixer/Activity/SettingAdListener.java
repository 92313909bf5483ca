/*
 * Runs after the interstitial ad shown from StartSettingClickListener is closed. It calls
 * AdManager.showInterstitialOrLoad with false and then starts SettingActivity, so settings open
 * only after the ad is dismissed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class SettingAdListener extends AdListener {
    final StartSettingClickListener owner;

    SettingAdListener(StartSettingClickListener startSettingClickListener) {
        this.owner = startSettingClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity, SettingActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
