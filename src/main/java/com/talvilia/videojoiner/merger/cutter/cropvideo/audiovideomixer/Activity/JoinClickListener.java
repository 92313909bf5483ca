/*
 * Click handler for the join entry on StartActivity. Both storage permissions must be granted; if
 * either is missing, it requests them with request code 1 and stops. Otherwise it opens
 * VideoSelectNewActivity with video_type "v_join". When AdManager reports that an interstitial is
 * shown, a JoinAdListener is placed on the shared AdManager.interstitialAd and opens the same
 * screen once the ad closes.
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

class JoinClickListener implements View.OnClickListener {
    final StartActivity activity;

    JoinClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // Anything but PERMISSION_GRANTED for either storage permission triggers the
        // prompt. CAMERA is asked for too but does not gate this branch.
        if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || this.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("StartActivity", "Permission is revoked");
            // This path opens nothing; what happens next depends on the activity's handling of
            // request code 1.
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            Log.e("StartActivity", "Permission is granted");
            // A true result means the ad is showing, so the listener owns navigation, and the
            // return stops the screen from also opening now.
            if (AdManager.showInterstitialOrLoad(this.activity, true)) {
                AdManager.interstitialAd.setAdListener(new JoinAdListener(this));
                return;
            }
            // Reached only when no ad was shown, so the screen is started without delay.
            Intent intent = new Intent(this.activity.getApplicationContext(), VideoSelectNewActivity.class);
            intent.putExtra("video_type", "v_join");
            this.activity.startActivity(intent);
        }
    }
}
