/*
 * Keeps phone code records in a separate database file named "phone-code", opened once when the
 * singleton is first built through getInstance. Each write first looks up the phone number with
 * queryCodeByPhone and chooses update or insert, or skips the delete, based on that lookup. Every
 * query clears the DAO's cached entities first, so the rows it returns are read fresh from the
 * database.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.greendao.bean.PhoneCodeBean
import com.symelio.stavix.greendao.generate.DaoMaster
import com.symelio.stavix.greendao.generate.DaoSession
import com.symelio.stavix.greendao.generate.PhoneCodeBeanDao

class PhoneCodeManager private constructor(){

    companion object {
        /**
         * Null until the first getInstance call, which builds the instance and opens the database.
         */
        var mInstance : PhoneCodeManager? = null

        @JvmStatic
        fun getInstance() : PhoneCodeManager {
            if (mInstance == null) {
                mInstance = PhoneCodeManager()
            }
            return mInstance!!
        }
    }

    private val session : DaoSession

    init {
        val helper = DaoMaster.DevOpenHelper(SmartHomeApplication.getApplication(), "phone-code", null)
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        session = daoMaster.newSession()
    }

    /**
     * Goes through getInstance, so it always uses the single instance's session.
     */
    private val phoneCodeDao : PhoneCodeBeanDao
        get() = getInstance().session.phoneCodeBeanDao

    fun insertPhoneCode(bean : PhoneCodeBean) {
        // The existing row is only used to pick update over insert; update writes by the key
        // already on the passed bean.
        if (ObjUtil.notEmpty(queryCodeByPhone(bean.phone))
        ){
            phoneCodeDao.update(bean)
        } else{
            phoneCodeDao.insert(bean)
        }
    }

    fun deletePhoneCode(bean : PhoneCodeBean) {
        // Deletion happens only when a row with this phone number is found.
        if (ObjUtil.notEmpty(queryCodeByPhone(bean.phone))){
            phoneCodeDao.delete(bean)
        }
    }

    fun queryCodeByPhone(phone : String?) : PhoneCodeBean? {
        // Clears greenDAO's identity scope so the query builds new objects instead of returning
        // cached, possibly stale, ones.
        phoneCodeDao.detachAll()
        val userInfoList=phoneCodeDao.queryBuilder().where(PhoneCodeBeanDao.Properties.Phone.eq(phone)).list()
        return if (ObjUtil.isEmpty(userInfoList)) {
            null
        } else{
            userInfoList[0]
        }
    }

    fun queryPhoneList() : MutableList<PhoneCodeBean> {
        phoneCodeDao.detachAll()
        val list = phoneCodeDao.queryBuilder().list()
        // An empty result becomes a new empty list, so callers never receive null.
        return if (ObjUtil.isEmpty(list)) {
            ArrayList()
        } else list
    }

    private fun update(bean : PhoneCodeBean) {
        phoneCodeDao.update(bean)
    }
}
