package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps AdManager.interstitialLoaded current: true after onAdLoaded(), false after onAdOpened() or
 * a failed load. It is attached to the native ad loader in AdManager.
 */
final class AdStateListener extends AdListener {
    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("onAdFailedToLoad", "" + errorCode);
        AdManager.interstitialLoaded = false;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.interstitialLoaded = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.interstitialLoaded = false;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }
}
