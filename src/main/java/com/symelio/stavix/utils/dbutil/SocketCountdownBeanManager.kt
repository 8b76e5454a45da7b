/*
 * Keeps a short history of countdown settings per device and sub-device pair.
 * insertSocketCountdown first removes an older row with the same pair and seconds, then removes
 * the oldest row if the pair still has three or more, and only then inserts. Starting from at most
 * three rows, the pair therefore never holds more than three. getCountdownBeanList reads the
 * pair's rows with the highest Id first.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.SocketCountdownBean
import com.symelio.stavix.greendao.generate.SocketCountdownBeanDao

object SocketCountdownBeanManager {

    private val socketCountdownBeanDao : SocketCountdownBeanDao
        get() = DaoManager.getInstance().session.socketCountdownBeanDao

    private fun hasExistsRecord(bean : SocketCountdownBean) : SocketCountdownBean? {
        val queryBuilder = socketCountdownBeanDao.queryBuilder()
        // The extra condition passed to where is ANDed in, so a match needs the same device,
        // sub-device and countdownSec.
        val list = queryBuilder.where(
            queryBuilder.and(
                SocketCountdownBeanDao.Properties.DeviceId.eq(bean.deviceId),
                SocketCountdownBeanDao.Properties.SubDeviceId.eq(bean.subDeviceId)
            ),
            SocketCountdownBeanDao.Properties.CountdownSec.eq(bean.countdownSec)
        )
            .orderAsc(SocketCountdownBeanDao.Properties.Id)
            .list()
        if (ObjUtil.isEmpty(list)) {
            return null
        }
        return list[0]
    }

    private fun getHas3CountdownBean(deviceId : String, subDevId : String) : SocketCountdownBean?{
        var countdownBean : SocketCountdownBean? = null
        val queryBuilder = socketCountdownBeanDao.queryBuilder()
        val list = queryBuilder.where(queryBuilder.and(
            SocketCountdownBeanDao.Properties.DeviceId.eq(deviceId),
            SocketCountdownBeanDao.Properties.SubDeviceId.eq(subDevId)
        )).orderAsc(SocketCountdownBeanDao.Properties.Id).list()
        // With three or more rows for the pair, the lowest Id is returned as the one to drop; with
        // fewer, null.
        if (!ObjUtil.isEmpty(list) && list.size >= 3) {
            countdownBean = list[0]
        }
        return countdownBean
    }

    @JvmStatic
    fun insertSocketCountdown(countdownBean : SocketCountdownBean){
        // Example: rows with Ids 5 (60 s), 6 (120 s), 7 (300 s); inserting 120 s deletes row 6,
        // leaves two rows, so no trim follows.
        var exitsBean = hasExistsRecord(countdownBean)
        if (ObjUtil.notEmpty(exitsBean)){
            socketCountdownBeanDao.delete(exitsBean)
        }

        // Example: the same three rows and a 600 s insert find no duplicate, so row 5 is deleted
        // here and three rows remain after the insert.
        exitsBean = getHas3CountdownBean(
            countdownBean.deviceId,
            countdownBean.subDeviceId
        )
        if (ObjUtil.notEmpty(exitsBean)) {
            socketCountdownBeanDao.delete(exitsBean)
        }

        socketCountdownBeanDao.insert(countdownBean)
    }

    @JvmStatic
    fun getCountdownBeanList(devId : String, subDevId : String) : MutableList<SocketCountdownBean> {
        val queryBuilder = socketCountdownBeanDao.queryBuilder()
        val mutableList =
            queryBuilder.where(
                queryBuilder.and(
                    SocketCountdownBeanDao.Properties.DeviceId.eq(devId),
                    SocketCountdownBeanDao.Properties.SubDeviceId.eq(subDevId)
                )
            )
                .orderDesc(SocketCountdownBeanDao.Properties.Id)
                .list()
        // An empty result becomes a new empty list instead of null.
        if (ObjUtil.isEmpty(mutableList)) {
            return ArrayList()
        }
        return mutableList
    }

    @JvmStatic
    fun clearCountdown(){
        socketCountdownBeanDao.deleteAll()
    }

}
