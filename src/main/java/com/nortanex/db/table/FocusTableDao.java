/*
 * Stores IpInfo entities in a two-column SQLite table through greenDAO. The entity's ip is the
 * TEXT primary key at column 0 and its location is column 1. bindValues writes by 1-based
 * parameter position, and readKey and readEntity read by 0-based offset. Because the key is text,
 * the SQLite rowid from an insert is never used as the key; the key always comes from the entity
 * itself.
 */
package com.nortanex.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class FocusTableDao extends org.greenrobot.greendao.AbstractDao<IpInfo, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "FOCUS_TABLE";

    public FocusTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes repeated creation harmless; without it, SQLite rejects a second
        // creation.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_TABLE\" (" +
                "\"CHAT_LINK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chatLinkId
                "\"CODE\" TEXT);"); // 1: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, IpInfo entity) {
        // Clears earlier bindings so a null location is stored as NULL, not as a previous row's
        // value.
        stmt.clearBindings();

        // A null ip leaves parameter 1 NULL, which the NOT NULL primary key column rejects on
        // insert.
        String chatLinkId = entity.getIp();
        if (chatLinkId != null) {
            stmt.bindString(1, chatLinkId);
        }

        String code = entity.getLocation();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IpInfo entity) {
        stmt.clearBindings();

        String chatLinkId = entity.getIp();
        if (chatLinkId != null) {
            stmt.bindString(1, chatLinkId);
        }

        String code = entity.getLocation();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public IpInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: ip first, then location.
        IpInfo entity = new IpInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatLinkId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IpInfo entity, int offset) {
        entity.setIp(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Uses the same offsets as the constructor path; keep both in step.
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(IpInfo entity, long rowId) {
        // rowId is ignored because the key is the entity's own ip string.
        return entity.getIp();
    }

    @Override
    public String getKey(IpInfo entity) {
        if (entity != null) {
            return entity.getIp();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(IpInfo entity) {
        // True only when ip is set; the same value that getKey returns.
        return entity.getIp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity IpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged true; ordinal 1 is a plain text column.
         */
        public final static org.greenrobot.greendao.Property ChatLinkId = new org.greenrobot.greendao.Property(0, String.class, "chatLinkId", true, "CHAT_LINK_ID");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(1, String.class, "code", false, "CODE");
    }

}
