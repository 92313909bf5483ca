/*
 * Drives the home StartActivity under Robolectric by clicking its views and reading what each
 * click starts. The tap helper pairs a click with taking the next queued start, so each assertion
 * sees only what that one click launched, or null when nothing started. One test covers the tiles
 * with storage granted, one the permission request without it, and one the exit dialog's paths
 * over repeated back presses.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.StartActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The home screen: six tiles, settings, gift, and the exit dialog on back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * getNextStartedActivity consumes the queue, so each read removes the intent it returns.
     */
    final Application app = RuntimeEnvironment.getApplication();

    private Intent tap(View view) {
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreensWhenStorageIsGranted() {
        TestMedia.grantStorage();
        // A non-empty list makes the gift view open the more-apps screen at once instead of
        // fetching.
        MyApplication.moreAppList = new ArrayList<>(Arrays.asList(new moreAppModel("A", "u", "l", "d", "4")));
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] ids = {R.id.lnrJoin, R.id.lnrMerge, R.id.lnrCut, R.id.lnrCrop, R.id.lnrAddMusic, R.id.lnrMyVideo, R.id.imgSetting, R.id.llGift1};
        String[] opens = {"VideoSelectNew v_join", "VideoSelectNew v_merge", "VideoSelectNew v_cut", "VideoSelectNew v_crop",
                "VideoSelectNew v_add", "CreationNew null", "Setting null", "MoreApp null"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tap(home.findViewById(ids[i]));
            // The regex strips everything up to the last dot and a trailing Activity, and a
            // missing extra prints as null: .Activity.VideoSelectNewActivity with video_type
            // v_join gives VideoSelectNew v_join.
            assertEquals(opens[i], intent.getComponent().getShortClassName().replaceAll(".*\\.|Activity$", "")
                    + " " + intent.getStringExtra("video_type"));
        }
    }

    @Test
    public void withoutStorageATapAsksForPermissionsAndOpensNothing() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Drops the activities started during setup, so tap returns null only when the click
        // itself started nothing.
        shadowOf(app).clearNextStartedActivities();
        for (int id : new int[]{R.id.lnrJoin, R.id.lnrMerge, R.id.lnrCut, R.id.lnrCrop, R.id.lnrAddMusic, R.id.lnrMyVideo}) {
            // Each request makes a new request object, so an identity change proves this click
            // asked again, even for the same permissions.
            Object before = shadowOf(home).getLastRequestedPermission();
            assertNull(tap(home.findViewById(id)));
            assertTrue(before != shadowOf(home).getLastRequestedPermission());
            assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains("android.permission.CAMERA"));
        }
    }

    @Test
    public void backShowsTheExitDialog() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without finishing the screen, so another back press is needed
        // to show it again.
        tap(dialog.findViewById(R.id.txtCancel));
        assertFalse(dialog.isShowing() || home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        Intent install = tap(dialog.findViewById(R.id.install));
        assertTrue(install.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertEquals(install.getData(), tap(dialog.findViewById(R.id.lnr_ads)).getData());
        assertEquals("market://details?id=" + app.getPackageName(), tap(dialog.findViewById(R.id.txtRateUs)).getDataString());
        // Checked after the three store links were tapped, so the dialog is closed by the end of
        // that sequence.
        assertFalse(dialog.isShowing());

        home.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtExit));
        assertTrue(home.isFinishing());
    }
}
