/*
 * Stores DeviceUpdateLogBean objects in a four-column SQLite table keyed by the text column
 * DEVIE_ID. The bindValues overloads fill statement slots 1 to 4, and the readEntity pair and
 * readKey read the same columns back from a cursor offset, in Property ordinal order. The key
 * methods treat devieId as the primary key. The boolean shown is stored as the integer 1 or 0.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.DeviceUpdateLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceUpdateLogBeanDao extends AbstractDao<DeviceUpdateLogBean, String> {

    public static final String TABLENAME = "DEVICE_UPDATE_LOG_BEAN";

    /**
     * Properties of entity DeviceUpdateLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key here is ordinal 0, so readKey reads offset + 0 rather than offset + 1.
         */
        public final static Property DevieId = new Property(0, String.class, "devieId", true, "DEVIE_ID");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Shown = new Property(2, boolean.class, "shown", false, "SHOWN");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
    }


    public DeviceUpdateLogBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceUpdateLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // START_TIME is an INTEGER holding the long startTime. Every column is NOT NULL, including
        // the boolean stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_UPDATE_LOG_BEAN\" (" +
                "\"DEVIE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: devieId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SHOWN\" INTEGER NOT NULL ," + // 2: shown
                "\"START_TIME\" INTEGER NOT NULL );"); // 3: startTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_UPDATE_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceUpdateLogBean entity) {
        // The reset matters because a null devieId is left unbound. That slot then stays NULL,
        // which the NOT NULL key column rejects on insert instead of reusing an earlier entity's
        // id.
        stmt.clearBindings();

        String devieId = entity.getDevieId();
        if (devieId != null) {
            stmt.bindString(1, devieId);
        }
        stmt.bindLong(2, entity.getUserId());
        // shown true binds 1L and false binds 0L to slot 3, matching the INTEGER column.
        stmt.bindLong(3, entity.getShown() ? 1L : 0L);
        stmt.bindLong(4, entity.getStartTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceUpdateLogBean entity) {
        stmt.clearBindings();

        String devieId = entity.getDevieId();
        if (devieId != null) {
            stmt.bindString(1, devieId);
        }
        stmt.bindLong(2, entity.getUserId());
        // Same 1/0 encoding as the DatabaseStatement overload; the two overloads must stay
        // identical.
        stmt.bindLong(3, entity.getShown() ? 1L : 0L);
        stmt.bindLong(4, entity.getStartTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DeviceUpdateLogBean readEntity(Cursor cursor, int offset) {
        // shown is read back as true for any nonzero value, so a stored 1 gives true and 0 gives
        // false.
        DeviceUpdateLogBean entity = new DeviceUpdateLogBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // devieId
                cursor.getInt(offset + 1), // userId
                cursor.getShort(offset + 2) != 0, // shown
                cursor.getLong(offset + 3) // startTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DeviceUpdateLogBean entity, int offset) {
        // Refills an existing object in place, applying the same column decoding as the
        // constructor path above.
        entity.setDevieId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setShown(cursor.getShort(offset + 2) != 0);
        entity.setStartTime(cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(DeviceUpdateLogBean entity, long rowId) {
        // The text key comes from the entity itself; rowId is not used.
        return entity.getDevieId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DeviceUpdateLogBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getDevieId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceUpdateLogBean entity) {
        // Needs a non-null entity, unlike getKey, which returns null for null.
        return entity.getDevieId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh loaded entities by their
        // devieId key.
        return true;
    }

}
