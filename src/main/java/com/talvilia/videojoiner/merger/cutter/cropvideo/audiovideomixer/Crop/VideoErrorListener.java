/*
 * Reports media player errors to the trimmer's listener, when one is set, with a fixed message.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.media.MediaPlayer;

class VideoErrorListener implements android.media.MediaPlayer.OnErrorListener {

    final K4LVideoTrimmer1 trimmer;

    VideoErrorListener(K4LVideoTrimmer1 k4lvideotrimmer1) {
      
        trimmer = k4lvideotrimmer1;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if(this.trimmer.trimListener != null)
            this.trimmer.trimListener.onError("Something went wrong .... ");
        // Returning false tells the platform the error was not handled, so the player's completion
        // listener is called next.
        return false;
    }
}
