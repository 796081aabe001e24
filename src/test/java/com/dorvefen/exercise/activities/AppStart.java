/*
 * Builds the main screen from the Intent the splash actually started, then prints each row's name
 * and description, which MainActivity fills with the heading and the date.
 */
package com.dorvefen.exercise.activities;

import static org.robolectric.Shadows.shadowOf;

import com.dorvefen.exercise.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stub.NewsServer;

// The app's start (README), not a test: the stub news server, the splash, then the main screen.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Never stopped, so the server and the proxy it sets stay up until the JVM ends.
        new NewsServer(new File("stubs/stub/news.json")).start();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Five seconds cover the splash timer, which ActivitiesTest shows fires between four and
        // five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ActivitiesTest.waitFor(() -> main.listView.getAdapter() != null);
        for (int i = 0; i < main.listView.getCount(); i++) {
            DataItem item = (DataItem) main.listView.getItemAtPosition(i);
            System.out.println("main screen: " + item.getName() + " | " + item.getDescription());
        }
    }
}
