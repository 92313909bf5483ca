/*
 * Registered as a completion listener. When TrimActivity's player finishes, it puts the play icon
 * back on the video button and the music icon on the music button. It then calls the activity's
 * toggleAudioPlayback to handle the audio side.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaPlayer;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final TrimActivity activity;

    PlaybackCompletionListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        TrimActivity trim = activity;
        trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.play));
        trim.musicPlayButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.music));
        activity.toggleAudioPlayback();
    }

}
