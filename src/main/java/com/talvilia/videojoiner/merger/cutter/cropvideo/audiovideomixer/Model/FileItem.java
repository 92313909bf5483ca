package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

import java.util.Date;

/**
 * One entry of the file browser: a folder or a video file, with its name, path, the date text shown
 * for it, its size in bytes and the date of that text.
 */
public class FileItem {
    private String name;
    private String pathFile;
    private String dateText;
    private boolean isFile;
    private boolean isDirectory;
    private boolean selected;
    private long size;
    private Date date;
    private boolean hidden;

    public FileItem(String name, String pathFile, String dateText, boolean isFile, boolean isDirectory, boolean selected, long size, Date date, boolean hidden) {
        this.name = name;
        this.pathFile = pathFile;
        this.dateText = dateText;
        this.isFile = isFile;
        this.isDirectory = isDirectory;
        this.selected = selected;
        this.size = size;
        this.date = date;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public String getPathFile() {
        return this.pathFile;
    }

    public boolean isDirectory() {
        return this.isDirectory;
    }

    public boolean isFile() {
        return this.isFile;
    }
}
