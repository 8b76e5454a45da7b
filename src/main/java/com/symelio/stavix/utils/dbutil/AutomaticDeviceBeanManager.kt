/*
 * Wraps the AutomaticDeviceBeanDao with bulk delete, single insert and greenDAO queries over the
 * stored device rows. The list queries choose rows by product code, by function index and by
 * sub-device id, and swap an empty result for a fresh empty mutable list so callers can add to it.
 * The single lookups return the first match by device or sub-device id, or null. Every call
 * fetches the DAO anew from DaoManager's session.
 */
package com.symelio.stavix.utils.dbutil

import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean
import com.symelio.stavix.greendao.generate.AutomaticDeviceBeanDao
import kotlin.jvm.JvmStatic

object AutomaticDeviceBeanManager {

    /**
     * The getter runs on each access, so every call uses whatever session DaoManager holds at that
     * moment.
     */
    @JvmStatic
    val automaticDeviceBeanDao: AutomaticDeviceBeanDao
        get() = DaoManager.getInstance().session.automaticDeviceBeanDao


    @JvmStatic
    fun deleteAllData() {
        // Removes every row in the table, not only the rows of one device.
        automaticDeviceBeanDao.deleteAll()
    }


    @JvmStatic
    fun insertAutomaticDeviceBean(infoBean: AutomaticDeviceBean) {
        // Plain insert, not insertOrReplace, so a row whose primary key already exists makes this
        // call fail.
        automaticDeviceBeanDao.insert(infoBean)
    }


    @JvmStatic
    fun queryAllCurtainDevice(): MutableList<AutomaticDeviceBean> {
        var list: MutableList<AutomaticDeviceBean>? = null
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        // Matches only two product codes; CHCL is also one of the action codes below, so those
        // rows show up in both lists.
        queryBuilder.where(
                queryBuilder.or(
                        AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHCL"),
                        AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHJL")))
        list = queryBuilder.list()

        return if (ObjUtil.isEmpty(list)) {
            mutableListOf()
        } else list
    }



    @JvmStatic
    fun queryAllUnselectedCondition(invalid: Boolean): MutableList<AutomaticDeviceBean> {
        var list: MutableList<AutomaticDeviceBean>? = null
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        // A row is a condition candidate when its product code is any of these 17 codes; the
        // function index is not checked, so every row of such a device matches.
        queryBuilder.where(queryBuilder.or(AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHHI")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHLI")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHMC")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("BSOS")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHYG")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHSG")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHWG")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SPOW")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHSJ")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHFG")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHCM")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHAQ")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("SHWS")

                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("PWSW")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("IPCC")

                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHDL")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CZDL")

        ))

        list = queryBuilder.list()

        return if (ObjUtil.isEmpty(list)) {
            mutableListOf()
        } else list
    }



    @JvmStatic
    fun queryAllUnselectedAction(invalid: Boolean): MutableList<AutomaticDeviceBean> {
        var list: MutableList<AutomaticDeviceBean>? = null
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        // Eleven codes match on product code alone; the other 15 also need FuncIndex -1. For
        // example a CMSW row with FuncIndex -1 is returned, while a CMSW row with FuncIndex 2 is
        // not.
        queryBuilder.where(queryBuilder.or(AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHSW")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHLL")

                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CWLB")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CRSL")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CR2L")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CAIR")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHCL")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CWAA")
                , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHCZ")
               , AutomaticDeviceBeanDao.Properties.ProdtCode.eq("ZBCZ")

                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CMSW"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CRSW"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("1RSW"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("2RSW"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("3RSW"))


                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("1ZMS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("2ZMS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("3ZMS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("4ZMS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("1ZTS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("2ZTS"))
                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("3ZTS"))

                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("4ZTS"))

                , queryBuilder.and(AutomaticDeviceBeanDao.Properties.FuncIndex.eq(-1),AutomaticDeviceBeanDao.Properties.ProdtCode.eq("TMSW"))
                ,AutomaticDeviceBeanDao.Properties.ProdtCode.eq("CHJL")


        ))

        list = queryBuilder.list()

        return if (ObjUtil.isEmpty(list)) {
            mutableListOf()
        } else list
    }


    @JvmStatic
    fun queryCMSWKeysAction(subDeviceId: String, index: Int): MutableList<AutomaticDeviceBean> {
        var list: MutableList<AutomaticDeviceBean>? = null
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        // Returns every row of the sub-device except the one at the given index, sorted by
        // FuncIndex; rows with indices -1, 0, 1, 2 and index 1 give -1, 0, 2.
        queryBuilder.where(queryBuilder.and(
                AutomaticDeviceBeanDao.Properties.FuncIndex.notEq(index),
                AutomaticDeviceBeanDao.Properties.SubDeviceId.eq(subDeviceId)))
                .orderAsc(AutomaticDeviceBeanDao.Properties.FuncIndex)
        list = queryBuilder.list()
        return if (ObjUtil.isEmpty(list)) {
            mutableListOf()
        } else list
    }


    /**
     * 查询该开关是否已被填入
     */
    @JvmStatic
    fun queryCMSWKey(subDeviceId: String, index: Int, reverse: Boolean): MutableList<AutomaticDeviceBean> {
        var list: MutableList<AutomaticDeviceBean>? = null
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        // reverse true selects all other indices of the sub-device, unsorted, and false selects
        // only the exact index; an empty result means no row matches.
        if(reverse){
            queryBuilder.where(queryBuilder.and(
                    AutomaticDeviceBeanDao.Properties.FuncIndex.notEq(index),
                    AutomaticDeviceBeanDao.Properties.SubDeviceId.eq(subDeviceId)))
        }else{
            queryBuilder.where(queryBuilder.and(
                    AutomaticDeviceBeanDao.Properties.FuncIndex.eq(index),
                    AutomaticDeviceBeanDao.Properties.SubDeviceId.eq(subDeviceId)))
        }
        list = queryBuilder.list()
        return if (ObjUtil.isEmpty(list)) {
            mutableListOf()
        } else list
    }

    /**
     * 查询该id对应的设备
     */
    @JvmStatic
    fun queryByDeviceId(deviceId: String): AutomaticDeviceBean? {
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        queryBuilder.where(AutomaticDeviceBeanDao.Properties.DeviceId.eq(deviceId))
        val list = queryBuilder.list()


        // No ordering is applied, so when several rows share the id, the database decides which
        // one comes first.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }

    /**
     * 查询该id对应的设备
     */
    @JvmStatic
    fun queryBySubDeviceId(subDeviceId: String): AutomaticDeviceBean? {
        val queryBuilder = automaticDeviceBeanDao.queryBuilder()
        queryBuilder.where(AutomaticDeviceBeanDao.Properties.SubDeviceId.eq(subDeviceId))
        val list = queryBuilder.list()


        // The same first-match rule as queryByDeviceId, applied to the sub-device id column.
        return if (ObjUtil.isEmpty(list)) null else list[0]
    }


}
