/*
 * Launches the splash screen with the package's launcher intent and checks how it fills the
 * more-apps list, either fetched from the local config server and cached, or parsed from a cached
 * reply, before it starts the home screen. assertHomeInFront advances the main looper's clock,
 * expects the home start and the splash finishing, and sets up the home screen from that intent.
 * reset grants storage and empties the list before each test so counts start from zero.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.SplashActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import configserver.ConfigServer;

/** Launcher intent -> SplashActivity: config fetch or cached config, then StartActivity in front. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        TestMedia.grantStorage();
        MyApplication.moreAppList = new ArrayList<>();
    }

    private SplashActivity launch() {
        // Passes the launcher intent the package manager resolves for this package, as a launcher
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private void assertHomeInFront(SplashActivity splash, long waitMs) {
        // Moves the main looper's clock ahead by waitMs, running delayed posts that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Setting up home from the very intent checks that it starts from what the splash sent.
        Robolectric.buildActivity(StartActivity.class, next).setup();
    }

    @Test
    public void launcherFetchesConfigCachesItAndOpensHome() {
        ConfigServer.start();
        try {
            SplashActivity splash = launch();
            assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());
            // Waits up to 20 s for the fetch to fill three apps.
            TestMedia.waitFor(() -> MyApplication.moreAppList.size() == 3, 20000);
            assertEquals("https://play.google.com/store/apps/details?id=com.example.photocollage", MyApplication.moreAppList.get(0).getUrl());
            assertTrue(MyApplication.getMoreAppResponse(app).contains("Audio Cutter"));
            // The saved timestamp has to come from this run, within the last minute.
            assertTrue(System.currentTimeMillis() - MyApplication.getSavedResponseTime(app) < 60000);
            assertHomeInFront(splash, 300);
        } finally {
            ConfigServer.stop();
        }
    }

    @Test
    public void serverDownOrFreshCacheParsesTheCachedReply() {
        // The config server is not started in this test, so this cached reply is the only source
        // of apps.
        MyApplication.saveMoreAppResponse(app, "{\"flag\":\"true\",\"data\":{\"moreapp\":[{\"name\":\"A\","
                + "\"package_name\":\"a.b\",\"logo\":\"l\",\"description\":\"d\",\"rating\":\"4\"}]}}");
        SplashActivity splash = launch();
        TestMedia.waitFor(() -> MyApplication.moreAppList.size() == 1, 20000);
        assertHomeInFront(splash, 300);

        // A fresh cache is parsed at once, without a fetch, and home opens after 3 s.
        MyApplication.moreAppList = new ArrayList<>();
        // Marking the reply saved now makes it fresh; the list was emptied just before, so get(0)
        // reads this launch's parse.
        MyApplication.markMoreAppResponseSaved(app);
        splash = launch();
        assertEquals("A", MyApplication.moreAppList.get(0).getName());
        // 2000 ms opens nothing and a further 1000 ms opens home, so the delay lies between 2000
        // and 3000 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertHomeInFront(splash, 1000);
    }
}
