/*
 * Turns a list of automation condition expressions into rows for display, one pass over the input
 * in order. For each ExprInfo, dealWithData asks getDeviceInfoBean for a device record and fills
 * an AutoListData with a tag, title and content. The content depends on whether the record is
 * missing, flagged invalid or valid, and on its product code. Tags come from getTag and join ids
 * with "#". Later items check the tags already in the output list so they can skip or merge
 * repeats. The three getExpr*Type helpers build condition text by putting a number into a string
 * resource in place of "XXXX".
 */
package com.symelio.stavix.module.automation.utils

import android.content.Context
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import jalnodor.ExprInfo

/**
 * Joins ids inside a tag, and splits a sub-device id to find its prefix.
 */
private const val TAG_SEPARATOR_ID = "#"

/**
 * 表达式转换
 * @param dataList List<ExprInfo>
 * @param context Context
 * @return List<AutoListData>
 */
fun dealWithData(dataList: List<ExprInfo>, context: Context): List<AutoListData> {
    val newData: MutableList<AutoListData> = mutableListOf()

    for (exprInfo in dataList) {
        val autoListData = AutoListData()
        val deviceBean = getDeviceInfoBean(exprInfo)

        if (deviceBean == null) {
            // Index is the part of subDeviceId before the first "#", or the whole id if there is
            // none. For example, "A#1" gives "A".
            var index = exprInfo.subDeviceId

            if (index.contains(TAG_SEPARATOR_ID).not()) {
                index = exprInfo.subDeviceId
                } else {
                index = exprInfo.subDeviceId
                    .split(TAG_SEPARATOR_ID)[0]
            }

                var isInValid = false

            for (data in newData) {
                // Only moved-device entries are checked. Their tags are "sub#sub", so for
                // subDeviceId "A#1" the tag is "A#1#A#1" and starts with "A#". Any later
                // missing-device item whose id starts "A#" is then skipped.
                if (data.title == context.getString(R.string.invalid_str) && data.tag.startsWith(index + TAG_SEPARATOR_ID)) {
                    isInValid = true
                }
            }

            // When a matching moved-device row already exists, none of the fields are set here,
            // and only the content check at the end decides whether the row is added.
            if (!isInValid) {
                autoListData.classX = exprInfo.class_
                // An empty product code gives the plain tag form, and the sub-device id is used in
                // both slots. For example, "A#1" gives the tag "A#1#A#1", which is the form the
                // loop above matches against.
                autoListData.tag = getTag("", exprInfo.subDeviceId, exprInfo.subDeviceId)
                autoListData.title = context.getString(R.string.invalid_str)
                autoListData.content = context.getString(R.string.activity_new_automation_device_moved)
            }
        } else if (deviceBean.invalid) {
            autoListData.classX = exprInfo.class_
            autoListData.tag = getTag(deviceBean.prodtCode, exprInfo.deviceId, exprInfo.subDeviceId)
            autoListData.title = context.getString(R.string.invalid_str)
            autoListData.content = context.getString(R.string.activity_new_automation_device_moved)
            autoListData.prodtCode = deviceBean.prodtCode
            autoListData.pic1Url = deviceBean.pic1Fileid
        } else {
            autoListData.prodtCode = deviceBean.prodtCode
            autoListData.pic1Url = deviceBean.pic1Fileid
            autoListData.classX = exprInfo.class_
            autoListData.tag = getTag(deviceBean.prodtCode, exprInfo.deviceId, exprInfo.subDeviceId)
            autoListData.title = deviceBean.deviceName

            // Content is chosen by product code. SHAQ and unknown codes set no content, so whether
            // they are added rests only on the check at the end.
            when (deviceBean.prodtCode) {
                "CHDL", "CZDL" -> if (exprInfo.expr == "==") {
                    autoListData.content = context.getString(R.string.str_coerced_unlock)
                } else {
                    autoListData.content = context.getString(R.string.str_normally_unlock)
                }
                "SHWG" -> autoListData.content = exprInfo.expr + exprInfo.value + "℃"
                "SHSG" -> autoListData.content = exprInfo.expr + exprInfo.value + "%RH"
                "SHYG" -> if (exprInfo.value == 1) {
                    autoListData.content = context.getString(R.string.automatic_smoke)
                } else {
                    autoListData.content = context.getString(R.string.automatic_no_smoke)
                }
                "SHLI" -> autoListData.content = getExprLightType(exprInfo.expr, exprInfo.value, context)
                "SHMC" -> if (exprInfo.value == 1) {
                    autoListData.content = context.getString(R.string.str_open)
                } else {
                    autoListData.content = context.getString(R.string.str_close)
                }
                "SHWS" -> {
                    // Skip when an entry with this tag is already in the list
                    if (newData.none { it.tag == autoListData.tag }) {
                        // Scans the whole input for items with the same subDeviceId, including
                        // this one. Items with itemIndex 2 feed SDContent through getExprSDType
                        // with the value divided by 10, and all others feed TempContent with the
                        // value divided by 100. Integer division drops the remainder: 655 becomes
                        // 65 or 6. If several items match, the last one wins.
                        var SDContent: String = ""
                        var TempContent = ""
                        for (expInfo in dataList) {
                            if (exprInfo.subDeviceId == expInfo.subDeviceId) {
                                if (expInfo.itemIndex == 2) {
                                    SDContent = getExprSDType(expInfo.expr, expInfo.value / 10, context)
                                } else {
                                    TempContent = getExprTempType(expInfo.expr, expInfo.value / 100, context)
                                }
                            }
                        }
                        // When both parts are set they are joined with a comma, for example "X,Y".
                        // If neither is set, the content stays empty.
                        if (SDContent.isEmpty()) {
                            autoListData.content = TempContent
                        } else if (TempContent.isEmpty()) {
                            autoListData.content = SDContent
                        } else {
                            autoListData.content = "$SDContent,$TempContent"
                        }
                    }
                }
                "BHDB" -> autoListData.content = context.getString(R.string.automation_device_activation)
                "BSOS" -> autoListData.content = context.getString(R.string.automation_device_activation)
                "SHSJ" -> autoListData.content = context.getString(R.string.automation_shsj_activation)
                "SHHI" -> if (exprInfo.value == 1) {
                    autoListData.content = context.getString(R.string.automatic_some_one)
                } else {
                    autoListData.content = context.getString(R.string.automatic_no_one)
                }
                "IPCC", "VZDB", "VZMJ" -> {
                    // Keeps the part before the first "_", so "3_52" becomes "3". With the camera
                    // form of getTag, the tag becomes "deviceId#3#ipc".
                    val exprSubDeviceId = exprInfo.subDeviceId.split("_")[0]
                    autoListData.tag = getTag(deviceBean.prodtCode, exprInfo.deviceId, exprSubDeviceId)
                    // All camera items of one device are merged into a single entry
                    if (newData.filter { it.tag.contains(autoListData.tag) }.isEmpty()) {
                        var escontent = ""
                        var voicecontent = ""
                        var facecontent = ""
                        var cry_content = ""
                        var face_bodycontent = ""
                        var facestatuscontent = ""
                        for (item in dataList) {
                            val itemsubDeviceId = item.subDeviceId
                            // Only items of the same device with the same prefix before the first
                            // "_" are folded in. Suffixes are tested in order, and each item sets
                            // at most one label.
                            if (item.deviceId == exprInfo.deviceId && itemsubDeviceId.split("_")[0] == exprSubDeviceId) {
                                // Matching uses contains, so a suffix such as "_53" is also found
                                // inside "_530". Because the tests run in order, an id matching
                                // two suffixes only sets the first one.
                                if (itemsubDeviceId.contains("_52")) {
                                    escontent = context.getString(R.string.activity_ipc_security_setting_move)
                                } else if (itemsubDeviceId.contains("_53")) {
                                    voicecontent = context.getString(R.string.activity_ipc_security_setting_sound)
                                    if (ObjUtil.notEmpty(voicecontent)) {
                                        voicecontent = ", $voicecontent"
                                    }
                                } else if (itemsubDeviceId.contains("_65")) {
                                    facecontent = context.getString(R.string.activity_ipc_security_setting_people)
                                    if (ObjUtil.notEmpty(facecontent)) {
                                        facecontent = ", $facecontent"
                                    }
                                } else if (itemsubDeviceId.contains("_67")) {
                                    cry_content = context.getString(R.string.cry_detection)
                                    if (ObjUtil.notEmpty(cry_content)) {
                                        cry_content = ", $cry_content"
                                    }
                                } else if (itemsubDeviceId.contains("_109")) {
                                    face_bodycontent = context.getString(R.string.prodt_name_SHHI)
                                    if (ObjUtil.notEmpty(face_bodycontent)) {
                                        face_bodycontent = ", $face_bodycontent"
                                    }
                                } else if (itemsubDeviceId.contains("_111")) {
                                    facestatuscontent = context.getString(R.string.str_face_detection)
                                    if (ObjUtil.notEmpty(facestatuscontent)) {
                                        facestatuscontent = ", $facestatuscontent"
                                    }
                                }
                            }
                        }
                        // Every label except motion is prefixed with ", ". If motion is absent,
                        // the leading comma is removed and the rest trimmed. For example, ",
                        // sound, people" becomes "sound, people". If nothing matched, the content
                        // stays empty.
                        val faceLinkMesCode: String = escontent + voicecontent + facecontent + cry_content + face_bodycontent + facestatuscontent
                        if (faceLinkMesCode.startsWith(",")) {
                            autoListData.content = faceLinkMesCode.substring(1).trim()
                        } else {
                            autoListData.content = faceLinkMesCode
                        }
                    }
                }
                "SHCM" -> autoListData.content = context.getString(R.string.automatic_overproof)
                "SHFG" -> autoListData.content = context.getString(R.string.automatic_overproof)
                "SHAQ" -> {
                }
                else -> {
                }
            }
        }
        // Only rows with non-empty content are kept. The skip branches above assign no content, so
        // they rely on this check to leave their row out.
        if (autoListData.content.length > 0) {
            newData.add(autoListData)
        }
    }
    return newData
}

