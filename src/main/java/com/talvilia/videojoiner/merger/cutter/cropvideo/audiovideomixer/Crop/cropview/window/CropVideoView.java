package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;

/**
 * The video, fitted and centred in this view, with the crop overlay over it. getCropRect gives the
 * crop window in the video's own pixels.
 */
public class CropVideoView extends FrameLayout {
    public VideoView videoView;
    private final CropView cropView;
    private final Rect imageRect = new Rect();
    private int videoWidth;
    private int videoHeight;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        cropView = new CropView(context);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropView.setFixedAspectRatio(fixedAspectRatio);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropView.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    /**
     * The size as the picture is shown: at a rotation of 90 or 270 degrees width and height swap.
     */
    public void setVideoSize(int width, int height, int rotation) {
        boolean sideways = rotation % 180 != 0;
        videoWidth = sideways ? height : width;
        videoHeight = sideways ? width : height;
        requestLayout();
    }

    /**
     * @return the crop in video pixels: left and top are x and y, right and bottom are the width
     * and height, which are even as the H.264 encoder needs them
     */
    public Rect getCropRect() {
        // One scale for both axes, so a square window gives equal width and height.
        float scale = (float) videoWidth / imageRect.width();
        int width = Math.min(Math.round(Edge.getWidth() * scale), videoWidth) & ~1;
        int height = Math.min(Math.round(Edge.getHeight() * scale), videoHeight) & ~1;
        int left = Math.min(Math.round((Edge.LEFT.getCoordinate() - imageRect.left) * scale), videoWidth - width);
        int top = Math.min(Math.round((Edge.TOP.getCoordinate() - imageRect.top) * scale), videoHeight - height);
        return new Rect(left, top, width, height);
    }

    /**
     * Fits the picture into this view and sizes the video to it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            imageRect.setEmpty();
            return;
        }
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        int pictureWidth = Math.round(videoWidth * scale);
        int pictureHeight = Math.round(videoHeight * scale);
        // The same centring as FrameLayout's Gravity.CENTER, so the overlay matches the video.
        imageRect.set((width - pictureWidth) / 2, (height - pictureHeight) / 2,
                (width - pictureWidth) / 2 + pictureWidth, (height - pictureHeight) / 2 + pictureHeight);
        videoView.measure(MeasureSpec.makeMeasureSpec(pictureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pictureHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropView.setImageRect(imageRect);
    }
}
