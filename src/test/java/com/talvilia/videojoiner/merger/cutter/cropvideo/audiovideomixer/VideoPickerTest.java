/*
 * Robolectric tests that drive the video picker screen, VideoSelectNewActivity, end to end with
 * real clips. Each test writes clips under external storage and adds matching rows to
 * MediaStoreRows, which setUp registers as the "media" content provider. It then opens the picker
 * with a "video_type" extra and waits for the grid or file list to fill. It taps rows by their
 * visible text and checks the static selectedVideoPaths list, the toasts and the intents started.
 * For join and merge, it also runs the progress screen and checks the file it writes.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.TestMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.JoinVideoProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoCommonProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The video picker's two tabs, Join, Merge, and the single-video modes, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {

    /**
     * Root for every test clip; the join and merge outputs are expected in its "Video Joiner"
     * folder.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        TestMedia.grantStorage();
        // VIDEOS is a static list read by the provider, so rows from an earlier test would
        // otherwise show up and break the exact row counts the tests wait for.
        MediaStoreRows.VIDEOS.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    /** A real clip, listed in MediaStore and known to the media player. */
    private File video(String path, double seconds, boolean withAudio) {
        // Clips are 160x120; withAudio decides whether there is a sound stream, which the join and
        // merge outcomes depend on.
        File file = TestMedia.makeVideo(new File(storage, path), seconds, 160, 120, withAudio);
        // Row columns are path, size in bytes, duration in ms and parent folder name; for example,
        // 1.5 seconds becomes 1500 and "Movies/a.mp4" gives folder "Movies".
        MediaStoreRows.VIDEOS.add(new Object[]{file.getAbsolutePath(), file.length(), (int) (seconds * 1000), file.getParentFile().getName()});
        // Registers the same duration and frame size with the media player, so what the player
        // reports matches the MediaStore row.
        TestMedia.registerMedia(file, (int) (seconds * 1000), 160, 120, 0);
        return file;
    }

    /**
     * setup() takes the screen through create, start and resume before it is returned, so its
     * lists begin loading at once.
     */
    private static VideoSelectNewActivity open(String type, String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSelectNewActivity.class).putExtra("video_type", type);
        // The index extra is only added when given; join and merge pass null, and the single-video
        // modes pass "1".
        if (index != null) {
            intent.putExtra("video_index", index);
        }
        return Robolectric.buildActivity(VideoSelectNewActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        // Looks up the RecyclerView inside the pager, which the tests use as the videos tab's
        // grid.
        return activity.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        // Runs pending main-thread work first, so adapter updates and reloads posted by the screen
        // are laid out before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Reads only attached children, so only rows currently laid out are counted, in on-screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View cell(RecyclerView list, int textId, String text) {
        // When the text is not shown, indexOf gives -1, getChildAt returns null and the click
        // throws, which fails the test.
        return list.getChildAt(texts(list, textId).indexOf(text));
    }

    private static Intent nextStarted() {
        // Takes the next recorded activity start off the queue, so each intent is seen once; null
        // means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs a progress screen until it opens the preview; returns the output file. */
    private static File runUntilPreview(Class<? extends Activity> screen, Intent intent) {
        // Receives the intent the picker started; waitFor polls for up to 60 seconds until the
        // screen starts another activity.
        Activity progress = Robolectric.buildActivity(screen, intent).setup().get();
        // One-slot array so the polling lambda can store the intent it found.
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = nextStarted()) != null, 60000);
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview[0].getComponent().getClassName());
        assertTrue(progress.isFinishing());
        String text = ((TextView) progress.findViewById(R.id.txt_progresswait)).getText().toString();
        // The last shown progress text must match, for example "In Progress Please Wait...100%".
        assertTrue(text, text.matches("In Progress Please Wait\\.\\.\\.\\d+%"));
        // The output path travels to the preview screen in the "filepath" extra.
        return new File(preview[0].getStringExtra("filepath"));
    }

    @Test
    public void videosTabShowsEveryVideoOnceGroupedByFolderAndTheStripAddsAndRemoves() {
        video("Movies/a.mp4", 1, false);
        File c = video("DCIM/c.mp4", 1, false);
        // Registered between the two Movies clips, yet the expected order a, b, c keeps the
        // folder's clips together.
        video("Movies/b.mp4", 1, false);
        VideoSelectNewActivity activity = open("v_join", null);
        RecyclerView grid = grid(activity);
        waitFor(() -> texts(grid, R.id.txtName).size() == 3, 10000);
        assertEquals(Arrays.asList("a", "b", "c"), texts(grid, R.id.txtName));

        View strip = activity.findViewById(R.id.layoutSelected);
        // The strip of selected videos stays hidden while nothing is selected.
        assertEquals(View.GONE, strip.getVisibility());
        cell(grid, R.id.txtName, "c").performClick();
        // A tap stores the absolute path in the static selection list shared with the rest of the
        // app.
        assertEquals(Collections.singletonList(c.getAbsolutePath()), VideoSelectNewActivity.selectedVideoPaths);
        assertEquals(View.VISIBLE, strip.getVisibility());
        RecyclerView selected = strip.findViewById(R.id.recyclerView);
        waitFor(() -> selected.getChildCount() == 1, 5000);
        // The delete icon in the strip both empties the selection and hides the strip again.
        selected.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        assertTrue(VideoSelectNewActivity.selectedVideoPaths.isEmpty());
        assertEquals(View.GONE, strip.getVisibility());

        // A video added to MediaStore (as after a join) reloads the grid: each video still once.
        video("DCIM/d.mp4", 1, false);
        // Tells observers of the external videos URI that it changed, which should make the picker
        // re-query.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        waitFor(() -> texts(grid, R.id.txtName).contains("d"), 10000);
        // After the reload, d comes last and no earlier video is listed twice.
        assertEquals(Arrays.asList("a", "b", "c", "d"), texts(grid, R.id.txtName));
    }

    @Test
    public void fileManagerListsFoldersAndMp4FilesWithBreadcrumbs() throws Exception {
        File clip = TestMedia.makeVideo(new File(storage, "Clips/x.mp4"), 1, 160, 120, false);
        TestMedia.makeVideo(new File(storage, "Clips/Sub/y.mp4"), 1, 160, 120, false);
        // A non-mp4 file and a dot-file, neither of which may appear in the listing checked below.
        assertTrue(new File(storage, "Clips/notes.txt").createNewFile());
        assertTrue(new File(storage, "Clips/.hidden.mp4").createNewFile());
        VideoSelectNewActivity activity = open("v_join", null);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is the file browser; selecting it must move the pager too.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView files = activity.findViewById(R.id.mlist);
        RecyclerView crumbs = activity.findViewById(R.id.ll_listview_top);
        waitFor(() -> texts(files, R.id.txt_name_folderr).contains("Clips"), 5000);
        // The breadcrumb row starts with a single "root" entry for the storage root.
        assertEquals(Collections.singletonList("root"), texts(crumbs, R.id.tv_top));
        cell(files, R.id.txt_name_folderr, "Clips").performClick();
        // Entering Clips shows its subfolder and its one mp4; notes.txt and .hidden.mp4 stay out.
        waitFor(() -> texts(files, R.id.txt_name_folderr).equals(Arrays.asList("Sub", "x.mp4")), 5000);
        assertEquals(Arrays.asList("root", "Clips"), texts(crumbs, R.id.tv_top));
        cell(files, R.id.txt_name_folderr, "Sub").performClick();
        waitFor(() -> texts(files, R.id.txt_name_folderr).equals(Collections.singletonList("y.mp4")), 5000);
        assertEquals(Arrays.asList("root", "Clips", "Sub"), texts(crumbs, R.id.tv_top));

        // Tapping an earlier breadcrumb goes back to that folder and drops the crumbs after it.
        cell(crumbs, R.id.tv_top, "Clips").performClick();
        waitFor(() -> texts(files, R.id.txt_name_folderr).equals(Arrays.asList("Sub", "x.mp4")), 5000);
        assertEquals(Arrays.asList("root", "Clips"), texts(crumbs, R.id.tv_top));
        cell(files, R.id.txt_name_folderr, "x.mp4").performClick();
        // Picking a file in the browser fills the same selection list and strip as the grid.
        assertEquals(Collections.singletonList(clip.getAbsolutePath()), VideoSelectNewActivity.selectedVideoPaths);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSelected).getVisibility());
    }

    @Test
    public void joinNeedsTwoVideosAndWritesThemOneAfterTheOther() {
        // 2 s and 3 s clips with sound, so the joined output should last about 5 s and keep audio.
        video("Movies/one.mp4", 2, true);
        video("Movies/two.mp4", 3, true);
        VideoSelectNewActivity activity = open("v_join", null);
        RecyclerView grid = grid(activity);
        waitFor(() -> texts(grid, R.id.txtName).size() == 2, 10000);
        cell(grid, R.id.txtName, "one").performClick();
        activity.findViewById(R.id.txtDone).performClick();
        // With one video the picker only shows this toast, and the assertNull below checks that no
        // screen was started.
        assertEquals("Select at least 2 videos...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        cell(grid, R.id.txtName, "two").performClick();
        activity.findViewById(R.id.txtDone).performClick();
        Intent join = nextStarted();
        assertEquals(JoinVideoProgressActivity.class.getName(), join.getComponent().getClassName());
        File out = runUntilPreview(JoinVideoProgressActivity.class, join);
        assertEquals(new File(storage, "Video Joiner"), out.getParentFile());
        // Output name is "Join_Video" followed by 14 digits and ".mp4".
        assertTrue(out.getName(), out.getName().matches("Join_Video\\d{14}\\.mp4"));
        // 2 + 3 = 5 seconds, with 0.3 s tolerance for encoding.
        assertEquals(5.0, TestMedia.duration(out), 0.3);
        assertTrue(TestMedia.hasStream(out, "audio"));
    }

    @Test
    public void mergeNeedsExactlyTwoVideosAndCutsToTheShorter() {
        video("Movies/long.mp4", 3, true);
        video("Movies/short.mp4", 2, true);
        video("Movies/third.mp4", 1, true);
        VideoSelectNewActivity activity = open("v_merge", null);
        RecyclerView grid = grid(activity);
        waitFor(() -> texts(grid, R.id.txtName).size() == 3, 10000);
        View done = activity.findViewById(R.id.txtDone);
        cell(grid, R.id.txtName, "long").performClick();
        done.performClick();
        assertEquals("Select at least 2 videos...", ShadowToast.getTextOfLatestToast());
        cell(grid, R.id.txtName, "short").performClick();
        cell(grid, R.id.txtName, "third").performClick();
        done.performClick();
        // Three selected is refused as well, so merge accepts exactly two.
        assertEquals("Select only 2 videos...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        RecyclerView selected = activity.findViewById(R.id.layoutSelected).findViewById(R.id.recyclerView);
        waitFor(() -> selected.getChildCount() == 3, 5000);
        // Index 2 in the strip is the third tap, "third", leaving long and short selected.
        selected.getChildAt(2).findViewById(R.id.imageDelete).performClick();
        done.performClick();
        Intent merge = nextStarted();
        assertEquals(VideoCommonProgressActivity.class.getName(), merge.getComponent().getClassName());
        File out = runUntilPreview(VideoCommonProgressActivity.class, merge);
        assertEquals(new File(storage, "Video Joiner"), out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("Merge_Video\\d{14}\\.mp4"));
        // The merge writes a 500x500 frame whatever the 160x120 inputs are.
        assertTrue(Arrays.equals(new int[]{500, 500}, TestMedia.videoSize(out)));
        // Long is 3 s and short is 2 s, so the merge ends with the shorter clip.
        assertEquals(2.0, TestMedia.duration(out), 0.3);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joinAndMergeEndWithAMessageWhenAVideoCannotBeUsed() throws Exception {
        video("Movies/quiet1.mp4", 1, false);
        video("Movies/quiet2.mp4", 1, false);
        video("Movies/sound.mp4", 1, true);
        File broken = new File(storage, "Movies/broken.mp4");
        // Bytes that no media tool can read as a video.
        Files.write(broken.toPath(), "not a video".getBytes());
        // Listed with a 1000 ms duration in Movies so it appears as the fourth grid row despite
        // its content.
        MediaStoreRows.VIDEOS.add(new Object[]{broken.getAbsolutePath(), broken.length(), 1000, "Movies"});
        // a join with a video whose length can't be read; a join and a merge of videos without sound
        Object[][] runs = {{"v_join", "broken", "sound", JoinVideoProgressActivity.class},
                {"v_join", "quiet1", "quiet2", JoinVideoProgressActivity.class}, {"v_merge", "quiet1", "quiet2", VideoCommonProgressActivity.class}};
        for (Object[] run : runs) {
            // Clears toasts so each run's message is checked on its own.
            ShadowToast.reset();
            VideoSelectNewActivity activity = open((String) run[0], null);
            RecyclerView grid = grid(activity);
            waitFor(() -> texts(grid, R.id.txtName).size() == 4, 10000);
            cell(grid, R.id.txtName, (String) run[1]).performClick();
            cell(grid, R.id.txtName, (String) run[2]).performClick();
            activity.findViewById(R.id.txtDone).performClick();
            // The intent the picker just started is handed to the progress screen named by the
            // run.
            Activity progress = Robolectric.buildActivity((Class<Activity>) run[3], nextStarted()).setup().get();
            // Success is not awaited; the screen must finish by itself after the failure.
            waitFor(progress::isFinishing, 60000);
            assertEquals("Unable to process video. Please try again", ShadowToast.getTextOfLatestToast());
            // A failed run opens no preview.
            assertNull(nextStarted());
        }
    }

    @Test
    public void cropCutAndAddOpenTheirScreenWithTheTappedVideo() {
        File clip = video("Movies/clip.mp4", 1, false);
        Object[][] modes = {{"v_crop", VideoCrop2Activity.class}, {"v_cut", VideoTrimmerActivity.class}, {"v_add", TrimActivity.class}};
        for (Object[] mode : modes) {
            // Index "1" is passed in so the tests can check it is forwarded to the next screen.
            VideoSelectNewActivity activity = open((String) mode[0], "1");
            RecyclerView grid = grid(activity);
            waitFor(() -> grid.getChildCount() == 1, 10000);
            // In these modes a single tap opens the next screen directly, without the selection
            // strip.
            grid.getChildAt(0).performClick();
            Intent fromGrid = nextStarted();

            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
            RecyclerView files = activity.findViewById(R.id.mlist);
            waitFor(() -> texts(files, R.id.txt_name_folderr).contains("Movies"), 5000);
            cell(files, R.id.txt_name_folderr, "Movies").performClick();
            waitFor(() -> texts(files, R.id.txt_name_folderr).contains("clip.mp4"), 5000);
            cell(files, R.id.txt_name_folderr, "clip.mp4").performClick();
            Intent fromFiles = nextStarted();

            // Grid and file browser must produce the same intent for the same clip.
            for (Intent intent : new Intent[]{fromGrid, fromFiles}) {
                assertEquals(((Class<?>) mode[1]).getName(), intent.getComponent().getClassName());
                assertEquals(clip.getAbsolutePath(), intent.getStringExtra("VideoPath"));
                // Crop gets the mode as "userSelectedType"; cut and add get "video_type" and
                // "video_index" back unchanged.
                if (mode[0].equals("v_crop")) {
                    assertEquals("v_crop", intent.getStringExtra("userSelectedType"));
                } else {
                    assertEquals(mode[0], intent.getStringExtra("video_type"));
                    assertEquals("1", intent.getStringExtra("video_index"));
                }
            }
            // Opening a screen this way leaves nothing in the shared selection list.
            assertTrue(VideoSelectNewActivity.selectedVideoPaths.isEmpty());
        }
    }
}
