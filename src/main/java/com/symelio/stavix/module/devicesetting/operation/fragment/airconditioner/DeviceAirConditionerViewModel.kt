/*
 * Sends air-conditioner commands and publishes each command's result code. Every setter builds an
 * IOTCMD from the device id, the first sub-device id, a fixed command number and the caller's
 * integer list. It then sends the command through MkIot's device manager and writes the returned
 * error code into its own LiveData. operateBaseInfo must already hold a value with at least one
 * sub-device id, or the !! and [0] accesses throw before anything is sent.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.airconditioner

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import jalnodor.IOTCMD
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse

class DeviceAirConditionerViewModel: OperateFragmentViewModel() {
    /**
     * Each LiveData receives the error code of its own command. LiveData does not drop repeated
     * values, so observers are notified on every response, even for the same code twice.
     */
    val setAirOpenCloseCode = MutableLiveData<Long>()
    val setAirWindModeCode = MutableLiveData<Long>()
    val setTemperatureCode = MutableLiveData<Long>()
    val setRunModeCode = MutableLiveData<Long>()
    val setWindSpeedCode = MutableLiveData<Long>()

    /**
     * Uses command number 201 with intList passed through unchanged.
     */
    fun setAirOpenClose(intList: List<Int>) {

        /**
         * set device action
         */
        val mIotCmd: IOTCMD = DeviceManager.buildIotCmdInt(
            operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0],
            201, intList
        )
        // The call returns nothing; the outcome arrives only through the listener. Because the
        // listener assigns .value, it must run on the main thread.
        MkIot.getInstance().deviceManager.runDeviceIotCmd(
            mIotCmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(
                    errorCode: Long,
                    deviceRunIOTCmdResponse: DeviceRunIOTCmdResponse
                ) {
                    setAirOpenCloseCode.value = errorCode
                }
            })
    }

    /**
     * Same flow with command number 202, reporting to setAirWindModeCode.
     */
    fun setAirWindMode(intList: List<Int>) {
        /**
         * set device action
         */
        val mIotCmd: IOTCMD = DeviceManager.buildIotCmdInt(
            operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0],
            202, intList
        )
        MkIot.getInstance().deviceManager.runDeviceIotCmd(
            mIotCmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(
                    errorCode: Long,
                    deviceRunIOTCmdResponse: DeviceRunIOTCmdResponse
                ) {
                    setAirWindModeCode.value = errorCode
                }
            })
    }

    /**
     * Same flow with command number 204, reporting to setTemperatureCode.
     */
    fun setTemperature(intList: List<Int>) {
        /**
         * set device action
         */
        val mIotCmd: IOTCMD = DeviceManager.buildIotCmdInt(
            operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0],
            204, intList
        )
        MkIot.getInstance().deviceManager.runDeviceIotCmd(
            mIotCmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(
                    errorCode: Long,
                    deviceRunIOTCmdResponse: DeviceRunIOTCmdResponse
                ) {
                    setTemperatureCode.value = errorCode
                }
            })
    }

    /**
     * Same flow with command number 205, reporting to setRunModeCode.
     */
    fun setRunMode(intList: List<Int>) {
        /**
         * set device action
         */
        val mIotCmd: IOTCMD = DeviceManager.buildIotCmdInt(
            operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0],
            205, intList
        )
        MkIot.getInstance().deviceManager.runDeviceIotCmd(
            mIotCmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(
                    errorCode: Long,
                    deviceRunIOTCmdResponse: DeviceRunIOTCmdResponse
                ) {
                    setRunModeCode.value = errorCode
                }
            })
    }

    /**
     * Same flow with command number 206, reporting to setWindSpeedCode.
     */
    fun setWindSpeed(intList: List<Int>) {
        /**
         * set device action
         */
        val mIotCmd: IOTCMD = DeviceManager.buildIotCmdInt(
            operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0],
            206, intList
        )
        MkIot.getInstance().deviceManager.runDeviceIotCmd(
            mIotCmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(
                    errorCode: Long,
                    deviceRunIOTCmdResponse: DeviceRunIOTCmdResponse
                ) {
                    // The response object is ignored; only the error code reaches observers.
                    setWindSpeedCode.value = errorCode
                }
            })
    }
}
