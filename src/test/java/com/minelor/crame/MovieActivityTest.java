/*
 * Drives MovieActivity under Robolectric against the server that TestSupport starts. It opens
 * title 1021 as a search result and waits for its player to reach the playing state. It then opens
 * the second film of the like list as a new activity, and checks that the title went into history
 * and that a collection click survives a fresh open. Each wait runs the main looper while real
 * time passes, so the network answers can arrive.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.clickItem;
import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.text;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minelor.crame.db.DbController;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.ui.activity.MovieActivity;
import com.minelor.crame.view.SampleControlVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void opensASearchResultPlaysItAndOpensAFilmToLike() throws Exception {
        Gson gson = new Gson();
        // The title arrives as TV and is sent through JSON into RecordsBean, because the "bean"
        // extra is read as that search-result type; Gson fills the fields whose JSON names match
        // and leaves the rest at their defaults.
        SearchMovie.DataBean.RecordsBean bean = gson.fromJson(gson.toJson(support.title(1021)), SearchMovie.DataBean.RecordsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("bean", bean);
        // setup() takes the activity through create, start and resume, and the next line checks
        // the name with no wait, so the name must be bound during that lifecycle.
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        assertEquals("极速追击", text(activity.getWindow().getDecorView(), R.id.tv_name));

        SampleControlVideo player = activity.findViewById(R.id.videoPlayer);
        // waitUntil fails with "timed out waiting for playing" after 20 seconds.
        waitUntil("playing", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // the 2020 films of its genre
        RecyclerView like = activity.findViewById(R.id.recyclerView_like);
        // count reads the adapter's item count, not laid-out children, so both films count before
        // any layout.
        waitUntil("films to like", () -> count(like) == 2);
        clickItem(like, 1);
        // Robolectric records the intent instead of launching it, so the test builds the next
        // activity from it itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("likeType", 0));
        MovieActivity again = Robolectric.buildActivity(MovieActivity.class, next).setup().get();
        assertEquals("烈焰救援", text(again.getWindow().getDecorView(), R.id.tv_name));

        // the film is in history, and a favourite is kept for the next open
        assertEquals("极速追击", DbController.getInstance().queryHistoryByVodId(1021).getVodName());
        activity.findViewById(R.id.iv_collection).performClick();
        assertTrue(DbController.getInstance().queryHistoryByVodId(1021).getIsCollection());
        // The first intent again, in a fresh activity, so the collection icon can only come from
        // what the click stored.
        MovieActivity reopened = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        ImageView collect = reopened.findViewById(R.id.iv_collection);
        // getCreatedFromResId gives the drawable resource the icon was last set from.
        assertEquals(R.drawable.icon_collect_true, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }
}
