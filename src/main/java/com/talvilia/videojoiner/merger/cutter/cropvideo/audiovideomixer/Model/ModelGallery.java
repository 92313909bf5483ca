/*
 * Describes one gallery entry by its file path, width, and selected and ad flags.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class ModelGallery {
    private String filePath;
    /**
     * These false defaults are always overwritten, because the only constructor sets both flags.
     */
    private boolean isAd = false;
    private boolean isSelected = false;
    /**
     * Stored as passed with no range check, so zero or negative values are kept.
     */
    private int width;

    public ModelGallery(String filePath, boolean isSelected, boolean isAd, int width) {
        this.filePath = filePath;
        this.isSelected = isSelected;
        this.isAd = isAd;
        this.width = width;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isAd() {
        return this.isAd;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
