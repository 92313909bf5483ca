/*
 * Holds one media file's path, name, size, duration, artist, modified time, a v_f_type string and
 * two flags, with no checks or parsing.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class ImageData {
    Boolean Selected;
    String imageArtist;
    String imageDuration;
    String imageName;
    String imagePath;
    String imageSize;
    /**
     * Neither constructor sets this, so it is null until setIsplay runs; unboxing it before then
     * throws NullPointerException.
     */
    Boolean isplay;
    /**
     * Stored as a string; nothing here parses or compares it.
     */
    String modifiedTime;
    String v_f_type;

    /**
     * Leaves every field null, including both Boolean flags.
     */
    public ImageData() {
    }

    /**
     * Sets five fields; imageName, isplay, modifiedTime and v_f_type stay null until their setters
     * are called.
     */
    public ImageData(String imagePath, String imageSize, String imageDuration, String imageArtist, Boolean selected) {
        this.imagePath = imagePath;
        this.imageSize = imageSize;
        this.imageDuration = imageDuration;
        this.imageArtist = imageArtist;
        this.Selected = selected;
    }

    public String getImageArtist() {
        return this.imageArtist;
    }

    public String getImageDuration() {
        return this.imageDuration;
    }

    public String getImageName() {
        return this.imageName;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getImageSize() {
        return this.imageSize;
    }

    public Boolean getIsplay() {
        return this.isplay;
    }

    public String getModifiedTime() {
        return this.modifiedTime;
    }

    /**
     * Returns the boxed value, which is null after the no-argument constructor unless setSelected
     * has run.
     */
    public Boolean getSelected() {
        return this.Selected;
    }

    public String getv_f_type() {
        return this.v_f_type;
    }

    public void setImageArtist(String imageArtist) {
        this.imageArtist = imageArtist;
    }

    public void setImageDuration(String imageDuration) {
        this.imageDuration = imageDuration;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setIsplay(Boolean isplay) {
        this.isplay = isplay;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setSelected(Boolean selected) {
        this.Selected = selected;
    }

    public void setv_f_type(String v_f_type) {
        this.v_f_type = v_f_type;
    }
}
