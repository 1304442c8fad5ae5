package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's video server, whose fixed address in the code cannot be reached. It
 * answers the app's requests from the catalogue (catalogue.json beside this file) and from each
 * request: lists, filters, search, paging, one title, web links, film requests and problem reports
 * (kept in {@link #received()}), and the version check. Play addresses are built from each title's
 * episode count and sources; the HLS playlists, each episode's segments (under its own path, all
 * cut from one short silent clip), the posters and the link pages are served too. Run on its own
 * with {@code main} (port argument, default 8480).
 */
public class StubServer {

    private static final String[] SEGMENTS = {"seg0.ts", "seg1.ts", "seg2.ts"};
    private static final String SEGMENT_SECONDS = "1.024";

    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final List<JsonObject> titles = new ArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public StubServer(JsonObject catalogue, int port) throws IOException {
        this.catalogue = catalogue;
        for (JsonElement e : catalogue.getAsJsonArray("titles")) {
            titles.add(e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
    }

    /** The catalogue shipped beside this class. */
    public static JsonObject loadCatalogue() {
        InputStream in = StubServer.class.getResourceAsStream("catalogue.json");
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(loadCatalogue(), args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        server.start();
        System.out.println("stub server on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The film requests and problem reports received so far. */
    public List<String> received() {
        return received;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path, host);
                return;
            }
            Map<String, String> form = parseForm(ex);
            JsonObject reply = answer(path, form, host);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> form, String host) {
        switch (path) {
            case "/mac/macVod/getTuiJianAreaTv":
                return reply(200, "ok", "data", list(t -> t.get("featured").getAsBoolean(), host));
            case "/mac/macVod/getList": {
                JsonObject data = new JsonObject();
                String[][] rows = {{"meiguo", "美剧"}, {"hanguo", "韩剧"}, {"riben", "日剧"}, {"taiguo", "泰剧"}, {"dongman", "动漫"}};
                for (String[] row : rows) {
                    data.add(row[0], page(list(t -> row[1].equals(category(t)), host), 1, 6));
                }
                return reply(200, "ok", "data", data);
            }
            case "/mac/macVod/getAreaTV":
                return reply(200, "ok", "data", paged(list(t -> isSeries(t, form.get("typeName")) && yearMatches(t, form.get("year")), host), form));
            case "/mac/macVod/getAreaMovie":
                return reply(200, "ok", "data", paged(list(t -> "电影".equals(category(t))
                        && contains(t, "vodClass", form.get("typeName")) && contains(t, "vodArea", form.get("area"))
                        && yearMatches(t, form.get("year")), host), form));
            case "/mac/macVod/searchAllDY": {
                String name = form.getOrDefault("name", "");
                return reply(200, "ok", "data", paged(list(t -> t.get("vodName").getAsString().contains(name), host), form));
            }
            case "/mac/macVod/getMovieInfo": {
                String id = form.getOrDefault("macVodId", "");
                JsonArray found = list(t -> t.get("vodId").getAsString().equals(id), host);
                return reply(200, "ok", "tv", found.size() == 0 ? JsonNull.INSTANCE : found.get(0));
            }
            case "/mac/macVod/webUrl": {
                JsonArray groups = catalogue.getAsJsonArray("links").deepCopy();
                for (JsonElement group : groups) {
                    for (JsonElement link : group.getAsJsonObject().getAsJsonArray("macWebUrlList")) {
                        JsonObject l = link.getAsJsonObject();
                        l.addProperty("url", host + l.get("url").getAsString());
                    }
                }
                return reply(200, "ok", "data", groups);
            }
            case "/mac/macVod/qigai":
                return acknowledge("求片", form.get("message"));
            case "/mac/macVod/insertProblem":
                return acknowledge("反馈", form.get("message"));
            case "/girl/lison/app": {
                JsonObject version = catalogue.getAsJsonObject("version").deepCopy();
                if (!version.get("appId").getAsString().equals(form.get("appId"))) {
                    return reply(404, "没有该应用的版本信息", "data", JsonNull.INSTANCE);
                }
                version.remove("appId");
                version.addProperty("url", host + version.get("url").getAsString());
                return reply(200, "ok", "data", version);
            }
            default:
                return null;
        }
    }

    private JsonObject acknowledge(String what, String message) {
        if (message == null || message.trim().isEmpty()) {
            return reply(400, "您的" + what + "内容不能为空", "data", JsonNull.INSTANCE);
        }
        received.add(message);
        return reply(200, "已收到您的" + what + "：" + message, "data", JsonNull.INSTANCE);
    }

    private static JsonObject reply(int code, String message, String key, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add(key, data);
        return o;
    }

    private static String category(JsonObject t) {
        return t.get("category").getAsString();
    }

    /** A series category, or "动漫,<area>" for an 动漫 area. */
    private static boolean isSeries(JsonObject t, String typeName) {
        if ("电影".equals(category(t))) {
            return false;
        }
        if (typeName == null || typeName.isEmpty()) {
            return true;
        }
        String[] parts = typeName.split(",", 2);
        if (!parts[0].equals(category(t))) {
            return false;
        }
        return parts.length == 1 || parts[1].equals(t.get("vodArea").getAsString());
    }

    /** Empty means any; "更早" means before 2000. */
    private static boolean yearMatches(JsonObject t, String year) {
        if (year == null || year.isEmpty()) {
            return true;
        }
        int y = Integer.parseInt(t.get("vodYear").getAsString());
        return "更早".equals(year) ? y < 2000 : year.equals(String.valueOf(y));
    }

    /** Empty means any; otherwise one of the field's comma-separated values. */
    private static boolean contains(JsonObject t, String field, String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        for (String v : t.get(field).getAsString().split(",")) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The matching titles as the app's TV beans, with their play addresses and poster. */
    private JsonArray list(Predicate<JsonObject> filter, String host) {
        JsonArray out = new JsonArray();
        for (JsonObject t : titles) {
            if (!filter.test(t)) {
                continue;
            }
            JsonObject tv = new JsonObject();
            for (String f : new String[]{"vodId", "vodName", "vodClass", "vodArea", "vodLang", "vodYear", "vodScore", "vodRemarks", "vodContent"}) {
                tv.add(f, t.get(f));
            }
            int id = t.get("vodId").getAsInt();
            tv.addProperty("vodPic", host + "/poster/" + id + ".png");
            tv.addProperty("vodPlayUrl", playUrl(host, id, t.get("episodes").getAsInt(), t.get("sources").getAsInt()));
            out.add(tv);
        }
        return out;
    }

    /**
     * "第1集$url#第2集$url" per source, sources joined by "$$$": first one source of .mp4
     * addresses, then the HLS sources. Empty for a title without episodes.
     */
    static String playUrl(String host, int vodId, int episodes, int sources) {
        if (episodes == 0) {
            return "";
        }
        List<String> all = new ArrayList<>();
        for (int s = 0; s <= sources; s++) {
            String ext = s == 0 ? ".mp4" : ".m3u8";
            List<String> eps = new ArrayList<>();
            for (int e = 1; e <= episodes; e++) {
                eps.add("第" + e + "集$" + host + "/media/" + vodId + "/" + s + "/" + e + ext);
            }
            all.add(String.join("#", eps));
        }
        return String.join("$$$", all);
    }

    private static JsonObject paged(JsonArray all, Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("records", page(all, parseInt(form.get("pageIndex"), 1), parseInt(form.get("pageSize"), 10)));
        return data;
    }

    /** 1-based; a page past the end gives the first page. */
    private static JsonArray page(JsonArray all, int index, int size) {
        if (index < 1 || (index - 1) * size >= all.size()) {
            index = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void serveFile(HttpExchange ex, String path, String host) throws IOException {
        if (path.matches("/media/\\d+/\\d+/\\d+\\.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (String seg : SEGMENTS) {
                sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(",\n").append(host)
                        .append(path, 0, path.length() - ".m3u8".length()).append('/').append(seg).append('\n');
            }
            sb.append("#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/media/\\d+/\\d+/\\d+/seg\\d\\.ts")) {
            sendResource(ex, "media" + path.substring(path.lastIndexOf('/')), "video/mp2t");
        } else if (path.matches("/poster/\\d+\\.png")) {
            sendResource(ex, "media/poster.png", "image/png");
        } else if (path.startsWith("/site/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                    + path.substring("/site/".length()) + "</h1></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendResource(HttpExchange ex, String name, String type) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, type, in.readAllBytes());
        }
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
