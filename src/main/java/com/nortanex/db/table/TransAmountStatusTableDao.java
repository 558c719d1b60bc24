/*
 * Maps TransAmountStatus to TRANS_AMOUNT_STATUS_TABLE for greenDAO's AbstractDao, with one row per
 * serial number. The string serial number is the primary key and is never generated by the
 * database, so callers set it before inserting. Every bind, read and Properties index follows the
 * same two-column order, serialNumber then status, and a change to one must be matched in the
 * others.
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
 * DAO for table "TRANS_AMOUNT_STATUS_TABLE".
 */
public class TransAmountStatusTableDao extends AbstractDao<TransAmountStatus, String> {

    /**
     * createTable and dropTable repeat this name as literals, so it must be changed in all three
     * places.
     */
    public static final String TABLENAME = "TRANS_AMOUNT_STATUS_TABLE";

    /**
     * Properties of entity TransAmountStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SerialNumber = new Property(0, String.class, "serialNumber", true, "SERIAL_NUMBER");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
    }


    public TransAmountStatusTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are NOT NULL; passing ifNotExists as true adds IF NOT EXISTS so that an
        // existing table is left alone.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANS_AMOUNT_STATUS_TABLE\" (" + //
                "\"SERIAL_NUMBER\" TEXT PRIMARY KEY NOT NULL ," + // 0: serialNumber
                "\"STATUS\" INTEGER NOT NULL);"); // 1: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANS_AMOUNT_STATUS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TransAmountStatus entity) {
        // Clears bindings from the statement's last use, so an unset serialNumber is bound as NULL
        // instead of the previous value, and the NOT NULL key refuses it.
        stmt.clearBindings();

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(1, serialNumber);
        }
        // The status is always bound, because a primitive int cannot be null; it is 0 if never
        // set.
        stmt.bindLong(2, entity.getStatus());
    }

    /**
     * Mirrors the DatabaseStatement overload above for a raw SQLiteStatement; the positions must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TransAmountStatus entity) {
        stmt.clearBindings();

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(1, serialNumber);
        }
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TransAmountStatus readEntity(Cursor cursor, int offset) {
        // Reads serialNumber at column offset and status at offset+1; with offset 0 these are
        // columns 0 and 1.
        TransAmountStatus entity = new TransAmountStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // serialNumber
            cursor.getInt(offset + 1) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TransAmountStatus entity, int offset) {
        entity.setSerialNumber(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(TransAmountStatus entity, long rowId) {
        // rowId is unused; the key stays the serial number the caller set.
        return entity.getSerialNumber();
    }

    @Override
    public String getKey(TransAmountStatus entity) {
        if (entity != null) {
            return entity.getSerialNumber();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TransAmountStatus entity) {
        // Dereferences entity directly, so a null argument throws NullPointerException, unlike
        // getKey.
        return entity.getSerialNumber() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
