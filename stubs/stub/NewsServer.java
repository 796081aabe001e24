// Stand-in for the news server http://news.example/comment_3/ (not here): the articles of a JSON file, the images in
// images/ beside it, comments and likes kept in memory. start() points the JVM's HTTP proxy at it.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsServer implements HttpHandler {
    private final JSONArray articles;
    private final File images;
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    private final Map<String, Integer> likes = new HashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public NewsServer(File data) throws IOException, JSONException {
        articles = new JSONArray(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        images = new File(data.getAbsoluteFile().getParentFile(), "images");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/comment_3/", this);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(images, new File(path).getName());
        byte[] body = null;
        try {
            if (path.equals("/comment_3/api.php")) {
                body = answer(exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
            } else if (image.isFile()) {
                body = Files.readAllBytes(image.toPath());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        requests.add(exchange.getRequestURI().toString());
        System.out.println("news server: " + exchange.getRequestURI() + (body == null ? " -> 404" : ""));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private synchronized String answer(String rawQuery) throws IOException, JSONException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(rawQuery).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String nid = query.get("nid");
        if (query.containsKey("latest_news")) {
            return newsApp(articles);
        } else if (query.containsKey("comment_submit")) {
            List<JSONObject> list = comments.computeIfAbsent(nid, key -> new ArrayList<>());
            String id = String.valueOf(list.size() + 1);
            list.add(new JSONObject().put("id", id).put("author", query.get("onesignal"))
                    .put("image", "http://news.example/comment_3/images/avatar.png")
                    .put("comment", query.get("comment_submit")).put("rating", query.get("rating")));
            return new JSONObject().put("success", "1").put("id", id).toString();
        } else if (query.containsKey("comment_read")) {
            return comments.containsKey(nid) ? newsApp(new JSONArray(comments.get(nid))) : "";
        } else if (query.containsKey("liked")) {
            return "{\"likes\":" + likes.merge(query.get("liked"), 1, Integer::sum) + "}";
        }
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).getString("nid").equals(nid)) {
                return newsApp(new JSONArray().put(articles.getJSONObject(i)));
            }
        }
        return newsApp(new JSONArray());
    }

    private static String newsApp(JSONArray items) throws JSONException {
        return new JSONObject().put("NewsApp", items).toString();
    }
}
