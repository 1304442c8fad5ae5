/*
 * Robolectric tests of the 我的 tab and the two feedback screens. On the tab they check the
 * cache-size label, the history strip updating live, each entry row opening its screen, the
 * disclaimer dialog, the manual update check, and clearing the cache, which removes download rows
 * and sends a remove-all intent to the download service. Two further tests cover the update
 * dialog's cancel button and one shared helper run against each feedback screen for the empty,
 * length-limit, success and server-failure cases.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.google.android.exoplayer2.offline.DownloadService;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.CollectionActivity;
import com.minelor.crame.ui.activity.HistoryActivity;
import com.minelor.crame.ui.activity.IssueHelpActivity;
import com.minelor.crame.ui.activity.MainActivity;
import com.minelor.crame.ui.activity.OneKeyForumActivity;
import com.minelor.crame.ui.activity.cache.CacheListActivity;
import com.minelor.crame.ui.dialog.MianZeDialog;
import com.minelor.crame.ui.dialog.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Saves a bare history row with only the id and type set.
     */
    private static void save(int vodId, int type) {
        History h = new History();
        h.setVodId(vodId);
        h.setType(type);
        DbController.getInstance().insertHistory(h);
    }

    /**
     * Clicks the entry and returns the class name of the activity it started. It expects exactly
     * that one start to be pending.
     */
    private static String opened(Activity activity, View entry) {
        entry.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void historyStripEntriesUpdateCheckAndClearCache() throws Exception {
        // The file is 3 * 1024 * 1024 + 100 = 3145828 bytes, and the label shows 3M.
        try (RandomAccessFile f = new RandomAccessFile(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "blob"), "rw")) {
            f.setLength(3 * 1024 * 1024 + 100);
        }
        save(1001, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_mine).performClick();
        View page = activity.getSupportFragmentManager().getFragments().get(4).requireView();
        RecyclerView strip = page.findViewById(R.id.recyclerView);
        assertEquals("3M", text(page, R.id.tv_cache));
        assertEquals(1, count(strip));

        // a title saved elsewhere comes first
        save(1005, 2);
        // The strip updates without being reopened. The order is 9999, 1005, 1001, so position 1
        // opens 1005 with type 2.
        save(9999, 1);
        assertEquals(3, count(strip));
        clickItem(strip, 1);
        waitUntil("the title", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("海风恋歌", ((TV) intent.getSerializableExtra("bean")).getVodName());
        assertEquals(2, intent.getIntExtra("type", 0));
        clickItem(strip, 0);
        waitUntil("the failure", () -> "应版权方要求，此影片已下架！".equals(lastToast()));

        // Each entry row starts its own screen. The disclaimer row shows a dialog instead.
        assertEquals(HistoryActivity.class.getName(), opened(activity, page.findViewById(R.id.ll_look_history)));
        assertEquals(CacheListActivity.class.getName(), opened(activity, page.findViewById(R.id.ll_cache_layout)));
        assertEquals(CollectionActivity.class.getName(), opened(activity, page.findViewById(R.id.ll_collection)));
        assertEquals(IssueHelpActivity.class.getName(), opened(activity, page.findViewById(R.id.ll_issue)));
        assertEquals(OneKeyForumActivity.class.getName(), opened(activity, page.findViewById(R.id.ll_one_key)));
        page.findViewById(R.id.ll_mian_ze).performClick();
        assertTrue(lastDialog() instanceof MianZeDialog);

        page.findViewById(R.id.ll_update_version).performClick();
        waitUntil("the answer", () -> "当前已是最新版本".equals(lastToast()));

        // 清除缓存: every download goes, its rows and the caches too
        // what the host does at start: create the providers that the manifest declares
        ProviderInfo provider = new ProviderInfo();
        // The authority is the app id followed by utilcode.fileprovider. Creating the provider and
        // mounting external storage sets up what the cache clean needs.
        provider.authority = "com.minelor.crame.utilcode.fileprovider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(provider);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A download row ensures the clean has a row to remove.
        DbController.getInstance().insertOrReplaceDownload(new VideoDownload(null, 1005, "海风恋歌", "第1集", null, "u"));
        page.findViewById(R.id.ll_cache_clear).performClick();
        lastDialog().findViewById(R.id.btn_yes).performClick();
        // The label drops to 0M once the clean finishes.
        waitUntil("the clean", () -> "0M".equals(text(page, R.id.tv_cache)));
        // utilcodex shows its toast in a view of its own
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("清除成功", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(DbController.getInstance().queryAllDownload().isEmpty());
        // The remaining files are cleared through a remove-all intent to the download service.
        assertEquals(DownloadService.ACTION_REMOVE_ALL_DOWNLOADS,
                shadowOf(activity.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void updateDialogCancelCloses() {
        // A plain Activity is enough to host the dialog. Cancel closes it without starting
        // anything.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity, "http://127.0.0.1/app.apk");
        dialog.show();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Shared by both feedback screens, which differ only in their empty-input message and the
     * prefix of their reply toast.
     */
    private void feedback(Class<? extends Activity> screen, String emptyMessage, String ack) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        EditText input = activity.findViewById(R.id.et_input_suggestion);
        View commit = activity.findViewById(R.id.btn_commit);

        commit.performClick();
        assertEquals(emptyMessage, lastToast());

        // At 150 characters the counter reads 150/200, and at 151 the screen toasts 200字以内.
        input.setText(new String(new char[150]).replace('\0', '好'));
        assertEquals("150/200", text(activity.getWindow().getDecorView(), R.id.tv_count));
        input.setText(new String(new char[151]).replace('\0', '好'));
        assertEquals("200字以内", lastToast());

        input.setText("想看星港迷案第二季");
        commit.performClick();
        // On success the reply echoes the text after the prefix, the input is cleared, and the
        // server has received exactly one request.
        waitUntil("the reply", () -> (ack + "想看星港迷案第二季").equals(lastToast()));
        assertEquals("", input.getText().toString());
        assertEquals(1, support.server.received().size());

        // When the server is down, the maintenance toast appears and the typed text stays in the
        // input.
        support.server.stop();
        input.setText("再来一次");
        commit.performClick();
        waitUntil("the failure", () -> "服务器维护中...".equals(lastToast()));
        assertEquals("再来一次", input.getText().toString());
    }

    @Test
    public void problemReport() {
        feedback(IssueHelpActivity.class, "请输入您的建议或遇到的问题", "已收到您的反馈：");
    }

    @Test
    public void filmRequest() {
        feedback(OneKeyForumActivity.class, "请输入你要观看的影片", "已收到您的求片：");
    }
}
