/*
 * When the interstitial closes, asks AdManager to show or load another ad, then opens
 * VideoPreviewPlayActivity for outputFile with isBack set to false. Finishing the progress screen
 * afterwards keeps back presses from returning to it.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

/**
 * Moves from the progress screen to VideoPreviewPlayActivity with the output file when onAdClosed is
 * called.
 */
class VideoProgressAdListener extends AdListener {
    final VideoCommonProgressActivity activity;

    VideoProgressAdListener(VideoCommonProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent;
        AdManager.showInterstitialOrLoad(this.activity, false);
        // Requires the userSelectedType extra, since equalsIgnoreCase is called on it. Both
        // branches pass outputFile and isBack false.
        if (this.activity.getIntent().getStringExtra("userSelectedType").equalsIgnoreCase("v_crop")) {
            intent = new Intent(this.activity.context, VideoPreviewPlayActivity.class);
            intent.putExtra("isBack", false);
            intent.putExtra("filepath", this.activity.outputFile);
        } else {
            intent = new Intent(this.activity.context, VideoPreviewPlayActivity.class);
            intent.putExtra("filepath", this.activity.outputFile);
            intent.putExtra("isBack", false);
        }
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
