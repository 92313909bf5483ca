/*
 * Volley string request that uses getParams to supply its body parameters. The only entry written
 * is the app's own package name, stored under the key "package". Any exception inside getParams is
 * printed and the map is returned as it stands.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeviceInfoRequest extends StringRequest {
    final MoreAppsClickListener owner;

    DeviceInfoRequest(MoreAppsClickListener moreAppsClickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.owner=moreAppsClickListener;

    }
    @Override
    protected Map<String, String> getParams(){
        // If a call in the try block throws before the put, this map is returned empty.
        Map<String, String> params = new HashMap<>();
        try {
            Settings.Secure.getString(this.owner.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("package", this.owner.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
