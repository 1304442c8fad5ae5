/*
 * Wraps a greenDAO database file in a lazily created shared instance and offers reads and writes
 * for watch history, collections, downloaded videos and bookmarks. The constructor opens the
 * writable database, creates one session and caches one DAO per table; every method then works
 * through those DAOs. History and collection inserts are upserts keyed on vodId that post
 * Event_Update_DB on the default EventBus so listeners can reload. Lookups by vodId use unique(),
 * so they expect at most one row per vodId.
 */
package com.minelor.crame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minelor.crame.base.BaseApplication;
import com.minelor.crame.event.Event_Update_DB;
import com.minelor.crame.gen.BookmarkDao;
import com.minelor.crame.gen.CollectionDao;
import com.minelor.crame.gen.DaoMaster;
import com.minelor.crame.gen.DaoSession;
import com.minelor.crame.gen.HistoryDao;
import com.minelor.crame.gen.VideoDownloadDao;
import com.minelor.crame.util.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DbController {
    private SQLiteDatabase db;
    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private HistoryDao historyDao;
    private CollectionDao collectionDao;
    private VideoDownloadDao downloadDao;
    private BookmarkDao bookMarkDao;

    //声明一个静态私有数据量
    private static DbController dbController;
    /**
     * 数据库名称
     */
    private String dbName = "dd-meuju.db";


    /**
     * 创建一个只有单列的操作数据库的对象
     * 防止同时访问数据库
     */
    public static DbController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner one stops two threads that both saw null from each building one. It uses
        // BaseApplication.getContext(), which is null until the application's onCreate has run.
        if (dbController == null) {
            synchronized (DbController.class) {
                if (dbController == null) {
                    dbController = new DbController(BaseApplication.getContext());
                }
            }
        }
        return dbController;
    }

    /**
     * 构造方法
     */
    public DbController(Context context) {
        this.context = context;
        //初始化数据库
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        // Opening the writable database here runs the helper's create or upgrade work on the
        // constructing thread, before any DAO is used.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        historyDao = mDaoSession.getHistoryDao();
        collectionDao = mDaoSession.getCollectionDao();
        downloadDao = mDaoSession.getVideoDownloadDao();
        bookMarkDao = mDaoSession.getBookmarkDao();
    }

    /**
     * 获取只读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        // Recreates the helper if it was cleared, so the same named database file can be reopened.
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    /**
     * 获取可读写的数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 查询所有历史记录
     */
    public List<History> queryAllHistory() {
        return historyDao.queryBuilder().list();
    }

    /**
     * 查询所有收藏记录
     */
    public List<Collection> queryAllCollection() {
        return collectionDao.queryBuilder().list();
    }

    /**
     * 历史记录查询数据库是否存在
     */
    public boolean queryHistoryIsExist(int vodId) {
        QueryBuilder<History> builder = historyDao.queryBuilder();
        WhereCondition condition = HistoryDao.Properties.VodId.eq(vodId);
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so duplicate vodId rows make this throw rather than return true.
        History history = builder.where(condition).build().unique();
        boolean isExist = history != null;
        Logger.outPut("历史记录 isExist = " + isExist);
        return isExist;
    }

    /**
     * 收藏查询数据库是否存在
     */
    public boolean queryCollectionIsExist(int vodId) {
        QueryBuilder<Collection> builder = collectionDao.queryBuilder();
        WhereCondition condition = CollectionDao.Properties.VodId.eq(vodId);
        Collection collection = builder.where(condition).build().unique();
        boolean isExist = collection != null;
        Logger.outPut("收藏记录 isExist = " + isExist);
        return isExist;
    }

    public History queryHistoryByVodId(int vodId) {
        // Same single-row rule as queryHistoryIsExist; returns null when nothing matches.
        return historyDao.queryBuilder().where(HistoryDao.Properties.VodId.eq(vodId)).build().unique();
    }

    public Collection queryCollectionByVodId(int vodId) {
        return collectionDao.queryBuilder().where(CollectionDao.Properties.VodId.eq(vodId)).build().unique();
    }

    public void insertHistory(History history) {
        // Upsert by vodId: when a row exists, its primary key and saved curPos are copied onto the
        // incoming object so update() rewrites that row while keeping the playback position; every
        // other field comes from the caller.
        boolean isExist = queryHistoryIsExist(history.getVodId());
        Logger.outPut("要插入的历史数据是否存在 = " + isExist);
        if (isExist) {
            History oriHistory = queryHistoryByVodId(history.getVodId());
            history.setId(oriHistory.getId());
            history.setCurPos(oriHistory.getCurPos());
            historyDao.update(history);
        } else {
            historyDao.insert(history);
        }
        // Posted after both branches, so observers refresh on insert and on update alike.
        EventBus.getDefault().post(new Event_Update_DB());
    }

    public void insertCollection(Collection collection) {
        // Same upsert as insertHistory, except only the id is carried over, so every other stored
        // field takes the caller's value.
        boolean isExist = queryCollectionIsExist(collection.getVodId());
        Logger.outPut("要插入的s收藏数据是否存在 = " + isExist);
        if (isExist) {
            Collection oriCollection = queryCollectionByVodId(collection.getVodId());
            collection.setId(oriCollection.getId());
            collectionDao.update(collection);
        } else {
            collectionDao.insert(collection);
        }
        EventBus.getDefault().post(new Event_Update_DB());
    }

    /**
     * 更新历史表当前集数
     */
    public void updateHistoryCurrentSetPosition(Integer vodId, int curSet) {
        // Builds a new History, copies only isCollection, vodName, vodId and id from the existing
        // row, then sets curSet; insertOrReplace replaces that row by id, so columns not copied
        // take the new object's values. With no existing row, a fresh row holding just curSet is
        // inserted.
        History oldHistory = historyDao.queryBuilder().where(HistoryDao.Properties.VodId.eq(vodId)).build().unique();
        History newHistory = new History();
        if (oldHistory != null) {
            Logger.outPut("oldHistory != null");
            newHistory.setIsCollection(oldHistory.getIsCollection());
            newHistory.setVodName(oldHistory.getVodName());
            newHistory.setVodId(oldHistory.getVodId());
            newHistory.setCurSet(oldHistory.getCurSet());
            newHistory.setId(oldHistory.getId());
        }
        newHistory.setCurSet(curSet);
        historyDao.insertOrReplace(newHistory);

        // Logs the whole history table after each update; unlike insertHistory, no Event_Update_DB
        // is posted here.
        List<History> historyList = queryAllHistory();
        for (int i = 0; i < historyList.size(); i++) {
            Logger.outPut("history = " + historyList.get(i).toString());
        }
    }


    /***********************************
     *
     *  缓存视频
     * *********************************
     */
    public void insertOrReplaceDownload(VideoDownload download) {
        // Writes by primary key: a download whose id matches a stored row replaces it, otherwise a
        // row is added.
        downloadDao.insertOrReplace(download);
    }

    /**
     * 查询所有缓存视频
     */
    public List<VideoDownload> queryAllDownload() {
        return downloadDao.queryBuilder().list();
    }

    /**
     * 根据影片id查询实体
     */
    public List<VideoDownload> queryVideoDownloadByVodId(Integer vodId) {
        // Returns a list rather than using unique(), so several rows sharing one vodId are all
        // returned.
        return downloadDao.queryBuilder().where(VideoDownloadDao.Properties.VodId.eq(vodId)).build().list();
    }

    /**
     * 删除单个缓存视频
     */
    public boolean deleteVideoDownload(VideoDownload download) {
        // Returns true unconditionally; the result does not report whether a row was removed.
        downloadDao.delete(download);
        return true;
    }

    /**
     * 清除所有缓存视频
     */
    public boolean deleteAllVideoDownload() {
        downloadDao.deleteAll();
        return true;
    }

    /**
     * 是否存在该缓存集数
     */
    public boolean queryVideoDownloadIsExist(Integer vodId) {
        Logger.outPut("vodId111= " + vodId);
        // count() runs a counting query, so no entities are loaded just to test existence.
        return downloadDao.queryBuilder().where(VideoDownloadDao.Properties.VodId.eq(vodId))
                .count() > 0;
    }

    public void clearAllHistory() {
        // Loads every history row and deletes them one at a time; no Event_Update_DB is posted.
        List<History> list = historyDao.queryBuilder().list();
        for (int i = 0; i < list.size(); i++) {
            History history = list.get(i);
            historyDao.delete(history);
        }
    }


    /*************************************
     *      书签
     *************************************/

    /**
     * 查询所有书签
     */
    public List<Bookmark> queryAllBookmark() {
        return bookMarkDao.queryBuilder().list();
    }

    public void insertBookmark(Bookmark bookmark) {
        // Plain insert with no duplicate check, unlike the history and collection upserts.
        bookMarkDao.insert(bookmark);
    }

    /**
     * 删除单个书签
     */
    public boolean deleteBookmark(Bookmark bookmark) {
        bookMarkDao.delete(bookmark);
        return true;
    }

    /**
     * 清除所有书签
     */
    public boolean deleteAllBookmark() {
        // Empties the bookmark table; returns true regardless of how many rows there were.
        bookMarkDao.deleteAll();
        return true;
    }
}
