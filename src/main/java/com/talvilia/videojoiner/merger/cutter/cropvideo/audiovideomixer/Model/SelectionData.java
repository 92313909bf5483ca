/*
 * Records which file in which folder is selected, using two indices and a path.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class SelectionData {
    int fileIndex;
    String filepath;
    int folderIndex;

    /**
     * Takes folderIndex before fileIndex, the reverse of the field order, so swapped arguments
     * still compile. Neither index is range-checked.
     */
    public SelectionData(int folderIndex, int fileIndex, String filepath) {
        this.folderIndex = folderIndex;
        this.fileIndex = fileIndex;
        this.filepath = filepath;
    }

    public int getFileIndex() {
        return this.fileIndex;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public int getFolderIndex() {
        return this.folderIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFolderIndex(int folderIndex) {
        this.folderIndex = folderIndex;
    }
}
