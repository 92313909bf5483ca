/*
 * Starts VideoCrop2Activity once the ad it was set on closes. The item comes from the list of the
 * owning CellClickListener's adapter, at that listener's position. The item's getImagePath() value
 * is sent as "VideoPath" and the fragment's videoType as "userSelectedType".
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CropImageAdListener extends AdListener {
    final CellClickListener owner;

    @Override
    public void onAdClosed() {
        AdManager.showInterstitialOrLoad(this.owner.adapter.getFragment().context, false);
        Intent intent = new Intent(this.owner.adapter.getFragment().context, VideoCrop2Activity.class);
        // The item is looked up when the ad closes, using the position stored when the click
        // happened.
        intent.putExtra("VideoPath", this.owner.adapter.items.get(this.owner.position).getImagePath());
        intent.putExtra("userSelectedType", this.owner.adapter.getFragment().videoType);
        this.owner.adapter.getFragment().startActivity(intent);
    }

    CropImageAdListener(CellClickListener cellClickListener) {
        this.owner = cellClickListener;
    }
}
