/*
 * Removes the tapped entry from the selected-video adapter by its bound position, refreshes the
 * list, and hides the shared selectedVideoLayout once no entries remain.
 */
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
        // Removed by position, so with the same file selected twice the tapped copy goes.
        this.adapter.videos.remove(this.itemPosition);
        this.adapter.notifyDataSetChanged();
        // Checked after the removal, so deleting the only entry, size 1 to 0, hides the layout.
        if (this.adapter.videos.size() == 0) {
            VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.GONE);
        }
    }
}
