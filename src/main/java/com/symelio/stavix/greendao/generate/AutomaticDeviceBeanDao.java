/*
 * Maps AutomaticDeviceBean objects to rows of the AUTOMATIC_DEVICE_BEAN SQLite table and back, as
 * a greenDAO AbstractDao keyed by a nullable Long id. createTable and dropTable issue the table's
 * DDL, the two bindValues overloads fill insert and update statements, and the readKey and
 * readEntity methods rebuild values from a Cursor row. Every one of these works by position: the
 * Property ordinal N is cursor column offset + N and statement bind index N + 1. A column added,
 * removed or reordered must therefore change createTable, Properties, both bindValues and both
 * readEntity forms together. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTOMATIC_DEVICE_BEAN".
*/
public class AutomaticDeviceBeanDao extends AbstractDao<AutomaticDeviceBean, Long> {

    /**
     * createTable and dropTable spell the table name as a literal rather than using this constant,
     * so a rename has to touch all three.
     */
    public static final String TABLENAME = "AUTOMATIC_DEVICE_BEAN";

    /**
     * Properties of entity AutomaticDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property ordinal is the column's cursor position relative to offset and one less
         * than its bind index, so Id (ordinal 0) binds at 1 and is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Pic1Fileid = new Property(4, String.class, "pic1Fileid", false, "PIC1_FILEID");
        public final static Property ProdtCode = new Property(5, String.class, "prodtCode", false, "PRODT_CODE");
        public final static Property ProductCode = new Property(6, String.class, "productCode", false, "PRODUCT_CODE");
        /**
         * Invalid and FuncIndex are primitives, so their columns are NOT NULL and bindValues
         * always binds them instead of skipping them on null.
         */
        public final static Property Invalid = new Property(7, boolean.class, "invalid", false, "INVALID");
        public final static Property FuncIndex = new Property(8, int.class, "funcIndex", false, "FUNC_INDEX");
        public final static Property FuncName = new Property(9, String.class, "funcName", false, "FUNC_NAME");
    }


    public AutomaticDeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form also passes the DaoSession to the base class, which the plain form does
     * not.
     */
    public AutomaticDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists; with false,
        // the CREATE statement fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTOMATIC_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"PIC1_FILEID\" TEXT," + // 4: pic1Fileid
                "\"PRODT_CODE\" TEXT," + // 5: prodtCode
                "\"PRODUCT_CODE\" TEXT," + // 6: productCode
                "\"INVALID\" INTEGER NOT NULL ," + // 7: invalid
                "\"FUNC_INDEX\" INTEGER NOT NULL ," + // 8: funcIndex
                "\"FUNC_NAME\" TEXT);"); // 9: funcName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTOMATIC_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutomaticDeviceBean entity) {
        // Statements are reused between entities, so clearing first makes every skipped null field
        // bind as SQL NULL; without it a field would keep the previous entity's value at that
        // index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, i.e. NULL, which lets the AUTOINCREMENT primary key
        // assign a fresh id on insert.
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
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(5, pic1Fileid);
        }
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(6, prodtCode);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
        // The boolean is stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getInvalid() ? 1L: 0L);
        stmt.bindLong(9, entity.getFuncIndex());
 
        String funcName = entity.getFuncName();
        if (funcName != null) {
            stmt.bindString(10, funcName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both must
     * stay identical in indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutomaticDeviceBean entity) {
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
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(5, pic1Fileid);
        }
 
        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(6, prodtCode);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
        stmt.bindLong(8, entity.getInvalid() ? 1L: 0L);
        stmt.bindLong(9, entity.getFuncIndex());
 
        String funcName = entity.getFuncName();
        if (funcName != null) {
            stmt.bindString(10, funcName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and maps SQL NULL to a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AutomaticDeviceBean readEntity(Cursor cursor, int offset) {
        // Column reads are shifted by offset so the entity can start partway into a wider row:
        // with offset 5, id comes from cursor column 5 and funcName from 14. invalid and funcIndex
        // are read without a null check because their columns are NOT NULL.
        AutomaticDeviceBean entity = new AutomaticDeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic1Fileid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prodtCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productCode
            cursor.getShort(offset + 7) != 0, // invalid
            cursor.getInt(offset + 8), // funcIndex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // funcName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AutomaticDeviceBean entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic1Fileid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProdtCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvalid(cursor.getShort(offset + 7) != 0);
        entity.setFuncIndex(cursor.getInt(offset + 8));
        entity.setFuncName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AutomaticDeviceBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value, so this stores the
        // generated key in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AutomaticDeviceBean entity) {
        // getKey returns null for a null entity, while hasKey calls getId without that check and
        // throws NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AutomaticDeviceBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true means the base class may update rows for these entities and refill
        // entities from the table.
        return true;
    }
    
}
