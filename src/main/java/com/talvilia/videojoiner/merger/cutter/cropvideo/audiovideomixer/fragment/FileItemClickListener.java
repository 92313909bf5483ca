/*
 * Handles a tap on a FileBrowserFragment grid cell. A folder tap opens that folder in the same
 * fragment. A file tap acts on the fragment's videoType: it either appends the path to the
 * selection in VideoSelectNewActivity's static fields or opens a crop or trim screen. For a
 * screen, AdManager.showInterstitialOrLoad(context, true) is asked first. When it returns true, a
 * matching AdListener is set on AdManager.interstitialAd and starts the screen on close; otherwise
 * the screen starts at once.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.TrimActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoSelectNewActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.VideoTrimmerActivity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Crop.VideoCrop2Activity;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.FileItem;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.Model_top_data;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

class FileItemClickListener implements View.OnClickListener {
    final FileBrowserFragment.FileListAdapter adapter;
    final FileItem item;

    @Override
    public void onClick(View view) {
        // The directory test comes first, so an item flagged as both counts as a folder.
        // loadDirectory then clears and rebuilds pathCrumbs from the new path.
        if (this.item.isDirectory()) {
            Model_top_data model_top_data = new Model_top_data(this.item.getName(), this.item.getPathFile());
            this.adapter.fragment.pathCrumbs.add(model_top_data);
            this.adapter.fragment.currentPath = this.item.getPathFile();
            this.adapter.fragment.loadDirectory(this.adapter.fragment.currentPath);
        } else if (this.item.isFile()) {
            Intent intent = null;
            // Modes match ignoring case; any other videoType, empty included, reaches the final
            // else and does nothing.
            if (!this.adapter.fragment.videoType.equalsIgnoreCase("v_crop")) {
                if (this.adapter.fragment.videoType.equalsIgnoreCase("v_merge")) {
                    Log.e("xckhvkcvj", "=====>it's called2...." + this.item.getPathFile());
                    // v_merge and v_join act alike. The path is appended with no duplicate check,
                    // and the adapter is told of an insert at the last index, e.g. index 2 when
                    // the list grows from two to three paths. These static fields must already be
                    // set, or this throws.
                    VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.VISIBLE);
                    VideoSelectNewActivity.selectedVideoPaths.add(this.item.getPathFile());
                    VideoSelectNewActivity.selectedVideoAdapter.notifyItemInserted(VideoSelectNewActivity.selectedVideoPaths.size() - 1);
                    return;
                } else if (this.adapter.fragment.videoType.equalsIgnoreCase("v_join")) {
                    VideoSelectNewActivity.selectedVideoLayout.setVisibility(View.VISIBLE);
                    VideoSelectNewActivity.selectedVideoPaths.add(this.item.getPathFile());
                    VideoSelectNewActivity.selectedVideoAdapter.notifyItemInserted(VideoSelectNewActivity.selectedVideoPaths.size() - 1);
                    return;
                } else if (this.adapter.fragment.videoType.equalsIgnoreCase("v_add")) {
                    // On true the tap ends here, and TrimAdListener starts TrimActivity with the
                    // same three extras once the ad closes.
                    if (AdManager.showInterstitialOrLoad(this.adapter.fragment.context, true)) {
                        AdManager.interstitialAd.setAdListener(new TrimAdListener(this));
                        return;
                    }
                    intent = new Intent(this.adapter.fragment.context, TrimActivity.class);
                    intent.putExtra("VideoPath", this.item.getPathFile());
                    intent.putExtra("video_type", this.adapter.fragment.videoType);
                    intent.putExtra("video_index", this.adapter.fragment.videoIndex);
                } else if (this.adapter.fragment.videoType.equalsIgnoreCase("v_cut")) {
                    // Same gate as v_add, handing over to VideoTrimmerAdListener.
                    if (AdManager.showInterstitialOrLoad(this.adapter.fragment.context, true)) {
                        AdManager.interstitialAd.setAdListener(new VideoTrimmerAdListener(this));
                        return;
                    }
                    intent = new Intent(this.adapter.fragment.context, VideoTrimmerActivity.class);
                    intent.putExtra("VideoPath", this.item.getPathFile());
                    intent.putExtra("video_type", this.adapter.fragment.videoType);
                    intent.putExtra("video_index", this.adapter.fragment.videoIndex);
                } else {
                    return;
                }
            } else {
                Log.e("xckhvkcvj", "=====>it's called1....");
                // Crop sends the mode as "userSelectedType" instead of "video_type" and sends no
                // video_index; CropAdListener does the same.
                if (AdManager.showInterstitialOrLoad(this.adapter.fragment.context, true)) {
                    AdManager.interstitialAd.setAdListener(new CropAdListener(this));
                    return;
                }
                intent = new Intent(this.adapter.fragment.context, VideoCrop2Activity.class);
                intent.putExtra("VideoPath", this.item.getPathFile());
                intent.putExtra("userSelectedType", this.adapter.fragment.videoType);
            }
            this.adapter.fragment.startActivity(intent);
        }
    }

    FileItemClickListener(FileBrowserFragment.FileListAdapter fileListAdapter, FileItem fileItem) {
        this.adapter = fileListAdapter;
        this.item = fileItem;
    }
}
