// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics (not served here): one
// progress update of a running command; getTime is the media time processed so far in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
