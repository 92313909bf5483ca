/*
 * Click handler for the more-apps list. When MyApplication.moreAppList already has entries, it
 * opens MoreAppActivity directly. Otherwise, if the network is available, it posts a
 * DeviceInfoRequest through a fresh Volley queue and passes either the new reply or the previously
 * stored reply to SettingActivity.handleResponse. With no network, it only shows a toast.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

class MoreAppsClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    MoreAppsClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.onViewClicked(view);
        if (com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.moreAppList.size() > 0) {
            Intent intent = new Intent(this.activity, MoreAppActivity.class);
            this.activity.startActivity(intent);
        } else if (com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.isNetworkAvailable(this.activity.getApplicationContext())) {
            // A new queue is built for each click and stopped in both callbacks, so its worker
            // threads do not outlive the single request.
            RequestQueue queue = Volley.newRequestQueue(this.activity.getApplicationContext());
            Request<String> request = new DeviceInfoRequest(this, Request.Method.POST, "http://api.example/getwallpaper", response -> {
                // The queue serves this one request, so its threads are stopped once the reply is
                // in.
                queue.stop();
                // A null or empty body leaves everything as it was: no flag is saved and
                // handleResponse is not called.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String string = jsonObject.getString("flag");
                    // The value itself is not kept, but a reply without "message" throws here and
                    // jumps to the catch before the flag is saved.
                    jsonObject.getString("message");
                    MyApplication.saveMoreAppFlag(MoreAppsClickListener.this.activity, string);
                    // Because the test ignores case, "TRUE" also matches. Any other value, such as
                    // "false", makes handleResponse fall back to the reply stored by an earlier
                    // successful call.
                    if (string.equalsIgnoreCase("true")) {
                        MyApplication.saveMoreAppResponse(MoreAppsClickListener.this.activity, response);
                        MyApplication.markMoreAppResponseSaved(MoreAppsClickListener.this.activity);
                        SettingActivity.handleResponse(MoreAppsClickListener.this.activity, response);
                    } else {
                        SettingActivity.handleResponse(MoreAppsClickListener.this.activity, MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SettingActivity.handleResponse(MoreAppsClickListener.this.activity, MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
                }
            }, error -> {
                queue.stop();
                SettingActivity.handleResponse(MoreAppsClickListener.this.activity, MyApplication.getMoreAppResponse(MoreAppsClickListener.this.activity));
            });
            // The timeout is 60000 ms with one retry and backoff multiplier 1.0, so the retry
            // waits 60000 + 60000 × 1.0 = 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Please Check Your Internet Connection....", Toast.LENGTH_LONG).show();
        }
    }
}
