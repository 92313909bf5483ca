/*
 * Exercises the cut flow: openTrimmer sets up the picker with the Cut type, then the trimmer on a
 * real six-second clip, and supplies the player's duration and prepared callback by hand. drag and
 * touch feed MotionEvents to the range bar, and the selected range is read back from
 * K4LVideoTrimmer's static startTime and endTime. One test runs a real cut and checks the written
 * file, one drives a bare RangeSeekBarView through its listener events, and one checks playback
 * bounds, the error toast and a failing cut. Before Done, the started-activity queue is drained so
 * later reads see only what Done started.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.K4LVideoTrimmer;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.RangeSeekListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.RangeSeekBarView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.Thumb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Cut a video: the trimmer's timeline, its range thumbs and Done. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Picker then trimmer, as the Cut tile and a tapped video open them, with the player prepared. */
    private VideoTrimmerActivity openTrimmer(File clip) {
        TestMedia.grantStorage();
        // Built first so VideoSelectNewActivity.currentActivity refers to it; the cut test later
        // expects it finishing.
        Robolectric.buildActivity(VideoSelectNewActivity.class,
                new Intent(app, VideoSelectNewActivity.class).putExtra("video_type", "v_cut")).setup();
        Intent intent = new Intent(app, VideoTrimmerActivity.class)
                .putExtra("VideoPath", clip.getAbsolutePath()).putExtra("video_type", "v_cut");
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        // the host's part: the player prepares the clip and knows its length
        ShadowVideoView player = shadowOf((VideoView) trimmer.findViewById(R.id.videoView));
        // 6000 ms matches the length registered in clip, so fractions of the timeline map onto the
        // clip.
        player.setDuration(6000);
        // Calls the prepared listener directly with a null player; idle then runs the work it
        // posts.
        player.getOnPreparedListener().onPrepared(null);
        shadowOf(getMainLooper()).idle();
        return trimmer;
    }

    private File clip(String name) {
        // Six seconds at 160x120 with audio, in the cache dir.
        File clip = TestMedia.makeVideo(new File(app.getCacheDir(), name), 6, 160, 120, true);
        TestMedia.registerMedia(clip, 6000, 160, 120, 0);
        return clip;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Placed at the view's vertical middle with no meta state; only x varies between events.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Recycled because obtain takes the event from a shared pool.
        event.recycle();
    }

    /** Drags thumb index by its middle to fraction (0..1) of the timeline. */
    private static void drag(RangeSeekBarView bar, int index, float fraction) {
        Thumb thumb = bar.getThumbs().get(index);
        int w = thumb.getThumbWidth();
        // The start thumb is hit half a width past its pos and the end thumb one and a half widths
        // past, the same offsets the range test touches.
        float from = thumb.getPos() + (index == 0 ? 0.5f : 1.5f) * w;
        // to keeps that offset and adds fraction of the track, the bar's width less two thumbs;
        // with a 100 px track, the start thumb at 0 dragged to 1/6 goes from 0.5w to about 0.5w +
        // 16.7.
        float to = from + fraction * (bar.getWidth() - 2 * w) - thumb.getPos();
        touch(bar, MotionEvent.ACTION_DOWN, from);
        // A midway move before the last one makes the drag two seek steps rather than one jump.
        touch(bar, MotionEvent.ACTION_MOVE, (from + to) / 2);
        touch(bar, MotionEvent.ACTION_MOVE, to);
        touch(bar, MotionEvent.ACTION_UP, to);
    }

    @Test
    public void cutWritesTheChosenPartAndOpensThePreview() {
        VideoTrimmerActivity trimmer = openTrimmer(clip("clip.mp4"));
        VideoSelectNewActivity picker = (VideoSelectNewActivity) VideoSelectNewActivity.currentActivity;
        RangeSeekBarView bar = trimmer.findViewById(R.id.timeLineBar);
        assertTrue(bar.getWidth() > 0);
        drag(bar, 0, 1 / 6f);
        drag(bar, 1, 4 / 6f);
        // 1/6 and 4/6 of 6000 ms give 1000 and 4000; 30 ms allows for pixel rounding.
        assertEquals(1000, K4LVideoTrimmer.startTime, 30);
        assertEquals(4000, K4LVideoTrimmer.endTime, 30);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // Done runs a real cut, so up to 60 s of real time is allowed for the trimmer to finish.
        trimmer.findViewById(R.id.txtDone).performClick();
        TestMedia.waitFor(trimmer::isFinishing, 60000);

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("filepath"));
        // The output folder is folder_name's string value under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name)), out.getParentFile());
        // Cut_Video followed by 14 digits and .mp4.
        assertTrue(out.getName(), out.getName().matches("Cut_Video\\d{14}\\.mp4"));
        // The range spans 4000 - 1000 = 3000 ms, so the file should last 3 s within 0.3 s.
        assertEquals(3.0, TestMedia.duration(out), 0.3);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thumbsStayOnTheTimelineNeverCrossAndReportTheirDrag() {
        // A bare view outside any activity, so it is measured and laid out by hand.
        RangeSeekBarView bar = new RangeSeekBarView(app, null);
        List<String> calls = new ArrayList<>();
        bar.addOnRangeSeekBarListener(new RangeSeekListener() {
            public void onCreate(RangeSeekBarView v, int index, float value) { calls.add("create" + index + "=" + Math.round(value)); }
            public void onSeek(RangeSeekBarView v, int index, float value) { calls.add("seek" + index + "=" + Math.round(value)); }
            public void onSeekStart(RangeSeekBarView v, int index, float value) { calls.add("start" + index + "=" + Math.round(value)); }
            public void onSeekStop(RangeSeekBarView v, int index, float value) { calls.add("stop" + index + "=" + Math.round(value)); }
        });
        int w = bar.getThumbs().get(0).getThumbWidth();
        // A 100 px track plus two thumb widths, matching the offsets drag uses.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100 + 2 * w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 100 + 2 * w, bar.getMeasuredHeight());
        // Layout reports the two thumbs' starting values, 0 and 100, through onCreate.
        assertEquals("[create0=0, create1=100]", calls.toString());

        // the end thumb dragged far past the left end stops at the start thumb
        calls.clear();
        // The end thumb at 100 is hit at 100 + 1.5w; moving to 60 + 1.5w seeks it to 60, and -50
        // clamps it to 0, the start thumb's value.
        touch(bar, MotionEvent.ACTION_DOWN, 100 + 1.5f * w);
        touch(bar, MotionEvent.ACTION_MOVE, 60 + 1.5f * w);
        touch(bar, MotionEvent.ACTION_MOVE, -50);
        touch(bar, MotionEvent.ACTION_UP, -50);
        assertEquals("[start1=100, seek1=60, seek1=0, stop1=0]", calls.toString());

        // the start thumb cannot pass the end thumb; dragged right it pushes nothing and stays at 0
        calls.clear();
        // The start thumb at 0 is hit at 0.5w while the end thumb also sits at 0.
        touch(bar, MotionEvent.ACTION_DOWN, 0.5f * w);
        touch(bar, MotionEvent.ACTION_MOVE, 300);
        touch(bar, MotionEvent.ACTION_UP, 300);
        assertEquals("[start0=0, seek0=0, stop0=0]", calls.toString());

        // the end thumb cannot leave the timeline on the right
        bar.setThumbValue(1, 50);
        calls.clear();
        // With the end thumb set to 50 it is hit at 50 + 1.5w, and the move to 1000 clamps it at
        // 100, the track's end.
        touch(bar, MotionEvent.ACTION_DOWN, 50 + 1.5f * w);
        touch(bar, MotionEvent.ACTION_MOVE, 1000);
        touch(bar, MotionEvent.ACTION_UP, 1000);
        assertEquals("[start1=50, seek1=100, stop1=100]", calls.toString());

        // a touch off the thumbs is not taken
        calls.clear();
        // The start thumb is at 0 and the end at 100, so x = w + 50 lies between their touch
        // areas.
        touch(bar, MotionEvent.ACTION_DOWN, w + 50);
        touch(bar, MotionEvent.ACTION_UP, w + 50);
        assertEquals("[]", calls.toString());
    }

    @Test
    public void playbackKeepsToTheSelectionAndFailuresKeepTheScreen() {
        // Named gone.mp4 because the test deletes it before the cut.
        File clip = clip("gone.mp4");
        VideoTrimmerActivity trimmer = openTrimmer(clip);
        VideoView video = trimmer.findViewById(R.id.videoView);
        RangeSeekBarView bar = trimmer.findViewById(R.id.timeLineBar);
        // Selects 2000 to 4000 ms of the 6000 ms clip.
        drag(bar, 0, 2 / 6f);
        drag(bar, 1, 4 / 6f);
        int start = K4LVideoTrimmer.startTime;

        // playing on past the selection's end pauses and goes back to its start
        video.start();
        // 5500 ms lies past the selection's 4000 ms end.
        video.seekTo(5500);
        // Advances the looper 200 ms so main-looper work due in that time runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(video.isPlaying());
        assertEquals(start, video.getCurrentPosition());

        // a player error is told to the user
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Something went wrong .... ", ShadowToast.getTextOfLatestToast());

        // a cut that ffmpeg cannot make leaves the trimmer open and opens nothing
        assertTrue(clip.delete());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The clip is gone and the queue drained, so any start read below could only come from
        // this Done.
        trimmer.findViewById(R.id.txtDone).performClick();
        // Waits up to 30 s for the most recent dialog to close before checking that the screen
        // stayed open.
        TestMedia.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 30000);
        assertFalse(trimmer.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
