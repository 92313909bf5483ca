/*
 * Skips the trimmer's video five seconds forward from its current playback position whenever the
 * attached view is clicked.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final K4LVideoTrimmer1 trimmer;

    ForwardClickListener(K4LVideoTrimmer1 trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onClick(View v) {
        trimmer.cropVideoView.videoView.seekTo(trimmer.cropVideoView.videoView.getCurrentPosition() + 5000);
    }
}
