package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge;

import android.graphics.Rect;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.RectMath;

/**
 * The four edges of the crop window. Each holds its own coordinate in the overlay's pixels (x for
 * LEFT and RIGHT, y for TOP and BOTTOM), so there is one crop window at a time.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The window is never made narrower or shorter than this.
     */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Moves this edge to the touch point. Within snapRadius of the image border, or beyond it, the
     * edge snaps to the border; otherwise it stops where the window would become smaller than
     * MIN_CROP_LENGTH_PX on either side at the given aspect ratio.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        // The side across the ratio must reach the minimum too: at 2.0 the width needs 80 px.
        float minWidth = MIN_CROP_LENGTH_PX * Math.max(1f, aspectRatio);
        float minHeight = MIN_CROP_LENGTH_PX * Math.max(1f, 1f / aspectRatio);
        switch (this) {
            case LEFT:
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : Math.min(x, RIGHT.coordinate - minWidth);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : Math.min(y, BOTTOM.coordinate - minHeight);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : Math.max(x, LEFT.coordinate + minWidth);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : Math.max(y, TOP.coordinate + minHeight);
                break;
        }
    }

    /**
     * Moves this edge so that the window, with the other three edges kept, has the aspect ratio.
     */
    public void adjustToAspectRatio(float aspectRatio) {
        coordinate = fitToAspectRatio(LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate, aspectRatio);
    }

    private float fitToAspectRatio(float left, float top, float right, float bottom, float aspectRatio) {
        switch (this) {
            case LEFT:
                return RectMath.calculateLeft(top, right, bottom, aspectRatio);
            case TOP:
                return RectMath.calculateTop(left, right, bottom, aspectRatio);
            case RIGHT:
                return RectMath.calculateRight(left, top, bottom, aspectRatio);
            default:
                return RectMath.calculateBottom(left, top, right, aspectRatio);
        }
    }

    /**
     * Tells whether snapping the given edge to the image border (its opposite edge moving back by
     * the same amount) and then fitting this edge to the aspect ratio would leave the image.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        float offset = edge.snapOffset(imageRect);
        // Indexed by ordinal: left, top, right, bottom; the opposite edge is two places on.
        float[] sides = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        sides[edge.ordinal()] += offset;
        sides[(edge.ordinal() + 2) % 4] -= offset;
        sides[ordinal()] = fitToAspectRatio(sides[0], sides[1], sides[2], sides[3], aspectRatio);
        return sides[0] < imageRect.left || sides[1] < imageRect.top
                || sides[2] > imageRect.right || sides[3] > imageRect.bottom;
    }

    /**
     * @return true when this edge lies beyond the rect's matching side or within margin of it
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /**
     * Puts this edge on the rect's matching side.
     *
     * @return the distance moved
     */
    public float snapToRect(Rect rect) {
        float offset = snapOffset(rect);
        coordinate += offset;
        return offset;
    }

    private float snapOffset(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left - coordinate;
            case TOP:
                return rect.top - coordinate;
            case RIGHT:
                return rect.right - coordinate;
            default:
                return rect.bottom - coordinate;
        }
    }
}
