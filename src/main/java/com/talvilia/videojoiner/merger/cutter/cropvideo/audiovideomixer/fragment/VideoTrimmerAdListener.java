/*
 * Starts VideoTrimmerActivity for a clicked file once the ad it was set on closes.
 * FileItemClickListener sets it in v_cut mode when AdManager.showInterstitialOrLoad(context, true)
 * returns true. It sends the path as "VideoPath" with the fragment's videoType and videoIndex.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class VideoTrimmerAdListener extends AdListener {
    final FileItemClickListener listener;

    VideoTrimmerAdListener(FileItemClickListener fileItemClickListener) {
        this.listener = fileItemClickListener;
    }

    @Override
    public void onAdClosed() {
        // Called again, now with false, before the screen starts; its result is not used.
        AdManager.showInterstitialOrLoad(this.listener.adapter.fragment.context, false);
        Intent intent = new Intent(this.listener.adapter.fragment.context, VideoTrimmerActivity.class);
        intent.putExtra("VideoPath", this.listener.item.getPathFile());
        intent.putExtra("video_type", this.listener.adapter.fragment.videoType);
        intent.putExtra("video_index", this.listener.adapter.fragment.videoIndex);
        this.listener.adapter.fragment.startActivity(intent);
    }
}
