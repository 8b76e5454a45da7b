/*
 * Fetches a device's data through the MkIot SDK's listener callbacks and publishes the results as
 * LiveData for an operation screen. A status request fills deviceStatusInfo and powerShow. A
 * history request is routed by the product code in operateBaseInfo: some codes go to
 * getAdapterList, which builds a dated event list, and others go to getHumitureList, which builds
 * temperature and humidity chart points. Both request paths clear pullToRefreshStart once data
 * arrives. The history and house-GUID callbacks read operateBaseInfo with !!, so it must hold a
 * value before those requests are made. The companion packs up to eight multi-switch entries into
 * two bytes and logs them as binary strings.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.devicesetting.DeviceContentBean
import com.symelio.stavix.module.devicesetting.MultipleItem
import com.symelio.stavix.module.devicesetting.operation.MyPoint
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean
import com.symelio.stavix.utils.DateUtil

import jalnodor.DeviceQueryInfo

import iotdevice.devicehistorystatus.HistoryQueryInfo
import iotdevice.devicehistorystatus.HistoryStatus
import iotdevice.devicestatusget.DeviceStatusInfo
import iotdevice.devicesubdevcfgget.DeviceSubDevCfgGetResponse

import solrira.userdevicedetailget.UserDeviceDetailGetResponse

import java.util.ArrayList
import java.util.Calendar

import kotlin.jvm.JvmStatic

import okhttp3.internal.and

/**
 * Declared open so that subclasses can override the fetch methods. Every result is stored with
 * setValue, which LiveData only accepts on the main thread, so these flows rely on the SDK calling
 * its listeners there.
 */
open class OperateFragmentViewModel : ViewModel() {

    // 设备控制超时
    var deviceTimeOut: Int = 12
    // 最后一条设备状态信息
    val deviceStatusInfo: LiveDataDeviceStatusInfo = LiveDataDeviceStatusInfo()
    // 设备基础数据
    val operateBaseInfo: MutableLiveData<OperateBaseInfo> = MutableLiveData()
    // rhs 协议信息
    val rhsInfoInfo: LiveDataRhsInfoInfo = LiveDataRhsInfoInfo.rhsInfoInfo
    // rhs 协议下发指令信息
    val sceneCmdInfos: LiveDataSceneCmdInfo = LiveDataSceneCmdInfo.sceneCmdInfos

    /**
     * 控制下 power 按钮
     */
    val powerShow: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 下拉刷新
     */
    val pullToRefreshStart: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获取控制租时
     */
    val timeOutCfgResult: MutableLiveData<DeviceSubDevCfgGetResponse> = MutableLiveData()

    /**
     * 获取设备历史列表
     */
    val historyStatusList: MutableLiveData<MutableList<MultipleItem<Any>>> = MutableLiveData()

    /**
     * 获取温度列表（环境检测类）
     */
    val temperatureList: MutableLiveData<MutableList<MyPoint>> = MutableLiveData()

    /**
     * 获取湿度列表（环境检测类）
     */
    val humiditiesList: MutableLiveData<MutableList<MyPoint>> = MutableLiveData()

    /**
     * 获取设备的最新状态
     *
     * @param strDeviceId 设备 Id
     * @param strSubDeviceId 子设备 Id
     */
    open fun getDeviceStatus(strDeviceId: String, strSubDeviceId: String) {
        // Only the first status in the response is used, and it drives both the power-view flag
        // and the published status.
        val deviceQueryInfo: DeviceQueryInfo =
            DeviceManager.buildDeviceQueryInfo(strDeviceId, strSubDeviceId)
        MkIot.getInstance().deviceManager.getDeviceStatus(deviceQueryInfo,
            object : OnResponseListener<MutableList<DeviceStatusInfo>> {
                override fun onResponse(code: Long, list: MutableList<DeviceStatusInfo>) {
                    // When the list is empty nothing is published, and pullToRefreshStart stays
                    // true, so a refresh indicator bound to it keeps showing.
                    if (list.isNotEmpty()) {
                        // powerShow is set before deviceStatusInfo, so an observer of the status
                        // can already read the matching power flag.
                        powerShow.value = getShowPowerViewData(list[0])
                        deviceStatusInfo.setValue(list[0])
                        // The flag is cleared only if it is currently true, which avoids pushing a
                        // redundant false to observers.
                        if (pullToRefreshStart.getValue() == true) {
                            pullToRefreshStart.setValue(java.lang.Boolean.FALSE)
                        }
                    }
                }
            })
    }

