/*
 * Shows a ListView of the latest articles. onCreate checks connectivity and starts MyTask, whose
 * background step downloads the JSON and whose onPostExecute, on the main thread, parses it and
 * sets the adapter. Each parsed article goes both into articleList, which keeps its nid, and into
 * the DataItem list shown on screen, so list positions index articleList. A tap passes the id to
 * ActivityNewsDetail only through the static JsonConfig.NEWS_ITEMID, not through the Intent.
 */
package com.dorvefen.exercise.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvefen.exercise.DataItem;
import com.dorvefen.exercise.DataItemAdapter;
import com.dorvefen.exercise.R;
import com.dorvefen.exercise.json.JsonConfig;
import com.dorvefen.exercise.json.JsonUtils;
import com.dorvefen.exercise.models.ItemArticleList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// the latest news; tapping one opens it in ActivityNewsDetail
public class MainActivity extends AppCompatActivity {
    List<ItemArticleList> articleList = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // Without a network no request is made: only a toast shows, and the list stays empty with
        // no adapter.
        if (JsonUtils.isNetworkAvailable(MainActivity.this)) {
            new MyTask().execute("http://news.example/comment_3/api.php?latest_news");
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 1 of a two-article answer reads the second parsed
                // article and stores its nid.
                JsonConfig.NEWS_ITEMID = articleList.get(position).getCatId();
                startActivity(new Intent(MainActivity.this, ActivityNewsDetail.class));
            }
        });
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            return JsonUtils.getJSONString(url[0]);
        }

        @Override
        protected void onPostExecute(String jsonString) {
            // HttpHandler gives null on a failed call and an empty string for an empty body;
            // either gets the same toast as having no network.
            if (jsonString == null || jsonString.length() == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                return;
            }
            List<DataItem> items = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("NewsApp");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    ItemArticleList item = new ItemArticleList();
                    item.setCatId(obj.getString("nid"));
                    item.setNewsHeading(obj.getString("news_heading"));
                    articleList.add(item);
                    items.add(new DataItem(item.getNewsHeading(), obj.getString("news_date"), obj.getString("news_image")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listView.setAdapter(new DataItemAdapter(MainActivity.this, items));
        }
    }
}
