package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener that shows noSpaceText when the banner fails to load and hides it again on
 * onAdLoaded().
 */
final class AdVisibilityListener extends AdListener {
    final TextView view;

    AdVisibilityListener(TextView noSpaceText) {
        this.view = noSpaceText;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdImpression() {
    }
}
