// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (the SDK is not served here).
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width (-1) and automatic height (-2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
