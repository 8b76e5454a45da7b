/*
 * Maps ACStateBean objects to rows of the ACSTATE_BEAN table for greenDAO. Each Property ordinal
 * is both the cursor offset added when reading (offset + ordinal) and, plus one, the bind position
 * when writing. createTable, both bindValues overloads and both readEntity methods must therefore
 * keep the same column order. Booleans are stored as INTEGER 0/1, and null strings or a null id
 * are left unbound so they are written as NULL. updateKeyAfterInsert copies the row id of a new
 * insert back into the entity.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.widget.remotecontroller.ACStateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ACStateBeanDao extends AbstractDao<ACStateBean, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable; renaming one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "ACSTATE_BEAN";

    public static class Properties {
        /**
         * Primary key column "_id" at ordinal 0, so it is the first column read from the cursor
         * and bind position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Booleans such as this are stored as INTEGER, 1 for true and 0 for false.
         */
        public final static Property Sleep = new Property(1, boolean.class, "sleep", false, "SLEEP");
        public final static Property Temp = new Property(2, int.class, "temp", false, "TEMP");
        public final static Property Cloud = new Property(3, int.class, "cloud", false, "CLOUD");
        public final static Property Timer = new Property(4, int.class, "timer", false, "TIMER");
        public final static Property Mode = new Property(5, int.class, "mode", false, "MODE");
        public final static Property AirDir = new Property(6, int.class, "airDir", false, "AIR_DIR");
        /**
         * The two string columns, at ordinals 7 and 8, are the only nullable ones besides the id.
         */
        public final static Property SubDeviceId = new Property(7, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property DeviceId = new Property(8, String.class, "deviceId", false, "DEVICE_ID");
        /**
         * Last column, ordinal 9, bound at position 10 and read at offset + 9.
         */
        public final static Property Power = new Property(9, boolean.class, "power", false, "POWER");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession to the
     * base class.
     */
    public ACStateBeanDao(DaoConfig config) {
        super(config);
    }

    public ACStateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table is a no-op;
        // with false, SQLite rejects the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets a NULL id get a new row id on insert. The int and boolean columns are
        // NOT NULL because their bean fields are primitives and always have a value, while the
        // TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACSTATE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SLEEP\" INTEGER NOT NULL ," + // 1: sleep
                "\"TEMP\" INTEGER NOT NULL ," + // 2: temp
                "\"CLOUD\" INTEGER NOT NULL ," + // 3: cloud
                "\"TIMER\" INTEGER NOT NULL ," + // 4: timer
                "\"MODE\" INTEGER NOT NULL ," + // 5: mode
                "\"AIR_DIR\" INTEGER NOT NULL ," + // 6: airDir
                "\"SUB_DEVICE_ID\" TEXT," + // 7: subDeviceId
                "\"DEVICE_ID\" TEXT," + // 8: deviceId
                "\"POWER\" INTEGER NOT NULL );"); // 9: power
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACSTATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ACStateBean entity) {
        // The statement is reused across entities, so clearing first stops a previous entity's id
        // or strings from staying bound when this one has nulls; unbound parameters are written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind position is ordinal plus one: sleep (ordinal 1) goes to position 2 as 1 when true,
        // 0 when false.
        stmt.bindLong(2, entity.getSleep() ? 1L : 0L);
        // Temp has ordinal 2 and is bound at position 3; the same shift applies to every column
        // below.
        stmt.bindLong(3, entity.getTemp());
        stmt.bindLong(4, entity.getCloud());
        stmt.bindLong(5, entity.getTimer());
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getAirDir());

        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(8, subDeviceId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(9, deviceId);
        }
        stmt.bindLong(10, entity.getPower() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ACStateBean entity) {
        // Same sequence as the DatabaseStatement overload, but written against the raw
        // SQLiteStatement; a column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSleep() ? 1L : 0L);
        stmt.bindLong(3, entity.getTemp());
        stmt.bindLong(4, entity.getCloud());
        stmt.bindLong(5, entity.getTimer());
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getAirDir());

        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(8, subDeviceId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(9, deviceId);
        }
        stmt.bindLong(10, entity.getPower() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the id is read at
        // offset + 0 and stays null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ACStateBean readEntity(Cursor cursor, int offset) {
        // Arguments follow Property ordinals. For example, with offset 0 temp comes from column 2
        // and power from column 9, so the ACStateBean constructor's parameter order must match
        // this list.
        ACStateBean entity = new ACStateBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // sleep
                cursor.getInt(offset + 2), // temp
                cursor.getInt(offset + 3), // cloud
                cursor.getInt(offset + 4), // timer
                cursor.getInt(offset + 5), // mode
                cursor.getInt(offset + 6), // airDir
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subDeviceId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceId
                cursor.getShort(offset + 9) != 0 // power
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ACStateBean entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSleep(cursor.getShort(offset + 1) != 0);
        entity.setTemp(cursor.getInt(offset + 2));
        entity.setCloud(cursor.getInt(offset + 3));
        entity.setTimer(cursor.getInt(offset + 4));
        entity.setMode(cursor.getInt(offset + 5));
        entity.setAirDir(cursor.getInt(offset + 6));
        entity.setSubDeviceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPower(cursor.getShort(offset + 9) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ACStateBean entity, long rowId) {
        // The row id produced by the insert becomes the entity id, so a bean inserted with a null
        // id has it set afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ACStateBean entity) {
        // Returns null for a null entity rather than failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ACStateBean entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert; unlike
        // getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; ACStateBean exposes setters, which readEntity into an existing object and
        // updateKeyAfterInsert rely on.
        return true;
    }

}
