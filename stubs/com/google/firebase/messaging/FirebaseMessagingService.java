// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService
// (not served here). A message is delivered by starting the service with an intent whose extras
// are the data payload; as Firebase does, onMessageReceived runs on a worker thread, then the
// service stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        RemoteMessage message = new RemoteMessage(extras == null ? new Bundle() : extras);
        new Thread(() -> {
            try {
                onMessageReceived(message);
            } finally {
                new Handler(Looper.getMainLooper()).post(() -> stopSelf(startId));
            }
        }, "Firebase-Messaging").start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
