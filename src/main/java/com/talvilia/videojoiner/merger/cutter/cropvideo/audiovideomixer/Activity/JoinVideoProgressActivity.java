/*
 * Joins the videos chosen on the selection screen into one mp4 under external storage. onCreate
 * sums their durations with MediaMetadataRetriever and builds an ffmpeg filter graph that fits
 * every input into the display size and concatenates video and audio. It then hands the argument
 * array to startFfmpeg, which runs JoinVideoTask on a new thread. Any exception during setup, or a
 * zero total, goes to showFailure instead.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Builds one ffmpeg argument list that scales, pads and joins every path in
 * VideoSelectNewActivity.selectedVideoPaths into a single mp4, then starts it on a background thread.
 */
public class JoinVideoProgressActivity extends AppCompatActivity {
    /**
     * Absolute path of the mp4 being written; set before the duration loop and passed as the final
     * ffmpeg argument.
     */
    String outputPath;
    TextView waitText;
    LinearLayout adLayout;
    Context context;
    /**
     * Summed input duration: milliseconds while the loop runs, whole seconds after the division in
     * onCreate.
     */
    long totalDuration;
    String initialText = "";
    int mode = 0;
    String selectedPath = "";
    String statusMessage = "";

    /**
     * Starts the job only when the summed duration is positive. A total of 0, for example with no
     * selected videos, ends the screen with the failure toast instead.
     */
    void startFfmpeg(final String[] args) {
        Log.e("asdakjdhsjdshjdas", " =====" + this.totalDuration);
        if (this.totalDuration > 0) {
            Thread thread = new Thread(new JoinVideoTask(this, args));
            thread.start();
            return;
        }
        showFailure();
    }

    /**
     * Back is ignored on this screen, so a join that can't start or fails ends it with a message.
     */
    void showFailure() {
        Toast.makeText(this, "Unable to process video. Please try again", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onBackPressed() {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_common_progress);
        AdManager.showInterstitialOrLoad(this, false);

        context = this;
        waitText = (TextView) findViewById(R.id.txt_progresswait);

        adLayout = (LinearLayout) findViewById(R.id.nativeAdll);
        AdManager.loadNativeAd(this, adLayout, true);
        // Output folder under the external storage root, named by the folder_name string and
        // created with any missing parents.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), context.getString(R.string.folder_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is the f_join string, a 14-digit yyyyMMddHHmmss stamp of the current time and
        // ".mp4", so joins started in different seconds get different files.
        File file2 = new File(file, context.getString(R.string.f_join) + simpleDateFormat.format(new Time(System.currentTimeMillis())) + ".mp4");
        try {
            this.outputPath = file2.getAbsolutePath();
            for (int i = 0; i < VideoSelectNewActivity.selectedVideoPaths.size(); i++) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(this, Uri.parse(VideoSelectNewActivity.selectedVideoPaths.get(i)));
                    // The duration is in milliseconds. A null value makes parseLong throw, which the
                    // catch below handles.
                    long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    this.totalDuration += duration;
                    Log.e("getDuration", i + ".... " + duration + VideoSelectNewActivity.selectedVideoPaths.get(i));
                } finally {
                    // Releasing in finally frees each retriever even when setDataSource or parsing
                    // throws.
                    mediaMetadataRetriever.release();
                }
            }
            // Integer division truncates: 12500 ms plus 7300 ms is 19800 ms, giving 19 s. A total
            // under 1000 ms becomes 0, which startFfmpeg treats as failure.
            this.totalDuration /= 1000;
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            // The default display's size in pixels becomes the output frame size.
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int screenHeight = point.y;
            // The scale target is one pixel smaller than the pad size in each direction, so a
            // frame shrunk with force_original_aspect_ratio=decrease always fits inside the pad.
            int scaleWidth = screenWidth - 1;
            int scaleHeight = screenHeight - 1;
            ArrayList arrayList = new ArrayList();
            // One -i per path, in list order; the loop index is the input number used later as
            // [i:v] and [i:a].
            for (int i = 0; i < VideoSelectNewActivity.selectedVideoPaths.size(); i++) {
                arrayList.add("-i");
                arrayList.add(VideoSelectNewActivity.selectedVideoPaths.get(i));
            }
            String scaleFilters = "";
            int i = 0;
            while (i < VideoSelectNewActivity.selectedVideoPaths.size()) {
                // On a 1080x1920 display, input 0 gives
                // [0:v]scale=1079:1919:force_original_aspect_ratio=decrease,setsar=1,pad=1080:1920:0:(oh-ih)/2[v0];.
                // The picture is shrunk to fit, given square pixels, and placed at the left edge,
                // centred vertically.
                scaleFilters += "[" + i + ":v]scale=" + scaleWidth + ":" + scaleHeight + ":force_original_aspect_ratio=decrease,setsar=1,pad=" + screenWidth + ":" + screenHeight + ":0:(oh-ih)/2[v" + i + "];";
                i++;
            }
            String concatInputs = "";
            // Interleaves each input's video and audio labels, so two inputs give
            // [v0][0:a][v1][1:a]. This is the order concat expects, and every input needs an audio
            // stream because [i:a] is named for each one.
            for (int j = 0; j < VideoSelectNewActivity.selectedVideoPaths.size(); j++) {
                concatInputs = concatInputs + "[v" + j + "][" + j + ":a]";
            }
            // With two inputs this appends concat=n=2:v=1:a=1[v][a], one video and one audio
            // output, which the two -map options then select.
            String concatFilter = concatInputs + "concat=n=" + VideoSelectNewActivity.selectedVideoPaths.size() + ":v=1:a=1[v][a]";
            arrayList.add("-filter_complex");
            arrayList.add(scaleFilters + concatFilter);
            arrayList.add("-map");
            arrayList.add("[v]");
            arrayList.add("-map");
            arrayList.add("[a]");
            // Audio at 48 kb/s, two channels and 22050 Hz; video at the display size, 15 fps,
            // about 2097 kb/s, with the mpeg4 encoder.
            arrayList.add("-ab");
            arrayList.add("48000");
            arrayList.add("-ac");
            arrayList.add("2");
            arrayList.add("-ar");
            arrayList.add("22050");
            arrayList.add("-s");
            arrayList.add(screenWidth + "x" + screenHeight);
            arrayList.add("-r");
            arrayList.add("15");
            arrayList.add("-b");
            arrayList.add("2097k");
            arrayList.add("-vcodec");
            arrayList.add("mpeg4");
            arrayList.add("-preset");
            // Alternative libx264 command line, not passed to the encoder
            String x264Command = "-filter_complex " + scaleFilters + concatFilter + " -map [v] -map [a] -c:v libx264 -c:a aac -movflags +faststart -shortest -preset veryfast " + this.outputPath;
            // Value for the -preset option added above. The output path has to stay the last
            // argument.
            arrayList.add("ultrafast");
            arrayList.add(this.outputPath);
            startFfmpeg((String[]) arrayList.toArray(new String[arrayList.size()]));
        } catch (Throwable th) {
            // Any failure, including a bad duration, ends the screen with the failure toast.
            th.printStackTrace();
            showFailure();
        }
    }
}
