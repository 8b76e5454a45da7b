/*
 * Looks up the stored automation-device record behind a rule's condition or action, opens the
 * condition or action screen that fits a device's product code, and reads or rewrites the YCMD
 * command lists inside rule actions. The getDeviceInfoBean overloads are the first step of every
 * status reader and string builder below. Each of those returns an empty string or zero when no
 * stored record matches. Screens are opened by a fully qualified class name built from a package
 * prefix plus a tag constant, with request code 1003 for conditions and 1004 for actions.
 * insertDatabase rebuilds the automation-device table from rule devices, house sub-devices and
 * hub-scanned IPC devices, so its result depends on what the house-device table holds when it
 * runs.
 */
package com.symelio.stavix.module.automation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.greendao.bean.HouseDeviceBean
import com.symelio.stavix.greendao.bean.automation.AutomaticDeviceBean
import com.symelio.stavix.module.automation.deviceaction.ActionSetActivity
import com.symelio.stavix.module.automation.deviceaction.CMSWActionActivity
import com.symelio.stavix.module.automation.deviceaction.CWAAConditionActivity
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity
import com.symelio.stavix.module.automation.deviceaction.SwitchKeyActivity
import com.symelio.stavix.module.automation.devicecondition.DoorLockAutomationActivity
import com.symelio.stavix.module.automation.devicecondition.DoorSensorActivity
import com.symelio.stavix.module.automation.devicecondition.HumanBodyInductionActivity
import com.symelio.stavix.module.automation.devicecondition.HumitureSensorActivity
import com.symelio.stavix.module.automation.devicecondition.IPCCAutomationActivity
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity
import com.symelio.stavix.utils.AppUtil
import com.symelio.stavix.utils.DataUtils
import com.symelio.stavix.utils.ProductCodeDevice
import com.symelio.stavix.utils.ToastUtil
import com.symelio.stavix.utils.dbutil.AutomaticDeviceBeanManager
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager
import iotai.eventrulelist.EventRuleListProto
import jalnodor.ExprInfo
import jalnodor.RhsInfo
import jalnodor.SIOTCMD
import jalnodor.YCMD
import iotdevice.devicehubipcdevicelist.IPCDeviceInfo
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Package prefix joined to a screen's tag constant to form the class name passed to Class.forName,
 * so the tag must hold the simple class name that follows this prefix for the screen to be found.
 */
const val PACKAGE_DEVICEACTION = "com.symelio.stavix.module.automation.deviceaction."
private const val PACKAGE_DEVICECONDITION = "com.symelio.stavix.module.automation.devicecondition."
const val PACKAGE_DEVICEACLED = "com.symelio.stavix.module.devicesetting."

/**
 * An empty subDeviceId means the condition targets a main device, so the lookup uses deviceId. A
 * subDeviceId containing an underscore is cut at its first underscore and that text is looked up
 * as a device id, e.g. "abc_2" queries device "abc". Any other subDeviceId is looked up as a
 * sub-device id.
 */
fun getDeviceInfoBean(item: ExprInfo): AutomaticDeviceBean? {
    val subDeviceId = item.subDeviceId
    return if (subDeviceId.isEmpty()) {
        //主设备
        AutomaticDeviceBeanManager.queryByDeviceId(item.deviceId)
    } else {
        if (subDeviceId.contains("_")) {
            AutomaticDeviceBeanManager.queryByDeviceId(subDeviceId.split("_")[0])
        } else {
            AutomaticDeviceBeanManager.queryBySubDeviceId(subDeviceId)
        }
    }
}

/**
 * Same lookup for an action, reading the ids from its cmd. A non-empty subDeviceId that
 * ProductCodeDevice.checkByDeviceId accepts is queried as a device id, otherwise as a sub-device
 * id. No underscore splitting happens here.
 */
fun getDeviceInfoBean(item: RhsInfo): AutomaticDeviceBean? {
    val cmd = item.cmd
    val subDeviceId = cmd.subDeviceId
    return if (subDeviceId.isEmpty()) {
        //主设备
        AutomaticDeviceBeanManager.queryByDeviceId(cmd.deviceId)
    } else {
        if (ProductCodeDevice.checkByDeviceId(cmd.subDeviceId)) {
            AutomaticDeviceBeanManager.queryByDeviceId(cmd.subDeviceId)
        } else {
            AutomaticDeviceBeanManager.queryBySubDeviceId(cmd.subDeviceId)
        }
    }
}

