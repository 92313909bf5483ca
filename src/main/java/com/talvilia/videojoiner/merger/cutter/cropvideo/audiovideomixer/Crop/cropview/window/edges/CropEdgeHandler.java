package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges;

import android.graphics.Rect;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.RectMath;

/**
 * Moves the edges of one handle. With both edges it handles a corner; with none (the CENTER
 * handle) it moves the whole window. HorizontalEdgeHandler and VerticalEdgeHandler handle a single
 * edge at a fixed aspect ratio.
 */
class CropEdgeHandler {
    private final Edge horizontalEdge;
    private final Edge verticalEdge;

    CropEdgeHandler(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * Free resizing: each edge of the handle follows the touch point on its own axis.
     */
    void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        if (horizontalEdge == null && verticalEdge == null) {
            moveCropWindow(x, y, imageRect, snapRadius);
            return;
        }
        if (horizontalEdge != null) {
            horizontalEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1f);
        }
        if (verticalEdge != null) {
            verticalEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1f);
        }
    }

    /**
     * Resizing at a fixed ratio from a corner: the edge the drag stretches most follows the touch
     * point and the other one follows the ratio. If that one would cross the image border, it stops
     * there and the first one is fitted to the ratio instead.
     */
    void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        if (horizontalEdge == null || verticalEdge == null) {
            updateCropWindow(x, y, imageRect, snapRadius);
            return;
        }
        float left = verticalEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float top = horizontalEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float right = verticalEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float bottom = horizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        boolean wider = RectMath.calculateAspectRatio(left, top, right, bottom) > aspectRatio;
        Edge primary = wider ? verticalEdge : horizontalEdge;
        Edge secondary = wider ? horizontalEdge : verticalEdge;
        primary.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio);
        secondary.adjustToAspectRatio(aspectRatio);
        if (secondary.isOutsideMargin(imageRect, snapRadius)) {
            secondary.snapToRect(imageRect);
            primary.adjustToAspectRatio(aspectRatio);
        }
    }

    /**
     * Centres the window on the touch point; a side that leaves the image is put back on the
     * border and the opposite side moves with it, so the size is kept.
     */
    private void moveCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        float offsetX = x - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float offsetY = y - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
        Edge.LEFT.offset(offsetX);
        Edge.RIGHT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.BOTTOM.offset(offsetY);
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            Edge.RIGHT.offset(Edge.LEFT.snapToRect(imageRect));
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            Edge.LEFT.offset(Edge.RIGHT.snapToRect(imageRect));
        }
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            Edge.BOTTOM.offset(Edge.TOP.snapToRect(imageRect));
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            Edge.TOP.offset(Edge.BOTTOM.snapToRect(imageRect));
        }
    }
}
