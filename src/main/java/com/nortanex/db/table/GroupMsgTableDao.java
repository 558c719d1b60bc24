/*
 * Maps GroupMsg to GROUP_MSG_TABLE for greenDAO's AbstractDao, keyed by the string mid.
 * createTable and dropTable build the schema. bindValues writes an entity into statement
 * parameters 1 to 5, and readKey and readEntity read the values back from a cursor, starting at a
 * given column offset. The Properties indexes, the CREATE TABLE column order, the bind positions
 * and the cursor offsets must stay in the same order, or values land in the wrong column.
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
 * DAO for table "GROUP_MSG_TABLE".
 */
public class GroupMsgTableDao extends AbstractDao<GroupMsg, String> {

    /**
     * createTable and dropTable repeat this name as literals, so all three must be changed
     * together.
     */
    public static final String TABLENAME = "GROUP_MSG_TABLE";

    /**
     * Properties of entity GroupMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks MID as the primary key; index 0 here matches cursor offset 0 and
         * bind position 1.
         */
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property ChatLinkId = new Property(1, String.class, "chatLinkId", false, "CHAT_LINK_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }


    public GroupMsgTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains IF NOT EXISTS, so running it against an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MSG_TABLE\" (" + //
                "\"MID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "\"CHAT_LINK_ID\" TEXT ," + // 1: chatLinkId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"CONTENT\" TEXT ," + // 3: content
                "\"TIME\" INTEGER NOT NULL);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MSG_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMsg entity) {
        // A reused statement keeps the previous entity's values, so they are cleared first; a null
        // field below then leaves its parameter NULL.
        stmt.clearBindings();

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }

        String chatLinkId = entity.getChatLinkId();
        if (chatLinkId != null) {
            stmt.bindString(2, chatLinkId);
        }
        // uid and time are primitives and are always bound, but mid must be set before insert,
        // because an unbound MID stays NULL and the NOT NULL key column rejects it.
        stmt.bindLong(3, entity.getUid());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
    }

    /**
     * Binds the same positions as the DatabaseStatement overload above, for a raw Android
     * SQLiteStatement; a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMsg entity) {
        stmt.clearBindings();

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }

        String chatLinkId = entity.getChatLinkId();
        if (chatLinkId != null) {
            stmt.bindString(2, chatLinkId);
        }
        stmt.bindLong(3, entity.getUid());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor, so offset 3 reads the key
        // from column 3; isNull is checked first so that a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GroupMsg readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4 into the constructor; with offset 0, for example,
        // column 2 becomes uid and column 4 becomes time.
        GroupMsg entity = new GroupMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatLinkId
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMsg entity, int offset) {
        // Refills an existing entity in place instead of creating a new one, using the same column
        // order as the constructor form.
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatLinkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    /**
     * Ignores rowId and returns mid unchanged, because the key is the caller-set string rather
     * than the SQLite row id.
     */
    @Override
    protected final String updateKeyAfterInsert(GroupMsg entity, long rowId) {
        return entity.getMid();
    }

    @Override
    public String getKey(GroupMsg entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMsg entity) {
        // Unlike getKey, this does not check entity for null, so a null argument throws
        // NullPointerException.
        return entity.getMid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so AbstractDao treats GroupMsg as an entity whose fields can be changed
        // after creation.
        return true;
    }

}
