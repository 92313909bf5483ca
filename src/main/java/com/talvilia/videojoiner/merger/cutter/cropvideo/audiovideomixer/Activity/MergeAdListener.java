/*
 * Runs after the interstitial ad that MergeClickListener displayed is closed. It calls
 * AdManager.showInterstitialOrLoad with false, then starts VideoSelectNewActivity with video_type
 * "v_merge", so the merge flow opens only after the ad is gone.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class MergeAdListener extends AdListener {
    final MergeClickListener owner;

    MergeAdListener(MergeClickListener mergeClickListener) {
        this.owner = mergeClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), VideoSelectNewActivity.class);
        intent.putExtra("video_type", "v_merge");
        this.owner.activity.startActivity(intent);
    }
}
