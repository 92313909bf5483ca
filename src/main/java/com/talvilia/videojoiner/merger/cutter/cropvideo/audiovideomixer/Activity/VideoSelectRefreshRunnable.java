package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

class VideoSelectRefreshRunnable implements Runnable {
    final VideoSelectNewActivity activity;

    VideoSelectRefreshRunnable(VideoSelectNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps dismissProgressDialog so it can be passed wherever a Runnable is expected.
     */
    public void run() {
        this.activity.dismissProgressDialog();
    }
}
