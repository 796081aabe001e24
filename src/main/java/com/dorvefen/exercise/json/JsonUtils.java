/*
 * Static helpers: a blocking fetch that delegates to HttpHandler, so it must run off the main
 * thread, and a connectivity check.
 */
package com.dorvefen.exercise.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvefen.exercise.HttpHandler;

public class JsonUtils {

    public static String getJSONString(String url) {
        return new HttpHandler().makeServiceCall(url);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
