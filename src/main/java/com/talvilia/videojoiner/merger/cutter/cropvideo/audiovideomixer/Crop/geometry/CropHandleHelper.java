package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.CropView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges.CropHandle;

/**
 * Utility class for crop handles
 */
public final class CropHandleHelper {
    /**
     * Finds the handle of the crop window that lies under the touch point.
     *
     * @return handle that was touched, or null if none
     */
    public static CropHandle getTouchedHandle(float x, float y,
                                              float left, float top, float right, float bottom,
                                              float handleRangeHoriz) {
        // Corners are tested before edges, so a touch within range of both a corner and an edge
        // picks the corner. Each corner area is a square that reaches handleRangeHoriz on every
        // side.
        CropHandle result = null;
        final float handleRangeVert = handleRangeHoriz;
        // corner case 1: x, y is near top-left corner
        if (isNearPoint(x, y, left, top, handleRangeHoriz)) {
            result = CropHandle.TOP_LEFT;
        }
        // corner case 2: x, y is near top-right corner
        else if (isNearPoint(x, y, right, top, handleRangeHoriz)) {
            result = CropHandle.TOP_RIGHT;
        }
        // corner case 3: x, y is near bottom-left corner
        else if (isNearPoint(x, y, left, bottom, handleRangeHoriz)) {
            result = CropHandle.BOTTOM_LEFT;
        }
        // corner case 4: x, y is near bottom-right corner
        else if (isNearPoint(x, y, right, bottom, handleRangeHoriz)) {
            result = CropHandle.BOTTOM_RIGHT;
        }
        // touches inside the rectangle while the crop is locked move the rectangle.
        // Otherwise the nearest edge is checked first
        else if (isInsideRect(x, y, left, top, right, bottom) && isCropLocked()) {
            result = CropHandle.CENTER;
        } else {
            // side cases
            // top edge is touched
            if (isOnHorizontalEdge(x, y, left, right, top, handleRangeVert)) {
                result = CropHandle.TOP;
            }
            // bottom edge is touched
            else if (isOnHorizontalEdge(x, y, left, right, bottom, handleRangeVert)) {
                result = CropHandle.BOTTOM;
            }
            // left edge is touched
            else if (isOnVerticalEdge(x, y, left, top, bottom, handleRangeHoriz)) {
                result = CropHandle.LEFT;
            }
            // right edge is touched
            else if (isOnVerticalEdge(x, y, right, top, bottom, handleRangeHoriz)) {
                result = CropHandle.RIGHT;
            }
            // touch point is inside the crop window but not near any edge. If crop lock is
            // disabled, the crop window is moved. Otherwise, it's ignored.
            else if (isInsideRect(x, y, left, top, right, bottom) && !isCropLocked()) {
                result = CropHandle.CENTER;
            }
        }

        // Null means no handle was hit, and getHandleOffset also returns null for it.
        return result;
    }

    /**
     * 24 dp is converted with the display density, for example 72 px at density 3.0.
     */
    public static float getHandleSizePx(Context context) {
        float handleSizeInDp = 24;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float handleSizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, handleSizeInDp, metrics);
        return handleSizeInPx;
    }

    /**
     * Returns the offset from the touch point to the coordinate that the handle moves. Axes the
     * handle does not move stay 0, and a null handle gives null.
     */
    public static Pair<Float, Float> getHandleOffset(CropHandle handle,
                                                     float pointX, float pointY,
                                                     float cropLeft, float cropTop, float cropRight, float cropBottom) {
        if (handle == null) {
            return null;
        }
        float offsetX = 0, offsetY = 0;
        float midX = 0, midY = 0;
        switch (handle) {
            case TOP:
                offsetY = cropTop - pointY;
                break;
            case RIGHT:
                offsetX = cropRight - pointX;
                break;
            case BOTTOM:
                offsetY = cropBottom - pointY;
                break;
            case LEFT:
                offsetX = cropLeft - pointX;
                break;
            case TOP_LEFT:
                offsetX = cropLeft - pointX;
                offsetY = cropTop - pointY;
                break;
            case TOP_RIGHT:
                offsetX = cropRight - pointX;
                offsetY = cropTop - pointY;
                break;
            case BOTTOM_LEFT:
                offsetX = cropLeft - pointX;
                offsetY = cropBottom - pointY;
                break;
            case BOTTOM_RIGHT:
                offsetX = cropRight - pointX;
                offsetY = cropBottom - pointY;
                break;
            case CENTER:
                // Example: left 100, right 300 and touch x 250 give midX 200 and offsetX -50.
                midX = (cropRight + cropLeft) / 2;
                midY = (cropBottom + cropTop) / 2;
                offsetX = midX - pointX;
                offsetY = midY - pointY;
                break;
        }
        return new Pair<>(offsetX, offsetY);
    }

    private static boolean isCropLocked() {
        // Read from a static method, so every crop view shares the same lock state.
        return !CropView.isResizePreferred();
    }

    private static boolean isNearPoint(float x, float y, float pX, float pY,
                                       float proximity) {
        // Each axis is tested on its own, so the hit area is a square, not a circle.
        return Math.abs(x - pX) <= proximity && Math.abs(y - pY) <= proximity;
    }

    private static boolean isInsideRect(float x, float y,
                                        float left, float top, float right, float bottom) {
        // Strict comparisons leave points lying exactly on the border outside.
        return x > left && x < right && y > top && y < bottom;
    }

    private static boolean isOnHorizontalEdge(float x, float y,
                                              float left, float top, float bottom,
                                              float proximity) {
        // x must lie strictly between the first two bounds, and y within proximity of the last
        // coordinate.
        return x > left && x < top && Math.abs(y - bottom) <= proximity;
    }

    private static boolean isOnVerticalEdge(float x, float y,
                                            float left, float top, float right,
                                            float proximity) {
        // y must lie strictly between the two bounds, and x within proximity of the first
        // coordinate.
        return Math.abs(x - left) <= proximity && y > top && y < right;
    }

}
