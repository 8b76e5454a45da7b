/*
 * Maps UserDeviceInfoBean objects to rows of the USER_DEVICE_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes. Ten places
 * must agree on one column order: the Properties indexes, the columns in createTable, the bind
 * positions (index plus one) and the cursor offsets, so a change to one must be made in all of
 * them. The key is the Long id kept in the autoincrement _id column. A null id lets SQLite pick
 * the row id, which updateKeyAfterInsert then writes back into the entity.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.msg.UserDeviceInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DEVICE_INFO_BEAN".
*/
public class UserDeviceInfoBeanDao extends AbstractDao<UserDeviceInfoBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_DEVICE_INFO_BEAN";

    /**
     * Properties of entity UserDeviceInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks index 0 as the primary key. Its column is named _id rather than the
         * upper-case form the other columns use, and each index here is also its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property ProdtType = new Property(4, String.class, "prodtType", false, "PRODT_TYPE");
        public final static Property Pic1Fileid = new Property(5, String.class, "pic1Fileid", false, "PIC1_FILEID");
        public final static Property HouseGuid = new Property(6, String.class, "houseGuid", false, "HOUSE_GUID");
        /**
         * online and deviceOwnerType are primitive ints, so their columns are NOT NULL and they
         * are bound and read without null checks.
         */
        public final static Property Online = new Property(7, int.class, "online", false, "ONLINE");
        public final static Property DeviceOwnerType = new Property(8, int.class, "deviceOwnerType", false, "DEVICE_OWNER_TYPE");
        public final static Property ProdtCode = new Property(9, String.class, "prodtCode", false, "PRODT_CODE");
    }

    public UserDeviceInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserDeviceInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the call does nothing if the table is already there. When it
        // is false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two int columns are NOT NULL; every text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DEVICE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"PRODT_TYPE\" TEXT," + // 4: prodtType
                "\"PIC1_FILEID\" TEXT," + // 5: pic1Fileid
                "\"HOUSE_GUID\" TEXT," + // 6: houseGuid
                "\"ONLINE\" INTEGER NOT NULL ," + // 7: online
                "\"DEVICE_OWNER_TYPE\" INTEGER NOT NULL ," + // 8: deviceOwnerType
                "\"PRODT_CODE\" TEXT);"); // 9: prodtCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DEVICE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDeviceInfoBean entity) {
        // Statements are reused, and a null field skips its bind. Without this clear, that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the autoincrement column assigns the next row id
        // on insert.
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
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
 
        String prodtType = entity.getProdtType();
        if (prodtType != null) {
            stmt.bindString(5, prodtType);
        }
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(6, pic1Fileid);
        }
 
        String houseGuid = entity.getHouseGuid();
        if (houseGuid != null) {
            stmt.bindString(7, houseGuid);
        }
        // Positions 8 and 9 hold the two int fields, which are widened to long and bound
        // unconditionally.
        stmt.bindLong(8, entity.getOnline());
        stmt.bindLong(9, entity.getDeviceOwnerType());
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two must
     * stay identical in order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDeviceInfoBean entity) {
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
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
 
        String prodtType = entity.getProdtType();
        if (prodtType != null) {
            stmt.bindString(5, prodtType);
        }
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(6, pic1Fileid);
        }
 
        String houseGuid = entity.getHouseGuid();
        if (houseGuid != null) {
            stmt.bindString(7, houseGuid);
        }
        stmt.bindLong(8, entity.getOnline());
        stmt.bindLong(9, entity.getDeviceOwnerType());
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCode);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row. A NULL _id gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserDeviceInfoBean readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes null. The two int columns are read without a null check
        // because the schema makes them NOT NULL.
        UserDeviceInfoBean entity = new UserDeviceInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prodtType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic1Fileid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // houseGuid
            cursor.getInt(offset + 7), // online
            cursor.getInt(offset + 8), // deviceOwnerType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // prodtCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDeviceInfoBean entity, int offset) {
        // Fills an existing instance in place, using the same offsets and null rules as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProdtType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic1Fileid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouseGuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOnline(cursor.getInt(offset + 7));
        entity.setDeviceOwnerType(cursor.getInt(offset + 8));
        entity.setProdtCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserDeviceInfoBean entity, long rowId) {
        // rowId is SQLite's row id from the insert, and for an INTEGER PRIMARY KEY it equals _id.
        // Storing it keys the entity for later updates and deletes. For example, inserting with id
        // null when the largest id so far is 7 gives rowId 8, which is set on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserDeviceInfoBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDeviceInfoBean entity) {
        // Unlike getKey, a null entity throws here. An entity not yet inserted, whose id is null,
        // gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao may write keys and column values back into these entities
        // through their setters.
        return true;
    }
    
}
