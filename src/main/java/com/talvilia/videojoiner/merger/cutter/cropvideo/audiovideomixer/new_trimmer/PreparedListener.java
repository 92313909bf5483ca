/*
 * Once the player is prepared, builds the trimmer's timeline and then starts playback, so the
 * timeline is set up before this listener starts the video.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.media.MediaPlayer;

 class PreparedListener implements MediaPlayer.OnPreparedListener {
     final K4LVideoTrimmer trimmer;

      PreparedListener(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void onPrepared(MediaPlayer mediaPlayer) {
         this.trimmer.setupTimeline();
         this.trimmer.videoView.start();
     }
 }
