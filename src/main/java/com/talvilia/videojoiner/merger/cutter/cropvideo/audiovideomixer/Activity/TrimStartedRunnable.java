/*
 * Holds the trimmer activity. onTrimStarted posts it to the UI thread, and run has no statements.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

class TrimStartedRunnable implements Runnable {
    final VideoTrimmerActivity activity;

    TrimStartedRunnable(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void run() {

    }
}
