/*
 * Robolectric tests that build the real activities and check what they show, toast, start and
 * send. Before each test a NewsServer is started from the JSON file under stubs. Its start() sets
 * the JVM proxy, so the app's requests reach that local server, and its comments and likes start
 * empty. waitFor awaits the screens that fetch on an AsyncTask, and server.requests records every
 * request.
 */
package com.dorvefen.exercise.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dorvefen.exercise.DataItem;
import com.dorvefen.exercise.HttpHandler;
import com.dorvefen.exercise.R;
import com.dorvefen.exercise.json.JsonConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.NewsServer;

// the app's screens, each test against a new stub news server
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * Matches the address the app builds, so expected requests are written as this prefix plus a
     * query.
     */
    private static final String API = "http://news.example/comment_3/api.php?";
    private static final String HEADING = "New bridge opens over the river";
    private static final String BODY = "<p>The new <b>bridge</b> opened this morning after two years of work.</p>";
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        // The path is relative to the working directory the tests run in.
        server = new NewsServer(new File("stubs/stub/news.json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void noNetwork() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    // runs background tasks and the main looper until done
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 10 ms, about five seconds: the sleep lets the background request
        // finish, and idling the main looper runs the onPostExecute it posted.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void theSplashFadesInThenOpensTheMainScreenAfterItsTimer() {
        // Taken before setup, so the 4000 ms below count from the splash's creation.
        long start = SystemClock.uptimeMillis();
        ActivitySplash splash = buildActivity(ActivitySplash.class).setup().get();
        assertNotNull(splash.imageView.getAnimation());
        idleMainLooper(start + 4000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // Nothing has started at 4 s, and one second later MainActivity has started and the splash
        // is finishing, so its timer fires in between.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A splash destroyed before its timer fires must start nothing, even after five seconds.
        ActivitySplash left = buildActivity(ActivitySplash.class).setup().pause().stop().destroy().get();
        idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void theMainScreenListsTheLatestNewsAndOpensTheTappedArticle() throws Exception {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        // setup() runs onCreate, which starts MyTask; the adapter appears only after
        // onPostExecute.
        waitFor(() -> main.listView.getAdapter() != null);
        assertEquals(2, main.listView.getCount());
        assertEquals("Home team wins the final", ((DataItem) main.listView.getItemAtPosition(1)).getName());
        // Position 1 is the second article, whose nid is "2", so the click must store "2" and
        // start the detail screen.
        main.listView.performItemClick(null, 1, 1);
        assertEquals("2", JsonConfig.NEWS_ITEMID);
        assertEquals(ActivityNewsDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static ActivityNewsDetail open(String nid) throws Exception {
        // Set before building, because the detail screen gets the id only from this static field.
        JsonConfig.NEWS_ITEMID = nid;
        ActivityNewsDetail detail = buildActivity(ActivityNewsDetail.class).setup().get();
        // Waits for the comments list to get an adapter, which it gets even when the article has
        // no comments.
        waitFor(() -> comments(detail) != null);
        return detail;
    }

    private static ListAdapter comments(ActivityNewsDetail detail) {
        return ((ListView) detail.findViewById(R.id.list)).getAdapter();
    }

    private static int favoriteIcon(ActivityNewsDetail detail) {
        // Compares the drawable's source resource, which tells the filled and outline favourite
        // icons apart.
        return shadowOf(detail.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheArticleAndHidesTheBannerWithNoAd() throws Exception {
        ActivityNewsDetail detail = open("1");
        assertEquals(HEADING, detail.titleText.getText().toString());
        assertEquals("2026-12-14", detail.dateText.getText().toString());
        assertTrue(shadowOf(detail.descriptionView).getLastLoadDataWithBaseURL().data.contains(BODY));
        assertEquals(R.drawable.ic_favorite_outline_white, favoriteIcon(detail));
        // The ad view here reports no fill once posted, and the screen responds by hiding the
        // banner.
        assertEquals(View.GONE, detail.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void theArticleIsHiddenOnAnEmptyAnswer() throws Exception {
        // No article has nid 99, so the server answers with an empty NewsApp array; the screen
        // toasts and hides its content.
        ActivityNewsDetail missing = open("99");
        assertEquals(missing.getString(R.string.failed_connect_network), getTextOfLatestToast());
        assertEquals(View.GONE, missing.mainContent.getVisibility());
    }

    @Test
    public void bothScreensToastWithoutNetwork() {
        noNetwork();
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.failed_connect_network), getTextOfLatestToast());
        ActivityNewsDetail detail = buildActivity(ActivityNewsDetail.class).setup().get();
        // Two toasts in all, one from each screen.
        assertEquals(2, shownToastCount());
        ((AppBarLayout) detail.findViewById(R.id.appbar)).setExpanded(false, false);
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        idleMainLooper();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void listsCommentsNewestFirstOrSaysThereAreNone() throws Exception {
        // Posted straight to the server, which numbers comments per nid; the detail screen must
        // list the later one first.
        new HttpHandler().makeServiceCall(API + "comment_submit=older&rating=3&nid=2&onesignal=a");
        new HttpHandler().makeServiceCall(API + "comment_submit=newer&rating=5&nid=2&onesignal=b");
        assertEquals("newer", ((DataItem) comments(open("2")).getItem(0)).getDescription());
        assertEquals(View.VISIBLE, open("1").noCommentsText.getVisibility());
    }

    @Test
    public void aCommentWrittenInTheDialogReachesTheServerAndTheList() throws Exception {
        ActivityNewsDetail detail = open("1");
        detail.commentButton.performClick();
        AlertDialog dialog = getLatestAlertDialog();
        // The dialog's custom view holds the form, whose children 1 and 3 are the stars and the
        // comment field.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((RatingBar) form.getChildAt(1)).setRating(4);
        ((EditText) form.getChildAt(3)).setText("Nice one!");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments(detail).getCount() == 1);
        assertEquals("Thank You!", getTextOfLatestToast());
        assertEquals("Nice one!", ((DataItem) comments(detail).getItem(0)).getDescription());
        // Traced: the comment "Nice one!" is form-encoded as Nice+one%21, rating is 4, nid is 1,
        // and onesignal is no_id, since the OneSignal class here never supplies an id.
        assertTrue(server.requests.contains(API + "comment_submit=Nice+one%21&rating=4&nid=1&onesignal=no_id"));

        detail.commentButton.performClick();
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        // Cancelling must send nothing: after idling and a 200 ms pause the server still holds
        // only the first comment_submit.
        assertEquals(1, server.requests.stream().filter(request -> request.contains("comment_submit")).count());
    }

    @Test
    public void theFavouriteButtonAddsLikesAndRemovesAcrossReopening() throws Exception {
        ActivityNewsDetail detail = open("2");
        // Adding toasts at once and fills the icon; the like request arrives later, so the test
        // waits for it.
        detail.favoriteButton.performClick();
        assertEquals(detail.getString(R.string.favorite_added), getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_white, favoriteIcon(detail));
        waitFor(() -> server.requests.contains(API + "liked=2"));

        // A new screen for the same id reads the favourite back and shows the filled icon;
        // clicking there removes it, which a third opening confirms.
        ActivityNewsDetail reopened = open("2");
        assertEquals(R.drawable.ic_favorite_white, favoriteIcon(reopened));
        reopened.favoriteButton.performClick();
        assertEquals(R.drawable.ic_favorite_outline_white, favoriteIcon(open("2")));
    }

    @Test
    public void theSaveButtonToggles() throws Exception {
        ActivityNewsDetail detail = open("1");
        detail.saveButton.performClick();
        assertEquals("Saved", getTextOfLatestToast());
        detail.saveButton.performClick();
        assertEquals("Removed", getTextOfLatestToast());
    }

    @Test
    public void bothSharesSendTheArticleAndUpGoesBack() throws Exception {
        ActivityNewsDetail detail = open("1");
        String store = "https://play.google.com/store/apps/details?id=com.dorvefen.exercise";
        detail.shareButton.performClick();
        assertEquals(HEADING + "\n" + BODY + "\n\nSent From :Exercise News\nDownload Link : " + store,
                shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The menu share sends the body as plain text; runs of newlines are folded to one before
        // comparing, so only the order of the lines is checked.
        assertEquals(HEADING + "\nThe new bridge opened this morning after two years of work.\n" + detail.getString(R.string.share_text) + store,
                share.getStringExtra(Intent.EXTRA_TEXT).replaceAll("\n+", "\n"));

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theCollapsedHeaderShowsTheHeading() throws Exception {
        ActivityNewsDetail detail = open("1");
        AppBarLayout appBar = detail.findViewById(R.id.appbar);
        // Collapsed without animation, the toolbar title becomes the heading; expanded again, it
        // is empty.
        appBar.setExpanded(false, false);
        waitFor(() -> HEADING.equals(String.valueOf(detail.collapsingToolbar.getTitle())));
        appBar.setExpanded(true, false);
        waitFor(() -> "".equals(String.valueOf(detail.collapsingToolbar.getTitle())));
    }
}
