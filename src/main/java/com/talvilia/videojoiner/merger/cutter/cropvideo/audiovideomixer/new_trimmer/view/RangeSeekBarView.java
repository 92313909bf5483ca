package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.RangeSeekListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two thumbs over a timeline, dragged by touch, choosing a range from 0 to 100 percent. The view
 * is as wide as the timeline plus one thumb on each side: the start thumb stands left of its
 * place and the end thumb right of it, so the thumbs never cover the chosen part. A thumb stays
 * within the timeline and the two never cross.
 */
public class RangeSeekBarView extends View {
    private final List<Thumb> thumbs = new ArrayList<>();
    private final List<RangeSeekListener> listeners = new ArrayList<>();
    private final Paint shadowPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final int thumbWidth;
    private final int timelineHeight;
    /** Width of the timeline in pixels: the view's width less the two thumbs. */
    private float rangeWidth;
    private boolean firstRun = true;
    private int currentThumb = -1;
    /** Where in the dragged thumb the finger went down, from the thumb's place. */
    private float touchOffset;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.trimmer_thumb_width);
        timelineHeight = getResources().getDimensionPixelSize(R.dimen.trimmer_frames_height);
        thumbs.add(new Thumb(0, thumbWidth));
        thumbs.add(new Thumb(1, thumbWidth));
        thumbs.get(1).setValue(100);
        shadowPaint.setColor(getResources().getColor(R.color.trimmer_shadow_color));
        thumbPaint.setColor(getResources().getColor(R.color.trimmer_thumb_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(timelineHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rangeWidth = Math.max(0, w - 2 * thumbWidth);
        refresh();
        if (firstRun) {
            firstRun = false;
            for (Thumb thumb : thumbs) {
                onCreate(this, thumb.getIndex(), thumb.getValue());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = thumbWidth + thumbs.get(0).getPos();
        float end = thumbWidth + thumbs.get(1).getPos();
        // the parts left out of the range are shaded
        canvas.drawRect(thumbWidth, 0, start, getHeight(), shadowPaint);
        canvas.drawRect(end, 0, getWidth() - thumbWidth, getHeight(), shadowPaint);
        canvas.drawRect(start - thumbWidth, 0, start, getHeight(), thumbPaint);
        canvas.drawRect(end, 0, end + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentThumb = getClosestThumb(x);
                if (currentThumb == -1) {
                    return false;
                }
                touchOffset = x - thumbLeft(currentThumb);
                onSeekStart(this, currentThumb, thumbs.get(currentThumb).getValue());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb == -1) {
                    return false;
                }
                setThumbPos(currentThumb, x - touchOffset - (currentThumb == 0 ? 0 : thumbWidth));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb == -1) {
                    return false;
                }
                onSeekStop(this, currentThumb, thumbs.get(currentThumb).getValue());
                currentThumb = -1;
                return true;
        }
        return false;
    }

    /** The x where thumb index is drawn from. */
    private float thumbLeft(int index) {
        return thumbs.get(index).getPos() + (index == 0 ? 0 : thumbWidth);
    }

    private int getClosestThumb(float x) {
        for (Thumb thumb : thumbs) {
            float left = thumbLeft(thumb.getIndex());
            if (x >= left && x <= left + thumbWidth) {
                return thumb.getIndex();
            }
        }
        return -1;
    }

    /**
     * Moves thumb index to pos, kept within the timeline and on its own side of the other thumb,
     * and tells the listeners its new value.
     */
    private void setThumbPos(int index, float pos) {
        float min = index == 0 ? 0 : thumbs.get(0).getPos();
        float max = index == 0 ? thumbs.get(1).getPos() : rangeWidth;
        Thumb thumb = thumbs.get(index);
        thumb.setPos(Math.max(min, Math.min(max, pos)));
        thumb.setValue(rangeWidth == 0 ? 0 : thumb.getPos() * 100 / rangeWidth);
        onSeek(this, index, thumb.getValue());
        invalidate();
    }

    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        thumb.setValue(value);
        thumb.setPos(value * rangeWidth / 100);
        invalidate();
    }

    /** Places the thumbs again from their values, for the present width. */
    public void refresh() {
        for (Thumb thumb : thumbs) {
            thumb.setPos(thumb.getValue() * rangeWidth / 100);
        }
        invalidate();
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public void addOnRangeSeekBarListener(RangeSeekListener listener) {
        listeners.add(listener);
    }

    private void onCreate(RangeSeekBarView view, int index, float value) {
        for (RangeSeekListener listener : listeners) {
            listener.onCreate(view, index, value);
        }
    }

    private void onSeek(RangeSeekBarView view, int index, float value) {
        for (RangeSeekListener listener : listeners) {
            listener.onSeek(view, index, value);
        }
    }

    private void onSeekStart(RangeSeekBarView view, int index, float value) {
        for (RangeSeekListener listener : listeners) {
            listener.onSeekStart(view, index, value);
        }
    }

    private void onSeekStop(RangeSeekBarView view, int index, float value) {
        for (RangeSeekListener listener : listeners) {
            listener.onSeekStop(view, index, value);
        }
    }
}