/**
 * 检查数据
 * @param tag String 标识
 * @return Boolean
 */
fun List<AutoListData>.contains(tag: String): Boolean {
    var isContains = false

    this.forEach {
        if (it.tag == tag) {
            isContains = true
        }
    }
    return isContains
}

/**
 * The operator selects one of the automatic_temp_value resources, and "XXXX" in it is replaced by
 * num. For example, ">=" and 65 put "65" into the "bigger" text. Any other operator ignores num
 * and returns the personal_fragment_wu text followed by a space.
 */
private fun getExprSDType(actiontype: String, num: Int, context: Context): String {
    var content = ""
    when (actiontype) {
        "==" -> {
            content = context.getString(R.string.automatic_temp_value_equal)
            content = content.replace("XXXX", num.toString())
        }
        "<=" -> {
            content = context.getString(R.string.automatic_temp_value_smaller)
            content = content.replace("XXXX", num.toString())
        }
        ">=" -> {
            content = context.getString(R.string.automatic_temp_value_bigger)
            content = content.replace("XXXX", num.toString())
        }
        else -> {
            content = context.getString(R.string.personal_fragment_wu) + " "
        }
    }
    return content
}

/**
 * Works like getExprSDType but with the automatic_humi_value resources. It is fed the value
 * divided by 100.
 */
