// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (the SDK is not served here).
// g is the SDK's SMART_BANNER: the screen's width, 50 dp high on a phone.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width (-1) and automatic height (-2), as the SDK gives SMART_BANNER. */
    public static final AdSize g = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
