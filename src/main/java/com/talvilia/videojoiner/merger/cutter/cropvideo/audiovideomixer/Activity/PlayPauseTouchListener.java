package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

class PlayPauseTouchListener implements View.OnTouchListener {
    final TrimActivity activity;

    PlayPauseTouchListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A tap gives a press and a release; only the press toggles.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // The background is cleared on every press so it no longer covers the video.
        activity.videoView.setBackground(null);
        // videoPlaying and the play/pause icon are updated in both branches so they stay in step
        // with the view. Every event is consumed by returning true.
        if (activity.videoPlaying) {
            activity.videoView.pause();
            activity.videoPlaying = false;
            TrimActivity trim = activity;
            trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.play));
        } else {
            activity.videoView.start();
            TrimActivity trim2 = activity;
            trim2.playButton.setImageDrawable(trim2.getResources().getDrawable(R.drawable.pause));
            activity.videoPlaying = true;
        }
        return true;
    }

}
