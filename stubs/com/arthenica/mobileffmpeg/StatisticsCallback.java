// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback (not served here):
// receives each progress update, on the thread that runs the command.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
