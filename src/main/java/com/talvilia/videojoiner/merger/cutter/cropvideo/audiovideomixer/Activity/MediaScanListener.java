/*
 * Receives the callback when a MediaScannerConnection scan finishes. onScanCompleted does nothing
 * with the path or Uri, so the end of a scan starts no further action.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final VideoCommonProgressActivity activity;

    MediaScanListener(VideoCommonProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
