/*
 * Checks MainActivity's 推荐 page. It waits for seven banner items and four rows of 韩剧, then taps a
 * banner page and expects TeleplayActivity with type 1, and taps the first 韩剧 and expects type 2
 * with that title. With the server stopped, a pull-down must show the failure toast and keep the
 * four rows already loaded. A tap on the search bar must open SearchActivity.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.drag;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.MainActivity;
import com.minelor.crame.ui.activity.SearchActivity;
import com.minelor.crame.ui.activity.TeleplayActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void bannerRowsRefreshAndSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner<?, ?> banner = activity.findViewById(R.id.youth_banner);
        RecyclerView hanju = activity.findViewById(R.id.recycler_hanju);
        waitUntil("banner and rows", () -> banner.getRealCount() == 7 && count(hanju) == 4);

        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The page tapped is
        // the one attached there, found by its adapter position, because clickItem needs a
        // position that has a view holder.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        clickItem(pages, pages.getChildAdapterPosition(pages.getChildAt(0)));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeleplayActivity.class.getName(), opened.getComponent().getClassName());
        // The banner item opens with type 1, while the 韩剧 row below opens with type 2.
        assertEquals(1, opened.getIntExtra("type", 0));

        clickItem(hanju, 0);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("type", 0));
        assertEquals("海风恋歌", ((TV) opened.getSerializableExtra("bean")).getVodName());

        // a pull reloads the rows: with the server gone, the failure shows
        support.server.stop();
        View refresh = activity.findViewById(R.id.refreshLayout);
        // A positive dy starts 10 px below the top and moves down 400 px, which is a pull-down.
        drag(refresh, 400);
        waitUntil("the failure toast", () -> "服务器维护中...".equals(lastToast()));
        // The failed reload leaves the list that was already loaded in place.
        assertEquals(4, count(hanju));

        activity.findViewById(R.id.ll_search).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .equals(SearchActivity.class.getName()));
    }
}
