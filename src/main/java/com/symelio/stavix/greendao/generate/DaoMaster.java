/*
 * Builds the database layer from the generated DAOs: it creates or drops every DAO's table,
 * registers each DAO class for configuration, and opens sessions over one Database. SCHEMA_VERSION
 * goes both to the base master and to the open helpers, which compare it with the version stored
 * in the database file. OpenHelper creates all tables when the file is new. DevOpenHelper handles
 * any upgrade by dropping and recreating every table, which discards all stored rows.
 * createAllTables, dropAllTables and the constructor's registerDaoClass calls list the same
 * sixteen DAOs, and a new DAO has to be added to all three.
 */
package com.symelio.stavix.greendao.generate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database file report a version mismatch on open; with
     * DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 30;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table with the same ifNotExists flag; with false, the first
        // table that already exists makes its CREATE fail and stops the tables after it.
        DeviceInfoMultiGetBeanDao.createTable(db, ifNotExists);
        DeviceUpdateLogBeanDao.createTable(db, ifNotExists);
        HistoryHouseBeanDao.createTable(db, ifNotExists);
        HouseDeviceBeanDao.createTable(db, ifNotExists);
        PhoneCodeBeanDao.createTable(db, ifNotExists);
        ProductBeanDao.createTable(db, ifNotExists);
        SceneBeanDao.createTable(db, ifNotExists);
        SocketCountdownBeanDao.createTable(db, ifNotExists);
        SubDeviceInfoBeanDao.createTable(db, ifNotExists);
        VideoMessageBeanDao.createTable(db, ifNotExists);
        AutomaticDeviceBeanDao.createTable(db, ifNotExists);
        MessageBeanDao.createTable(db, ifNotExists);
        MessageSummaryBeanDao.createTable(db, ifNotExists);
        UserDeviceInfoBeanDao.createTable(db, ifNotExists);
        BlueToothModelDao.createTable(db, ifNotExists);
        ACStateBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true lets this run on a database that lacks some of the tables, as an
        // older schema might.
        DeviceInfoMultiGetBeanDao.dropTable(db, ifExists);
        DeviceUpdateLogBeanDao.dropTable(db, ifExists);
        HistoryHouseBeanDao.dropTable(db, ifExists);
        HouseDeviceBeanDao.dropTable(db, ifExists);
        PhoneCodeBeanDao.dropTable(db, ifExists);
        ProductBeanDao.dropTable(db, ifExists);
        SceneBeanDao.dropTable(db, ifExists);
        SocketCountdownBeanDao.dropTable(db, ifExists);
        SubDeviceInfoBeanDao.dropTable(db, ifExists);
        VideoMessageBeanDao.dropTable(db, ifExists);
        AutomaticDeviceBeanDao.dropTable(db, ifExists);
        MessageBeanDao.dropTable(db, ifExists);
        MessageSummaryBeanDao.dropTable(db, ifExists);
        UserDeviceInfoBeanDao.dropTable(db, ifExists);
        BlueToothModelDao.dropTable(db, ifExists);
        ACStateBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as the stored
        // version requires, before the master is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase so both constructors share
        // the registration below.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DAO configuration to daoConfigMap, which newSession
        // hands to every DaoSession it creates.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceInfoMultiGetBeanDao.class);
        registerDaoClass(DeviceUpdateLogBeanDao.class);
        registerDaoClass(HistoryHouseBeanDao.class);
        registerDaoClass(HouseDeviceBeanDao.class);
        registerDaoClass(PhoneCodeBeanDao.class);
        registerDaoClass(ProductBeanDao.class);
        registerDaoClass(SceneBeanDao.class);
        registerDaoClass(SocketCountdownBeanDao.class);
        registerDaoClass(SubDeviceInfoBeanDao.class);
        registerDaoClass(VideoMessageBeanDao.class);
        registerDaoClass(AutomaticDeviceBeanDao.class);
        registerDaoClass(MessageBeanDao.class);
        registerDaoClass(MessageSummaryBeanDao.class);
        registerDaoClass(UserDeviceInfoBeanDao.class);
        registerDaoClass(BlueToothModelDao.class);
        registerDaoClass(ACStateBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope, so within one session an entity
        // loaded again by the same key comes back as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example none, to avoid caching entities in
        // the session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only on a database with no tables yet, so it creates them without IF
            // NOT EXISTS.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Whatever the versions, e.g. 29 to 30, every table is dropped with IF EXISTS and
            // recreated at the current schema, so all stored data is lost rather than migrated.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
