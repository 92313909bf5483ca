package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.UiThreadExecutor;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.BackgroundExecutor;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.TimeFormatter;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.K4LVideoListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.TrimListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.ProgressListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.ProgressBarView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.RangeSeekBarView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.TimeLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that inflates the trimming timeline, wires the playback buttons to its VideoView
 * and keeps the selected range in the static fields below.
 */
public class K4LVideoTrimmer extends FrameLayout {
    /**
     * Static so that the cut screen's listeners can read the selection directly; all in
     * milliseconds.
     */
    public static int duration = 0;
    public static int startTime = 0;
    public static int endTime = 0;
    VideoView videoView;
    long currentPosition;
    TextView timeText;
    SeekBar seekBar;
    Handler handler = new Handler();
    Runnable progressUpdater = new ProgressUpdater(this);
    ImageView playPauseButton;
    TrimListener errorCallback;
    private K4LVideoListener videoListener;
    private ImageView skipBackButton, skipForwardButton;
    private TextView endTimeText;
    private TextView selectionText;
    private TimeLineView timeLineView;
    private RangeSeekBarView rangeSeekBar;
    private ProgressBarView progressBarView;
    private List<ProgressListener> progressListeners;
    private int maxDurationMs;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);

        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.handlerTop);
        timeText = findViewById(R.id.textTime);
        endTimeText = findViewById(R.id.endTextTime);
        selectionText = findViewById(R.id.textTimeSelection);
        playPauseButton = findViewById(R.id.imgPlay);
        skipBackButton = findViewById(R.id.imgBackward);
        skipForwardButton = findViewById(R.id.imgFastward);
        timeLineView = findViewById(R.id.timeLineView);
        rangeSeekBar = findViewById(R.id.timeLineBar);
        progressBarView = findViewById(R.id.timeVideoView);

        playPauseButton.setOnClickListener(new PlayPauseListener(this));
        skipBackButton.setOnClickListener(new SkipBackListener(this));
        skipForwardButton.setOnClickListener(new SkipForwardListener(this));

        progressListeners = new ArrayList<>();
        progressListeners.add(new TrimmerCallbackBridge(this));
        progressListeners.add(progressBarView);
        rangeSeekBar.addOnRangeSeekBarListener(new TrimRangeListener(this));
        rangeSeekBar.addOnRangeSeekBarListener(progressBarView);

        // the timeline and the progress line stand between the two thumbs
        int thumbWidth = rangeSeekBar.getThumbs().get(0).getThumbWidth();
        RelativeLayout.LayoutParams timelineLP = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
        timelineLP.setMargins(thumbWidth, 0, thumbWidth, 0);
        timeLineView.setLayoutParams(timelineLP);
        RelativeLayout.LayoutParams pbLP = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();
        pbLP.setMargins(thumbWidth, 0, thumbWidth, 0);
        progressBarView.setLayoutParams(pbLP);
    }

    /**
     * Mode 0 moves the start, mode 1 the end; percent runs from 0 to 100 of duration.
     */
    final void setRangeFromPercent(int mode, float percent) {
        if (mode == 0) {
            startTime = (int) (duration * percent / 100.0f);
        } else {
            endTime = (int) (duration * percent / 100.0f);
        }
        updateTimeText();
    }

    private void updateTimeText() {
        selectionText.setText(String.format("%s - %s", TimeFormatter.format(startTime), TimeFormatter.format(endTime)));
    }

    final void onStartSeek() {
        pauseVideo();
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.video_play));
    }

    final void onStopSeek(int index, float value) {
        setRangeFromPercent(index, value);
        videoView.seekTo(startTime);
    }

    /**
     * Called by ProgressUpdater while the timeline is set up; tells the listeners the position
     * in percent of the whole video.
     */
    final void notifyProgressListeners() {
        if (duration == 0) return;
        int position = (int) currentPosition;
        for (ProgressListener listener : progressListeners) {
            listener.updateProgress(position, duration, position * 100f / duration);
        }
    }

    /**
     * Playback that reaches the end of the selection stops and goes back to its start.
     */
    static void seekToPosition(K4LVideoTrimmer trimmer, int time) {
        if (time >= endTime && trimmer.isPlaying()) {
            trimmer.pauseVideo();
            trimmer.onVideoCompleted();
        }
    }

    final boolean isPlaying() {
        return videoView.isPlaying();
    }

    final void pauseVideo() {
        videoView.pause();
    }

    final void onVideoCompleted() {
        videoView.seekTo(startTime);
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.video_play));
    }

    /**
     * Called once the player is prepared: the selection becomes the whole video, or a centred
     * window of the maximum length if the video is longer, and the 100 ms refresh loop starts.
     */
    final void setupTimeline() {
        duration = videoView.getDuration();
        currentPosition = videoView.getCurrentPosition();
        timeText.setText(formatTime(currentPosition));
        endTimeText.setText(formatTime(duration));
        // the seek bar counts milliseconds, as the player position does
        seekBar.setMax(duration);
        seekBar.setOnSeekBarChangeListener(new TrimSeekListener(this));
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
        if (duration > maxDurationMs) {
            startTime = duration / 2 - maxDurationMs / 2;
            endTime = duration / 2 + maxDurationMs / 2;
        } else {
            startTime = 0;
            endTime = duration;
        }
        rangeSeekBar.setThumbValue(0, startTime * 100f / duration);
        rangeSeekBar.setThumbValue(1, endTime * 100f / duration);
        rangeSeekBar.refresh();
        videoView.seekTo(startTime);
        updateTimeText();
        if (videoListener != null) {
            videoListener.onVideoPrepared();
        }
    }

    /**
     * Formats as mm:ss, or as hh:mm:ss from one hour up. Example: 3725000 ms gives 01:02:05.
     */
    public String formatTime(long millis) {
        int milliseconds = (int) millis;
        int seconds = (milliseconds % 60000) / 1000;
        int minutes = (milliseconds / 60000) % 60;
        int hours = (milliseconds / 3600000);
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Sets the video on the player and the frame strip. time (the length in seconds) is not
     * needed: the prepared player gives the exact one.
     */
    public void setVideoUri(Uri uri, int time) {
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        timeLineView.setVideo(uri);
    }

    /**
     * Stops the refresh loop, the frame reading and the player. Safe to call more than once.
     */
    public void destroy() {
        BackgroundExecutor.clear("", true);
        UiThreadExecutor.clear("");
        handler.removeCallbacks(progressUpdater);
        videoView.stopPlayback();
    }

    /**
     * Takes seconds and stores milliseconds: 12 becomes 12000.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDurationMs = maxDuration * 1000;
    }

    public void setOnK4LVideoListener(K4LVideoListener listener) {
        videoListener = listener;
    }

    public void setOnTrimVideoListener(TrimListener listener) {
        errorCallback = listener;
    }
}