/**
 * Plain id pair lookup with no underscore or product-code check: an empty subDeviceId selects the
 * main device, anything else is a sub-device query.
 */
fun getDeviceInfoBean(deviceId: String, subDeviceId: String): AutomaticDeviceBean? {
    return if (subDeviceId.isEmpty()) {
        //主设备
        AutomaticDeviceBeanManager.queryByDeviceId(deviceId)
    } else {
        AutomaticDeviceBeanManager.queryBySubDeviceId(subDeviceId)
    }
}

/**
 * 跳转到跟条件相关设备界面
 */
fun gotoConditionActivity(
    activity: Activity,
    action: String,
    builder: List<ExprInfo>,
    deviceBean: AutomaticDeviceBean
) {
    val typeCode = deviceBean.prodtCode
    KLog.e("device type  : $typeCode")
    // The device's prodtCode alone picks the condition screen, and several codes share one screen
    // (IPCC, VZDB and VZMJ, or CHDL and CZDL). SHWS opens the same screen as SHLI, but through the
    // launcher that omits the product_code extra. A code with no screen here opens nothing and
    // shows no toast.
    when (typeCode) {
        "SHHI" -> startConditionActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + HumanBodyInductionActivity.HUMAN_BODY_SENSOR_TAG,
            deviceBean
        )
        "SHMC" -> startConditionActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + DoorSensorActivity.DOOR_SENSOR_TAG,
            deviceBean
        )
        "IPCC", "VZDB", "VZMJ" -> startConditionActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + IPCCAutomationActivity.IPCC_AUTOMATION_TAG,
            deviceBean
        )
        "SHLI" -> startConditionActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + HumitureSensorActivity.HUMITURE_SENSOR_TAG,
            deviceBean
        )
        "BSOS" -> {

        }
        "SHSJ" -> {

        }
        "BHDB" -> {

        }
        "CHDL", "CZDL" -> startConditionActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + DoorLockAutomationActivity.DOOR_LOCK_AUTOMATION_TAG,
            deviceBean
        )
        "SHSG" -> {

        }
        "SHWG" -> {

        }
        "SHCM" -> {

        }
        "SHYG" -> {

        }
        "SHFG" -> {

        }
        "SHWS" -> startConditionSHWSActivity(
            activity, action, builder,
            PACKAGE_DEVICECONDITION + HumitureSensorActivity.HUMITURE_SENSOR_TAG,
            deviceBean
        )
    }
}

/**
 * Opens a condition screen by class name. The caller's action string becomes the intent action,
 * the ExprInfo list travels as a Serializable extra, and prodt_code and product_code are both
 * sent. A class that cannot be loaded only shows the unsupported-device toast, so an unknown tag
 * never crashes the caller.
 */
private fun startConditionActivity(
    activity: Activity,
    action: String,
    builder: List<ExprInfo>?,
    className: String,
    deviceBean: AutomaticDeviceBean
) {
    try {
        val intent = Intent()
        intent.action = action
        intent.putExtra("prodt_code" , deviceBean.prodtCode)
        intent.putExtra("product_code" , deviceBean.productCode)
        intent.putExtra("automation_exprInfo",
            builder as Serializable
        )
        intent.setClass(activity,
            Class.forName(className)
        )
        // Request code 1003 lets the caller's onActivityResult tell condition results apart from
        // action results, which use 1004.
        activity.startActivityForResult(intent, 1003)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        ToastUtil.showToast(R.string.not_suport_device_type)
    }
}

/**
 * Branches are tested in order, so any code that ProductCodeDevice.isMultiSwitch accepts goes to
 * the multi-switch screen before the later checks are reached. CHSW, ZBCZ and CHCZ share the
 * switch-key screen. CHCL, CHJL, CHLL, CWLB and codes accepted by is2_4Light share
 * ActionSetActivity. Every other code falls back to DeviceOperationActivity from the
 * device-setting package.
 */
