/*
 * Posted to the UI thread by JoinVideoTask after a join succeeds. If an interstitial is shown,
 * PreviewAdListener takes over navigation when the ad closes. Otherwise it opens
 * VideoPreviewPlayActivity with the output path and isBack false, then finishes the join progress
 * screen.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class ShowPreviewRunnable implements Runnable {
    final JoinVideoTask task;

    ShowPreviewRunnable(JoinVideoTask joinVideoTask){
        this.task=joinVideoTask;

    }

    @Override
    public void run() {
        // A true result means an ad is on screen, so navigation waits for the ad to close.
        if (AdManager.showInterstitialOrLoad(task.activity, true)) {
            AdManager.interstitialAd.setAdListener(new PreviewAdListener(this));
        } else {
        Intent intent = new Intent(this.task.activity.context, VideoPreviewPlayActivity.class);
        intent.putExtra("filepath", this.task.activity.outputPath);
        intent.putExtra("isBack", false);
        this.task.activity.startActivity(intent);
        this.task.activity.finish();
        }
    }
}
