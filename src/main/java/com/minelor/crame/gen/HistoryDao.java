/*
 * greenDAO mapping between History and the nine-column HISTORY table. bindValues writes a record's
 * fields into an insert or update statement, the readEntity methods copy one cursor row back into
 * a record, and updateKeyAfterInsert stores the new row id so that later updates find the row.
 * Everything relies on one fixed column order: Properties ordinals, createTable columns, one-based
 * bind indexes and zero-based cursor offsets all describe the same positions.
 */
package com.minelor.crame.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minelor.crame.db.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps History to the HISTORY table under a nullable Long key; a null id marks an entity that has
 * not been inserted yet.
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's place in createTable and its cursor offset in readEntity;
         * the last argument is the SQL column name that QueryBuilder conditions use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VodId = new Property(1, int.class, "vodId", false, "VOD_ID");
        public final static Property VodName = new Property(2, String.class, "vodName", false, "VOD_NAME");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property CurSet = new Property(4, int.class, "curSet", false, "CUR_SET");
        public final static Property CurSourcePos = new Property(5, int.class, "curSourcePos", false, "CUR_SOURCE_POS");
        public final static Property CurPos = new Property(6, long.class, "curPos", false, "CUR_POS");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property IsCollection = new Property(8, boolean.class, "isCollection", false, "IS_COLLECTION");
    }

    public HistoryDao(DaoConfig config) {
        super(config);
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only VOD_NAME and ICON_URL may be NULL; every int, long and boolean column is NOT NULL,
        // matching the primitive fields that can never hold null.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOD_ID\" INTEGER NOT NULL ," + // 1: vodId
                "\"VOD_NAME\" TEXT," + // 2: vodName
                "\"ICON_URL\" TEXT," + // 3: iconUrl
                "\"CUR_SET\" INTEGER NOT NULL ," + // 4: curSet
                "\"CUR_SOURCE_POS\" INTEGER NOT NULL ," + // 5: curSourcePos
                "\"CUR_POS\" INTEGER NOT NULL ," + // 6: curPos
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"IS_COLLECTION\" INTEGER NOT NULL );"); // 8: isCollection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Clearing first matters because null strings and a null id are simply left unbound;
        // without it they would keep the previous record's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one: vodId has ordinal 1, so it goes to index 2.
        stmt.bindLong(2, entity.getVodId());

        String vodName = entity.getVodName();
        // A null name is not bound and is stored as SQL NULL; readEntity turns that NULL back into
        // null.
        if (vodName != null) {
            stmt.bindString(3, vodName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
        // Example: curPos has ordinal 6, so it is bound at index 7 and read back at offset+6.
        stmt.bindLong(5, entity.getCurSet());
        stmt.bindLong(6, entity.getCurSourcePos());
        stmt.bindLong(7, entity.getCurPos());
        stmt.bindLong(8, entity.getType());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getIsCollection() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        // Builds an empty record and delegates, so both readEntity forms share one mapping.
        History entity = new History();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Same rule as readKey: a NULL _id becomes a null key, not 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVodId(cursor.getInt(offset + 1));
        entity.setVodName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurSet(cursor.getInt(offset + 4));
        entity.setCurSourcePos(cursor.getInt(offset + 5));
        // Read with getLong because play progress can be larger than an int holds.
        entity.setCurPos(cursor.getLong(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        // Any nonzero value reads as true, so 1 gives true and 0 gives false.
        entity.setIsCollection(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // After this, hasKey is true and a later update targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(History entity) {
        // Null input gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(History entity) {
        // A null id means the record has never been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library update existing rows through these records.
        return true;
    }

}
