// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served
// here). Only the members the app overrides; the SDK calls them, the stand-ins only report
// onAdFailedToLoad, as no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
