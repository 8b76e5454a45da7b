/*
 * Keeps a local greenDAO table of the user's devices in step with a DeviceInfoV2 list from the
 * server, and answers lookups on that table. The bulk insert clears the whole table on a new
 * thread. It then maps each entry to a UserDeviceInfoBean and upserts it by device id and
 * sub-device id. Every query reaches the DAO through DaoManager's session. Single-row lookups
 * return the first match or null, while list lookups return an empty mutable list when nothing
 * matches.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.msg.UserDeviceInfoBean
import com.symelio.stavix.greendao.generate.UserDeviceInfoBeanDao
import com.symelio.stavix.greendao.generate.UserDeviceInfoBeanDao.Properties
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil
import io.reactivex.schedulers.Schedulers
import solrira.userdevicecategoryinfo.DeviceInfoV2

object UserDeviceInfoManager {

    /**
     * Resolved through DaoManager on every access rather than cached in this object.
     */
    private val userDeviceInfoBeanDao: UserDeviceInfoBeanDao
        get() = DaoManager.getInstance().session.userDeviceInfoBeanDao

    private fun getUserDeviceInfo(
            devId: String, subDeviceId: String
    ): UserDeviceInfoBean? {
        val qb = userDeviceInfoBeanDao.queryBuilder()
        val list = qb.where(
                qb.and(
                        Properties.DeviceId.eq(devId),
                        Properties.SubDeviceId.eq(subDeviceId)
                )
        ).list()
        // If several rows share the device and sub-device pair, only the first row returned by the
        // query is used.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    //插入或更新
    private fun insertUserDeviceInfo(deviceInfoBean: UserDeviceInfoBean) {
        val deviceId: String = deviceInfoBean.deviceId
        val subDeviceId: String = deviceInfoBean.subDeviceId
        val infoBean = getUserDeviceInfo(deviceId, subDeviceId)
        if (infoBean != null) {
            // Copying the stored key onto the new bean makes update overwrite the existing row
            // instead of adding a second one.
            deviceInfoBean.id = infoBean.id
            userDeviceInfoBeanDao.update(deviceInfoBean)
        } else userDeviceInfoBeanDao.insert(deviceInfoBean)
    }

    @JvmStatic
    fun insertUserDeviceInfo(response: MutableList<DeviceInfoV2>) {
        //创建一个耗时操作,在子线程中执行
        Schedulers.newThread().scheduleDirect {
            // The whole block runs asynchronously, so the public call returns before the table is
            // cleared and refilled. Clearing first also drops every device that is absent from the
            // response.
            userDeviceInfoBeanDao.deleteAll()
            for (deviceInfoV2 in response) {
                // A null id leaves the key for the DAO to assign on insert.
                val deviceInfoBean = UserDeviceInfoBean(
                        null,
                        deviceInfoV2.deviceId,
                        deviceInfoV2.subDeviceId,
                        deviceInfoV2.deviceName,
                        deviceInfoV2.productCode,
                        deviceInfoV2.pic1Fileid,
                        deviceInfoV2.houseGuid,
                        deviceInfoV2.online,
                        deviceInfoV2.deviceOwnerType,
                        if (deviceInfoV2.prodtCodeCount > 0) {
                            // Only the first product code is kept. With no codes the column gets
                            // an empty string.
                            deviceInfoV2.getProdtCode(0)
                        } else ""
                )
                // Since the table was just cleared, this upsert only merges entries of the same
                // response that share device and sub-device ids, and the later entry wins.
                insertUserDeviceInfo(deviceInfoBean)
            }
        }
    }

    //查询DeviceOwnerType为1的设备信息
    @JvmStatic
    fun getOwnerUserDeviceInfoList(): MutableList<UserDeviceInfoBean> {
        val list = userDeviceInfoBeanDao
                .queryBuilder().where(Properties.DeviceOwnerType.eq(1))
                .list()
        return if (ObjUtil.isEmpty(list)) mutableListOf() else list
    }


    @JvmStatic
    fun queryByTypeHouse(houseId: String, prodtType: String): UserDeviceInfoBean? {
        val qb = userDeviceInfoBeanDao.queryBuilder()
        val list = qb.where(
                qb.and(
                        Properties.HouseGuid.eq(houseId),
                        Properties.ProdtType.eq(prodtType)
                )
        ).list()
        // Returns the first device in the given house with this product type, or null.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    @JvmStatic
    fun queryByIpcc(): MutableList<UserDeviceInfoBean> {
        val list = userDeviceInfoBeanDao
                .queryBuilder().where(Properties.ProdtCode.eq("IPCC"))
                .list()
        // Keeps only IPCC rows whose product code has a stored product and whose parsed config
        // list has a non-null first entry. Rows with an empty code or no product are dropped.
        return if (ObjUtil.isEmpty(list)) mutableListOf() else list.filter { infoBean ->
            val prodtType = infoBean.prodtCode
            if (ObjUtil.notEmpty(prodtType)) {
                val productBean = ProductBeanManager.queryCodeByProduct(prodtType)
                if (ObjUtil.notNull(productBean)) {
                    ObjUtil.notNull(ConfigParseUtil.parsDeviceConfList(productBean!!.productCodeConf)[0])
                } else false
            } else false
        }.toMutableList()
    }

    @JvmStatic
    fun queryByDid(did: String): UserDeviceInfoBean? {
        val list = userDeviceInfoBeanDao
                .queryBuilder().where(Properties.DeviceId.eq(did))
                .list()
        // Matches on device id alone, so when one id has several sub-devices, the first row
        // returned wins.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }
}
