/*
 * Turns range thumb events into trimmer calls: a drag start pauses the player, each move updates
 * the selected start or end time, and the release updates it again and seeks the player to the
 * selection's start.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.RangeSeekListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.RangeSeekBarView;

class TrimRangeListener implements RangeSeekListener {
    final K4LVideoTrimmer trimmer;

    TrimRangeListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    /**
     * Doing nothing here leaves startTime and endTime as the trimmer set them, not the thumbs'
     * first values.
     */
    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    /**
     * The selected times follow the thumb while it is dragged; the player moves when it stops.
     */
    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        this.trimmer.setRangeFromPercent(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        this.trimmer.onStartSeek();
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        this.trimmer.onStopSeek(index, value);
    }
}
