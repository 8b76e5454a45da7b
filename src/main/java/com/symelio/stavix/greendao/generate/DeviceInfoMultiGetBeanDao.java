/*
 * Maps DeviceInfoMultiGetBean objects to rows of a seven-column SQLite table keyed by the text
 * device id. createTable and dropTable manage the table. The two bindValues overloads write an
 * entity into statement slots 1 to 7, and the readEntity pair and readKey read the same columns
 * back from a cursor starting at a given offset. The key methods expose deviceId as the primary
 * key. Property ordinals, the CREATE statement, the bind slots and the cursor offsets all follow
 * one column order, so a column added or moved must change in all four places together.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.DeviceInfoMultiGetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceInfoMultiGetBeanDao extends AbstractDao<DeviceInfoMultiGetBean, String> {

    public static final String TABLENAME = "DEVICE_INFO_MULTI_GET_BEAN";

    /**
     * Properties of entity DeviceInfoMultiGetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal. The key is ordinal 1 (DEVICE_ID),
         * not 0, which is why readKey reads offset + 1.
         */
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property SeqNum = new Property(3, int.class, "seqNum", false, "SEQ_NUM");
        public final static Property Online = new Property(4, int.class, "online", false, "ONLINE");
        public final static Property ProdtCode = new Property(5, String.class, "prodtCode", false, "PRODT_CODE");
        public final static Property ProductCode = new Property(6, String.class, "productCode", false, "PRODUCT_CODE");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor below.
     */
    public DeviceInfoMultiGetBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoMultiGetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DEVICE_ID is TEXT PRIMARY KEY NOT NULL, so a row can only be stored when deviceId is
        // set. The int fields are also NOT NULL, while the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO_MULTI_GET_BEAN\" (" +
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: deviceId
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"SEQ_NUM\" INTEGER NOT NULL ," + // 3: seqNum
                "\"ONLINE\" INTEGER NOT NULL ," + // 4: online
                "\"PRODT_CODE\" TEXT," + // 5: prodtCode
                "\"PRODUCT_CODE\" TEXT);"); // 6: productCode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO_MULTI_GET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfoMultiGetBean entity) {
        // Statements are reused, so this reset matters. Null fields are skipped below, and without
        // it such a slot would keep the previous entity's value instead of becoming NULL. For
        // example, after binding deviceName "Lamp", a following entity with deviceName null leaves
        // slot 3 NULL only because of this call.
        stmt.clearBindings();
        // Int fields are widened through bindLong. Slots are 1-based, so slot 1 is column ordinal
        // 0.
        stmt.bindLong(1, entity.getUid());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
        stmt.bindLong(4, entity.getSeqNum());
        stmt.bindLong(5, entity.getOnline());

        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(6, prodtCode);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
    }

    /**
     * Same bindings as the overload above, for the raw Android statement type; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfoMultiGetBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
        stmt.bindLong(4, entity.getSeqNum());
        stmt.bindLong(5, entity.getOnline());

        String prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(6, prodtCode);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(7, productCode);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. This lets the same reader work
        // when these columns follow another table's columns in a joined query.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DeviceInfoMultiGetBean readEntity(Cursor cursor, int offset) {
        // Text columns become null when the cursor holds NULL; the int columns are read directly
        // with getInt.
        DeviceInfoMultiGetBean entity = new DeviceInfoMultiGetBean(
                cursor.getInt(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
                cursor.getInt(offset + 3), // seqNum
                cursor.getInt(offset + 4), // online
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prodtCode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // productCode
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DeviceInfoMultiGetBean entity, int offset) {
        // Refills an existing object in place from the same columns, instead of constructing a new
        // one.
        entity.setUid(cursor.getInt(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeqNum(cursor.getInt(offset + 3));
        entity.setOnline(cursor.getInt(offset + 4));
        entity.setProdtCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(DeviceInfoMultiGetBean entity, long rowId) {
        // The key is the entity's own deviceId, so the SQLite rowId from the insert is ignored.
        return entity.getDeviceId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DeviceInfoMultiGetBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfoMultiGetBean entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh loaded entities through their
        // key.
        return true;
    }

}
