/*
 * Runs the Add Music flow under Robolectric. setUp fills the MediaStore provider rows and makes
 * the shadow media player report the real length of files the run writes. The helpers open
 * TrimActivity through the video picker and open the audio picker. They also tap a track and hand
 * the result back, and they drag slice-bar thumbs with touch events. Robolectric only records
 * started activities, so each test builds the next screen from the intent it finds. The tests
 * cover thumb limits, the audio list and its filter, the toast when no music is picked, a failed
 * export and a finished export.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom.VideoSliceSeekBar2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Add Music: TrimActivity with its slice bars, the audio picker, AudioProgressActivity and VideoExporter. */
@RunWith(RobolectricTestRunner.class)
public class AddMusicTest {

    /**
     * Robolectric's external storage root. The test media, the temp folders and the app's output
     * folder all live under it.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        TestMedia.grantStorage();
        // The row lists are static, so they are cleared here or rows from an earlier test would
        // show up again.
        MediaStoreRows.VIDEOS.clear();
        MediaStoreRows.AUDIOS.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // The host's media player reads the length of each file the run writes (ffprobe).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Only files in these two temp folders get a length; any other source falls through to
            // null below.
            for (File dir : new File[]{new File(storage, ".Video Joiner Temp/.Video"), new File(storage, ".Video Joiner Temp/.Temp_audio")}) {
                // A folder that has not been created yet is skipped, because listFiles would give
                // null for it.
                for (File file : dir.exists() ? dir.listFiles() : new File[0]) {
                    // Both sides go through DataSource so that a file path and its file URI
                    // compare equal.
                    if (source.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)))) {
                        return new ShadowMediaPlayer.MediaInfo(ms(file), 0);
                    }
                }
            }
            return null;
        });
    }

    private static int ms(File file) {
        // Seconds to rounded milliseconds: 2.0 s gives 2000, and 1.9996 s also gives 2000.
        return (int) Math.round(TestMedia.duration(file) * 1000);
    }

    private File video(String path, double seconds) {
        File file = TestMedia.makeVideo(new File(storage, path), seconds, 160, 120, false);
        // Video row: absolute path, size in bytes, length in ms, then the parent folder name.
        MediaStoreRows.VIDEOS.add(new Object[]{file.getAbsolutePath(), file.length(), ms(file), file.getParentFile().getName()});
        TestMedia.registerMedia(file, ms(file), 160, 120, 0);
        return file;
    }

    private File track(String name, double seconds, String artist) {
        File file = TestMedia.makeTone(new File(storage, "Music/" + name), seconds);
        // Audio row: display name, path, size, length in ms and artist. A null artist shows as
        // "Unknown Artist" in the picker.
        MediaStoreRows.AUDIOS.add(new Object[]{name, file.getAbsolutePath(), file.length(), ms(file), artist});
        TestMedia.registerMedia(file, ms(file), 0, 0, 0);
        return file;
    }

    /** The next activity started for the given screen; other starts before it are passed over. */
    private static Intent nextStarted(Class<?> screen) {
        Intent intent;
        // Intents for other screens are read and dropped. When none are left the result is null,
        // which the tests use to assert that nothing was started.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    /** TrimActivity as the picker in "v_add" mode opens it for the tapped video; the host prepares the video. */
    private static TrimActivity openTrim(File video) throws Exception {
        VideoSelectNewActivity picker = Robolectric.buildActivity(VideoSelectNewActivity.class,
                new Intent().putExtra("video_type", "v_add").putExtra("video_index", "1")).setup().get();
        RecyclerView grid = picker.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // The grid loads asynchronously, so the test waits for its one video before tapping it.
        waitFor(() -> grid.getChildCount() == 1, 10000);
        grid.getChildAt(0).performClick();
        TrimActivity trim = Robolectric.buildActivity(TrimActivity.class, nextStarted(TrimActivity.class)).setup().get();
        // A prepared MediaPlayer is handed to the VideoView's prepared listener, as the platform
        // would once the file is ready. TrimActivity's setup after preparing then runs.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getAbsolutePath());
        player.prepare();
        shadowOf((VideoView) trim.findViewById(R.id.videoView1)).getOnPreparedListener().onPrepared(player);
        // Runs the main-thread work that the prepared callback posted.
        shadowOf(Looper.getMainLooper()).idle();
        return trim;
    }

    /** The audio picker as "select audio" opens it, with its list loaded from MediaStore. */
    private static ActivityController<AudioSelectActivity> openAudioPicker(TrimActivity trim, int rows) {
        trim.findViewById(R.id.lySelectAudio).performClick();
        // Peeks rather than takes, so pick can later take this same request and pass it to
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(trim).peekNextStartedActivityForResult();
        assertEquals(AudioSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<AudioSelectActivity> picker = Robolectric.buildActivity(AudioSelectActivity.class, request.intent).setup();
        // Waits until the list shows exactly the expected number of rows.
        waitFor(() -> names(picker.get()).size() == rows, 10000);
        return picker;
    }

    /** Taps a row of the audio picker and hands its result back to TrimActivity, as Android does. */
    private static void pick(TrimActivity trim, AudioSelectActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The row to tap is found by its shown name. Only rows that are laid out can be tapped.
        list.getChildAt(names(picker).indexOf(name)).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to TrimActivity against the original request,
        // as the platform does when the picker finishes.
        shadowOf(trim).receiveResult(shadowOf(trim).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Idles first so that pending adapter changes are laid out before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a thumb of a slice bar from one value to another (ms), through touch events. */
    private static void drag(View bar, int max, float fromMs, float toMs) {
        float radius = bar.getResources().getDimension(R.dimen.slice_thumb_radius);
        // The thumb centre runs from radius to width minus radius. For example, a 500 px bar with
        // a 20 px radius gives a span of 460, and 1200 of 4000 ms maps to x = 20 + 138 = 158.
        float span = bar.getWidth() - 2 * radius;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // step[1] picks the point: 0 means the press at fromMs, and 1 means the move and
            // release at toMs.
            float x = radius + span * (step[1] == 0 ? fromMs : toMs) / max;
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], x, y, 0));
        }
    }

