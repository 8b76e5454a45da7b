/*
 * Keeps DeviceInfoMultiGetBean rows in their own database file, separate from the DaoManager
 * database, through a lazily created singleton. Writes are upserts keyed on the pair of user id
 * and device id: query looks up that pair, and insert uses the result to choose between inserting
 * and updating.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.greendao.bean.DeviceInfoMultiGetBean
import com.symelio.stavix.greendao.generate.DaoMaster
import com.symelio.stavix.greendao.generate.DaoSession
import com.symelio.stavix.greendao.generate.DeviceInfoMultiGetBeanDao

class DeviceInfoMultiGetBeanManager {
    private var mDaoSession: DaoSession

    private val daoSession: DaoSession
        get() = mDaoSession

    /**
     * Resolves the DAO through the singleton rather than through this instance, so it uses the
     * session opened by the first getInstance call.
     */
    private val dao: DeviceInfoMultiGetBeanDao
        get() = Companion.getInstance().daoSession.deviceInfoMultiGetBeanDao

    init {
        val helper =
            DaoMaster.DevOpenHelper(SmartHomeApplication.getApplication(), "deviceInfo-multi", null)
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        mDaoSession = daoMaster.newSession()
    }

    fun insert(bean: DeviceInfoMultiGetBean) {
        val uid = bean.uid
        val did = bean.deviceId
        val query = query(uid, did)
        if (query == null) {
            dao.insert(bean)
        } else {
            // Update matches the stored row by the bean's own key, not by the uid and device id
            // pair checked above.
            dao.update(bean)
        }
    }

    private fun delete(bean: DeviceInfoMultiGetBean) {
        val uid = bean.uid
        val did = bean.deviceId
        val query = query(uid, did)
        if (ObjUtil.notEmpty(query))
            dao.delete(bean)
    }

    fun deleteAll() {
        dao.deleteAll()
    }

    private fun queryAll(): List<DeviceInfoMultiGetBean> {
        return dao.loadAll()
    }

    private fun query(uid: Int, did: String): DeviceInfoMultiGetBean? {
        // Clearing the identity scope first makes the query return entities built from current
        // rows instead of cached objects.
        dao.detachAll()
        val builder = dao.queryBuilder()
        val list = builder.where(
            builder.and(
                DeviceInfoMultiGetBeanDao.Properties.Uid.eq(uid),
                DeviceInfoMultiGetBeanDao.Properties.DeviceId.eq(did)
            )
        ).list()
        // If several rows share the pair, only the first is returned; no match yields null.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    companion object {
        var mInstance: DeviceInfoMultiGetBeanManager? = null

        @JvmStatic
        fun getInstance(): DeviceInfoMultiGetBeanManager {
            synchronized(DeviceInfoMultiGetBeanManager::class) {
                if (mInstance == null) {
                    mInstance = DeviceInfoMultiGetBeanManager()
                }
            }

            return mInstance!!
        }
    }
}
