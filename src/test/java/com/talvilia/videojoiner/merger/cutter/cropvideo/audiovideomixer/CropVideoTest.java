/*
 * Drives the crop screen with a generated 320x240, 4 s clip. openCropScreen builds the activity
 * and fires the player's prepared callback, which needs the frame's VideoView. drag sends a press,
 * two moves and a release to the crop overlay. The crop rect is read in video pixels, where left
 * and top are the corner and right and bottom hold the width and height, as assertInsidePicture
 * checks. The tests cover aspect-ratio taps and drags, the times in the ffmpeg command and the
 * exported square file.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoCommonProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.K4LVideoTrimmer1;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.CropVideoView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.edge.Edge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Crop: a video under the crop frame, an aspect ratio, Done, and the cropped file in the app folder. */
@RunWith(RobolectricTestRunner.class)
public class CropVideoTest {
    /**
     * A new folder for each test that holds the generated clip.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoCrop2Activity screen;
    private CropVideoView frame;

    /** Opens the crop screen as the picker does, on a 320x240, 4 s clip the player has prepared. */
    private void openCropScreen() throws Exception {
        File clip = TestMedia.makeVideo(tmp.newFile("clip.mp4"), 4, 320, 240, false);
        // Registers the clip's 4000 ms length and 320x240 size for the shadow player.
        TestMedia.registerMedia(clip, 4000, 320, 240, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCrop2Activity.class);
        intent.putExtra("VideoPath", clip.getAbsolutePath());
        intent.putExtra("userSelectedType", "v_crop");
        screen = Robolectric.buildActivity(VideoCrop2Activity.class, intent).setup().get();
        // Runs the layout and posted work from setup before the player views are read.
        shadowOf(getMainLooper()).idle();
        frame = screen.findViewById(R.id.player_view);
        // The host's part: the player reports the clip's length and that it is ready.
        ShadowVideoView player = shadowOf(frame.videoView);
        // The length and the prepared callback are what the screen waits for before it sets up the
        // crop frame and the range bar.
        player.setDuration(4000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(getMainLooper()).idle();
    }

    private void drag(float x, float y, float toX, float toY) {
        // Child 1 of the frame takes the touches; the picture is read from frame.videoView.
        View overlay = ((ViewGroup) frame).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move is sent in two steps, through the midpoint, so it arrives as a drag and not a
        // jump.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void assertInsidePicture(Rect crop) {
        assertTrue(crop.toShortString(), crop.left >= 0 && crop.top >= 0);
        // right and bottom are the width and height here, so the far edges are left + right and
        // top + bottom.
        assertTrue(crop.toShortString(), crop.left + crop.right <= 320 && crop.top + crop.bottom <= 240);
    }

    @Test
    public void squareCropWritesASquareVideoAndOpensThePreview() throws Exception {
        openCropScreen();
        screen.findViewById(R.id.lySquare).performClick();
        screen.findViewById(R.id.txtDone).performClick();
        Intent run = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCommonProgressActivity.class.getName(), run.getComponent().getClassName());

        VideoCommonProgressActivity progress = Robolectric.buildActivity(VideoCommonProgressActivity.class, run).setup().get();
        // Encoding runs in the background, so the test polls for up to 60 s until the progress
        // screen starts the preview.
        TestMedia.waitFor(() -> shadowOf(progress).peekNextStartedActivity() != null, 60000);
        Intent preview = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("filepath"));
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "Video Joiner"), out.getParentFile());
        assertTrue(out.getName(), out.getName().startsWith("Crop_Video") && out.getName().endsWith(".mp4") && out.exists());
        int[] size = TestMedia.videoSize(out);
        assertEquals(size[0], size[1]);
        // A square output cannot be larger than the clip's 240 px height.
        assertTrue(size[0] > 0 && size[0] <= 240);
    }

    @Test
    public void draggingTheBottomRightHandleResizesTheCropInVideoPixels() throws Exception {
        openCropScreen();
        VideoView picture = frame.videoView;
        // With no ratio chosen, the crop covers the whole 320x240 picture.
        assertEquals(new Rect(0, 0, 320, 240), frame.getCropRect());
        // Video pixels per view pixel. For example, a 640 px wide view gives 0.5.
        float scale = 320f / picture.getWidth();
        drag(picture.getRight(), picture.getBottom(), picture.getRight() - 50, picture.getBottom() - 35);
        Rect crop = frame.getCropRect();
        assertEquals(0, crop.left);
        assertEquals(0, crop.top);
        // With a scale of 0.5 the width would be 320 - 25 = 295. The 1.5 px slack allows for
        // rounding.
        assertEquals(320 - 50 * scale, crop.right, 1.5);
        assertEquals(240 - 35 * scale, crop.bottom, 1.5);
    }

    @Test
    public void aFixedRatioIsKeptAndTheFrameStaysInsideThePicture() throws Exception {
        openCropScreen();
        screen.findViewById(R.id.lySquare).performClick();
        // The largest square is 240 px, centred: left = (320 - 240) / 2 = 40.
        assertEquals(new Rect(40, 0, 240, 240), frame.getCropRect());
        // the right edge dragged inwards: the height follows the width
        float middleY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
        // The press lands on the right edge at half height, so only that edge moves.
        drag(Edge.RIGHT.getCoordinate(), middleY, Edge.RIGHT.getCoordinate() - 60, middleY);
        Rect crop = frame.getCropRect();
        assertTrue(crop.right < 240);
        // The width and height stay equal after a one-edge drag.
        assertEquals(crop.right, crop.bottom);
        // moved far past the bottom-right: it stops at the border, same size
        float centerX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        // A press in the middle moves the whole frame instead of resizing it.
        drag(centerX, middleY, centerX + 1000, middleY + 1000);
        Rect moved = frame.getCropRect();
        // The size is unchanged by the move.
        assertEquals(crop.right, moved.right);
        // (up to 2 px short: the size is made even)
        assertEquals(320, moved.left + moved.right, 2);
        assertEquals(240, moved.top + moved.bottom, 2);
        // the top-left corner pulled far out: still square and inside
        drag(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), -500, -500);
        crop = frame.getCropRect();
        assertEquals(crop.right, crop.bottom);
        assertInsidePicture(crop);

        // 16:9, the bottom edge dragged up: the width follows the height
        screen.findViewById(R.id.tvAspect16by9).performClick();
        float middleX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        drag(middleX, Edge.BOTTOM.getCoordinate(), middleX, Edge.BOTTOM.getCoordinate() - 50);
        crop = frame.getCropRect();
        // 180 is the 16:9 height at the full 320 width, so the frame did shrink.
        assertTrue(crop.bottom < 180);
        // 0.03 slack, because the width and height are rounded to whole, even pixels.
        assertEquals(16 / 9f, (float) crop.right / crop.bottom, 0.03);
        assertInsidePicture(crop);

        // free: a corner pulled out of the picture stops at its border
        screen.findViewById(R.id.lyCustom).performClick();
        // The free ratio lets the corner grow both ways, up to the picture's border.
        drag(Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), 2000, 2000);
        assertEquals(new Rect(0, 0, 320, 240), frame.getCropRect());
    }

    @Test
    public void theTrimmedRangeIsPassedToFfmpegToTheMillisecond() throws Exception {
        openCropScreen();
        View range = screen.findViewById(R.id.timeLineBar);
        long now = SystemClock.uptimeMillis();
        // the start thumb, at the left end, dragged 150 px right
        range.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 10, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 155, 10, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 155, 10, 0));
        // The trimmer keeps the chosen start in a static field.
        int start = K4LVideoTrimmer1.startPosition;
        assertTrue(String.valueOf(start), start > 0 && start < 4000);
        screen.findViewById(R.id.txtDone).performClick();

        List<String> command = Arrays.asList(shadowOf(screen).getNextStartedActivity().getStringArrayExtra("strings"));
        // -ss must carry the start to the exact millisecond, and -t the length from there to the
        // 4000 ms end.
        assertEquals(start, millis(command.get(command.indexOf("-ss") + 1)));
        assertEquals(4000 - start, millis(command.get(command.indexOf("-t") + 1)));
    }

    /** "mm:ss.fff" as ffmpeg reads it. */
    private static long millis(String time) {
        String[] parts = time.split(":");
        // For example, "01:02.500" gives (60 + 2.5) * 1000 = 62500.
        return Math.round((Integer.parseInt(parts[0]) * 60 + Double.parseDouble(parts[1])) * 1000);
    }
}
