/*
 * Keeps the range and the play position as percents set by listener calls, and draws them at the
 * present width. Every range event moves one end and clears progress, while progress updates only
 * set the progress value.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.ProgressListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.RangeSeekListener;

/**
 * A line under the timeline: the chosen range, and over it the play position from the range's
 * start. Both are kept in percent of the timeline, so the view draws them at any width.
 */
public class ProgressBarView extends View implements RangeSeekListener, ProgressListener {
    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Height in pixels that onMeasure asks for.
     */
    private final int lineHeight;
    /**
     * The defaults match the thumbs' first values, 0 and 100, before any event arrives.
     */
    private float startValue = 0;
    private float endValue = 100;
    private float progressValue = 0;

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.trimmer_progress_height);
        backgroundPaint.setColor(getResources().getColor(R.color.trimmer_range_color));
        progressPaint.setColor(getResources().getColor(R.color.trimmer_progress_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives lineHeight unless the parent fixes the height or caps it lower.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per percent: on a 500 px wide view unit is 5, so a range from 20 to 60 covers x
        // 100 to 300.
        float unit = getWidth() / 100f;
        canvas.drawRect(startValue * unit, 0, endValue * unit, getHeight(), backgroundPaint);
        // Progress at or before the range start draws nothing; progress 80 with an end of 60 fills
        // only 20 to 60.
        if (progressValue > startValue) {
            canvas.drawRect(startValue * unit, 0, Math.min(progressValue, endValue) * unit, getHeight(), progressPaint);
        }
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    /** A new range starts with no progress shown. */
    private void updateRange(int index, float value) {
        // Index 0 moves the start; any other index moves the end.
        if (index == 0) {
            startValue = value;
        } else {
            endValue = value;
        }
        progressValue = 0;
        invalidate();
    }

    @Override
    public void updateProgress(int time, int max, float scale) {
        // scale is the percent of the whole video, the same scale as the range; time and max go
        // unused.
        progressValue = scale;
        invalidate();
    }
}
