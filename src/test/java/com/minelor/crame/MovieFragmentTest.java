package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.drag;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.spinning;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void pagesFiltersAndOpensFilms() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_movie).performClick();
        View page = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        View refresh = page.findViewById(R.id.refreshLayout);
        View empty = page.findViewById(R.id.ll_empty_hint);
        waitUntil("the first page", () -> count(grid) == 24);

        // a pull up at the end appends the last page; one more finds no further page
        // (a failed one stops, and the same page comes next time)
        support.server.stop();
        grid.scrollToPosition(23);
        TestSupport.idle();
        drag(refresh, -400);
        waitUntil("the failure", () -> "服务器维护中...".equals(lastToast()) && !spinning(refresh));
        support.serve(StubServer.loadCatalogue());
        drag(refresh, -400);
        waitUntil("the second page", () -> count(grid) == 28);
        drag(refresh, -400);
        assertEquals(28, count(grid));

        // 科幻 (type 7), then 韩国 (area 3) has none
        clickItem(page.findViewById(R.id.rv_type), 7);
        waitUntil("科幻 films", () -> count(grid) == 4);
        clickItem(page.findViewById(R.id.rv_area), 3);
        waitUntil("the empty hint", () -> count(grid) == 0 && empty.getVisibility() == View.VISIBLE);

        // 全部 again, one row at a time (answers to clicks in a row may come back in any order),
        // then 更早: films before 2000
        clickItem(page.findViewById(R.id.rv_type), 0);
        waitUntil("韩国 films", () -> count(grid) == 4);
        clickItem(page.findViewById(R.id.rv_area), 0);
        waitUntil("all films", () -> count(grid) == 24);
        clickItem(page.findViewById(R.id.rv_year), 24);
        waitUntil("films before 2000", () -> count(grid) == 2 && empty.getVisibility() == View.GONE);

        clickItem(grid, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, opened.getIntExtra("type", 0));
        assertEquals("暗巷", ((TV) opened.getSerializableExtra("bean")).getVodName());

        clickItem(grid, 1);
        assertEquals("该资源已下架！", lastToast());

        // a pull down reloads from page 1 with the filter kept
        drag(refresh, 400);
        waitUntil("the reload", () -> count(grid) == 2);
    }
}
