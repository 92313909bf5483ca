package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

/**
 * The callbacks through which a trimmer talks to its screen.
 */
public class TrimmerEvents {

    public interface TrimListener {
        void onTrimStarted();

        void onTrimResult(String uri);

        void onError(String message);
    }

    public interface K4LVideoListener {
        void onVideoPrepared();
    }
}
