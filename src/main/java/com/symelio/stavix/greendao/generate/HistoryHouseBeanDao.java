/*
 * Maps HistoryHouseBean to the HISTORY_HOUSE_BEAN table with three columns in a fixed order: _id,
 * USER_ID and HOUSE_INFO. The Properties ordinals, the bind positions 1 to 3 and the cursor
 * offsets 0 to 2 all follow that order, so any added column must change all three together.
 * HouseInfo is stored as a BLOB and converted by HouseInfoConverter on the way in and out.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.HouseInfoConverter;
import com.symelio.stavix.greendao.bean.HistoryHouseBean;
import garrovex.houseList.HouseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_HOUSE_BEAN".
*/
public class HistoryHouseBeanDao extends AbstractDao<HistoryHouseBean, Long> {

    public static final String TABLENAME = "HISTORY_HOUSE_BEAN";

    /**
     * Properties of entity HistoryHouseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key (true) and names the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property HouseInfo = new Property(2, byte[].class, "houseInfo", false, "HOUSE_INFO");
    }

    /**
     * One converter per DAO, used both to write the BLOB and to read it back.
     */
    private final HouseInfoConverter houseInfoConverter = new HouseInfoConverter();

    public HistoryHouseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryHouseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_HOUSE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"HOUSE_INFO\" BLOB);"); // 2: houseInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_HOUSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryHouseBean entity) {
        // Statements are reused between rows, and a null Id or houseInfo is skipped rather than
        // bound. Without clearing, such a column would keep the previous row's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id stays unbound (NULL), and the AUTOINCREMENT column then assigns the next
            // id.
            stmt.bindLong(1, Id);
        }
        // USER_ID is declared NOT NULL, and the int is always bound.
        stmt.bindLong(2, entity.getUserId());
 
        HouseInfo houseInfo = entity.getHouseInfo();
        if (houseInfo != null) {
            stmt.bindBlob(3, houseInfoConverter.convertToDatabaseValue(houseInfo));
        }
    }

    /**
     * Same binding for the SQLiteStatement form; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryHouseBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        HouseInfo houseInfo = entity.getHouseInfo();
        if (houseInfo != null) {
            stmt.bindBlob(3, houseInfoConverter.convertToDatabaseValue(houseInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 3, the key is
        // read from column 3 and USER_ID from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryHouseBean readEntity(Cursor cursor, int offset) {
        // A NULL HOUSE_INFO gives a null houseInfo; the converter only sees non-null blobs.
        HistoryHouseBean entity = new HistoryHouseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : houseInfoConverter.convertToEntityProperty(cursor.getBlob(offset + 2)) // houseInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryHouseBean entity, int offset) {
        // Refills an existing entity with the same column rules as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setHouseInfo(cursor.isNull(offset + 2) ? null : houseInfoConverter.convertToEntityProperty(cursor.getBlob(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryHouseBean entity, long rowId) {
        // The row id from the insert is written back, so the entity holds the key it was stored
        // under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryHouseBean entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryHouseBean entity) {
        // False while Id is null, as for an entity built without an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so stored rows may be updated in place.
        return true;
    }
    
}
