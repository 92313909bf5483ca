/*
 * When a preview finishes playing, releases the player shared through the static
 * AudioSelectActivity.previewPlayer, sets the adapter's selectedPosition to -1 (the same "no
 * selection" value the play and pause listeners use) and redraws the list.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaPlayer;

class AudioCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final AudioSelectActivity.AudioAdapter adapter;

    AudioCompletionListener(com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        if (AudioSelectActivity.previewPlayer != null) {
            AudioSelectActivity.previewPlayer.release();
        }
        this.adapter.selectedPosition = -1;
        this.adapter.notifyDataSetChanged();
    }
}
