/*
 * Schema entry point for greenDAO: it registers the four DAO classes, creates or drops their
 * tables in one fixed order, and hands out DaoSession objects over the wrapped SQLite database.
 * OpenHelper builds every table when a database file is first created. DevOpenHelper answers any
 * version change by dropping all tables and building them again, which deletes every stored row.
 */
package com.minelor.crame.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes the helper run onUpgrade on
     * databases made under the old number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes, each create throws if its table already
        // exists.
        HistoryDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        VideoDownloadDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        VideoDownloadDao.dropTable(db, ifExists);
        BookmarkDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(VideoDownloadDao.class);
        registerDaoClass(BookmarkDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same key twice within one session returns the same
        // cached object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table, whatever oldVersion and newVersion are, then rebuilds them empty
            // through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
