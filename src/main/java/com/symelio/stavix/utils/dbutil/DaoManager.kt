/*
 * Holds one process-wide greenDAO master and session that the other database helpers fetch through
 * getInstance. The first call opens a writable database whose file name comes from the stored user
 * name, and every later call reuses the session created then. reCreateAllDbTables drops a fixed
 * set of tables and recreates the schema in place, keeping the same master and session.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.greendao.generate.ACStateBeanDao
import com.symelio.stavix.greendao.generate.AutomaticDeviceBeanDao
import com.symelio.stavix.greendao.generate.BlueToothModelDao
import com.symelio.stavix.greendao.generate.DaoMaster
import com.symelio.stavix.greendao.generate.DaoSession
import com.symelio.stavix.greendao.generate.DeviceInfoMultiGetBeanDao
import com.symelio.stavix.greendao.generate.DeviceUpdateLogBeanDao
import com.symelio.stavix.greendao.generate.HouseDeviceBeanDao
import com.symelio.stavix.greendao.generate.MessageBeanDao
import com.symelio.stavix.greendao.generate.MessageSummaryBeanDao
import com.symelio.stavix.greendao.generate.PhoneCodeBeanDao
import com.symelio.stavix.greendao.generate.SceneBeanDao
import com.symelio.stavix.greendao.generate.SocketCountdownBeanDao
import com.symelio.stavix.greendao.generate.SubDeviceInfoBeanDao
import com.symelio.stavix.greendao.generate.UserDeviceInfoBeanDao
import com.symelio.stavix.greendao.generate.VideoMessageBeanDao
import com.symelio.stavix.utils.SharedPreferenceUtil

import org.greenrobot.greendao.database.Database

class DaoManager {
    private var mDaoMaster: DaoMaster
    private var mDaoSession: DaoSession

    val session: DaoSession
        get() = mDaoSession

    companion object {
        private var mInstance: DaoManager? = null

        @JvmStatic
        fun getInstance(): DaoManager {
            // Creation happens inside the lock so two threads cannot build two instances, and the
            // read after the block returns whichever instance was stored.
            synchronized(DaoManager::class) {
                if (mInstance == null) {
                    mInstance = DaoManager()
                }
            }
            return mInstance!!
        }
    }

    init {
        // The database file is named after the USER_NAME preference, falling back to
        // smart-home-db; it is read once, so changing the preference later does not switch
        // databases while this instance lives.
        val dbName = SharedPreferenceUtil.getString(
            "USERINFO_SFDDER",
            "USER_NAME", "smart-home-db"
        )
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // rows do not survive an upgrade.
        val devOpenHelper =
            DaoMaster.DevOpenHelper(SmartHomeApplication.getApplication(), dbName, null)
        mDaoMaster = DaoMaster(devOpenHelper.writableDatabase)
        mDaoSession = mDaoMaster.newSession()
    }

    fun reCreateAllDbTables() {
        val database = mDaoMaster.database
        dropAllTables(database)
        // The true flag makes creation skip tables that still exist, so only the tables dropped in
        // dropAllTables start empty.
        DaoMaster.createAllTables(mDaoMaster.database, true)
    }

    private fun dropAllTables(db: Database) {
        DeviceInfoMultiGetBeanDao.dropTable(db, true)
        DeviceUpdateLogBeanDao.dropTable(db, true)
        HouseDeviceBeanDao.dropTable(db, true)
        PhoneCodeBeanDao.dropTable(db, true)
        SceneBeanDao.dropTable(db, true)
        SocketCountdownBeanDao.dropTable(db, true)
        SubDeviceInfoBeanDao.dropTable(db, true)
        VideoMessageBeanDao.dropTable(db, true)
        AutomaticDeviceBeanDao.dropTable(db, true)
        MessageBeanDao.dropTable(db, true)
        MessageSummaryBeanDao.dropTable(db, true)
        UserDeviceInfoBeanDao.dropTable(db, true)
        BlueToothModelDao.dropTable(db, true)
        ACStateBeanDao.dropTable(db, true)
    }

}
