/*
 * Toggles the trimmer's playback from one button: when playing it saves the player's position,
 * shows the play icon and pauses; otherwise it shows the pause icon and starts the video view.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

 class PlayPauseListener implements View.OnClickListener {
     final K4LVideoTrimmer trimmer;

      PlayPauseListener(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void onClick(View view) {
         if (this.trimmer.isPlaying()) {
             // The position is read before pausing so that currentPosition holds where playback
             // stopped.
             this.trimmer.currentPosition = this.trimmer.videoView.getCurrentPosition();
             this.trimmer.playPauseButton.setImageDrawable(this.trimmer.getResources().getDrawable(R.drawable.video_play));
             this.trimmer.pauseVideo();
             return;
         }
         this.trimmer.playPauseButton.setImageDrawable(this.trimmer.getResources().getDrawable(R.drawable.ic_pause_trim));
         this.trimmer.videoView.start();
     }
 }