fun gotoActionActivity(fromActivity: Activity, action: String?,rhsInfos: List<RhsInfo>, deviceBean: AutomaticDeviceBean){
    val typeCode = deviceBean.prodtCode
    KLog.e("device type  : $typeCode")
    if (ProductCodeDevice.isMultiSwitch(typeCode)) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + CMSWActionActivity.CMSW_TAG,
            action, rhsInfos, deviceBean
        )
    } else if ("CWAA" == typeCode) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + CWAAConditionActivity.CWAA_TAG,
            action, rhsInfos, deviceBean
        )
    } else if ("CHSW" == typeCode) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + SwitchKeyActivity.SWITCH_KEY_TAG,
            action, rhsInfos, deviceBean
        )
    } else if ("ZBCZ" == typeCode || "CHCZ" == typeCode) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + SwitchKeyActivity.SWITCH_KEY_TAG,
            action, rhsInfos, deviceBean
        )
    } else if ("CHCL" == typeCode ||
        "CHJL" == typeCode
    ) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + ActionSetActivity.ACTION_SET_TAG,
            action, rhsInfos, deviceBean
        )
    } else if ("CHLL" == typeCode ||
        "CWLB" == typeCode ||
        ProductCodeDevice.is2_4Light(typeCode)
    ) {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACTION + ActionSetActivity.ACTION_SET_TAG,
            action, rhsInfos, deviceBean
        )
    } else {
        startActionActivity(
            fromActivity,
            PACKAGE_DEVICEACLED + DeviceOperationActivity.OPERATION_TAG,
            action, rhsInfos, deviceBean
        )
    }
}

/**
 * Opens an action screen with a fixed intent action. The caller's action string travels instead
 * under "automation_new_edit". The device id and a one-element sub-device id list come from the
 * first RhsInfo, so rhsInfos must not be empty or the index access throws before any screen opens.
 * DEVICE_OWNER_TYPE is always sent as 0.
 */
fun startActionActivity(
    activity: Activity, toActivityName: String,
    action: String?, rhsInfos: List<RhsInfo>, deviceBean: AutomaticDeviceBean
) {
    try {
        val intent = Intent()
        intent.action = DeviceActionActivity.DEVICE_ACTION_TAG
        intent.putExtra("automation_new_edit", action)
        intent.putExtra("prodt_code" , deviceBean.prodtCode)
        intent.putExtra(
            "automation_RhsInfoLIST", rhsInfos as Serializable
        )
        intent.putExtra("DEVICE_ID" , rhsInfos[0].cmd.deviceId)
        val list: MutableList<String?> = ArrayList()
        list.add(rhsInfos[0].cmd.subDeviceId)
        intent.putExtra("SUB_DEVICE_ID_LIST" , list as Serializable)
        intent.putExtra("DEVICE_OWNER_TYPE" , 0)
        intent.putExtra("DEVICE_NAME" ,deviceBean.deviceName)
        KLog.e("className : $toActivityName")
        intent.setClass(activity,
            Class.forName(toActivityName)
        )
        activity.startActivityForResult(intent, 1004)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        ToastUtil.showToast(R.string.not_suport_device_type)
    }
}

/**
 * Same launch as startConditionActivity with request code 1003, except that product_code is not
 * put on the intent, so the target screen gets only prodt_code and the ExprInfo list.
 */
private fun startConditionSHWSActivity(
    activity: Activity,
    action: String,
    builder: List<ExprInfo>?,
    className: String,
    deviceBean: AutomaticDeviceBean
) {
    try {
        val intent = Intent()
        intent.action = action
        intent.putExtra("prodt_code" , deviceBean.prodtCode)
        intent.putExtra(
            "automation_exprInfo",
            builder as Serializable
        )
        intent.setClass(activity,
            Class.forName(className)
        )
        activity.startActivityForResult(intent, 1003)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        ToastUtil.showToast(R.string.not_suport_device_type)
    }
}

/**
 * 设备类型是否有独立设备
 */
fun checkAutomationIndependenceDevice(typeCode: String): Boolean {
    // True for the three camera-style codes handled here, or for any code that
    // AppUtil.checkIndependentDevice accepts.
    return ("IPCC" == typeCode
            || "VZDB" == typeCode
            || "VZMJ" == typeCode
            || AppUtil.checkIndependentDevice(typeCode))
}


/**
 * 获取开关状态
 */
