/*
 * Sends LED control commands to a device and reports each command's result code through its own
 * LiveData field. Each method builds an integer command with DeviceManager.buildIotCmdInt from the
 * device id, the sub-device id, a fixed command number and an int list. It then picks the
 * transport by product code: "CWLB" goes through the monitor manager's socket, and any other code
 * goes through runDeviceIotCmd. On either path the response callback keeps only the returned code,
 * never the response body.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.led

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse

import java.util.ArrayList
import java.util.Random

class DeviceLedViewModel:OperateFragmentViewModel() {

    /**
     * setValue dispatches on every call, so observers are notified once per reply, even when the
     * same code repeats.
     */
    val setSwitchStatusCode = MutableLiveData<Long>()
    val setBrightnessCode = MutableLiveData<Long>()
    val setColorCode = MutableLiveData<Long>()
    val randomColorCode = MutableLiveData<Long>()


    /**
     * 打开/关闭彩灯
     */
    fun setSwitchStatus(mProdeCode:String , devId: String?, subDevId: String?, intList: List<Int>) {
        KLog.e("setSwitchStatus ${Gson().toJson(intList)}")
        // Command number 201 is sent with the caller's list unchanged, so this method does not
        // check the list's layout or length.
        val iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 201, intList)
        // Only an exact, case-sensitive match on the product code selects the socket path.
        if ("CWLB" == mProdeCode) {
            MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd, object : OnResponseListener<Void?> {
                override fun onResponse(code: Long, entity: Void?) {
                    setSwitchStatusCode.value = code
                }
            })
        } else {
            MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd, object : OnResponseListener<DeviceRunIOTCmdResponse?> {
                override fun onResponse(code: Long, entity: DeviceRunIOTCmdResponse?) {
                    setSwitchStatusCode.value = code
                }
            })
        }


    }

    /**
     * 设置彩灯亮度
     */
    fun setBrightness(mProdeCode:String ,devId: String?, subDevId: String?, intList: List<Int>) {
        KLog.e("setBrightness ${Gson().toJson(intList)}")
        // This is the same flow as setSwitchStatus, with command number 206, and the result goes
        // to setBrightnessCode.
        val iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 206, intList)
        if ("CWLB" == mProdeCode) {
            MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd, object : OnResponseListener<Void?> {
                override fun onResponse(code: Long, entity: Void?) {
                    setBrightnessCode.value = code
                }
            })
        } else {
            MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd, object : OnResponseListener<DeviceRunIOTCmdResponse?> {
                override fun onResponse(code: Long, entity: DeviceRunIOTCmdResponse?) {
                    setBrightnessCode.value = code
                }
            })
        }
    }

    /**
     * 设置彩灯颜色
     */
    fun setColor(mProdeCode:String ,devId: String?, subDevId: String?, intList: List<Int>) {
        KLog.e("setColor ${Gson().toJson(intList)}")
        // Command number 205 is used here, and the built command is also logged under the
        // LED_CONTROL tag before it is sent.
        val iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 205, intList)
        KLog.d("LED_CONTROL", "$iotcmd".trimIndent())
        if ("CWLB" == mProdeCode) {
            MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd, object : OnResponseListener<Void?> {
                override fun onResponse(code: Long, entity: Void?) {
                    setColorCode.value = code
                }
            })
        } else {
            MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd, object : OnResponseListener<DeviceRunIOTCmdResponse?> {
                override fun onResponse(code: Long, entity: DeviceRunIOTCmdResponse?) {
                    setColorCode.value = code
                }
            })
        }
    }

    /**
     * 随机颜色变换，第一个参数 1 开始随机 0 停止
     */
    fun randomColor(mProdeCode:String ,devId: String?, subDevId: String?, startRandom: Boolean) {

        // Both branches send command 207 with an eight-entry list: index 0 is 1 when startRandom
        // is true and 0 otherwise, indexes 1 and 4 are random values from 0 to 359, and index 7 is
        // always 0.
        if ("CWLB" == mProdeCode) {
            val intList = ArrayList<Int>()
            val startFlag = if (startRandom){
                1
            } else {
                0
            }
            intList.add(startFlag)

            // nextInt(100) gives 0 to 99 and nextInt(99) + 1 gives 1 to 99, so indexes 3 and 6 are
            // never 0; for example, one start list is [1, 200, 37, 58, 12, 99, 1, 0].
            intList.add(Random().nextInt(360))
            intList.add(Random().nextInt(100))
            intList.add(Random().nextInt(99) + 1)
            intList.add(Random().nextInt(360))
            intList.add(Random().nextInt(100))
            intList.add(Random().nextInt(99) + 1)

            val buff = 0
            intList.add(buff)

            KLog.e("randomColor ${Gson().toJson(intList)}")

            val iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 207, intList)
            KLog.d("randomColor", "$iotcmd".trimIndent())
            // New values are drawn on every call, so a stop request with flag 0 still carries a
            // fresh set of random numbers.
            MkIot.getInstance().monitorManager.sendCmdToSocket(iotcmd, object : OnResponseListener<Void?> {
                override fun onResponse(code: Long, entity: Void?) {
                    randomColorCode.value = code
                }
            })
        } else {
            val intList = ArrayList<Int>()

            val startFlag = if (startRandom){
                1
            } else {
                0
            }
            intList.add(startFlag)

            intList.add(Random().nextInt(360))
            // Outside CWLB only indexes 1 and 4 are random, and the other four middle slots stay
            // at 100, as in the stop list [0, 15, 100, 100, 301, 100, 100, 0].
            intList.add(100)
            intList.add(100)
            intList.add(Random().nextInt(360))
            intList.add(100)
            intList.add(100)

            val buff = 0
            intList.add(buff)

            KLog.e("randomColor ${Gson().toJson(intList)}")

            val iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 207, intList)
            KLog.d("randomColor", "$iotcmd".trimIndent())
            MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd, object : OnResponseListener<DeviceRunIOTCmdResponse?> {
                override fun onResponse(code: Long, entity: DeviceRunIOTCmdResponse?) {
                    randomColorCode.value = code
                }
            })
        }

    }
}
