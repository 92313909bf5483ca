/*
 * Feeds data messages to the messaging service as intent extras and inspects the notification
 * manager afterwards. deliver clears all notifications, starts the service with the key/value
 * extras, waits for it to stop itself, and returns the single posted notification or null; shown
 * and target then read a notification's custom view and the intent behind its tap. The type test
 * runs the local config server for its whole body and stops it in finally, so a failed assertion
 * does not leave it running.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configserver.ConfigServer;

/** Push: a data message posts one notification by its type; an unknown type or no data, none. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * cancelAll in deliver keeps this manager's count to one delivery at a time.
     */
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a data message through the messaging stand-in; returns what it posted, or null. */
    private Notification deliver(String... data) {
        manager.cancelAll();
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).get();
        // Polls up to 20 s with the main looper running; deliver relies on the service stopping
        // itself once done.
        TestMedia.waitFor(() -> shadowOf(service).isStoppedBySelf(), 20000);
        // Zero or more than one posted notification both give null.
        return shadowOf(manager).size() == 1 ? shadowOf(manager).getAllNotifications().get(0) : null;
    }

    private Notification deliver(String type, int n) {
        // Gives each call its own title Title n, text Text n and a url ending in n, plus an icon
        // URL on the config host, so results can be told apart.
        return deliver("type", type, "title", "Title " + n, "text", "Text " + n, "icon", "http://config.example/logo.png", "url", "https://example.com/" + n);
    }

    private String shown(Notification notification, int titleId, int imageId) {
        // Inflates the notification's RemoteViews into a throwaway parent so the title and image
        // views can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertNotNull(((ImageView) view.findViewById(imageId)).getDrawable());
        return ((TextView) view.findViewById(titleId)).getText() + " -> " + target(notification);
    }

    private static String target(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Explicit intents report their short class name, which starts with a dot relative to the
        // package, as in .Activity.SplashActivity; link intents report their URI.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    @Test
    public void eachTypePostsOneNotificationWithItsTitle() {
        ConfigServer.start();
        try {
            Notification text = deliver("Text", 1);
            // The Text type is read from the standard title and text extras, not from a custom
            // view.
            assertEquals("Title 1 / Text 1 -> .Activity.SplashActivity", text.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + text.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> " + target(text));
            assertEquals("Title 2 -> .Activity.SplashActivity", shown(deliver("Banner Notification", 2), R.id.tv_title2, R.id.imageView2));
            assertEquals("Title 3 -> https://example.com/3", shown(deliver("App Promotion", 3), R.id.tv_title2, R.id.imageView2));
            assertEquals("Title 4 -> https://example.com/4", shown(deliver("Banner App Promotion", 4), R.id.tv_title, R.id.iv_image));
        } finally {
            ConfigServer.stop();
        }
    }

    @Test
    public void anUnknownTypeOrNoDataPostsNothing() {
        deliver("type", "Unknown", "title", "Title");
        assertEquals(0, shadowOf(manager).size());
        deliver();
        assertEquals(0, shadowOf(manager).size());
    }
}
