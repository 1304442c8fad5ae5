/*
 * Maps VideoDownload objects to and from rows of the VIDEO_DOWNLOAD SQLite table for greenDAO.
 * Properties fixes each field's column index, and createTable, both bindValues overloads and both
 * readEntity methods must keep that same order: statement parameters are the index plus one, and
 * cursor reads use offset plus the index. On insert, greenDAO binds the entity's fields through
 * bindValues, then updateKeyAfterInsert writes the new row id back into the entity. Reads either
 * build a new entity from a cursor row or refill an existing one.
 */
package com.minelor.crame.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minelor.crame.db.VideoDownload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDownloadDao extends AbstractDao<VideoDownload, Long> {

    /**
     * Must match the table name written into the createTable and dropTable SQL, so renaming means
     * changing all three.
     */
    public static final String TABLENAME = "VIDEO_DOWNLOAD";

    /**
     * Properties of entity VideoDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, stored in the "_id" column that Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as the primitive int type, which is why its column is NOT NULL and it is bound
         * and read without a null check.
         */
        public final static Property VodId = new Property(1, int.class, "vodId", false, "VOD_ID");
        public final static Property VodName = new Property(2, String.class, "vodName", false, "VOD_NAME");
        public final static Property VodSecondName = new Property(3, String.class, "vodSecondName", false, "VOD_SECOND_NAME");
        public final static Property VodPic = new Property(4, String.class, "vodPic", false, "VOD_PIC");
        public final static Property VodPlayUrl = new Property(5, String.class, "vodPlayUrl", false, "VOD_PLAY_URL");
    }


    public VideoDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public VideoDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running schema creation again on an existing database does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, and the column order
        // here must follow the Properties ordinals 0 to 5.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOD_ID\" INTEGER NOT NULL ," + // 1: vodId
                "\"VOD_NAME\" TEXT," + // 2: vodName
                "\"VOD_SECOND_NAME\" TEXT," + // 3: vodSecondName
                "\"VOD_PIC\" TEXT," + // 4: vodPic
                "\"VOD_PLAY_URL\" TEXT);"); // 5: vodPlayUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDownload entity) {
        // Prepared statements are reused, and a null field skips its bind, so clearing is what
        // turns that parameter into NULL. Without it, a previous entity with vodPic "a" followed
        // by one with a null vodPic would store "a" again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter 2 is vodId's ordinal 1 plus one; it is always bound because it cannot be null.
        stmt.bindLong(2, entity.getVodId());
 
        String vodName = entity.getVodName();
        if (vodName != null) {
            stmt.bindString(3, vodName);
        }
 
        String vodSecondName = entity.getVodSecondName();
        if (vodSecondName != null) {
            stmt.bindString(4, vodSecondName);
        }
 
        String vodPic = entity.getVodPic();
        if (vodPic != null) {
            stmt.bindString(5, vodPic);
        }
 
        String vodPlayUrl = entity.getVodPlayUrl();
        if (vodPlayUrl != null) {
            stmt.bindString(6, vodPlayUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDownload entity) {
        // Same binding as the DatabaseStatement overload but for Android's own statement type, so
        // any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVodId());
 
        String vodName = entity.getVodName();
        if (vodName != null) {
            stmt.bindString(3, vodName);
        }
 
        String vodSecondName = entity.getVodSecondName();
        if (vodSecondName != null) {
            stmt.bindString(4, vodSecondName);
        }
 
        String vodPic = entity.getVodPic();
        if (vodPic != null) {
            stmt.bindString(5, vodPic);
        }
 
        String vodPlayUrl = entity.getVodPlayUrl();
        if (vodPlayUrl != null) {
            stmt.bindString(6, vodPlayUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined row where this entity's columns start
        // later, for example offset 3 reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoDownload readEntity(Cursor cursor, int offset) {
        // Arguments follow column indices 0 to 5, and NULL text columns become null fields.
        VideoDownload entity = new VideoDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // vodId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vodName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vodSecondName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vodPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // vodPlayUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoDownload entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting fields back
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVodId(cursor.getInt(offset + 1));
        entity.setVodName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVodSecondName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVodPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVodPlayUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoDownload entity, long rowId) {
        // The row id returned by the insert becomes the entity's id and is also returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoDownload entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoDownload entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing instances through the in-place readEntity.
        return true;
    }
    
}
