/*
 * Opens the preview screen on a real one-second video written under external storage and checks
 * what its buttons start. open registers the clip's playback length before launch and passes the
 * isBack flag, which decides whether back finishes the screen or home starts the home screen. The
 * share test registers one matching share activity and then turns on activity checking, so a share
 * button whose intent nothing resolves starts nothing.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Preview: plays the made video, shares it to one app or any, back or home, gift. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open, which each test calls first.
     */
    VideoPreviewPlayActivity screen;

    private void open(boolean isBack) {
        // One second, 64x64, with an audio track.
        File video = TestMedia.makeVideo(new File(Environment.getExternalStorageDirectory(), "Video Joiner/Join_Video_1.mp4"), 1, 64, 64, true);
        TestMedia.registerMedia(video, 1000, 64, 64, 0);
        Intent intent = new Intent(app, VideoPreviewPlayActivity.class).putExtra("filepath", video.getAbsolutePath()).putExtra("isBack", isBack);
        screen = Robolectric.buildActivity(VideoPreviewPlayActivity.class, intent).setup().get();
    }

    private Intent tap(int id) {
        screen.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sharesToAnInstalledAppOrAnyAppAndBackFinishes() throws Exception {
        open(true);
        // Tapped before checking is on, so the chooser is recorded without needing a resolving
        // activity.
        assertEquals(Intent.ACTION_CHOOSER, tap(R.id.imgMore).getAction());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        shadowOf(app).checkActivities(true);
        Intent sent = tap(R.id.imgWhatsApp);
        assertEquals(Intent.ACTION_SEND + " com.whatsapp", sent.getAction() + " " + sent.getPackage());
        // The file provider maps the external storage root to external_files, and the space in the
        // folder name is encoded as %20.
        assertEquals("content://" + app.getPackageName() + ".fileprovider/external_files/Video%20Joiner/Join_Video_1.mp4",
                sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // No activity is registered for this button's target, so with checking on nothing starts
        // and a toast is shown instead.
        assertNull(tap(R.id.imgFb));
        assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
        tap(R.id.imgBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutIsBackHomeStartsHomeAndGiftOpensMoreApps() {
        open(false);
        assertEquals("StartActivity", tap(R.id.imgHome).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // With isBack false, home starts the home screen but leaves the preview open.
        assertFalse(screen.isFinishing());
        // A non-empty list lets the gift open the more-apps screen at once.
        MyApplication.moreAppList = new ArrayList<>(Arrays.asList(new moreAppModel("A", "u", "l", "d", "4")));
        assertEquals("MoreAppActivity", tap(R.id.rlGift).getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
