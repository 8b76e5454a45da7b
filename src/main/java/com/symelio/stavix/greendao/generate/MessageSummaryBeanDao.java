/*
 * Maps MessageSummaryBean objects to the MESSAGE_SUMMARY_BEAN SQLite table for greenDAO's
 * AbstractDao, keyed by id in the _id column. The Properties position of each field drives the
 * whole round trip: createTable lays out columns in that order, bindValues binds at position plus
 * one, and readEntity reads at offset plus position. The primitive unReadCount and isread fields
 * are always written, with isread kept as 0 or 1, while the boxed and String fields may be NULL.
 * updateKeyAfterInsert puts the SQLite-assigned row id onto the bean after an insert.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_SUMMARY_BEAN".
*/
public class MessageSummaryBeanDao extends AbstractDao<MessageSummaryBean, Long> {

    public static final String TABLENAME = "MESSAGE_SUMMARY_BEAN";

    /**
     * Properties of entity MessageSummaryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key property and maps to _id; every position below must match createTable
         * and both bind and read paths.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTitle = new Property(4, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property MsgContent = new Property(5, String.class, "msgContent", false, "MSG_CONTENT");
        /**
         * CreateTime is a boxed Long, so it may be null and its column allows NULL.
         */
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * UnReadCount is a primitive int with a NOT NULL column; a bean that never sets it stores
         * 0.
         */
        public final static Property UnReadCount = new Property(7, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property UnFittableId = new Property(8, String.class, "unFittableId", false, "UN_FITTABLE_ID");
        /**
         * The boolean isread is stored in an INTEGER column as 1 or 0.
         */
        public final static Property Isread = new Property(9, boolean.class, "isread", false, "ISREAD");
        public final static Property Pic1Fileid = new Property(10, String.class, "pic1Fileid", false, "PIC1_FILEID");
        public final static Property ProductCode = new Property(11, String.class, "productCode", false, "PRODUCT_CODE");
    }

    /**
     * Builds the DAO without a DaoSession, handing config straight to AbstractDao.
     */
    public MessageSummaryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageSummaryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE is skipped by SQLite when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from ever reusing an id, even after the highest row is
        // deleted. Only UN_READ_COUNT and ISREAD are NOT NULL, matching the two primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_SUMMARY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"MSG_TYPE\" TEXT," + // 3: msgType
                "\"MSG_TITLE\" TEXT," + // 4: msgTitle
                "\"MSG_CONTENT\" TEXT," + // 5: msgContent
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," + // 7: unReadCount
                "\"UN_FITTABLE_ID\" TEXT," + // 8: unFittableId
                "\"ISREAD\" INTEGER NOT NULL ," + // 9: isread
                "\"PIC1_FILEID\" TEXT," + // 10: pic1Fileid
                "\"PRODUCT_CODE\" TEXT);"); // 11: productCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SUMMARY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageSummaryBean entity) {
        // Resets all twelve parameters to NULL first, so each null field skipped below is stored
        // as NULL and not as the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the next id on insert.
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
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(5, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Example: createTime has position 6, so it binds at index 7 and is read at offset +
            // 6.
            stmt.bindLong(7, createTime);
        }
        // Bound even when 0, since the column is NOT NULL and the field cannot be null.
        stmt.bindLong(8, entity.getUnReadCount());
 
        String unFittableId = entity.getUnFittableId();
        if (unFittableId != null) {
            stmt.bindString(9, unFittableId);
        }
        // true is written as 1 and false as 0; reading treats any nonzero value as true.
        stmt.bindLong(10, entity.getIsread() ? 1L: 0L);
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(11, pic1Fileid);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(12, productCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageSummaryBean entity) {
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
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(5, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
        stmt.bindLong(8, entity.getUnReadCount());
 
        String unFittableId = entity.getUnFittableId();
        if (unFittableId != null) {
            stmt.bindString(9, unFittableId);
        }
        stmt.bindLong(10, entity.getIsread() ? 1L: 0L);
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(11, pic1Fileid);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(12, productCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns start in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageSummaryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column positions. unReadCount and isread skip the isNull check
        // because their columns are NOT NULL.
        MessageSummaryBean entity = new MessageSummaryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgContent
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.getInt(offset + 7), // unReadCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unFittableId
            cursor.getShort(offset + 9) != 0, // isread
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic1Fileid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // productCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageSummaryBean entity, int offset) {
        // Refreshes an existing bean using the same mapping as the constructor-based readEntity;
        // keep both in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUnReadCount(cursor.getInt(offset + 7));
        entity.setUnFittableId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 turns the stored 1 or 0 back into true or false.
        entity.setIsread(cursor.getShort(offset + 9) != 0);
        entity.setPic1Fileid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageSummaryBean entity, long rowId) {
        // Stores the new SQLite row id on the bean and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageSummaryBean entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageSummaryBean entity) {
        // False while id is null, as on a bean that no insert has given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing summary rows through bindValues.
        return true;
    }
    
}
