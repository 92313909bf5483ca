/*
 * Volley string request for SplashActivity whose form parameters carry the app's package name
 * under the key "package". The caller supplies the method, URL and both listeners.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AppInfoRequest extends StringRequest {
    final SplashActivity activity;

    AppInfoRequest(SplashActivity activity, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> getParams() {
        // If anything inside the try fails, this map is still returned, so the request goes out
        // with whatever entries were already added, possibly none.
        Map<String, String> map = new HashMap<>();
        try {
            Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            map.put("package", this.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
