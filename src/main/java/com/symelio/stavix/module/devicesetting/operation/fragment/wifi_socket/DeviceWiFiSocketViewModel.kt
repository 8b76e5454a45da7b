/*
 * Drives a Wi-Fi socket screen. setSocketSwitch sends a status value as an integer IoT command,
 * and getWifiSocketTimerList loads a socket's rule entries. Each operation posts its error code to
 * a LiveData that the screen observes.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import jalnodor.RuleInfo
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse

class DeviceWiFiSocketViewModel : OperateFragmentViewModel() {

    /**
     * Receives the errCode of every switch command, whichever of the two send paths was taken.
     */
    val setSocketSwitchCode = MutableLiveData<Long>()
    val wifiSocketTimerListCode = MutableLiveData<Long>()

    /**
     * Holds the last rule list fetched. It is empty until the first response arrives, and each
     * response replaces it.
     */
    var wifiSocketTimerList:List<RuleInfo> = ArrayList()

    fun setSocketSwitch(mDevId: String?, mSubDevId:String?, status: Int, mDevType:String) {

        // Both branches send the same command built here; only the manager that transmits it
        // differs.
        val mIOTCMD = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 201, status)
        if ("CHCZ" == mDevType) {
            // CHCZ sockets take the command through the monitor manager
            MkIot.getInstance().monitorManager.sendCmdToSocket(mIOTCMD, object : OnResponseListener<Void> {
                override fun onResponse(errCode: Long, result: Void?) {
                    setSocketSwitchCode.value = errCode
                }
            })
        } else
            MkIot.getInstance().deviceManager.runDeviceIotCmd(mIOTCMD, object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(errCode: Long, result: DeviceRunIOTCmdResponse?) {
                    setSocketSwitchCode.value = errCode
                }
            })

    }

    fun getWifiSocketTimerList(deviceId: String, mSubDevice:String){
        MkIot.getInstance().aiManager.getSocketEventRuleList(deviceId, mSubDevice, object : OnResponseListener<List<RuleInfo>> {
            override fun onResponse(errCode: Long, result: List<RuleInfo>) {
                // The list is assigned before the code is posted, so an observer reacting to
                // wifiSocketTimerListCode already reads the new list.
                wifiSocketTimerList = result
                wifiSocketTimerListCode.value = errCode
            }
        })
    }

}
