package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the timeline's background work (reading frames) under an id, so that a trimmer that goes
 * away can cancel what it started.
 */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TimeLineFrames");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, List<Future<?>>> TASKS = new HashMap<>();

    public static synchronized void execute(String id, Runnable task) {
        TASKS.computeIfAbsent(id, key -> new ArrayList<>()).add(EXECUTOR.submit(task));
    }

    /**
     * Cancels the work started under id: what has not begun never runs, and what is running is
     * interrupted when mayInterruptIfRunning is true.
     */
    public static synchronized void clear(String id, boolean mayInterruptIfRunning) {
        List<Future<?>> tasks = TASKS.remove(id);
        if (tasks != null) {
            for (Future<?> task : tasks) {
                task.cancel(mayInterruptIfRunning);
            }
        }
    }
}
