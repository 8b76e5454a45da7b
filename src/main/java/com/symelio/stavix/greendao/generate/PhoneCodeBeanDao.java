/*
 * Maps PhoneCodeBean objects to rows of the PHONE_CODE_BEAN table, whose six TEXT columns are
 * keyed by the phone string. Properties fixes each field's column position. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity into the parameters of
 * an insert or update statement, and readKey and the readEntity pair copy a cursor row back. The
 * Properties ordinals, the column list in createTable, the bind indexes and the cursor offsets all
 * describe one layout, so adding or moving a field means changing all four together.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.PhoneCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE_CODE_BEAN".
*/
public class PhoneCodeBeanDao extends AbstractDao<PhoneCodeBean, String> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out literally, since
     * they don't use this constant.
     */
    public static final String TABLENAME = "PHONE_CODE_BEAN";

    /**
     * Properties of entity PhoneCodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinal
         * 0 with the key flag makes phone the entity's identity. Each property binds at ordinal
         * plus one, so Phone binds at 1 and Nice_name (ordinal 5) at 6.
         */
        public final static Property Phone = new Property(0, String.class, "phone", true, "PHONE");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Area_code = new Property(2, String.class, "area_code", false, "AREA_CODE");
        public final static Property Name_cn = new Property(3, String.class, "name_cn", false, "NAME_CN");
        public final static Property Name_en = new Property(4, String.class, "name_en", false, "NAME_EN");
        public final static Property Nice_name = new Property(5, String.class, "nice_name", false, "NICE_NAME");
    }

    public PhoneCodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two-argument form also attaches the DaoSession that holds this DAO; the one-argument
     * form has no session.
     */
    public PhoneCodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PHONE is TEXT PRIMARY KEY NOT NULL, so no row can lack a phone and no two rows can share
        // one; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CODE_BEAN\" (" + //
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL ," + // 0: phone
                "\"PASSWORD\" TEXT," + // 1: password
                "\"AREA_CODE\" TEXT," + // 2: area_code
                "\"NAME_CN\" TEXT," + // 3: name_cn
                "\"NAME_EN\" TEXT," + // 4: name_en
                "\"NICE_NAME\" TEXT);"); // 5: nice_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneCodeBean entity) {
        // Clearing first matters because a statement is reused across entities: null fields are
        // skipped below, and without the clear they would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null phone leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
        // insert.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(1, phone);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String name_cn = entity.getName_cn();
        if (name_cn != null) {
            stmt.bindString(4, name_cn);
        }
 
        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(5, name_en);
        }
 
        String nice_name = entity.getNice_name();
        if (nice_name != null) {
            stmt.bindString(6, nice_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneCodeBean entity) {
        // Same bindings as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement; the two must stay identical in order and indexes.
        stmt.clearBindings();
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(1, phone);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String name_cn = entity.getName_cn();
        if (name_cn != null) {
            stmt.bindString(4, name_cn);
        }
 
        String name_en = entity.getName_en();
        if (name_en != null) {
            stmt.bindString(5, name_en);
        }
 
        String nice_name = entity.getNice_name();
        if (nice_name != null) {
            stmt.bindString(6, nice_name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is the index of the entity's first column in the
        // cursor, for example 3 when three other columns come before it in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PhoneCodeBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset; with offset 2,
        // phone comes from column 2 and nice_name from column 7. A NULL column becomes a null
        // field.
        PhoneCodeBean entity = new PhoneCodeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // phone
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name_cn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name_en
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // nice_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PhoneCodeBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column mapping as
        // the constructor-based readEntity above.
        entity.setPhone(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName_cn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName_en(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNice_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PhoneCodeBean entity, long rowId) {
        // The SQLite rowId is ignored because the key is the phone text, which the entity already
        // holds before the insert.
        return entity.getPhone();
    }
    
    @Override
    public String getKey(PhoneCodeBean entity) {
        // Returns null for a null entity, whereas hasKey below calls a getter on the entity
        // directly and so needs it non-null.
        if(entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhoneCodeBean entity) {
        // A key exists exactly when phone is non-null; an empty string still counts as a key.
        return entity.getPhone() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the in-place readEntity overload refresh entity objects that are
        // already held in memory.
        return true;
    }
    
}
