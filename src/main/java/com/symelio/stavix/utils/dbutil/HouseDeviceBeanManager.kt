/*
 * Caches the house device list as flat rows in the shared DaoManager database, one row per device
 * and product code, and answers lookups for sub devices, the hub and a single device over those
 * rows.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.HouseDeviceBean
import com.symelio.stavix.greendao.generate.HouseDeviceBeanDao
import com.symelio.stavix.module.home.bean.DataConvertUtil

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto

import java.util.ArrayList

object HouseDeviceBeanManager {

    private val houseDeviceBeanDao: HouseDeviceBeanDao
        get() = DaoManager.getInstance().session.houseDeviceBeanDao

    /**
     * delete all saved data
     */
    @JvmStatic
    fun deleteAllData() {
        houseDeviceBeanDao.deleteAll()
    }

    /**
     * insert data to db
     */
    @JvmStatic
    fun insertDeviceInfoBean(houseDeviceList: List<HouseDeviceListV2Proto.HouseDeviceInfoV2>) {
        // A device with two product codes becomes two rows that differ only in prodtCode, and a
        // device with no codes adds nothing; existing rows are not cleared here.
        for (device in houseDeviceList) {
            for (prodtCode in device.prodtCodeList) {
                val bean = HouseDeviceBean()
                DataConvertUtil.convert(device, bean)
                bean.prodtCode = prodtCode
                houseDeviceBeanDao.insert(bean)
            }
        }
    }

    /**
     * query house all sub devices
     */
    @JvmStatic
    fun queryAllHouseSubDevices(): MutableList<HouseDeviceBean> {
        // Comparing NULL with the empty string yields NULL in SQL, so rows with a NULL sub device
        // id are left out along with those whose id is empty.
        val query = houseDeviceBeanDao.queryBuilder().where(
            HouseDeviceBeanDao.Properties.SubDeviceId.notEq("")
        ).list()
        return if (ObjUtil.isEmpty(query)) ArrayList() else query

    }

    @JvmStatic
    fun queryHouseHubDevice(): HouseDeviceBean? {
        val query = houseDeviceBeanDao.queryBuilder().where(
            HouseDeviceBeanDao.Properties.ProdtCode.eq("YHUB")
        ).list()
        return if (ObjUtil.isEmpty(query)) null else query[0]

    }

    /**
     * query device infos from device list
     */
    @JvmStatic
    fun queryHouseDevice(devId: String?, subDevId: String?): HouseDeviceBean? {
        // Both conditions must hold, and when several rows match, the first one is returned.
        val list2 = houseDeviceBeanDao.queryBuilder().where(
            HouseDeviceBeanDao.Properties.DeviceId.eq(devId),
            HouseDeviceBeanDao.Properties.SubDeviceId.eq(subDevId)
        ).list()
        return if (ObjUtil.isEmpty(list2)) null else list2[0]

    }

}
