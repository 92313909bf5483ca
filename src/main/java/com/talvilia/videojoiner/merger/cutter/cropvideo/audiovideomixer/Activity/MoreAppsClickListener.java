package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c.a.a.a.n;
import c.a.a.f;
import c.a.a.p;
import c.a.a.q;
import c.a.a.r;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

class MoreAppsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    MoreAppsClickListener(SettingActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.onViewClicked(view);
        // A non-empty cached list opens the screen at once; the network is tried only when the
        // list is empty.
        if (com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.moreAppList.size() > 0) {
            Intent intent = new Intent(this.activity, MoreAppActivity.class);
            this.activity.startActivity(intent);
        } else if (com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.isNetworkAvailable(this.activity.getApplicationContext())) {
            q queue = n.a(this.activity.getApplicationContext());
            p<String> request = new DeviceInfoRequest(this, 1, "http://api.example/getwallpaper", (r.b_2<String>) response -> {
                // A null or empty body ends here without calling handleResponse, so that tap shows
                // nothing.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String string = jsonObject.getString("flag");
                    jsonObject.getString("message");
                    // The flag is stored before it is checked, so a "false" reply still overwrites
                    // the stored flag.
                    MyApplication.saveMoreAppFlag(MoreAppsClickListener.this.activity, string);
                    if (string.equalsIgnoreCase("true")) {
                        MyApplication.saveMoreAppResponse(MoreAppsClickListener.this.activity, response);
                        MyApplication.markMoreAppResponseSaved(MoreAppsClickListener.this.activity);
                        MoreAppsClickListener.this.activity.handleResponse(response);
                    } else {
                        MoreAppsClickListener.this.activity.handleResponse(MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MoreAppsClickListener.this.activity.handleResponse(MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
                }
            }, error -> {
                MoreAppsClickListener.this.activity.handleResponse(MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
            });
            request.a(new f(60000, 1, 1.0f));
            queue.a(request);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Please Check Your Internet Connection....", 1).show();
        }
    }
}
