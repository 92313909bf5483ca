/*
 * Builds the settings screen once per test instance, clicks its rows and reads the started
 * activities and toasts. The first test checks the version label, the rate link, the share chooser
 * and back, then turns on activity checking to show the rate link toasting when nothing resolves
 * it. The second empties the more-apps list, lets the gift row fetch from the local config server,
 * then opens the more-apps screen with the intent the gift started and checks its single app view,
 * grid and store links, then the cases of one app, no apps and no network.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.MoreAppActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.SettingActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import configserver.ConfigServer;

/** Settings (version, rate, share, more apps, back) and the more-apps screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh settings
     * activity.
     */
    final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private Intent tap(View view) {
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if it is not
     * found under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void versionRateShareAndBack() {
        assertEquals("version 1.0", text(settings.getWindow().getDecorView(), R.id.txtVersion));
        assertEquals("market://details?id=" + app.getPackageName(), tap(settings.findViewById(R.id.lnrRate)).getDataString());
        Intent share = tap(settings.findViewById(R.id.lnrShare));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, whose text must carry the Play
        // Store page of this package.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertEquals(StartActivity.class.getName(), tap(settings.findViewById(R.id.imgBack)).getComponent().getClassName());

        // From here a start that no activity resolves does not happen; the market link is one such
        // start.
        shadowOf(app).checkActivities(true);
        assertNull(tap(settings.findViewById(R.id.lnrRate)));
        assertEquals("Unable to find this app...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftFetchesTheAppsAndMoreAppsOpensTheirStorePages() {
        // An empty list makes the gift fetch instead of opening the screen at once.
        MyApplication.moreAppList = new ArrayList<>();
        ConfigServer.start();
        try {
            settings.findViewById(R.id.lnrGift).performClick();
            // peek leaves the intent queued, so it can still be taken after the server stops.
            TestMedia.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        } finally {
            ConfigServer.stop();
        }
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(3, MyApplication.moreAppList.size());
        Activity more = Robolectric.buildActivity(MoreAppActivity.class, open).setup().get();
        View root = more.findViewById(R.id.lv_root);
        Set<String> names = new HashSet<>();
        names.add(text(root, R.id.tv_appname));
        // Accepts 4.1, 4.3 or 4.5 written with a dot or a comma, as the locale's decimal separator
        // decides.
        assertTrue(text(root, R.id.txtRating).matches("4[.,][135]"));
        assertTrue(tap(root).getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        GridView grid = more.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell through the adapter, so every item is checked whatever the grid has
            // laid out.
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(text(cell, R.id.tv_name));
            assertTrue(tap(cell).getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        }
        // lv_root and the grid together show three different names, matching the three fetched
        // apps.
        assertEquals(3, names.size());
        // Keeps only the first app; a fresh screen then has a grid whose adapter counts zero.
        MyApplication.moreAppList.subList(1, 3).clear();
        more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        assertEquals(0, ((GridView) more.findViewById(R.id.gridview)).getAdapter().getCount());

        // With a list the gift opens more apps at once; without one and offline it only toasts.
        assertEquals(MoreAppActivity.class.getName(), tap(settings.findViewById(R.id.lnrGift)).getComponent().getClassName());
        // Emptied before the offline tap so the gift takes its fetch path, which toasts when there
        // is no network.
        MyApplication.moreAppList = new ArrayList<>();
        // A reply with no apps leaves nothing to show: the screen closes.
        assertTrue(Robolectric.buildActivity(MoreAppActivity.class).setup().get().isFinishing());
        // A null active network makes the connectivity check see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(settings.findViewById(R.id.lnrGift)));
        assertEquals("Please Check Your Internet Connection....", ShadowToast.getTextOfLatestToast());
    }
}
