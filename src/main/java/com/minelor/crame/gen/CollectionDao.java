/*
 * greenDAO mapping between Collection and a two-column table: the auto-incremented _id and a NOT
 * NULL VOD_ID. The library fills statements through bindValues, rebuilds records through readKey
 * and the two readEntity methods, and sets the key after an insert through updateKeyAfterInsert.
 * Column positions are shared by all of these, so the order in createTable, the Properties
 * ordinals and the bind and read offsets must change together.
 */
package com.minelor.crame.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minelor.crame.db.Collection;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Collection to the COLLECTION table under a nullable Long key.
 */
public class CollectionDao extends AbstractDao<Collection, Long> {

    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity Collection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VodId = new Property(1, int.class, "vodId", false, "VOD_ID");
    }

    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VOD_ID takes any int but never NULL; the table adds no UNIQUE constraint on it.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOD_ID\" INTEGER NOT NULL );"); // 1: vodId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collection entity) {
        // Clearing first lets an unset id stay NULL instead of keeping the previous record's key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are one-based: _id is 1 and VOD_ID is 2. The int is always bound, so a
        // record that never had its vodId set stores 0.
        stmt.bindLong(2, entity.getVodId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Collection entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Collection readEntity(Cursor cursor, int offset) {
        // Reads _id at offset and VOD_ID at offset+1, matching the column order in createTable.
        return new Collection(readKey(cursor, offset), cursor.getInt(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, Collection entity, int offset) {
        // Overwrites both fields of a record that already exists instead of building a new one.
        entity.setId(readKey(cursor, offset));
        entity.setVodId(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(Collection entity, long rowId) {
        // Writes SQLite's row id into the record, so after an insert getKey and hasKey see it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Collection entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Collection entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library run updates on these records by key.
        return true;
    }

}
