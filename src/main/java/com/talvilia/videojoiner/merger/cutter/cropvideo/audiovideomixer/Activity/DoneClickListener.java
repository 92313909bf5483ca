/*
 * Handles the Done tap on the trimmer screen. It reads the selection from K4LVideoTrimmer's static
 * startTime, endTime and duration. It stores outputPath, trimLength and ffmpegArgs on
 * VideoTrimmerActivity, then calls trimVideo, which reads those fields. A videoType of "v_cut"
 * writes a timestamped file in the app folder, and any other type writes trim1 or trim2 in a
 * hidden temp subfolder.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.K4LVideoTrimmer;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.TimeFormatter;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;

class DoneClickListener implements View.OnClickListener {
    final VideoTrimmerActivity activity;
    DoneClickListener(VideoTrimmerActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        // The trimmer view is torn down before either branch runs.
        activity.trimmer.destroy();
        // the whole video is selected and no cut is requested: nothing to trim
        if (K4LVideoTrimmer.startTime == 0 && K4LVideoTrimmer.endTime == K4LVideoTrimmer.duration && !activity.videoType.equalsIgnoreCase("v_cut")) {
            // Closes the selection and trimmer screens without running FFmpeg.
            VideoSelectNewActivity.currentActivity.finish();
            VideoTrimmerActivity.currentActivity.finish();
            activity.finish();
            return;
        }
        activity.trimEnd = K4LVideoTrimmer.endTime;
        String inputPath2 = activity.videoPath;
        String extStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        File saveFileDir;
        String saveFileName;
        File tempSaveFile;

        if (activity.videoType.equalsIgnoreCase("v_cut")) {
            tempSaveFile = new File(extStorage, activity.context5.getString(R.string.folder_name));
            if (!tempSaveFile.exists()) {
                tempSaveFile.mkdirs();
            }
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMddHHmmss");
            // java.sql.Time keeps the full millisecond value, so the pattern yields a 14-digit
            // stamp and names differ per second.
            String date = formatter1.format(new Time(System.currentTimeMillis()));
            saveFileName = activity.context5.getString(R.string.f_cut) + date + ".mp4";
            saveFileDir = tempSaveFile;
        } else {
            tempSaveFile = new File(extStorage + "/" + activity.context5.getString(R.string.temp_folder_name));
            if (!tempSaveFile.exists()) {
                tempSaveFile.mkdir();
            }
            saveFileDir = new File(tempSaveFile, ".Video");
            if (!saveFileDir.exists()) {
                saveFileDir.mkdirs();
            }
            // "video1" in any case gives trim1.mp4, and every other index gives trim2.mp4. A later
            // trim for the same index reuses the path.
            saveFileName = activity.videoIndex.equalsIgnoreCase("video1") ? "trim1.mp4" : "trim2.mp4";
        }
        activity.outputPath = new File(saveFileDir, saveFileName).getAbsolutePath();
        Log.e("TAG_output", activity.outputPath + "--");
        Log.e("Tag_Time", TimeFormatter.format(K4LVideoTrimmer.startTime) + "--" + TimeFormatter.format(K4LVideoTrimmer.endTime));
        String start = TimeFormatter.format(K4LVideoTrimmer.startTime);
        String end = TimeFormatter.format(K4LVideoTrimmer.endTime);
        // In milliseconds. trimVideo divides FFmpeg's progress time by this to get a percent.
        activity.trimLength = K4LVideoTrimmer.endTime - K4LVideoTrimmer.startTime;
        Log.e("Tag_Time", start + "&" + end + "==" + activity.trimLength);
        // Integer division to whole seconds: start 2500 and end 9800 give -ss 2 and -to 7. With
        // -ss before -i the output starts at zero, so -to acts as a length. -c copy copies streams
        // without re-encoding.
        activity.ffmpegArgs = new String[]{"-ss", "" + (K4LVideoTrimmer.startTime / 1000), "-i", inputPath2, "-to", "" + ((K4LVideoTrimmer.endTime - K4LVideoTrimmer.startTime) / 1000), "-c", "copy", activity.outputPath};
        activity.trimVideo(activity.trimLength);
    }
}
