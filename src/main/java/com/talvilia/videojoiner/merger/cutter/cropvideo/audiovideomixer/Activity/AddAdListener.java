/*
 * Waits for the interstitial ad shown from StartPermissionClickListener to close. It then calls
 * AdManager.showInterstitialOrLoad with false and opens VideoSelectNewActivity tagged "v_add", so
 * the screen changes only after the ad is gone.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class AddAdListener extends AdListener {
    final StartPermissionClickListener owner;

    AddAdListener(StartPermissionClickListener startPermissionClickListener) {
        this.owner = startPermissionClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), VideoSelectNewActivity.class);
        intent.putExtra("video_type", "v_add");
        this.owner.activity.startActivity(intent);
    }
}
