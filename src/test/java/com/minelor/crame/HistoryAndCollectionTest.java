/*
 * Robolectric tests of the history and collection screens, fed with History rows saved directly to
 * the database. The newest row comes first. A tap looks the title up on the stub server and opens
 * it with the saved type, and id 9999, which that server does not return as a title, ends in a
 * toast. The collection screen lists only rows marked as favourites.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.lastDialog;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.CollectionActivity;
import com.minelor.crame.ui.activity.HistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndCollectionTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Stores a row named "title " plus the id. The real name checked later comes from the server
     * lookup, not from this row.
     */
    private static void save(int vodId, int type, boolean favourite) {
        History h = new History();
        h.setVodId(vodId);
        h.setType(type);
        h.setVodName("title " + vodId);
        h.setIsCollection(favourite);
        DbController.getInstance().insertHistory(h);
    }

    @Test
    public void historyNewestFirstOpensClearsAndSaysWhatIsGone() {
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty_hint).getVisibility());

        save(1001, 1, false);
        save(1005, 2, false);
        // 9999 is saved last, so it is at position 0 and 1005 is at position 1.
        save(9999, 1, false);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, count(list));

        clickItem(list, 1);
        // The lookup is asynchronous. peek waits without consuming the intent, which is read right
        // after.
        waitUntil("the title", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("海风恋歌", ((TV) intent.getSerializableExtra("bean")).getVodName());
        assertEquals(2, intent.getIntExtra("type", 0));

        clickItem(list, 0);
        waitUntil("the failure", () -> "应版权方要求，此影片已下架！".equals(lastToast()));

        // Clearing asks for confirmation first. Idling lets the list empty before the empty hint
        // and the table are checked.
        activity.findViewById(R.id.tv_clear_history).performClick();
        lastDialog().findViewById(R.id.btn_yes).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_hint).getVisibility());
        assertTrue(DbController.getInstance().queryAllHistory().isEmpty());
    }

    @Test
    public void collectionShowsOnlyFavouritesNewestFirst() {
        // 1005 is not a favourite, so three rows show, newest first: 9999, 1009, 1001. Position 1
        // is 1009, opened with type 3.
        save(1001, 1, true);
        save(1005, 2, false);
        save(1009, 3, true);
        save(9999, 1, true);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, count(list));

        clickItem(list, 1);
        waitUntil("the title", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("深夜食堂物语", ((TV) intent.getSerializableExtra("bean")).getVodName());
        assertEquals(3, intent.getIntExtra("type", 0));

        clickItem(list, 0);
        // The collection screen reports the unknown id with a different toast than the history
        // screen.
        waitUntil("the failure", () -> "资源不见啦！请重新搜索或提交问题反馈".equals(lastToast()));

        // After clearing, the only row is not a favourite, so the screen shows its empty hint.
        DbController.getInstance().clearAllHistory();
        save(1005, 2, false);
        CollectionActivity none = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty_hint).getVisibility());
    }
}
