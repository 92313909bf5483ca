/*
 * Each click seeks the trimmer's video view 5000 ms, five seconds, before its current position,
 * which is read at the moment of the click.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.view.View;

 class SkipBackListener implements View.OnClickListener {
     final K4LVideoTrimmer trimmer;

      SkipBackListener(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void onClick(View view) {
         this.trimmer.videoView.seekTo(this.trimmer.videoView.getCurrentPosition() - 5000);
     }
 }
