/*
 * Polls the trimmer's player about every 100 ms, copying its position into the shared
 * currentPosition field, the start-time label and the seek bar, then reposting itself on the
 * trimmer's handler.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.util.Log;

class ProgressRunnable implements Runnable {
    final K4LVideoTrimmer1 trimmer;

    ProgressRunnable(K4LVideoTrimmer1 trimmer) {
        this.trimmer = trimmer;
    }


    @Override
    public void run() {
        try {
            Log.e("SAdsdhasjkda", " handler -=---- " + trimmer.currentPosition);
            trimmer.currentPosition = this.trimmer.cropVideoView.videoView.getCurrentPosition();
            trimmer.startTimeText.setText(trimmer.formatTime((long) trimmer.currentPosition));

            trimmer.seekBar.setProgress((int) trimmer.currentPosition);

            this.trimmer.handler.postDelayed(this, 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
