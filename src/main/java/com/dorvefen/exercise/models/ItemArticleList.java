/*
 * Plain mutable holder with a no-argument constructor and a getter and setter per field; every
 * field starts null. MainActivity fills only catId and newsHeading, so the other fields stay null
 * for the articles it builds.
 */
package com.dorvefen.exercise.models;

public class ItemArticleList {
    /**
     * A separate field from catId despite the similar name; nothing shown here sets it.
     */
    private String cId;
    private String categoryName;
    private String categoryImage;
    /**
     * Holds the article's nid in MainActivity, read back on a tap as the id handed to the detail
     * screen.
     */
    private String catId;
    private String newsImage;
    private String newsHeading;
    private String newsDescription;
    private String newsDate;

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsHeading() {
        return newsHeading;
    }

    public void setNewsHeading(String newsHeading) {
        this.newsHeading = newsHeading;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }
}
