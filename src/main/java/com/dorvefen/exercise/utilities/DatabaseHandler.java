/*
 * Stores favourites in the SQLite file favorites.db, in one table keyed by catid: AddtoFavorite
 * inserts an ItemFavorite, getFavRow looks one up by catid, and RemoveFav deletes by catid.
 */
package com.dorvefen.exercise.utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvefen.exercise.models.ItemFavorite;

import java.util.ArrayList;
import java.util.List;

// the favourite articles, kept on the device
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_FAVORITE = "favorite";
    /**
     * The order must match ItemFavorite's full constructor, because getFavRow reads the cursor by
     * index.
     */
    private static final String[] COLUMNS = {"catid", "cid", "category_name", "news_heading", "news_image", "news_description", "news_date"};

    public DatabaseHandler(Context context) {
        // Schema version 1: raising it runs onUpgrade, which drops the table and with it every
        // saved favourite.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (catid TEXT PRIMARY KEY, cid TEXT, category_name TEXT,"
                + " news_heading TEXT, news_image TEXT, news_description TEXT, news_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    public void AddtoFavorite(ItemFavorite item) {
        // Values are bound to the ? placeholders, not joined into the SQL; inserting a catid
        // already stored breaks the primary key, and execSQL throws.
        getWritableDatabase().execSQL("INSERT INTO " + TABLE_FAVORITE + " VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{item.getCatId(),
                item.getCId(), item.getCategoryName(), item.getNewsHeading(), item.getNewsImage(), item.getNewsDescription(), item.getNewsDate()});
    }

    /**
     * Returns an empty list when the id is not saved, and at most one row, since catid is the
     * primary key.
     */
    public List<ItemFavorite> getFavRow(String catId) {
        List<ItemFavorite> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, COLUMNS, "catid = ?", new String[]{catId}, null, null, null);
        while (cursor.moveToNext()) {
            rows.add(new ItemFavorite(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        return rows;
    }

    public void RemoveFav(ItemFavorite item) {
        // Deleting an id that is not stored changes nothing and throws nothing.
        getWritableDatabase().delete(TABLE_FAVORITE, "catid = ?", new String[]{item.getCatId()});
    }
}
