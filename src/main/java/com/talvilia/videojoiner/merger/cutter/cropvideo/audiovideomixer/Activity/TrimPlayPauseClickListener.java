/*
 * Play/pause control for the trim screen, reached through TrimPreparedListener's activity. It
 * flips the shared videoPlaying flag and both button icons, then calls toggleVideoPlayback and
 * toggleAudioPlayback.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class TrimPlayPauseClickListener implements android.view.View.OnClickListener {
    final TrimPreparedListener holder;

    TrimPlayPauseClickListener(TrimPreparedListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // While playing, the icons change to music and play and the flag clears. Otherwise both
        // icons change to pause and the flag is set. The flag is updated before the two toggle
        // calls run.
        if (this.holder.activity.videoPlaying) {
            this.holder.activity.musicPlayButton.setImageDrawable(this.holder.activity.getResources().getDrawable(R.drawable.music));
            this.holder.activity.playButton.setImageDrawable(this.holder.activity.getResources().getDrawable(R.drawable.play));
            this.holder.activity.videoPlaying = false;
        } else {
            this.holder.activity.musicPlayButton.setImageDrawable(this.holder.activity.getResources().getDrawable(R.drawable.pause));
            this.holder.activity.playButton.setImageDrawable(this.holder.activity.getResources().getDrawable(R.drawable.pause));
            this.holder.activity.videoPlaying = true;
        }
        this.holder.activity.toggleVideoPlayback();
        this.holder.activity.toggleAudioPlayback();
    }
}
