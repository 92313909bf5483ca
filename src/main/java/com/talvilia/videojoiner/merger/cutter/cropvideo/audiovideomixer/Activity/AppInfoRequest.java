package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import c.a.a.a.m;
import c.a.a.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Request tied to SplashActivity, which supplies the package name sent as the only form field.
 */
class AppInfoRequest extends m {
    final SplashActivity activity;

    AppInfoRequest(SplashActivity paramSplashActivity, final int method, final String url, final r.b_2 listener, final r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = paramSplashActivity;
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> q() {
        Map<String, String> map = new HashMap<>();
        try {
            Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
            map.put("package", this.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is never null; if anything above throws, it comes back with whatever was added,
        // possibly empty.
        return map;
    }
}
