// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController, the video of a
// native ad (the SDK is not served here).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Whether the ad has video content. */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video has played to its end. */
        public void onVideoEnd() {
        }
    }
}
