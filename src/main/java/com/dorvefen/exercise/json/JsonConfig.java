/*
 * Static, process-wide state shared between screens; null until first assigned.
 */
package com.dorvefen.exercise.json;

public class JsonConfig {
    // the id (nid) of the article that ActivityNewsDetail shows, set by the main screen
    public static String NEWS_ITEMID;
}
