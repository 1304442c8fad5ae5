/*
 * Builds the four DAOs for one database and one identity-scope type. Each DAO is registered
 * against its entity class, so the base session can route generic calls such as insert or load to
 * the right DAO. DaoMaster.newSession creates instances of this class with the master's config
 * map.
 */
package com.minelor.crame.gen;

import com.minelor.crame.db.Bookmark;
import com.minelor.crame.db.Collection;
import com.minelor.crame.db.History;
import com.minelor.crame.db.VideoDownload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity over a single database.
 */
public class DaoSession extends AbstractDaoSession {

    private final HistoryDao historyDao;
    private final CollectionDao collectionDao;
    private final VideoDownloadDao videoDownloadDao;
    private final BookmarkDao bookmarkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        historyDao = new HistoryDao(config(daoConfigMap, HistoryDao.class, type), this);
        collectionDao = new CollectionDao(config(daoConfigMap, CollectionDao.class, type), this);
        videoDownloadDao = new VideoDownloadDao(config(daoConfigMap, VideoDownloadDao.class, type), this);
        bookmarkDao = new BookmarkDao(config(daoConfigMap, BookmarkDao.class, type), this);

        registerDao(History.class, historyDao);
        registerDao(Collection.class, collectionDao);
        registerDao(VideoDownload.class, videoDownloadDao);
        registerDao(Bookmark.class, bookmarkDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Clones the master's config so each session gets its own identity scope. If the DAO class
        // was never registered with the master, get returns null and this line throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Sets up the entity cache that the type asks for; IdentityScopeType.None leaves the DAO
        // uncached.
        config.initIdentityScope(type);
        return config;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }
}
