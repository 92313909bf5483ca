/*
 * Runs after the interstitial ad that JoinClickListener displayed is closed. It calls
 * AdManager.showInterstitialOrLoad with false, then starts VideoSelectNewActivity with video_type
 * "v_join", so the join flow starts only once the ad is dismissed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class JoinAdListener extends AdListener {
    final JoinClickListener owner;

    JoinAdListener(JoinClickListener joinClickListener) {
        this.owner = joinClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), VideoSelectNewActivity.class);
        intent.putExtra("video_type", "v_join");
        this.owner.activity.startActivity(intent);
    }
}
