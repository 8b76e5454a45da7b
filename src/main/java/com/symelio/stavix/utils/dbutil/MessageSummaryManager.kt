/*
 * Stores one message summary per device and sub-device pair in the shared DAO session. Writes go
 * through getMessageSummary first, so insertMessageSummaryBean updates an existing row for the
 * pair instead of adding a second one. Callers can also rename a pair's summary, list the
 * summaries that carry a device identity, or ask whether any unread count is above zero.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.msg.MessageSummaryBean
import com.symelio.stavix.greendao.generate.MessageSummaryBeanDao

object MessageSummaryManager {

    /**
     * Read again from DaoManager's session on every access, so each call uses the session current
     * at that time.
     */
    private val messageSummaryBeanDao : MessageSummaryBeanDao
    get() = DaoManager.getInstance().session.messageSummaryBeanDao

    @JvmStatic
    fun insertMessageSummaryBean(messageSummaryBean: MessageSummaryBean){
        val deviceId = messageSummaryBean.deviceId
        val subDeviceId = messageSummaryBean.subDeviceId
        val messageSummary = getMessageSummary(deviceId, subDeviceId)
        if (messageSummary != null){
            // Copying the stored key makes update overwrite the existing row rather than target a
            // key the table may not have.
            messageSummaryBean.id = messageSummary.id
            messageSummaryBeanDao.update(messageSummaryBean)
        }else{
            messageSummaryBeanDao.insert(messageSummaryBean)
        }
    }

    @JvmStatic
    fun editMsgSummaryDevName(devId : String, subDevId : String, name : String){
        val messageSummary = getMessageSummary(devId, subDevId)
        // If no summary exists for the pair, the rename does nothing.
        if (messageSummary != null) {
            messageSummary.msgTitle = name
            messageSummaryBeanDao.update(messageSummary)
        }
    }

    @JvmStatic
    fun deleteDeviceSummary(bean : MessageSummaryBean){
        messageSummaryBeanDao.delete(bean)
    }

    @JvmStatic
    fun getDeviceSummary() : MutableList<MessageSummaryBean> {
        val queryBuilder = messageSummaryBeanDao.queryBuilder()
        // Keeps a row when either id differs from the empty string; in SQL a null column fails
        // notEq, so rows with both ids empty or null are left out.
        val list = queryBuilder.where(queryBuilder.or(MessageSummaryBeanDao.Properties.DeviceId.notEq(""),
            MessageSummaryBeanDao.Properties.SubDeviceId.notEq(""))).list()
        return if (ObjUtil.isEmpty(list)) ArrayList() else list
    }

    @JvmStatic
    fun getMessageSummary(devId : String, subDevId : String) : MessageSummaryBean? {
        val messageSummaryList = messageSummaryBeanDao.queryBuilder()
            .where(MessageSummaryBeanDao.Properties.DeviceId.eq(devId),
                MessageSummaryBeanDao.Properties.SubDeviceId.eq(subDevId)).list()
        // Only the first match is returned if several rows share the pair.
        return if (ObjUtil.isEmpty(messageSummaryList)) null else messageSummaryList[0]
    }

    @JvmStatic
    fun hasUnReadMsg() : Boolean{
        return ObjUtil.notEmpty(
            messageSummaryBeanDao.queryBuilder()
            .where(MessageSummaryBeanDao.Properties.UnReadCount.gt(0))
            .list())
    }
}
