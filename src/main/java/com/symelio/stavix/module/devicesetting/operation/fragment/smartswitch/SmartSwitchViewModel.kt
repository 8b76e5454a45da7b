/*
 * Sends an on/off state for an ordinary switch and posts the response code.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse

class SmartSwitchViewModel: OperateFragmentViewModel() {

    val setSwitchCode = MutableLiveData<Long>()
    /**
     * 设置普通开关状态
     *
     * @param switchStatus 状态值
     */
    fun setSwitch(mDevId:String?, mSubDevId:String?, switchStatus: Int) {
        // Passes 201 and the state as a single int and runs the command through
        // deviceManager.runDeviceIotCmd; the response body is ignored, and only its code reaches
        // setSwitchCode.
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId,mSubDevId, 201, switchStatus)
        MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(code: Long, value: DeviceRunIOTCmdResponse?) {
                    setSwitchCode.value = code
                }
            })
    }

}