    @Test
    public void addMusicWritesTheVideoSliceWithTheMusicAndOpensThePreview() throws Exception {
        File clip = video("Movies/clip.mp4", 4);
        File tone = track("tone.mp3", 2, "Tester");
        TrimActivity trim = openTrim(clip);
        VideoSliceSeekBar2 bar = trim.findViewById(R.id.seek_bar);
        // The left thumb goes to 1.2 s and the right thumb from the 4 s end to 3.5 s. The labels
        // show whole seconds, 00:01 and 00:03.
        drag(bar, 4000, 0, 1200);
        drag(bar, 4000, 4000, 3500);
        assertEquals("00:01", text(trim, R.id.left_pointer));
        assertEquals("00:03", text(trim, R.id.right_pointer));
        // The chosen slice in seconds; the written file must match it to within half a second.
        double slice = (bar.getRightProgress() - bar.getLeftProgress()) / 1000.0;

        pick(trim, openAudioPicker(trim, 1).get(), "tone.mp3");
        assertEquals("tone", text(trim, R.id.tv_text_musicname));
        assertEquals(View.VISIBLE, trim.findViewById(R.id.ll_music_add).getVisibility());
        // The music's end label shows the 2 s length of the picked track.
        assertEquals("00:02", text(trim, R.id.right_pointer_music));

        trim.findViewById(R.id.txtDone).performClick();
        Intent done = nextStarted(AudioProgressActivity.class);
        assertEquals(tone.getAbsolutePath(), done.getStringExtra("Audio_Path"));
        AudioProgressActivity progress = Robolectric.buildActivity(AudioProgressActivity.class, done).setup().get();
        Intent[] preview = new Intent[1];
        // The intent is kept in an array so the lambda can write it. Export may take up to 60 s.
        waitFor(() -> (preview[0] = nextStarted(VideoPreviewPlayActivity.class)) != null, 60000);
        File out = new File(preview[0].getStringExtra("filepath"));
        assertEquals(new File(storage, "Video Joiner"), out.getParentFile());
        // The name is Add_Music followed by 14 digits.
        assertTrue(out.getName(), out.getName().matches("Add_Music\\d{14}\\.mp4"));
        assertTrue(TestMedia.hasStream(out, "video"));
        assertTrue(TestMedia.hasStream(out, "audio"));
        assertEquals(slice, TestMedia.duration(out), 0.5);
        assertTrue(progress.isFinishing());
        assertTrue(trim.isFinishing());
        // The video picker, the trim screen and the progress screen all end once the preview
        // opens.
        assertTrue(VideoSelectNewActivity.currentActivity.isFinishing());
    }

