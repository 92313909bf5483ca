/*
 * Handles TrimActivity's audio-pick button. It first pauses a playing video, then opens
 * AudioSelectActivity for a result. That happens right away, or after the ad closes through
 * AudioSelectAdCallback when AdManager reports an interstitial.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

class AudioSelectClickListener implements View.OnClickListener {
    final TrimActivity activity;

    AudioSelectClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // Clearing videoPlaying together with the pause and the play icon keeps the flag matching
        // the view, so the next press in PlayPauseTouchListener starts the video again.
        if (activity.videoPlaying) {
            activity.videoView.pause();
            activity.videoPlaying = false;
            TrimActivity trim = activity;
            trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.play));
        }
        // The listener is attached after the show call returns true. Both paths use
        // FormatUtils.defaultRequestCode, so the result comes back under one code either way.
        if (AdManager.showInterstitialOrLoad(activity, true)) {
            AdManager.interstitialAd.setAdListener(new AudioSelectAdCallback(this));
        } else {
            Intent intent = new Intent(activity, AudioSelectActivity.class);
            activity.startActivityForResult(intent, FormatUtils.defaultRequestCode);
        }
    }


}
