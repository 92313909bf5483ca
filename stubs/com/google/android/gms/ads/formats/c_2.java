// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions (c_2) and its
// Builder (c_2.a_2, whose a() builds), the native ad loader's options (the SDK is not served
// here). The app sets none.
package com.google.android.gms.ads.formats;

public final class c_2 {
    c_2() {
    }

    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
