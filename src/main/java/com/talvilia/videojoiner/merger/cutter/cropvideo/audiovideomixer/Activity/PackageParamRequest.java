/*
 * Volley string request used from the preview screen; the caller chooses the method, URL and
 * listeners, and the body carries the package name.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose parameter map, built in getParams(), holds only the app's package name.
 */
class PackageParamRequest extends StringRequest {
    final VideoPreviewPlayActivity activity;

    PackageParamRequest(VideoPreviewPlayActivity activity, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this when it encodes the body of a POST or PUT. If anything throws, the map is
     * returned with whatever was added before the exception, which may be nothing.
     */
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        try {
            Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            hashMap.put("package", this.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + hashMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
