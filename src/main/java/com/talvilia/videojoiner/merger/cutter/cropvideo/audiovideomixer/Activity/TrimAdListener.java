/*
 * Interstitial listener installed by VideoTrimmerActivity.trimVideo after a successful trim. When
 * the ad closes, it runs the same finishing steps as the no-ad branch there. For "v_cut" it opens
 * the preview, then it dismisses the progress dialog and finishes the selection and trimmer
 * screens.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class TrimAdListener extends AdListener {
    final VideoTrimmerActivity activity;


    @Override
    public void onAdClosed() {
        // Called with false, the same form onCreate uses, before navigating away.
        AdManager.showInterstitialOrLoad(this.activity,false);
        if (activity.videoType.equalsIgnoreCase("v_cut")) {
            Intent intent = new Intent(activity.context5, VideoPreviewPlayActivity.class);
            intent.putExtra("isBack", false);
            intent.putExtra("filepath", activity.outputPath);
            activity.startActivity(intent);
        }
        activity.progressDialog.dismiss();
        VideoSelectNewActivity.currentActivity.finish();
        VideoTrimmerActivity.currentActivity.finish();
        activity.finish();
    }

    TrimAdListener(VideoTrimmerActivity activity){
        this.activity=activity;

    }
}
