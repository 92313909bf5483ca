package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import com.google.android.gms.ads.VideoController;

/**
 * Registered only when the native ad's controller reports hasVideoContent() as true. It adds
 * nothing beyond the superclass.
 */
final class MediaContentCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
