/*
 * Stores BlueToothModel objects in the BLUE_TOOTH_MODEL SQLite table and reads them back, as a
 * greenDAO AbstractDao keyed by the nullable Long cmd_id. Three byte[] fields map to BLOB columns
 * that may be NULL, and the byte and int fields map to INTEGER NOT NULL columns. Every method
 * works by position: Property ordinal N is cursor column offset + N and bind index N + 1. So the
 * column list in createTable, Properties, both bindValues overloads and both readEntity forms has
 * to change together. After an insert, updateKeyAfterInsert copies the new row id into cmd_id.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLUE_TOOTH_MODEL".
*/
public class BlueToothModelDao extends AbstractDao<BlueToothModel, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "BLUE_TOOTH_MODEL";

    /**
     * Properties of entity BlueToothModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * cmd_id, not a field named id, is the key; it is stored in "_id", and its ordinal 0 means
         * bind index 1 and cursor column offset + 0.
         */
        public final static Property Cmd_id = new Property(0, Long.class, "cmd_id", true, "_id");
        /**
         * CompanyId, Src and Dst are byte[] and become nullable BLOB columns; the byte and int
         * fields from Sm through FanSpeed become INTEGER NOT NULL.
         */
        public final static Property CompanyId = new Property(1, byte[].class, "companyId", false, "COMPANY_ID");
        public final static Property Sm = new Property(2, byte.class, "sm", false, "SM");
        public final static Property At = new Property(3, byte.class, "at", false, "AT");
        public final static Property Ctl = new Property(4, byte.class, "ctl", false, "CTL");
        public final static Property Nid = new Property(5, byte.class, "nid", false, "NID");
        public final static Property Src = new Property(6, byte[].class, "src", false, "SRC");
        public final static Property Seq = new Property(7, byte.class, "seq", false, "SEQ");
        public final static Property Ttl = new Property(8, byte.class, "ttl", false, "TTL");
        public final static Property Dst = new Property(9, byte[].class, "dst", false, "DST");
        public final static Property Group_id = new Property(10, byte.class, "group_id", false, "GROUP_ID");
        public final static Property Operate = new Property(11, byte.class, "operate", false, "OPERATE");
        public final static Property LedBrightness = new Property(12, int.class, "ledBrightness", false, "LED_BRIGHTNESS");
        public final static Property LedColorTemp = new Property(13, int.class, "ledColorTemp", false, "LED_COLOR_TEMP");
        public final static Property LedDuration = new Property(14, int.class, "ledDuration", false, "LED_DURATION");
        public final static Property FanSpeed = new Property(15, int.class, "fanSpeed", false, "FAN_SPEED");
    }


    public BlueToothModelDao(DaoConfig config) {
        super(config);
    }
    
    public BlueToothModelDao(DaoConfig config, DaoSession daoSession) {
        // The session form also hands the DaoSession to the base class, which the config-only form
        // does not.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true an existing table is left alone; when false the CREATE fails if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLUE_TOOTH_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cmd_id
                "\"COMPANY_ID\" BLOB," + // 1: companyId
                "\"SM\" INTEGER NOT NULL ," + // 2: sm
                "\"AT\" INTEGER NOT NULL ," + // 3: at
                "\"CTL\" INTEGER NOT NULL ," + // 4: ctl
                "\"NID\" INTEGER NOT NULL ," + // 5: nid
                "\"SRC\" BLOB," + // 6: src
                "\"SEQ\" INTEGER NOT NULL ," + // 7: seq
                "\"TTL\" INTEGER NOT NULL ," + // 8: ttl
                "\"DST\" BLOB," + // 9: dst
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 10: group_id
                "\"OPERATE\" INTEGER NOT NULL ," + // 11: operate
                "\"LED_BRIGHTNESS\" INTEGER NOT NULL ," + // 12: ledBrightness
                "\"LED_COLOR_TEMP\" INTEGER NOT NULL ," + // 13: ledColorTemp
                "\"LED_DURATION\" INTEGER NOT NULL ," + // 14: ledDuration
                "\"FAN_SPEED\" INTEGER NOT NULL );"); // 15: fanSpeed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping a missing table an error instead of a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUE_TOOTH_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlueToothModel entity) {
        // Statements are reused across entities, so clearing first makes each skipped null array
        // bind as SQL NULL rather than keeping the previous entity's blob.
        stmt.clearBindings();
 
        Long cmd_id = entity.getCmd_id();
        // A null cmd_id leaves index 1 unbound, so the AUTOINCREMENT primary key assigns a new
        // value on insert.
        if (cmd_id != null) {
            stmt.bindLong(1, cmd_id);
        }
 
        // Only a null array is skipped; an empty array binds a zero-length blob, which is not SQL
        // NULL and reads back as an array rather than null.
        byte[] companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindBlob(2, companyId);
        }
        // Widening a byte to long keeps its sign, so a byte of -1 is stored as -1, not 255;
        // readEntity's (byte) cast restores it unchanged.
        stmt.bindLong(3, (long) entity.getSm());
        stmt.bindLong(4, (long) entity.getAt());
        stmt.bindLong(5, (long) entity.getCtl());
        stmt.bindLong(6, (long) entity.getNid());
 
        byte[] src = entity.getSrc();
        if (src != null) {
            stmt.bindBlob(7, src);
        }
        stmt.bindLong(8, (long) entity.getSeq());
        stmt.bindLong(9, (long) entity.getTtl());
 
        byte[] dst = entity.getDst();
        if (dst != null) {
            stmt.bindBlob(10, dst);
        }
        stmt.bindLong(11, (long) entity.getGroup_id());
        stmt.bindLong(12, (long) entity.getOperate());
        stmt.bindLong(13, (long) entity.getLedBrightness());
        stmt.bindLong(14, (long) entity.getLedColorTemp());
        stmt.bindLong(15, (long) entity.getLedDuration());
        stmt.bindLong(16, (long) entity.getFanSpeed());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; indices
     * and null checks in both must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BlueToothModel entity) {
        stmt.clearBindings();
 
        Long cmd_id = entity.getCmd_id();
        if (cmd_id != null) {
            stmt.bindLong(1, cmd_id);
        }
 
        byte[] companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindBlob(2, companyId);
        }
        stmt.bindLong(3, (long) entity.getSm());
        stmt.bindLong(4, (long) entity.getAt());
        stmt.bindLong(5, (long) entity.getCtl());
        stmt.bindLong(6, (long) entity.getNid());
 
        byte[] src = entity.getSrc();
        if (src != null) {
            stmt.bindBlob(7, src);
        }
        stmt.bindLong(8, (long) entity.getSeq());
        stmt.bindLong(9, (long) entity.getTtl());
 
        byte[] dst = entity.getDst();
        if (dst != null) {
            stmt.bindBlob(10, dst);
        }
        stmt.bindLong(11, (long) entity.getGroup_id());
        stmt.bindLong(12, (long) entity.getOperate());
        stmt.bindLong(13, (long) entity.getLedBrightness());
        stmt.bindLong(14, (long) entity.getLedColorTemp());
        stmt.bindLong(15, (long) entity.getLedDuration());
        stmt.bindLong(16, (long) entity.getFanSpeed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, and SQL NULL comes back as a null Long rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BlueToothModel readEntity(Cursor cursor, int offset) {
        // Reads are shifted by offset so the entity can sit partway into a wider row; with offset
        // 3, cmd_id is column 3 and fanSpeed column 18. Byte fields are read with getShort and
        // narrowed, keeping only the low 8 bits, so a stored 300 would come back as 44 (300 -
        // 256). The NOT NULL integer columns are read without a null check.
        BlueToothModel entity = new BlueToothModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cmd_id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // companyId
            (byte) cursor.getShort(offset + 2), // sm
            (byte) cursor.getShort(offset + 3), // at
            (byte) cursor.getShort(offset + 4), // ctl
            (byte) cursor.getShort(offset + 5), // nid
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // src
            (byte) cursor.getShort(offset + 7), // seq
            (byte) cursor.getShort(offset + 8), // ttl
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // dst
            (byte) cursor.getShort(offset + 10), // group_id
            (byte) cursor.getShort(offset + 11), // operate
            cursor.getInt(offset + 12), // ledBrightness
            cursor.getInt(offset + 13), // ledColorTemp
            cursor.getInt(offset + 14), // ledDuration
            cursor.getInt(offset + 15) // fanSpeed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlueToothModel entity, int offset) {
        // Refills an existing entity in place, with the same order, narrowing and null handling as
        // the constructor form.
        entity.setCmd_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyId(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setSm((byte) cursor.getShort(offset + 2));
        entity.setAt((byte) cursor.getShort(offset + 3));
        entity.setCtl((byte) cursor.getShort(offset + 4));
        entity.setNid((byte) cursor.getShort(offset + 5));
        entity.setSrc(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setSeq((byte) cursor.getShort(offset + 7));
        entity.setTtl((byte) cursor.getShort(offset + 8));
        entity.setDst(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setGroup_id((byte) cursor.getShort(offset + 10));
        entity.setOperate((byte) cursor.getShort(offset + 11));
        entity.setLedBrightness(cursor.getInt(offset + 12));
        entity.setLedColorTemp(cursor.getInt(offset + 13));
        entity.setLedDuration(cursor.getInt(offset + 14));
        entity.setFanSpeed(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BlueToothModel entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id equals _id, so the generated key lands in cmd_id
        // and is returned as the key.
        entity.setCmd_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlueToothModel entity) {
        // getKey returns null for a null entity, while hasKey reads cmd_id without that check and
        // throws NullPointerException on null.
        if(entity != null) {
            return entity.getCmd_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BlueToothModel entity) {
        return entity.getCmd_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to update rows for these entities and refill entities from
        // the table.
        return true;
    }
    
}
