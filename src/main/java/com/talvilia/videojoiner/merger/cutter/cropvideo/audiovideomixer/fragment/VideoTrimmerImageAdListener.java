/*
 * Starts VideoTrimmerActivity once the ad it was set on closes. The item comes from the list of
 * the owning CellClickListener's adapter, at that listener's position. Its getImagePath() value is
 * sent as "VideoPath", with the fragment's videoType and videoIndex as "video_type" and
 * "video_index".
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class VideoTrimmerImageAdListener extends AdListener {
    final CellClickListener owner;

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.adapter.getFragment().context, false);
        Intent intent = new Intent(this.owner.adapter.getFragment().context, VideoTrimmerActivity.class);
        // The item is looked up when the ad closes, using the position stored at click time.
        intent.putExtra("VideoPath", this.owner.adapter.items.get(this.owner.position).getImagePath());
        intent.putExtra("video_type", this.owner.adapter.getFragment().videoType);
        intent.putExtra("video_index", this.owner.adapter.getFragment().videoIndex);
        this.owner.adapter.getFragment().startActivity(intent);
    }

    VideoTrimmerImageAdListener(CellClickListener cellClickListener) {
        this.owner = cellClickListener;
    }
}
