/*
 * Holds three strings fixed at construction and read back through getters, with no setters;
 * MainActivity puts an article's heading, date and image address into name, description and image.
 */
package com.dorvefen.exercise;

// one row of DataItemAdapter: a comment or an article
public class DataItem {
    private String name;
    private String description;
    private String image;

    public DataItem(String name, String description, String image) {
        this.name = name;
        this.description = description;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
