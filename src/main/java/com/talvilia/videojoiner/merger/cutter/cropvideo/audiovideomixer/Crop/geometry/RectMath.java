package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.geometry;

import android.graphics.Rect;

/**
 * Utility class for Rect math
 */
public final class RectMath {

    /**
     * @return the distance from displacement to reference, divided by resolution
     */
    public static float normalize(float displacement, float reference, float resolution) {
        // Example: displacement 20, reference 100 and resolution 4 give 20.
        return (reference - displacement) / resolution;
    }

    /**
     * @return referenceDst minus scaleReference times the distance from referenceScaled to scale
     */
    public static float offsetFromScaled(float referenceScaled,
                                         float referenceDst,
                                         float scale,
                                         float scaleReference) {
        // Example: referenceScaled 10, referenceDst 50, scale 30 and scaleReference 2 give 50 - 2
        // * 20 = 10.
        return referenceDst - scaleReference * (scale - referenceScaled);
    }

    /**
     * Divides the span from actualValue to actualMax by the span from actualMin to max
     */
    public static float normalizeRange(float actualValue,
                                       float actualMin,
                                       float actualMax,
                                       float max) {
        return (actualMax - actualValue) / (max - actualMin);
    }

    /**
     * @return width to height ratio of the given rect
     */
    public static float aspectRatio(Rect rect) {
        // Float division means a zero-height rect yields Infinity, or NaN when the width is also
        // zero, instead of an exception.
        return (float) rect.width() / rect.height();
    }

    /**
     * @return the distance from min to max, scaled by maxMinRatio
     */
    public static float scaleDelta(float min, float max, float maxMinRatio) {
        return (max - min) * maxMinRatio;
    }

    /**
     * Divides the distance from range0 to normalizedVal by desiredRange and shifts it by desiredMin
     */
    public static float denormalize(float range0,
                                    float desiredMin,
                                    float normalizedVal,
                                    float desiredRange) {
        // Example: range0 2, desiredMin 10, normalizedVal 6 and desiredRange 2 give 12.
        return (normalizedVal - range0) / desiredRange + desiredMin;
    }

    public static float lerp(float val0, float val1, float val2, float t) {
        return val0 + t * (val2 - val1);
    }

    /**
     * Unscale/un zoom a value
     *
     * @param origin     scale point around which we reverse
     * @param scaledPos  reference position that has been scaled
     * @param scale      the current position
     */
    public static float unscale(float origin, float scale, float scaledPos, float inverseRef) {
        // Example: origin 5, scale 15, scaledPos 40 and inverseRef 2 give 35.
        return scaledPos - (scale - origin) / inverseRef;
    }

    /**
     * @return width to height ratio of the rectangle with the given sides
     */
    public static float calculateAspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    /**
     * @return the width that gives aspectRatio with the height from top to bottom
     */
    public static float calculateWidth(float top, float bottom, float aspectRatio) {
        return (bottom - top) * aspectRatio;
    }

    /**
     * @return the height that gives aspectRatio with the width from left to right
     */
    public static float calculateHeight(float left, float right, float aspectRatio) {
        return (right - left) / aspectRatio;
    }

    public static float calculateLeft(float top, float right, float bottom, float aspectRatio) {
        return right - calculateWidth(top, bottom, aspectRatio);
    }

    public static float calculateTop(float left, float right, float bottom, float aspectRatio) {
        return bottom - calculateHeight(left, right, aspectRatio);
    }

    public static float calculateRight(float left, float top, float bottom, float aspectRatio) {
        return left + calculateWidth(top, bottom, aspectRatio);
    }

    public static float calculateBottom(float left, float top, float right, float aspectRatio) {
        return top + calculateHeight(left, right, aspectRatio);
    }
}
