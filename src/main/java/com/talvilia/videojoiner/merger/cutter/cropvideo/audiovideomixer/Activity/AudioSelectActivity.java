/*
 * Lists every audio file in MediaStore so the user can preview one and pick it. A CursorLoader
 * queries the external audio table sorted by date added, and onLoadFinished groups the rows by
 * parent folder into FolderData and then flattens them into allAudios, which AudioAdapter shows.
 * Preview playback goes through the static previewPlayer, which each new adapter recreates and
 * onPause releases. Row clicks, back, cancel and search go to listener classes that receive the
 * activity or adapter.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.AudioModel;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.FolderData;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.SelectionData;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioSelectActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    RecyclerView audioRecycler;
    Context activityContext;
    EditText searchEdit;
    ImageView backButton, cancelButton;
    /**
     * Folders in the order their first file appears in the cursor, each holding its files in
     * cursor order; rebuilt on every load.
     */
    ArrayList<FolderData> folders = new ArrayList<>();
    ArrayList<AudioModel> allAudios = new ArrayList<>();
    /**
     * Refilled as a copy of allAudios after each load, while the adapter itself is built on
     * allAudios.
     */
    ArrayList<AudioModel> filteredAudios = new ArrayList<>();
    ArrayList<SelectionData> selections = new ArrayList<>();
    Boolean foundFolder = false;
    /**
     * Taken from the "type" extra in onCreate.
     */
    String selectionType = "";
    /**
     * Static and shared; each new AudioAdapter releases the old one and creates it, and onPause
     * releases it.
     */
    public static MediaPlayer previewPlayer;
    public static int playingPosition = -1;
    AudioAdapter audioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_audio_select);

        activityContext = this;
        audioRecycler = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.imgBack);
        cancelButton = findViewById(R.id.imgCancel);
        searchEdit = findViewById(R.id.edtSearch);

        // Loader id 0; rows arrive in onLoadFinished on the first load and again whenever the
        // loader delivers new data.
        getLoaderManager().initLoader(0, null, this);
        audioRecycler.setHasFixedSize(true);
        audioRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        audioRecycler.setLayoutManager(layoutManager);
        selectionType = getIntent().getStringExtra("type");

        backButton.setOnClickListener(new BackClickListener(this));
        cancelButton.setOnClickListener(new ResetListClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection returns all columns and a null selection returns every row; DATE_ADDED
        // with no direction sorts ascending, oldest first.
        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Media.DATE_ADDED);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        folders = new ArrayList<>();
        // A reload or a rotation delivers the rows again, so the lists start empty and the cursor
        // is read from its first row.
        allAudios.clear();
        filteredAudios.clear();
        data.moveToPosition(-1);
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // load stops instead of reading the wrong column.
        final int nameColumnIndex = data.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
        final int dataColumnIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        final int sizeColumnIndex = data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
        final int durationColumnIndex = data.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION);
        final int artistColumnIndex = data.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ARTIST);
        foundFolder = false;
        int position = 0;
        while (data.moveToNext()) {
            String audioPath = data.getString(dataColumnIndex);
            String audioSize = data.getString(sizeColumnIndex);
            String audioDuration = data.getString(durationColumnIndex);
            String artist = data.getString(artistColumnIndex);
            String audioName = data.getString(nameColumnIndex);

            Log.e("TAG_Audio_f", audioPath + "--" + audioName + "----" + audioSize + "--" + audioDuration + "--" + artist);

            // Null size and duration become "0" so the Long.parseLong calls below do not fail, and
            // a missing album artist shows as "Unknown Artist".
            if (audioDuration == null) {
                audioDuration = "0";
            }
            if (audioSize == null) {
                audioSize = "0";
            }
            if (artist == null) {
                artist = "Unknown Artist";
            }

            // Files are grouped by their parent directory's absolute path, so Music/a.mp3 and
            // Music/b.mp3 end up in one FolderData.
            File parent = new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))).getParentFile();
            // Linear search: foundFolder ends true only when a folder matched and the loop broke
            // out. With no folders yet the loop does not run, and the reset before the while loop
            // keeps it false.
            for (int i = 0; i < folders.size(); i++) {
                if (folders.get(i).getFolderName().equals(parent.getAbsolutePath())) {
                    foundFolder = true;
                    position = i;
                    break;
                }
                foundFolder = false;
            }
            if (foundFolder) {
                // Copies the folder's list, appends the new model, and stores the copy back on the
                // folder.
                ArrayList<AudioModel> audioModel = new ArrayList<>();
                audioModel.addAll(folders.get(position).getAudioModel());
                AudioModel model = new AudioModel(audioPath, audioName, FormatUtils.formatFileSize(Long.parseLong(audioSize)),
                        FormatUtils.formatDuration(Long.parseLong(audioDuration)), artist, false);
                audioModel.add(model);
                folders.get(position).setAudioModel(audioModel);
            } else {
                ArrayList<AudioModel> audioModel = new ArrayList<>();
                AudioModel model = new AudioModel(audioPath, audioName, FormatUtils.formatFileSize(Long.parseLong(audioSize)),
                        FormatUtils.formatDuration(Long.parseLong(audioDuration)), artist, false);
                audioModel.add(model);
                FolderData folderData = new FolderData();
                folderData.setFolderName(parent.getAbsolutePath());
                folderData.setAudioModel(audioModel);
                folders.add(folderData);
            }
        }
        // Flattening keeps folder order, so the list shows files grouped by folder and by date
        // only within each folder.
        for (int i = 0; i <= folders.size() - 1; i++) {
            for (int j = 0; j <= folders.get(i).getAudioModel().size() - 1; j++) {
                allAudios.add(folders.get(i).getAudioModel().get(j));
            }
        }
        filteredAudios.addAll(allAudios);
        // Each load creates a new adapter, which releases and recreates previewPlayer.
        audioAdapter = new AudioAdapter(allAudios, activityContext);
        audioRecycler.setAdapter(audioAdapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Returns an empty AudioPath so the caller can tell nothing was picked; the result code is
        // FormatUtils.defaultRequestCode.
        Intent intent = new Intent();
        intent.putExtra("AudioPath", "");
        setResult(FormatUtils.defaultRequestCode, intent);
        finish();
    }

    @Override
    protected void onPause() {
        // audioAdapter stays null until the first load finishes.
        if (audioAdapter != null) {
            audioAdapter.releasePlayer();
        }
        super.onPause();
    }

    /**
     * Binds AudioModel rows; selectedPosition marks the row drawn as playing, and the click and
     * completion listeners receive this adapter.
     */
    public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int previousPosition = 0;
        AudioSelectActivity activity = AudioSelectActivity.this;
        Context context;
        List<AudioModel> items;
        List<AudioModel> displayItems;

        public int selectedPosition = -1;
        private int adInterval = 5;

        public AudioAdapter(List<AudioModel> topDownItems, Context context) {
            this.context = context;
            this.items = topDownItems;
            // items and displayItems start as the same list, and getItemCount and binding read
            // items.
            this.displayItems = topDownItems;

            previousPosition = 0;
            // One preview player is shared across adapters, so the old one is released before a
            // fresh one replaces it.
            if (previewPlayer != null) {
                previewPlayer.release();
            }
            previewPlayer = new MediaPlayer();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0, 5, 10 and so on get type 2 and the rest get type 0; onCreateViewHolder
            // inflates the same cell for both, so the types only split recycled views into two
            // pools.
            if (position % adInterval == 0) {
                return 2;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(activityContext).inflate(R.layout.layout_audio_cell, parent, false);
            return new AudioViewHolder(view);
        }

        class AudioViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, artistText, durationText;
            ImageView playButton, pauseButton, thumbnailView;
            LinearLayout mainLayout;

            public AudioViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.txtName);
                artistText = view.findViewById(R.id.txtArtist);
                durationText = view.findViewById(R.id.txtDuration);
                thumbnailView = view.findViewById(R.id.imageview);
                playButton = view.findViewById(R.id.imgPlay);
                pauseButton = view.findViewById(R.id.imgPause);
                mainLayout = view.findViewById(R.id.lyMain);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            Log.e("TAG_img", items.get(position).getaPath() + "--");
            viewHolder.nameText.setText(items.get(position).getaName());
            viewHolder.artistText.setText(items.get(position).getaArtist());
            viewHolder.durationText.setText(items.get(position).getaDuration());
            // The selected row shows the pause button and the trim highlight colour, and every
            // other row resets to play and black, because recycled views keep the previous row's
            // state.
            if (selectedPosition == position) {
                viewHolder.pauseButton.setVisibility(View.VISIBLE);
                viewHolder.playButton.setVisibility(View.GONE);
                viewHolder.durationText.setTextColor(getResources().getColor(R.color.audio_trim_color));
                viewHolder.nameText.setTextColor(getResources().getColor(R.color.audio_trim_color));
            } else {
                viewHolder.pauseButton.setVisibility(View.GONE);
                viewHolder.playButton.setVisibility(View.VISIBLE);
                viewHolder.durationText.setTextColor(getResources().getColor(R.color.black_color));
                viewHolder.nameText.setTextColor(getResources().getColor(R.color.black_color));
            }
            // Listeners are rebuilt on each bind so they carry the current position and holder.
            viewHolder.playButton.setOnClickListener(new AudioPlayClickListener(this, position, viewHolder));
            viewHolder.pauseButton.setOnClickListener(new AudioPauseClickListener(this, position, viewHolder));
            viewHolder.mainLayout.setOnClickListener(new AudioPickClickListener(this, position));
            // Each bind replaces the shared player's completion listener with one tied to this
            // adapter.
            previewPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        }

        /**
         * Releases the shared static player when there is one.
         */
        public void releasePlayer() {
            if (previewPlayer != null) {
                previewPlayer.release();
            }
        }
    }
}