private fun getExprTempType(actiontype: String, num: Int, context: Context): String {
    var content = ""
    when (actiontype) {
        "==" -> {
            content = context.getString(R.string.automatic_humi_value_equal)
            content = content.replace("XXXX", num.toString())
        }
        "<=" -> {
            content = context.getString(R.string.automatic_humi_value_smaller)
            content = content.replace("XXXX", num.toString())
        }
        ">=" -> {
            content = context.getString(R.string.automatic_humi_value_bigger)
            content = content.replace("XXXX", num.toString())
        }
        else -> {
            content = context.getString(R.string.personal_fragment_wu) + " "
        }
    }
    return content
}

/**
 * Works in the same way with the automatic_light_value resources. It receives the raw value with
 * no division.
 */
private fun getExprLightType(actiontype: String, num: Int, context: Context): String {
    var content = ""
    when (actiontype) {
        "==" -> {
            content = context.getString(R.string.automatic_light_value_equal)
            content = content.replace("XXXX", num.toString())
        }
        "<=" -> {
            content = context.getString(R.string.automatic_light_value_smaller)
            content = content.replace("XXXX", num.toString())
        }
        ">=" -> {
            content = context.getString(R.string.automatic_light_value_bigger)
            content = content.replace("XXXX", num.toString())
        }
        else -> {
            content = context.getString(R.string.personal_fragment_wu) + " "
        }
    }
    return content
}

/**
 * The three camera product codes get a trailing "#ipc". For example, ("IPCC", "d1", "3") gives
 * "d1#3#ipc", while any other code gives "d1#3". An empty product code takes the plain form.
 */
private fun getTag(prodtType: String, deviceId: String, subDevice: String): String {
    when (prodtType) {
        "VZMJ", "VZDB", "IPCC" -> return "$deviceId$TAG_SEPARATOR_ID$subDevice${TAG_SEPARATOR_ID}ipc"
        else -> return "$deviceId$TAG_SEPARATOR_ID$subDevice"
    }
}
