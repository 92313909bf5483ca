/*
 * Adapts the trimmer's ProgressListener callback to a seek: each update passes only the current
 * relative position to K4LVideoTrimmer.seekToPosition, ignoring the total and the start-relative
 * fraction.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.ProgressListener;

 class TrimmerCallbackBridge implements ProgressListener {
     final K4LVideoTrimmer trimmer;

     TrimmerCallbackBridge(K4LVideoTrimmer trimmer) {
         this.trimmer = trimmer;
     }

     @Override
     public void updateProgress(int currentRealtivePosition, int totalRealtivePosition, float startRelativeToTotalDuration) {
         K4LVideoTrimmer.seekToPosition(this.trimmer, currentRealtivePosition);
     }
 }
