// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (not served here). FFmpeg.execute
// reports to it.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    static final String TAG = "mobile-ffmpeg";
    static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics = new Statistics(0);
    private static volatile int lastReturnCode;

    /** Registers the callback that receives each progress update of the commands that follow. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** The exit code of the last command run. */
    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    /** Forgets the statistics of the previous command. */
    public static void resetStatistics() {
        lastReceivedStatistics = new Statistics(0);
    }

    static void setLastReturnCode(int returnCode) {
        lastReturnCode = returnCode;
    }

    static void statistics(int time) {
        Statistics statistics = new Statistics(time);
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            // As the library does, an exception in the callback is logged and the command goes on.
            try {
                callback.apply(statistics);
            } catch (Exception e) {
                Log.e(TAG, "Exception thrown inside StatisticsCallback block", e);
            }
        }
    }
}
