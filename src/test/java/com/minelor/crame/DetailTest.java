/*
 * Robolectric tests of the detail player screen, run against the server held by TestSupport. They
 * check that opening a title with saved history, playing, moving to the next episode, pausing and
 * leaving keep its History row up to date. Others cover favourites, the synopsis and episode
 * dialogs, full-screen speed and picture settings, and that two screens keep separate playback
 * state. The rest check that a title without addresses closes, that an error still saves, the
 * recommendation row by type, and the ad counter. Waits poll until the player reaches a state.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.lastDialog;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.text;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.minelor.crame.base.BaseApplication;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.http.entity.Episode;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.dialog.ChooseSetDialog;
import com.minelor.crame.ui.dialog.JianJieBottomDialog;
import com.minelor.crame.ui.dialog.VideoSettingDialog;
import com.minelor.crame.ui.dialog.XuanJiDialog;
import com.minelor.crame.util.LinkUtil;
import com.minelor.crame.util.SharedPreferencesUtils;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * setup() takes the activity through create, start and resume, so the screen has loaded its
     * title before a test looks at it.
     */
    private ActivityController<TeleplayActivity> open(int vodId, int type) throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleplayActivity.class);
        intent.putExtra("bean", support.title(vodId));
        intent.putExtra("type", type);
        return Robolectric.buildActivity(TeleplayActivity.class, intent).setup();
    }

    private static History history(int vodId) {
        // Returns null when the title has no history row yet.
        return DbController.getInstance().queryHistoryByVodId(vodId);
    }

    /** Waits until the player has started again (a new episode was prepared). */
    private static void waitForNextPrepared(SampleControlVideo player) {
        // Waiting only for PLAYING would pass at once while the old episode plays, so the first
        // wait catches the preparing state that a new start passes through.
        waitUntil("a new start", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING);
        waitUntil("prepared", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void resumesFromHistoryPlaysSavesAndGoesOnToTheNextEpisode() throws IOException {
        // A saved row for 1001: episode 4 from source 1 at 1500 ms, favourited, with no name or
        // poster. Opening must restore each of these.
        History saved = new History();
        saved.setVodId(1001);
        saved.setCurSet(4);
        saved.setCurSourcePos(1);
        saved.setCurPos(1500);
        saved.setIsCollection(true);
        DbController.getInstance().insertHistory(saved);

        ActivityController<TeleplayActivity> controller = open(1001, 1);
        TeleplayActivity activity = controller.get();
        assertEquals("星港迷案", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("8.6 · 2021年  美国/英语", text(activity.getWindow().getDecorView(), R.id.tv_des));
        ImageView collect = activity.findViewById(R.id.iv_collection);
        // A favourited row shows the filled icon. getCreatedFromResId names the drawable resource
        // the icon was made from.
        assertEquals(R.drawable.icon_collect_true, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // the restored episode is cast: source 1 of the .m3u8 sources is the server's source 2
        activity.findViewById(R.id.ll_share).performClick();
        // curSet counts from 0: index 4 is the fifth file, 5.m3u8.
        assertTrue(LelinkSourceSDK.getInstance().getCastUrl().endsWith("/media/1001/2/5.m3u8"));
        // Pressing back while the cast device list is open must close that list.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(LelinkSourceSDK.getInstance().isBrowseShowing());

        SampleControlVideo player = activity.findViewById(R.id.videoPlayer);
        // The start button prepares the restored episode. Once it plays, the row also holds the
        // title's name and poster, which the saved row lacked.
        player.getStartButton().performClick();
        waitUntil("prepared", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        History h = history(1001);
        assertEquals(4, h.getCurSet());
        assertEquals(1, h.getCurSourcePos());
        assertEquals(1, h.getType());
        assertEquals("星港迷案", h.getVodName());
        assertTrue(h.getIconUrl().endsWith("/poster/1001.png"));
        // Playback resumed at or after the saved 1500 ms rather than from 0.
        assertTrue(GSYVideoManager.instance().getCurrentPosition() >= 1500);

        // the next (last) episode plays from its start, and the next button is off
        player.getIvNext().performClick();
        // Next moves to index 5, the last, so the next button is disabled and play starts from the
        // beginning, below 1500.
        waitForNextPrepared(player);
        assertEquals(5, history(1001).getCurSet());
        assertTrue(GSYVideoManager.instance().getCurrentPosition() < 1500);
        assertFalse(player.getIvNext().isEnabled());
        // at its end the last one stays the last
        waitForNextPrepared(player);
        assertEquals(5, history(1001).getCurSet());

        // a stop saves the position
        waitUntil("some playing", () -> GSYVideoManager.instance().getCurrentPosition() > 500);
        // While playing, the start button pauses, and the pause writes the player's current
        // position to the row.
        player.getStartButton().performClick();
        assertEquals(GSYVideoManager.instance().getCurrentPosition(), history(1001).getCurPos());
        assertTrue(history(1001).getCurPos() > 0);

        // leaving saves it too
        player.getStartButton().performClick();
        TestSupport.idle();
        // Leaving through pause, stop and destroy must keep a non-zero position in the row.
        controller.pause().stop().destroy();
        assertTrue(history(1001).getCurPos() > 0);
    }

    @Test
    public void favouriteSynopsisEpisodePickerNextAndFullscreenSettings() throws IOException {
        TeleplayActivity activity = open(1005, 2).get();
        SampleControlVideo player = activity.findViewById(R.id.videoPlayer);

        // The icon toggles isCollection on the title's history row and shows a toast saying which
        // way it went.
        activity.findViewById(R.id.iv_collection).performClick();
        assertEquals("已加入收藏列表", lastToast());
        assertTrue(history(1005).getIsCollection());
        activity.findViewById(R.id.iv_collection).performClick();
        assertEquals("已从收藏列表移除", lastToast());
        assertFalse(history(1005).getIsCollection());

        activity.findViewById(R.id.tv_jianjie).performClick();
        assertTrue(lastDialog() instanceof JianJieBottomDialog);

        // The episode dialog has two lists. Picking source 1 and then episode 2 starts that
        // episode and saves both choices.
        activity.findViewById(R.id.ll_choose).performClick();
        Dialog choose = lastDialog();
        assertTrue(choose instanceof ChooseSetDialog);
        clickItem(choose.findViewById(R.id.recyclerView_title), 1);
        clickItem(choose.findViewById(R.id.recyclerView_set), 2);
        waitUntil("prepared", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(1, history(1005).getCurSourcePos());
        assertEquals(2, history(1005).getCurSet());

        // Next from episode 2 goes to 3.
        player.getIvNext().performClick();
        waitForNextPrepared(player);
        assertEquals(3, history(1005).getCurSet());

        // Full screen makes the 选集/设置 panel visible. 选集 opens the episode dialog through the
        // full-screen choose listener.
        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(View.VISIBLE, player.getmHideLayout().getVisibility());
        player.findViewById(R.id.tv_choose).performClick();
        assertTrue(lastDialog() instanceof XuanJiDialog);
        lastDialog().dismiss();
        player.findViewById(R.id.tv_setting).performClick();
        Dialog settings = lastDialog();
        assertTrue(settings instanceof VideoSettingDialog);
        // Item 1 in each list: the player's speed becomes 1.5, the show type becomes 2, and the
        // application records both indices as 1.
        clickItem(settings.findViewById(R.id.recyclerView_speed), 1);
        clickItem(settings.findViewById(R.id.recyclerView_frame), 1);
        assertEquals(1.5f, GSYVideoManager.instance().getPlayer(player).getSpeed(), 0.001f);
        assertEquals(2, GSYVideoType.getShowType()); // 4:3
        assertEquals(1, BaseApplication.getInstance().getSpeed());
        assertEquals(1, BaseApplication.getInstance().getFrame());
        TestSupport.idle();
        // The picture view fills the width, takes 3/4 of it as its height and is centred: a player
        // 1000 pixels wide and 800 high gives a 750-high picture at top 25.
        View picture = player.getChildAt(0);
        assertEquals(player.getWidth(), picture.getWidth());
        assertEquals(player.getWidth() * 3 / 4, picture.getHeight());
        assertEquals((player.getHeight() - picture.getHeight()) / 2, picture.getTop());

        // Back in full screen only leaves full screen, and the panel goes back to INVISIBLE, not
        // GONE.
        activity.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(View.INVISIBLE, player.getmHideLayout().getVisibility());

        // the choices go back to the first when the screen opens again
        open(1005, 2);
        assertEquals(0, BaseApplication.getInstance().getSpeed());
        assertEquals(0, BaseApplication.getInstance().getFrame());
    }

    @Test
    public void aSecondDetailScreenLeavesTheFirstAlone() throws IOException {
        // The first screen is opened but never started. The second must not touch its player state
        // or write a row for 1009.
        SampleControlVideo first = open(1009, 3).get().findViewById(R.id.videoPlayer);
        TeleplayActivity second = open(1005, 2).get();
        SampleControlVideo player = second.findViewById(R.id.videoPlayer);
        // A fresh title starts at episode 0, so next gives 1.
        player.getIvNext().performClick();
        waitForNextPrepared(player);
        assertEquals(1, history(1005).getCurSet());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, first.getCurrentState());
        assertNull(history(1009));
    }

    @Test
    public void aTitleWithoutAPlayAddressIsNotOpened() throws IOException {
        // The part after "#" has no "$" address and is dropped, leaving one episode whose URL is
        // the text after "$".
        List<Episode> parsed = LinkUtil.initList("第1集$1.m3u8#预告").get(0);
        assertEquals(1, parsed.size());
        assertEquals("1.m3u8", parsed.get(0).getUrl());
        // An empty string still gives one source, with no episodes.
        assertTrue(LinkUtil.initList("").get(0).isEmpty());

        TV bean = support.title(1009);
        // With an empty play address, setup shows a toast and finishes the screen, and tearing it
        // down must leave no history row.
        bean.setVodPlayUrl("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleplayActivity.class).putExtra("bean", bean).putExtra("type", 3);
        ActivityController<TeleplayActivity> controller = Robolectric.buildActivity(TeleplayActivity.class, intent).setup();
        assertEquals("该资源已下架！", lastToast());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(DbController.getInstance().queryAllHistory().isEmpty());
    }

    @Test
    public void aPlaybackErrorSavesThePosition() throws IOException {
        TeleplayActivity activity = open(1009, 3).get();
        // Stopping the test server before start makes playback fail. Once the error toast appears,
        // the row must already hold the title's name.
        support.server.stop();
        ((SampleControlVideo) activity.findViewById(R.id.videoPlayer)).getStartButton().performClick();
        waitUntil("the error", () -> "播放错误，请检查网络状态或者稍后重试!".equals(lastToast()));
        assertEquals("深夜食堂物语", history(1009).getVodName());
    }

    @Test
    public void guessYouLikeFollowsTheType() throws IOException {
        TeleplayActivity series = open(1001, 1).get();
        // Type 1 fills the row with four titles. Clicking one opens the detail screen again with
        // type 1 and that title.
        waitUntil("the 美剧 row", () -> count(series.findViewById(R.id.recyclerView_like)) == 4);
        clickItem(series.findViewById(R.id.recyclerView_like), 1);
        Intent intent = shadowOf(series).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("荒原守望者", ((TV) intent.getSerializableExtra("bean")).getVodName());

        // films: a random page, the first one when it is past the end
        TeleplayActivity film = open(1021, 6).get();
        waitUntil("films", () -> count(film.findViewById(R.id.recyclerView_like)) == 6);
    }

    @Test
    public void everyFifthStartWouldShowAnAdVideo() {
        BaseApplication app = BaseApplication.getInstance();
        // The counter is reset to 0, and each loop asks isAdVideoPlay before counting that start.
        SharedPreferencesUtils.putInt(app, SharedPreferencesUtils.AD_COUNT, 0);
        StringBuilder shown = new StringBuilder();
        for (int start = 1; start <= 11; start++) {
            shown.append(app.isAdVideoPlay() ? 'A' : '-');
            app.countVideoPlayer();
        }
        // Check k runs after k-1 counts. The sixth check (5 counted) and the eleventh (10 counted)
        // show an ad, so an ad comes after every fifth counted start.
        assertEquals("-----A----A", shown.toString());
    }
}
