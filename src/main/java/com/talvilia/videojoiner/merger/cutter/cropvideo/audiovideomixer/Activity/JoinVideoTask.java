package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Runs the join with the prepared argument array and reports progress to
 * JoinVideoProgressActivity.
 */
class JoinVideoTask implements Runnable {
    final JoinVideoProgressActivity activity;
    final String[] args;

    JoinVideoTask(JoinVideoProgressActivity joinVideoProgressActivity, String[] args){
        this.activity=joinVideoProgressActivity;
        this.args=args;

    }
    @Override
    public void run() {
        com.arthenica.mobileffmpeg.Config.resetStatistics();

        com.arthenica.mobileffmpeg.Config.enableStatisticsCallback(statistics -> {
            // The guard keeps the divisor non-zero. totalDuration is scaled by 1000 before the
            // division.
            if (activity.totalDuration > 0) {
                // getTime() of 5000 with a totalDuration of 20 gives 5000*100/20000 = 25. At 100 or
                // more, nothing is posted.
                int perc = (statistics.getTime() * 100) / ((int) (((long) activity.totalDuration) * 1000));
                if (perc < 100) {
                    Log.e("jbfvcxvbjvcx", "====>" + perc);
                    activity.runOnUiThread(new ProgressTextRunnable(this, perc));
                }
            }
        });
        // Only a return of 0 scans the output and shows the preview. Any other value ends the
        // screen with a message.
        if (FFmpeg.execute(args)== 0) {
            Log.e("TAG_ffmpeg", "onSuccess-" + activity.outputPath);
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{activity.outputPath}, new String[]{"video/mp4"}, new JoinScanListener(this));
            activity.runOnUiThread(new ShowPreviewRunnable(this));
            return;
        }
        Log.e("TAG_ffmpeg", "onFailure-");
        activity.runOnUiThread(activity::showFailure);
    }
}
