/*
 * Sends light commands for a device and sub-device and reports each result as a response code in
 * LiveData. Each setter builds a command through DeviceManager.buildIotCmdInt with its own number
 * and arguments. It then sends that command either through monitorManager.sendCmdToSocket or
 * through deviceManager.runDeviceIotCmd, and the listener posts the returned code.
 * lightColorPanelBind instead fetches multi-switch key bindings, caching them in
 * lightColorPanelBindList before posting its code.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto

class DeviceLightViewModel : OperateFragmentViewModel() {

    /**
     * 设置灯开关状态的响应码
     * value = onResponse
     */
    val setLightSwitchCode = MutableLiveData<Long>()
    /**
     * 设置灯亮度的响应码
     * value = onResponse
     */
    val setLightBrightnessCode = MutableLiveData<Long>()

    /**
     * 设置灯色温的响应码
     * value = onResponse
     */
    val setLightColorTempCode = MutableLiveData<Long>()

    /**
     * 炫彩灯面板绑定查询的响应码
     * value = onResponse
     */
    val lightColorPanelBindCode = MutableLiveData<Long>()
    /**
     * Starts empty and is replaced wholesale by each lightColorPanelBind response; read it after
     * lightColorPanelBindCode changes.
     */
    var lightColorPanelBindList :List<MultSwitchKeyGetProto.MultSwitchKeyInfo> = ArrayList()

    /**
     * 设置灯开关状态
     *
     * @param status 状态值
     */
    fun setLightSwitch(mDevId:String?, mSubDevId:String?, status:Int, func:Int) {
        // Status and func go as two separate int arguments, unlike brightness and 2.4G, which pack
        // their values into one list.
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId,mSubDevId, 201, status, func)
        MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd,
            object : OnResponseListener<Void> {
                override fun onResponse(code: Long, value: Void?) {
                    // setValue must run on the main thread, so this relies on the listener being
                    // called there; the same holds for every callback in this class.
                    setLightSwitchCode.value = code
                }
            })
    }
    /**
     * 设置灯光色温
     *
     * @param progress 色温值
     */
    fun setLightColorTemp(mDevId:String?, mSubDevId:String?, progress:Int) {
        KLog.e("=====setLightColorTemp $progress")
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 202, progress)
        MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd,
            object : OnResponseListener<Void> {
                override fun onResponse(code: Long, value: Void?) {
                    setLightColorTempCode.value = code
                }
            })
    }
    /**
     * 设置灯亮度
     *
     * @param progress 亮度值
     * @param duration 渐变时间
     */
    fun setLightBrightness(mDevId:String?, mSubDevId:String?, progress:Int, duration:Int) {
        // Order matters: brightness first, then transition time, so progress 80 and duration 500
        // give [80, 500].
        val mParams: ArrayList<Int> = ArrayList()
        mParams.add(progress)
        mParams.add(duration)
        KLog.e("=====setLightBrightness ${Gson().toJson(mParams)}")
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId,mSubDevId, 203, mParams)
        MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd,
            object : OnResponseListener<Void> {
                override fun onResponse(code: Long, value: Void?) {
                    setLightBrightnessCode.value = code
                }
            })
    }

    /**
     * 设置2.4G灯光
     *
     * 产品码为 CRSL 时不发送 temp
     */
    fun set2_4GLight(mDevId:String?, mSubDevId:String?, mProdtCode:String, status:Int, light:Int, temp:Int) {
        val mParams: ArrayList<Int> = ArrayList()
        mParams.add(status)
        mParams.add(light)
        // The third value is dropped only for product code CRSL; for example, status 1, light 60
        // and temp 40 give [1, 60] for CRSL and [1, 60, 40] otherwise.
        if("CRSL" != mProdtCode){
            mParams.add(temp)
        }
        KLog.e("=====set2_4GLight ", Gson().toJson(mParams))
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId,mSubDevId, 209, mParams)
        // Unlike the three setters above, this goes through runDeviceIotCmd rather than
        // sendCmdToSocket.
        MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(code: Long, value: DeviceRunIOTCmdResponse?) {
                    setLightBrightnessCode.value = code
                }
            })
    }

    /**
     * 炫彩面板绑定查询
     */
    fun lightColorPanelBind(mDevId:String?, mSubDevId:String?) {
        MkIot.getInstance().deviceManager.getMultiSwitchKeys(mDevId, mSubDevId,
            object : OnResponseListener<List<MultSwitchKeyGetProto.MultSwitchKeyInfo>> {
                override fun onResponse(code: Long, value: List<MultSwitchKeyGetProto.MultSwitchKeyInfo>) {
                    // Assigned before the code so observers see the matching list.
                    lightColorPanelBindList = value
                    lightColorPanelBindCode.value = code
                }
            })
    }
}
