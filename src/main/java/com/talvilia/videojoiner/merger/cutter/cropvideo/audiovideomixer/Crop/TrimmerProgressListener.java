/*
 * Forwards playback progress to the trimmer, passing on only the current time; the max and scale
 * values it receives are ignored.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.ProgressListener;

class TrimmerProgressListener implements ProgressListener {

    final K4LVideoTrimmer1 trimmer;

    TrimmerProgressListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
        trimmer = k4lvideotrimmer1;
    }

    @Override
    public void updateProgress(int time, int max, float scale) {
        trimmer.updateVideoProgress(time);
    }
}
