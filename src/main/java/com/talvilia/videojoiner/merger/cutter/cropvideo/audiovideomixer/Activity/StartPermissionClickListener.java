/*
 * Handles the start button. When both storage permissions are granted, it shows an interstitial ad
 * if one is ready and otherwise opens VideoSelectNewActivity in "v_add" mode. When either is
 * missing, it asks for storage and camera permission.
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

class StartPermissionClickListener implements View.OnClickListener{

    final StartActivity activity;

    StartPermissionClickListener(StartActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED

                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e("StartActivity", "Permission is granted");
            // When showInterstitialOrLoad returns true, AddAdListener is attached to the
            // interstitial and the direct start below is skipped.
            if (AdManager.showInterstitialOrLoad(activity, true)) {
                AdManager.interstitialAd.setAdListener(new AddAdListener(this));
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), VideoSelectNewActivity.class);
                intent.putExtra("video_type", "v_add");
                activity.startActivity(intent);
            }
        } else {
            Log.e("StartActivity", "Permission is revoked");
            // Request code 1; the answer is delivered to the activity's permission result
            // callback.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    1);

        }
    }
}
