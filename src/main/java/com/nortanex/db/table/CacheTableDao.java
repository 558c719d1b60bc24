/*
 * Maps KeyValueRecord objects to rows of the CACHE_TABLE SQLite table through greenDAO, using an
 * integer _id primary key plus a uid and a text key/value pair. The static createTable and
 * dropTable methods manage the schema. The two bindValues overloads copy an entity into a prepared
 * statement's parameters. readEntity and fillEntity rebuild or refresh an entity from a cursor
 * row. After an insert, the row id that SQLite assigns is written back into the entity as its key.
 * The protected overrides at the end are the hooks the base DAO calls, and each one delegates to
 * the public methods above it.
 */
package com.nortanex.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_TABLE".
 */
public class CacheTableDao extends org.greenrobot.greendao.AbstractDao<KeyValueRecord, Long> {

    public static final String TABLENAME = "CACHE_TABLE";

    /**
     * Properties of entity KeyValueRecord.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position, which is the offset used when reading a
         * cursor. Its bind index is that ordinal plus one. The true flag marks _id as the primary
         * key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Uid = new org.greenrobot.greendao.Property(1, Long.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property CacheKey = new org.greenrobot.greendao.Property(2, String.class, "cacheKey", false, "CACHE_KEY");
        public final static org.greenrobot.greendao.Property CacheValue = new org.greenrobot.greendao.Property(3, String.class, "cacheValue", false, "CACHE_VALUE");
    }


    public CacheTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists becomes a no-op instead of
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, INTEGER PRIMARY KEY makes _id an alias of the rowid, so an insert that leaves
        // _id NULL gets a new id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"CACHE_KEY\" TEXT," + // 2: cacheKey
                "\"CACHE_VALUE\" TEXT);"); // 3: cacheValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_TABLE\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, KeyValueRecord entity) {
        // The statement is reused across entities. Without clearing, a null field would keep the
        // previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, so column 0 (_id) is parameter 1. A null key stays unbound,
        // which is NULL, so SQLite assigns the id.
        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        String cacheKey = entity.getName();
        if (cacheKey != null) {
            stmt.bindString(3, cacheKey);
        }

        String cacheValue = entity.getValue();
        if (cacheValue != null) {
            stmt.bindString(4, cacheValue);
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, for the platform SQLiteStatement.
     * Both must stay in step with the column order.
     */
    protected final void bindValues(SQLiteStatement stmt, KeyValueRecord entity) {
        stmt.clearBindings();

        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        String cacheKey = entity.getName();
        if (cacheKey != null) {
            stmt.bindString(3, cacheKey);
        }

        String cacheValue = entity.getValue();
        if (cacheValue != null) {
            stmt.bindString(4, cacheValue);
        }
    }

    public Long readId(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor. The key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public KeyValueRecord readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL in the database becomes a null Long or String
        // rather than 0 or an exception.
        KeyValueRecord entity = new KeyValueRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cacheKey
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cacheValue
        );
        return entity;
    }

    /**
     * Overwrites all four fields of an existing object, including its key, with the values of the
     * current cursor row.
     */
    public void fillEntity(Cursor cursor, KeyValueRecord entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    protected final Long setKeyAfterInsert(KeyValueRecord entity, long rowId) {
        // Stores the SQLite row id as the entity's key, so later updates and deletes can find the
        // row. For example, inserting with a null key that SQLite assigns rowid 7 leaves the
        // entity with key 7.
        entity.setKey(rowId);
        return rowId;
    }

    public Long getKey(KeyValueRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    // Overrides of the base class, delegating to the typed methods above.
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, KeyValueRecord entity, int offset) {
        fillEntity(cursor, entity, offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyValueRecord entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    @Override
    protected boolean hasKey(KeyValueRecord entity) {
        // Only checks that a key is set. It does not check whether a row with that key exists.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
