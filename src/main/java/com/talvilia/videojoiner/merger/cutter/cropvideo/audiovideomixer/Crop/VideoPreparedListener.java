/*
 * Once the media player is ready, lets the trimmer finish its setup and then starts playback, so
 * that setup runs before the video begins.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.media.MediaPlayer;

class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

    final K4LVideoTrimmer1 trimmer;

    VideoPreparedListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
        trimmer = k4lvideotrimmer1;
        
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        trimmer.onVideoPrepared();
        trimmer.cropVideoView.videoView.start();
    }
}
