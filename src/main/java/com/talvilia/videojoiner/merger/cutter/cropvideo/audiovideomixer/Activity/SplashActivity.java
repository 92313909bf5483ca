/*
 * Launch screen that subscribes to the push topic, starts ad loading, shows the version name and
 * then decides whether to refresh the more-apps config over the network. proceedToNext makes that
 * choice from MyApplication's saved response time and the network state. Both paths end by opening
 * StartActivity after a delay and finishing this screen. The parsed config is left in the static
 * showMoreApps flag and in MyApplication.moreAppList.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Static, so the value outlives this screen; it is set by handleResponse here and in
     * SettingActivity.
     */
    public static Boolean showMoreApps = false;
    TextView versionText;
    Context context;
    Activity activity;

    /**
     * Same parsing as SettingActivity.handleResponse, except that it never opens MoreAppActivity.
     * Null or empty input is ignored, and a parse error is only printed.
     */
    private void handleResponse(String response) {
        if (response == null) {
            return;
        }
        if (response.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("flag");
            MyApplication.saveMoreAppFlag(this, data);
            if (data.equalsIgnoreCase("false")) {
                showMoreApps = false;
            } else {
                showMoreApps = true;
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("moreapp");
                MyApplication.moreAppList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    MyApplication.moreAppList.add(new moreAppModel(entry.getString("name"), "https://play.google.com/store/apps/details?id=" + entry.getString("package_name"), entry.getString("logo"), entry.getString("description"), entry.getString("rating")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedToNext() {
        // A fetch happens only when a refresh is due and a network is available. Otherwise the
        // cached response is parsed and StartActivity opens after 3000 ms.
        if (MyApplication.isRefreshDue(MyApplication.getSavedResponseTime(this)) && MyApplication.isNetworkAvailable((Context) this)) {
            fetchWallpaperConfig();
        } else {
            new Handler().postDelayed(() -> {
                startActivity(new Intent(this, StartActivity.class));
                finish();
            }, 3000);
            // Runs right away, before the delayed navigation fires, so the flag and list are
            // filled from the cache well within the three seconds.
            handleResponse(MyApplication.getMoreAppResponse(this));
        }
    }

    /**
     * Posts the request on a new Volley queue, then schedules StartActivity after 200 ms whether
     * or not the request was sent. Navigation does not wait for the reply, and the listeners below
     * run whenever it arrives.
     */
    public void fetchWallpaperConfig() {
        if (MyApplication.isNetworkAvailable(this.context)) {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Request<String> appInfoRequest = new AppInfoRequest(this, Request.Method.POST, "http://config.example/getwallpaper", response -> {
                if (response != null && response != "") {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = jsonObject.getString("flag");
                        jsonObject.getString("message");
                        MyApplication.saveMoreAppFlag(this, data);
                        // Only a "true" flag, case ignored, is cached and marked as saved. Any
                        // other flag swaps in the previously cached response, which is then parsed
                        // instead.
                        if (data.equalsIgnoreCase("true")) {
                            MyApplication.saveMoreAppResponse(this, response);
                            MyApplication.markMoreAppResponseSaved(this);
                        } else {
                            response = MyApplication.getMoreAppResponse(this);
                        }
                        handleResponse(response);
                    } catch (JSONException e) {
                        // For malformed JSON the cached response is parsed instead; the error
                        // listener below uses the same fallback.
                        e.printStackTrace();
                        handleResponse(MyApplication.getMoreAppResponse(this));
                    }
                }
            }, error -> handleResponse(MyApplication.getMoreAppResponse(this)));
            // 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the timeout does not
            // grow on the retry.
            appInfoRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(appInfoRequest);
        }
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }, 200L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // fetchWallpaperConfig checks the network through context, so the field must be set before
        // proceedToNext runs.
        this.context = this;
        this.activity = this;
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.fcm_topic));
        AdManager.showInterstitialOrLoad(this, false);
        AdManager.loadNativeAd(this, null, true);
        this.versionText = (TextView) findViewById(R.id.txtVersion);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView textView = this.versionText;
            StringBuilder sb = new StringBuilder();
            sb.append("Version ");
            sb.append(versionName);
            textView.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last, so the version text is set and the ad loads have been started before
        // navigation is scheduled.
        proceedToNext();
    }
}
