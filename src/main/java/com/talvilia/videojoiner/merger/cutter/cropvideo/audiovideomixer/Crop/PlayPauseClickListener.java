/*
 * Toggles trimmer playback from the play/pause button and swaps the button icon to match the new
 * state; resuming starts the video view directly rather than through a trimmer method.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class PlayPauseClickListener implements View.OnClickListener {
    final K4LVideoTrimmer1 trimmer;

    PlayPauseClickListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
        this.trimmer = k4lvideotrimmer1;
       
    }

    @Override
    public void onClick(View view) {
        if(this.trimmer.isVideoPlaying()) {
            // The position is read before pauseVideo runs, so savedPosition holds the point where
            // playback stopped.
            trimmer.savedPosition = this.trimmer.cropVideoView.videoView.getCurrentPosition();
            this.trimmer.playPauseButton.setImageDrawable(this.trimmer.getResources().getDrawable(R.drawable.video_play));
            this.trimmer.pauseVideo();
        } else {
            this.trimmer.playPauseButton.setImageDrawable(this.trimmer.getResources().getDrawable(R.drawable.ic_pause_trim));
            this.trimmer.cropVideoView.videoView.start();
        }
    }

}
