/*
 * Stores the house last set for the signed-in user, one row per user id read from preferences.
 * insertUserHouse calls queryHistory and either fills a new row or overwrites the one found,
 * printing the bean as JSON to standard output before writing.
 */
package com.symelio.stavix.utils.dbutil

import com.google.gson.Gson
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.greendao.bean.HistoryHouseBean
import com.symelio.stavix.greendao.generate.HistoryHouseBeanDao
import com.symelio.stavix.utils.SharedPreferenceUtil

import garrovex.houseList.HouseInfo

object HistoryHouseBeanManager {

    private val historyHouseBeanDao: HistoryHouseBeanDao
        get() = DaoManager.getInstance().session.historyHouseBeanDao

    @JvmStatic
    fun queryHistory(): HistoryHouseBean? {
        val build = historyHouseBeanDao.queryBuilder()
        // The user id is read on each call, so a change to the stored USR_ID makes this return a
        // different user's row; with no saved id it looks up user 0.
        val list = build.where(
            HistoryHouseBeanDao.Properties.UserId.eq(
                SharedPreferenceUtil.getInt(
                    "USERINFO_SFDDER",
                    "USR_ID", 0
                )
            )
        ).list()
        return if (ObjUtil.isEmpty(build) || ObjUtil.isEmpty(list)) {
            null
        } else list[0]

    }


    @JvmStatic
    fun insertUserHouse(houseInfo: HouseInfo?) {
        val userHouseBean = queryHistory()
        if (ObjUtil.isEmpty(userHouseBean)) {
            val historyHouseBean = HistoryHouseBean()
            historyHouseBean.userId =
                SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0)
            // A null houseInfo is assigned as given, just like a non-null one.
            historyHouseBean.houseInfo = houseInfo
            println("UserHouse insert ：" + Gson().toJson(historyHouseBean))
            historyHouseBeanDao.insert(historyHouseBean)
        } else {
            if (userHouseBean != null) {
                userHouseBean.userId =
                    SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0)
                userHouseBean.houseInfo = houseInfo
                println("UserHouse update ：" + Gson().toJson(userHouseBean))
                historyHouseBeanDao.update(userHouseBean)
            }

        }
    }

}
