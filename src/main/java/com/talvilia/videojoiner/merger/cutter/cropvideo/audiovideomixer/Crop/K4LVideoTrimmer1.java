/*
 * Lays out a crop video view with trim controls: a millisecond seek bar, a range seek bar over a
 * thumbnail timeline, play/pause and five-second skip buttons. setVideo gives the player its Uri
 * and listeners; onVideoPrepared then reads the duration, sizes the seek bar, starts the 100 ms
 * ProgressRunnable and sets the initial range. The selection is kept in the static fields
 * startPosition, endPosition and duration, which the crop activity reads directly. While playing,
 * ProgressHandler loops SHOW_PROGRESS messages every 10 ms to notify the progress listeners, and
 * updateVideoProgress pauses playback once given a time at or past endPosition.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.cropview.window.CropVideoView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.UiThreadExecutor;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.BackgroundExecutor;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimUtils.TimeFormatter;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.K4LVideoListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.interfaces.ProgressListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.TrimmerEvents.TrimListener;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.ProgressBarView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.RangeSeekBarView;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.new_trimmer.view.TimeLineView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class K4LVideoTrimmer1 extends FrameLayout {
    /**
     * Static, so one selection in milliseconds is shared by every trimmer instance;
     * VideoCrop2Activity reads startPosition and endPosition straight from here.
     */
    public static int duration = 0;
    public static int startPosition = 0;
    public static int endPosition = 0;
    private static final String TAG = K4LVideoTrimmer1.class.getSimpleName() + "TAG";
    /**
     * What-value of the progress messages; ProgressHandler records it so hasMessage can report
     * whether the loop was started.
     */
    private static final int SHOW_PROGRESS = 2;
    SeekBar seekBar;
    CropVideoView cropVideoView;
    ImageView playPauseButton;
    int savedPosition;
    TextView startTimeText;
    Handler handler = new Handler();
    private TimeLineView timeLineView;
    private TextView selectionText;
    private int selectedDuration = 0;
    private String destinationPath;
    private long fileSize;
    private RangeSeekBarView rangeSeekBar;
    private K4LVideoListener k4lVideoListener;
    TrimListener trimListener;
    private Uri videoUri;
    private int maxDurationMs;
    /**
     * When true, the next play first jumps to startPosition; togglePlayPause clears it and
     * reaching endPosition sets it again.
     */
    private boolean needsSeek = true;
    private ProgressBarView progressBarView;
    /**
     * Holds this view only weakly, so queued messages do not keep a detached trimmer reachable.
     */
    private final ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * Order matters: index 0 is the TrimmerProgressListener and index 1 the progress bar view,
     * which notifyProgressListeners addresses by position.
     */
    private List<ProgressListener> progressListeners;
    private ImageView fastForwardButton, rewindButton;
    private TextView endTimeText;
    private TimeFormatter timeFormatter;
    public K4LVideoTrimmer1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public K4LVideoTrimmer1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Inflates view_time_line2 into this frame and binds its children; the listener setup and the
     * margin step must follow, as both use the bound views.
     */
    private void init(Context context) {
        timeFormatter = new TimeFormatter(context);

        LayoutInflater.from(context).inflate(R.layout.view_time_line2, this, true);

        seekBar = findViewById(R.id.handlerTop);
        progressBarView = findViewById(R.id.timeVideoView);
        rangeSeekBar = findViewById(R.id.timeLineBar);
        selectionText = findViewById(R.id.textTimeSelection);
        timeLineView = findViewById(R.id.timeLineView);
        playPauseButton = findViewById(R.id.imgPlay1);
        fastForwardButton = findViewById(R.id.imgFastward);
        rewindButton = findViewById(R.id.imgBackward);
        startTimeText = findViewById(R.id.textTime1);
        endTimeText = findViewById(R.id.endtextTime1);
        cropVideoView = findViewById(R.id.player_view);



        fastForwardButton.setOnClickListener(new ForwardClickListener(this));

        rewindButton.setOnClickListener(new RewindClickListener(this));

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        setupListeners();
        setupThumbMargins();
    }


    /**
     * Takes a playback time in ms: at or past endPosition it stops the progress messages, pauses
     * and arms needsSeek so the next play restarts at the selection start; otherwise it moves the
     * seek bar. With endPosition 8000, time 8010 pauses and 7990 becomes the bar's progress.
     */
    void updateVideoProgress(int time) {
        if (cropVideoView.videoView == null) {
            Log.d(TAG, "updateVideoProgress: found player null");
            return;
        }
        if (time >= endPosition) {
            Log.d(TAG, "updateVideoProgress: found it larger than mEndPosition");
            if (progressHandler.hasMessage(SHOW_PROGRESS)) {
                progressHandler.cancelMessage();
                Log.d("SHOW_PROGRESS", "remove: 5");
            }
            pauseVideo();
            needsSeek = true;
            return;
        }

        setProgressBarPosition(time);
        Log.e(TAG, "updateVideoProgress: working");
    }

    /**
     * Mode 0 sets the start and mode 1 the end from a percentage of duration; any other mode only
     * refreshes the text. With duration 60000 and percent 25 the chosen end lands at 15000 ms.
     * selectedDuration is recomputed after either change.
     */
    void setRangeFromPercent(int mode, float percent) {
        switch(mode) {
            case 0:
                startPosition = (int) (duration * percent / 100.0f);
                break;
            case 1:
                endPosition = (int) (duration * percent / 100.0f);
                break;
        }

        updateTimeText();

        selectedDuration = endPosition - startPosition;
    }

    private void updateTimeText() {
        selectionText.setText(String.format("%s - %s", TimeFormatter.format(startPosition), TimeFormatter.format(endPosition)));
    }

    /**
     * Range seek bar events go both to TrimRangeListener and to the progress bar view, in that
     * registration order.
     */
    private void setupListeners() {
        progressListeners = new ArrayList<>();
        progressListeners.add(new TrimmerProgressListener(this));
        progressListeners.add(progressBarView);

        GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this));

        rangeSeekBar.addOnRangeSeekBarListener(new TrimRangeListener(this));
        rangeSeekBar.addOnRangeSeekBarListener(progressBarView);
    }

    /**
     * Returns at duration zero, which also keeps the percent division safe from zero. A true flag
     * reaches every listener, false only the progress bar view; the percent uses integer math, so
     * 30000 of 120000 ms gives 25.
     */
    private void notifyProgressListeners(boolean userEvent) {
        if (duration == 0) return;
        final int position = cropVideoView.videoView.getCurrentPosition();

        if (userEvent) {
            for (ProgressListener listener : progressListeners) {
                listener.updateProgress(position, duration, (position * 100 / duration));
            }
        } else {
            progressListeners.get(1).updateProgress(position, duration, (position * 100 / duration));
        }
    }



    private void setupThumbMargins() {
        // Only the first thumb's width is read, and it is applied to both sides.
        int thumbWidth = rangeSeekBar.getThumbs().get(0).getThumbWidth();
        // sets the margins so that timeline doesn't overlap the range seek bar
        RelativeLayout.LayoutParams timelineLP = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
        timelineLP.setMargins(thumbWidth, 0, thumbWidth, 0);
        timeLineView.setLayoutParams(timelineLP);

        RelativeLayout.LayoutParams pbLP = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();
        pbLP.setMargins(thumbWidth, 0, thumbWidth, 0);
        progressBarView.setLayoutParams(pbLP);
    }

    final boolean isVideoPlaying() {
        return cropVideoView.videoView != null && cropVideoView.videoView.isPlaying();
    }

    /**
     * Pausing first cancels the progress messages. Playing seeks to startPosition when needsSeek
     * is set, starts the message loop unless one is already recorded, then starts the video;
     * setMessageId right after sending is what makes hasMessage true, so later toggles see the
     * loop as running.
     */
    final void togglePlayPause() {
        if (isVideoPlaying()) {
            if (progressHandler.hasMessage(SHOW_PROGRESS)) {
                progressHandler.cancelMessage();
                Log.d("SHOW_PROGRESS", "remove: 2");
            }
            pauseVideo();
        } else {
            if (needsSeek) {
                needsSeek = false;
                cropVideoView.videoView.seekTo(startPosition);
            }

            if (!progressHandler.hasMessage(SHOW_PROGRESS)) {
                Log.d("SHOW_PROGRESS", "send ---->");
                progressHandler.sendEmptyMessage(SHOW_PROGRESS);
                progressHandler.setMessageId(SHOW_PROGRESS);
            }
            resumeVideo();
        }

    }

    final void removeProgressMessage() {
        if (progressHandler.hasMessage(SHOW_PROGRESS)) {
            progressHandler.cancelMessage();
            Log.d("SHOW_PROGRESS", "remove: 1");
        }
    }

    /**
     * Pauses the video, rewinds it to the start of the selection and shows the play icon.
     */
    final void resetPlayback() {
        pauseVideo();
        cropVideoView.videoView.seekTo(startPosition);
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.video_play));
    }

    private void resumeVideo() {
        cropVideoView.videoView.start();
    }

    /**
     * Sets the passed video Uri on the player and registers its listeners
     */
    private void setExoPlayerSourceAndPrepare(Uri uri) {
        cropVideoView.videoView.setVideoURI(uri);
        cropVideoView.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        cropVideoView.videoView.setOnErrorListener(new VideoErrorListener(this));
        cropVideoView.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    /**
     * Also stops ProgressRunnable; the null check covers a pause before onVideoPrepared has
     * created it.
     */
    final void pauseVideo() {
        cropVideoView.videoView.pause();
        if(handler != null && progressRunnable != null)
            handler.removeCallbacks(progressRunnable);
    }
     Runnable progressRunnable;
    double currentPosition;
    double totalDuration;

    /**
     * Sets endPosition to the whole length before initRange narrows it, and uses the duration as
     * the seek bar max, so bar progress is in ms.
     */
    final void onVideoPrepared() {
        duration = cropVideoView.videoView.getDuration();
        endPosition = cropVideoView.videoView.getDuration();
        currentPosition = cropVideoView.videoView.getCurrentPosition();
        totalDuration = cropVideoView.videoView.getDuration();

        endTimeText.setText(formatTime((long) totalDuration));
        startTimeText.setText(formatTime((long) currentPosition));

        seekBar.setMax((int) totalDuration);

        progressRunnable = new ProgressRunnable(this);
        handler.postDelayed(progressRunnable,100);

        // Attached only after progressRunnable exists, because SeekBarListener removes and reposts
        // that runnable.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        initRange();

        updateTimeText();
        if (k4lVideoListener != null) {
            k4lVideoListener.onVideoPrepared();
        }
    }

    private void setProgressBarPosition(int time) {
        // The seek bar counts milliseconds, as set in onVideoPrepared.
        if (duration > 0) {
            seekBar.setProgress(time);
        }
    }

    /**
     * A clip at least maxDurationMs long gets a centered window of that length with thumbs set by
     * percent: duration 60000 and max 20000 give 20000 to 40000, thumbs 33 and 66. Shorter clips
     * select everything and leave the thumbs as they are. selectedDuration becomes the whole
     * duration in both cases.
     */
    private void initRange() {
        if (duration >= maxDurationMs) {
            startPosition = duration / 2 - maxDurationMs / 2;
            endPosition = duration / 2 + maxDurationMs / 2;
            rangeSeekBar.setThumbValue(0, (startPosition * 100) / duration);
            rangeSeekBar.setThumbValue(1, (endPosition * 100) / duration);
        } else {
            startPosition = 0;
            endPosition = duration;
        }
        setProgressBarPosition(startPosition);
        cropVideoView.videoView.seekTo(startPosition);
        selectedDuration = duration;
        rangeSeekBar.refresh();
    }
    private void setTimeVideo(int position) {
        startTimeText.setText(String.format("%s", TimeFormatter.format(position)));
    }

    /**
     * Truncates to whole seconds with int math and shows hours only when nonzero: 3725000 ms gives
     * 01:02:05 and 65999 ms gives 01:05.
     */
    public String formatTime(long millis) {
        int milliseconds = (int) millis;
        int seconds = (milliseconds % 60000) / 1000;
        int minutes = (milliseconds / 60000) % 60;  // Restrict to 59 minutes
        int hours = (milliseconds / 3600000);

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }


    /**
     * Keeps its own record of the pending message id, -1 meaning none, instead of querying the
     * queue. Each message notifies all progress listeners and, while the video plays, sends
     * SHOW_PROGRESS again 10 ms later.
     */
    private static class ProgressHandler extends Handler {
        private final WeakReference<K4LVideoTrimmer1> trimmerRef;
        private int messageId = -1;

        ProgressHandler(K4LVideoTrimmer1 trimmer) {
            trimmerRef = new WeakReference<K4LVideoTrimmer1>(trimmer);
        }

        private int getMessageId() {
            return messageId;
        }

        void cancelMessage() {
            super.removeMessages(getMessageId());
            this.messageId = -1;
        }

        boolean hasMessage(int messageId) {
            return this.messageId == messageId;
        }

        void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        @Override
        public void handleMessage(Message msg) {
            K4LVideoTrimmer1 trimmer = trimmerRef.get();

            // If the trimmer was collected or has no player, the message is dropped and the loop
            // ends.
            if (trimmer != null && trimmer.cropVideoView.videoView != null) {
                trimmer.notifyProgressListeners(true);

                if (trimmer.isVideoPlaying()) {
                    sendEmptyMessageDelayed(SHOW_PROGRESS, 10);
                }
            }
        }
    }

    public void release() {
        BackgroundExecutor.clear("", true);
        UiThreadExecutor.clear("");
        cropVideoView.videoView.stopPlayback();
    }

    /**
     * fileSize is read from the Uri path only while still zero. Any exception is printed and
     * swallowed, leaving later steps undone: if the player throws, the timeline never receives the
     * Uri.
     */
    public void setVideo(Uri uri, int time) {
        try {
            videoUri = uri;

            if (fileSize == 0) {
                fileSize = new File(videoUri.getPath()).length();
            }

            setExoPlayerSourceAndPrepare(videoUri);

            timeLineView.setVideo(videoUri);
        } catch(NullPointerException nullPtr) {
            nullPtr.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDestinationPath(final String finalPath) {
        destinationPath = finalPath;
        Log.d(TAG, "Setting custom path " + destinationPath);
    }

    /**
     * Takes whole seconds: 12 becomes 12000 ms.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDurationMs = maxDuration * 1000;
    }

    public void setOnK4LVideoListener(K4LVideoListener onTrimVideoListener) {
        k4lVideoListener = onTrimVideoListener;
    }

    public void setOnTrimVideoListener(TrimListener onTrimVideoListener) {
        trimListener = onTrimVideoListener;
    }


}
