package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class RateAppClickListener implements View.OnClickListener {
    final SettingActivity activity;

    RateAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication.onViewClicked(view);
        // The package id is written into the URI, so it must be updated here if the application id
        // changes.
        Uri uri = Uri.parse("market://details?id=com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "Unable to find this app...", Toast.LENGTH_LONG).show();
        }
    }
}
