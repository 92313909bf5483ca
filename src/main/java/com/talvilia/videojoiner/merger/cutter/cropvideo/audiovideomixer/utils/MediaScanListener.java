/*
 * Scan-completion callback that keeps an ExportTask reference but does nothing when the scan
 * finishes.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final VideoExporter.ExportTask job;


    MediaScanListener(VideoExporter.ExportTask task) {
        this.job = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
