/*
 * toX and toValue convert between values and pixels, leaving one thumb radius free at each end so
 * thumbs at 0 and max are drawn whole. A press picks a thumb, each move clamps that thumb and
 * notifies, and release or cancel drops the pick; onDraw reads the same fields, so each change is
 * followed by invalidate.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

/**
 * What VideoSliceSeekBar2 and AudioSliceSeekBar2 share: a bar over 0..max ms with a left and a
 * right thumb dragged by touch, the slice between them highlighted, and a play marker. The left
 * thumb stays at least progressMinDiff below the right one, both stay inside 0..max, and every
 * move is reported through notifySliceChanged.
 */
public abstract class SliceSeekBar extends View {
    public static final int THUMB_NONE = 0;
    public static final int THUMB_LEFT = 1;
    public static final int THUMB_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sliceColor;
    private final float thumbRadius;
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress;
    private int progressMinDiff;
    private int selectedThumb = THUMB_NONE;
    // -1 hides the play marker.
    private int playProgress = -1;
    private boolean sliceBlocked;

    protected SliceSeekBar(Context context, AttributeSet attrs, int sliceColorRes) {
        super(context, attrs);
        sliceColor = context.getResources().getColor(sliceColorRes);
        thumbRadius = context.getResources().getDimension(R.dimen.slice_thumb_radius);
    }

    /** Hands the thumbs' values in ms to the listener of the subclass. */
    protected abstract void notifySliceChanged(int left, int right);

    /**
     * Thumb values are neither rescaled nor clamped to the new span.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Stored as given, here and in setRightProgress: the caller keeps it within 0..max and apart
     * from the other thumb. The listener hears of it as for a drag.
     */
    public void setLeftProgress(int progress) {
        leftProgress = progress;
        invalidate();
        notifySliceChanged(leftProgress, rightProgress);
    }

    public void setRightProgress(int progress) {
        rightProgress = progress;
        invalidate();
        notifySliceChanged(leftProgress, rightProgress);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /** THUMB_LEFT (1) or THUMB_RIGHT (2) while that thumb is dragged, otherwise THUMB_NONE. */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void updatePlayProgress(int progress) {
        playProgress = progress;
        invalidate();
    }

    public void hidePlayProgress() {
        playProgress = -1;
        invalidate();
    }

    /** A blocked bar ignores touches. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /**
     * Example: width 220, radius 10, max 1000: value 500 gives 10 + 200 * 500 / 1000 = 110. A max
     * of 0 is divided as 1 to avoid division by zero.
     */
    private float toX(int value) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * value / Math.max(maxValue, 1);
    }

    /**
     * Inverse of toX, rounded: x = 110 on that bar gives round(100 * 1000 / 200) = 500. A touch
     * off the track yields a value outside 0..max, which ACTION_MOVE clamps.
     */
    private int toValue(float x) {
        return Math.round((x - thumbRadius) * maxValue / Math.max(getWidth() - 2 * thumbRadius, 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the touch.
        if (sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb within reach is taken; on a tie the side of the touch decides.
                float toLeft = Math.abs(x - toX(leftProgress));
                float toRight = Math.abs(x - toX(rightProgress));
                // A touch more than two radii from both thumbs, over 20 px at radius 10, takes
                // none and the gesture is declined.
                if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
                    selectedThumb = THUMB_NONE;
                } else if (toLeft < toRight || (toLeft == toRight && x < toX(leftProgress))) {
                    selectedThumb = THUMB_LEFT;
                } else {
                    selectedThumb = THUMB_RIGHT;
                }
                return selectedThumb != THUMB_NONE;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == THUMB_LEFT) {
                    // Example: right 800, min diff 100: a drag to 750 leaves the left thumb at
                    // 700; a drag past the start leaves it at 0.
                    leftProgress = Math.max(0, Math.min(toValue(x), rightProgress - progressMinDiff));
                } else if (selectedThumb == THUMB_RIGHT) {
                    // Mirrors the left case, capped at maxValue instead of 0.
                    rightProgress = Math.min(maxValue, Math.max(toValue(x), leftProgress + progressMinDiff));
                } else {
                    return false;
                }
                invalidate();
                // Sent on every move, not only on release, so listeners follow the drag live.
                notifySliceChanged(leftProgress, rightProgress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = THUMB_NONE;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        // One Paint serves every shape, so each colour is set just before its shape is drawn.
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(getResources().getColor(R.color.slice_track_color));
        canvas.drawLine(thumbRadius, centerY, getWidth() - thumbRadius, centerY, paint);
        paint.setColor(sliceColor);
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setColor(getResources().getColor(R.color.slice_thumb_color));
        canvas.drawCircle(left, centerY, thumbRadius, paint);
        canvas.drawCircle(right, centerY, thumbRadius, paint);
        if (playProgress >= 0) {
            float play = toX(playProgress);
            paint.setColor(getResources().getColor(R.color.slice_marker_color));
            canvas.drawLine(play, 0, play, getHeight(), paint);
        }
    }
}
