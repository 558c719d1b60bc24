/*
 * Stores CurrUser entities in a 27-column SQLite table through greenDAO, keyed by the INTEGER
 * PRIMARY KEY "_id" at column 5. createTable and dropTable manage the schema. The two bindValues
 * overloads fill insert and update statements by 1-based parameter position. readKey and both
 * readEntity methods decode a cursor row by 0-based offset. The key is written and read through
 * setLastLogin and getLastLogin. The list-valued last column travels as TEXT through one
 * StringListConverter instance, used on both the write and read paths. Parameter order,
 * createTable column order, readEntity offsets and Properties ordinals must line up, because each
 * maps values only by position.
 */
package com.nortanex.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import app.net.StringListConverter;

/**
 * Keyed by a boxed Long, so a missing key is null rather than 0.
 */
public class CurrUserTableDao extends org.greenrobot.greendao.AbstractDao<CurrUser, Long> {

    /**
     * Holds the same name that createTable and dropTable quote in their SQL; change them together.
     */
    public final static String TABLENAME = "CURR_USER_TABLE";
    /**
     * Turns a List<String> into one TEXT value for parameter 27 and back when column 26 is read; a
     * null list never reaches it, in either direction.
     */
    private final StringListConverter rolesConverter = new StringListConverter();
    /**
     * Kept from the constructor so attachEntity can hand it to each entity.
     */
    private DaoSession daoSession;

