/*
 * Tests the 专题 tab of MainActivity, a fragment with five tabs over a ViewPager of child fragments.
 * It checks that a tab selection moves the pager and a pager move selects the tab. Filters picked
 * in ConditionDialog must change only the page showing, 动漫 at index 4, while 美剧 at index 0 keeps
 * its four items. With the server stopped, a pull-down must toast the failure and hide the refresh
 * header.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.drag;
import static com.minelor.crame.TestSupport.lastDialog;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.spinning;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minelor.crame.ui.activity.MainActivity;
import com.minelor.crame.ui.dialog.ConditionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void tabsPagesAndTheFilterOfThePageShowing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_zhuanti).performClick();
        // Index 2 picks the fragment for this tab, as the fragment manager lists it after the
        // click above.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(2);
        TabLayout tabs = home.requireView().findViewById(R.id.tabLayout);
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        assertEquals(5, tabs.getTabCount());

        // grid reads child fragment 0, created when the tab first showed.
        RecyclerView meiju = grid(home, 0);
        waitUntil("美剧", () -> count(meiju) == 4);

        tabs.getTabAt(4).select();
        // Selecting a tab moves the pager; the next two lines check the other direction.
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
        pager.setCurrentItem(4);

        // Taken only after the pager has shown page 4, so that child fragment has a view.
        RecyclerView dongman = grid(home, 4);
        waitUntil("动漫", () -> count(dongman) == 5);

        home.requireView().findViewById(R.id.ll_shai_xuan).performClick();
        // lastDialog gives the dialog shown last, which must be the one this click opened.
        Dialog dialog = lastDialog();
        assertTrue(dialog instanceof ConditionDialog);
        // Each click is followed by a wait for its count, so only one request is in flight at a
        // time.
        clickItem(dialog.findViewById(R.id.recyclerView_area), 2); // 日韩
        waitUntil("日韩 动漫", () -> count(dongman) == 2);
        clickItem(dialog.findViewById(R.id.recyclerView_area), 0); // 全部
        waitUntil("all 动漫 again", () -> count(dongman) == 5);
        // Year position 24 is 更早, films before 2000.
        clickItem(dialog.findViewById(R.id.recyclerView_year), 24); // 更早
        waitUntil("动漫 before 2000", () -> count(dongman) == 1);
        // The filter reached only the page showing, so 美剧 still has four items.
        assertEquals(4, count(meiju));

        // a failed refresh stops
        support.server.stop();
        // The refresh layout of page 4's child fragment, the page showing.
        View refresh = home.getChildFragmentManager().getFragments().get(4).requireView().findViewById(R.id.refreshLayout);
        drag(refresh, 400);
        // spinning is false once every child but the content is hidden, so the failure must end
        // the refresh.
        waitUntil("the failure", () -> "服务器维护中...".equals(lastToast()) && !spinning(refresh));
    }

    /**
     * Looks up a page's grid by the child fragment's index in the fragment manager.
     */
    private static RecyclerView grid(Fragment home, int page) {
        View view = home.getChildFragmentManager().getFragments().get(page).requireView();
        return view.findViewById(R.id.recyclerView);
    }
}