fun getSwitchStr(context: Context, rhsInfo: RhsInfo, devType: String): String {
    // Builds an on/off label from the action's commands. Every command is visited and a later
    // match overwrites an earlier one, so the last 201 or 209 command decides the text. The result
    // stays empty when no stored device matches.
    var str = ""
    val deviceInfoBean = getDeviceInfoBean(rhsInfo)
    if (deviceInfoBean != null) {
        val cmdsList: List<YCMD?> =
            rhsInfo.cmd.cmdsList
        for (ycmd in cmdsList) {
            when (ycmd!!.cmdid) {
                201 -> {
                    val status = ycmd.getArgInt32(0)
                    // For CHLL and CWLB, argument 1 reads as on and anything else as off. Other
                    // device types leave the text unchanged for command 201.
                    if ("CHLL" == devType || "CWLB" == devType) {
                        str = if (status == 1) {
                            context.getString(R.string.str_turnon)
                        } else {
                            context.getString(R.string.str_turnoff)
                        }
                    } else if ("CHCL" == devType || "CHJL" == devType) {
                        // For CHCL and CHJL, the value is inverted: 100 reads as off, and the
                        // percentage shown is 100 minus the value. For example, a value of 30
                        // gives the "on" text followed by ", 70%".
                        str = if (status == 100) {
                            context.getString(R.string.str_turnoff)
                        } else {
                            context.getString(R.string.str_turnon)
                        }
                        str = str + ", " + (100 - status) + "%"
                    }
                }
                209 -> {
                    val switchStatus = ycmd.getArgInt32(0)
                    str = if (switchStatus == 1) {
                        context.getString(R.string.str_turnon)
                    } else {
                        context.getString(R.string.str_turnoff)
                    }
                }
            }
        }
    }
    return str
}

/**
 * 设置成适合服务器的开关值
 */
fun setCHLLSwitchStatus(rhsInfo: RhsInfo.Builder, status: Int,needCheck: Boolean) {
    // Works on a clone of the current cmd builder so that the RhsInfo builder changes only when
    // the rebuilt cmd is assigned back at the end.
    val clone: SIOTCMD.Builder = rhsInfo.cmd.toBuilder().clone()
    val ycmdList:MutableList<YCMD> = ArrayList<YCMD>()

    //增加开关项默认值
    ycmdList.add(defaultLEDSwitchYCMD(status == 1))
    // The other existing commands are kept only when needCheck is set or the switch is on. For
    // example, cmds [201(1), 206(80)] with status 0 and needCheck false become [201(0)], while
    // status 1 gives [201(1), 206(80)].
    if(needCheck || status==1) {
        for (ycmd in rhsInfo.cmd.cmdsList) {
            if (ycmd!!.cmdid != 201) {
                ycmdList.add(ycmd)
            }
        }
    }

    //修改cmds字段
    clone.clearCmds()
    clone.addAllCmds(ycmdList)

    rhsInfo.clearCmd()
    rhsInfo.cmd = clone.build()
}

/**
 * 获取灯的开关状态
 */
fun getCHLLSwitchStatus(rhsInfo: RhsInfo): Int {
    // Returns the first argument of the last 201 or 209 command in the list. It returns 0 when the
    // device is not stored or no such command exists, so callers cannot tell "off" from "missing".
    var status = 0
    val deviceInfoBean = getDeviceInfoBean(rhsInfo)
    if (deviceInfoBean != null) {
        rhsInfo.cmd.cmdsList.forEach {
            if (it.cmdid == 201) {
                status = it.getArgInt32(0)
            } else if (it.cmdid == 209) {
                status = it.getArgInt32(0)
            }
        }
    }
    return status
}

/**
 * Command 201 with a single argument, 1 when open and 0 otherwise. This matches the on value that
 * getSwitchStr and getCHLLSwitchStatus read back for CHLL.
 */
fun defaultLEDSwitchYCMD(open: Boolean): YCMD {
    return DeviceManager.buildYCmdInt(201, arrayListOf(if (open) 1 else 0))
}


/**
 * 设置开关状态
 */
