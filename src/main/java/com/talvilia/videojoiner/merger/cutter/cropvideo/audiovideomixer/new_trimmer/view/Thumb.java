package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view;

/**
 * One range thumb of a RangeSeekBarView. value is its place in percent of the timeline, pos the
 * same place in pixels from the timeline's left end.
 */
public class Thumb {
    private final int index;
    private final int thumbWidth;
    private float value;
    private float pos;

    Thumb(int index, int thumbWidth) {
        this.index = index;
        this.thumbWidth = thumbWidth;
    }

    public int getIndex() {
        return index;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public float getValue() {
        return value;
    }

    void setValue(float value) {
        this.value = value;
    }

    public float getPos() {
        return pos;
    }

    void setPos(float pos) {
        this.pos = pos;
    }
}
