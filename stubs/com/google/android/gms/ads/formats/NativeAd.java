// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (the SDK is not
// served here): only its Image, the type of UnifiedNativeAd's icon.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