fun set2_4LLSwitchStatus(rhsInfo: RhsInfo.Builder, status: Int) {
    // Copies the first command's integer arguments, puts status into slot 0, and replaces the
    // whole command list with one 209 command carrying them, whatever the first command's id was.
    // For example, a first command with args [0, 50, 30] and status 1 leaves [209(1, 50, 30)]. The
    // list must hold at least one command with at least one argument.
    val ycmd: YCMD = rhsInfo.cmd.getCmds(0)
    val argInt32List: List<Int> = ycmd.argInt32List
    val argInt32ListTemp: MutableList<Int> = ArrayList(argInt32List)
    argInt32ListTemp[0] = status
    val clone = rhsInfo.cmd.toBuilder().clone()
    clone.clearCmds()
    clone.addCmds(DeviceManager.buildYCmdInt(209, argInt32ListTemp))
    rhsInfo.clearCmd()
    rhsInfo.setCmd(clone)
}


/**
 * 获取高级设置的字符串
 */
fun getCHLLAdvancedStr(context: Context, rhsInfo: RhsInfo): String {
    // The last 206 or 209 command wins. 206 shows its first argument as a brightness percentage. A
    // 209 with exactly two arguments shows argument 1 as brightness with no percent sign. Any
    // other 209 also reads argument 2 as color temperature, so it needs at least three arguments.
    var str = ""
    val deviceInfoBean = getDeviceInfoBean(rhsInfo)
    if (deviceInfoBean != null) {
        val cmdsList = rhsInfo.cmd.cmdsList
        for (ycmd in cmdsList) {
            when (ycmd.cmdid) {
                206 -> {
                    val status = ycmd.getArgInt32(0)
                    str = context.getString(R.string.brightness) + " " + status + "%"
                }
                209 -> {
                    if (ycmd.getArgInt32Count() == 2) {
                        val brightness = ycmd.getArgInt32(1)
                        str = context.getString(R.string.brightness) + " " + brightness
                        continue
                    }
                    val brightness = ycmd.getArgInt32(1)
                    val colorTemperature = ycmd.getArgInt32(2)
                    str =
                        context.getString(R.string.brightness) + " " + brightness +
                                ", " + context.getString(R.string.str_color_temperature) + "  " + colorTemperature
                }
            }
        }
    }
    return str
}

/**
 * Only the first command is interpreted. Each later command adds just ", " to the text, and the
 * final check removes a single trailing separator.
 */
fun getCHLLStr(context: Context, rhsInfo: RhsInfo, devType: String): String {
    var str = ""
    val deviceInfoBean = getDeviceInfoBean(rhsInfo)
    if (deviceInfoBean != null) {
        val cmdsList: List<YCMD> = rhsInfo.cmd.cmdsList
        var i = 0
        for (ycmd in cmdsList) {
            if (i > 0) {
                str += ", "
            } else {
                when (ycmd.cmdid) {
                    201 -> {
                        val status = ycmd.getArgInt32(0)
                        // The wording follows the stored device's prodtCode, but whether the
                        // method returns early below depends on the devType argument.
                        when (deviceInfoBean.prodtCode) {
                            "CHCL", "CHJL" -> {
                                // Here str is still empty, so the text starts with a space. For
                                // example, a value of 100 gives " " followed by the off text and
                                // ", 0%".
                                str = str + " " + (if (status == 100) {
                                    context.getString(R.string.str_turnoff)
                                } else {
                                    context.getString(R.string.str_turnon)
                                }) + ", " + (100 - status) + "%"
                            }
                            "CHLL", "CWLB" -> {
                                str += if (status == 1) {
                                    context.getString(R.string.str_turnon)
                                } else {
                                    context.getString(R.string.str_turnoff)
                                }
                                // For CHLL and CWLB, an off state returns the bare off text at
                                // once, without the separator handling at the end.
                                if (status != 1) {
                                    return str
                                }
                            }
                            else -> {
                                str += if (status == 1) {
                                    context.getString(R.string.str_turnon)
                                } else {
                                    context.getString(R.string.str_turnoff)
                                }
                            }
                        }
                        if ("CHLL" != devType && "CWLB" != devType) {
                            return str
                        }
                        // Reached only for CHLL or CWLB devTypes. A leading 201 command ends the
                        // loop, so any commands after it are not described.
                        break
                    }
                    // A leading 206 command adds its brightness as a percentage, and the loop then
                    // continues through the later commands.
                    206 -> {
                        val brightness = ycmd.getArgInt32(0)
                        str += context.getString(R.string.brightness) + " " + brightness + "%"
                    }
                }
            }
            i++
        }
    }
    if (str.endsWith(", ")) {
        str = str.substring(0, str.length - 2)
    }
    return str
}

