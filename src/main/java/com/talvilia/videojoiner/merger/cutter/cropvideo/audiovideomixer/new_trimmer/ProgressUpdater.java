package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.util.Log;

 class ProgressUpdater implements Runnable {
     final K4LVideoTrimmer trimmer;

      ProgressUpdater(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void run() {
         try {
             Log.e("SAdsdhasjkda"," handler -=---- " +this.trimmer.currentPosition);
             // Reposting itself every 100 ms keeps the time label, seek bar and progress listeners
             // in step with playback. An IllegalStateException ends the loop because nothing reposts.
             this.trimmer.currentPosition = this.trimmer.videoView.getCurrentPosition();
             this.trimmer.timeText.setText(this.trimmer.formatTime(this.trimmer.currentPosition));
             this.trimmer.seekBar.setProgress((int) this.trimmer.currentPosition);
             this.trimmer.notifyProgressListeners();
             this.trimmer.handler.postDelayed(this, 100);
         } catch (IllegalStateException e) {
             e.printStackTrace();
         }
     }
 }
