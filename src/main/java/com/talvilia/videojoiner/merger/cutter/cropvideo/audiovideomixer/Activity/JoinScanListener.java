/*
 * Scan-completion callback that JoinVideoTask passes to MediaScannerConnection.scanFile for the
 * joined file. onScanCompleted has no statements.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class JoinScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final JoinVideoTask joinTask;

    JoinScanListener(JoinVideoTask joinTask) {
        this.joinTask=joinTask;

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
