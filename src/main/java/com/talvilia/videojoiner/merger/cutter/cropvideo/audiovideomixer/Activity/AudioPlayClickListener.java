/*
 * Starts an audio preview for the tapped row. Any player held in the static
 * AudioSelectActivity.previewPlayer is released first, so only one preview plays at a time across
 * rows. A new player is then prepared synchronously from the row's path and started. The row
 * becomes both the adapter's selection and AudioSelectActivity.playingPosition, and its pause
 * button replaces play before the list is redrawn.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.AudioModel;

import java.io.IOException;

class AudioPlayClickListener implements android.view.View.OnClickListener {
    final AudioSelectActivity.AudioAdapter adapter;
    final int position;
    final com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter.AudioViewHolder holder;

    AudioPlayClickListener(com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter adapter, int i, com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    public void onClick(View view) {
        Log.e("TAG_MP", "play--" + this.position);
        this.adapter.selectedPosition = this.position;
        // The position was fixed when the row was bound, so items must still hold the same entries
        // in the same order when the click arrives.
        AudioModel audioModel = this.adapter.items.get(this.adapter.selectedPosition);
        if (AudioSelectActivity.previewPlayer != null) {
            AudioSelectActivity.previewPlayer.release();
        }
        AudioSelectActivity.playingPosition = this.position;
        AudioSelectActivity.previewPlayer = new MediaPlayer();
        if (AudioSelectActivity.previewPlayer != null) {
            try {
                // The model is marked as playing before setDataSource, so a failure in
                // setDataSource as well as in prepare is undone by the catch.
                audioModel.setIsplay(true);
                AudioSelectActivity.previewPlayer.setDataSource(audioModel.getaPath());
                // prepare() blocks until the file is ready. On an IOException the row is not marked
                // as playing, so the redraw below shows its play button.
                AudioSelectActivity.previewPlayer.prepare();
                AudioSelectActivity.previewPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                audioModel.setIsplay(false);
                this.adapter.selectedPosition = -1;
            }
        }
        this.holder.pauseButton.setVisibility(View.VISIBLE);
        this.holder.playButton.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
    }
}
