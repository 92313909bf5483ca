/*
 * Orders FileItems by name ignoring case, so folders and .mp4 files mix alphabetically;
 * loadDirectory sorts the grid with it.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.FileItem;

import java.util.Comparator;

class FileComparator implements Comparator<FileItem> {
    final FileBrowserFragment fragment;

    @Override
    public int compare(FileItem first, FileItem second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }

    FileComparator(FileBrowserFragment fileBrowserFragment) {
        this.fragment = fileBrowserFragment;
    }
}
