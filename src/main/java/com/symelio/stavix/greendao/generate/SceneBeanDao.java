/*
 * Persists SceneBean objects in SCENE_BEAN, a table with four nullable text columns and two
 * non-null integer columns. No column is declared as a primary key, which is why the DAO's key
 * type is Void. The bindValues overloads write an entity into statement parameters 1 to 6. The
 * readEntity methods rebuild or refresh an entity from the same six columns, starting at a cursor
 * offset. getKey and readKey return null for every call, so entities read or written here carry no
 * key from the database.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.SceneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCENE_BEAN".
*/
public class SceneBeanDao extends AbstractDao<SceneBean, Void> {

    public static final String TABLENAME = "SCENE_BEAN";

    /**
     * Properties of entity SceneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property passes false for the primary-key flag, so no field serves as the entity's
         * key.
         */
        public final static Property SceneId = new Property(0, String.class, "sceneId", false, "SCENE_ID");
        public final static Property Scenename = new Property(1, String.class, "scenename", false, "SCENENAME");
        public final static Property HouseId = new Property(2, String.class, "houseId", false, "HOUSE_ID");
        public final static Property ResId = new Property(3, String.class, "resId", false, "RES_ID");
        /**
         * sceneType and enable are int.class, stored as INTEGER NOT NULL and always bound.
         */
        public final static Property SceneType = new Property(4, int.class, "sceneType", false, "SCENE_TYPE");
        public final static Property Enable = new Property(5, int.class, "enable", false, "ENABLE");
    }

    /**
     * Builds the DAO without a DaoSession; the other constructor also attaches one.
     */
    public SceneBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SceneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY or UNIQUE, so several rows with the same sceneId or
        // identical contents can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_BEAN\" (" + //
                "\"SCENE_ID\" TEXT," + // 0: sceneId
                "\"SCENENAME\" TEXT," + // 1: scenename
                "\"HOUSE_ID\" TEXT," + // 2: houseId
                "\"RES_ID\" TEXT," + // 3: resId
                "\"SCENE_TYPE\" INTEGER NOT NULL ," + // 4: sceneType
                "\"ENABLE\" INTEGER NOT NULL );"); // 5: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneBean entity) {
        // Clearing first keeps a skipped null string from retaining the previous entity's value on
        // this reused statement.
        stmt.clearBindings();
 
        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(1, sceneId);
        }
 
        String scenename = entity.getScenename();
        if (scenename != null) {
            stmt.bindString(2, scenename);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(3, houseId);
        }
 
        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(4, resId);
        }
        // The two primitive ints are bound at 5 and 6 with no null check, so these NOT NULL
        // columns always receive a value.
        stmt.bindLong(5, entity.getSceneType());
        stmt.bindLong(6, entity.getEnable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneBean entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must keep the
        // same indexes.
        stmt.clearBindings();
 
        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(1, sceneId);
        }
 
        String scenename = entity.getScenename();
        if (scenename != null) {
            stmt.bindString(2, scenename);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(3, houseId);
        }
 
        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(4, resId);
        }
        stmt.bindLong(5, entity.getSceneType());
        stmt.bindLong(6, entity.getEnable());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null because no column is declared as a key to read.
        return null;
    }    

    @Override
    public SceneBean readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset: four nullable strings, then two ints. With offset 4,
        // sceneType comes from column 8 and enable from column 9.
        SceneBean entity = new SceneBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sceneId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scenename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // houseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resId
            cursor.getInt(offset + 4), // sceneType
            cursor.getInt(offset + 5) // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SceneBean entity, int offset) {
        // Overwrites all six fields of an existing entity in place with the same column mapping as
        // the constructor-based readEntity above.
        entity.setSceneId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setScenename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHouseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with getInt and no null check, relying on the NOT NULL columns.
        entity.setSceneType(cursor.getInt(offset + 4));
        entity.setEnable(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SceneBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SceneBean entity) {
        // Always null, for any entity and for null alike.
        return null;
    }

    @Override
    public boolean hasKey(SceneBean entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to refresh entities already in
        // memory.
        return true;
    }
    
}
