/*
 * Maps MessageBean objects to the MESSAGE_BEAN SQLite table for greenDAO's AbstractDao, using
 * msgId as the row key. Each field's Properties position sets its column in createTable, its bind
 * index (position plus one) in both bindValues overloads, and its cursor column (offset plus
 * position) in both readEntity methods. isRead is kept as 0 or 1 in an INTEGER column. An insert
 * with no msgId lets SQLite choose the id, which updateKeyAfterInsert then writes back to the
 * bean.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.msg.MessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_BEAN".
*/
public class MessageBeanDao extends AbstractDao<MessageBean, Long> {

    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * msgId is the key and maps to _id. The positions below must stay in step with
         * createTable, bindValues and readEntity.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property SubDeviceId = new Property(2, String.class, "subDeviceId", false, "SUB_DEVICE_ID");
        public final static Property HouseId = new Property(3, String.class, "houseId", false, "HOUSE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property MsgContent = new Property(5, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property RichUrl = new Property(6, String.class, "richUrl", false, "RICH_URL");
        /**
         * CreateTime is a boxed Long, so unlike the int and boolean fields it can be null, and its
         * column has no NOT NULL.
         */
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property MEventId = new Property(8, int.class, "mEventId", false, "M_EVENT_ID");
        /**
         * The boolean isRead is stored as INTEGER 1 or 0.
         */
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
    }

    /**
     * Builds the DAO without a DaoSession, handing config straight to AbstractDao.
     */
    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated creation does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Here _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand out the id of
        // a deleted highest row again. The two other tables here use AUTOINCREMENT and never do
        // this.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: msgId
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"SUB_DEVICE_ID\" TEXT," + // 2: subDeviceId
                "\"HOUSE_ID\" TEXT," + // 3: houseId
                "\"NAME\" TEXT," + // 4: name
                "\"MSG_CONTENT\" TEXT," + // 5: msgContent
                "\"RICH_URL\" TEXT," + // 6: richUrl
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"M_EVENT_ID\" INTEGER NOT NULL ," + // 8: mEventId
                "\"IS_READ\" INTEGER NOT NULL );"); // 9: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping an absent table is ignored or makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Resets all ten parameters to NULL, so null fields skipped below never inherit the
        // previous entity's values.
        stmt.clearBindings();
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            // A null msgId leaves _id NULL, letting SQLite assign one on insert.
            stmt.bindLong(1, msgId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(3, subDeviceId);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(4, houseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }
 
        String richUrl = entity.getRichUrl();
        if (richUrl != null) {
            stmt.bindString(7, richUrl);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Example: a createTime of 0 is bound as 0, while null leaves the column NULL;
            // readEntity keeps the two apart with isNull.
            stmt.bindLong(8, createTime);
        }
        stmt.bindLong(9, entity.getMEventId());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        stmt.clearBindings();
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String subDeviceId = entity.getSubDeviceId();
        if (subDeviceId != null) {
            stmt.bindString(3, subDeviceId);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(4, houseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(6, msgContent);
        }
 
        String richUrl = entity.getRichUrl();
        if (richUrl != null) {
            stmt.bindString(7, richUrl);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
        stmt.bindLong(9, entity.getMEventId());
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; offset shifts it when other columns
        // come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column positions. mEventId and isRead are NOT NULL and are read
        // without an isNull check.
        MessageBean entity = new MessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subDeviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // richUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.getInt(offset + 8), // mEventId
            cursor.getShort(offset + 9) != 0 // isRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Fills an existing bean with the same mapping as the constructor-based readEntity; change
        // both together.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRichUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMEventId(cursor.getInt(offset + 8));
        // getShort(...) != 0 gives true for the stored 1 and false for 0.
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        // Copies the row id SQLite assigned onto msgId and returns it as the key.
        entity.setMsgId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageBean entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        // False while msgId is still null, as on a bean that no insert has given an id yet.
        return entity.getMsgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing message rows through bindValues.
        return true;
    }
    
}
