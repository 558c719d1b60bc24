/*
 * Maps FocusRecord to IP_INFO_TABLE for greenDAO's AbstractDao, keyed by userId in the _id column.
 * The entity's field names differ from its column names, so the Properties entries are the link
 * between them. Unlike the string-keyed DAOs, an insert without a key lets SQLite choose the row
 * id, and updateKeyAfterInsert then copies that id into the entity. Every column is nullable, so
 * each bind and each read is guarded by a null check.
 */
package com.nortanex.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IP_INFO_TABLE".
 */
public class IpInfoTableDao extends AbstractDao<FocusRecord, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so the three must stay in step.
     */
    public static final String TABLENAME = "IP_INFO_TABLE";

    /**
     * Properties of entity FocusRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it in when it
         * is left NULL on insert.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        /**
         * The property name and the column name differ here, so queries must go through these
         * Property objects and cannot use the field name as a column.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "AREA");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "CITY");
        public final static Property Note = new Property(3, String.class, "note", false, "COUNTRY");
        public final static Property Group = new Property(4, String.class, "group", false, "OPERATOR");
        public final static Property Remark = new Property(5, String.class, "remark", false, "PROVINCE");
    }


    public IpInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added and creating a table that already exists
        // is skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL, so an insert with a null userId leaves it unbound and SQLite
        // assigns the next row id; the other five columns are plain nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"IP_INFO_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"AREA\" TEXT ," + // 1: name
                "\"CITY\" TEXT ," + // 2: avatar
                "\"COUNTRY\" TEXT ," + // 3: note
                "\"OPERATOR\" TEXT ," + // 4: group
                "\"PROVINCE\" TEXT);"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IP_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FocusRecord entity) {
        // Every field here is optional, so bindings are cleared first; a skipped null field then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            // Bound only when set; a null userId leaves parameter 1 NULL so that the database
            // picks the key on insert.
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(5, group);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must bind the same
     * positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FocusRecord entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(5, group);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a Long from the column at offset, returning null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FocusRecord readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each is checked with isNull before it is read; offset+1
        // becomes name, offset+2 avatar, and so on in Properties order.
        FocusRecord entity = new FocusRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FocusRecord entity, int offset) {
        // Overwrites all six fields of the given entity, including its key.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FocusRecord entity, long rowId) {
        // Copies the SQLite row id into the entity so that getKey returns it afterwards; an insert
        // that receives row id 42, for example, leaves userId at 42.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FocusRecord entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FocusRecord entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
