/*
 * Handles a tap on one cell of the video grid, acting on the fragment's videoType. For merge and
 * join, it appends the video's path to the selection that VideoSelectNewActivity holds statically.
 * For crop, add and cut, it opens an editing screen with the path. Before opening such a screen,
 * it asks AdManager.showInterstitialOrLoad to show an interstitial. If an ad is shown, this
 * listener is handed to an ad listener on the shared interstitial, and onClick returns without
 * starting anything. The fragment is read through the adapter, and the path comes from
 * adapter.items at the captured position.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class CellClickListener implements View.OnClickListener {
    /**
     * Supplies both the enclosing fragment (for videoType, videoIndex and context) and the items
     * list that position indexes into.
     */
    final VideoListFragment.VideoAdapter adapter;
    /**
     * Adapter index captured when the cell was bound; it is looked up in adapter.items only when
     * the click happens.
     */
    final int position;

    CellClickListener(VideoListFragment.VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoListFragment fragment = adapter.getFragment();
        Intent intent;
        // Types are matched ignoring case; a videoType that matches none of the five branches
        // makes the tap do nothing.
        if (fragment.videoType.equalsIgnoreCase("v_crop")) {
            Log.e("xckhvkcvj", "=====>it's called1....");
            // If an interstitial is shown, its listener takes over from here.
            if (AdManager.showInterstitialOrLoad(fragment.context, true)) {
                AdManager.interstitialAd.setAdListener(new CropImageAdListener(this));
                return;
            }
            intent = new Intent(fragment.context, VideoCrop2Activity.class);
            intent.putExtra("VideoPath", adapter.items.get(this.position).getImagePath());
            intent.putExtra("userSelectedType", fragment.videoType);
            fragment.startActivity(intent);
        } else if (fragment.videoType.equalsIgnoreCase("v_merge")) {
            Log.e("xckhvkcvj", "=====>it's called2...." + adapter.items.get(this.position).getImagePath());
            // The path is appended with no duplicate check, so tapping the same cell twice selects
            // that video twice.
            VideoSelectNewActivity.selectedVideoPaths.add(adapter.items.get(this.position).getImagePath());
            VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.VISIBLE);
            // Notifies the index of the entry just appended: with two paths already selected, the
            // add makes the size three and index 2 is reported, so the add must come first.
            VideoSelectNewActivity.selectedVideoAdapter.notifyItemInserted(VideoSelectNewActivity.selectedVideoPaths.size() - 1);
        } else if (fragment.videoType.equalsIgnoreCase("v_join")) {
            Log.e("xckhvkcvj", "=====>it's called3...." + adapter.items.get(this.position).getImagePath());
            VideoSelectNewActivity.selectedVideoPaths.add(adapter.items.get(this.position).getImagePath());
            VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.VISIBLE);
            VideoSelectNewActivity.selectedVideoAdapter.notifyItemInserted(VideoSelectNewActivity.selectedVideoPaths.size() - 1);
        } else if (fragment.videoType.equalsIgnoreCase("v_add")) {
            Log.e("xckhvkcvj", "=====>it's called4....");
            if (AdManager.showInterstitialOrLoad(fragment.context, true)) {
                AdManager.interstitialAd.setAdListener(new TrimImageAdListener(this));
                return;
            }
            intent = new Intent(fragment.context, TrimActivity.class);
            intent.putExtra("VideoPath", adapter.items.get(this.position).getImagePath());
            intent.putExtra("video_type", fragment.videoType);
            // The crop branch passes the type as userSelectedType. The trim and cut screens
            // instead receive it as video_type, along with the fragment's video_index.
            intent.putExtra("video_index", fragment.videoIndex);
            fragment.startActivity(intent);
        } else if (fragment.videoType.equalsIgnoreCase("v_cut")) {
            Log.e("xckhvkcvj", "=====>it's called5....");

            if (AdManager.showInterstitialOrLoad(fragment.context, true)) {
                AdManager.interstitialAd.setAdListener(new VideoTrimmerImageAdListener(this));
                return;
            }

            intent = new Intent(fragment.context, VideoTrimmerActivity.class);
            intent.putExtra("VideoPath", adapter.items.get(position).getImagePath());
            intent.putExtra("video_type", fragment.videoType);
            intent.putExtra("video_index",fragment.videoIndex);
            fragment.startActivity(intent);
        }
    }
}
