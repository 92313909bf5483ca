// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (the SDK is
// not served here). The getters AdManager.populateNativeAdView reads; no ad is ever delivered.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    /** The advertiser's name. */
    public abstract String getAdvertiser();

    /** The body text. */
    public abstract String getBody();

    /** The call-to-action text. */
    public abstract String getCallToAction();

    /** The headline. */
    public abstract String getHeadline();

    /** The app icon. */
    public abstract NativeAd.Image getIcon();

    /** The price. */
    public abstract String getPrice();

    /** The star rating, 0 to 5. */
    public abstract Double getStarRating();

    /** The store name. */
    public abstract String getStore();

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
