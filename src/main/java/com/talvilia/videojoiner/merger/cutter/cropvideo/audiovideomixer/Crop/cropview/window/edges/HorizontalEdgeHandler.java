/*
 * Resizes the crop window while one edge is dragged and the aspect ratio stays fixed. The dragged
 * edge moves first. Left and right are then spread evenly to the width the ratio gives for the
 * current top and bottom. A left or right edge that lands outside the image is snapped back, the
 * opposite edge is shifted to match, and the ratio is applied again.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges;

import android.graphics.Rect;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.RectMath;

class HorizontalEdgeHandler extends CropEdgeHandler {
    /**
     * The dragged edge; it is moved first and used for every bounds check.
     */
    private Edge cropWindow;

    HorizontalEdgeHandler(Edge handler) {
        super(handler, null);
        cropWindow = handler;
    }

    @Override
    void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        cropWindow.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio);
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        // Width change needed for the aspect ratio, split evenly between left and right
        float halfDifference = (RectMath.calculateWidth(top, Edge.BOTTOM.getCoordinate(), aspectRatio) - (right - left)) / 2.0f;
        // With left 100, right 300 and a target width of 260, halfDifference is 30, so left
        // becomes 70 and right 330.
        Edge.LEFT.setCoordinate(left - halfDifference);
        Edge.RIGHT.setCoordinate(right + halfDifference);
        // Bring an edge that crossed the image border back and move the opposite edge to match
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius) && !cropWindow.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, aspectRatio)) {
            float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(-offset);
            cropWindow.adjustToAspectRatio(aspectRatio);
        }
        // Runs after the left check, so it sees any shift that step gave the right edge.
        if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius) && !cropWindow.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, aspectRatio)) {
            float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(-offset);
            cropWindow.adjustToAspectRatio(aspectRatio);
        }
    }
}