/**
 * Describes the first 209 command only and ignores everything after it. Argument 0 gives on or
 * off, and brightness from argument 1 is added only when on. For example, [1, 60, 40] gives on,
 * brightness 60, temperature 40. The temperature is shown only when the command has exactly three
 * arguments.
 */
fun get2_4LLStr(context: Context, rhsInfo: RhsInfo): String {
    var str = ""
    val deviceInfoBean = getDeviceInfoBean(rhsInfo)
    if (deviceInfoBean != null) {
        val cmdsList: List<YCMD?> =
            rhsInfo.cmd.cmdsList
        for (ycmd in cmdsList) {
            if (ycmd!!.cmdid == 209) {
                val status = ycmd.getArgInt32(0)
                str += if (status == 1) {
                    context.getString(R.string.str_turnon)
                } else {
                    context.getString(R.string.str_turnoff)
                }
                if (status == 1) {
                    val brightness = ycmd.getArgInt32(1)
                    str = str + ", " + context.getString(R.string.brightness) + " " + brightness
                    if (ycmd.getArgInt32Count() == 3) {
                        val tempertature = ycmd.getArgInt32(2)
                        str =
                            str + ", " + context.getString(R.string.activity_device_settings_tempertature) + " " + tempertature
                    }
                }
                break
            }
        }
    }
    return str
}

/**
 * CR2L, CR2P and CWFL get three arguments [0, 1, 1] (switch, brightness, color temperature); every
 * other code gets two, [0, 1]. This is why get2_4LLStr shows a temperature only for three-argument
 * commands.
 */
fun default2_4LightYCMD(mProdtCode: String): YCMD {
    val argInt32List: MutableList<Int> = ArrayList()
    return if ("CR2L" == mProdtCode
        || "CR2P" == mProdtCode
        || "CWFL" == mProdtCode
    ) {
        argInt32List.add(0)
        argInt32List.add(1)
        argInt32List.add(1)
        //开关、亮度、色温
        DeviceManager.buildYCmdInt(209, argInt32List)
    } else {
        argInt32List.add(0)
        argInt32List.add(1)
        //开关、亮度
        DeviceManager.buildYCmdInt(209, argInt32List)
    }
}

/**
 * Command 206 whose single argument, 100, is the value that getCHLLAdvancedStr and getCHLLStr show
 * as the brightness percentage.
 */
fun defaultLightYCMD(): YCMD {
    val argInt32List: MutableList<Int> = ArrayList()
    //亮度
    argInt32List.add(100)
    return DeviceManager.buildYCmdInt(206, argInt32List)
}

fun defaultHlsYCMD(): YCMD {
    val argInt32List: MutableList<Int> = ArrayList()
    argInt32List.add(2)
    argInt32List.add(2)
    argInt32List.add(100)
    return DeviceManager.buildYCmdInt(205 , argInt32List)
}

/**
 * Command 201 with three zero arguments when isThird is set, otherwise a single zero argument.
 */
fun defaultSwitchYCMD(isThird: Boolean): YCMD {
    val argInt32List: MutableList<Int> = ArrayList()
    if (isThird) {
        argInt32List.add(0)
        argInt32List.add(0)
        argInt32List.add(0)
    } else {
        argInt32List.add(0)
    }
    return DeviceManager.buildYCmdInt(201, argInt32List)
}


/**
 * Produces one bean per house sub-device with funcIndex -1, plus one extra bean for each key of a
 * multi-switch device. For example, a three-key switch yields four beans. Each key bean is a deep
 * copy, so setting its funcIndex or funcName does not alter the base bean already in the list.
 */