    /**
     * Copies the house GUID from the user-device detail into the OperateBaseInfo that is already
     * stored.
     */
    fun getHouseGuid(mDevId: String, mSubDevId: String) {
        MkIot.getInstance().userDeviceManager.getUserDeviceDetails(mDevId, mSubDevId,
            object : OnResponseListener<UserDeviceDetailGetResponse?> {
                override fun onResponse(code: Long, response: UserDeviceDetailGetResponse?) {
                    // The field is changed in place without setValue, so observers of
                    // operateBaseInfo get no notification, and the !! throws if no base info or no
                    // response exists at this point.
                    operateBaseInfo.getValue()!!.mHouseGuid =
                        response!!.houseGuid
                }
            })
    }

    /**
     * 向服务器请求控制定时时间
     */
    open fun getDeviceTimeOutCfg(mDevId: String, mSubDevIdList: List<String>) {
        // The raw response goes straight into timeOutCfgResult and the code is not checked, so
        // observers must read the per-sub-device configuration themselves.
        MkIot.getInstance().deviceManager.getDeviceTimeOutCfg(mDevId, mSubDevIdList,
            object : OnResponseListener<DeviceSubDevCfgGetResponse> {
                override fun onResponse(code: Long, response: DeviceSubDevCfgGetResponse) {
                    timeOutCfgResult.setValue(response)
                }
            })
    }

    /**
     * 获取设备的历史上报记录
     *
     * @param strDeviceId 设备 id
     * @param strSubDeviceId 子设备 id
     */
    open fun getDeviceHistoryStatus(strDeviceId: String, strSubDeviceId: String) {
        KLog.e("getDeviceHistoryStatus ", "get")
        // The query is built from the device and sub-device ids. The response is then dispatched
        // by the product code stored in operateBaseInfo, which must already be set.
        val hisObj: HistoryQueryInfo = DeviceManager.buildDeviceHistoryQuery(
            strDeviceId,
            strSubDeviceId,
            100,
            0,
            0
        )
        MkIot.getInstance().deviceManager.getDeviceHistoryStatus(hisObj,
            object : OnResponseListener<MutableList<HistoryStatus>> {
                override fun onResponse(code: Long, historyStatuses: MutableList<HistoryStatus>) {
                    KLog.e("getDeviceHistoryStatus ", historyStatuses.size.toString())
                    // Product codes in this first group get the event-style history list. The
                    // codes listed in the else-if branch get temperature and humidity points. For
                    // any other code neither list is published, but the refresh flag is still
                    // cleared below.
                    if (operateBaseInfo.getValue()!!
                            .mProdtCode == "BSOS" ||
                        operateBaseInfo.getValue()!!
                            .mProdtCode == "SHFG" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHCM" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHMC" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHHI" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHSJ" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHYG" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "CWAA"
                    ) {
                        getAdapterList(historyStatuses, operateBaseInfo.getValue()!!.mProdtCode)
                    } else if (operateBaseInfo.getValue()!!.mProdtCode == "SHLI" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHSG" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHWG" ||
                        operateBaseInfo.getValue()!!.mProdtCode == "SHWS"
                    ) {
                        getHumitureList(historyStatuses, operateBaseInfo.getValue()!!.mProdtCode)
                    }
                    // Placed after both branches so the refresh indicator is cleared even when the
                    // product code matched neither group.
                    if (pullToRefreshStart.getValue() == true) {
                        pullToRefreshStart.setValue(java.lang.Boolean.FALSE)
                    }
                }
            })
    }

