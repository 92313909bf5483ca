/*
 * Every field is set once in the constructor and only read through getters, with no setters, so
 * each entry keeps the values it was built with. All five values are kept as strings, the rating
 * included, with no parsing or checks; nulls pass through unchanged.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model;

/**
 * One promoted app from the config reply: its name, store URL, logo URL, description and rating.
 */
public class moreAppModel {
    private String name;
    private String url;
    private String logo;
    private String description;
    private String rating;

    public moreAppModel(String name, String url, String logo, String description, String rating) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.description = description;
        this.rating = rating;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRating() {
        return this.rating;
    }
}
