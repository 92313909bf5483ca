/*
 * Applies a seek bar drag only when the touch ends, ignoring intermediate changes, and reads the
 * progress as milliseconds, the same unit ProgressUpdater writes into the seek bar.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.util.Log;
import android.widget.SeekBar;

 class TrimSeekListener implements SeekBar.OnSeekBarChangeListener {
     final K4LVideoTrimmer trimmer;

    TrimSeekListener(K4LVideoTrimmer trimmer) {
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
         Log.e("SAdsdhasjkda"," jjjj " +seekBar.getProgress() );
         // Stopping the update loop first keeps a pending tick from overwriting currentPosition
         // with the old position; the loop restarts 100 ms after the seek.
         this.trimmer.handler.removeCallbacks(this.trimmer.progressUpdater);
         this.trimmer.currentPosition = seekBar.getProgress();
         this.trimmer.videoView.seekTo((int) this.trimmer.currentPosition);
         this.trimmer.handler.postDelayed(this.trimmer.progressUpdater, 100);
     }
 }
