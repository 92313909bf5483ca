package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives token refresh callbacks from Firebase.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Log that the token was refreshed, without its value
        Log.d("TOKEN: ", "token refreshed");

        // The refreshed token is handed on only to the method below.
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        //The token is not sent anywhere
    }
}
