/*
 * Runs the crop screen: a crop window over the video, the trimmer strip, aspect-ratio controls and
 * a done action. onCreate binds views, installs listeners and loads the file named by the
 * VideoPath extra, which configures the trimmer and sizes the crop window from the file's
 * metadata. startCrop turns the crop rectangle and the trimmer's static start and end positions
 * into ffmpeg-style arguments and passes them, with the output path and selection length, to
 * VideoCommonProgressActivity.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoCommonProgressActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.CropVideoView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.K4LVideoListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.TrimListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.io.File;
import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public class VideoCrop2Activity extends AppCompatActivity implements TrimListener, K4LVideoListener {
    Context context;
    LinearLayout portraitLayout, landscapeLayout, ratio32Layout, squareLayout, customLayout;
    /**
     * Static reference set to the most recently created activity in onCreate.
     */
    public static Activity instance;
    CropVideoView cropView;
    private K4LVideoTrimmer1 videoTrimmer;
    /**
     * formatter writes into formatBuilder; formatTime empties the builder on every call, so this
     * one pair serves all formatted times.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageView backButton;
    private TextView doneText, customAspectText, squareAspectText, portraitAspectText, landscapeAspectText, aspect4by3Text, aspect16by9Text;
    private boolean decelerate = false;
    private String videoPath;
    private String outputPath;
    /**
     * durationSec is the clip length in whole seconds; selectedSec receives end minus start from
     * the trimmer, which is in milliseconds.
     */
    int durationSec,selectedSec;

    /**
     * Formats a time value as a string in [h:]mm:ss form, rounded to the nearest second.
     *
     * @param builder         Used to build the formatted string.
     * @param formatter       Used to format the string.
     * @param timeMs          The time to format as a string, in milliseconds.
     * @return The time formatted as a string.
     */
    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // an unset time is treated as zero
        if (timeMs == -9223372036854775807L) {
            timeMs = 0;
        }
        // Adding 500 before dividing rounds to the nearest second: 1499 ms gives 1 and 1500 ms
        // gives 2.
        long totalSeconds = (timeMs + 500L) / 1000L;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The formatter appends to this builder, so it is cleared first; otherwise each result
        // would start with the previous ones.
        builder.setLength(0);
        // Hours are unpadded when present, so 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop2);
        AdManager.loadNativeAd(this, null, true);
        AdManager.showInterstitialOrLoad(VideoCrop2Activity.this, false);
        context = this;
        instance = this;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        videoPath = getIntent().getStringExtra("VideoPath");
        Log.e("TAG_ss", videoPath + "--");
        // startCrop overwrites this with a timestamped file in the app folder before it is used.
        outputPath = "/storage/emulated/0/createVideo/myOOutput.mp4";
        // bindViews has to come first: the listeners and loadVideo use the bound views, and a null
        // videoTrimmer would make loadVideo skip the trimmer setup.
        bindViews();
        setClickListeners();
        loadVideo(videoPath);
    }

    /**
     * Width, height and rotation come from the file's metadata and size the crop window;
     * Integer.valueOf throws if a key is absent, as extractMetadata then returns null.
     */
    private void readVideoDimensions(String videoPath) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        File videoFile = new File(videoPath);
        metaRetriever.setDataSource(videoFile.getAbsolutePath());
        int videoWidth = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int videoRotation = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        cropView.setVideoSize(videoWidth, videoHeight, videoRotation);
        try {
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A short-lived MediaPlayer reads the length in whole seconds and is released; if create
     * returns null, durationSec keeps its old value, 0 on first load. The max is that length plus
     * 2 s, so initRange selects the whole clip: 10800 ms gives durationSec 10 and a 12000 ms max.
     */
    private void loadVideo(String videoPath) {
        if (videoTrimmer != null && videoPath != null) {
            try {
                MediaPlayer player = MediaPlayer.create(context, Uri.fromFile(new File(videoPath)));
                if (player != null) {
                    durationSec = player.getDuration() / 1000;
                    player.release();
                }
                videoTrimmer.setMaxDuration(durationSec + 2);
                videoTrimmer.setOnTrimVideoListener(this);
                videoTrimmer.setOnK4LVideoListener(this);
                videoTrimmer.setVideo(Uri.parse(videoPath), durationSec);

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
        // The existence check runs after the trimmer setup; a missing file ends the screen with
        // RESULT_CANCELED, and only an existing file has its dimensions read.
        File file = new File(videoPath);
        if (!file.exists()) {
            Toast.makeText(VideoCrop2Activity.this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else {
            readVideoDimensions(videoPath);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the trimmer's playback before reading the crop rectangle and the static selection.
     */
    @SuppressLint("DefaultLocale")
    final void startCrop() {
        videoTrimmer.release();
        // Crop the video
        Rect rect = cropView.getCropRect();

        long startMs = K4LVideoTrimmer1.startPosition;
        // Holds the selection length, not an end time, and feeds -t: start 5250 and end 12500 give
        // 7250, written 00:07.250.
        long endMs = K4LVideoTrimmer1.endPosition - K4LVideoTrimmer1.startPosition;
        selectedSec = K4LVideoTrimmer1.endPosition - K4LVideoTrimmer1.startPosition;
        // Whole seconds only, since formatTime rounds and the remainder is appended after it.
        String startTime = formatTime(formatBuilder, formatter, startMs - startMs % 1000);
        String endTime = formatTime(formatBuilder, formatter, endMs - endMs % 1000);
        // Appends the millisecond remainder in three digits: 65250 ms becomes 01:05.250 and 65050 ms
        // 01:05.050.
        startTime = startTime + "." + String.format("%03d", startMs % 1000);
        endTime = endTime + "." + String.format("%03d", endMs % 1000);

        Log.e("onSizeChanged: ", "crop_f--" + rect.right + "   " + rect.bottom + "   " + rect.left + "   " + rect.top + "   ");
        Log.e("TAG_sss", startTime + "--" + endTime + "--" + selectedSec);
        Log.e("TAG_sss", K4LVideoTrimmer1.startPosition + "--" + K4LVideoTrimmer1.endPosition + "--" + selectedSec + "--" + formatTime(formatBuilder, formatter, selectedSec));


        // The output folder, named by the folder_name string under external storage, is created
        // with any missing parents.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root, getString(R.string.folder_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Time time = new Time(System.currentTimeMillis());
        // The file name is the f_crop string, the local time to the second in yyyyMMddHHmmss form,
        // and .mp4.
        String filePrefix = context.getString(R.string.f_crop);
        String fileName = filePrefix + dateFormat.format(time) + ".mp4";
        outputPath = new File(myDir, fileName).getAbsolutePath();


        // The crop filter's fields are width, height, x and y in that order, filled here from
        // rect.right, rect.bottom, rect.left and rect.top.
        @SuppressLint("DefaultLocale") String cmd = java.lang.String.format("crop=%d:%d:%d:%d", rect.right, rect.bottom, rect.left, rect.top);
        // -y overwrites an existing output, and -ss placed before -i makes ffmpeg seek in the
        // input before decoding.
        String[] command = {"-y", "-ss", startTime, "-i", videoPath, "-t", endTime, "-vf", cmd, outputPath};

        Intent mainIntent = new Intent(getApplicationContext(), VideoCommonProgressActivity.class);
        mainIntent.putExtra("strings", command);
        // totalSec carries selectedSec, the selection length in milliseconds.
        mainIntent.putExtra("totalSec", selectedSec);
        mainIntent.putExtra("outputFile", outputPath);

        mainIntent.putExtra("userSelectedType", "v_crop");
        startActivity(mainIntent);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimStarted() {
    }

    @Override
    public void onTrimResult(String uri) {
    }

    @Override
    public void onError(String message) {
        Toast.makeText(VideoCrop2Activity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoPrepared() {
    }

    /**
     * Flips decelerate on each call; setClickListeners calls it once, so it is true after startup.
     */
    final void onAspectRatioChanged() {
        decelerate = !decelerate;
        if (decelerate) {
            new DecelerateInterpolator();

        } else {
            new AccelerateInterpolator();

        }
    }

    private void bindViews() {
        cropView = findViewById(R.id.player_view);
        doneText = findViewById(R.id.txtDone);
        customAspectText = findViewById(R.id.tvAspectCustom);
        squareAspectText = findViewById(R.id.tvAspectSquare);
        portraitAspectText = findViewById(R.id.tvAspectPortrait);
        landscapeAspectText = findViewById(R.id.tvAspectLandscape);
        aspect4by3Text = findViewById(R.id.tvAspect4by3);
        aspect16by9Text = findViewById(R.id.tvAspect16by9);
        backButton = findViewById(R.id.imgBack);
        portraitLayout = findViewById(R.id.lyPortrait);
        landscapeLayout = findViewById(R.id.lyLandscape);
        ratio32Layout = findViewById(R.id.ly_3_2);
        customLayout = findViewById(R.id.lyCustom);
        squareLayout = findViewById(R.id.lySquare);
        // The trimmer strip is found by the timeLine id; loadVideo checks it for null.
        videoTrimmer = findViewById(R.id.timeLine);


    }

    private void setClickListeners() {

        backButton.setOnClickListener(new BackClickListener(this));

        // The crop window starts free-form, with no fixed aspect ratio.
        cropView.setFixedAspectRatio(false);
        onAspectRatioChanged();
        customLayout.setOnClickListener(new FreeAspectClickListener(this));

        squareLayout.setOnClickListener(new SquareAspectClickListener(this));

        portraitLayout.setOnClickListener(new Portrait816ClickListener(this));

        landscapeLayout.setOnClickListener(new Landscape168ClickListener(this));

        ratio32Layout.setOnClickListener(new Ratio43ClickListener(this));

        aspect16by9Text.setOnClickListener(new Ratio169ClickListener(this));

        doneText.setOnClickListener(new ApplyClickListener(this));
    }

}
