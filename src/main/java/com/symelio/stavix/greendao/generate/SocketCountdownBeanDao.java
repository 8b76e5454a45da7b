/*
 * Persists SocketCountdownBean objects in SOCKET_COUNTDOWN_BEAN, keyed by an auto-incremented
 * integer _id column. bindValues writes the id, two text identifiers and two int fields into
 * statement parameters 1 to 5. readEntity and readKey read the same columns back from a cursor.
 * updateKeyAfterInsert copies the row id that SQLite assigns on insert back into the entity. The
 * column order in Properties, createTable, the bind indexes and the cursor offsets must stay in
 * step.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.SocketCountdownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOCKET_COUNTDOWN_BEAN".
*/
public class SocketCountdownBeanDao extends AbstractDao<SocketCountdownBean, Long> {

    public static final String TABLENAME = "SOCKET_COUNTDOWN_BEAN";

    /**
     * Properties of entity SocketCountdownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id rather than following the upper-case field naming.
         * Long.class lets the id be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        /**
         * countdownSec and socketSwitch are int.class, stored as INTEGER NOT NULL and always
         * bound.
         */
        public final static Property CountdownSec = new Property(3, int.class, "countdownSec", false, "COUNTDOWN_SEC");
        public final static Property SocketSwitch = new Property(4, int.class, "socketSwitch", false, "SOCKET_SWITCH");
    }

    public SocketCountdownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SocketCountdownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT aliases SQLite's rowid, and AUTOINCREMENT keeps
        // SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SOCKET_COUNTDOWN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"COUNTDOWN_SEC\" INTEGER NOT NULL ," + // 3: countdownSec
                "\"SOCKET_SWITCH\" INTEGER NOT NULL );"); // 4: socketSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOCKET_COUNTDOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SocketCountdownBean entity) {
        // Clearing first keeps a skipped null field from inheriting the previous entity's value on
        // this reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid; a set id targets
        // that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(3, subDeviceId);
        }
        // The two primitive ints are bound unconditionally at 4 and 5.
        stmt.bindLong(4, entity.getCountdownSec());
        stmt.bindLong(5, entity.getSocketSwitch());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SocketCountdownBean entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must keep the
        // same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(3, subDeviceId);
        }
        stmt.bindLong(4, entity.getCountdownSec());
        stmt.bindLong(5, entity.getSocketSwitch());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the first of this entity's columns in the cursor, giving null only if
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SocketCountdownBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset; with offset 0,
        // countdownSec is column 3 and socketSwitch column 4, both read without null checks.
        SocketCountdownBean entity = new SocketCountdownBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.getInt(offset + 3), // countdownSec
            cursor.getInt(offset + 4) // socketSwitch
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SocketCountdownBean entity, int offset) {
        // Overwrites all five fields of an existing entity in place, with the same mapping as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountdownSec(cursor.getInt(offset + 3));
        entity.setSocketSwitch(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SocketCountdownBean entity, long rowId) {
        // Writes the generated rowId into the entity so that later lookups, updates and deletes
        // find the row. Inserting into an empty table gives rowId 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SocketCountdownBean entity) {
        // Returns null for a null entity or for one not yet inserted; hasKey below needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SocketCountdownBean entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to refresh entities already in
        // memory.
        return true;
    }
    
}
