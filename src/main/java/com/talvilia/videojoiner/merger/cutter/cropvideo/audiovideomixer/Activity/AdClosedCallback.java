package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

/**
 * onAdClosed() reloads the interstitial, clears activity.flag and opens VideoPreviewPlayActivity
 * for the clicked item.
 */
class AdClosedCallback extends AdListener {

    final CreationItemClickListener listener;

    AdClosedCallback(CreationItemClickListener creationItemClickListener) {
        this.listener = creationItemClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.listener.adapter.creationActivity, false);
        this.listener.adapter.creationActivity.flag = false;
        Intent intent = new Intent(this.listener.adapter.context, VideoPreviewPlayActivity.class);
        intent.putExtra("isBack", true);
        CreationItemClickListener creationItemClickListener = this.listener;
        // itemPosition is read when onAdClosed() runs, so the adapter's items must still hold that
        // index.
        intent.putExtra("filepath", creationItemClickListener.adapter.items.get(creationItemClickListener.itemPosition).getImagePath());
        this.listener.adapter.creationActivity.startActivity(intent);
    }
}
