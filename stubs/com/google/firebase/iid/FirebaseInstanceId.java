// Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceId (not served
// here): b() is getInstance, c() is getToken, a random id made once and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId b() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String c() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
