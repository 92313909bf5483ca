/*
 * Stops the audio preview for one row. It releases the static AudioSelectActivity.previewPlayer,
 * clears the adapter's selection, swaps this row's pause button back to play and redraws the list.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.util.Log;
import android.view.View;

class AudioPauseClickListener implements android.view.View.OnClickListener {
    final AudioSelectActivity.AudioAdapter adapter;
    final int position;
    final com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter.AudioViewHolder holder;

    AudioPauseClickListener(com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter adapter, int i, com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    public void onClick(View view) {
        Log.e("TAG_MP", "Pause--" + this.position);
        if (AudioSelectActivity.previewPlayer != null) {
            AudioSelectActivity.previewPlayer.release();
        }
        this.adapter.selectedPosition = -1;
        // Pointing items at displayItems makes the redraw below, and later position lookups by the
        // row listeners, read displayItems' entries.
        this.adapter.items = this.adapter.displayItems;
        this.holder.pauseButton.setVisibility(View.GONE);
        this.holder.playButton.setVisibility(View.VISIBLE);
        this.adapter.notifyDataSetChanged();
    }
}
