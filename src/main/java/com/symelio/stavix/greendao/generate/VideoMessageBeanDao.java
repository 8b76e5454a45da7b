/*
 * Maps VideoMessageBean objects to the VIDEO_MESSAGE_BEAN table for greenDAO's AbstractDao. Seven
 * columns share one fixed order across Properties, createTable, the bind positions (index plus
 * one) and the cursor offsets. The key is the url string itself rather than a row id, so an entity
 * must hold its url before insert, and one url can be stored only once. The four numeric fields
 * are primitives in NOT NULL columns; the three text columns may be NULL.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.bean.VideoMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_MESSAGE_BEAN".
*/
public class VideoMessageBeanDao extends AbstractDao<VideoMessageBean, String> {

    public static final String TABLENAME = "VIDEO_MESSAGE_BEAN";

    /**
     * Properties of entity VideoMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes url the primary key, in a column named URL. The table has no integer
         * id column.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Aes_secret = new Property(1, String.class, "aes_secret", false, "AES_SECRET");
        public final static Property File_type = new Property(2, int.class, "file_type", false, "FILE_TYPE");
        public final static Property File_stat = new Property(3, int.class, "file_stat", false, "FILE_STAT");
        /**
         * start and end are longs and are read back with getLong, so values beyond the int range
         * keep their full width.
         */
        public final static Property Start = new Property(4, long.class, "start", false, "START");
        public final static Property End = new Property(5, long.class, "end", false, "END");
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "LOCAL_PATH");
    }

    public VideoMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because URL is TEXT PRIMARY KEY NOT NULL, inserting a null url fails. A second plain
        // insert with the same url also conflicts, which AbstractDao's insertOrReplace avoids.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_MESSAGE_BEAN\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"AES_SECRET\" TEXT," + // 1: aes_secret
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 2: file_type
                "\"FILE_STAT\" INTEGER NOT NULL ," + // 3: file_stat
                "\"START\" INTEGER NOT NULL ," + // 4: start
                "\"END\" INTEGER NOT NULL ," + // 5: end
                "\"LOCAL_PATH\" TEXT);"); // 6: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoMessageBean entity) {
        // A null url, aes_secret or localPath skips its bind. Without this clear, that parameter
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String aes_secret = entity.getAes_secret();
        if (aes_secret != null) {
            stmt.bindString(2, aes_secret);
        }
        // The four primitive fields are bound unconditionally, and file_type and file_stat are
        // widened from int to long.
        stmt.bindLong(3, entity.getFile_type());
        stmt.bindLong(4, entity.getFile_stat());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoMessageBean entity) {
        // Must stay in step with the DatabaseStatement overload above, in positions and null
        // handling.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String aes_secret = entity.getAes_secret();
        if (aes_secret != null) {
            stmt.bindString(2, aes_secret);
        }
        stmt.bindLong(3, entity.getFile_type());
        stmt.bindLong(4, entity.getFile_stat());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the url key from the first column of this entity; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VideoMessageBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. With offset 0, for example, start comes
        // from column 4 and end from column 5.
        VideoMessageBean entity = new VideoMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aes_secret
            cursor.getInt(offset + 2), // file_type
            cursor.getInt(offset + 3), // file_stat
            cursor.getLong(offset + 4), // start
            cursor.getLong(offset + 5), // end
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // localPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoMessageBean entity, int offset) {
        // Fills an existing instance in place with the same offsets and null rules as the
        // constructing readEntity.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAes_secret(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile_type(cursor.getInt(offset + 2));
        entity.setFile_stat(cursor.getInt(offset + 3));
        entity.setStart(cursor.getLong(offset + 4));
        entity.setEnd(cursor.getLong(offset + 5));
        entity.setLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VideoMessageBean entity, long rowId) {
        // The SQLite rowId is ignored. The key is the url the entity already holds, so nothing is
        // written back.
        return entity.getUrl();
    }
    
    @Override
    public String getKey(VideoMessageBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoMessageBean entity) {
        // An entity without a url has no key. A null entity throws here, unlike in getKey.
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
