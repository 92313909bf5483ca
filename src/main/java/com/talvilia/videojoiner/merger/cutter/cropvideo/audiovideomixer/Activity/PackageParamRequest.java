package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import c.a.a.a.m;
import c.a.a.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose parameter map, built in q(), holds only the app's package name.
 */
class PackageParamRequest extends m {
    final VideoPreviewPlayActivity activity;

    PackageParamRequest(VideoPreviewPlayActivity activity, int i, String str, r.b_2 listener, r.a_2 errorListener) {
        super(i, str, listener, errorListener);
        this.activity = activity;
    }

    protected Map<String, String> q() {
        HashMap hashMap = new HashMap();
        try {
            Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
            hashMap.put("package", this.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + hashMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is returned even after an exception, in which case it may be empty.
        return hashMap;
    }
}