private fun expandHouseDevice(): List<AutomaticDeviceBean> {
    val list = mutableListOf<AutomaticDeviceBean>()
    val houseSubDevices: List<HouseDeviceBean> = HouseDeviceBeanManager.queryAllHouseSubDevices()
    houseSubDevices.forEach {
        val bean = AutomaticDeviceBean()
        bean.deviceId = it.deviceId
        bean.subDeviceId = it.subDeviceId
        bean.pic1Fileid = it.pic1Fileid
        bean.prodtCode = it.prodtCode
        bean.productCode = it.productCode
        bean.deviceName = it.deviceName
        bean.funcIndex = -1
        list.add(bean)

        if (ProductCodeDevice.isMultiSwitch(it.prodtCode)) {
            it.keyInfoList.forEach { key ->
                val expandBean = DataUtils.clone(bean) as AutomaticDeviceBean//深拷贝AutomaticDeviceBean
                expandBean.funcIndex = key.switchKeyIndex         //子开关index
                expandBean.funcName = key.switchKeyName               //子开关名称
                list.add(expandBean)
            }
        }
    }
    return list
}

/**
 * The first pass makes one bean per pair of device and prodt code but never sets subDeviceId. The
 * second pass therefore looks up the house device by deviceId plus the bean's default subDeviceId.
 * Only pairs found in the house table yield a bean, and that bean takes every field, including
 * prodtCode, from the house record. A device with two prodt codes that is found once therefore
 * appears twice.
 */
private fun expandIPCDevice(ipcDeviceOrigin:List<IPCDeviceInfo>) : MutableList<AutomaticDeviceBean>{
    val list = mutableListOf<AutomaticDeviceBean>()
    ipcDeviceOrigin.forEach {
        it.prodtCodeList.forEach { prodt_code ->
            val deviceBean = AutomaticDeviceBean()
            deviceBean.deviceId = it.deviceId
            deviceBean.deviceName = it.deviceName
            deviceBean.pic1Fileid = it.pic1Fileid
            deviceBean.prodtCode = prodt_code
            list.add(deviceBean)
        }
    }

    val expandList = mutableListOf<AutomaticDeviceBean>()
    list.forEach {
        val ipcBean = HouseDeviceBeanManager.queryHouseDevice(it.deviceId,it.subDeviceId)
        if(ipcBean != null){
            val bean = AutomaticDeviceBean()
            bean.deviceId = ipcBean.deviceId
            bean.subDeviceId = ipcBean.subDeviceId
            bean.pic1Fileid = ipcBean.pic1Fileid
            bean.prodtCode = ipcBean.prodtCode
            bean.productCode = ipcBean.productCode
            bean.deviceName = ipcBean.deviceName
            expandList.add(bean)
        }
    }
    return expandList
}

/**
 * 合并所有设备
 */
private suspend fun mergeAllDevice(
    ipcDeviceOrigin:List<IPCDeviceInfo>
): List<AutomaticDeviceBean> {
    // Both expansions run on Dispatchers.Default as async children, which start immediately. The
    // results are appended house beans first, then IPC beans. withContext returns only after both
    // have finished.
    var allDeviceList = mutableListOf<AutomaticDeviceBean>()
    withContext(Dispatchers.Default) {
        val houseDeviceExpandDeferred = async {
            expandHouseDevice()
        }
        houseDeviceExpandDeferred.start()

        val ipcDeviceExpandDeferred = async {
            expandIPCDevice(ipcDeviceOrigin)
        }
        ipcDeviceExpandDeferred.start()

        allDeviceList.addAll(houseDeviceExpandDeferred.await())
        allDeviceList.addAll(ipcDeviceExpandDeferred.await())
    }
    return allDeviceList
}

/**
 * Despite the name, this runs synchronously. It builds one base bean per rule device, and for each
 * of its prodt codes adds either one deep copy per key (multi-switch codes) or a single copy
 * carrying that code. For example, codes [multi-switch, other] on a device with two keys give
 * three beans. The base bean itself is never added, and its prodtCode is set before each key clone
 * so every key bean carries it.
 */
