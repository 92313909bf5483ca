/*
 * Adds a chosen audio track to a chosen video through a chain of mobile-ffmpeg runs, each on its
 * own worker thread, and each stage starts the next only when FFmpeg's last return code is 0. The
 * video range is cut first and then the audio range. The cut audio is then listed in a concat file
 * as many times as it takes to cover the video, joined into one mp3, and handed with the cut video
 * to VideoExporter.ExportTask. The stages share durations and paths through instance fields filled
 * from the Intent extras and show progress in the static progressText, and a failed stage ends the
 * screen through showFailure.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.VideoExporter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;

public class AudioProgressActivity extends BaseActivity {
    File audioOutputFile;
    Context context2;
    String videoPath;
    public File tempAudioDir;
    private File concatListFile;
    private File audioMp3File;
    String audioPath, audioFileName, audioStart, audioEnd;
    String videoStart, videoEnd;
    File videoOutputFile;
    /**
     * Set in initFromIntent and only written inside runOnUiThread blocks, since the FFmpeg
     * statistics callbacks arrive off the UI thread.
     */
    public static TextView progressText;
    /**
     * Millisecond lengths of the chosen ranges, end minus start; a value stays 0 when its extras
     * fail to parse, because cutVideoSegment catches the parse error and carries on.
     */
    long audioDuration = 0, videoDuration = 0;
    int progressIndex = 0;
    /**
     * Set in onCreate so showFailure, which is static and called from worker threads, can reach
     * this screen.
     */
    public static Activity activityInstance;
    LinearLayout adContainer;
    TextView adText;

    private void initFromIntent(){

        File folderTempAudio = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context2.getString(R.string.temp_folder_name), ".Temp_audio");
        if (!folderTempAudio.exists())
            folderTempAudio.mkdir();

        File folderTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context2.getString(R.string.temp_folder_name));
        if (!folderTemp.exists())
            folderTemp.mkdir();

        tempAudioDir = folderTempAudio;

        // Old audio.txt and audio.mp3 are removed because appendConcatEntry appends to audio.txt,
        // so entries from an earlier run would otherwise be joined again.
        concatListFile = new File(tempAudioDir, "audio.txt");
        audioMp3File = new File(tempAudioDir, "audio.mp3");
        if (audioMp3File.exists())
            audioMp3File.delete();
        if (concatListFile.exists())
            concatListFile.delete();

        progressText = (TextView) findViewById(R.id.txt_progresswait);

        Intent getIntentData = getIntent();
        // The start and end extras are strings holding millisecond counts; they are parsed with
        // Long.parseLong and divided by 1000 for FFmpeg's seconds.
        videoPath = getIntentData.getExtras().getString("Video_Path");
        audioPath = getIntentData.getExtras().getString("Audio_Path");
        audioFileName = getIntentData.getExtras().getString("Audio_filename");
        audioStart = getIntentData.getExtras().getString("audio_start");
        audioEnd = getIntentData.getExtras().getString("audio_end");
        videoStart = getIntentData.getExtras().getString("Video_start");
        videoEnd = getIntentData.getExtras().getString("Video_end");

        cutVideoSegment();
    }
    /**
     * Third stage: cuts the audio range into audioOutputFile and, on success, runs
     * mergeAudioSegments on this same worker thread.
     */
    void runFfmpegCutAudio(String[] command) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                Config.resetStatistics();
                Config.enableStatisticsCallback(statistics -> {
                    // Percent is FFmpeg's processed time over videoDuration, e.g. 4000 of 8000
                    // gives 50; any value of 100 or more shows as 100%.
                    int currentDuration = (int) (statistics.getTime() * 100 / videoDuration);
                    Log.e("asdsdjhsjdshd", " ==== " + currentDuration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentDuration < 100) {
                                progressText.setText("In Progress Please Wait..." + currentDuration + "%");
                            }else {
                                progressText.setText("In Progress Please Wait..." + "100%");
                            }
                        }
                    });

                });
                FFmpeg.execute(command);
                // Only a zero result continues the chain; any other value ends it with a message.
                if (Config.getLastReturnCode() == 0) {
                    Log.e("TAG_ffmpeg", "onSuccess-");
                    mergeAudioSegments(audioOutputFile);
                } else {
                    Log.e("TAG_ffmpeg", "onFailure-");
                    showFailure();
                }

            }
        });
        thread.start();
    }

    /**
     * First stage: derives both range lengths, names the video cut, and chooses the second stage
     * by which range is shorter.
     */
    private void cutVideoSegment() {
        try {
            long lAudioS = Long.parseLong(audioStart);
            long lAudioE = Long.parseLong(audioEnd);
            audioDuration = lAudioE - lAudioS;
            long lVideoS = Long.parseLong(videoStart);
            long lVideoE = Long.parseLong(videoEnd);
            videoDuration = lVideoE - lVideoS;
        } catch (Exception e) {
            e.printStackTrace();

        }
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File outFolder = new File(rootPath + "/" + context2.getString(R.string.temp_folder_name), ".Video");

        if (!outFolder.exists()) outFolder.mkdirs();

        // The yyyyMMddHHmmss pattern names files at one-second resolution from the current time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Time time = new Time(System.currentTimeMillis());
        videoOutputFile = new File(outFolder, formatter.format(time) + ".mp4");

        Log.e("TAG_outputfile", videoOutputFile + "--");

        try {
            // Both branches send the same video cut and differ only in how much audio is cut
            // later. Example: audio 3000 ms with video 8000 ms takes the first branch and cuts 3 s
            // of audio for mergeAudioSegments to repeat; audio 10000 ms with video 8000 ms takes
            // the second branch and cuts only 8 s.
            if (audioDuration < videoDuration) {
                Long videoTo = audioDuration + Long.parseLong(videoStart);
                // -ss and -t get whole seconds, so a start of 5500 ms becomes 5 and sub-second
                // parts are dropped; -vcodec copy keeps the video stream without re-encoding it.
                runFfmpegCreateAudio(new String[]{"-ss", "" + Long.parseLong(videoStart) / 1000, "-y", "-i", videoPath,
                        "-t", "" + videoDuration / 1000, "-vcodec", "copy", "-preset", "ultrafast", videoOutputFile.getAbsolutePath()}, audioDuration);
            } else {
                runFfmpegCreateAudioWithEnd(new String[]{"-ss", "" + Long.parseLong(videoStart) / 1000, "-y", "-i", videoPath,
                        "-t", "" + videoDuration / 1000, "-vcodec", "copy", "-preset", "ultrafast", videoOutputFile.getAbsolutePath()}, videoDuration);
            }

        } catch (Exception l) {
            l.printStackTrace();
        }
    }

    /**
     * Second stage when the audio range is shorter than the video: runs the video cut, then cuts
     * audioDuration from audioStart of the audio file. The parameter holds the same value as the
     * field it shadows.
     */
    void runFfmpegCreateAudio(String[] command, long audioDuration) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                Config.resetStatistics();
                Config.enableStatisticsCallback(statistics -> {
                    int currentDuration = (int) (statistics.getTime() * 100 / videoDuration);
                    Log.e("asdsdjhsjdshd", " ====== " + currentDuration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentDuration < 100) {
                                progressText.setText("Creating Audio File..." + currentDuration + "%");
                            }else {
                                progressText.setText("Creating Audio File..." + "100%");
                            }
                        }
                    });

                });
                FFmpeg.execute(command);
                if (Config.getLastReturnCode() == 0) {
                    Log.e("TAG_ffmpeg", "onSuccess-");
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File outFolder = new File(rootPath + "/" + context2.getString(R.string.temp_folder_name), ".Video");

                    if (!outFolder.exists()) outFolder.mkdirs();

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Time time = new Time(System.currentTimeMillis());
                    // Same folder as the video cut but with an .mp3 name, so the two outputs do
                    // not collide even inside one second.
                    audioOutputFile = new File(outFolder, formatter.format(time) + ".mp3");

                Log.e("TAG_small_again", "input--->" + audioPath);
                Log.e("TAG_small_again", "output--->" + audioOutputFile.getAbsolutePath());
                    // This call starts a new worker thread for the next stage, and the current
                    // thread ends after it returns.
                    runFfmpegCutAudio(new String[]{"-ss", "" + Long.parseLong(audioStart) / 1000, "-y", "-i", audioPath,
                            "-t", "" + audioDuration / 1000, "-vcodec", "copy", "-preset", "ultrafast", audioOutputFile.getAbsolutePath()});


                } else {
                    Log.e("TAG_ffmpeg", "onFailure-");
                    showFailure();
                }

            }
        });
        thread.start();
    }

    /**
     * Second stage when the audio range is at least as long as the video: runs the same video cut,
     * then cuts the audio only to the video's length, so mergeAudioSegments writes a single list
     * entry.
     */
    void runFfmpegCreateAudioWithEnd(String[] command, long videoDuration) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                Config.resetStatistics();
                Config.enableStatisticsCallback(statistics -> {
                    int currentDuration = (int) (statistics.getTime() * 100 / videoDuration);
                    Log.e("asdsdjhsjdshd", " === " + currentDuration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentDuration < 100) {
                                progressText.setText("Creating Audio File..." + currentDuration + "%");
                            }else {
                                progressText.setText("Creating Audio File..." + "100%");
                            }
                        }
                    });

                });
                FFmpeg.execute(command);
                if (Config.getLastReturnCode() == 0) {
                    Log.e("TAG_ffmpeg", "onSuccess-");
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File outFolder = new File(rootPath + "/" + context2.getString(R.string.temp_folder_name), ".Video");

                    if (!outFolder.exists()) outFolder.mkdirs();

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    Time time = new Time(System.currentTimeMillis());
                    audioOutputFile = new File(outFolder, formatter.format(time) + ".mp3");

                    // Length of the audio cut from audioStart: the video's length, so videoDuration
                    // 8000 is passed as 8.
                    Long videoTo = AudioProgressActivity.this.videoDuration;
                    runFfmpegCutAudio(new String[]{"-ss", "" + Long.parseLong(audioStart) / 1000, "-y", "-i", audioPath,
                            "-t", "" + videoTo / 1000, "-vcodec", "copy", "-preset", "ultrafast", audioOutputFile.getAbsolutePath()});


                } else {
                    Log.e("TAG_ffmpeg", "onFailure-");
                    showFailure();
                }

            }
        });
        thread.start();
    }

    /**
     * Fourth stage: lists the cut audio in audio.txt enough times to cover the video, joins the
     * copies into audio.mp3 with FFmpeg's concat demuxer, then measures both files and starts the
     * export.
     */
    private void mergeAudioSegments(File cutAudioFile2) {
        int num = 1;
        // Reassigned to the same paths initFromIntent set; appendConcatEntry writes to this same
        // audio.txt.
        concatListFile = new File(tempAudioDir, "audio.txt");
        audioMp3File = new File(tempAudioDir, "audio.mp3");
        // Repeat the audio clip until it covers the video duration
        while (true) {
            String cutPath = cutAudioFile2.getAbsolutePath();
            String append = String.format("file '%s'", cutPath);
            appendConcatEntry(append);
            // Example: video 8000 ms and audio 3000 ms add entries at num 1, 2 and 3 and stop once
            // 3 × 3000 = 9000 reaches 8000, giving three entries; audio at least as long as the
            // video adds one.
            if ((float) videoDuration <= (num * audioDuration))
                break;
            num++;
        }


        // Execute the FFmpeg command to concatenate audio
Log.e("jvcxbjxcbjbxvc","audioIp====>"+concatListFile.getAbsolutePath());
Log.e("jvcxbjxcbjbxvc","audioFile====>"+audioMp3File.getAbsolutePath());
        // -safe 0 lets the list hold absolute paths, and -c copy joins the copies without
        // re-encoding.
        String[] cmd = {"-f", "concat", "-safe", "0", "-i", concatListFile.getAbsolutePath(), "-c", "copy", "-preset", "ultrafast", "-ac", "2", audioMp3File.getAbsolutePath()};

        Thread thread = new Thread(() -> {

            Config.resetStatistics();
            Config.enableStatisticsCallback(statistics -> {
                // Progress here is measured against audioDuration, the length of one clip.
                int currentDuration = (int) (statistics.getTime() * 100 / audioDuration);
                Log.e("asdsdjhsjdshd", " === " + currentDuration);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentDuration < 100) {
                            progressText.setText("Creating Video File..." + currentDuration + "%");
                        }else {
                            progressText.setText("Creating Video File..." + "100%");
                        }
                    }
                });

            });

            FFmpeg.execute(cmd);

            if (Config.getLastReturnCode() == 0) {
                Log.e("TAG_ffmpeg", "onSuccess-");
                AudioProgressActivity.destroyProcess(null);
                Log.e("finally", "_finally");

                String rootPath3 = Environment.getExternalStorageDirectory().getAbsolutePath();
                SimpleDateFormat formatter3 = new SimpleDateFormat("yyyyMMddHHmmss");
                Time time3 = new Time(System.currentTimeMillis());
                // The finished video goes to the folder_name folder rather than the temp folders,
                // named with the f_add_music prefix plus the timestamp.
                File outFolder3 = new File(rootPath3, context2.getString(R.string.folder_name));
                if (!outFolder3.exists())
                    outFolder3.mkdirs();
                String mOutputVideo = context2.getString(R.string.f_add_music) + formatter3.format(time3) + ".mp4";
                File mOutputVideoFile = new File(outFolder3, mOutputVideo);

                // Durations in seconds of the merged audio and the cut video
                int totalAudioDuration = 0;
                // MediaPlayer.create returns null when the file can't be opened, which leaves the
                // length at 0; each player is released right after its length is read.
                MediaPlayer mediaPlayer = MediaPlayer.create(context2, Uri.fromFile(audioMp3File));

                if (mediaPlayer != null) {
                    totalAudioDuration = mediaPlayer.getDuration() / 1000;
                    mediaPlayer.release();
                }

                int totalVideoDuration = 0;
                MediaPlayer mediaPlayer2 = MediaPlayer.create(context2, Uri.fromFile(videoOutputFile));

                if (mediaPlayer2 != null) {
                    totalVideoDuration = mediaPlayer2.getDuration() / 1000;
                    mediaPlayer2.release();
                }

                // The third argument is the shorter of the two lengths in seconds: video 8 with
                // audio 9 passes 8 and 8, while video 8 with audio 6 passes 8 and 6.
                if (totalVideoDuration < totalAudioDuration) {
                    VideoExporter.ExportTask exportTask = new VideoExporter.ExportTask(videoOutputFile.getAbsolutePath(), totalVideoDuration, totalVideoDuration, mOutputVideoFile.getAbsolutePath(), audioMp3File.getAbsolutePath(), context2);
                    exportTask.execute();
                } else {

                    VideoExporter.ExportTask exportTask = new VideoExporter.ExportTask(videoOutputFile.getAbsolutePath(), totalVideoDuration, totalAudioDuration, mOutputVideoFile.getAbsolutePath(), audioMp3File.getAbsolutePath(), context2);
                    exportTask.execute();
                }

            } else {
                Log.e("TAG_ffmpeg", "onFailure-");
                showFailure();
            }
        });

        thread.start();
    }


    /**
     * Destroys the given process when there is one; a null argument does nothing.
     */
    public static void destroyProcess(Process ffmpegProcess) {
        if (ffmpegProcess != null) {
            ffmpegProcess.destroy();
        }
    }

    /**
     * Back is ignored on this screen, so a failed stage ends it with a message instead of leaving
     * it open.
     */
    public static void showFailure() {
        Activity activity = activityInstance;
        // Toast and finish have to run on the UI thread, while the callers are FFmpeg worker
        // threads.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "Unable to process video. Please try again", Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }

    /**
     * Adds one line to audio.txt, opening it in append mode so earlier entries stay; the folder
     * and file are created when missing, and an IO error is only printed, so that entry is lost.
     */
    public void appendConcatEntry(String entry) {
        if (!tempAudioDir.exists()) {
            tempAudioDir.mkdirs();
        }

        // This local shadows the field but points at the same audio.txt path.
        File concatListFile = new File(tempAudioDir, "audio.txt");

        if (!concatListFile.exists()) {
            try {
                concatListFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        try {
            BufferedWriter bf = new BufferedWriter(new FileWriter(concatListFile, true));
            bf.append(entry);
            bf.newLine();
            bf.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back presses are ignored, so the screen stays open while the stages run; a failed stage
     * closes it through showFailure.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_progress);
        activityInstance = this;
        context2 = this;


        adText = findViewById(R.id.text_ad);
        adContainer = findViewById(R.id.nativeAdll);
        // When an interstitial is already loaded, the ad label is hidden.
        if (AdManager.interstitialLoaded) {
            adText.setVisibility(View.GONE);
        }
        AdManager.loadNativeAd(this, adContainer, true);
        // Runs last because it reads string resources through context2 and looks up progressText
        // in the layout set above.
        initFromIntent();

    }

}
