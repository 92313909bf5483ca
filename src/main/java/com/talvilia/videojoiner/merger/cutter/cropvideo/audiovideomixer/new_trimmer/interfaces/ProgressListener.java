package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces;

/**
 * Told the play position while a trimmer plays: time and max in milliseconds, scale the position
 * in percent of max.
 */
public interface ProgressListener {
    void updateProgress(int time, int max, float scale);
}
