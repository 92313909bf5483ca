/*
 * Click handler that shares a plain-text recommendation of the app. The subject is the app_name
 * string, and the body holds that name and a Google Play link, offered through a chooser titled
 * "share via". Any exception while building or starting the intent is printed, and the click then
 * has no visible effect.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class ShareAppClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.onViewClicked(view);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(R.string.app_name));
            // The body starts and ends with a newline and puts the store link on its own line
            // after the recommendation sentence.
            intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you try this " + this.activity.getResources().getString(R.string.app_name) + " application\n" + ("https://play.google.com/store/apps/details?id=com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer") + "\n");
            this.activity.startActivity(Intent.createChooser(intent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
