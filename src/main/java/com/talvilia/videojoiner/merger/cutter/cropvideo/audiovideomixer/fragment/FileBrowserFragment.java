/*
 * Shows device storage as a three-column grid of folders and .mp4 files, with a horizontal
 * breadcrumb row above it. onCreateView reads the video_type and video_index arguments, sets up
 * the views and lists, and loads the external storage root. loadDirectory is the single refresh
 * path: it scans through scanDirectory and buildFileItem, sorts by name, then rebuilds both
 * adapters. FileItemClickListener and TopPathClickListener change currentPath and call
 * loadDirectory again. Because it clears fileItems and pathCrumbs, loadDirectory must not run
 * before onCreateView has created them.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.FileItem;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.Model_top_data;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class FileBrowserFragment extends androidx.fragment.app.Fragment {
    /**
     * Backs the file grid; FileListAdapter holds this same list, so loadDirectory refills it in
     * place rather than replacing it.
     */
    ArrayList<FileItem> fileItems;
    RecyclerView fileList;
    Context context;
    /**
     * Folder being shown; both click listeners set it just before calling loadDirectory with it.
     */
    String currentPath;
    TextView emptyView;
    ArrayList<String> selectedPaths;
    RecyclerView topList;
    /**
     * Mode from the "video_type" argument; FileItemClickListener compares it, ignoring case, with
     * v_crop, v_merge, v_join, v_add and v_cut to decide what a file tap does.
     */
    String videoType = "";
    /**
     * Passed on unchanged as the "video_index" extra to the trim screens.
     */
    String videoIndex = "";
    /**
     * Breadcrumbs for topList, each a label and the path to load when tapped; loadDirectory clears
     * and rebuilds it from the loaded path.
     */
    ArrayList<Model_top_data> pathCrumbs;

    /**
     * Binds fileItems to grid cells; each bind attaches a new FileItemClickListener holding the
     * bound item, so a tap acts on whatever that cell currently shows.
     */
    public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
        // Lets the click listeners reach the enclosing fragment.
        final FileBrowserFragment fragment = FileBrowserFragment.this;
        Context context;
        private ArrayList<FileItem> items;
        boolean selectMode = false;

        public class FileViewHolder extends RecyclerView.ViewHolder {
            LinearLayout rowLayout;
            ImageView folderIcon;
            ImageView thumbnail;
            TextView nameText;
            CardView videoCard;
            ImageView selectIcon;

            public FileViewHolder(View view) {
                super(view);
                this.nameText = (TextView) view.findViewById(R.id.txt_name_folderr);
                this.folderIcon = (ImageView) view.findViewById(R.id.img_folderr);
                this.thumbnail = (ImageView) view.findViewById(R.id.imageview);
                this.rowLayout = (LinearLayout) view.findViewById(R.id.rl_main_folder);
                this.videoCard = (CardView) view.findViewById(R.id.card_video);
                this.selectIcon = (ImageView) view.findViewById(R.id.imageSelect);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            FileItem fileItem = items.get(position);
            holder.nameText.setText(fileItem.getName());

            // Both branches set both visibilities because recycled holders move between folder and
            // file rows.
            if (fileItem.isDirectory()) {
                holder.folderIcon.setVisibility(View.VISIBLE);
                holder.videoCard.setVisibility(View.GONE);

                try {
                    com.bumptech.glide.Glide.with(context)
                            .load(R.drawable.folder)
                            .into(holder.folderIcon);
                } catch (Exception ignored) {}

            } else if (fileItem.isFile()) {
                holder.folderIcon.setVisibility(View.GONE);
                holder.videoCard.setVisibility(View.VISIBLE);

                try {
                    com.bumptech.glide.Glide.with(context)
                            .load(fileItem.getPathFile())
                            .into(holder.thumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            holder.rowLayout.setOnClickListener(new FileItemClickListener(this, fileItem));
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dir_listview_content, viewGroup, false));
        }

        public FileListAdapter(Context context, ArrayList<FileItem> items) {
            this.items = items;
            this.context = context;
        }
    }

    /**
     * Binds pathCrumbs to the breadcrumb row; each TopPathClickListener keeps only a position and
     * reads the crumb when tapped.
     */
    public class TopPathAdapter extends RecyclerView.Adapter<TopPathAdapter.TopPathViewHolder> {
        // Lets the click listeners reach the enclosing fragment.
        final FileBrowserFragment fragment = FileBrowserFragment.this;
        Context context;
        ArrayList<Model_top_data> pathItems;

        public class TopPathViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public TopPathViewHolder(View view) {
                super(view);
                this.label = (TextView) view.findViewById(R.id.tv_top);
            }
        }

        @Override
        public int getItemCount() {
            return this.pathItems.size();
        }

        public TopPathAdapter(Context context, ArrayList<Model_top_data> pathItems) {
            this.pathItems = pathItems;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(TopPathViewHolder holder, int position) {
            holder.label.setText(this.pathItems.get(position).getName());
            holder.label.setOnClickListener(new TopPathClickListener(this, position));
        }

        @Override
        public TopPathViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TopPathViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_adapter, viewGroup, false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_file_manager, viewGroup, false);
        this.context = getActivity();

        // Without arguments, videoType and videoIndex stay "", so file taps match no mode and do
        // nothing.
        if (getArguments() != null) {

            videoType = getArguments().getString("video_type");
            videoIndex = getArguments().getString("video_index","");
        }


        this.fileItems = new ArrayList<>();
        this.selectedPaths = new ArrayList<>();
        this.pathCrumbs = new ArrayList<>();
        this.fileList = (RecyclerView) view.findViewById(R.id.mlist);
        this.topList = (RecyclerView) view.findViewById(R.id.ll_listview_top);
        this.emptyView = (TextView) view.findViewById(R.id.tv_no_data);
        this.emptyView.setVisibility(View.GONE);

        // Listing always starts at the external storage root (/storage/emulated/0/ on most
        // devices). loadDirectory shows this path as the single crumb "root".
        this.currentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        loadDirectory(this.currentPath);
        return view;
    }


    /**
     * Builds a FileItem for one entry, or returns null for a regular file whose extension is not
     * exactly ".mp4"; directories are always returned.
     */
    public FileItem buildFileItem(File file) {
        String extension;
        Date date;
        long size = 0;
        // dateText uses the default locale's month names; parsing it back gives a Date at midnight
        // of that day, so files changed at 09:00 and at 15:42 on one day get equal dates.
        String dateText = new SimpleDateFormat("dd MMMM yyyy").format(new Date(file.lastModified()));
        String name = file.getName();
        String path = file.getPath();
        try {
            date = new SimpleDateFormat("dd MMMM yyyy").parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        boolean isHidden = file.isHidden();
        try {
            // A directory's size sums only its direct child files; subfolders add 0 and are not
            // entered. listFiles() gives null for an unreadable directory, which throws in the
            // loop and leaves size at 0.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                long total = 0;
                for (int i = 0; i < listFiles.length; i = i + 1) {
                    File child = listFiles[i];
                    if (child.isFile()) {
                        total += child.length();
                    } else if (child.isDirectory()) {
                        total = total + 0;
                    }
                }
                size = total;
            } else if (file.isFile()) {
                size = 0 + file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Directories, and entries that are neither file nor directory, skip the extension check.
        if (!isFile) {
            return new FileItem(name, path, dateText, isFile, isDirectory, false, size, date, isHidden);
        }


        try {
            // Takes everything from the last dot in the whole path: "/x/clip.mp4" gives ".mp4" but
            // "/x/a.b/clip" gives ".b/clip". With no dot, substring(-1) throws and the full path
            // is used, which never matches.
            extension = path.substring(path.lastIndexOf("."));
        } catch (Exception e) {
            extension = path;
        }



        if (isMp4Extension(extension)) {
            return new FileItem(name, path, dateText, isFile, isDirectory, false, size, date, isHidden);
        }

        return null;
    }

    /**
     * Case-sensitive, so ".MP4" is rejected.
     */
    private boolean isMp4Extension(String extension) {
        switch (extension) {
            case ".mp4":
                return true;
        }
        return false;
    }



    /**
     * Lists one folder's entries as FileItems, skipping hidden ones and the nulls from
     * buildFileItem; a file path yields a one-item or empty list. On any exception, such as an
     * unreadable folder, the entries gathered so far are returned.
     */
    public ArrayList<FileItem> scanDirectory(String path) {
        ArrayList<FileItem> result = new ArrayList<>();
        try {
            File file = new File(path);
            if (file.isFile()) {
                if (buildFileItem(file) != null) {
                    result.add(buildFileItem(file));
                }
            } else {
                File[] listFiles = file.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    if (!listFiles[i].isHidden() && buildFileItem(listFiles[i]) != null) {
                        result.add(buildFileItem(listFiles[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Rebuilds the grid and breadcrumbs for path; items are sorted by name ignoring case, and new
     * adapters and layout managers are made on each call.
     */
    void loadDirectory(String path) {
        this.fileItems.clear();
        this.fileItems.addAll(scanDirectory(path));
        Collections.sort(this.fileItems, new FileComparator(this));

        // Errors from here on, in the view and breadcrumb updates, are swallowed; fileItems has
        // already been refilled by then.
        try {
            // The "no data" text also shows when the scan failed, since that leaves the list
            // empty.
            if (this.fileItems.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }


            this.fileList.setLayoutManager(new GridLayoutManager(this.context,3));
            this.fileList.setAdapter(new FileListAdapter(this.context, this.fileItems));

            path.replace("/storage/emulated/0", "root");
            File file = new File(path);
            // Swaps the storage root prefix for "root". With root /storage/emulated/0 and path
            // /storage/emulated/0/Movies/Trips, displayPath is root/Movies/Trips and parts are
            // root, Movies and Trips.
            String displayPath = file.getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "root");
            String[] parts = displayPath.split("/");
            this.pathCrumbs.clear();

            // new File drops the trailing slash of currentPath, so the root folder turns into
            // exactly "root" here.
            if (displayPath.equalsIgnoreCase("root")) {
                this.pathCrumbs.add(new Model_top_data("root", file.getAbsolutePath()));
            } else {
                String crumbPath = "";
                for (int i = 0; i < parts.length; i++) {
                    if (!parts[i].equalsIgnoreCase("")) {
                        // crumbPath grows as /root, /root/Movies, /root/Movies/Trips. Swapping its
                        // first "root" for the storage root gives //storage/emulated/0/ and
                        // //storage/emulated/0//Movies, and File collapses the doubled slashes
                        // when a crumb is loaded.
                        crumbPath = crumbPath + "/" + parts[i];
                        if (!crumbPath.equalsIgnoreCase("root")) {
                            this.pathCrumbs.add(new Model_top_data(parts[i], crumbPath.replaceFirst("root", Environment.getExternalStorageDirectory().getAbsolutePath() + "/")));
                            Log.e("name", parts[i] + "");
                            Log.e("path", crumbPath.replaceFirst("root", Environment.getExternalStorageDirectory().getAbsolutePath() + "/") + "");
                        }
                    }
                }
            }
            Log.d("===>>>>>", this.pathCrumbs + "");
            this.topList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            this.topList.setAdapter(new TopPathAdapter(this.context, this.pathCrumbs));
        } catch (Exception ignored) {
        }
    }

}