    /**
     * Turns the history records of event-type devices into adapter rows for historyStatusList.
     * DateUtil.dateTimeSet adds the date rows, and this method adds one content row for each
     * recognised command whose arguments qualify. An empty input publishes an empty list, so
     * observers can clear the view.
     */
    private fun getAdapterList(beans: MutableList<HistoryStatus>, mDevType: String?) {
        if (beans.isEmpty()) {
            historyStatusList.setValue(ArrayList<MultipleItem<Any>>())
        } else {
            // titleList outlives the loop and is passed to every DateUtil.dateTimeSet call, so
            // each call can see the state left by the earlier entries.
            val titleList: ArrayList<String> = ArrayList<String>()
            val tempList: ArrayList<MultipleItem<Any>> = ArrayList<MultipleItem<Any>>()
            //解析历史状态数据， 把各把状态返回的时间和信息保存在对应的表格变量上

            val mCalendar = Calendar.getInstance()
            val nowCalendar = Calendar.getInstance()
            // 只处理第一条历史状态
            if (ObjUtil.notEmpty(beans[0])) {
                // Only the first HistoryStatus is read, and its history entries are processed in
                // list order.
                for (stampItem in beans[0].getHisList()) {

                    KLog.d(
                        "DeviceStatusUtils for 1 :" + System.currentTimeMillis() + Thread.currentThread()
                            .toString()
                    )

                    val cmdid =
                        stampItem.getCmdid() // 指令类型
                    // The creation time is multiplied by 1000 on the assumption that it is in
                    // seconds; for example, 1,000,000 becomes 1,000,000,000 ms for the calendar
                    // and the formatters.
                    val stampCreate = stampItem.getCreateTime() * 1000
                    val argInt32 = stampItem.getArgInt32List()
                    val today = System.currentTimeMillis()
                    val strDateMM = DateUtil.longToMonthString(stampCreate)
                    val date = DateUtil.getDateFormatString(
                        SmartHomeApplication.getApplication(),
                        2
                    )
                    val strDate = date.format(stampCreate)

                    KLog.d(
                        "DeviceStatusUtils for 2 :" + System.currentTimeMillis() + Thread.currentThread()
                            .toString()
                    )
                    // mCalendar holds the entry time and nowCalendar the current time. Both are
                    // handed to dateTimeSet together with the month string, so dateTimeSet can add
                    // date rows to tempList ahead of this entry's content row.
                    mCalendar.timeInMillis = stampCreate
                    nowCalendar.timeInMillis = today
                    KLog.d(
                        "DeviceStatusUtils for 3 :" + System.currentTimeMillis() + Thread.currentThread()
                            .toString()
                    )
                    DateUtil.dateTimeSet(
                        tempList,
                        titleList,
                        mCalendar,
                        nowCalendar,
                        stampCreate,
                        strDateMM,
                        SmartHomeApplication.getApplication()
                    )
                    KLog.d(
                        "DeviceStatusUtils for 4 :" + System.currentTimeMillis() + Thread.currentThread()
                            .toString()
                    )
                    // Entries without integer arguments add no content row, although dateTimeSet
                    // has already run for them.
                    if (ObjUtil.notEmpty(argInt32)) {
                        // 101 adds a notice row when the first argument is non-zero or null, 100
                        // adds a product-specific row, and 502 adds a low-power row. Any other
                        // command adds nothing.
                        when (cmdid) {
                            // 错误数据
                            101 -> if (argInt32.get(0) == null || (argInt32[0] as Int) != 0) {
                                // Each qualifying entry gets its own DeviceContentBean holding the
                                // formatted entry time and a string resource, wrapped as an
                                // ITEM_CONTENT row.
                                val item = DeviceContentBean()
                                item.setImageResId(R.drawable.icon_notice)
                                item.setTime(strDate)

                                item.setContent(SmartHomeApplication.getApplication().getString(R.string.activity_device_settings_device_distroyed))
                                tempList.add(
                                    MultipleItem(
                                        MultipleItem.ITEM_CONTENT,
                                        item
                                    )
                                )
                            }
                            // 值域判断
                            100 -> if (argInt32.size > 2) {
                                // Command 100 needs at least three arguments because the state is
                                // read from index 2. The item is created before the product check,
                                // but it is only added when a branch matches.
                                val item = DeviceContentBean()
                                item.setTime(strDate)
                                // Most codes add a row only when argument 2 equals 1. SHMC and
                                // SHHI also add a lock-icon row when it equals 0. CWAA and
                                // unlisted codes add nothing for command 100.
                                when (mDevType) {
                                    "BSOS" -> {
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.prodt_name_BSOS
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHFG" -> {
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.device_gas_alarm
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHCM" -> {
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.str_carbon_monoxide_alarm
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHMC" -> {
                                        // For SHMC, 1 maps to the open-door text with the open
                                        // icon and 0 to the close-door text with the lock icon.
                                        // Other values produce no row.
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.activity_device_settings_open_door
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        } else if (argInt32.get(2) != null && (argInt32[2] as Int) == 0) {
                                            item.setImageResId(R.drawable.ic_lock)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.activity_device_settings_close_door
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHHI" -> {
                                        // For SHHI, 1 maps to the someone-present text and 0 to
                                        // the no-one text, following the same icon pattern as
                                        // SHMC.
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.automatic_some_one
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        } else if (argInt32.get(2) != null && (argInt32[2] as Int) == 0) {
                                            item.setImageResId(R.drawable.ic_lock)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.automatic_no_one
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHSJ" -> {
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.device_water_alarm
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }

                                    "SHYG" -> {
                                        if (argInt32.get(2) != null && (argInt32[2] as Int) == 1) {
                                            item.setImageResId(R.drawable.ic_open)
                                            item.setContent(
                                                SmartHomeApplication.getApplication().getString(
                                                    R.string.device_smoke_alarm
                                                )
                                            )
                                            tempList.add(
                                                MultipleItem(
                                                    MultipleItem.ITEM_CONTENT,
                                                    item
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // The low-power row needs at least two arguments, and argument 1 must
                            // equal 1. Argument 0 is not consulted here, unlike in
                            // getShowPowerViewData.
                            502 -> {
                                //电池
                                if (argInt32.size > 1 && argInt32.get(1) != null && (argInt32[1] as Int) == 1) {
                                    val item = DeviceContentBean()
                                    item.setImageResId(R.drawable.icon_lowpower)
                                    item.setTime(strDate)
                                    item.setContent(
                                        SmartHomeApplication.getApplication().getString(
                                            R.string.activity_device_settings_low_power
                                        )
                                    )
                                    tempList.add(
                                        MultipleItem(
                                            MultipleItem.ITEM_CONTENT,
                                            item
                                        )
                                    )
                                }
                            }
                        }
                        KLog.d(
                            "DeviceStatusUtils for 5 :" + System.currentTimeMillis() + Thread.currentThread()
                                .toString()
                        )
                    }
                }
            }

            // Drops the last row when its item type is 1, so the published list does not end on
            // such a row.
            if (tempList.size > 0 && tempList.get(tempList.size - 1).getItemType() == 1) {
                tempList.removeAt(tempList.size - 1)
            }
            KLog.e("historyStatusList ", tempList.size.toString())
            // The list is published even when no entry qualified, so the view is always replaced
            // after a non-empty response.
            historyStatusList.setValue(tempList)
        }
    }

    // 温湿度 历史 数据
    private fun getHumitureList(statusList: MutableList<HistoryStatus>, mDevType: String?) {
        // Builds the chart series for the humiture-type codes. For an empty input it publishes two
        // empty lists, so the charts are cleared.
        if (statusList.isEmpty()) {
            temperatureList.setValue(ArrayList<MyPoint>())
            humiditiesList.setValue(ArrayList<MyPoint>())
        } else {
            val temperatures: MutableList<MyPoint> = ArrayList<MyPoint>()
            val humidities: MutableList<MyPoint> = ArrayList<MyPoint>()

            // If the first status has no history entries, neither LiveData is updated and the
            // charts keep their previous data.
            if (statusList.get(0).getHisList() != null && statusList.get(0).getHisList().size > 0) {
                // i and j are the x positions of the temperature and humidity points. Each starts
                // at 0 and is incremented before use, so the first point sits at x = 1. They
                // advance independently, although every accepted entry adds exactly one point to
                // each series.
                var i = 0
                var j = 0

                // 较旧数据开始读取
                for (k in statusList.get(0).getHisList().size - 1 downTo 0) {
                    // The loop runs from the last index down to 0, so that, as the comment says,
                    // older data is read first and the points end up in ascending x order.
                    val stampItem = statusList.get(0).getHisList().get(k)

                    val cmdid = stampItem.getCmdid() // 指令类型
                    val argInt32 = stampItem.getArgInt32List()
                    //设备状态
                    when (cmdid) {
                        // Only command 100 entries with at least three arguments become points.
                        // Others are skipped entirely and do not advance the counters.
                        100 ->                             // 值域判断
                            if (argInt32.size > 2) {
                                // SHLI uses argument 2 as the temperature without scaling and
                                // records no humidity.
                                if ("SHLI" == mDevType) {
                                    // A value of 8888 is stored as a 0 point instead of being
                                    // dropped, so the x positions stay continuous.
                                    if (argInt32.get(2) == null || (argInt32[2] as Int) != 8888) {
                                        // 有效数据
                                        i++
                                        temperatures.add(
                                            MyPoint(
                                                i.toLong(),
                                                (argInt32[2] as Int)
                                            )
                                        )
                                    } else {
                                        // 无效数据
                                        i++
                                        temperatures.add(MyPoint(i.toLong(), 0))
                                    }
                                } else {
                                    // For the other humiture codes, argument 2 is divided by 10
                                    // with integer division; for example, 235 gives a point of 23
                                    // and 8888 gives 0.
                                    if (argInt32.get(2) == null || (argInt32[2] as Int) != 8888) {
                                        // 有效数据
                                        i++
                                        temperatures.add(
                                            MyPoint(
                                                i.toLong(),
                                                (argInt32[2] as Int) / 10
                                            )
                                        )
                                    } else {
                                        // 无效数据
                                        i++
                                        temperatures.add(MyPoint(i.toLong(), 0))
                                    }

                                    // Humidity is argument 3 divided by 100, again with integer
                                    // division; for example, 5600 gives 56 and 5650 also gives 56.
                                    // A missing fourth argument or 8888 gives a 0 point.
                                    if (argInt32.size > 3) {
                                        if (argInt32.get(3) == null || (argInt32[3] as Int) != 8888) {
                                            // 有效数据
                                            j++
                                            humidities.add(
                                                MyPoint(
                                                    j.toLong(),
                                                    (argInt32[3] as Int) / 100
                                                )
                                            )
                                        } else {
                                            // 无效数据
                                            j++
                                            humidities.add(MyPoint(j.toLong(), 0))
                                        }
                                    } else {
                                        // 无效数据
                                        j++
                                        humidities.add(MyPoint(j.toLong(), 0))
                                    }
                                }
                            }
                    }
                }
                KLog.e("temperatureList ", temperatures.size.toString())
                KLog.e("humiditiesList ", humidities.size.toString())
                temperatureList.setValue(temperatures)
                humiditiesList.setValue(humidities)
            }
        }
    }

    /**
     * Decides from the last reported commands whether the battery view should show. The first 502
     * or 100 command in the list decides the result. A null entry, or a command of another type
     * while getOnline is not 2, stops the scan with false. If nothing decides, the result is
     * false.
     */
    private fun getShowPowerViewData(statusInfo: DeviceStatusInfo): Boolean {
        // 根据最后上报的指令，确定是否显示电量视图
        var showValue = false
        // A null command list means there is no battery information, so the view stays hidden.
        if (statusInfo.getLastCmdList() != null) {
            val size = statusInfo.getLastCmdList().size
            var i = 0
            while (i < size) {
                val info = statusInfo.getLastCmdList().get(i)
                // A null entry ends the scan at once, even if later entries would have decided
                // otherwise.
                if (info == null) {
                    showValue = false
                    break
                }
                //电量判断
                if (info.getCmdid() == 502) {
                    //电池
                    val argInt32 = info.getArgInt32List()
                    if (argInt32.size >= 2) {
                        if (argInt32.get(1) != null && (argInt32[1] as Int) == 1) {
                            showValue = (argInt32[0] == null || (argInt32[0] as Int) != 0)
                        } else {
                            showValue = false
                        }
                        break
                    } else {
                        showValue = false
                        break
                    }
                } else if (info.getCmdid() == 100) {
                    //电量判断
                    //电池
                    val argInt32 = info.getArgInt32List()
                    if (argInt32.size >= 2) {
                        if (argInt32.get(1) != null && (argInt32[1] as Int) == 1) {
                            showValue = (argInt32[0] == null || (argInt32[0] as Int) != 0)
                        } else {
                            showValue = false
                        }
                        break
                    } else {
                        showValue = false
                        break
                    }
                } else {
                    // Other commands only let the scan go on to later entries when getOnline
                    // returns 2. showValue stays false while it does so.
                    if (statusInfo.getOnline() != 2) {
                        showValue = false
                        break
                    }
                    showValue = false
                }
                i++
            }
        } else {
            showValue = false
        }
        return showValue
    }

    /**
     * Helpers for the multi-switch protocol. These are static under JvmStatic so Java callers can
     * use them without an instance.
     */
    companion object {
        /**
         * Renders each byte as eight binary digits and joins them with commas; for example, [0x05,
         * -1] gives "00000101,11111111". The array must not be empty, because the final substring
         * would then get an end index of -1 and throw.
         */
        @JvmStatic
        fun conver2HexStr(bytes: ByteArray): String {
            val result = StringBuffer()
            for (i in bytes.indices) {
                // Masking with 0xFF turns a negative byte into 0 to 255. Adding 0x100 makes
                // toBinaryString always return nine digits, and dropping the first digit leaves
                // exactly eight, with leading zeros kept; for example, 5 becomes 261, then
                // "100000101", then "00000101".
                result.append(
                    Integer.toBinaryString(
                        (bytes[i] and 0xFF) + 0x100 //+256的操作防止高位为0时无法转换
                    ).substring(1)
                ).append(",")
            }
            val joined: String = result.toString()
            // Removes the trailing comma added after the last byte.
            return joined.substring(0, joined.length - 1)

        }

        /**
         * Packs the switch list into two bytes, two bits per switch. Switch i (0 to 3) puts
         * operate at bit 7-2i and state at bit 6-2i of the first byte. Switches 4 to 7 use the
         * same layout in the second byte, and further entries are ignored. A short list leaves the
         * unused bits at zero.
         */
        @JvmStatic
        fun getStateBytes(list: List<CMSWDataBean>): ByteArray {
            KLog.e("CMSW  ", "getStateBytes   " + Gson().toJson(list))
            val bs = ByteArray(2)
            val size = list.size
            var data1: Byte = 0
            var data2: Byte = 0
            // The bits are combined by addition, not OR, so operate and state must be 0 or 1 for
            // each switch to stay in its own two bits. For example, (1,1) then (1,0) gives -128 +
            // 64 = -64, then -64 + 32 = -32, which is binary 11100000 in the first byte.
            for (i in 0..<size) {
                val switchData = list.get(i)
                if (i < 4) {
                    data1 =
                        (data1 + (switchData.operate shl (7 - 2 * i)).toByte() + (switchData.state shl (6 - 2 * i)).toByte()).toByte()
                } else if (i < 8) {
                    data2 =
                        (data2 + (switchData.operate shl (7 - 2 * (i - 4))).toByte() + (switchData.state shl (6 - 2 * (i - 4))).toByte()).toByte()
                }
            }

            bs[0] = data1
            bs[1] = data2
            KLog.e("CMSW", conver2HexStr(bs))
            return bs
        }

        /**
         * Produces the same two-byte encoding as the single-argument overload without logging the
         * list, and also changes the list it is given.
         */
        @JvmStatic
        fun getStateBytes(list: List<CMSWDataBean>, swPosition: Int): ByteArray {
            val bs = ByteArray(2)
            val size = list.size
            var data1: Byte = 0
            var data2: Byte = 0
            for (i in 0..<size) {
                val switchData = list.get(i)
                if (i < 4) {
                    data1 =
                        (data1 + (switchData.operate shl (7 - 2 * i)).toByte() + (switchData.state shl (6 - 2 * i)).toByte()).toByte()
                } else if (i < 8) {
                    data2 =
                        (data2 + (switchData.operate shl (7 - 2 * (i - 4))).toByte() + (switchData.state shl (6 - 2 * (i - 4))).toByte()).toByte()
                }

                // The operate flag of the entry at swPosition is reset to 0 only after its bits
                // have been added. The returned bytes still carry the old flag, while later
                // encodings of the same list see 0. A swPosition outside 0 to size-1 changes
                // nothing.
                if (swPosition == i) {
                    switchData.operate = 0
                }
            }

            bs[0] = data1
            bs[1] = data2
            KLog.e("CMSW", conver2HexStr(bs))
            return bs
        }
    }
}
