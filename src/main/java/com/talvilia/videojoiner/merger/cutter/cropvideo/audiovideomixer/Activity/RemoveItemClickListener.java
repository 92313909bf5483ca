package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final VideoSelectNewActivity.SelectedVideoAdapter adapter;
    final int itemPosition;

    RemoveItemClickListener(VideoSelectNewActivity.SelectedVideoAdapter selectedVideoAdapter, int itemPosition) {
        this.adapter = selectedVideoAdapter;
        this.itemPosition = itemPosition;
    }

    public void onClick(View view) {
        // List.remove(Object) drops the first equal entry. With duplicate files, an earlier copy
        // may go instead of the entry at this position.
        this.adapter.videos.remove(this.adapter.videos.get(this.itemPosition));
        this.adapter.notifyDataSetChanged();
        if (this.adapter.videos.size() == 0) {
            VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.GONE);
        }
    }
}
