/*
 * Leaves TrimActivity without going on. It stops video and preview audio, then finishes the
 * activity.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class CancelClickListener implements View.OnClickListener {
    final TrimActivity activity;

    CancelClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // Only a playing video is paused, stopped and nulled; a paused video view is left as is.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.videoView.stopPlayback();
            activity.videoView = null;
        }
        if (activity.audioPlayer != null) {
            if (activity.audioPlayer.isPlaying()) {
                activity.audioPlayer.stop();
            }
            // release() runs whether or not the player was playing. Nulling the field keeps later
            // code from touching the released player.
            activity.audioPlayer.release();
            activity.audioPlayer = null;
        }
        activity.finish();
    }
}
