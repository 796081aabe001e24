/*
 * Performs one blocking GET and returns the whole body as a string, or logs and returns null on
 * any IOException, a malformed address included.
 */
package com.dorvefen.exercise;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpHandler {
    private static final String TAG = HttpHandler.class.getSimpleName();

    // GETs the url: the body as UTF-8 text, or null when the call fails
    public String makeServiceCall(String reqUrl) {
        try {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token; an empty body has no token and gives an empty string.
            Scanner scanner = new Scanner(new URL(reqUrl).openStream(), "UTF-8").useDelimiter("\\A");
            String response = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return response;
        } catch (IOException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
