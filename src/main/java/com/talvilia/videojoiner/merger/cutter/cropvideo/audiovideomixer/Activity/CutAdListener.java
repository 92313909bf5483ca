/*
 * Runs after the interstitial ad that CutClickListener displayed is closed. It calls
 * AdManager.showInterstitialOrLoad with false, then starts VideoSelectNewActivity with video_type
 * "v_cut", so the cut flow continues only after the ad is dismissed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CutAdListener extends AdListener {
    final CutClickListener owner;

    CutAdListener(CutClickListener cutClickListener) {
        this.owner = cutClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), VideoSelectNewActivity.class);
        intent.putExtra("video_type", "v_cut");
        this.owner.activity.startActivity(intent);
    }
}
