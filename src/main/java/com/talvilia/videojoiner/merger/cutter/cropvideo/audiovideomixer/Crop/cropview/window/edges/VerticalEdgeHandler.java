/*
 * Resizes the crop window while one edge is dragged and the aspect ratio stays fixed. The dragged
 * edge moves first. Top and bottom are then spread evenly to the height the ratio gives for the
 * current left and right. A top or bottom edge that lands outside the image is snapped back, the
 * opposite edge is shifted to match, and the ratio is applied again.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges;

import android.graphics.Rect;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry.RectMath;

class VerticalEdgeHandler extends CropEdgeHandler {
    /**
     * The dragged edge; it is moved first and used for every bounds check.
     */
    private Edge cropWindow;

    VerticalEdgeHandler(Edge handler) {
        super(null, handler);
        cropWindow = handler;
    }

    @Override
    void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        cropWindow.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio);
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        // Height change needed for the aspect ratio, split evenly between top and bottom
        float halfDifference = (RectMath.calculateHeight(left, right, aspectRatio) - (bottom - top)) / 2.0f;
        // With top 50, bottom 150 and a target height of 120, halfDifference is 10, so top becomes
        // 40 and bottom 160.
        Edge.TOP.setCoordinate(top - halfDifference);
        Edge.BOTTOM.setCoordinate(bottom + halfDifference);
        // Bring an edge that crossed the image border back and move the opposite edge to match
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius) && !cropWindow.isNewRectangleOutOfBounds(Edge.TOP, imageRect, aspectRatio)) {
            float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(-offset);
            cropWindow.adjustToAspectRatio(aspectRatio);
        }
        // Runs after the top check, so it sees any shift that step gave the bottom edge.
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius) && !cropWindow.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, aspectRatio)) {
            float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(-offset);
            cropWindow.adjustToAspectRatio(aspectRatio);
        }
    }
}
