/*
 * Lists the device's .mp4 videos in a three-column grid. onCreateView reads video_type and
 * video_index from the arguments. setupRecycler then starts a loader on the activity's
 * LoaderManager with this fragment as callbacks. onCreateLoader queries MediaStore for videos,
 * newest modified first. onLoadFinished groups the rows by parent folder, flattens the groups back
 * into one list and installs a new VideoAdapter over it. Each bound cell gets a CellClickListener
 * that acts on videoType.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.FolderData;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.ImageData;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends androidx.fragment.app.Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set from getActivity() in setupRecycler; the adapter's inflater and the click listener's
     * intents both use it.
     */
    Context context;
    ArrayList<FolderData> folders = new ArrayList<>();
    ArrayList<ImageData> images = new ArrayList<>();
    /**
     * Scratch result of the folder search in onLoadFinished, kept as a field and reset at the
     * start of each load.
     */
    Boolean folderFound = false;
    VideoAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Both come from the fragment arguments: videoType decides what CellClickListener does with a
     * tap, and videoIndex is forwarded to the trim and cut screens.
     */
    String videoType = "";
    String videoIndex = "";

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    private void setupRecycler() {
        context = getActivity();
        // Uses the activity's framework LoaderManager with loader id 0 and this fragment as
        // callbacks; initLoader reuses an existing loader with that id instead of creating a new
        // one.
        getActivity().getLoaderManager().initLoader(0, null, this);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        if (getArguments() != null) {
            videoType = getArguments().getString("video_type");
            videoIndex = getArguments().getString("video_index", "");
        }
        Log.e("TAg_vvvv", videoIndex + "--" + videoType);
        // Must run after recyclerView is found, since it configures that view.
        setupRecycler();
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // In the LIKE pattern, % matches any prefix, so only rows whose file path ends in .mp4 are
        // returned.
        String selectionArgs[] = new String[]{"%.mp4"};
        // A null projection returns every column, and DATE_MODIFIED DESC puts the most recently
        // modified videos first.
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + " like?", selectionArgs, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Folders and the flattened list are rebuilt from scratch on every load.
        folders = new ArrayList<FolderData>();
        images = new ArrayList<ImageData>();

        int dataColumnIndex = data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int sizeColumnIndex = data.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        int durationColumnIndex = data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        folderFound = false;
        int folderPosit = 0;
        int folderColumnIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (data.moveToNext()) {
            String path = data.getString(dataColumnIndex);
            String size = data.getString(sizeColumnIndex);
            String duration = data.getString(durationColumnIndex);
            File file = new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

            // Videos are grouped by the absolute path of their parent directory, which serves as
            // the folder key.
            File folder = file.getParentFile();
            Log.e("Tag_folderpath", folder.getName() + "-");
            Log.e("Tag_foldersize", folders.size() + "--");
            // Linear search over the folders seen so far; folderPosit keeps the matching index for
            // the branch below.
            for (int i = 0; i < folders.size(); ++i) {
                if (folders.get(i).getFolderName().equals(folder.getAbsolutePath())) {
                    folderFound = true;
                    folderPosit = i;
                    break;
                } else {
                    folderFound = false;
                }
            }

            if (folderFound) {
                ArrayList<ImageData> folderItems = new ArrayList<>();
                // The folder's list is copied, extended by one entry and set back, so each added
                // video copies its whole folder list.
                folderItems.addAll(folders.get(folderPosit).getImageData());
                folderItems.add(new ImageData(path, FormatUtils.formatFileSize(Long.parseLong((size))), null, "Unknown Artist", false));
                folders.get(folderPosit).setImageData(folderItems);
            } else {
                ArrayList<ImageData> folderItems = new ArrayList<>();
                folderItems.add(new ImageData(path, FormatUtils.formatFileSize(Long.parseLong((size))), null, "Unknown Artist", false));
                FolderData fd = new FolderData();
                fd.setFolderName(folder.getAbsolutePath());
                fd.setImageData(folderItems);
                folders.add(fd);
            }
        }
        // Flattens the groups in order of each folder's first appearance. Rows /a/x.mp4, /b/y.mp4
        // and /a/z.mp4 give folders /a {x, z} and /b {y}, so the grid shows x, z, y even though y
        // is newer than z.
        for (int i = 0; i <= folders.size() - 1; i++) {
            for (int j = 0; j <= folders.get(i).getImageData().size() - 1; j++) {
                Log.e("TAg_ff", folders.get(i).getImageData().get(j).getImagePath());
                images.add(folders.get(i).getImageData().get(j));
            }
        }

        // Each load builds a fresh adapter over the new list and replaces whatever adapter the
        // grid had.
        adapter = new VideoAdapter(images, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds the flattened ImageData list to grid cells; holders are always VideoViewHolder, so
     * onBindViewHolder casts without a check.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        List<ImageData> items;

        public VideoAdapter(List<ImageData> items, android.content.Context context) {
            this.context = context;
            this.items = items;
        }

        // Gives the click listener access to the enclosing fragment.
        VideoListFragment getFragment() {
            return VideoListFragment.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(VideoListFragment.this.context);
            View view = inflater.inflate(R.layout.layout_video_cell, parent, false);

            return new VideoListFragment.VideoAdapter.VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VideoAdapter.VideoViewHolder videoViewHolder = (VideoAdapter.VideoViewHolder) holder;
            Log.e("TAG_img", items.get(position).getImagePath() + "--");
            // Shows the file name between the last slash and the last dot, so /a/b/clip.mp4
            // becomes clip; the .mp4 filter in the query guarantees a dot after the last slash.
            videoViewHolder.nameText.setText(items.get(position).getImagePath().substring(items.get(position).getImagePath().lastIndexOf("/") + 1, items.get(position).getImagePath().lastIndexOf(".")));
            // A loading animation goes into loadingView while the video file itself loads into
            // thumbnail; GlideLoadListener receives this adapter and the holder for that load.
            Glide.with(context).load(R.drawable.load_gif).into(videoViewHolder.loadingView);

            RequestBuilder<Drawable> fullRequest = Glide.with(context)
                    .load(items.get(position).getImagePath());
            fullRequest.listener(new GlideLoadListener(this, videoViewHolder));

            fullRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(videoViewHolder.thumbnail);

            // A new CellClickListener is attached on every bind, carrying this cell's current
            // position.
            videoViewHolder.mainLayout.setOnClickListener(new CellClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the cell's views once when the holder is created, so binding only sets content.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ImageView thumbnail, loadingView, playIcon, selectIcon;
            LinearLayout mainLayout;

            public VideoViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.txtName);
                thumbnail = (ImageView) itemView.findViewById(R.id.imageview);
                loadingView = (ImageView) itemView.findViewById(R.id.imgLoading);
                playIcon = (ImageView) itemView.findViewById(R.id.imgPlay);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.lyMain);
                selectIcon = (ImageView) itemView.findViewById(R.id.imageSelect);
            }
        }
    }
}
