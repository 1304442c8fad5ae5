/*
 * A JUnit rule shared by the tests. Before each test it nulls the app's static singletons by
 * reflection, releases the download manager and its cache, and starts StubServer with the
 * catalogue. After each test it stops the server and clears the system property. Its static
 * helpers drive the UI: waitUntil turns the main looper and sleeps so that server answers posted
 * to the main thread get run, clickItem and drag make input, and the others read adapters, toasts,
 * dialogs and refresh headers or render a screenshot.
 */
package com.minelor.crame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minelor.crame.http.HttpServiceHelper;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.http.entity.VideoInfo;
import com.minelor.crame.util.download.VideoDownloadUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server on a free port for each test, points the app at it, and clears the app's
 * process-wide singletons, which outlive a test inside Robolectric's sandbox.
 */
public class TestSupport extends ExternalResource {

    /**
     * Public so a test can stop it to reach the app's failure path, or swap it through serve.
     */
    public StubServer server;

    @Override
    protected void before() throws IOException {
        // Each call sets the named static field to null. A wrong class or field name throws
        // IllegalStateException and fails the test before it starts.
        reset("com.minelor.crame.db.DbController", "dbController");
        reset("com.minelor.crame.http.RequestManager", "instance");
        reset("com.minelor.crame.util.SharedPreferencesUtils", "sp");
        reset("com.minelor.crame.util.ToastUtils", "toast");
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // Downloads are released before a server starts, so each test opens its own cache folder.
        releaseDownloads();
        serve(StubServer.loadCatalogue());
    }

    /** Starts a stub server with the catalogue, in place of any that runs, and points the app at it. */
    public void serve(JsonObject catalogue) throws IOException {
        if (server != null) {
            // after() stops the old server, with a server a test already stopped allowed, and
            // clears the property, which is set again below.
            after();
        }
        // Port 0 lets the system pick a free port, so runs don't clash; baseUrl is read only after
        // start().
        server = new StubServer(catalogue, 0);
        server.start();
        System.setProperty(HttpServiceHelper.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (IllegalStateException alreadyStopped) {
            // a test stopped it to see the app's failure path
        }
        System.clearProperty(HttpServiceHelper.SERVER_PROPERTY);
    }

    /** The download manager and its cache folder lock belong to the last test's application. */
    private static void releaseDownloads() {
        try {
            Field manager = VideoDownloadUtil.class.getDeclaredField("downloadManager");
            Field cache = VideoDownloadUtil.class.getDeclaredField("downloadCache");
            manager.setAccessible(true);
            cache.setAccessible(true);
            // Both fields are null until downloads have been used, so a null one is skipped rather
            // than released.
            if (manager.get(null) != null) {
                ((DownloadManager) manager.get(null)).release();
            }
            if (cache.get(null) != null) {
                ((SimpleCache) cache.get(null)).release();
            }
            // DownloadService keeps this map in a static field, so it outlives the application it
            // was filled for; emptying it drops those entries.
            Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
            helpers.setAccessible(true);
            ((Map<?, ?>) helpers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The fields are nulled only after release; databaseProvider is nulled without a release.
        reset(VideoDownloadUtil.class.getName(), "downloadManager");
        reset(VideoDownloadUtil.class.getName(), "downloadCache");
        reset(VideoDownloadUtil.class.getName(), "databaseProvider");
    }

    private static void reset(String className, String field) {
        try {
            // Only static fields work here, because set is given a null target.
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One title as the server gives it, by id. */
    public TV title(int vodId) throws IOException {
        // setDoOutput makes HttpURLConnection send a POST, with the form body macVodId=<id>.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mac/macVod/getMovieInfo").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("macVodId=" + vodId).getBytes(StandardCharsets.UTF_8));
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The answer is parsed as a VideoInfo, and its tv is returned.
            return new Gson().fromJson(in, VideoInfo.class).getTv();
        }
    }

    /** Runs the main looper, with real time passing for I/O, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds returns at once;
        // after 20 seconds an AssertionError names what was awaited.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves Robolectric's paused clock on by 10 ms and runs tasks due by then; the
            // real sleep gives server and network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void idle() {
        // Runs every task due now, with no clock advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(RecyclerView view) {
        // A list with no adapter yet counts 0, so a wait keeps polling until an adapter is set.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** Lays out the list and taps its item at the position. */
    public static void clickItem(RecyclerView view, int position) {
        // The list is 1080 px wide and up to 20000 px high. Items past that height get no view
        // holder, and asking for one throws the AssertionError below.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no view at " + position);
        }
        holder.itemView.performClick();
        // Running the looper lets posted work from the click handler happen before the caller
        // checks.
        idle();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view isn't a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A vertical drag on the view, from y to y + dy. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // dy 400 starts at y 10 and ends at 410. For dy -400 the drag starts 10 px above the
        // bottom, but never above y 400, so it never ends below 0: height 0 runs 400 to 0, height
        // 1920 runs 1910 to 1510.
        float y = dy > 0 ? 10 : Math.max(view.getHeight() - 10, 400);
        // All four events share down time t and come 50 ms apart. They go straight to the view,
        // with no window input.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Whether a refresh layout still shows its header or footer (its first child is the content). */
    public static boolean spinning(View layout) {
        // Child 0 is skipped as the content, and any other visible child counts as spinning.
        ViewGroup group = (ViewGroup) layout;
        for (int i = 1; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Draws the activity's window into a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window is sized to a fixed 1080 by 1920 canvas, whatever the device config.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target doesn't exist.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
