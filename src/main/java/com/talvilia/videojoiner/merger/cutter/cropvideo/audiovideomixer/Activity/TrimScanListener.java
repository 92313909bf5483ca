/*
 * Scan-completion callback that trimVideo passes to MediaScannerConnection.scanFile for the
 * trimmed file. onScanCompleted has no statements.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class TrimScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final VideoTrimmerActivity activity;

    TrimScanListener(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
