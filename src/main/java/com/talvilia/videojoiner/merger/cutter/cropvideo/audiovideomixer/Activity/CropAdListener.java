/*
 * Runs after the interstitial ad that CropClickListener displayed is closed. It calls
 * AdManager.showInterstitialOrLoad with false, then starts VideoSelectNewActivity with video_type
 * "v_crop", so the crop flow resumes only once the ad is dismissed.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CropAdListener extends AdListener {
    final CropClickListener owner;

    CropAdListener(CropClickListener cropClickListener) {
        this.owner = cropClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), VideoSelectNewActivity.class);
        intent.putExtra("video_type", "v_crop");
        this.owner.activity.startActivity(intent);
    }
}
