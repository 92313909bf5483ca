/*
 * When the media player finishes the video, hands control to the trimmer's resetPlayback.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.media.MediaPlayer;

class VideoCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final K4LVideoTrimmer1 trimmer;

    VideoCompletionListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
        trimmer = k4lvideotrimmer1;
        
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        trimmer.resetPlayback();
    }
}
