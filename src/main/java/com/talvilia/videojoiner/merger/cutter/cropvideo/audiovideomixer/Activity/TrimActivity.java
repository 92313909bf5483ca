/*
 * Trims a video to a slice and lets the user add music, playing both inside their chosen ranges.
 * onCreate reads VideoPath from the intent and wires the views; when the VideoView is prepared,
 * MediaPreparedListener sizes the video seek bar to the duration and only then connects the play
 * button, whose tap toggles video and music together. Two Handlers each poll every 50 ms to move a
 * seek bar's play marker and pause their player once it reaches the slice's right edge. Music
 * arrives through onActivityResult as a path kept in statics, and onPause and onResume save and
 * restore both positions through VideoPlayerState objects.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.VideoPlayerState;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom.AudioSliceSeekBar2;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Seekbar_custom.VideoSliceSeekBar2;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

import java.io.File;

public class TrimActivity extends AppCompatActivity {
    /**
     * Points to the most recently created instance; onCreate assigns it and nothing in this class
     * clears it.
     */
    public static Activity activeInstance;
    /**
     * Music file name without folder or extension, derived in onActivityResult.
     */
    public static String audioName;
    /**
     * Set from the AudioPath extra in onActivityResult and read by loadAudio through Uri.parse.
     */
    public static String audioPath;
    /**
     * Set to true when a non-empty music path arrives; unlike audioPath, onCreate does not reset
     * it.
     */
    public static boolean hasAudio = false;
    /**
     * Only cleared in onResume in this class; nothing here acts on its value otherwise.
     */
    public static boolean isReturning = false;
    AudioSliceSeekBar2 audioSeekBar;
    private AudioPlaybackHandler audioHandler = new AudioPlaybackHandler();
    /**
     * Holds the music position saved in onPause for onResume to seek back to.
     */
    VideoPlayerState audioState = new VideoPlayerState();
    MediaPlayer audioPlayer = null;
    Boolean audioPlaying = false;
    /**
     * The VideoView's own MediaPlayer, captured in onPrepared and null before that;
     * toggleAudioPlayback sets its volume to zero whenever music starts, so only the music is
     * heard.
     */
    MediaPlayer backgroundPlayer = null;
    ImageView backButton;
    LinearLayout musicAddLayout;
    TextView musicNameText;
    Context context;
    /**
     * Slice end in ms as text: the full duration after onPrepared, then the right value from each
     * slice change.
     */
    String videoDuration;
    String outputPath;
    TextView doneButton;
    ImageView playButton;
    ImageView musicPlayButton;
    ImageView closeAudioButton;
    private VideoPlaybackHandler videoHandler = new VideoPlaybackHandler();
    TextView leftPointer;
    TextView leftMusicPointer;
    private VideoPlayerState videoState = new VideoPlayerState();
    Boolean videoPlaying = false;
    VideoSliceSeekBar2 videoSeekBar;
    VideoView videoView;
    TextView rightPointer;
    TextView rightMusicPointer;
    TextView addAudioText;
    LinearLayout selectAudioLayout;
    /**
     * Stays null when a retained state is restored, which skips the thumbnail and setVideoPath in
     * onCreate.
     */
    String videoPath = null;

    // Moves the audio seek bar along while the music plays inside the selected slice.
    private class AudioPlaybackHandler extends Handler {
        /**
         * Keeps at most one message queued: scheduleAudioUpdate sends nothing while one is
         * pending, and handleMessage clears the flag first.
         */
        private boolean updatePending;
        /**
         * Posted with a 50 ms delay to re-enter scheduleAudioUpdate, which forms the polling loop.
         */
        private Runnable updateTask = new AudioProgressRunnable();

        class AudioProgressRunnable implements Runnable {
            AudioProgressRunnable() {
            }

            public void run() {
                TrimActivity.this.audioHandler.scheduleAudioUpdate();
            }
        }

        private void scheduleAudioUpdate() {
            if (!this.updatePending) {
                this.updatePending = true;
                sendEmptyMessage(0);
            }
        }

        /**
         * Moves the play marker to the player's position, then keeps polling while the music plays
         * short of the slice's right edge. Otherwise it pauses the player if still playing, resets
         * the music button icon, unblocks the slice and hides the marker; with a right edge of
         * 30000 ms, a poll at 30020 ms pauses the music. After a pause made elsewhere, the next
         * poll only unblocks and hides.
         */
        public void handleMessage(Message msg) {
            this.updatePending = false;
            // Null after releaseAudioPlayer or onBackPressed, so a message still queued then does
            // nothing.
            if (TrimActivity.this.audioPlayer != null) {
                TrimActivity.this.audioSeekBar.updatePlayProgress(TrimActivity.this.audioPlayer.getCurrentPosition());
                if (TrimActivity.this.audioPlayer.isPlaying() && TrimActivity.this.audioPlayer.getCurrentPosition() < TrimActivity.this.audioSeekBar.getRightProgress()) {
                    postDelayed(this.updateTask, 50);
                    return;
                }
                if (TrimActivity.this.audioPlayer.isPlaying()) {
                    TrimActivity.this.audioPlayer.pause();
                    TrimActivity.this.audioPlaying = false;
                    TrimActivity.this.musicPlayButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.play));
                }
                TrimActivity.this.audioSeekBar.setSliceBlocked(false);
                TrimActivity.this.audioSeekBar.hidePlayProgress();
            }
        }
    }

    /**
     * Runs when the VideoView's player is prepared, since the seek bar range and the play button
     * both need its duration.
     */
    class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

        class SliceChangeListener implements VideoSliceSeekBar2.SliceChangeCallback {
            SliceChangeListener() {
            }

            /**
             * Called with the slice's left and right values in ms. When thumb 1 is selected the
             * video seeks to the left value so the frame follows the drag; the pointers show both
             * values through formatTime, where 65000 reads 01:05, and both are stored as text and
             * in videoState.
             */
            public void onSliceChanged(int leftProgress, int timePos) {
                if (TrimActivity.this.videoSeekBar.getSelectedThumb() == 1) {
                    TrimActivity.this.videoView.seekTo(TrimActivity.this.videoSeekBar.getLeftProgress());
                }
                TrimActivity.this.leftPointer.setText(TrimActivity.formatTime(leftProgress, true));
                TrimActivity.this.rightPointer.setText(TrimActivity.formatTime(timePos, true));
                TrimActivity.this.videoStartText = String.valueOf(leftProgress);
                TrimActivity.this.videoState.setStart(leftProgress);
                TrimActivity.this.videoDuration = String.valueOf(timePos);
                TrimActivity.this.videoState.setStop(timePos);
            }
        }

        class PlayPauseClickListener implements View.OnClickListener {
            PlayPauseClickListener() {
            }

            /**
             * Flips videoPlaying and the two icons first, then toggles video and music; the
             * toggles go by whether each player is actually playing, not by videoPlaying.
             */
            public void onClick(View view) {
                // Clears the thumbnail set as background in onCreate.
                TrimActivity.this.videoView.setBackground(null);
                if (TrimActivity.this.videoPlaying.booleanValue()) {
                    TrimActivity.this.musicPlayButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.music));
                    TrimActivity.this.playButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.play));
                    TrimActivity.this.videoPlaying = Boolean.valueOf(false);
                } else {
                    TrimActivity.this.musicPlayButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.pause));
                    TrimActivity.this.playButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.pause));
                    TrimActivity.this.videoPlaying = Boolean.valueOf(true);
                }
                TrimActivity.this.toggleVideoPlayback();
                TrimActivity.this.toggleAudioPlayback();
            }
        }

        MediaPreparedListener() {
        }

        /**
         * Sizes the seek bar from 0 to the full duration with no minimum gap between thumbs and
         * selects the whole clip.
         */
        public void onPrepared(MediaPlayer mp) {
            Log.e("TAG_ONPrepared", "onPrepared");
            TrimActivity.this.videoSeekBar.setSeekBarChangeListener(new SliceChangeListener());
            TrimActivity.this.videoDuration = String.valueOf(mp.getDuration());
            TrimActivity.this.videoSeekBar.setMaxValue(mp.getDuration());
            TrimActivity.this.videoSeekBar.setLeftProgress(0);
            TrimActivity.this.videoSeekBar.setRightProgress(mp.getDuration());
            TrimActivity.this.videoSeekBar.setProgressMinDiff(0);
            // Wired only here, so taps on the play button before preparation reach no listener.
            TrimActivity.this.playButton.setOnClickListener(new PlayPauseClickListener());
            mp.setVolume(100.0f, 100.0f);
            // Kept so toggleAudioPlayback can mute the video's sound when music starts.
            TrimActivity.this.backgroundPlayer = mp;
        }
    }

    // Moves the video seek bar along while the video plays inside the selected slice.
    private class VideoPlaybackHandler extends Handler {
        /**
         * Same single-pending rule as the audio handler.
         */
        private boolean updatePending;
        private Runnable updateTask = new VideoProgressRunnable();

        class VideoProgressRunnable implements Runnable {
            VideoProgressRunnable() {
            }

            public void run() {
                VideoPlaybackHandler.this.scheduleVideoUpdate();
            }
        }

        private void scheduleVideoUpdate() {
            if (!this.updatePending) {
                this.updatePending = true;
                sendEmptyMessage(0);
            }
        }

        /**
         * Mirrors the audio loop for the VideoView: polls every 50 ms while playing before the
         * right edge, otherwise pauses, resets videoPlaying and the play icon, unblocks the slice
         * and hides the marker.
         */
        public void handleMessage(Message msg) {
            this.updatePending = false;
            // onBackPressed can set videoView to null, so a message still queued then does
            // nothing.
            if (TrimActivity.this.videoView != null) {
                TrimActivity.this.videoSeekBar.updatePlayProgress(TrimActivity.this.videoView.getCurrentPosition());
                if (TrimActivity.this.videoView.isPlaying() && TrimActivity.this.videoView.getCurrentPosition() < TrimActivity.this.videoSeekBar.getRightProgress()) {
                    postDelayed(this.updateTask, 50);
                    return;
                }
                if (TrimActivity.this.videoView.isPlaying()) {
                    TrimActivity.this.videoView.pause();
                    TrimActivity.this.videoPlaying = Boolean.valueOf(false);
                    TrimActivity.this.playButton.setImageDrawable(TrimActivity.this.getResources().getDrawable(R.drawable.play));
                }
                TrimActivity.this.videoSeekBar.setSliceBlocked(false);
                TrimActivity.this.videoSeekBar.hidePlayProgress();
            }
        }


    }

    /**
     * Slice start in ms as text; stays 00 until the first slice change.
     */
    String videoStartText = "00";
    String defaultTime = "00";
    String lastLabel;

    /**
     * Formats ms as minutes and seconds, adding hours when there are any; seconds always get two
     * digits and mm pads minutes below 10. Minutes are divided out in full and seconds are the
     * rest: 65000 gives 01:05, or 1:05 with mm false, and 3725000 gives hours 1, minutes 62,
     * seconds 5, printed 1:2:05 because minutes use %60 without padding.
     */
    public static String formatTime(int milliseconds, boolean mm) {
        int hours = milliseconds / 3600000;
        int minutes = milliseconds / 60000;
        int seconds = (milliseconds - ((minutes * 60) * 1000)) / 1000;
        String formattedTime = "";
        if (hours != 0) {
            formattedTime = hours + ":" + minutes % 60 + ":";
        } else if (mm && minutes < 10) {
            formattedTime = "" + "0" + minutes % 60 + ":";
        } else {
            formattedTime = "" + (minutes % 60) + ":";
        }
        if (seconds < 10) {
            formattedTime = formattedTime + "0" + seconds;
        } else {
            formattedTime = formattedTime + seconds;
        }
        return formattedTime;
    }

    /**
     * Only registers the prepared listener; the duration read here is replaced in onPrepared once
     * the real one is known.
     */
    private void setupVideoPlayer() {
        this.videoView.setOnPreparedListener(new MediaPreparedListener());
        this.videoDuration = String.valueOf(this.videoView.getDuration());
    }

    /**
     * Pausing blocks the slice and hides the marker. Starting always seeks to the slice's left
     * edge first, so a clip paused at 12 s with a left edge at 5 s resumes at 5 s, and then starts
     * the polling loop.
     */
    final void toggleVideoPlayback() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoSeekBar.setSliceBlocked(true);
            this.videoSeekBar.hidePlayProgress();
            this.videoPlaying = Boolean.valueOf(false);
            return;
        }
        this.videoView.seekTo(this.videoSeekBar.getLeftProgress());
        this.videoView.start();
        this.videoSeekBar.updatePlayProgress(this.videoSeekBar.getLeftProgress());
        this.videoHandler.scheduleVideoUpdate();
    }

    /**
     * Does nothing without music. Pausing unblocks the slice and hides the marker; starting mutes
     * backgroundPlayer, which onPrepared must have set, plays from the slice's left edge and
     * starts polling.
     */
    final void toggleAudioPlayback() {
        if (this.audioPlayer != null) {
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
                this.audioSeekBar.setSliceBlocked(false);
                this.audioSeekBar.hidePlayProgress();
                this.audioPlaying = Boolean.valueOf(false);
                return;
            }
            this.backgroundPlayer.setVolume(0.0f, 0.0f);
            this.audioPlayer.seekTo(this.audioSeekBar.getLeftProgress());
            this.audioPlayer.start();
            this.audioSeekBar.updatePlayProgress(this.audioSeekBar.getLeftProgress());
            this.audioHandler.scheduleAudioUpdate();
        }
    }

    /**
     * Replaces any previous music player, releasing the old one before creating the new one.
     */
    private void loadAudio() {
        this.musicAddLayout.setVisibility(View.VISIBLE);
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
        // MediaPlayer.create returns a player that is already prepared, or null when the source
        // cannot be opened; then the music can't be played here and its play button stays unwired.
        this.audioPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(audioPath));
        if (this.audioPlayer != null) {
            this.audioPlayer.setVolume(100.0f, 100.0f);
            this.audioPlayer.setOnPreparedListener(new TrimPreparedListener(this));
        }
        this.musicNameText.setText(audioName);
    }

    /**
     * Stops the player if it is playing, then releases it and sets the field to null so the audio
     * handler and the toggles see no music.
     */
    private void releaseAudioPlayer() {
        if (this.audioPlayer != null) {
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.stop();
            }
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
    }


    /**
     * Accepts only results for FormatUtils.defaultRequestCode that carry data; the result code is
     * not checked. An empty AudioPath changes nothing, while a real one swaps the select-audio row
     * for the music row, shows the done button and loads the music.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FormatUtils.defaultRequestCode && data != null) {
            String Path = data.getStringExtra("AudioPath");
            Log.e("TAG_aa", Path + "--");
            if (!Path.equalsIgnoreCase("")) {
                this.selectAudioLayout.setVisibility(View.GONE);
                this.musicAddLayout.setVisibility(View.VISIBLE);
                this.doneButton.setVisibility(View.VISIBLE);
                hasAudio = true;
                audioPath = Path;
                // Keeps the file name between the last '/' and the last '.'. For example,
                // "/sdcard/Music/song.mp3" gives "song"; a name without an extension is kept whole.
                int nameStart = audioPath.lastIndexOf("/") + 1;
                int nameEnd = audioPath.lastIndexOf(".");
                audioName = audioPath.substring(nameStart, nameEnd >= nameStart ? nameEnd : audioPath.length());
                loadAudio();
            }
        }
    }

    /**
     * Stops the video only when it is playing and nulls the field, so the video handler's null
     * check skips any queued poll; the music player is stopped and released before finish.
     */
    public void onBackPressed() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.stopPlayback();
            this.videoView = null;
        }
        if (this.audioPlayer != null) {
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.stop();
            }
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
        finish();
    }


    /**
     * Builds the screen in order: ads, a temporary audio folder, view lookups, the video path and
     * thumbnail, then listeners and the prepared hook.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim);
        this.context = this;
        activeInstance = this;
        // A new screen starts without music; the static would otherwise keep the last pick.
        audioPath = null;
        AdManager.loadNativeAd(this, null, true);
        AdManager.showInterstitialOrLoad(this, false);
        // Creates the .Temp_audio folder inside the app's named folder on external storage; mkdir
        // makes only the last level, so the parent folder must already exist.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File( new StringBuilder(path).append("/").append(this.context.getString(R.string.temp_folder_name)).toString(), ".Temp_audio");
        if (!f.exists()) {
            f.mkdir();
        }
        this.leftPointer = (TextView) findViewById(R.id.left_pointer);
        this.leftMusicPointer = (TextView) findViewById(R.id.left_pointer_music);
        this.rightMusicPointer = (TextView) findViewById(R.id.right_pointer_music);
        this.musicNameText = (TextView) findViewById(R.id.tv_text_musicname);
        this.rightPointer = (TextView) findViewById(R.id.right_pointer);
        this.playButton = (ImageView) findViewById(R.id.imgply);
        this.musicPlayButton = (ImageView) findViewById(R.id.buttonply_sing);
        this.videoSeekBar = (VideoSliceSeekBar2) findViewById(R.id.seek_bar);
        this.audioSeekBar = (AudioSliceSeekBar2) findViewById(R.id.seekbar_music);
        this.closeAudioButton = (ImageView) findViewById(R.id.iv_close_audio);
        this.musicAddLayout = (LinearLayout) findViewById(R.id.ll_music_add);
        this.selectAudioLayout = (LinearLayout) findViewById(R.id.lySelectAudio);
        this.addAudioText = (TextView) findViewById(R.id.txtAddAudio);

        // A state retained through onRetainCustomNonConfigurationInstance would be reused here, with
        // videoPath left null; nothing retains one, so the path is read from the intent.
        if (getLastCustomNonConfigurationInstance() != null) {
            this.videoState = (VideoPlayerState) getLastCustomNonConfigurationInstance();
        } else {
            // Needs the starting intent to carry extras; the VideoPath extra also becomes the
            // filename in videoState.
            this.videoPath = getIntent().getExtras().getString("VideoPath");
            this.videoState.setFilename(this.videoPath);
        }
        backButton = (ImageView) findViewById(R.id.imgBack);
        doneButton = (TextView) findViewById(R.id.txtDone);

        doneButton.setOnClickListener(new NextClickListener(this));
        backButton.setOnClickListener(new CancelClickListener(this));
        this.videoView = (VideoView) findViewById(R.id.videoView1);

        // With a path, shows a mini thumbnail as the background until the first play tap clears
        // it, and loads the video.
        if (videoPath != null && !videoPath.equalsIgnoreCase("")) {
            Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            BitmapDrawable drawable = new BitmapDrawable(bMap);
            videoView.setBackground(drawable);
            videoView.setVideoPath(videoPath);
        }
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnTouchListener(new PlayPauseTouchListener(this));
        selectAudioLayout.setOnClickListener(new AudioSelectClickListener(this));
        closeAudioButton.setOnClickListener(new TrimStopClickListener(this));
        // Registers the prepared listener that later sizes the seek bar and wires the play button.
        setupVideoPlayer();
        selectAudioLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the music row's space in the layout, unlike GONE, until onActivityResult
        // shows it.
        musicAddLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Releases only the music player; the video is left to the VideoView.
     */
    protected void onDestroy() {
        releaseAudioPlayer();
        super.onDestroy();
    }

    /**
     * Saves both positions so onResume can seek back to them.
     */
    protected void onPause() {
        super.onPause();
        Log.e("VideoView", "In on pause");
        if (this.videoView != null) {
            this.videoState.setCurrentTime(this.videoView.getCurrentPosition());
        }
        if (this.audioPlayer != null) {
            audioState.setCurrentTime(this.audioPlayer.getCurrentPosition());
        }
    }

    protected void onResume() {
        super.onResume();
        // The flag is only reset here; nothing else in this method depends on it.
        if (isReturning) {
            isReturning = false;
        }
        Log.e("VideoView", "In on resume");
        // Assumes videoView is set, and seeks to the position onPause stored.
        this.videoView.seekTo(this.videoState.getCurrentTime());
        if (this.audioPlayer != null) {
            this.audioPlayer.seekTo(this.audioState.getCurrentTime());
        }
    }
}
