/*
 * Immutable holder for one favourite: the one-argument form carries only the key, the full form a
 * value for every column.
 */
package com.dorvefen.exercise.models;

// one row of the favourites table, keyed by the article's catId (its nid)
public class ItemFavorite {
    private String catId;
    private String cId;
    private String categoryName;
    private String newsHeading;
    private String newsImage;
    private String newsDescription;
    private String newsDate;

    /**
     * The other six fields stay null, which is enough for DatabaseHandler.RemoveFav, since it
     * reads only getCatId.
     */
    public ItemFavorite(String catId) {
        this.catId = catId;
    }

    /**
     * Arguments follow the table's column order, which getFavRow relies on when it passes cursor
     * columns 0 to 6 in turn.
     */
    public ItemFavorite(String catId, String cId, String categoryName, String newsHeading, String newsImage, String newsDescription, String newsDate) {
        this.catId = catId;
        this.cId = cId;
        this.categoryName = categoryName;
        this.newsHeading = newsHeading;
        this.newsImage = newsImage;
        this.newsDescription = newsDescription;
        this.newsDate = newsDate;
    }

    public String getCatId() {
        return catId;
    }

    public String getCId() {
        return cId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNewsHeading() {
        return newsHeading;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public String getNewsDate() {
        return newsDate;
    }
}
