/*
 * Removes the chosen audio from the trim screen. It resets both icons, clears the static hasAudio
 * flag, restores the audio selection layout and hides the done button. It then toggles video
 * playback, sets the background player's volume, and finally stops, releases and discards the
 * audio player.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class TrimStopClickListener implements android.view.View.OnClickListener {
    final TrimActivity activity;

    TrimStopClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        this.activity.playButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.play));
        this.activity.musicPlayButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.music));
        TrimActivity.hasAudio = false;
        this.activity.audioPlayer.pause();
        this.activity.musicNameText.setText("");
        this.activity.selectAudioLayout.setVisibility(View.VISIBLE);
        this.activity.musicAddLayout.setVisibility(View.INVISIBLE);
        this.activity.doneButton.setVisibility(View.GONE);
        this.activity.toggleVideoPlayback();
        this.activity.backgroundPlayer.setVolume(100.0f, 100.0f);
        if (this.activity.audioPlayer != null) {
            if (this.activity.audioPlayer.isPlaying()) {
                this.activity.audioPlayer.stop();
            }
            this.activity.audioPlayer.release();
            // Setting the field to null lets later code see that no audio player exists.
            this.activity.audioPlayer = null;
        }
    }
}
