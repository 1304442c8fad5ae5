/*
 * Robolectric tests of DbController's rules. History rows are unique per title and merge on
 * re-insert, and favourites are unique per title. Download rows are replaced by key and listed per
 * title, and bookmarks are inserted and deleted by object.
 */
package com.minelor.crame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minelor.crame.db.Bookmark;
import com.minelor.crame.db.Collection;
import com.minelor.crame.db.DbController;
import com.minelor.crame.db.History;
import com.minelor.crame.db.VideoDownload;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbControllerTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Builds a history row for one title, with its name set to "t" plus the id so later checks can
     * see which fields an update kept.
     */
    private static History history(int vodId, int curSet, long curPos) {
        History h = new History();
        h.setVodId(vodId);
        h.setCurSet(curSet);
        h.setCurPos(curPos);
        h.setVodName("t" + vodId);
        return h;
    }

    @Test
    public void historyUpsertKeepsOneRowItsKeyAndItsPosition() {
        DbController db = DbController.getInstance();
        db.insertHistory(history(7, 0, 1234));
        long key = db.queryHistoryByVodId(7).getId();
        // A second insert for title 7, with a new episode and position 0, must update the same row
        // rather than add one.
        db.insertHistory(history(7, 3, 0));
        db.insertHistory(history(8, 1, 0));

        assertEquals(2, db.queryAllHistory().size());
        History h = db.queryHistoryByVodId(7);
        assertEquals(key, (long) h.getId());
        assertEquals(3, h.getCurSet());
        // The new episode is taken, but position 0 from the second insert did not replace 1234.
        assertEquals(1234, h.getCurPos());

        // Changes only the episode: the name and the row count must stay.
        db.updateHistoryCurrentSetPosition(7, 5);
        assertEquals(5, db.queryHistoryByVodId(7).getCurSet());
        assertEquals("t7", db.queryHistoryByVodId(7).getVodName());
        assertEquals(2, db.queryAllHistory().size());

        db.clearAllHistory();
        assertFalse(db.queryHistoryIsExist(7));
        assertTrue(db.queryAllHistory().isEmpty());
    }

    @Test
    public void favouritesAreKeptByTitle() {
        DbController db = DbController.getInstance();
        // Inserting the same title twice gives one favourite row.
        db.insertCollection(new Collection(null, 7));
        db.insertCollection(new Collection(null, 7));
        assertEquals(1, db.queryAllCollection().size());
        assertTrue(db.queryCollectionIsExist(7));
    }

    @Test
    public void downloadRowsAreKeptByKeyAndListedPerTitle() {
        DbController db = DbController.getInstance();
        VideoDownload a = new VideoDownload(null, 7, "t7", "第1集", "p", "u1");
        // The first insert gives a its key, so inserting a again after the rename replaces that
        // row instead of adding a third.
        db.insertOrReplaceDownload(a);
        db.insertOrReplaceDownload(new VideoDownload(null, 7, "t7", "第2集", "p", "u2"));
        db.insertOrReplaceDownload(new VideoDownload(null, 8, "t8", "第1集", "p", "u3"));
        a.setVodSecondName("第一集");
        db.insertOrReplaceDownload(a);

        List<VideoDownload> seven = db.queryVideoDownloadByVodId(7);
        assertEquals(2, seven.size());
        // Row a is listed first and carries its new name.
        assertEquals("第一集", db.queryVideoDownloadByVodId(7).get(0).getVodSecondName());
        assertTrue(db.queryVideoDownloadIsExist(7));
        assertTrue(db.queryVideoDownloadIsExist(8));
        // Deletes the second row for title 7, which leaves one.
        db.deleteVideoDownload(seven.get(1));
        assertEquals(1, db.queryVideoDownloadByVodId(7).size());
        db.deleteAllVideoDownload();
        assertTrue(db.queryAllDownload().isEmpty());

        Bookmark mark = new Bookmark();
        // An empty bookmark can be stored and then removed through the same object.
        db.insertBookmark(mark);
        assertEquals(1, db.queryAllBookmark().size());
        db.deleteBookmark(mark);
        assertTrue(db.queryAllBookmark().isEmpty());
    }
}
