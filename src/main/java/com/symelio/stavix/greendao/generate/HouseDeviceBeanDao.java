/*
 * Maps HouseDeviceBean objects to rows of the HOUSE_DEVICE_BEAN SQLite table and back, on top of
 * greenDAO's AbstractDao. Each field's position in Properties fixes three things: its column in
 * createTable, its bind index (position plus one) in both bindValues overloads, and its cursor
 * column (offset plus position) in both readEntity methods. The two converter fields are shared by
 * the write and read paths, so the YCMD message round-trips through a BLOB column and the key info
 * list through a TEXT column. After an insert, updateKeyAfterInsert copies the new SQLite row id
 * onto the bean, and getKey and hasKey then report it.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.SwitchKeyConverter;
import com.symelio.stavix.greendao.YcmdConverter;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import jalnodor.MultSwitchKeyInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_DEVICE_BEAN".
*/
public class HouseDeviceBeanDao extends AbstractDao<HouseDeviceBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HOUSE_DEVICE_BEAN";

    /**
     * Properties of entity HouseDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, used as the cursor offset in readEntity and,
         * plus one, as the bind index. Only Id is flagged as the primary key, and it maps to the
         * _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        /**
         * Primitive fields such as this int get NOT NULL columns. They are always bound and read
         * without an isNull check, so an unset value is stored as 0 rather than NULL.
         */
        public final static Property Online = new Property(4, int.class, "online", false, "ONLINE");
        public final static Property AreaName = new Property(5, String.class, "areaName", false, "AREA_NAME");
        public final static Property HouseName = new Property(6, String.class, "houseName", false, "HOUSE_NAME");
        public final static Property HouseGuid = new Property(7, String.class, "houseGuid", false, "HOUSE_GUID");
        public final static Property ProductCode = new Property(8, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property ProdtCode = new Property(9, String.class, "prodtCode", false, "PRODT_CODE");
        public final static Property SeqNum = new Property(10, long.class, "seqNum", false, "SEQ_NUM");
        public final static Property Pic1Fileid = new Property(11, String.class, "pic1Fileid", false, "PIC1_FILEID");
        public final static Property AreaGuid = new Property(12, String.class, "areaGuid", false, "AREA_GUID");
        public final static Property DeviceOwnerType = new Property(13, int.class, "deviceOwnerType", false, "DEVICE_OWNER_TYPE");
        /**
         * Declared as byte[] because the column holds the converter's output, while the bean
         * itself holds a HouseDeviceListV2Proto.YCMD.
         */
        public final static Property Ycmd = new Property(14, byte[].class, "ycmd", false, "YCMD");
        /**
         * Stored as TEXT that keyInfoListConverter produces from the bean's List of
         * MultSwitchKeyInfo.
         */
        public final static Property KeyInfoList = new Property(15, String.class, "keyInfoList", false, "KEY_INFO_LIST");
    }

    /**
     * One converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods. A value only round-trips if writing and reading go through this same converter
     * pair.
     */
    private final YcmdConverter ycmdConverter = new YcmdConverter();
    private final SwitchKeyConverter keyInfoListConverter = new SwitchKeyConverter();

    /**
     * Builds the DAO without a DaoSession, handing config straight to AbstractDao.
     */
    public HouseDeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the DaoSession that owns this DAO.
     */
    public HouseDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties positions, because readEntity reads by
        // offset plus position. With AUTOINCREMENT on _id, SQLite never reuses the id of a deleted
        // row. Only the three primitive columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"ONLINE\" INTEGER NOT NULL ," + // 4: online
                "\"AREA_NAME\" TEXT," + // 5: areaName
                "\"HOUSE_NAME\" TEXT," + // 6: houseName
                "\"HOUSE_GUID\" TEXT," + // 7: houseGuid
                "\"PRODUCT_CODE\" TEXT," + // 8: productCode
                "\"PRODT_CODE\" TEXT," + // 9: prodtCode
                "\"SEQ_NUM\" INTEGER NOT NULL ," + // 10: seqNum
                "\"PIC1_FILEID\" TEXT," + // 11: pic1Fileid
                "\"AREA_GUID\" TEXT," + // 12: areaGuid
                "\"DEVICE_OWNER_TYPE\" INTEGER NOT NULL ," + // 13: deviceOwnerType
                "\"YCMD\" BLOB," + // 14: ycmd
                "\"KEY_INFO_LIST\" TEXT);"); // 15: keyInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is missing makes execSQL fail; when it is
        // true, the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HouseDeviceBean entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, rather than keeping a value left over from the previous entity
        // on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays NULL and SQLite assigns the next row id on insert;
            // updateKeyAfterInsert then copies that id back.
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
        // online is an int, so it is bound unconditionally; index 5 is its position 4 plus one.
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
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(9, productCode);
        }
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCode);
        }
        // seqNum is a primitive long, always bound at index 11 to match its NOT NULL column.
        stmt.bindLong(11, entity.getSeqNum());
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(12, pic1Fileid);
        }
 
        String areaGuid = entity.getAreaGuid();
        if (areaGuid != null) {
            stmt.bindString(13, areaGuid);
        }
        stmt.bindLong(14, entity.getDeviceOwnerType());
 
        HouseDeviceListV2Proto.YCMD ycmd = entity.getYcmd();
        if (ycmd != null) {
            // The converter turns the YCMD object into bytes before binding, and a null ycmd skips
            // the converter and leaves the BLOB NULL. Example: Ycmd has position 14, so it binds
            // at 15 and is read back at offset + 14.
            stmt.bindBlob(15, ycmdConverter.convertToDatabaseValue(ycmd));
        }
 
        List<MultSwitchKeyInfo> keyInfoList = entity.getKeyInfoList();
        if (keyInfoList != null) {
            // The list is flattened into one string by the converter. A null list stores NULL;
            // what an empty list becomes is up to the converter.
            stmt.bindString(16, keyInfoListConverter.convertToDatabaseValue(keyInfoList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HouseDeviceBean entity) {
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
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(9, productCode);
        }
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCode);
        }
        stmt.bindLong(11, entity.getSeqNum());
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(12, pic1Fileid);
        }
 
        String areaGuid = entity.getAreaGuid();
        if (areaGuid != null) {
            stmt.bindString(13, areaGuid);
        }
        stmt.bindLong(14, entity.getDeviceOwnerType());
 
        HouseDeviceListV2Proto.YCMD ycmd = entity.getYcmd();
        if (ycmd != null) {
            stmt.bindBlob(15, ycmdConverter.convertToDatabaseValue(ycmd));
        }
 
        List<MultSwitchKeyInfo> keyInfoList = entity.getKeyInfoList();
        if (keyInfoList != null) {
            stmt.bindString(16, keyInfoListConverter.convertToDatabaseValue(keyInfoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. offset is nonzero when this entity's columns follow other
        // columns in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HouseDeviceBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column positions. Nullable columns map SQL NULL to
        // Java null, while the NOT NULL primitive columns are read directly. A NULL in column 14
        // or 15 bypasses the converters entirely.
        HouseDeviceBean entity = new HouseDeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.getInt(offset + 4), // online
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // houseName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // houseGuid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // prodtCode
            cursor.getLong(offset + 10), // seqNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic1Fileid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // areaGuid
            cursor.getInt(offset + 13), // deviceOwnerType
            cursor.isNull(offset + 14) ? null : ycmdConverter.convertToEntityProperty(cursor.getBlob(offset + 14)), // ycmd
            cursor.isNull(offset + 15) ? null : keyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // keyInfoList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HouseDeviceBean entity, int offset) {
        // Refills an existing bean in place using the same column mapping as the constructor-based
        // readEntity, so any change to one must also be made to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOnline(cursor.getInt(offset + 4));
        entity.setAreaName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHouseGuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProdtCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSeqNum(cursor.getLong(offset + 10));
        entity.setPic1Fileid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAreaGuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceOwnerType(cursor.getInt(offset + 13));
        entity.setYcmd(cursor.isNull(offset + 14) ? null : ycmdConverter.convertToEntityProperty(cursor.getBlob(offset + 14)));
        entity.setKeyInfoList(cursor.isNull(offset + 15) ? null : keyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HouseDeviceBean entity, long rowId) {
        // Writes the SQLite row id back onto the bean, so getKey and hasKey now see the stored
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HouseDeviceBean entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HouseDeviceBean entity) {
        // Reports false while id is null, as on a bean that no insert has given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table through bindValues.
        return true;
    }
    
}
