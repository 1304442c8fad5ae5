/*
 * Robolectric tests of the find tab and the search screen. A tap in either link grid opens a
 * WebActivity that loads the link's url. The search screen handles an empty query, a query with no
 * match, results paged 18 at a time by pulling up, a failed load-more that the next pull retries,
 * a pull-down refresh back to the first page, and opening a title. support.serve swaps the stub
 * server's catalogue to shape what the search returns.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.drag;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.spinning;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.MainActivity;
import com.minelor.crame.ui.activity.SearchActivity;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.minelor.crame.ui.activity.webview.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindAndSearchTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void linkGridsOpenTheirPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_find).performClick();
        // The find page is the fourth fragment, at index 3. Its grids fill only after the request
        // returns, hence the wait.
        View page = activity.getSupportFragmentManager().getFragments().get(3).requireView();
        RecyclerView one = page.findViewById(R.id.recycler_one);
        RecyclerView two = page.findViewById(R.id.recycler_two);
        waitUntil("the link grids", () -> count(one) == 3 && count(two) == 2);

        clickItem(two, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The second link of the second grid points at site/new. The WebActivity must receive this
        // url and load it.
        String url = support.server.baseUrl() + "site/new";
        assertEquals(url, intent.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchPagesRefreshesAndOpensATitle() throws Exception {
        // twenty more titles named 合集 give two pages of 18
        JsonObject catalogue = StubServer.loadCatalogue();
        // The copies get ids 5001 to 5020 and names 合集第1部 to 合集第20部. Twenty results split into
        // pages of 18 and 2.
        JsonObject first = catalogue.getAsJsonArray("titles").get(0).getAsJsonObject();
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("vodId", 5000 + i);
            copy.addProperty("vodName", "合集第" + i + "部");
            catalogue.getAsJsonArray("titles").add(copy);
        }
        support.serve(catalogue);

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.refreshLayout);
        View hint = activity.findViewById(R.id.ll_hint);

        // A positive drag pulls down. Before any search has run, it must not start the refresh
        // spinner.
        drag(refresh, 400);
        assertFalse("nothing to refresh yet", spinning(refresh));
        // Searching with empty input only shows a toast. No loading dialog appears.
        activity.findViewById(R.id.btn_search_teleplay).performClick();
        assertEquals("请输入要搜索的影片名称！", lastToast());
        assertNull("nothing was sent", TestSupport.lastDialog());

        input.setText("没有这部");
        activity.findViewById(R.id.btn_search_teleplay).performClick();
        waitUntil("no match", () -> "没有搜索到该资源！".equals(lastToast()) && hint.getVisibility() == View.VISIBLE);

        input.setText("合集");
        // The keyboard's search action runs the same search as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the first page", () -> count(results) == 18 && hint.getVisibility() == View.GONE);
        // Scrolls to the last of the 18 rows so a pull up can load more.
        results.scrollToPosition(17);
        TestSupport.idle();
        // a failed load-more stops, and the same page comes next time
        support.server.stop();
        // With the server down, the pull-up ends with the maintenance toast and the spinner stops.
        // After the catalogue is served again, the next pull loads the same second page: 18 + 2 =
        // 20.
        drag(refresh, -400);
        waitUntil("the failure", () -> "服务器维护中...".equals(lastToast()) && !spinning(refresh));
        support.serve(catalogue);
        drag(refresh, -400);
        waitUntil("the second page", () -> count(results) == 20);
        // No pages remain, so another pull-up adds nothing.
        drag(refresh, -400);
        assertEquals(20, count(results));
        results.scrollToPosition(0);
        TestSupport.idle();
        // Pulling down from the top reloads only the first page, so the count returns to 18.
        drag(refresh, 400);
        waitUntil("the refresh", () -> count(results) == 18);

        // Position 2 holds the third copy, so the opened title is 合集第3部.
        clickItem(results, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeleplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("合集第3部", ((TV) intent.getSerializableExtra("bean")).getVodName());
    }
}
