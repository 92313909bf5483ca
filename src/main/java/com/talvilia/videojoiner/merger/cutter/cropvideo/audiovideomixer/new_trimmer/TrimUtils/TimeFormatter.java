package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils;

import android.content.Context;

import java.util.Locale;

/**
 * Formats trimmer times given in milliseconds.
 */
public class TimeFormatter {

    public TimeFormatter(Context context) {
    }

    /**
     * mm:ss, or h:mm:ss from one hour up: 65400 gives 01:05, 3725000 gives 1:02:05.
     */
    public static String format(int ms) {
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
