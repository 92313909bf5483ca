/*
 * A SliceSeekBar drawn in the video slice colour that hands each slice change to one settable
 * callback, dropping the change while none is set.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom;

import android.content.Context;
import android.util.AttributeSet;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

/**
 * TrimActivity's slice bar for the video (seek_bar).
 */
public class VideoSliceSeekBar2 extends SliceSeekBar {
    private SliceChangeCallback callback;

    public interface SliceChangeCallback {
        void onSliceChanged(int left, int right);
    }

    public VideoSliceSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs, R.color.video_slice_color);
    }

    /**
     * Only one callback is kept; a new one, or null, replaces the old.
     */
    public void setSeekBarChangeListener(SliceChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void notifySliceChanged(int left, int right) {
        if (callback != null) {
            callback.onSliceChanged(left, right);
        }
    }
}
