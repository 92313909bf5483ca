package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

/**
 * ShowPreviewRunnable hands navigation to this class when an interstitial is shown. onAdClosed()
 * then runs the same preview-and-finish steps as that class's else branch.
 */
class PreviewAdListener extends AdListener {
    final ShowPreviewRunnable parent;

    PreviewAdListener(ShowPreviewRunnable showPreviewRunnable){
        this.parent=showPreviewRunnable;

    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.parent.task.activity,false);
        Intent intent = new Intent(this.parent.task.activity.context, VideoPreviewPlayActivity.class);
        intent.putExtra("filepath", this.parent.task.activity.outputPath);
        intent.putExtra("isBack", false);
        this.parent.task.activity.startActivity(intent);
        this.parent.task.activity.finish();
    }
}
