/*
 * Loads infrared data for a device through the MkIot device manager: the standard key functions of
 * one sub-device, and the list of its infrared forwarding sub-devices. Each request stores its
 * result in a property and then sets a LiveData error code, which signals observers to read that
 * property. Both callbacks use LiveData setValue, so they must arrive on the main thread.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse
import melsalia.userinfrareddevicelist.InfraredDeviceInfo

class DeviceCuciViewModel : OperateFragmentViewModel() {

    var infraredDefKeyResponse: InfraredDefKeyGetResponse? = null

    val getInfraredDefKeyCode = MutableLiveData<Long>()

    /**
     * 获取该设备标准键功能列表
     *
     * @param deviceId      设备 id
     * @param subDeviceId   子设备 id
     * @param subDeviceName 子设备名称
     */
    fun getInfraredDefKey(deviceId: String, subDeviceId: String, subDeviceName: String) {
        MkIot.getInstance().deviceManager.getInfraredDefKey(deviceId, subDeviceId,
            object : OnResponseListener<InfraredDefKeyGetResponse> {
                override fun onResponse(errcode: Long, data: InfraredDefKeyGetResponse?) {
                    // The ids and name are stored only when the response arrives, whatever its
                    // error code. They describe the last answered request, not the last one sent.
                    this@DeviceCuciViewModel.devId = deviceId
                    this@DeviceCuciViewModel.subDevId = subDeviceId
                    this@DeviceCuciViewModel.subDevName = subDeviceName
                    infraredDefKeyResponse = data
                    getInfraredDefKeyCode.value = errcode
                }
            })
    }

    /**
     * Written only by the getInfraredDefKey callback; stays empty until the first response.
     */
    var devId: String = ""
    var subDevId: String = ""
    var subDevName: String = ""
    val infraredDeviceListCode = MutableLiveData<Long>()

    var infraredDeviceList: List<InfraredDeviceInfo> = arrayListOf()

    /**
     * 网关下所有红外转发子设备列表
     */
    fun userInfraredDeviceList(deviceId: String) {
        MkIot.getInstance().deviceManager.getInfraredDevice(deviceId,
            object : OnResponseListener<List<InfraredDeviceInfo>?> {
                override fun onResponse(errcode: Long, data: List<InfraredDeviceInfo>?) {
                    KLog.d("userInfraredDeviceList: " + Gson().toJson(data))
                    // A null list becomes an empty list, so readers never see null.
                    infraredDeviceList = data ?: arrayListOf()
                    infraredDeviceListCode.value = errcode
                }
            })
    }
}
