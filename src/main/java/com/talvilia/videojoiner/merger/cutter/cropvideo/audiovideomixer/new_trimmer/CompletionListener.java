/*
 * Forwards the player's end-of-playback event to the trimmer it was built with, calling its
 * onVideoCompleted method once for each completion.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.media.MediaPlayer;

 class CompletionListener implements MediaPlayer.OnCompletionListener {
     final K4LVideoTrimmer trimmer;

      CompletionListener(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void onCompletion(MediaPlayer mediaPlayer) {
         this.trimmer.onVideoCompleted();
     }
 }
