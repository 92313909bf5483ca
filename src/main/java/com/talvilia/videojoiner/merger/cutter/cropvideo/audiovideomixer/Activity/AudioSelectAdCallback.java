package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

/**
 * Used by AudioSelectClickListener when showInterstitialOrLoad returned true. onAdClosed() opens
 * AudioSelectActivity with the same request code as the direct path.
 */
class AudioSelectAdCallback extends AdListener {
    final AudioSelectClickListener owner;

    AudioSelectAdCallback(AudioSelectClickListener audioSelectClickListener) {
        this.owner = audioSelectClickListener;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.activity, false);
        Intent intent = new Intent(this.owner.activity, AudioSelectActivity.class);
        this.owner.activity.startActivityForResult(intent, FormatUtils.defaultRequestCode);
    }
    
}