    @Test
    public void audioPickerListsFiltersAndReturnsTheTappedTrack() throws Exception {
        File clip = video("Movies/clip.mp4", 2);
        track("Blue Sky.mp3", 1, null);
        File rainbow = track("Rainbow.mp3", 1, "Iris");
        TrimActivity trim = openTrim(clip);
        ActivityController<AudioSelectActivity> screen = openAudioPicker(trim, 2);
        // A track added to MediaStore reloads the list, and a rotation hands the loaded rows to the
        // new screen: each track shows once.
        track("Ocean.mp3", 1, "Wave");
        // Tells the picker's observer that MediaStore audio changed, so it reloads the list.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        waitFor(() -> names(screen.get()).contains("Ocean.mp3"), 10000);
        assertEquals(Arrays.asList("Blue Sky.mp3", "Rainbow.mp3", "Ocean.mp3"), names(screen.get()));
        // recreate stands in for a rotation; the new screen must show each track once and in the
        // same order.
        AudioSelectActivity picker = screen.recreate().get();
        assertEquals(Arrays.asList("Blue Sky.mp3", "Rainbow.mp3", "Ocean.mp3"), names(picker));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertEquals("Unknown Artist", ((TextView) list.getChildAt(0).findViewById(R.id.txtArtist)).getText().toString());
        // Rainbow's 1 s length shows as 00:01.
        assertEquals("00:01", ((TextView) list.getChildAt(1).findViewById(R.id.txtDuration)).getText().toString());

        ((EditText) picker.findViewById(R.id.edtSearch)).setText("b");
        // The filter "b" keeps Blue Sky and Rainbow but not Ocean, so the match ignores case and
        // may fall anywhere in the name.
        assertEquals(Arrays.asList("Blue Sky.mp3", "Rainbow.mp3"), names(picker));
        // Cancel clears the filter and brings back the full list.
        picker.findViewById(R.id.imgCancel).performClick();
        assertEquals(Arrays.asList("Blue Sky.mp3", "Rainbow.mp3", "Ocean.mp3"), names(picker));
        ((EditText) picker.findViewById(R.id.edtSearch)).setText("rain");

        // The "rain" filter is still set, so Rainbow is the only row shown when it is tapped.
        pick(trim, picker, "Rainbow.mp3");
        assertEquals(rainbow.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("AudioPath"));
        assertEquals("Rainbow", text(trim, R.id.tv_text_musicname));
        // Once a track is picked, the select-audio button is hidden.
        assertEquals(View.GONE, trim.findViewById(R.id.lySelectAudio).getVisibility());
    }

