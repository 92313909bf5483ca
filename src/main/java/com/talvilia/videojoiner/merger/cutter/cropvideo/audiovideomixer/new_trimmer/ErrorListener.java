/*
 * Turns any player error into one fixed message passed to the trimmer's errorCallback, skipped
 * when no callback is set; the what and extra codes are discarded.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.media.MediaPlayer;

 class ErrorListener implements MediaPlayer.OnErrorListener {
     final K4LVideoTrimmer trimmer;

      ErrorListener(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
         if (this.trimmer.errorCallback != null) {
             this.trimmer.errorCallback.onError("Something went wrong .... ");
         }
         return false;
     }
 }
