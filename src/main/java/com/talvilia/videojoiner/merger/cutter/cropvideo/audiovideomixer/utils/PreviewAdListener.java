/*
 * Only onAdClosed acts: it makes a load-only request for the next interstitial, then hands off to
 * the preview and closes the earlier screens.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;

/**
 * Ad listener for the export flow. On onAdClosed(), it opens the exported file in
 * VideoPreviewPlayActivity and finishes three activities through static references.
 */
class PreviewAdListener extends AdListener {
    final VideoExporter.ExportTask job;

    PreviewAdListener(VideoExporter.ExportTask task) {
        this.job = task;
    }

    @Override
    public void onAdClosed() {
        // Passing false never shows an ad; it only requests the next one so it can be ready later.
        AdManager.showInterstitialOrLoad(VideoExporter.appContext, false);

        Intent intent = new Intent(VideoExporter.appContext, VideoPreviewPlayActivity.class);
        intent.putExtra("filepath", job.outputPath);
        intent.putExtra("isBack", false);
        VideoExporter.appContext.startActivity(intent);
        // All three static instances must be set when the ad closes; if one is null, the exception
        // stops the finish() calls after it.
        AudioProgressActivity.activityInstance.finish();
        TrimActivity.activeInstance.finish();
        VideoSelectNewActivity.currentActivity.finish();
    }

}