    @Test
    public void aTapPlaysTheVideoARotationKeepsItAndATrackThePlayerCannotOpenIsStillPicked() throws Exception {
        File clip = video("Movies/clip.mp4", 2);
        File noise = new File(storage, "Music/noise.mp3");
        noise.getParentFile().mkdirs();
        java.nio.file.Files.write(noise.toPath(), "not audio".getBytes());
        // The row claims a 1000 ms length for a file that is not audio, so only the player fails
        // to open it.
        MediaStoreRows.AUDIOS.add(new Object[]{"noise.mp3", noise.getAbsolutePath(), noise.length(), 1000, "Tester"});
        TrimActivity trim = openTrim(clip);
        VideoView videoView = trim.findViewById(R.id.videoView1);
        long now = SystemClock.uptimeMillis();
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // A tap on the video starts playback.
        assertTrue(videoView.isPlaying());

        pick(trim, openAudioPicker(trim, 1).get(), "noise.mp3");
        // The pick is taken even though the file does not play, and the name shows without its
        // extension.
        assertEquals("noise", text(trim, R.id.tv_text_musicname));

        // The rebuilt screen must load the same clip from its intent.
        TrimActivity rotated = Robolectric.buildActivity(TrimActivity.class, trim.getIntent()).setup().recreate().get();
        assertEquals(clip.getAbsolutePath(), shadowOf((VideoView) rotated.findViewById(R.id.videoView1)).getVideoPath());
    }

    @Test
    public void aFailedStageEndsTheProgressScreenWithAMessage() throws Exception {
        File clip = video("Movies/clip.mp4", 2);
        File tone = track("tone.mp3", 1, "Tester");
        TrimActivity trim = openTrim(clip);
        pick(trim, openAudioPicker(trim, 1).get(), "tone.mp3");
        trim.findViewById(R.id.txtDone).performClick();
        // The music is gone by the time its slice is cut.
        assertTrue(tone.delete());
        // The progress screen starts only after the music file is deleted, so cutting the music
        // fails.
        AudioProgressActivity progress = Robolectric.buildActivity(AudioProgressActivity.class, nextStarted(AudioProgressActivity.class)).setup().get();
        // The progress screen ends itself on failure; the test waits up to 60 s.
        waitFor(progress::isFinishing, 60000);
        assertEquals("Unable to process video. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(VideoPreviewPlayActivity.class));
    }

    @Test
    public void doneWithoutMusicToastsAndStays() throws Exception {
        File clip = video("Movies/clip.mp4", 2);
        track("tone.mp3", 1, "Tester");
        // A pick made on an earlier screen is not carried into a new one.
        TrimActivity earlier = openTrim(clip);
        pick(earlier, openAudioPicker(earlier, 1).get(), "tone.mp3");
        // The pick belongs to this finished screen only; the new screen below must start with no
        // music.
        earlier.finish();

        TrimActivity trim = openTrim(clip);
        trim.findViewById(R.id.txtDone).performClick();
        assertEquals("Please upload Audio", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(AudioProgressActivity.class));
        // The screen stays open so the user can still pick music.
        assertTrue(!trim.isFinishing());
    }

    @Test
    public void sliceThumbsStayInsideTheBarAndInOrder() throws Exception {
        TrimActivity trim = openTrim(video("Movies/clip.mp4", 4));
        VideoSliceSeekBar2 bar = trim.findViewById(R.id.seek_bar);
        VideoView videoView = trim.findViewById(R.id.videoView1);
        drag(bar, 4000, 0, 2000);
        // 30 ms slack covers the rounding from touch pixels to milliseconds.
        assertEquals(2000, bar.getLeftProgress(), 30);
        // Moving the left thumb seeks the video to the new start.
        assertEquals(bar.getLeftProgress(), videoView.getCurrentPosition());
        // A drag past the end stops the left thumb at the 4000 ms end.
        drag(bar, 4000, 2000, 5000);
        assertEquals(4000, bar.getLeftProgress());
        // Both thumbs are now at 4000, and a drag from just past them toward 1000 must leave the
        // right value at 4000, so the thumbs keep their order.
        drag(bar, 4000, 4050, 1000);
        assertEquals(4000, bar.getRightProgress());
        // A drag below zero stops the left thumb at 0.
        drag(bar, 4000, 3950, -1000);
        assertEquals(0, bar.getLeftProgress());
        assertEquals("00:00", text(trim, R.id.left_pointer));
        assertEquals("00:04", text(trim, R.id.right_pointer));
    }
}
