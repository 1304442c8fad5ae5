package com.minelor.crame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** The stub server's answers, computed from the catalogue and the request. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void start() throws IOException {
        server = new StubServer(StubServer.loadCatalogue(), 0);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection call(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private String body(String path, String form) throws IOException {
        try (InputStream in = call(path, form).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private JsonObject post(String path, String form) throws IOException {
        return new JsonParser().parse(body(path, form)).getAsJsonObject();
    }

    @Test
    public void seriesFiltersAndPaging() throws IOException {
        JsonObject all = post("mac/macVod/getAreaTV", "typeName=动漫,全部&year=&pageIndex=1&pageSize=24").getAsJsonObject("data");
        assertEquals(5, all.get("total").getAsInt());
        JsonObject area = post("mac/macVod/getAreaTV", "typeName=动漫,国产&year=&pageIndex=1&pageSize=24").getAsJsonObject("data");
        assertEquals(2, area.get("total").getAsInt());
        JsonObject earlier = post("mac/macVod/getAreaTV", "typeName=日剧&year=更早&pageIndex=1&pageSize=24").getAsJsonObject("data");
        assertEquals("职场新人", earlier.getAsJsonArray("records").get(0).getAsJsonObject().get("vodName").getAsString());

        JsonObject second = post("mac/macVod/getAreaMovie", "typeName=&area=&year=&pageIndex=2&pageSize=5").getAsJsonObject("data");
        assertEquals(28, second.get("total").getAsInt());
        assertEquals(1026, second.getAsJsonArray("records").get(0).getAsJsonObject().get("vodId").getAsInt());
        JsonObject past = post("mac/macVod/getAreaMovie", "typeName=&area=&year=&pageIndex=99&pageSize=5").getAsJsonObject("data");
        assertEquals(1021, past.getAsJsonArray("records").get(0).getAsJsonObject().get("vodId").getAsInt());
        assertEquals(28, past.get("total").getAsInt());
    }

    @Test
    public void playAddressesPlaylistsAndUnknowns() throws IOException {
        JsonObject tv = post("mac/macVod/getMovieInfo", "macVodId=1005").getAsJsonObject("tv");
        String[] sources = tv.get("vodPlayUrl").getAsString().split("\\$\\$\\$");
        assertEquals(3, sources.length);
        assertTrue(sources[0].startsWith("第1集$" + server.baseUrl() + "media/1005/0/1.mp4#"));
        assertTrue(sources[2].endsWith("#第6集$" + server.baseUrl() + "media/1005/2/6.m3u8"));
        assertEquals("", post("mac/macVod/getMovieInfo", "macVodId=1048").getAsJsonObject("tv").get("vodPlayUrl").getAsString());
        assertEquals(null, post("mac/macVod/getMovieInfo", "macVodId=4242").get("tv"));

        String playlist = body("media/1005/2/6.m3u8", null);
        assertTrue(playlist.contains("#EXT-X-ENDLIST"));
        assertTrue(playlist.contains(server.baseUrl() + "media/seg2.ts"));
        assertEquals(1128, call("media/seg1.ts", null).getContentLength());

        assertEquals(404, call("mac/macVod/nothing", "").getResponseCode());
        assertEquals(404, post("girl/lison/app", "appId=other").get("code").getAsInt());
        assertEquals(1.0, post("girl/lison/app", "appId=com.minelor.crame").getAsJsonObject("data").get("version").getAsDouble(), 0);
    }
}
