/*
 * Settings screen that shows the installed version name and hands its back image, gift, rate and
 * share rows to separate click listeners. The static handleResponse parses a more-apps JSON reply,
 * saves its flag, refills MyApplication.moreAppList and then opens MoreAppActivity when the flag
 * is not "false".
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {
    LinearLayout giftLayout;
    LinearLayout rateLayout;
    LinearLayout shareLayout;
    TextView versionText;
    ImageView backImage;

    /**
     * A null or empty response returns at once, with no flag saved and no screen opened. Expects
     * keys flag and data.moreapp, and for each entry name, package_name, logo, description and
     * rating.
     */
    static void handleResponse(Activity activity, String response) {
        if (response == null) {
            return;
        }
        if (response.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("flag");
            MyApplication.saveMoreAppFlag(activity, data);
            // Any flag other than "false", case ignored, counts as enabled, so "TRUE" or "yes"
            // both fill the list.
            if (data.equalsIgnoreCase("false")) {
                SplashActivity.showMoreApps = false;
            } else {
                SplashActivity.showMoreApps = true;
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("moreapp");
                // The list is replaced, not appended to, so after a full parse it holds only this
                // reply's entries.
                MyApplication.moreAppList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    // The store link is built by appending package_name to a fixed details address
                    // prefix.
                    MyApplication.moreAppList.add(new moreAppModel(entry.getString("name"), "https://play.google.com/store/apps/details?id=" + entry.getString("package_name"), entry.getString("logo"), entry.getString("description"), entry.getString("rating")));
                }
                activity.startActivity(new Intent(activity, MoreAppActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // StartActivity is started without finish(), so this screen stays on the back stack
        // beneath it.
        startActivity(new Intent(this, StartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.giftLayout = (LinearLayout) findViewById(R.id.lnrGift);
        this.rateLayout = (LinearLayout) findViewById(R.id.lnrRate);
        this.shareLayout = (LinearLayout) findViewById(R.id.lnrShare);
        this.versionText = (TextView) findViewById(R.id.txtVersion);
        this.backImage = (ImageView) findViewById(R.id.imgBack);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView textView = this.versionText;
            textView.setText("version " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.backImage.setOnClickListener(new SettingBackClickListener(this));
        this.giftLayout.setOnClickListener(new MoreAppsClickListener(this));
        this.rateLayout.setOnClickListener(new RateAppClickListener(this));
        this.shareLayout.setOnClickListener(new ShareAppClickListener(this));
    }

}
