/*
 * Stores sub-device info in the shared DAO session, one row per subDeviceId. insertSubDeviceInfo
 * looks up the id with getSubDeviceInfo and copies the stored key before updating, otherwise it
 * inserts. getSubDeviceInfoLike finds a row by the ending of its subDeviceId rather than an exact
 * match.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.SubDeviceInfoBean
import com.symelio.stavix.greendao.generate.SubDeviceInfoBeanDao

object SubDeviceInfoManager {

    private val userDeviceInfoBeanDao : SubDeviceInfoBeanDao
    get() = DaoManager.getInstance().session.subDeviceInfoBeanDao

    @JvmStatic
    private fun getSubDeviceInfo(subDevId : String) : SubDeviceInfoBean? {
        val userInfoList=userDeviceInfoBeanDao.queryBuilder()
            .where(SubDeviceInfoBeanDao.Properties.SubDeviceId.eq(subDevId)).list()
        return if (ObjUtil.isEmpty(userInfoList)) {
            null
        } else{
            userInfoList[0]
        }
    }

    @JvmStatic
    fun insertSubDeviceInfo(subDeviceInfo: SubDeviceInfoBean) {
        val deviceId = subDeviceInfo.subDeviceId
        val bean = getSubDeviceInfo(deviceId)
        if (ObjUtil.notEmpty(bean)){
            // The copied key makes update replace the matched row.
            subDeviceInfo.id = bean!!.id
            userDeviceInfoBeanDao.update(subDeviceInfo)
        }else{
            userDeviceInfoBeanDao.insert(subDeviceInfo)
        }
    }

    @JvmStatic
    fun getSubDeviceInfoLike(subDevId: String): SubDeviceInfoBean? {
        val userInfoList=userDeviceInfoBeanDao.queryBuilder()
            .where(SubDeviceInfoBeanDao.Properties.SubDeviceId.like("%$subDevId")).list()
        return if (ObjUtil.isEmpty(userInfoList)) {
            null
        } else{
            userInfoList[0]
        }
    }


}
