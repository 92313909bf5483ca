package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges.CropHandle;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.CropHandleHelper;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.RectMath;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

/**
 * The overlay over the picture: it dims what lies outside the crop window, draws the window and
 * its corners, and lets a touch resize or move the window. The window's sides are the Edge
 * coordinates, in this view's pixels, kept inside imageRect (where the picture is shown).
 */
public class CropView extends View {
    /**
     * Below this width or height (px) a touch inside the window moves it rather than grabbing an
     * edge, since the handles would leave no room inside to grab.
     */
    private static final int RESIZE_PREFERRED_MIN_PX = 100;
    private static final float SNAP_RADIUS_DP = 3;

    private final Rect imageRect = new Rect();
    private final Paint borderPaint = new Paint();
    private final Paint cornerPaint = new Paint();
    private final Paint dimPaint = new Paint();
    private final float handleRadius;
    private final float snapRadius;
    private final float cornerLength;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropHandle pressedHandle;
    private Pair<Float, Float> touchOffset;

    public CropView(Context context) {
        super(context);
        handleRadius = CropHandleHelper.getHandleSizePx(context);
        snapRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SNAP_RADIUS_DP,
                getResources().getDisplayMetrics());
        cornerLength = getResources().getDimension(R.dimen.crop_corner_length);
        borderPaint.setColor(getResources().getColor(R.color.crop_border_color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.crop_border_width));
        cornerPaint.setColor(getResources().getColor(R.color.crop_corner_color));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(getResources().getDimension(R.dimen.crop_corner_width));
        dimPaint.setColor(getResources().getColor(R.color.crop_dim_color));
    }

    /**
     * Resizing is preferred while the window is large enough to be grabbed inside, away from its
     * edges; CropHandleHelper treats the crop as locked (a touch inside moves it) otherwise.
     */
    public static boolean isResizePreferred() {
        return Edge.getWidth() >= RESIZE_PREFERRED_MIN_PX && Edge.getHeight() >= RESIZE_PREFERRED_MIN_PX;
    }

    /**
     * Sets where the picture lies in this view; a new place starts a new crop window.
     */
    void setImageRect(Rect rect) {
        if (!rect.equals(imageRect)) {
            imageRect.set(rect);
            initCropWindow();
        }
    }

    Rect getImageRect() {
        return imageRect;
    }

    void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        initCropWindow();
    }

    void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        initCropWindow();
    }

    private float getAspectRatio() {
        return (float) aspectRatioX / aspectRatioY;
    }

    /**
     * The free window covers the whole picture; a fixed ratio gives the largest centred window of
     * that ratio.
     */
    private void initCropWindow() {
        if (imageRect.isEmpty()) {
            return;
        }
        Edge.LEFT.setCoordinate(imageRect.left);
        Edge.TOP.setCoordinate(imageRect.top);
        Edge.RIGHT.setCoordinate(imageRect.right);
        Edge.BOTTOM.setCoordinate(imageRect.bottom);
        if (fixedAspectRatio) {
            float aspectRatio = getAspectRatio();
            if (RectMath.aspectRatio(imageRect) > aspectRatio) {
                float width = RectMath.calculateWidth(imageRect.top, imageRect.bottom, aspectRatio);
                Edge.LEFT.setCoordinate(imageRect.exactCenterX() - width / 2);
                Edge.RIGHT.setCoordinate(imageRect.exactCenterX() + width / 2);
            } else {
                float height = RectMath.calculateHeight(imageRect.left, imageRect.right, aspectRatio);
                Edge.TOP.setCoordinate(imageRect.exactCenterY() - height / 2);
                Edge.BOTTOM.setCoordinate(imageRect.exactCenterY() + height / 2);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageRect.isEmpty()) {
            return;
        }
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, top, dimPaint);
        canvas.drawRect(imageRect.left, bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, imageRect.right, bottom, dimPaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        canvas.drawLine(left, top, left + cornerLength, top, cornerPaint);
        canvas.drawLine(left, top, left, top + cornerLength, cornerPaint);
        canvas.drawLine(right, top, right - cornerLength, top, cornerPaint);
        canvas.drawLine(right, top, right, top + cornerLength, cornerPaint);
        canvas.drawLine(left, bottom, left + cornerLength, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right, bottom, right - cornerLength, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - cornerLength, cornerPaint);
    }

    /**
     * A press picks the handle under the finger and remembers how far the finger is from what the
     * handle moves, so the window does not jump; each move then drags that handle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = CropHandleHelper.getTouchedHandle(x, y, Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                        Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), handleRadius);
                touchOffset = CropHandleHelper.getHandleOffset(pressedHandle, x, y, Edge.LEFT.getCoordinate(),
                        Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate());
                if (pressedHandle == null) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == null) {
                    return false;
                }
                x += touchOffset.first;
                y += touchOffset.second;
                if (fixedAspectRatio) {
                    pressedHandle.updateCropWindow(x, y, getAspectRatio(), imageRect, snapRadius);
                } else {
                    pressedHandle.updateCropWindow(x, y, imageRect, snapRadius);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedHandle = null;
                return true;
        }
        return false;
    }
}
