/*
 * Holds one audio file's path, name, size, duration, artist and two flags, all stored as given
 * with no parsing or checks.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class AudioModel {
    /**
     * Boxed flag, so it can be null; getSelected returns whatever the constructor or setter
     * stored.
     */
    Boolean Selected;
    String aArtist;
    /**
     * The constructor does not set this, so it stays null until setIsplay is called; unboxing it
     * before then throws NullPointerException.
     */
    Boolean isplay;
    /**
     * Duration and size are kept as strings, so any formatting is up to whoever builds the object.
     */
    String aDuration;
    String aName;
    String aPath;
    String aSize;

    public AudioModel(String aPath, String aName, String aSize, String aDuration, String aArtist, Boolean selected) {
        this.aPath = aPath;
        this.aName = aName;
        this.aSize = aSize;
        this.aDuration = aDuration;
        this.aArtist = aArtist;
        this.Selected = selected;
    }

    public Boolean getIsplay() {
        return this.isplay;
    }

    public Boolean getSelected() {
        return this.Selected;
    }

    public String getaArtist() {
        return this.aArtist;
    }

    public String getaDuration() {
        return this.aDuration;
    }

    public String getaName() {
        return this.aName;
    }

    public String getaPath() {
        return this.aPath;
    }

    public String getaSize() {
        return this.aSize;
    }

    public void setIsplay(Boolean isplay) {
        this.isplay = isplay;
    }

    public void setSelected(Boolean selected) {
        this.Selected = selected;
    }

    public void setaArtist(String aArtist) {
        this.aArtist = aArtist;
    }

    public void setaDuration(String aDuration) {
        this.aDuration = aDuration;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public void setaPath(String aPath) {
        this.aPath = aPath;
    }

    public void setaSize(String aSize) {
        this.aSize = aSize;
    }
}