    public CurrUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so a
        // second call does nothing; with false, SQLite rejects a second creation with an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing numbers are the 0-based cursor offsets used by readKey and readEntity. A
        // column added anywhere but the end shifts every later offset. The NOT NULL columns are
        // the ones filled from primitives, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"CURR_USER_TABLE\" (" +
                "\"AVATAR\" TEXT," + // 0: avatar
                "\"AVATARBIG\" TEXT," + // 1: avatarbig
                "\"CREATETIME\" TEXT," + // 2: createtime
                "\"DOMAIN\" TEXT," + // 3: domain
                "\"FDVALIDTYPE\" INTEGER NOT NULL ," + // 4: fdvalidtype
                "\"_id\" INTEGER PRIMARY KEY ," + // 5: id
                "\"INV_FLAG\" INTEGER NOT NULL ," + // 6: invFlag
                "\"INVITECODE\" TEXT," + // 7: invitecode
                "\"IPID\" INTEGER NOT NULL ," + // 8: ipid
                "\"LEVEL\" INTEGER NOT NULL ," + // 9: level
                "\"LOGINNAME\" TEXT," + // 10: loginname
                "\"MG\" INTEGER NOT NULL ," + // 11: mg
                "\"MSGREMINDFLAG\" INTEGER NOT NULL ," + // 12: msgremindflag
                "\"NICK\" TEXT," + // 13: nick
                "\"PHONE\" TEXT," + // 14: phone
                "\"EMAIL\" TEXT," + // 15: email
                "\"REGHREF\" TEXT," + // 16: reghref
                "\"REGISTERTYPE\" INTEGER NOT NULL ," + // 17: registertype
                "\"REMARK\" TEXT," + // 18: remark
                "\"SEARCHFLAG\" INTEGER NOT NULL ," + // 19: searchflag
                "\"SEX\" INTEGER NOT NULL ," + // 20: sex
                "\"SIGN\" TEXT," + // 21: sign
                "\"STATUS\" INTEGER NOT NULL ," + // 22: status
                "\"THIRDSTATUS\" INTEGER NOT NULL ," + // 23: thirdstatus
                "\"UPDATETIME\" TEXT," + // 24: updatetime
                "\"XX\" INTEGER NOT NULL ," + // 25: xx
                "\"ROLES\" TEXT);"); // 26: roles
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true avoids an SQL error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURR_USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CurrUser entity) {
        // Resets every parameter to NULL first, so a null value skipped below is stored as SQL
        // NULL rather than keeping the value bound for a previous row on a reused statement.
        stmt.clearBindings();

        // Each nullable string is bound only when non-null; otherwise its parameter stays NULL
        // from clearBindings.
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        // Primitive getters are bound unconditionally, so parameter 5 always has a value, as its
        // NOT NULL column at offset 4 requires.
        stmt.bindLong(5, entity.getSex());

        // Parameter 6 matches offset 5, the "_id" key column. Left NULL, SQLite assigns a rowid on
        // insert, and updateKeyAfterInsert then writes that rowid back through setLastLogin.
        Long lastLogin = entity.getLastLogin();
        if (lastLogin != null) {
            stmt.bindLong(6, lastLogin);
        }
        // Booleans are stored as 1 or 0; reading back uses getShort != 0, so 1 returns true and 0
        // returns false.
        stmt.bindLong(7, entity.isVip() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
        // A long value bound at parameter 9, read back at offset 8 with getLong rather than
        // getInt.
        stmt.bindLong(9, entity.getExpireTime());
        stmt.bindLong(10, entity.getLevel());

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        stmt.bindLong(12, entity.isOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getScore());

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(14, email);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(15, signature);
        }

        String pwdHash = entity.getPwdHash();
        if (pwdHash != null) {
            stmt.bindString(16, pwdHash);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(17, iconPath);
        }
        stmt.bindLong(18, entity.getAge());

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(19, bio);
        }
        stmt.bindLong(20, entity.getRank());
        stmt.bindLong(21, entity.getCoins());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(22, deviceId);
        }
        stmt.bindLong(23, entity.getJoinedDays());
        stmt.bindLong(24, entity.getWeight());

        String badge = entity.getBadge();
        if (badge != null) {
            stmt.bindString(25, badge);
        }
        stmt.bindLong(26, entity.getCredits());

        // The whole list becomes a single string through rolesConverter; a null list leaves
        // parameter 27 as NULL.
        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(27, rolesConverter.convertToDatabaseValue(tags));
        }
    }

    /**
     * Overload for the raw Android SQLiteStatement with the same parameter order as the
     * DatabaseStatement version; any change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrUser entity) {
        // Same reason as the other overload: skipped nulls must not inherit earlier bindings.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        stmt.bindLong(5, entity.getSex());

        Long lastLogin = entity.getLastLogin();
        if (lastLogin != null) {
            stmt.bindLong(6, lastLogin);
        }
        stmt.bindLong(7, entity.isVip() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
        stmt.bindLong(9, entity.getExpireTime());
        stmt.bindLong(10, entity.getLevel());

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        stmt.bindLong(12, entity.isOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getScore());

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(14, email);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(15, signature);
        }

        String pwdHash = entity.getPwdHash();
        if (pwdHash != null) {
            stmt.bindString(16, pwdHash);
        }

        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(17, iconPath);
        }
        stmt.bindLong(18, entity.getAge());

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(19, bio);
        }
        stmt.bindLong(20, entity.getRank());
        stmt.bindLong(21, entity.getCoins());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(22, deviceId);
        }
        stmt.bindLong(23, entity.getJoinedDays());
        stmt.bindLong(24, entity.getWeight());

        String badge = entity.getBadge();
        if (badge != null) {
            stmt.bindString(25, badge);
        }
        stmt.bindLong(26, entity.getCredits());

        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(27, rolesConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    protected final void attachEntity(CurrUser entity) {
        super.attachEntity(entity);
        // Hands the session kept by the constructor to the entity after the superclass step.
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset+5, the "_id" column; with offset 0 that is column 5, and with offset 10 it
        // is column 15. isNull is checked because getLong on NULL yields 0, not null.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    public CurrUser readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 26. Nullable TEXT columns and the key are guarded
        // with isNull. NOT NULL primitive columns are read directly. Column 26 goes through
        // rolesConverter only when it is not NULL.
        CurrUser entity = new CurrUser(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // avatar
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatarbig
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createtime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
                cursor.getInt(offset + 4), // fdvalidtype
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // id
                cursor.getShort(offset + 6) != 0, // invFlag
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // invitecode
                cursor.getLong(offset + 8), // ipid
                cursor.getInt(offset + 9), // level
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // loginname
                cursor.getShort(offset + 11) != 0, // mg
                cursor.getInt(offset + 12), // msgremindflag
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nick
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // reghref
                cursor.getInt(offset + 17), // registertype
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
                cursor.getInt(offset + 19), // searchflag
                cursor.getInt(offset + 20), // sex
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sign
                cursor.getInt(offset + 22), // status
                cursor.getInt(offset + 23), // thirdstatus
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updatetime
                cursor.getInt(offset + 25), // xx
                cursor.isNull(offset + 26) ? null : rolesConverter.convertToEntityProperty(cursor.getString(offset + 26)) // roles
        );
        // Returns a new instance; the overload below refills an existing one instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrUser entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        // Offset 5 holds the key column and is stored through setLastLogin, the property that
        // getKey and hasKey read, so a refreshed entity keeps its key.
        entity.setLastLogin(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setVip(cursor.getShort(offset + 6) != 0);
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpireTime(cursor.getLong(offset + 8));
        entity.setLevel(cursor.getInt(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOnline(cursor.getShort(offset + 11) != 0);
        entity.setScore(cursor.getInt(offset + 12));
        entity.setEmail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignature(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPwdHash(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIconPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAge(cursor.getInt(offset + 17));
        entity.setBio(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRank(cursor.getInt(offset + 19));
        entity.setCoins(cursor.getInt(offset + 20));
        entity.setDeviceId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setJoinedDays(cursor.getInt(offset + 22));
        entity.setWeight(cursor.getInt(offset + 23));
        entity.setBadge(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCredits(cursor.getInt(offset + 25));
        // Mirrors the constructor path: NULL stays null, and any other text is turned back into a
        // list.
        entity.setTags(cursor.isNull(offset + 26) ? null : rolesConverter.convertToEntityProperty(cursor.getString(offset + 26)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrUser entity, long rowId) {
        // Example: an entity inserted with a null key gets SQLite rowid 42, so getLastLogin() now
        // returns 42 and 42 is returned as the key.
        entity.setLastLogin(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrUser entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        if (entity != null) {
            return entity.getLastLogin();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(CurrUser entity) {
        // True once the key property is set; greenDAO's save uses this to choose update over
        // insert.
        return entity.getLastLogin() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh to write into existing entity instances.
        return true;
    }

    /**
     * Properties of entity CurrUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching createTable and the readEntity
         * offsets. The fourth argument marks the primary key and is true only for Id.
         */
        public final static org.greenrobot.greendao.Property Avatar = new org.greenrobot.greendao.Property(0, String.class, "avatar", false, "AVATAR");
        public final static org.greenrobot.greendao.Property Avatarbig = new org.greenrobot.greendao.Property(1, String.class, "avatarbig", false, "AVATARBIG");
        public final static org.greenrobot.greendao.Property Createtime = new org.greenrobot.greendao.Property(2, String.class, "createtime", false, "CREATETIME");
        public final static org.greenrobot.greendao.Property Domain = new org.greenrobot.greendao.Property(3, String.class, "domain", false, "DOMAIN");
        public final static org.greenrobot.greendao.Property Fdvalidtype = new org.greenrobot.greendao.Property(4, int.class, "fdvalidtype", false, "FDVALIDTYPE");
        /**
         * The only key property; its column name "_id" is the one createTable declares as INTEGER
         * PRIMARY KEY.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(5, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property InvFlag = new org.greenrobot.greendao.Property(6, boolean.class, "invFlag", false, "INV_FLAG");
        public final static org.greenrobot.greendao.Property Invitecode = new org.greenrobot.greendao.Property(7, String.class, "invitecode", false, "INVITECODE");
        public final static org.greenrobot.greendao.Property Ipid = new org.greenrobot.greendao.Property(8, long.class, "ipid", false, "IPID");
        public final static org.greenrobot.greendao.Property Level = new org.greenrobot.greendao.Property(9, int.class, "level", false, "LEVEL");
        public final static org.greenrobot.greendao.Property Loginname = new org.greenrobot.greendao.Property(10, String.class, "loginname", false, "LOGINNAME");
        public final static org.greenrobot.greendao.Property Mg = new org.greenrobot.greendao.Property(11, boolean.class, "mg", false, "MG");
        public final static org.greenrobot.greendao.Property Msgremindflag = new org.greenrobot.greendao.Property(12, int.class, "msgremindflag", false, "MSGREMINDFLAG");
        public final static org.greenrobot.greendao.Property Nick = new org.greenrobot.greendao.Property(13, String.class, "nick", false, "NICK");
        public final static org.greenrobot.greendao.Property Phone = new org.greenrobot.greendao.Property(14, String.class, "phone", false, "PHONE");
        public final static org.greenrobot.greendao.Property Email = new org.greenrobot.greendao.Property(15, String.class, "email", false, "EMAIL");
        public final static org.greenrobot.greendao.Property Reghref = new org.greenrobot.greendao.Property(16, String.class, "reghref", false, "REGHREF");
        public final static org.greenrobot.greendao.Property Registertype = new org.greenrobot.greendao.Property(17, int.class, "registertype", false, "REGISTERTYPE");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(18, String.class, "remark", false, "REMARK");
        public final static org.greenrobot.greendao.Property Searchflag = new org.greenrobot.greendao.Property(19, int.class, "searchflag", false, "SEARCHFLAG");
        public final static org.greenrobot.greendao.Property Sex = new org.greenrobot.greendao.Property(20, int.class, "sex", false, "SEX");
        public final static org.greenrobot.greendao.Property Sign = new org.greenrobot.greendao.Property(21, String.class, "sign", false, "SIGN");
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(22, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property Thirdstatus = new org.greenrobot.greendao.Property(23, int.class, "thirdstatus", false, "THIRDSTATUS");
        public final static org.greenrobot.greendao.Property Updatetime = new org.greenrobot.greendao.Property(24, String.class, "updatetime", false, "UPDATETIME");
        public final static org.greenrobot.greendao.Property Xx = new org.greenrobot.greendao.Property(25, int.class, "xx", false, "XX");
        /**
         * Declared as String because the column holds the converter's text, not the list itself.
         */
        public final static org.greenrobot.greendao.Property Roles = new org.greenrobot.greendao.Property(26, String.class, "roles", false, "ROLES");
    }

}
