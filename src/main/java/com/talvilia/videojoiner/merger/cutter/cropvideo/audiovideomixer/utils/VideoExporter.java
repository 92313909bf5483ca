/*
 * Replaces a video's audio track with another file's audio using FFmpeg, then moves the app on to
 * a preview. ExportTask's background step builds the command, but the work runs on a separate
 * thread it starts, so the task finishes before FFmpeg does. That thread writes progress to
 * AudioProgressActivity's text. On success it scans the output into the media store, then either
 * shows an interstitial ad or opens VideoPreviewPlayActivity and closes the progress, trim and
 * selection screens. The context is kept in a static field that every task shares.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoPreviewPlayActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;

public class VideoExporter {
    /**
     * Set by each ExportTask constructor and read later by the worker thread, so a newer task
     * replaces the context an older one still uses.
     */
    static Context appContext;

    public static   class ExportTask extends AsyncTask<Void, Void, Boolean> {

        int durationSec;
        String inputPath, outputPath;
        String title;
        String audioPath;

        int startOffset;
        int retryCount;
/**
 * durationSec caps the output length in seconds and is also the denominator of the progress
 * percentage.
 */
public ExportTask(String inputPath, int durationSec, int count, String outputPath, String audioPath, Context appContext) {
    this.title=title;
    this.startOffset=startOffset;
    this.inputPath = inputPath;

    this.durationSec = durationSec;
    this.outputPath = outputPath;
    this.audioPath = audioPath;
    VideoExporter.appContext = appContext;
    this.retryCount = retryCount;
}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("UpdateAudioVideo ","in Pre");
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            Log.e("UpdateAudioVideo ","in Background");
            Log.e("InputsV-->",inputPath);
            Log.e("AudioP-->",audioPath);
            Log.e("OutputV-->",outputPath);
            // -y overwrites outputPath, the maps take the first video stream of inputPath and the
            // first audio stream of audioPath, -c:v copy keeps the video without re-encoding, and
            // -t cuts the result to durationSec seconds.
            String[] complexCommand = {"-y", "-i", inputPath,"-i", audioPath,"-c:v","copy", "-map", "0:v:0", "-map", "1:a:0", "-t", String.valueOf(durationSec), "-preset", "ultrafast", outputPath};
            runFfmpegCommand(complexCommand,durationSec);

            // Returns true as soon as the thread is started, so this result says nothing about
            // whether FFmpeg succeeded.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

        void runFfmpegCommand(String[] cmd, final int duration) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Clearing statistics first keeps numbers from an earlier run out of this
                    // run's progress.
                    Config.resetStatistics();
                    // progress percentage = elapsed ms * 100 / total ms
                    Config.enableStatisticsCallback(stats -> {
                            // With durationSec 20 this is 20000, and a stats.getTime() of 5000 gives
                            // 500000 / 20000 = 25. A durationSec of 0 divides by zero.
                            long durationMs = (duration*1000);
                            long mS = (long) (stats.getTime() * 100);
                            int progress = (int)(mS/durationMs);

                            Log.e("asdsdjhsjdshd", " ===="+progress);
                            // The static activityInstance and progressText of
                            // AudioProgressActivity must be set while the export runs, since every
                            // statistics update writes to them on that activity's UI thread.
                            AudioProgressActivity.activityInstance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progress<100)
                                    {
                                        AudioProgressActivity.progressText.setText("Exporting Video File...."+progress+"%");
                                    }
                                    else {
                                        AudioProgressActivity.progressText.setText("Exporting Video File....100%");
                                    }

                                }
                            });

                    });

                    // This blocks the worker thread until FFmpeg returns. The branch below runs
                    // only when Config.getLastReturnCode() is 0.
                    FFmpeg.execute(cmd);
                    if (Config.getLastReturnCode() == 0) {
                        Log.e("TAG_ffmpeg", "onSuccess-");
                        String[] paths = new String[1];
                        paths[0] = outputPath;
                        String[] mimeTypes = new String[1];
                        mimeTypes[0] = "video/mp4";
                        // The scan registers the new file as video/mp4 so that media listings can
                        // find it; the listener is built with this task.
                        MediaScannerConnection.scanFile(appContext, paths, mimeTypes, new MediaScanListener(ExportTask.this));
                        AudioProgressActivity.activityInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When showInterstitialOrLoad returns true, only a
                                // PreviewAdListener is attached to the ad here; the preview start
                                // below runs only when it returns false.
                                boolean value = AdManager.showInterstitialOrLoad(appContext,true);
                                if (value)
                                {
                                    AdManager.interstitialAd.setAdListener(new PreviewAdListener(ExportTask.this));
                                }
                                else {
                                    // The preview receives the output path and isBack false; the
                                    // three finishes that follow need TrimActivity.activeInstance
                                    // and VideoSelectNewActivity.currentActivity to be non-null.
                                    Intent intent = new Intent(appContext, VideoPreviewPlayActivity.class);
                                    intent.putExtra("filepath", outputPath);
                                    intent.putExtra("isBack", false);
                                    appContext.startActivity(intent);
                                    AudioProgressActivity.activityInstance.finish();
                                    TrimActivity.activeInstance.finish();
                                    VideoSelectNewActivity.currentActivity.finish();
                                }

                            }
                        });
                    } else {
                        // Failure ends the progress screen with a message.
                        Log.e("TAG_ffmpeg", "onFailure-");
                        AudioProgressActivity.showFailure();
                    }

                }
            }).start();

        }


    }
}
