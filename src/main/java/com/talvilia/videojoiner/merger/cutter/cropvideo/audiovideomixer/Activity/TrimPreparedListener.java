/*
 * Once the trim screen's audio player is prepared, sets the range bar to cover the whole clip and
 * connects the bar and the music button to that player.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaPlayer;

class TrimPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final TrimActivity activity;

    TrimPreparedListener(TrimActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.audioSeekBar.setSeekBarChangeListener(new TrimSeekListener(this, mediaPlayer));
        this.activity.lastLabel = String.valueOf(mediaPlayer.getDuration());
        // getDuration is in milliseconds, so a 95000 ms clip gives a bar from 0 to 95000 with the
        // right thumb at 95000.
        this.activity.audioSeekBar.setMaxValue(mediaPlayer.getDuration());
        this.activity.audioSeekBar.setLeftProgress(0);
        this.activity.audioSeekBar.setRightProgress(mediaPlayer.getDuration());
        this.activity.audioSeekBar.setProgressMinDiff(0);
        // The music button gets its play/pause handler only here, after preparation has finished.
        this.activity.musicPlayButton.setOnClickListener(new TrimPlayPauseClickListener(this));
    }
}
