/*
 * Sends fan commands to a device over the MkIot monitor socket and publishes the result code of
 * each reply through LiveData. Each setter builds an IOTCMD with DeviceManager.buildIotCmdInt from
 * the device id, the sub-device id, a fixed command number and its int arguments, then sends it.
 * The response callback writes the code into the matching private MutableLiveData, which the UI
 * reads through its public property.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight

import androidx.lifecycle.MutableLiveData

import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel

import jalnodor.IOTCMD

class DeviceFanViewModel : OperateFragmentViewModel(){


    /**
     * Holds the result code of the latest switch command, and the public property below returns
     * this same object.
     */
    private val setFanSwitchCodeData = MutableLiveData<Long>()
    val setFanSwitchCode: MutableLiveData<Long>
        get() = setFanSwitchCodeData

    /**
     * Builds command 201 with status and func as its int arguments. Every reply, whatever its
     * code, replaces the value of setFanSwitchCode.
     */
    fun setFanSwitch(mDevId: String, mSubDevId: String, status: Int, func: Int) {
        val iotcmd: IOTCMD = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 201, status, func)
        MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd,object:OnResponseListener<Void>{
            override fun onResponse(code: Long, t: Void?) {
                setFanSwitchCodeData.value =code
            }
        })
    }

    private val setFanSpeedCodeData = MutableLiveData<Long>()
    val setFanSpeedCode: MutableLiveData<Long>
        get() = setFanSpeedCodeData

    /**
     * Follows the same pattern as setFanSwitch, using command 204 with speed as its only argument.
     * Each reply overwrites setFanSpeedCode.
     */
    fun setFanSpeed(mDevId: String, mSubDevId: String, speed: Int) {
        val iotcmd: IOTCMD = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 204, speed)
        MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd,object:OnResponseListener<Void>{
            override fun onResponse(code: Long, t: Void?) {
                setFanSpeedCodeData.value =code

            }
        })
    }
}
