/*
 * Opens VideoPreviewPlayActivity on a tapped creation item, passing that item's image path as
 * filepath and isBack as true. The owning activity's flag chooses the route: while it is false the
 * preview starts at once and the flag is set, so every later tap first tries an interstitial
 * through AdManager.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CreationItemClickListener implements View.OnClickListener {
    final CreationNewActivity.CreationAdapter adapter;
    final int itemPosition;

    CreationItemClickListener(CreationNewActivity.CreationAdapter creationAdapter, int itemPosition) {
        this.adapter = creationAdapter;
        this.itemPosition = itemPosition;
    }

    public void onClick(View view) {
        Intent intent;
        if (this.adapter.creationActivity.flag) {
            // When showInterstitialOrLoad reports the ad as shown, no preview starts here; the ad
            // gets an AdClosedCallback built from this listener instead.
            if (AdManager.showInterstitialOrLoad(this.adapter.creationActivity, true)) {
                AdManager.interstitialAd.setAdListener(new AdClosedCallback(this));
            } else {
                this.adapter.creationActivity.flag = true;
                intent = new Intent(this.adapter.context, VideoPreviewPlayActivity.class);
                intent.putExtra("isBack", true);
                intent.putExtra("filepath", this.adapter.items.get(this.itemPosition).getImagePath());
                this.adapter.creationActivity.startActivity(intent);
            }
            return;
        }
        this.adapter.creationActivity.flag = true;
        intent = new Intent(this.adapter.context, VideoPreviewPlayActivity.class);
        intent.putExtra("isBack", true);
        intent.putExtra("filepath", this.adapter.items.get(this.itemPosition).getImagePath());
        this.adapter.creationActivity.startActivity(intent);
    }
}
