/*
 * Robolectric tests of the download flow from start to finish. An episode is queued either through
 * the detail screen's episode dialog or directly with a DownloadService intent plus a database
 * row. The tests then replay the intents the app sent to the download service, wait on the
 * download index for a state, and check both cache screens and offline playback. Robolectric never
 * runs a started service by itself, so after any action that sends an intent a test must call
 * runService, or startCommand directly. The service controller and startId persist between those
 * calls within one test.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.lastDialog;
import static com.minelor.crame.TestSupport.text;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.activity.TeleplayActivity2;
import com.minelor.crame.ui.activity.cache.CacheListActivity;
import com.minelor.crame.ui.activity.cache.CacheListItemActivity;
import com.minelor.crame.util.download.VideoDownloadService;
import com.minelor.crame.util.download.VideoDownloadUtil;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Used to read the services the app started and to reach the download manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first replayed intent and reused afterwards, so every later intent reaches the
     * same service instance.
     */
    private ServiceController<VideoDownloadService> service;
    /**
     * Goes up by one on every startCommand, whether it comes from runService or from a direct call
     * in a test, so each start gets a new id.
     */
    private int startId;

    /**
     * Before each test the active network gets the internet and validated capabilities, so any
     * connectivity check made by the app or the download library sees a usable network.
     */
    @Before
    public void validatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the service with every intent the app sent it; returns how many there were. */
    private int runService() {
        int n = 0;
        Intent intent;
        // Empties the queue of started-service intents one at a time. If the app sent nothing, the
        // loop never runs and the method returns 0.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The first intent both builds and creates the service. Every intent, including that
            // first one, then goes through startCommand.
            if (service == null) {
                service = Robolectric.buildService(VideoDownloadService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            n++;
        }
        return n;
    }

    /**
     * Looks the download up by id. queue uses the url as the request id, so the url is the key.
     * The result is null when the index holds no such download.
     */
    private Download download(String url) {
        try {
            return VideoDownloadUtil.getDownloadManager(app).getDownloadIndex().getDownload(url);
        } catch (IOException e) {
            // The checked IOException is wrapped so the helper can be called inside the waitUntil
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    private void waitForState(String url, int state) {
        // The null check comes first because a download appears in the index only after the
        // service has handled its add intent.
        waitUntil("state " + state + " of " + url, () -> download(url) != null && download(url).state == state);
    }

    private String episode(int vodId, int source, int n) {
        // For example, episode(1005, 1, 2) gives baseUrl + "media/1005/1/2.m3u8".
        return support.server.baseUrl() + "media/" + vodId + "/" + source + "/" + n + ".m3u8";
    }

    /** What the detail screen does for a tapped episode, without the screen. */
    private void queue(int vodId, String url, int stopReason) {
        // The id and the uri are the same url, which is how download(url) and waitForState find
        // this request later.
        DownloadRequest request = new DownloadRequest.Builder(url, Uri.parse(url)).build();
        // STOP_REASON_NONE lets the download start. A nonzero reason, as the stopped-download test
        // passes with 1, adds it stopped. The intent only takes effect once the service is run.
        DownloadService.sendAddDownload(app, VideoDownloadService.class, request, stopReason, false);
        // Adds the database row that the cache screens list, grouped by vodId.
        DbController.getInstance().insertOrReplaceDownload(new VideoDownload(null, vodId, "title " + vodId, "第1集", null, url));
    }

    @Test
    public void queuesFromTheDetailScreenDownloadsAndPlaysOffline() throws IOException {
        // Type 2 is passed as an extra along with the catalogue title 1005.
        Intent detail = new Intent(app, TeleplayActivity.class).putExtra("bean", support.title(1005)).putExtra("type", 2);
        TeleplayActivity activity = Robolectric.buildActivity(TeleplayActivity.class, detail).setup().get();
        activity.findViewById(R.id.ll_cache).performClick();
        Dialog dialog = lastDialog();
        // Tapping the same first episode twice must produce only one service intent. The assertion
        // that follows counts the intents.
        clickItem(dialog.findViewById(R.id.recyclerView_set), 0);
        clickItem(dialog.findViewById(R.id.recyclerView_set), 0);
        assertEquals("a queued episode ignores taps", 1, runService());

        String url = episode(1005, 1, 1);
        // The detail screen writes exactly one row for the episode, with the title's name, the
        // episode label and its poster url.
        List<VideoDownload> rows = DbController.getInstance().queryVideoDownloadByVodId(1005);
        assertEquals(1, rows.size());
        assertEquals(url, rows.get(0).getVodPlayUrl());
        assertEquals("海风恋歌", rows.get(0).getVodName());
        assertEquals("第1集", rows.get(0).getVodSecondName());
        assertTrue(rows.get(0).getVodPic().endsWith("/poster/1005.png"));
        // The stub stream is fetched in full. The byte check confirms that real content was
        // stored, not just a completed record.
        waitForState(url, Download.STATE_COMPLETED);
        assertTrue(download(url).getBytesDownloaded() > 3000);

        // The dialog is reopened so the second episode can be queued. The first episode's row then
        // shows its downloaded icon.
        dialog.dismiss();
        activity.findViewById(R.id.ll_cache).performClick();
        RecyclerView episodes = lastDialog().findViewById(R.id.recyclerView_set);
        clickItem(episodes, 1);
        runService();
        assertEquals(View.VISIBLE, episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download).getVisibility());
        // The dialog's check-cache entry opens the cache overview.
        lastDialog().findViewById(R.id.tv_check_cache).performClick();
        assertEquals(CacheListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Both episodes belong to 1005, so the overview shows one title with a count of 2. Tapping
        // that title starts the episode list with the title's vodId.
        CacheListActivity list = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        RecyclerView titles = list.findViewById(R.id.rv_content);
        assertEquals(1, count(titles));
        clickItem(titles, 0);
        assertEquals("缓存视频数：2", text(titles.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(1005, open.getIntExtra("vodId", 0));

        CacheListItemActivity item = Robolectric.buildActivity(CacheListItemActivity.class, open).setup().get();
        RecyclerView items = item.findViewById(R.id.rv_content);
        assertEquals(2, count(items));
        // Both episodes are completed before the list is tapped. The first tap is awaited until
        // the row reads 缓存完成, and the second tap then opens the player with the episode url.
        waitForState(episode(1005, 1, 2), Download.STATE_COMPLETED);
        clickItem(items, 0);
        waitUntil("the status text", () -> text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status).equals("缓存完成"));
        clickItem(items, 0);
        Intent play = shadowOf(item).getNextStartedActivity();
        assertEquals(TeleplayActivity2.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("vodPlayUrl"));

        // With the server stopped, playback can only come from the stored download.
        support.server.stop();
        TeleplayActivity2 offline = Robolectric.buildActivity(TeleplayActivity2.class, play).setup().get();
        SampleControlVideo player = offline.findViewById(R.id.videoPlayer);
        waitUntil("playing from the cache", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // once its row is deleted, the episode can be queued again from the same screen
        items.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Confirming the deletion sends a removal intent, which runService carries out.
        lastDialog().findViewById(R.id.btn_yes).performClick();
        runService();
        activity.findViewById(R.id.ll_cache).performClick();
        clickItem(lastDialog().findViewById(R.id.recyclerView_set), 0);
        // Exactly one add intent shows that the deleted episode is no longer treated as queued.
        assertEquals(1, runService());
    }

    @Test
    public void cacheScreensSelectDeleteAndTellEachOther() {
        // Queues three episodes across two titles. Only 1009's episode is awaited, because 1005's
        // episodes are deleted later in the test.
        queue(1005, episode(1005, 1, 1), Download.STOP_REASON_NONE);
        queue(1005, episode(1005, 1, 2), Download.STOP_REASON_NONE);
        queue(1009, episode(1009, 1, 1), Download.STOP_REASON_NONE);
        runService();
        waitForState(episode(1009, 1, 1), Download.STATE_COMPLETED);

        CacheListActivity list = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        RecyclerView titles = list.findViewById(R.id.rv_content);
        assertEquals(2, count(titles));
        // Opening the overview sends a single intent, which the assertion message names as
        // resuming the downloads.
        assertEquals("the overview resumes the downloads", 1, runService());

        CacheListItemActivity item = Robolectric.buildActivity(CacheListItemActivity.class,
                new Intent(app, CacheListItemActivity.class).putExtra("vodId", 1005)).setup().get();
        RecyclerView items = item.findViewById(R.id.rv_content);
        assertEquals(2, count(items));
        // The right-hand icon enters selection mode and shows the bottom bar.
        item.findViewById(R.id.iv_right).performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_bottom).getVisibility());
        // One selected row makes the label 删除（1）. Select-all raises it to 删除（2）, and a second
        // select-all clears the selection back to plain 删除.
        clickItem(items, 1);
        assertEquals(View.VISIBLE, items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_delete).getVisibility());
        assertEquals("删除（1）", text(item.getWindow().getDecorView(), R.id.tv_delete));
        item.findViewById(R.id.tv_all_select).performClick();
        assertEquals("删除（2）", text(item.getWindow().getDecorView(), R.id.tv_delete));
        item.findViewById(R.id.tv_all_select).performClick();
        assertEquals("删除", text(item.getWindow().getDecorView(), R.id.tv_delete));
        // Row 1 is selected again before deleting. After confirming, the main looper is idled so
        // the list drops the row.
        clickItem(items, 1);
        item.findViewById(R.id.tv_delete).performClick();
        lastDialog().findViewById(R.id.btn_yes).performClick();
        TestSupport.idle();
        assertEquals(1, count(items));
        // The deletion sends one service intent, and running it removes that download from the
        // index.
        assertEquals(1, runService());
        waitUntil("the removal", () -> download(episode(1005, 1, 2)) == null);
        // The overview, still open, updates its count from 2 to 1 without being rebuilt, which
        // shows the two screens notify each other.
        assertEquals("缓存视频数：1", text(titles.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));

        // a long press deletes one episode after asking
        items.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        lastDialog().findViewById(R.id.btn_yes).performClick();
        TestSupport.idle();
        // The episode list is now empty, but the overview still has one title because 1009
        // remains.
        assertEquals(0, count(items));
        assertEquals(1, count(titles));
        assertEquals(1, runService());
        waitUntil("the removal", () -> download(episode(1005, 1, 1)) == null);

        // the other title's finished episode still plays offline
        support.server.stop();
        // 1009's episode completed before the server stopped, so it can play offline.
        Intent play = new Intent(app, TeleplayActivity2.class).putExtra("vodPlayUrl", episode(1009, 1, 1));
        SampleControlVideo player = Robolectric.buildActivity(TeleplayActivity2.class, play).setup().get().findViewById(R.id.videoPlayer);
        waitUntil("playing from the cache", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // 全选 and 删除 on the overview remove every episode of the checked titles
        list.findViewById(R.id.tv_all_select).performClick();
        // Only one title is left, so select-all counts 1. Deleting empties the screen and the
        // database and sends one service intent.
        assertEquals("删除（1）", text(list.getWindow().getDecorView(), R.id.tv_delete));
        list.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_hint).getVisibility());
        assertTrue(DbController.getInstance().queryAllDownload().isEmpty());
        assertEquals(1, runService());
    }

    @Test
    public void aTapResumesAStoppedDownloadAndRetriesAFailedOne() {
        // Stop reason 1 adds the first episode stopped. The missing url makes the second download
        // fail.
        String stopped = episode(1001, 1, 1);
        String missing = support.server.baseUrl() + "media/missing.m3u8";
        queue(1001, stopped, 1);
        queue(1001, missing, Download.STOP_REASON_NONE);
        runService();
        waitForState(stopped, Download.STATE_STOPPED);
        waitForState(missing, Download.STATE_FAILED);
        // a row that the download index does not hold
        DbController.getInstance().insertOrReplaceDownload(new VideoDownload(null, 1001, "title 1001", "第3集", null, episode(1001, 1, 3)));
        assertEquals(1, count(Robolectric.buildActivity(CacheListActivity.class).setup().get().findViewById(R.id.rv_content)));
        // Building the overview sends a resume intent. It is consumed here without being run, so
        // the next intent read below comes from the tap.
        assertEquals(DownloadService.ACTION_RESUME_DOWNLOADS, shadowOf(app).getNextStartedService().getAction());

        CacheListItemActivity item = Robolectric.buildActivity(CacheListItemActivity.class,
                new Intent(app, CacheListItemActivity.class).putExtra("vodId", 1001)).setup().get();
        RecyclerView items = item.findViewById(R.id.rv_content);
        // Tapping the stopped row sends a stop-reason intent set to STOP_REASON_NONE. The row
        // keeps showing 暂停中 until that intent is run.
        TestSupport.clickItem(items, 0);
        assertEquals("暂停中", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
        assertEquals("缓存失败", text(items.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status));

        Intent resume = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.ACTION_SET_STOP_REASON, resume.getAction());
        assertEquals(Download.STOP_REASON_NONE, resume.getIntExtra(DownloadService.KEY_STOP_REASON, -1));
        // Runs on the service that runService created above, which resumes the download until it
        // completes.
        service.withIntent(resume).startCommand(0, ++startId);
        waitForState(stopped, Download.STATE_COMPLETED);

        // Tapping the failed row sends a fresh add intent. Tapping the row the index lacks only
        // shows 未缓存 and sends nothing.
        clickItem(items, 1);
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, shadowOf(app).getNextStartedService().getAction());
        clickItem(items, 2);
        assertEquals("未缓存", text(items.findViewHolderForAdapterPosition(2).itemView, R.id.tv_status));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aTapPausesARunningDownload() {
        // with the server gone the download keeps running, retrying
        String url = episode(1001, 1, 2);
        queue(1001, url, Download.STOP_REASON_NONE);
        // Stopping the server before the service runs keeps the download in the downloading state,
        // where a tap on its row pauses it.
        support.server.stop();
        runService();
        waitForState(url, Download.STATE_DOWNLOADING);

        CacheListItemActivity item = Robolectric.buildActivity(CacheListItemActivity.class,
                new Intent(app, CacheListItemActivity.class).putExtra("vodId", 1001)).setup().get();
        RecyclerView items = item.findViewById(R.id.rv_content);
        clickItem(items, 0);
        // The row reads 下载中 at the moment of the tap. Running the stop-reason intent the tap sent
        // moves the download to STATE_STOPPED.
        assertEquals("下载中", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.ACTION_SET_STOP_REASON, pause.getAction());
        service.withIntent(pause).startCommand(0, ++startId);
        waitForState(url, Download.STATE_STOPPED);
    }
}
