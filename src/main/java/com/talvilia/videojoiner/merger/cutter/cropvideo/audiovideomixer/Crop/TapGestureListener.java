/*
 * Toggles trimmer playback when the user taps once.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.view.MotionEvent;

class TapGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

    final K4LVideoTrimmer1 trimmer;

    TapGestureListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
        trimmer = k4lvideotrimmer1;
    }

    /**
     * This fires only after the gesture detector has ruled out a double tap, and returning true
     * marks the tap as consumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        trimmer.togglePlayPause();
        return true;
    }
}
