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
        this.adapter.selectedFiles.remove(this.adapter.selectedFiles.get(this.itemPosition));
        this.adapter.refresh();
        if (this.adapter.selectedFiles.size() == 0) {
            VideoSelectNewActivity.emptyView.setVisibility(View.GONE);
        }
    }
}
