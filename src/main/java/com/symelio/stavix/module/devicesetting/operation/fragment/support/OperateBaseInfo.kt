/*
 * A Serializable record of a device id, its sub-device ids, name, product code, house, owner type
 * and online flags.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.support

import java.io.Serializable

data class OperateBaseInfo(
    var mDevId: String,
    var mSubDevIdList:List<String>,
    var mDevName: String,
    val mProdtCode: String,
    var mHouseGuid: String?,
    val mDevOwnerType: Int,
    val mActTyle: String,
    var mHubOnline: Int,
    var online: Int
):Serializable
