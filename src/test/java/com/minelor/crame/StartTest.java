/*
 * Starts MainActivity against the server and waits until the 美剧 and 动漫 rows both have items. It
 * expects four 美剧 rows, then renders the window to a PNG. Native graphics mode draws real pixels,
 * so the file written has content.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: the app against the stub server, until the 推荐 page shows its rows, then a
 * screenshot at target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void startShowsTheRecommendPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView meiju = activity.findViewById(R.id.recycler_meiju);
        RecyclerView dongman = activity.findViewById(R.id.recycler_dongman);
        // Both rows are awaited before the check, because each row fills from its own request.
        waitUntil("the rows", () -> count(meiju) > 0 && count(dongman) > 0);
        assertEquals(4, count(meiju));
        // screenshot writes to target/start.png and needs the target folder to exist.
        File png = TestSupport.screenshot(activity, "start");
        assertTrue(png.length() > 0);
    }
}
