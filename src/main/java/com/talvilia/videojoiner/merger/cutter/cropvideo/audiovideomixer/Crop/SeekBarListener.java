/*
 * Seeks the trimmer's player only when the user lets go of its seek bar, whose progress is in ms;
 * moves during a drag are ignored.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.util.Log;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final K4LVideoTrimmer1 trimmer;

    SeekBarListener(K4LVideoTrimmer1 trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("SAdsdhasjkda", " jjjj " + seekBar.getProgress());
        // The poll is removed before seeking and reposted 100 ms after, so it reads the player
        // only after seekTo.
        this.trimmer.handler.removeCallbacks(this.trimmer.progressRunnable);
        this.trimmer.currentPosition = seekBar.getProgress();
        this.trimmer.cropVideoView.videoView.seekTo((int) this.trimmer.currentPosition);
        this.trimmer.handler.postDelayed(this.trimmer.progressRunnable, 100);
    }
}
