/*
 * Shows square thumbnails of the video given to setVideo. The height comes from a dimension
 * resource and the frame count from the width. The frames are loaded off the main thread and then
 * swapped in as one new list. Both setVideo and onSizeChanged start a load, but a load only runs
 * once both a URI and a non-zero width are known. So setVideo may be called before layout, and the
 * first size change then starts the load. Each finished load replaces the whole frame list and
 * redraws.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.UiThreadExecutor;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of square frames of the video, evenly spaced over its length, across the view's width.
 * The frames are read in the background (BackgroundExecutor) and handed back on the main
 * thread (UiThreadExecutor), both under the id "" that the trimmers clear. A frame that cannot be
 * read leaves its place empty.
 */
public class TimeLineView extends View {
    /**
     * Side of each square frame in pixels; it sets the measured height, the frame count and the x
     * step between frames.
     */
    private final int frameHeight;
    private Uri videoUri;
    /**
     * Replaced whole, never changed in place, and only on the main thread once a load ends. An
     * entry is null where the retriever returned no frame.
     */
    private List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameHeight = getResources().getDimensionPixelSize(R.dimen.trimmer_frames_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, while the height asks for frameHeight so one row of
        // frames fits.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(frameHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change reloads, because the frame count depends on the width alone.
        if (w != oldw) {
            loadFrames(w);
        }
    }

    private void loadFrames(final int viewWidth) {
        // Read once into a local so the background task keeps the URI that was set when this load
        // began.
        final Uri uri = videoUri;
        if (uri == null || viewWidth == 0) {
            return;
        }
        BackgroundExecutor.execute("", () -> {
            List<Bitmap> list = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), uri);
                // the duration is in ms, getFrameAtTime takes microseconds
                long lengthUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                // Enough frames to cover the width, rounded up. For example, a 500 px view with 96
                // px frames needs ceil(5.21) = 6, and the last one runs past the right edge.
                int count = (int) Math.ceil((float) viewWidth / frameHeight);
                for (int i = 0; i < count; i++) {
                    // Frame i is taken at i/count of the length, so the first is at 0 and the last
                    // is one step before the end. For example, 6 frames of a 12 s video are taken
                    // at 0, 2, 4, 6, 8 and 10 s. OPTION_CLOSEST_SYNC returns the nearest sync
                    // frame, which may lie off the exact time.
                    Bitmap frame = retriever.getFrameAtTime(i * lengthUs / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    list.add(frame == null ? null : Bitmap.createScaledBitmap(frame, frameHeight, frameHeight, false));
                }
            } catch (Exception e) {
                // Frames read before an error stay in the list and are still posted. If the
                // duration is missing, parseLong throws first and the list is empty.
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs after a failure too, so the strip shows whatever frames were read.
            UiThreadExecutor.post("", () -> {
                frames = list;
                invalidate();
            });
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) != null) {
                // Frame i is drawn at x = i * frameHeight, so the squares sit edge to edge.
                canvas.drawBitmap(frames.get(i), i * frameHeight, 0, null);
            }
        }
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before layout getWidth() is 0 and loadFrames returns at once; the load then starts from
        // onSizeChanged.
        loadFrames(getWidth());
    }
}
