/*
 * Static helpers that render byte counts and millisecond durations as display strings.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import java.text.DecimalFormat;

public class FormatUtils {

    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The 1024-based exponent picks the unit: 1536 gives 1 group, and 1536/1024 = 1.5 prints
        // as "1.5 KB"; 500 gives 0 groups and "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static int defaultRequestCode = 1991;


    public static String formatDuration(long duration) {
        long sec = duration / 1000;
        long hours = sec / 3600;
        long minutes = sec / 60 % 60;
        long seconds = sec % 60;
        final String minutesString = ((minutes == 0) ? "00" : ((minutes < 10) ? "0"+minutes : "" + minutes));
        final String secondsString = ((seconds == 0) ? "00" : ((seconds < 10) ? "0"+seconds : "" + seconds));
        // Hours appear only when nonzero, and minutes are padded only then: 3725000 gives
        // "1:02:05", 125000 gives "2:05", 5000 gives "00:05".
        return ((hours > 0) ? (hours + ":" + minutesString) : ((minutes > 0) ? "" + minutes : "00")) + ":" + secondsString;
    }
}
