/*
 * Handles StartActivity's start button. With both storage permissions granted, it opens
 * CreationNewActivity, either directly or after an interstitial ad closes through
 * AdCloseStartCreation. Otherwise it asks for permissions and does nothing more on this tap.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class StartClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartClickListener(StartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // Both permissions must be granted; one alone is not enough.
        if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && this.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("StartActivity", "Permission is granted");
            // When this returns true, navigation is left to the ad listener, so the screen opens
            // when the ad closes, not here.
            if (AdManager.showInterstitialOrLoad(this.activity, true)) {
                AdManager.interstitialAd.setAdListener(new AdCloseStartCreation(this));
            } else {
                Intent intent = new Intent(this.activity.getApplicationContext(), CreationNewActivity.class);
                this.activity.startActivity(intent);
            }

        } else {
            Log.e("StartActivity", "Permission is revoked");
            // Asks for both storage permissions plus CAMERA under request code 1. The answer
            // arrives through the activity's permission-result callback, and this method does not
            // navigate afterward, so the user taps again to continue.
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }
}
