/*
 * Connects the range seek bar to the trimmer: starting a drag clears the trimmer's pending
 * progress message, and releasing a thumb applies the new range.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.RangeSeekListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.RangeSeekBarView;

class TrimRangeListener implements RangeSeekListener {

    final K4LVideoTrimmer1 trimmer;

    TrimRangeListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
       
        trimmer = k4lvideotrimmer1;
      
    }

    /**
     * Creation and in-drag moves are ignored, so the trim range only changes once a drag ends.
     */
    @Override
    public void onCreate(RangeSeekBarView rangeseekbarview, int i, float f) {
    }

    @Override
    public void onSeek(RangeSeekBarView rangeseekbarview, int i, float f) {
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeseekbarview, int i, float f) {
        trimmer.removeProgressMessage();
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeseekbarview, int i, float f) {
        // Both values from the seek bar are passed on unchanged.
        trimmer.setRangeFromPercent(i, f);
    }
}
