// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (the SDK is
// not served here). The getters AdManager.populateNativeAdView reads; no ad is ever delivered.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    /** The advertiser's name. */
    public abstract String a();

    /** The body text. */
    public abstract String b();

    /** The call-to-action text. */
    public abstract String c();

    /** The headline. */
    public abstract String d();

    /** The app icon. */
    public abstract NativeAd.Image e();

    /** The price. */
    public abstract String g();

    /** The star rating, 0 to 5. */
    public abstract Double h();

    /** The store name. */
    public abstract String i();

    public abstract VideoController j();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
