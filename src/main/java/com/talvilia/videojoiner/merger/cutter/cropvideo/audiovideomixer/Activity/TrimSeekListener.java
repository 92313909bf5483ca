/*
 * Keeps the trim range in step with the audio range bar. Each change updates the two time labels,
 * the defaultTime and lastLabel strings and audioState's start and stop.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaPlayer;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom.AudioSliceSeekBar2;

class TrimSeekListener implements AudioSliceSeekBar2.RangeChangeListener {
    final TrimPreparedListener holder;
    final MediaPlayer player;

    TrimSeekListener(TrimPreparedListener holder, MediaPlayer player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onRangeChanged(int min, int max) {
        // The player seeks to the left edge only when the bar reports thumb 1 as selected.
        if (this.holder.activity.audioSeekBar.getSelectedThumb() == 1) {
            player.seekTo(this.holder.activity.audioSeekBar.getLeftProgress());
        }
        this.holder.activity.leftMusicPointer.setText(TrimActivity.formatTime(min, true));
        this.holder.activity.rightMusicPointer.setText(TrimActivity.formatTime(max, true));
        this.holder.activity.defaultTime = String.valueOf(min);
        // With min 5000 and max 30000, audioState gets start 5000 and stop 30000, in the bar's
        // units.
        this.holder.activity.audioState.setStart(min);
        this.holder.activity.lastLabel = String.valueOf(max);
        this.holder.activity.audioState.setStop(max);
    }
}
