/*
 * Maps ChatList objects to the 31-column CHAT_LIST_TABLE through greenDAO, keyed by a text ID
 * column rather than an integer rowid. bindValues writes the entity's getters into statement
 * parameters strictly by position, and readEntity and fillEntity read the same positions back from
 * a cursor. The column order in createTable, the Property ordinals, the bind indexes and the
 * cursor offsets therefore all have to agree. The key is whatever getRegion returns, which is
 * stored in and read from the ID column. The protected overrides at the bottom let the base DAO
 * reach the typed methods.
 */
package com.nortanex.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LIST_TABLE".
 */
public class ChatListTableDao extends org.greenrobot.greendao.AbstractDao<ChatList, String> {

    public static final String TABLENAME = "CHAT_LIST_TABLE";

    /**
     * Properties of entity ChatList.
     */
    public static class Properties {
        /**
         * Ordinal is the column position and equals the cursor offset. Parameter index is ordinal
         * plus one. Columns declared int.class or long.class map to NOT NULL integers, and
         * String.class columns may hold NULL.
         */
        public final static org.greenrobot.greendao.Property Chatmode = new org.greenrobot.greendao.Property(0, int.class, "chatmode", false, "CHATMODE");
        public final static org.greenrobot.greendao.Property Linkflag = new org.greenrobot.greendao.Property(1, int.class, "linkflag", false, "LINKFLAG");
        public final static org.greenrobot.greendao.Property Readflag = new org.greenrobot.greendao.Property(2, int.class, "readflag", false, "READFLAG");
        public final static org.greenrobot.greendao.Property Uid = new org.greenrobot.greendao.Property(3, int.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property Sysflag = new org.greenrobot.greendao.Property(4, int.class, "sysflag", false, "SYSFLAG");
        public final static org.greenrobot.greendao.Property Linkid = new org.greenrobot.greendao.Property(5, String.class, "linkid", false, "LINKID");
        public final static org.greenrobot.greendao.Property Msgresume = new org.greenrobot.greendao.Property(6, String.class, "msgresume", false, "MSGRESUME");
        public final static org.greenrobot.greendao.Property Topflag = new org.greenrobot.greendao.Property(7, int.class, "topflag", false, "TOPFLAG");
        public final static org.greenrobot.greendao.Property Nodisturbflag = new org.greenrobot.greendao.Property(8, int.class, "nodisturbflag", false, "NODISTURBFLAG");
        public final static org.greenrobot.greendao.Property Fromnick = new org.greenrobot.greendao.Property(9, String.class, "fromnick", false, "FROMNICK");
        public final static org.greenrobot.greendao.Property Notreadcount = new org.greenrobot.greendao.Property(10, int.class, "notreadcount", false, "NOTREADCOUNT");
        /**
         * ID is the only property flagged as primary key. It sits at ordinal 11, not 0, which is
         * why readId reads offset + 11.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(11, String.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property Atreadflag = new org.greenrobot.greendao.Property(12, int.class, "atreadflag", false, "ATREADFLAG");
        public final static org.greenrobot.greendao.Property Viewflag = new org.greenrobot.greendao.Property(13, int.class, "viewflag", false, "VIEWFLAG");
        public final static org.greenrobot.greendao.Property Avatar = new org.greenrobot.greendao.Property(14, String.class, "avatar", false, "AVATAR");
        public final static org.greenrobot.greendao.Property Bizid = new org.greenrobot.greendao.Property(15, String.class, "bizid", false, "BIZID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(16, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property Toreadflag = new org.greenrobot.greendao.Property(17, int.class, "toreadflag", false, "TOREADFLAG");
        public final static org.greenrobot.greendao.Property Atnotreadcount = new org.greenrobot.greendao.Property(18, int.class, "atnotreadcount", false, "ATNOTREADCOUNT");
        public final static org.greenrobot.greendao.Property Lastmsgid = new org.greenrobot.greendao.Property(19, String.class, "lastmsgid", false, "LASTMSGID");
        public final static org.greenrobot.greendao.Property Lastmsguid = new org.greenrobot.greendao.Property(20, int.class, "lastmsguid", false, "LASTMSGUID");
        public final static org.greenrobot.greendao.Property Sendtime = new org.greenrobot.greendao.Property(21, String.class, "sendtime", false, "SENDTIME");
        public final static org.greenrobot.greendao.Property Sysmsgkey = new org.greenrobot.greendao.Property(22, String.class, "sysmsgkey", false, "SYSMSGKEY");
        public final static org.greenrobot.greendao.Property Opernick = new org.greenrobot.greendao.Property(23, String.class, "opernick", false, "OPERNICK");
        public final static org.greenrobot.greendao.Property Tonicks = new org.greenrobot.greendao.Property(24, String.class, "tonicks", false, "TONICKS");
        public final static org.greenrobot.greendao.Property Chatuptime = new org.greenrobot.greendao.Property(25, String.class, "chatuptime", false, "CHATUPTIME");
        public final static org.greenrobot.greendao.Property Joinnum = new org.greenrobot.greendao.Property(26, int.class, "joinnum", false, "JOINNUM");
        public final static org.greenrobot.greendao.Property Fidkey = new org.greenrobot.greendao.Property(27, String.class, "fidkey", false, "FIDKEY");
        public final static org.greenrobot.greendao.Property Bizrole = new org.greenrobot.greendao.Property(28, int.class, "bizrole", false, "BIZROLE");
        public final static org.greenrobot.greendao.Property Notreadstartmsgid = new org.greenrobot.greendao.Property(29, long.class, "notreadstartmsgid", false, "NOTREADSTARTMSGID");
        public final static org.greenrobot.greendao.Property Atnotreadstartmsgid = new org.greenrobot.greendao.Property(30, long.class, "atnotreadstartmsgid", false, "ATNOTREADSTARTMSGID");
    }


    public ChatListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes every positional index in this class. Because ID is TEXT
        // PRIMARY KEY NOT NULL, SQLite will not generate it, so an insert must supply a non-null
        // key or it fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_TABLE\" (" + //
                "\"CHATMODE\" INTEGER NOT NULL ," + // 0: chatmode
                "\"LINKFLAG\" INTEGER NOT NULL ," + // 1: linkflag
                "\"READFLAG\" INTEGER NOT NULL ," + // 2: readflag
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"SYSFLAG\" INTEGER NOT NULL ," + // 4: sysflag
                "\"LINKID\" TEXT," + // 5: linkid
                "\"MSGRESUME\" TEXT," + // 6: msgresume
                "\"TOPFLAG\" INTEGER NOT NULL ," + // 7: topflag
                "\"NODISTURBFLAG\" INTEGER NOT NULL ," + // 8: nodisturbflag
                "\"FROMNICK\" TEXT," + // 9: fromnick
                "\"NOTREADCOUNT\" INTEGER NOT NULL ," + // 10: notreadcount
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 11: id
                "\"ATREADFLAG\" INTEGER NOT NULL ," + // 12: atreadflag
                "\"VIEWFLAG\" INTEGER NOT NULL ," + // 13: viewflag
                "\"AVATAR\" TEXT," + // 14: avatar
                "\"BIZID\" TEXT," + // 15: bizid
                "\"NAME\" TEXT," + // 16: name
                "\"TOREADFLAG\" INTEGER NOT NULL ," + // 17: toreadflag
                "\"ATNOTREADCOUNT\" INTEGER NOT NULL ," + // 18: atnotreadcount
                "\"LASTMSGID\" TEXT," + // 19: lastmsgid
                "\"LASTMSGUID\" INTEGER NOT NULL ," + // 20: lastmsguid
                "\"SENDTIME\" TEXT," + // 21: sendtime
                "\"SYSMSGKEY\" TEXT," + // 22: sysmsgkey
                "\"OPERNICK\" TEXT," + // 23: opernick
                "\"TONICKS\" TEXT," + // 24: tonicks
                "\"CHATUPTIME\" TEXT," + // 25: chatuptime
                "\"JOINNUM\" INTEGER NOT NULL ," + // 26: joinnum
                "\"FIDKEY\" TEXT," + // 27: fidkey
                "\"BIZROLE\" INTEGER NOT NULL ," + // 28: bizrole
                "\"NOTREADSTARTMSGID\" INTEGER NOT NULL ," + // 29: notreadstartmsgid
                "\"ATNOTREADSTARTMSGID\" INTEGER NOT NULL );"); // 30: atnotreadstartmsgid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_TABLE\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ChatList entity) {
        // Clearing first matters because the statement is reused. A null string field skipped
        // below would otherwise keep the previous entity's value.
        stmt.clearBindings();
        // Index = column ordinal + 1. For example, getUnreadCount goes to parameter 1, which is
        // column 0 (CHATMODE), and getPinned goes to parameter 2 (LINKFLAG). Integer getters are
        // always bound because their columns are NOT NULL.
        stmt.bindLong(1, entity.getUnreadCount());
        stmt.bindLong(2, entity.getPinned());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getSortOrder());

        // Nullable text values are bound only when non-null. Otherwise the parameter stays NULL
        // after clearBindings.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        // Parameter 8 is column 7 (TOPFLAG), and parameter 9 is column 8 (NODISTURBFLAG).
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getVersion());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
        stmt.bindLong(11, entity.getGender());

        // Parameter 12 is column 11, the ID primary key. If getRegion returns null, this parameter
        // stays NULL and the insert violates NOT NULL.
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }
        stmt.bindLong(13, entity.getAge());
        stmt.bindLong(14, entity.getLastMsgType());

        String lastMsgText = entity.getLastMsgText();
        if (lastMsgText != null) {
            stmt.bindString(15, lastMsgText);
        }

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(16, draft);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
        // Parameters 18 and 19 are columns 17 and 18 (TOREADFLAG, ATNOTREADCOUNT).
        stmt.bindLong(18, entity.getMemberCount());
        stmt.bindLong(19, entity.getMaxMembers());

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(20, topic);
        }
        stmt.bindLong(21, entity.getFlags());

        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(22, extra1);
        }

        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(23, extra2);
        }

        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(24, extra3);
        }

        String extra4 = entity.getExtra4();
        if (extra4 != null) {
            stmt.bindString(25, extra4);
        }

        String extra5 = entity.getExtra5();
        if (extra5 != null) {
            stmt.bindString(26, extra5);
        }
        // Parameter 27 is column 26 (JOINNUM), and parameter 29 below is column 28 (BIZROLE).
        stmt.bindLong(27, entity.getExtraInt());

        String extraText = entity.getExtraText();
        if (extraText != null) {
            stmt.bindString(28, extraText);
        }
        stmt.bindLong(29, entity.getExtraCount());
        // Parameters 30 and 31 are columns 29 and 30, the two long-typed NOTREADSTARTMSGID and
        // ATNOTREADSTARTMSGID columns.
        stmt.bindLong(30, entity.getCreatedAt());
        stmt.bindLong(31, entity.getUpdatedAt());
    }

    /**
     * Identical sequence for the platform SQLiteStatement. Any change to one overload must be made
     * to the other, or the two insert paths will write different columns.
     */
    protected final void bindValues(SQLiteStatement stmt, ChatList entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUnreadCount());
        stmt.bindLong(2, entity.getPinned());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getSortOrder());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getVersion());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(10, signature);
        }
        stmt.bindLong(11, entity.getGender());

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }
        stmt.bindLong(13, entity.getAge());
        stmt.bindLong(14, entity.getLastMsgType());

        String lastMsgText = entity.getLastMsgText();
        if (lastMsgText != null) {
            stmt.bindString(15, lastMsgText);
        }

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(16, draft);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
        stmt.bindLong(18, entity.getMemberCount());
        stmt.bindLong(19, entity.getMaxMembers());

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(20, topic);
        }
        stmt.bindLong(21, entity.getFlags());

        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(22, extra1);
        }

        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(23, extra2);
        }

        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(24, extra3);
        }

        String extra4 = entity.getExtra4();
        if (extra4 != null) {
            stmt.bindString(25, extra4);
        }

        String extra5 = entity.getExtra5();
        if (extra5 != null) {
            stmt.bindString(26, extra5);
        }
        stmt.bindLong(27, entity.getExtraInt());

        String extraText = entity.getExtraText();
        if (extraText != null) {
            stmt.bindString(28, extraText);
        }
        stmt.bindLong(29, entity.getExtraCount());
        stmt.bindLong(30, entity.getCreatedAt());
        stmt.bindLong(31, entity.getUpdatedAt());
    }

    public String readId(Cursor cursor, int offset) {
        // The key is read from offset + 11 because ID is the twelfth column. A NULL there becomes
        // a null key.
        return cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
    }

    public ChatList readEntity(Cursor cursor, int offset) {
        // Passes all 31 column values to the constructor in column order. Integer columns use
        // getInt or getLong with no null check, since the schema declares them NOT NULL, while
        // text columns are null-checked.
        ChatList entity = new ChatList( //
                cursor.getInt(offset + 0), // chatmode
                cursor.getInt(offset + 1), // linkflag
                cursor.getInt(offset + 2), // readflag
                cursor.getInt(offset + 3), // uid
                cursor.getInt(offset + 4), // sysflag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgresume
                cursor.getInt(offset + 7), // topflag
                cursor.getInt(offset + 8), // nodisturbflag
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromnick
                cursor.getInt(offset + 10), // notreadcount
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id
                cursor.getInt(offset + 12), // atreadflag
                cursor.getInt(offset + 13), // viewflag
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatar
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bizid
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // name
                cursor.getInt(offset + 17), // toreadflag
                cursor.getInt(offset + 18), // atnotreadcount
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastmsgid
                cursor.getInt(offset + 20), // lastmsguid
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sendtime
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sysmsgkey
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // opernick
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tonicks
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // chatuptime
                cursor.getInt(offset + 26), // joinnum
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // fidkey
                cursor.getInt(offset + 28), // bizrole
                cursor.getLong(offset + 29), // notreadstartmsgid
                cursor.getLong(offset + 30) // atnotreadstartmsgid
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place. Each setter reads the column that the matching getter
     * writes in bindValues. For example, setUnreadCount reads column 0, where getUnreadCount's
     * value was bound at parameter 1, so values survive a write and read round trip.
     */
    public void fillEntity(Cursor cursor, ChatList entity, int offset) {
        entity.setUnreadCount(cursor.getInt(offset + 0));
        entity.setPinned(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setSortOrder(cursor.getInt(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
        entity.setSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGender(cursor.getInt(offset + 10));
        // Column 11 is the ID primary key, so this setter restores the entity's key.
        entity.setRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAge(cursor.getInt(offset + 12));
        entity.setLastMsgType(cursor.getInt(offset + 13));
        entity.setLastMsgText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDraft(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMemberCount(cursor.getInt(offset + 17));
        entity.setMaxMembers(cursor.getInt(offset + 18));
        entity.setTopic(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFlags(cursor.getInt(offset + 20));
        entity.setExtra1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtra2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExtra3(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExtra4(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExtra5(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExtraInt(cursor.getInt(offset + 26));
        entity.setExtraText(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setExtraCount(cursor.getInt(offset + 28));
        // The last two columns are read with getLong, matching their long.class properties, rather
        // than getInt.
        entity.setCreatedAt(cursor.getLong(offset + 29));
        entity.setUpdatedAt(cursor.getLong(offset + 30));
    }

    protected final String setKeyAfterInsert(ChatList entity, long rowId) {
        // The row id is ignored because the key is the text ID the caller already set, so it just
        // returns that value.
        return entity.getRegion();
    }

    public String getKey(ChatList entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getRegion();
        } else {
            return null;
        }
    }

    // Overrides of the base class, delegating to the typed methods above.
    @Override
    protected String readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, ChatList entity, int offset) {
        fillEntity(cursor, entity, offset);
    }

    @Override
    protected final String updateKeyAfterInsert(ChatList entity, long rowId) {
        return setKeyAfterInsert(entity, rowId);
    }

    @Override
    protected boolean hasKey(ChatList entity) {
        // True whenever getRegion is non-null, whether or not a row with that ID exists yet.
        return entity.getRegion() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
