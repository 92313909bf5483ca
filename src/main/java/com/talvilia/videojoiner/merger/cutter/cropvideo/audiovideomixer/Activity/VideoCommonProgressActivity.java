/*
 * Runs an FFmpeg command received in the strings extra on a background thread while showing
 * percent progress, then opens VideoPreviewPlayActivity on the outputFile extra. Progress comes
 * from FFmpeg statistics divided by the totalSec extra and is posted to the UI thread. On success
 * the output is first scanned into the media store and an interstitial may take over; on failure a
 * toast shows and the screen closes.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

public class VideoCommonProgressActivity extends AppCompatActivity {
    Context context;
    TextView progressText;
    /**
     * Read from the totalSec int extra and used only as the progress divisor.
     */
    private float totalSec;
    LinearLayout adContainer;
    String outputFile = "";

    /**
     * Back is ignored, so the screen cannot be left while the command runs; a failed run closes
     * it with a message.
     */
    public void onBackPressed() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_common_progress);
        AdManager.showInterstitialOrLoad(VideoCommonProgressActivity.this,false);
        this.context = this;
        this.progressText = (TextView) findViewById(R.id.txt_progresswait);
        this.adContainer = (LinearLayout) findViewById(R.id.nativeAdll);
        AdManager.loadNativeAd(VideoCommonProgressActivity.this, adContainer, true);
        startFfmpegTask();
    }

    private void startFfmpegTask() {
        Intent intent = getIntent();
        final String[] mixCmd = intent.getStringArrayExtra("strings");
        this.totalSec = (float) intent.getIntExtra("totalSec", 0);
        this.outputFile = intent.getStringExtra("outputFile");
        Log.e("TAG_Sec", "====>>>" + this.totalSec);
        // The joined command is built only for logging.
        String cmds = "";
        for (String s : mixCmd) {
            cmds = cmds + s;
        }
        Log.e("TGA_cmd", mixCmd.toString() + "---" + cmds);
        new Thread(() -> {
            // Statistics are reset before the callback is enabled so values from an earlier run do
            // not feed this run's percentage.
            Config.resetStatistics();
            Config.enableStatisticsCallback(statists -> {
                // Percentage is the statistics time times 100 over totalSec: time 15000 with
                // totalSec 30000 gives 50. A totalSec of 0 makes the float division infinite,
                // which casts to Integer.MAX_VALUE and reads 100%, unless time is also 0, when NaN
                // casts to 0.
                int progress = (int) (statists.getTime() * 100 / totalSec);
                Log.e("asdsdjhsjdshd", " ====" + progress);
                // FFmpeg runs on this worker thread, so the text change is posted to the UI
                // thread.
                runOnUiThread(() -> {

                    if (progress < 100) {
                        progressText.setText("In Progress Please Wait..." + progress + "%");
                    } else {
                        progressText.setText("In Progress Please Wait...100%");
                    }
                });
            });
            // Blocks this worker thread until the command finishes; a last return code of 0 means
            // success.
            FFmpeg.execute(mixCmd);
            if (Config.getLastReturnCode() == 0) {
                Log.e("TAG_ffmpeg", "onSuccess-");
                // Registers the new file with the media scanner as video/mp4 before the screen is
                // left.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputFile}, new String[]{"video/mp4"}, new MediaScanListener(this));

                runOnUiThread(() -> {
                    // If the interstitial is shown, VideoProgressAdListener gets this activity and
                    // nothing more happens here; otherwise the preview opens with isBack false and
                    // this screen finishes. Both branches build the same intent, but
                    // userSelectedType must be present for the comparison.
                    if (AdManager.showInterstitialOrLoad(VideoCommonProgressActivity.this, true)) {
                        AdManager.interstitialAd.setAdListener(new VideoProgressAdListener(this));
                    } else {
                        Intent intent2;
                        if (getIntent().getStringExtra("userSelectedType").equalsIgnoreCase("v_crop")) {
                            intent2 = new Intent(context, VideoPreviewPlayActivity.class);
                            intent2.putExtra("isBack", false);
                            intent2.putExtra("filepath", outputFile);
                        } else {
                            intent2 = new Intent(context, VideoPreviewPlayActivity.class);
                            intent2.putExtra("filepath", outputFile);
                            intent2.putExtra("isBack", false);
                        }
                        startActivity(intent2);
                        finish();
                    }
                });
            } else {
                Log.e("TAG_ffmpeg", "onFailure-");
                runOnUiThread(() -> {
                    Toast.makeText(context, "Unable to process video. Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                });
            }
        }).start();
    }

}
