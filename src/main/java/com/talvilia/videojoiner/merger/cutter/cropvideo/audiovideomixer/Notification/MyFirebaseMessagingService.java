/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived passes each
 * message that has a data map to showNotificationByType, which picks one of four builders by the
 * "type" key; a type matching none of them posts nothing. Three builders download the "icon" image
 * through downloadBitmap and place it in custom RemoteViews layouts. The two promotion builders
 * open the "url" key when tapped, while the text and banner builders open SplashActivity. Every
 * builder uses the app name string as channel id, creates that channel on Oreo and later, and
 * posts under a random id so new notifications normally stack rather than replace each other.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.SplashActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    /**
     * Reads the "icon", "title", "text" and "url" data keys; both views show the same title, text
     * and image, with the expanded view using notification_small and the collapsed one using
     * notification_logo.
     */
    private void showAppPromotionNotification(RemoteMessage remoteMessage) {

        // The download blocks until it finishes, and a failed or undecodable download gives a null
        // bitmap to both image views.
        Bitmap iconBitmap = downloadBitmap(remoteMessage.getData().get("icon"));


        String channelId = getString(R.string.app_name);

        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.notification_small);
        expandedView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        expandedView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));

        expandedView.setImageViewBitmap(R.id.imageView2, iconBitmap);

        RemoteViews collapsedView = new RemoteViews(this.getPackageName(), R.layout.notification_logo);
        collapsedView.setImageViewBitmap(R.id.imageView2, iconBitmap);
        collapsedView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        collapsedView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));

        // An ACTION_VIEW intent with only a data URI lets the system pick a handling app, for
        // example a browser for an http link.
        Intent resultIntent = new Intent(Intent.ACTION_VIEW);
        resultIntent.setData(Uri.parse(remoteMessage.getData().get("url")));
        // Every path uses request code 0; the system reuses one PendingIntent for intents equal in
        // action, data and component, and FLAG_UPDATE_CURRENT refreshes that shared one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // DecoratedCustomViewStyle keeps the system header and icon around the custom layouts.
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomBigContentView(expandedView);
        notificationBuilder.setCustomContentView(collapsedView);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel id that already exists leaves its existing importance unchanged,
            // so repeating this for every message keeps the first settings.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // A random int gives each post its own id in nearly all cases; an equal id would replace
        // the earlier notification.
        mNotificationManager.notify(new Random().nextInt(), notification);
    }
    /**
     * Fetches the URL and decodes the body into a Bitmap, returning null when an IOException
     * occurs or when BitmapFactory cannot decode the data.
     */
    public static Bitmap downloadBitmap(final String imageUrl) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            // The connection is opened before the stream is read, so connect-time failures also
            // land in the IOException handler.
            connection.connect();
            // The stream is closed and the connection let go, on errors too.
            try (InputStream input = connection.getInputStream()) {
                // decodeStream itself returns null for data that is not a supported image.
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // The trace is printed and null returned, so callers still build a notification, only
            // without the image.
            e.printStackTrace();
            return null;
        }

    }
    /**
     * Uses notification_large for both views: the expanded view shows only the image, the
     * collapsed view shows the image and title, and the "text" key is not read.
     */
    private void showBannerPromotionNotification(RemoteMessage remoteMessage) {

        Bitmap iconBitmap = downloadBitmap(remoteMessage.getData().get("icon"));


        String appName = getString(R.string.app_name);
        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.notification_large);
        // GONE removes the title from the layout entirely, leaving the space to the image.
        expandedView.setViewVisibility(R.id.tv_title, View.GONE);
        expandedView.setImageViewBitmap(R.id.iv_image,iconBitmap);

        RemoteViews collapsedView = new RemoteViews(this.getPackageName(), R.layout.notification_large);
        collapsedView.setImageViewBitmap(R.id.iv_image,iconBitmap);
        collapsedView.setTextViewText(R.id.tv_title, remoteMessage.getData().get("title"));

        Intent resultIntent = new Intent(Intent.ACTION_VIEW);
        resultIntent.setData(Uri.parse(remoteMessage.getData().get("url")));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new  NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setStyle(new  NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomContentView(collapsedView);
        notificationBuilder.setCustomBigContentView(expandedView);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(appName, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(new Random().nextInt(), notification);
    }

    /**
     * The annotation only silences the lint check; this method performs no permission check
     * itself.
     */
    @SuppressLint("MissingPermission")
    private void showNotificationByType(RemoteMessage remoteMessage) {
        // Comparisons ignore case, so "text" and "TEXT" both select the text builder.
        String type = remoteMessage.getData().get("type");

        if (type.equalsIgnoreCase("Banner App Promotion")) {
            showBannerPromotionNotification(remoteMessage);
        }
        else if (type.equalsIgnoreCase("App Promotion")) {
            showAppPromotionNotification(remoteMessage);
        }

        else if (type.equalsIgnoreCase("Text")) {
            showTextNotification(remoteMessage);
        } else if (type.equalsIgnoreCase("Banner Notification")) {
            showBannerNotification(remoteMessage);
        }
    }


    /**
     * Uses the standard layout with no image download, the "title" and "text" keys, the default
     * notification sound, and a tap that opens SplashActivity.
     */
    private void showTextNotification(RemoteMessage remoteMessage) {

        Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
        // Flags 0 means an existing equal PendingIntent under request code 0 is reused as it is,
        // not updated.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);
        String appName = getString(R.string.app_name);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // PRIORITY_MAX affects only devices before Oreo; on later ones the channel's
        // IMPORTANCE_DEFAULT decides how the notification is shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, appName)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("text"))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(soundUri)
                .setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must run before notify, because on Oreo and later a notification posted to a
            // channel that does not exist is not shown.
            NotificationChannel notificationChannel = new NotificationChannel(appName, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
    }

    /**
     * Builds the same two views as the app promotion path, but a tap opens SplashActivity and the
     * "url" key is ignored.
     */
    private void showBannerNotification(RemoteMessage remoteMessage) {


        Bitmap iconBitmap = downloadBitmap(remoteMessage.getData().get("icon"));
        String channelId = getString(R.string.app_name);
        RemoteViews expandedView = new RemoteViews(this.getPackageName(), R.layout.notification_small);
        expandedView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        expandedView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));

        expandedView.setImageViewBitmap(R.id.imageView2, iconBitmap);

        RemoteViews collapsedView = new RemoteViews(this.getPackageName(), R.layout.notification_logo);
        collapsedView.setImageViewBitmap(R.id.imageView2, iconBitmap);
        collapsedView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        collapsedView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));
        // This intent equals the one from the text path, so both paths share one PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes here.
        Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomBigContentView(expandedView);
        notificationBuilder.setCustomContentView(collapsedView);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(new Random().nextInt(), notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("onMessageReceived", "true");

        // Messages with an empty data map are ignored here, so a message carrying only a
        // notification payload shows nothing from this code.
        if (remoteMessage.getData().size() > 0) {
            showNotificationByType(remoteMessage);
        }
    }
}
