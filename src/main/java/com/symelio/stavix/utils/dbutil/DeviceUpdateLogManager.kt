/*
 * Tracks per-device update log rows in the shared DaoManager database, looked up by device id.
 * Inserts and start-time writes first find an existing row with queryUpdateNotice and update it,
 * or else insert a new one, while deleteUpdateLog only clears the shown flag on a user's rows.
 */
package com.symelio.stavix.utils.dbutil

import com.google.gson.Gson
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.greendao.bean.DeviceUpdateLogBean
import com.symelio.stavix.greendao.generate.DeviceUpdateLogBeanDao
import com.symelio.stavix.utils.SharedPreferenceUtil

object DeviceUpdateLogManager {

    private val deviceUpdateLogBeanDao: DeviceUpdateLogBeanDao
        get() = DaoManager.getInstance().session.deviceUpdateLogBeanDao

    @JvmStatic
    fun deleteUpdateLog(userId: Int) {
        KLog.e("UpdateLog delete $userId")
        val build = deviceUpdateLogBeanDao.queryBuilder().where(
            DeviceUpdateLogBeanDao.Properties.UserId.eq(userId)
        ).list()
        if (ObjUtil.notEmpty(build)) {
            // Rows are kept: each one belonging to the user is marked not shown and written back
            // on its own, and nothing happens when the user has none.
            for (updateNoticeBean in build) {
                updateNoticeBean.shown = false
                deviceUpdateLogBeanDao.update(updateNoticeBean)
            }
        }
    }

    @JvmStatic
    fun insertUpdateLog(infoBean: DeviceUpdateLogBean) {
        KLog.e("UpdateLog insert " + Gson().toJson(infoBean))
        val s = queryUpdateNotice(infoBean.devieId)
        // When a row for the device already exists it is overwritten by update, which matches by
        // the key held in infoBean.
        if (ObjUtil.isEmpty(s))
            deviceUpdateLogBeanDao.insert(infoBean)
        else
            deviceUpdateLogBeanDao.update(infoBean)
    }

    @JvmStatic
    fun queryUpdateNotice(deviceId: String): DeviceUpdateLogBean? {
        KLog.e("UpdateLog query ：$deviceId")
        val list = deviceUpdateLogBeanDao.queryBuilder().where(
            DeviceUpdateLogBeanDao.Properties.DevieId.eq(deviceId)
        ).list()
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    @JvmStatic
    fun queryUpdateNoticeShown(deviceId: String): Boolean {
        KLog.e("UpdateLog query ：$deviceId")
        val build = deviceUpdateLogBeanDao.queryBuilder()
        val list = build.where(
            DeviceUpdateLogBeanDao.Properties.DevieId.eq(deviceId)
        ).list()
        // A device with no row reads as not shown; otherwise the first matching row's flag
        // decides.
        return if (ObjUtil.isEmpty(build) || ObjUtil.isEmpty(list)) {
            false
        } else list[0].shown

    }

    @JvmStatic
    fun insertStartTime(deviceId: String, startTime: Long) {
        val updateNoticeBean = queryUpdateNotice(deviceId)
        if (ObjUtil.notEmpty(updateNoticeBean)) {
            updateNoticeBean!!.startTime = startTime
            deviceUpdateLogBeanDao.update(updateNoticeBean)
        } else {
            // A new row gets the stored user id, or 0 when none is saved, together with true and
            // the given start time.
            deviceUpdateLogBeanDao.insert(
                DeviceUpdateLogBean(
                    deviceId,
                    SharedPreferenceUtil.getInt(
                        "USERINFO_SFDDER",
                        "USR_ID",
                        0
                    ), true, startTime
                )
            )
        }

    }


}
