/*
 * Persists SubDeviceInfoBean objects in SUB_DEVICE_INFO_BEAN, keyed by an auto-incremented integer
 * _id column. bindValues writes the id, six text fields and the online int into statement
 * parameters 1 to 8. readKey and the two readEntity methods read the same eight columns from a
 * cursor starting at an offset. updateKeyAfterInsert stores the rowid that SQLite assigns on
 * insert back into the entity. The Properties ordinals, createTable's column list, the bind
 * indexes and the cursor offsets form one layout and must change together.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.SubDeviceInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_DEVICE_INFO_BEAN".
*/
public class SubDeviceInfoBeanDao extends AbstractDao<SubDeviceInfoBean, Long> {

    public static final String TABLENAME = "SUB_DEVICE_INFO_BEAN";

    /**
     * Properties of entity SubDeviceInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id. Long.class lets the id stay null until an insert assigns
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubDeviceId = new Property(1, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property ProductType = new Property(3, String.class, "productType", false, "PRODUCT_TYPE");
        /**
         * The only primitive field; it sits at ordinal 4 between nullable strings, so it binds at
         * 5 and reads from offset + 4.
         */
        public final static Property Online = new Property(4, int.class, "online", false, "ONLINE");
        public final static Property AreaName = new Property(5, String.class, "areaName", false, "AREA_NAME");
        public final static Property HouseName = new Property(6, String.class, "houseName", false, "HOUSE_NAME");
        /**
         * HouseGuid at ordinal 7 is the last column, bound at 8.
         */
        public final static Property HouseGuid = new Property(7, String.class, "houseGuid", false, "HOUSE_GUID");
    }

    /**
     * Builds the DAO without a DaoSession; the other constructor also attaches one.
     */
    public SubDeviceInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubDeviceInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table is a no-op instead of an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT aliases SQLite's rowid and never reuses a
        // deleted row's id. ONLINE is NOT NULL to match the primitive int, and the text columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_DEVICE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUB_DEVICE_ID\" TEXT," + // 1: subDeviceId
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"PRODUCT_TYPE\" TEXT," + // 3: productType
                "\"ONLINE\" INTEGER NOT NULL ," + // 4: online
                "\"AREA_NAME\" TEXT," + // 5: areaName
                "\"HOUSE_NAME\" TEXT," + // 6: houseName
                "\"HOUSE_GUID\" TEXT);"); // 7: houseGuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_DEVICE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubDeviceInfoBean entity) {
        // Clearing first keeps a skipped null field from inheriting the previous entity's value on
        // this reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the next rowid; a set id targets that
        // exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(2, subDeviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(4, productType);
        }
        // Bound with no null check because getOnline returns a primitive int, so the NOT NULL
        // column always receives a value.
        stmt.bindLong(5, entity.getOnline());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(7, houseName);
        }
 
        String houseGuid = entity.getHouseGuid();
        if (houseGuid != null) {
            stmt.bindString(8, houseGuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubDeviceInfoBean entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must keep the
        // same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(2, subDeviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(4, productType);
        }
        stmt.bindLong(5, entity.getOnline());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(6, areaName);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(7, houseName);
        }
 
        String houseGuid = entity.getHouseGuid();
        if (houseGuid != null) {
            stmt.bindString(8, houseGuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the first of this entity's columns in the cursor, giving null only if
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubDeviceInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns starting at offset; with offset 2,
        // online comes from column 6 and houseGuid from column 9. NULL text columns become null
        // fields.
        SubDeviceInfoBean entity = new SubDeviceInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subDeviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productType
            cursor.getInt(offset + 4), // online
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // houseName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // houseGuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubDeviceInfoBean entity, int offset) {
        // Overwrites all eight fields of an existing entity in place, with the same mapping as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with getInt and no null check, relying on the NOT NULL column.
        entity.setOnline(cursor.getInt(offset + 4));
        entity.setAreaName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHouseGuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubDeviceInfoBean entity, long rowId) {
        // Writes the generated rowId into the entity so that later updates and deletes reach the
        // same row. If the highest _id ever used is 41, the next insert gives 42 and the entity's
        // id becomes 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubDeviceInfoBean entity) {
        // Returns null for a null entity or for one not yet inserted; hasKey below needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubDeviceInfoBean entity) {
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
