/*
 * Pairs a display name with a file path; both are stored as given and can be replaced through the
 * setters.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

public class Model_top_data {
    private String name;
    private String pathFile;

    public Model_top_data(String name, String pathFile) {
        this.name = name;
        this.pathFile = pathFile;
    }

    public String getName() {
        return this.name;
    }

    public String getPathFile() {
        return this.pathFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }
}
