/*
 * Groups a folder name with its audio and image lists.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

import java.util.ArrayList;

/**
 * Only the default constructor exists, so every field is null until its setter runs.
 */
public class FolderData {
    ArrayList<AudioModel> audioModel;
    String folderName;
    ArrayList<ImageData> imageData;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here.
     */
    public ArrayList<AudioModel> getAudioModel() {
        return this.audioModel;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public ArrayList<ImageData> getImageData() {
        return this.imageData;
    }

    public void setAudioModel(ArrayList<AudioModel> audioModel) {
        this.audioModel = audioModel;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageData(ArrayList<ImageData> imageData) {
        this.imageData = imageData;
    }
}
