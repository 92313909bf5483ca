/*
 * Shows the videos saved in the app's output folder on external storage as a three-column grid.
 * Each cell has a thumbnail, a type label and a shortened name. onCreate shows a progress dialog,
 * then scans the folder synchronously and sorts the files with FileDateComparator. Each file
 * becomes an ImageData in imageDataList before the adapter is built, so the list is complete when
 * the empty-state text is chosen. The adapter shows that same list. A tap on a cell goes to
 * CreationItemClickListener with the cell position, and thumbnail loads report to
 * ImageLoadListener.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.ImageData;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreationNewActivity extends BaseActivity {

    ImageView backButton;
    RecyclerView recyclerView;
    Context context3;
    TextView noVideoText;
    /**
     * Filled once by loadVideoFiles and handed to the adapter by reference. Anything added after
     * setAdapter would need a notify call to appear.
     */
    ArrayList<ImageData> imageDataList = new ArrayList<>();

    CreationAdapter adapter;
    /**
     * Collects regular files only; subfolders inside the output folder are skipped.
     */
    List<File> fileList = new ArrayList<>();
    /**
     * Sorted array copy of fileList; its order is the order of the cells in the grid.
     */
    File[] files;

    Boolean flag = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_new);

        context3 = this;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noVideoText = (TextView) findViewById(R.id.txtNoVideo);
        backButton = (ImageView) findViewById(R.id.imgBack);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context3, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The dialog must exist before the scan, because loadVideoFiles dismisses it at its end.
        showProgressDialog(context3);
        loadVideoFiles();
        backButton.setOnClickListener(new CreationBackClickListener(this));

        Log.e("TAg_size", imageDataList.size()+"--");

        // This is safe to decide here because the scan has already finished. The list does not
        // change later, so the text is never revisited.
        if (imageDataList.size() == 0) {
            noVideoText.setVisibility(View.VISIBLE);
        } else {
            noVideoText.setVisibility(View.GONE);
        }

        adapter = new CreationAdapter(imageDataList, context3);
        recyclerView.setAdapter(adapter);
    }

    private void loadVideoFiles() {
        // The folder is named by the folder_name string resource, under the external storage root.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root, getString(R.string.folder_name));
        // listFiles is null for a folder that can't be read, for example without the storage
        // permission; that also counts as no videos.
        File[] listed = myDir.listFiles();
        // If either check fails, both lists stay empty, the dialog is still dismissed, and the
        // no-videos text shows.
        if (myDir.isDirectory() && listed != null) {
            for (File file : listed) {

                Log.e("TAg_file", file.getName()+"--");

                if (file.isFile()) {

                    fileList.add(file);
                }
            }
            files = fileList.toArray(new File[fileList.size()]);
            Log.e("TAG_aaa", fileList.size()+"--");
            // The grid shows the files in the order FileDateComparator gives.
            Arrays.sort(files, new FileDateComparator(this));

            for (int i = 0; i < files.length; i++) {

                Log.e("zbxcbzxbckz", "=====>" + files.length);
                ImageData imageData = new ImageData();
                imageData.setImagePath(files[i].getAbsolutePath());
                // The type comes from the first marker found in the full path, checked in this
                // order. For example, a path containing both Join_Video and Crop_Video counts as
                // Join_Video.
                if (files[i].getAbsolutePath().contains("Join_Video")) {
                    imageData.setv_f_type("Join_Video");
                    // The marker is matched anywhere in the path but removed only from the file
                    // name, every occurrence. For example, Join_Video_12.mp4 becomes _12.mp4.
                    imageData.setImageName(files[i].getName().replace("Join_Video", ""));
                } else if (files[i].getAbsolutePath().contains("Merge_Video")) {
                    imageData.setv_f_type("Merge_Video");
                    imageData.setImageName(files[i].getName().replace("Merge_Video", ""));
                } else if (files[i].getAbsolutePath().contains("Trim_Video") || files[i].getAbsolutePath().contains("Cut_Video")) {
                    imageData.setv_f_type("Cut_Video");
                    if (files[i].getAbsolutePath().contains("Trim_Video")) {
                        imageData.setImageName(files[i].getName().replace("Trim_Video", ""));
                    } else {
                        imageData.setImageName(files[i].getName().replace("Cut_Video", ""));
                    }
                } else if (files[i].getAbsolutePath().contains("Crop_Video")) {
                    imageData.setv_f_type("Crop_Video");
                    imageData.setImageName(files[i].getName().replace("Crop_Video", ""));
                } else if (files[i].getAbsolutePath().contains("Add_Music")) {
                    imageData.setv_f_type("Add_Music");
                    imageData.setImageName(files[i].getName().replace("Add_Music", ""));
                }
                imageDataList.add(imageData);

            }
        }
        // Reached on both paths, so the dialog is closed whether or not the folder could be read.
        dialog.dismiss();
    }

    /**
     * Builds an untitled, non-cancelable dialog with the progress layout on a transparent
     * background. The wrap-content size is copied into fresh attributes and applied after show(),
     * once the window is showing.
     */
    public void showProgressDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.dialog.setContentView(R.layout.progress);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Dialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.show();
            this.dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Binds each ImageData to a grid cell. items is the activity's imageDataList itself, so
     * getItemCount follows that list.
     */
    public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<ImageData> items;
        Context context;
        /**
         * The enclosing activity, reachable by code that holds the adapter.
         */
        final CreationNewActivity creationActivity = CreationNewActivity.this;

        public CreationAdapter(List<ImageData> items, Context context) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with context3 rather than the adapter's context field; here both are the
            // activity.
            LayoutInflater inflater = LayoutInflater.from(context3);
            View mView = inflater.inflate(R.layout.layout_video_cre_cell, parent, false);
            return new CreationItemHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CreationItemHolder myHolder = (CreationItemHolder) holder;

            myHolder.nameText.setText(items.get(position).getImageName());
            // Underscores become spaces for display; for example, Add_Music shows as Add Music.
            myHolder.typeText.setText(items.get(position).getv_f_type().replace("_", " "));
            // The loading GIF goes into loadingView while the thumbnail request runs.
            // ImageLoadListener gets this holder, so its callbacks can reach the cell's views.
            Glide.with(context).load(R.drawable.load_gif).into(myHolder.loadingView);
            // Glide gets the video file path and decodes a frame from it as the thumbnail, using
            // automatic disk caching.
            RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).getImagePath());
            request.listener(new ImageLoadListener(this, myHolder));
            request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(myHolder.thumbnail);

            // The position is captured at bind time. It stays valid because the list is not
            // changed after binding.
            myHolder.mainLayout.setOnClickListener(new CreationItemClickListener(this, position));
        }

        /**
         * Finds the cell's views once per holder, so rebinding a recycled cell does no lookups.
         */
        class CreationItemHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            ImageView loadingView;
            ImageView playIcon;
            TextView nameText, typeText;
            LinearLayout mainLayout;

            public CreationItemHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.txtName);
                typeText = itemView.findViewById(R.id.txtVideo);
                mainLayout = itemView.findViewById(R.id.lyMain);
                thumbnail = (ImageView) itemView.findViewById(R.id.imageview);
                loadingView = (ImageView) itemView.findViewById(R.id.imgLoading);
                playIcon = (ImageView) itemView.findViewById(R.id.imgPlay);
            }
        }
    }
}
