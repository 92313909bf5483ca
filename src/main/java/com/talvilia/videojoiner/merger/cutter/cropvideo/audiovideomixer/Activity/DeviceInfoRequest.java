package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.provider.Settings;
import android.util.Log;

import c.a.a.a.m;
import c.a.a.r;

import java.util.HashMap;
import java.util.Map;

class DeviceInfoRequest extends m {
    final MoreAppsClickListener owner;

    DeviceInfoRequest(MoreAppsClickListener moreAppsClickListener, int method, String url, r.b_2 listener, r.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.owner=moreAppsClickListener;

    }
    @Override
    protected Map<String, String> q(){
        Map<String, String> params = new HashMap<>();
        try {
            Settings.Secure.getString(this.owner.activity.getContentResolver(), "android_id");
            params.put("package", this.owner.activity.getPackageName());
            Log.e("Dasdkjsadj", " param -> " + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
