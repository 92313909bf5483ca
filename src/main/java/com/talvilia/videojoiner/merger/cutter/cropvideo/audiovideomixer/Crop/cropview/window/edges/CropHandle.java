package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edges;

import android.graphics.Rect;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;

/**
 * The parts of the crop window a touch can drag: four corners, four edges and the inside.
 */
public enum CropHandle {
    TOP_LEFT(new CropEdgeHandler(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CropEdgeHandler(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CropEdgeHandler(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CropEdgeHandler(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new VerticalEdgeHandler(Edge.LEFT)),
    TOP(new HorizontalEdgeHandler(Edge.TOP)),
    RIGHT(new VerticalEdgeHandler(Edge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandler(Edge.BOTTOM)),
    CENTER(new CropEdgeHandler(null, null));

    private final CropEdgeHandler handler;

    CropHandle(CropEdgeHandler handler) {
        this.handler = handler;
    }

    /**
     * Free resizing (or moving, for CENTER) to the touch point.
     */
    public void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        handler.updateCropWindow(x, y, imageRect, snapRadius);
    }

    /**
     * Resizing (or moving, for CENTER) to the touch point at a fixed width to height ratio.
     */
    public void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        handler.updateCropWindow(x, y, aspectRatio, imageRect, snapRadius);
    }
}
