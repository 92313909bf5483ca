/*
 * Holds the trimmer activity. onError posts it to the UI thread, and run has no statements.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

class ErrorRunnable implements Runnable {
    final VideoTrimmerActivity activity;

    ErrorRunnable(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void run() {

    }
}
