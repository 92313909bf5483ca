package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Hands the results of background work to the main thread under an id, so that results still
 * pending for a trimmer that goes away can be dropped.
 */
public class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(String id, Runnable task) {
        HANDLER.postAtTime(task, id, SystemClock.uptimeMillis());
    }

    /**
     * Drops the results still pending under id (the same String object that was posted with).
     */
    public static void clear(String id) {
        HANDLER.removeCallbacksAndMessages(id);
    }
}
