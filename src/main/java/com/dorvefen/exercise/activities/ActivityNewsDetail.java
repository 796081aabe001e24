/*
 * Shows one news article fetched from the server by id, lets the reader favorite, share and
 * comment on it, and lists the comments posted for it. onCreate wires the views and starts MyTask;
 * when MyTask finishes, showArticle fills the header, WebView and favorite icon, and a GetComments
 * fetch fills the list. Submitting the rating dialog goes to onPositiveButtonClicked, which starts
 * MyTaskComment, and that task starts GetComments again. The article fields (categoryId,
 * newsHeading, newsDescription and the rest) stay null until showArticle copies them from the
 * first parsed article, so the save, share and favorite handlers read whatever has been loaded so
 * far. Banner and interstitial ads are loaded in onCreate, and the banner follows the activity's
 * pause, resume and destroy.
 */
package com.dorvefen.exercise.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvefen.exercise.DataItem;
import com.dorvefen.exercise.DataItemAdapter;
import com.dorvefen.exercise.HttpHandler;
import com.dorvefen.exercise.R;
import com.dorvefen.exercise.json.JsonConfig;
import com.dorvefen.exercise.json.JsonUtils;
import com.dorvefen.exercise.models.ItemArticleList;
import com.dorvefen.exercise.models.ItemFavorite;
import com.dorvefen.exercise.utilities.DatabaseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// extends from AppCompatActivity class
public class ActivityNewsDetail extends AppCompatActivity implements RatingDialogListener {
    /**
     * Holds the article's "nid" value, the key used for every favorite lookup, add and remove.
     */
    String categoryId;
    String newsHeading;
    String newsDescription;
    String newsImage;
    String newsDate;
    String cId;

    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    CoordinatorLayout mainContent;
    WebView descriptionView;
    LinearLayout dateDisplay;
    TextView titleText;
    TextView dateText;

    ImageButton commentButton;
    ImageButton saveButton;
    ImageButton shareButton;
    TextView noCommentsText;

    String categoryName;
    String categoryImage;
    ProgressBar progressBar;
    ProgressBar commentProgressBar;

    ImageView headerImage;
    ImageView favoriteButton;
    /**
     * Filled by MyTask; only the first entry is ever displayed.
     */
    List<ItemArticleList> articleList;
    ItemArticleList article;
    DatabaseHandler databaseHandler;

    /**
     * Rebuilt by each GetComments run on its background thread, then reversed and handed to a new
     * adapter on the main thread.
     */
    List<DataItem> comments;
    ArrayList<HashMap<String, String>> commentMaps;


    private AppBarLayout appBarLayout;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ListView lv;
    private String TAG = "ssss_comment";
    /**
     * Read by GetComments in doInBackground, so it is set just before each execute.
     */
    String commentUrl;
    /**
     * Sent with each comment submission; reset to "no_id" on every submit and overwritten when the
     * OneSignal ids handler is called.
     */
    String oneSignalId;


    private void adViewOnDestroy() {
        adView.destroy();
    }

    private void adViewOnPause() {
        adView.pause();
    }

    private void adViewOnResume() {
        adView.resume();
    }

