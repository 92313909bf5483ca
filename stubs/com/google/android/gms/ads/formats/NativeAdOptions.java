// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions and its
// Builder, the native ad loader's options (the SDK is not served here). The app sets none.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
