/*
 * Reads a stored ACStateBean for a device and sub-device pair through the greenDAO DAO taken from
 * DaoManager's current session.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.generate.ACStateBeanDao
import com.symelio.stavix.widget.remotecontroller.ACStateBean
import kotlin.jvm.JvmStatic

object ACStateBeanManager {

    @JvmStatic
    private val aCStateBeanDao: ACStateBeanDao
        get() = DaoManager.getInstance().session.acStateBeanDao

    @JvmStatic
    fun queryACStateBean(deviceId: String, subDeviceId: String, use: Int): ACStateBean? {
        var bean: ACStateBean? = null
        // Only use == 1 runs a query; any other value returns null without touching the database.
        if (use == 1) {

            val queryBuilder = aCStateBeanDao.queryBuilder()

            queryBuilder.where(ACStateBeanDao.Properties.DeviceId.eq(deviceId), ACStateBeanDao.Properties.SubDeviceId.eq(subDeviceId))
            // Matches on both ids together; the first row returned is used, and null stays when
            // none match.
            if (ObjUtil.notEmpty(queryBuilder.list())) {
                bean = queryBuilder.list()[0]
            }
        }
        return bean
    }


    @JvmStatic
    fun insertACStateBeanBean(acStateBean: ACStateBean) {
    }
}
