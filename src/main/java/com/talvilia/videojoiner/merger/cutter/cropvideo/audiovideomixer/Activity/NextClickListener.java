/*
 * Moves from TrimActivity to AudioProgressActivity, passing the chosen video, the chosen audio,
 * and their start and end values as intent extras. The preview audio is stopped first. If no audio
 * has been chosen, it only shows a toast and stays.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class NextClickListener implements View.OnClickListener {
    final TrimActivity activity;

    NextClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);

        // The preview player is released on both paths, even when no audio is chosen and the user
        // stays on the screen.
        if (activity.audioPlayer != null) {
            if (activity.audioPlayer.isPlaying()) {
                activity.audioPlayer.stop();
            }
            activity.audioPlayer.release();
            activity.audioPlayer = null;
        }

        // audioPath and audioName are static on TrimActivity, so this check reads class-wide
        // state, not just this instance.
        if (TrimActivity.audioPath == null) {
            Toast.makeText(activity.context, "Please upload Audio", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("TAG_PARA", "Video_Path" + activity.videoPath);
            Log.e("TAG_PARA", "Audio_Path" + TrimActivity.audioPath);
            Log.e("TAG_PARA", "Audio_filename" + TrimActivity.audioName);
            Log.e("TAG_PARA", "audio_start" + activity.defaultTime);
            Log.e("TAG_PARA", "audio_end" + activity.lastLabel);
            Log.e("TAG_PARA", "Video_start" + activity.videoStartText);
            Log.e("TAG_PARA", "Video_end" + activity.videoDuration);
            // The extra keys must match the names AudioProgressActivity reads. Audio start and end
            // come from defaultTime and lastLabel; video start and end come from videoStartText
            // and videoDuration.
            Intent intent = new Intent(activity.context, AudioProgressActivity.class);
            intent.putExtra("Video_Path", activity.videoPath);
            intent.putExtra("Audio_Path", TrimActivity.audioPath);
            intent.putExtra("Audio_filename", TrimActivity.audioName);
            intent.putExtra("audio_start", activity.defaultTime);
            intent.putExtra("audio_end", activity.lastLabel);
            intent.putExtra("Video_start", activity.videoStartText);
            intent.putExtra("Video_end", activity.videoDuration);
            activity.startActivity(intent);
        }
    }
}
