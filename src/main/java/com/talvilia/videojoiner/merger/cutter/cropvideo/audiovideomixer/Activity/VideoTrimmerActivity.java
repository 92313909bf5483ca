/*
 * Trimming screen. onCreate reads the VideoPath, video_type and video_index extras, measures the
 * duration with MediaPlayer and hands the video to the K4LVideoTrimmer view. DoneClickListener
 * then fills outputPath, trimLength and ffmpegArgs and calls trimVideo. trimVideo shows a
 * full-screen progress dialog and runs FFmpeg on a background thread, posting percent updates with
 * runOnUiThread. On success the file is media-scanned, and then an interstitial is shown with
 * TrimAdListener finishing up on close, or the same steps run at once.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.K4LVideoTrimmer;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.K4LVideoListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.TrimListener;

import java.io.File;
import java.util.Objects;

public class VideoTrimmerActivity extends BaseActivity implements TrimListener, K4LVideoListener {

    /**
     * Static and set in onCreate. DoneClickListener, TrimAdListener and trimVideo finish the
     * screen through it.
     */
    public static Activity currentActivity;
    ImageView backButton;
    K4LVideoTrimmer trimmer;
    String videoPath;
    String sourceType = "";
    Context context5;
    /**
     * Whole seconds. It stays 0 if MediaPlayer.create returns null.
     */
    int duration;
    /**
     * Set by DoneClickListener before trimVideo, which runs it as-is.
     */
    String[] ffmpegArgs;
    String outputPath = "";
    /**
     * Selection length in milliseconds, used as the divisor for the progress percent.
     */
    long trimLength;
    String defaultTime = "00";
    Boolean flag = false;
    Dialog progressDialog;
    /**
     * "v_cut" selects the standalone cut mode with a preview afterwards. Other values produce a
     * temp trim file.
     */
    String videoType = "";
    String videoIndex = "";
    float trimEnd;
    int counter = 0;
    TextView progressText;
    TextView doneButton;
    String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    LinearLayout nativeAdLayout;

    @Override
    public void onError(String message) {
        Toast.makeText(context5, message, Toast.LENGTH_SHORT).show();
        // The toast is shown first, then ErrorRunnable is posted to the UI thread.
        runOnUiThread(new ErrorRunnable(this));
    }


    @Override
    public void onTrimStarted() {
        runOnUiThread(new TrimStartedRunnable(this));
    }

    @Override
    public void onTrimResult(String uri) {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onBackPressed() {
        // Tears the trimmer view down before the default back handling finishes the screen.
        trimmer.destroy();
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        context5 = this;
        // Set before any listener can run, because the finishing paths reach this screen through
        // the static field.
        currentActivity = this;
        AdManager.loadNativeAd(this,null,true);
        AdManager.showInterstitialOrLoad(this, false);
        Intent extraIntent = getIntent();
        videoPath = extraIntent.getStringExtra("VideoPath");
        videoType = extraIntent.getStringExtra("video_type");
        videoIndex = extraIntent.getStringExtra("video_index");
        trimmer = (K4LVideoTrimmer) findViewById(R.id.timeLine);
        backButton = (ImageView) findViewById(R.id.imgBack);
        doneButton = (TextView) findViewById(R.id.txtDone);
        doneButton.setVisibility(View.VISIBLE);
        sourceType = getIntent().getStringExtra("type");
        doneButton.setOnClickListener(new DoneClickListener(this));
        backButton.setOnClickListener(new VideoTrimmerBackClickListener(this));
        if (trimmer != null) {
            if (videoPath != null) {
                try {
                    // create returns null if the file cannot be opened. The player is used only to
                    // read the length and is released at once.
                    MediaPlayer mediaPlayer = MediaPlayer.create(context5, Uri.fromFile(new File(videoPath)));
                    if (mediaPlayer != null) {
                        // Milliseconds truncated to seconds: 65432 ms gives 65.
                        duration = mediaPlayer.getDuration() / 1000;
                        mediaPlayer.release();
                    }
                    // The maximum is the measured length plus 2, so 65 gives 67.
                    trimmer.setMaxDuration(duration + 2);
                    trimmer.setOnTrimVideoListener(this);
                    trimmer.setOnK4LVideoListener(this);
                    trimmer.setVideoUri(Uri.parse(videoPath), duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        trimmer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("VideoView", "In on pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done is made visible again on every return to the screen.
        doneButton.setVisibility(View.VISIBLE);
    }


    /**
     * Precondition: ffmpegArgs and outputPath are already set, and trimVideolength is nonzero
     * because it is a divisor. The dialog is not cancelable, so it stays until a result path
     * dismisses it.
     */
    void trimVideo(final long trimVideolength) {
        progressDialog = new Dialog(this, R.style.AppTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(progressDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog fills the screen in both directions.
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        progressDialog.setContentView(R.layout.layout_dialog_trim);
        progressDialog.setCancelable(false);
        progressText = (TextView) progressDialog.findViewById(R.id.txtProgress);
        nativeAdLayout = (LinearLayout) progressDialog.findViewById(R.id.nativeAdll);
        AdManager.loadNativeAd(this, nativeAdLayout,true);
        progressDialog.show();
        trimEnd = K4LVideoTrimmer.endTime;
        // FFmpeg.execute blocks until the command ends, so it runs off the UI thread.
        new Thread(() -> {
            // Clears statistics from any earlier run so the first percent starts from this run.
            Config.resetStatistics();
            // progress in percent of the trimmed length
            Config.enableStatisticsCallback(statistics -> {
                // Long arithmetic: getTime() of 4500 with a length of 9000 gives 50. Values of 100 or
                // more are shown as 100%.
                int percent = (int) (statistics.getTime() * 100 / trimVideolength);
                Log.e("asdsdjhsjdshd", " ====" + percent);
                // The percent is computed on the worker thread, but the TextView is updated only
                // on the UI thread.
                runOnUiThread(() -> {
                    if (percent < 100) {
                        progressText.setText("In Progress Please Wait..." + percent + "%");
                    } else {
                        progressText.setText("In Progress Please Wait...100%");
                    }
                });
            });
            FFmpeg.execute(ffmpegArgs);
            // Only a return of 0 from Config.getLastReturnCode() leads to the scan and to closing the screens. Any
            // other value dismisses the dialog and this screen stays open.
            if (Config.getLastReturnCode() == 0) {
                Log.e("TAG_ffmpeg", "onSuccess-");
                // Registers the new file with the media store as video/mp4.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputPath}, new String[]{"video/mp4"}, new TrimScanListener(this));
                runOnUiThread(() -> {
                    // A true result means an interstitial is on screen, so TrimAdListener does the
                    // finishing work when it closes.
                    if(AdManager.showInterstitialOrLoad(this, true))
                    {
                        AdManager.interstitialAd.setAdListener(new TrimAdListener(this));
                    }
                    else
                    {
                        // Only the cut mode opens the preview. Other modes just close the screens.
                        if (videoType.equalsIgnoreCase("v_cut")) {
                            Intent intent = new Intent(context5, VideoPreviewPlayActivity.class);
                            intent.putExtra("isBack", false);
                            intent.putExtra("filepath", outputPath);
                            startActivity(intent);
                        }
                        progressDialog.dismiss();
                        // Finishes the selection screen, this screen through the static field, and
                        // this instance.
                        VideoSelectNewActivity.currentActivity.finish();
                        currentActivity.finish();
                        finish();
                    }
                });
                return;
            }
            progressDialog.dismiss();
            Log.e("TAG_ffmpeg", "onFailure-");
        }).start();
    }
}
