/*
 * Defers the Start button's navigation until the interstitial ad is dismissed, so the creations
 * screen opens after the ad rather than behind it.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

/**
 * Handed to AdManager.interstitialAd by StartClickListener when showInterstitialOrLoad(activity,
 * true) returned true. Its onAdClosed() then opens CreationNewActivity.
 */
class AdCloseStartCreation extends AdListener {
    /**
     * Holds the click listener, not the activity; the activity is reached through
     * listener.activity when the ad closes.
     */
    final StartClickListener listener;

    AdCloseStartCreation(StartClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onAdClosed() {
        // This call passes false where StartClickListener passed true, and it comes before the new
        // screen is started.
        AdManager.showInterstitialOrLoad(this.listener.activity, false);
        Intent intent = new Intent(this.listener.activity.getApplicationContext(), CreationNewActivity.class);
        this.listener.activity.startActivity(intent);
    }
}
