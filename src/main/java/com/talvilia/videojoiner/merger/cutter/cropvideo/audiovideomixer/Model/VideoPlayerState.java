/*
 * Tracks a player's current time, file name and message, plus start and stop marks that bound a
 * span.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class VideoPlayerState {
    private int currentTime = 0;
    private String filename;
    private String messageText;
    private int start = 0;
    private int stop = 0;

    public int getCurrentTime() {
        return this.currentTime;
    }

    /**
     * Subtracts in int, then widens to float: start 1500 and stop 4000 give 2500.0. The result is
     * negative when stop is below start.
     */
    public float getDuration() {
        return this.stop - this.start;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public float getStart() {
        return this.start;
    }

    public int getStop() {
        return this.stop;
    }

    /**
     * The comparison is strict, so a span where stop equals start, including after reset, is
     * invalid.
     */
    public boolean isValid() {
        return this.stop > this.start;
    }

    /**
     * Clears only the two marks; current time, file name and message text are kept.
     */
    public void reset() {
        this.start = 0;
        this.stop = 0;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }
}