fun getAllRuleDeviceDeferred(ruleDeviceInfoList: List<EventRuleListProto.RuleDeviceInfo>): MutableList<AutomaticDeviceBean> {
    val list = mutableListOf<AutomaticDeviceBean>()
    ruleDeviceInfoList.forEach {
        val bean = AutomaticDeviceBean()
        bean.deviceId = it.deviceId
        bean.subDeviceId = it.subDeviceId
        bean.deviceName = it.deviceName
        bean.pic1Fileid = it.pic1Fileid
        bean.productCode = it.productCode

        it.prodtCodeList.forEach { prodt_code->
            if(ProductCodeDevice.isMultiSwitch(prodt_code)){
                bean.prodtCode = prodt_code
                it.keyInfosList.forEach { key ->
                    val keyBean = DataUtils.clone(bean)!! as AutomaticDeviceBean
                    keyBean.funcName = key.switchKeyName         //子开关名称
                    keyBean.funcIndex = key.switchKeyIndex   //子开关index
                    list.add(keyBean)
                }
            }else{
                val singleBean = DataUtils.clone(bean)!! as AutomaticDeviceBean
                singleBean.prodtCode = prodt_code
                list.add(singleBean)
            }
        }
    }

    return list
}

/**
 * 更新并插入完成数据库
 */
fun insertDatabase(
    ruleDeviceInfoList: List<EventRuleListProto.RuleDeviceInfo>,
    hubScanDevices: List<IPCDeviceInfo>
) {
    // runBlocking returns only after the coroutine launched on Dispatchers.Main has finished. The
    // table is emptied first, so every row present afterwards comes from this run.
    runBlocking {
        launch(Dispatchers.Main){
            //删除所有的数据
            AutomaticDeviceBeanManager.deleteAllData()
            // The async child inherits the Main dispatcher and is awaited at once, so the rule
            // beans are ready before the merge starts.
            val getAllRuleDevice = async {
                getAllRuleDeviceDeferred(ruleDeviceInfoList)
            }
            getAllRuleDevice.start()

            val ruleDeviceList = getAllRuleDevice.await()

            //自动化中没有显示的的设备数据集合
            val queryNewData: MutableList<AutomaticDeviceBean> = mutableListOf()
            //需要插入数据库的集合
            val jobList = mutableListOf<AutomaticDeviceBean>()
            val genreateResult = mergeAllDevice(hubScanDevices)
            // For each merged device, the rule beans are searched in order and the first match
            // wins. A multi-switch rule bean matches on subDeviceId plus funcIndex. A rule bean
            // with no subDeviceId matches on deviceId. Any other rule bean matches on subDeviceId,
            // but only when the merged device has one. A matched merged device is stored as the
            // rule bean, so rule data takes the place of the scanned data.
            for (allDeviceBean in genreateResult) {
                var mIsQuery = false
                for (newDeviceBean in ruleDeviceList) {
                    //要用克隆的 避免数据混乱
                    val newDeviceBeanCloned =
                        DataUtils.clone(newDeviceBean)!! as AutomaticDeviceBean
                    //多开开关,根据subDeviceId和子开关index判断是否是同一个设备
                    if (ProductCodeDevice.isMultiSwitch(newDeviceBeanCloned.prodtCode)) {
                        if ((allDeviceBean.subDeviceId == newDeviceBeanCloned.subDeviceId) && allDeviceBean.funcIndex ==
                            newDeviceBeanCloned.funcIndex
                        ) {
                            //自动化中有显示的的设备数据集合
                            jobList.add(newDeviceBeanCloned)
                            mIsQuery = true
                            break
                        }
                    } else if (TextUtils.isEmpty(newDeviceBeanCloned.subDeviceId)) {
                        //主设备
                        if (newDeviceBeanCloned.deviceId == allDeviceBean.deviceId) {
                            //自动化中有显示的的设备数据集合
                            jobList.add(newDeviceBeanCloned)
                            mIsQuery = true
                            break
                        }
                    } else if (ObjUtil.notEmpty(allDeviceBean.subDeviceId)) {
                        if (allDeviceBean.subDeviceId == newDeviceBeanCloned.subDeviceId) {
                            //自动化中有显示的的设备数据集合
                            jobList.add(newDeviceBeanCloned)
                            mIsQuery = true
                            break
                        }
                    }
                }
                // A merged device that matches no rule bean is kept as it is.
                if (!mIsQuery) {
                    queryNewData.add(allDeviceBean)
                }
            }
            // Rule-matched beans are inserted before the unmatched ones. A rule bean that matches
            // no merged device is never inserted.
            jobList.addAll(queryNewData)
            jobList.forEach {
                AutomaticDeviceBeanManager.insertAutomaticDeviceBean(it)
            }
        }
    }
}
