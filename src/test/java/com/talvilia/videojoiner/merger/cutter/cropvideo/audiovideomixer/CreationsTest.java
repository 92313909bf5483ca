/*
 * Checks the My creations screen. With an empty app folder it shows the no-video text. After two
 * videos are written to the folder, it lists both with the newer one first and a type label taken
 * from each file name. A tap on the first row starts the preview with that file's path and isBack
 * set to true.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.CreationNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** My creations: the app folder's videos, newest first, typed by name; a tap opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFolderNewestFirstAndOpensThePreview() {
        TestMedia.grantStorage();
        // Built before the app folder holds any video.
        CreationNewActivity empty = Robolectric.buildActivity(CreationNewActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoVideo).getVisibility());

        File dir = new File(Environment.getExternalStorageDirectory(), "Video Joiner");
        // The join video gets an old modified time, so the crop video written next is the newer
        // one.
        TestMedia.makeVideo(new File(dir, "Join_Video_1.mp4"), 1, 64, 64, false).setLastModified(1_600_000_000_000L);
        File crop = TestMedia.makeVideo(new File(dir, "Crop_Video_2.mp4"), 1, 64, 64, false);
        CreationNewActivity screen = Robolectric.buildActivity(CreationNewActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.txtNoVideo).getVisibility());
        RecyclerView.LayoutManager list = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getLayoutManager();
        assertEquals(2, list.getItemCount());
        // For Crop_Video_2.mp4, the name cell shows the part after the type, _2.mp4, and the type
        // cell shows Crop Video.
        assertEquals("_2.mp4 Crop Video", text(list.findViewByPosition(0), R.id.txtName) + " " + text(list.findViewByPosition(0), R.id.txtVideo));
        assertEquals("Join Video", text(list.findViewByPosition(1), R.id.txtVideo));

        // The tap goes to the row's lyMain view.
        list.findViewByPosition(0).findViewById(R.id.lyMain).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("isBack", false));
        assertEquals(crop.getAbsolutePath(), preview.getStringExtra("filepath"));
    }
}
