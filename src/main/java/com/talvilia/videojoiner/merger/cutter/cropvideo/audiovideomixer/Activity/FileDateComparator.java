/*
 * Orders files by last-modified time, newest first, by comparing the second file's timestamp
 * against the first.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {
    final CreationNewActivity activity;

    FileDateComparator(CreationNewActivity activity) {
        this.activity = activity;
    }

    public int compare(File file, File file2) {
        // Long.compare avoids the overflow that casting a long difference to int could cause.
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
