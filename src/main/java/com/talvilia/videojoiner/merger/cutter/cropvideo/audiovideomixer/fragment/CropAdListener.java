/*
 * Starts VideoCrop2Activity for a clicked file once the ad it was set on closes.
 * FileItemClickListener sets it in v_crop mode when AdManager.showInterstitialOrLoad(context,
 * true) returns true. It sends the file path as "VideoPath" and the fragment's videoType as
 * "userSelectedType".
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CropAdListener extends AdListener {
    final FileItemClickListener listener;

    @Override
    public void onAdClosed() {
        // Called again, now with false, before the screen starts; its result is not used.
        AdManager.showInterstitialOrLoad(this.listener.adapter.fragment.context, false);
        Intent intent = new Intent(this.listener.adapter.fragment.context, VideoCrop2Activity.class);
        intent.putExtra("VideoPath", this.listener.item.getPathFile());
        intent.putExtra("userSelectedType", this.listener.adapter.fragment.videoType);
        this.listener.adapter.fragment.startActivity(intent);
    }

    CropAdListener(FileItemClickListener fileItemClickListener) {
        this.listener = fileItemClickListener;
    }
}