    /**
     * The banner stays hidden after a failed load and is made visible only when a load succeeds.
     */
    private void loadAdMobBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Ad closed
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                // Ad left application
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                // Ad opened
            }
        });
        Log.d("ActivityNewsDetail", "AdMob Banner is Enabled");
    }

    private void loadInterstitialAd() {
        Log.d("TAG", "showAd");
        // One interstitial is requested per activity instance; showInterstitialAd shows it only
        // once it has loaded.
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    // shows the rating dialog used to submit a comment
    private void showDialog() {
        // The dialog reports back through this activity's RatingDialogListener methods, and a
        // positive click passes the star count and typed text to onPositiveButtonClicked. It opens
        // with two stars preselected and uses the article heading as its title.
        new AppRatingDialog.Builder()
                .setPositiveButtonText("Submit")
                .setNegativeButtonText("Cancel")
                .setNoteDescriptions(Arrays.asList(new String[]{
                        "\u0db8\u0dd9\u0dbd\u0ddd\u0db8  \u0dbb\u0dc4\u0d9a\u0dca  \u0db1\u0dd1",
                        "\u0dc0\u0dd0\u0da9\u0d9a\u0dca  \u0db1\u0dd1",
                        "\u0dc3\u0dcf\u0db8\u0dcf\u0db1\u0dca\u200d\u0dba  \u0d9c\u0dcf\u0db1",
                        "\u0dc4\u0ddc\u0daf\u0dba\u0dd2",
                        "\u0d85\u0dad\u0dd2 \u0dc0\u0dd2\u0dc1\u0dd2\u0dc2\u0dca\u0da7\u0dba\u0dd2!!!"}))
                .setDefaultRating(2)
                .setTitle(newsHeading)
                .setDescription("\u0db8\u0dda  \u0d9a\u0dad\u0dcf\u0dc0  \u0d9c\u0dd0\u0db1  \u0d94\u0dba\u0dcf  \u0db8\u0ddc\u0d9a\u0daf  \u0dc4\u0dd2\u0dad\u0db1\u0dca\u0db1\u0dda? ")
                .setStarColor(R.color.starColor)
                .setNoteDescriptionTextColor(R.color.noteDescriptionTextColor)
                .setTitleTextColor(R.color.titleTextColor)
                .setDescriptionTextColor(R.color.contentTextColor)
                .setHint(" \u0d94\u0db6\u0dda  \u0d85\u0daf\u0dc4\u0dc3\u0dca")
                .setHintTextColor(R.color.hintTextColor)
                .setCommentTextColor(R.color.contentTextColor)
                .setCommentBackgroundColor(R.color.background_box)
                .setWindowAnimation(R.style.MyDialogFadeAnimation)
                .create(this)
                .show();
    }

    private void showInterstitialAd() {
        // A call made before the ad has finished loading does nothing, so early saves or comment
        // refreshes show no interstitial.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    // this method called when the activity is first created
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        // The listener reads the collapsingToolbar field each time it fires instead of capturing
        // it, so the assignment further down is in place before the first layout pass calls it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // -1 marks that the scroll range has not been measured yet; it is captured on the
            // first callback and then reused.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // fully collapsed. With a range of 400, an offset of -400 gives 0, so the heading
                // is shown; any other offset clears it, but only once, guarded by isShow.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(newsHeading);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });

        loadInterstitialAd();
        loadAdMobBannerAd();

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("");
        mainContent = findViewById(R.id.main_content);
        progressBar = findViewById(R.id.progressBar);
        headerImage = findViewById(R.id.image);
        favoriteButton = findViewById(R.id.img_fav);
        dateDisplay = findViewById(R.id.date_display);
        titleText = findViewById(R.id.title);
        dateText = findViewById(R.id.date);

        descriptionView = findViewById(R.id.desc);
        dateDisplay.setVisibility(View.VISIBLE);

        databaseHandler = new DatabaseHandler(this);
        articleList = new ArrayList<>();
        // Without a network no article is requested, and no comment fetch starts either, because
        // only MyTask starts GetComments.
        if (JsonUtils.isNetworkAvailable(ActivityNewsDetail.this)) {

            new MyTask().execute(new String[]{"http://news.example/comment_3/api.php?nid=" + JsonConfig.NEWS_ITEMID});
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
        }

        commentButton = findViewById(R.id.comment);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        commentProgressBar = findViewById(R.id.progressBar2);
        // These are set after MyTask starts, but AsyncTask delivers onPostExecute on the main
        // thread, which cannot run until onCreate returns, so they exist before they are used.
        comments = new ArrayList<>();
        noCommentsText = findViewById(R.id.no_comments);
        lv = findViewById(R.id.list);
        commentMaps = new ArrayList<>();

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // article is null until showArticle runs, so taps before the article loads are
                // ignored.
                if (article == null) {
                    return;
                }
                List<ItemFavorite> savedRow = databaseHandler.getFavRow(categoryId);
                // No stored row for this nid means it is added, confirmed and followed by an
                // interstitial. Otherwise the row is removed when its id matches.
                if (savedRow.size() == 0) {
                    databaseHandler.AddtoFavorite(new ItemFavorite(categoryId, cId, categoryName, newsHeading, newsImage, newsDescription, newsDate));
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                    showInterstitialAd();
                } else {
                    if (savedRow.get(0).getCatId().equals(categoryId)) {
                        databaseHandler.RemoveFav(new ItemFavorite(categoryId));
                        Toast.makeText(getApplicationContext(), "Removed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareInstance = new Intent();
                shareInstance.setAction(Intent.ACTION_SEND);
                // Shares the description as received, possibly with HTML markup, unlike the menu
                // share, which converts it to plain text first.
                shareInstance.putExtra(Intent.EXTRA_TEXT, newsHeading + "\n" + newsDescription
                        + "\n\nSent From :" + getResources().getString(R.string.app_name)
                        + "\nDownload Link : https://play.google.com/store/apps/details?id="
                        + getPackageName());
                shareInstance.setType("text/plain");
                startActivity(shareInstance);
            }
        });


    }

    // add items to the action bar if it is present
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        adViewOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked() {
    }


    @Override
    public void onNeutralButtonClicked() {

    }

    // handle action bar item clicks here.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_share:
                // The description is null until the article loads, so the menu share does nothing
                // before then.
                if (newsDescription == null) {
                    break;
                }
                // Html.fromHtml turns the stored HTML into plain text before it is put into the
                // share intent.
                String sourceString = (Html.fromHtml(newsDescription)).toString();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, newsHeading
                        + "\n" + sourceString
                        + "\n" + getResources().getString(R.string.share_text)
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            default:
                // Items this switch does not handle go to the superclass; handled ones fall
                // through to return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        adViewOnPause();
        super.onPause();
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        oneSignalId = "no_id";
        // The URL below is built with whatever value oneSignalId holds at that moment: the
        // handler's user id if it has already been called, else "no_id".
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {

            @Override

            public void idsAvailable(String userId, String registrationId) {
                oneSignalId = userId;
                Log.d("dialog", oneSignalId);


            }

        });
        String strNum = Integer.toString(rate);
        // the comment is sent as a query parameter, so it must be URL-encoded
        String encodedComment = comment;
        // A null comment is passed on unchanged, and if encoding fails the raw text is used
        // instead.
        if (comment != null) {
            try {
                encodedComment = URLEncoder.encode(comment, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedComment = comment;
            }
        }
        // When offline the submission is dropped without a message.
        if (JsonUtils.isNetworkAvailable(ActivityNewsDetail.this)) {
            new MyTaskComment().execute(new String[]{"http://news.example/comment_3/api.php?comment_submit=" + encodedComment + "&rating=" + strNum + "&nid=" + JsonConfig.NEWS_ITEMID + "&onesignal=" + oneSignalId});
            Log.d("comment_submit", "http://news.example/comment_3/api.php?comment_submit=" + encodedComment + "&rating=" + strNum + "&nid=" + JsonConfig.NEWS_ITEMID + "&onesignal=" + oneSignalId);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        adViewOnResume();
    }

    /**
     * Raw AsyncTask: execute receives the String[] itself as its varargs array, so the cast to
     * String[] in doInBackground succeeds and url[0] is the request URL.
     */
    private class MyTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * Only the first URL is fetched; the call runs on the background thread.
         */
        protected String requestJson(String... url) {
            return JsonUtils.getJSONString(url[0]);
        }

        protected void onNewsLoaded(String jsonString) {
            super.onPostExecute(jsonString);
            progressBar.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);

            // an empty or missing response means the request failed
            if (jsonString != null && jsonString.length() != 0) {

                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    // Expects an object whose "NewsApp" array holds article objects. A missing key
                    // throws JSONException, which ends the loop but keeps the articles already
                    // added.
                    JSONArray jsonArray = jsonObj.getJSONArray("NewsApp");
                    // Looping through the retrieved value
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        ItemArticleList item = new ItemArticleList();
                        item.setCId(obj.getString("cid"));
                        item.setCategoryName(obj.getString("category_name"));
                        item.setCategoryImage(obj.getString("category_image"));
                        item.setCatId(obj.getString("nid"));
                        item.setNewsImage(obj.getString("news_image"));
                        item.setNewsHeading(obj.getString("news_heading"));
                        item.setNewsDescription(obj.getString("news_description"));
                        item.setNewsDate(obj.getString("news_date"));
                        articleList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // an answer with no article is handled as an empty one
                if (articleList.isEmpty()) {
                    onNewsLoaded("");
                    return;
                }
                showArticle();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                mainContent.setVisibility(View.GONE);

            }
            // Comments are fetched whether or not the article loaded.
            commentUrl = "http://news.example/comment_3/api.php?comment_read&nid=" + JsonConfig.NEWS_ITEMID;
            new GetComments().execute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestJson((String[]) params);
        }


        @Override
        protected void onPostExecute(Object o) {
            onNewsLoaded((String) o);
        }
    }

    /**
     * Registers a like on the server; the response is not used.
     */
    private class MyTaskLike extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String requestJson(String... url) {
            return JsonUtils.getJSONString(url[0]);
        }

        protected void onLikeSent(String jsonString) {
            super.onPostExecute(jsonString);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestJson((String[]) params);
        }


        @Override
        protected void onPostExecute(Object o) {
            onLikeSent((String) o);
        }
    }

    private class MyTaskComment extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String requestJson(String... url) {
            return JsonUtils.getJSONString(url[0]);
        }

        protected void onCommentSubmitted(String jsonString) {
            // A null response means the request failed. Any non-null response is taken as success,
            // and the comment list is then fetched again so the new entry can appear.
            if (jsonString == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                return;
            }
            noCommentsText.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
            commentUrl = "http://news.example/comment_3/api.php?comment_read&nid=" + JsonConfig.NEWS_ITEMID;
            new GetComments().execute();
            super.onPostExecute(jsonString);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestJson((String[]) params);
        }


        @Override
        protected void onPostExecute(Object o) {
            onCommentSubmitted((String) o);
        }
    }

    private class GetComments extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs on the background thread and writes comments there; the list is handed to the
            // adapter only in onPostExecute on the main thread.
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(commentUrl);
            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Expects a "NewsApp" array of objects with "id", "author", "image" and
                    // "comment" keys.
                    JSONArray jsonArray = jsonObj.getJSONArray("NewsApp");

                    // looping through all comments
                    comments.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String id = obj.getString("id");
                        String name = obj.getString("author");
                        String image = obj.getString("image");
                        String description = obj.getString("comment");

                        Log.d("ssss", id);
                        HashMap<String, String> commentMap = new HashMap<>();
                        commentMap.put("id", id);
                        commentMap.put("authorName", name);
                        commentMap.put("authorImage", image);
                        commentMap.put("authorComment", description);

                        commentMaps.add(commentMap);
                        comments.add(new DataItem(name, description, image));


                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A parse error, which also covers a response without the "NewsApp"
                            // array, shows the no-comments message from the UI thread.
                            noCommentsText.setVisibility(View.VISIBLE);
                        }
                    });

                }
            } else {
                // A null response only logs an error; the old list stays.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "Couldn't get json from server.");
                    }
                });

            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            /**
             * Updating parsed JSON data into ListView
             * */
            setAdapterToListviewComment();

        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setAdapterToListviewComment() {
        // Reverses the list in place, so the last entry the server returned is shown first. A
        // refetch clears the list before refilling it, so each run reverses a fresh list.
        Collections.reverse(comments);
        // A new adapter is built on every refresh instead of notifying an existing one.
        DataItemAdapter adapter = new DataItemAdapter(this, comments);
        lv.setAdapter(adapter);
        showInterstitialAd();
    }


    // called from MyTask's onPostExecute once the article is loaded

    public void showArticle() {
        // Only the first parsed article is used; its values go into the activity fields read by
        // the share, save, favorite and dialog code.
        article = articleList.get(0);
        cId = article.getCId();
        categoryName = article.getCategoryName();
        categoryImage = article.getCategoryImage();
        categoryId = article.getCatId();
        newsHeading = article.getNewsHeading();
        newsDescription = article.getNewsDescription();
        newsImage = article.getNewsImage();
        newsDate = article.getNewsDate();

        titleText.setText(newsHeading);
        dateText.setText(newsDate);
        descriptionView.setBackgroundColor(Color.WHITE);
        descriptionView.setFocusableInTouchMode(false);
        descriptionView.setFocusable(false);
        descriptionView.getSettings().setDefaultTextEncodingName("UTF-8");

        WebSettings webSettings = descriptionView.getSettings();
        webSettings.setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        // JavaScript is turned on so that scripts inside the article HTML can run in this WebView.
        webSettings.setJavaScriptEnabled(true);

        descriptionView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wraps the description in a page whose CSS scales images and iframes down to the view's
        // width while keeping their proportions.
        String html = "<html><head><style>img{max-width: 100%; width:auto; height: auto !important;} iframe{max-width: 100%; width:auto; height: auto !important;}</style></head><body>" + newsDescription + "</body></html>";
        // This choice replaces the SINGLE_COLUMN setting above: TEXT_AUTOSIZING from API 19
        // (KitKat) onward, NORMAL below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            descriptionView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            descriptionView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // No base URL is given, and the content is declared as UTF-8 to match the default text
        // encoding set above.
        descriptionView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);


        // load the cover image using Picasso library
        Picasso.with(this)
                .load(article.getNewsImage())
                .placeholder(R.drawable.ic_thumbnail)
                .into(headerImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // On success Picasso has put a BitmapDrawable into the view, so the cast
                        // reads the loaded bitmap.
                        Bitmap bitmap = ((BitmapDrawable) headerImage.getDrawable()).getBitmap();
                        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });

        // display the favorite items on a favorite button
        List<ItemFavorite> favRow = databaseHandler.getFavRow(categoryId);
        // Sets the initial icon: an outline when this nid has no stored row, filled when the
        // stored row's id matches.
        if (favRow.size() == 0) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_outline_white);
        } else {
            if (favRow.get(0).getCatId().equals(categoryId)) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
            }
        }


        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ItemFavorite> favRow = databaseHandler.getFavRow(categoryId);
                // Adding a favorite also sends a like to the server when online; removing one only
                // changes the local database and icon.
                if (favRow.size() == 0) {
                    databaseHandler.AddtoFavorite(new ItemFavorite(categoryId, cId, categoryName, newsHeading, newsImage, newsDescription, newsDate));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                    favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                    if (JsonUtils.isNetworkAvailable(ActivityNewsDetail.this)) {
                        new MyTaskLike().execute(new String[]{"http://news.example/comment_3/api.php?liked=" + JsonConfig.NEWS_ITEMID});
                    }
                } else {
                    if (favRow.get(0).getCatId().equals(categoryId)) {
                        databaseHandler.RemoveFav(new ItemFavorite(categoryId));
                        favoriteButton.setImageResource(R.drawable.ic_favorite_outline_white);
                    }
                }

            }
        });
    }
}
