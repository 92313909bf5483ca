/*
 * Binds the shared slice bar to the audio trim colour and forwards every range change to one
 * listener set through setSeekBarChangeListener; a later call replaces the earlier listener.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom;

import android.content.Context;
import android.util.AttributeSet;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

/**
 * TrimActivity's slice bar for the music (seekbar_music).
 */
public class AudioSliceSeekBar2 extends SliceSeekBar {
    private RangeChangeListener listener;

    public interface RangeChangeListener {
        void onRangeChanged(int min, int max);
    }

    public AudioSliceSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs, R.color.audio_trim_color);
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void notifySliceChanged(int min, int max) {
        // With no listener set, changes, including those from setLeftProgress and
        // setRightProgress, are dropped silently.
        if (listener != null) {
            listener.onRangeChanged(min, max);
        }
    }
}
