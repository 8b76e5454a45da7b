/*
 * Fetches a device's sub-device list through the MkIot device manager. The list is stored in
 * subDeviceList, and the error code is published to subListErrorCode, which observers watch before
 * they read the list.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import iotdevice.devicehubdevicelist.SubDeviceInfo

/**
 * 描述: 默认控制
 */
class ControllerViewModel : OperateFragmentViewModel() {

    val subListErrorCode = MutableLiveData<Long>()

    var subDeviceList: List<SubDeviceInfo> = arrayListOf()

    /**
     * 获取子设备列表
     *
     * @param devId 设备id
     */
    fun getSubDeviceList(devId: String?) {
        MkIot.getInstance().deviceManager.getSubDeviceList(devId, arrayListOf(),
            object : OnResponseListener<List<SubDeviceInfo>> {
                override fun onResponse(errcode: Long, data: List<SubDeviceInfo>?) {
                    // This is assigned before the code is published, so an observer reacting to
                    // subListErrorCode reads the new list.
                    this@ControllerViewModel.subDeviceList = data!!
                    subListErrorCode.value = errcode
                }
            })
    }
}
