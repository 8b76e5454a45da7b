/*
 * Holds and edits the on/off state and the operate flag of each touch switch key, kept in a shared
 * LiveData list of CMSWDataBean. calcuKeysInfoList fills that list either from a scene command on
 * the "page_type_edit" page or from the device's last reported command. getKeysName adds key names
 * and bound sub-device ids from the server. setCmsw packs the list into a two-byte command 201,
 * sends it and, on success, starts a DeviceSwitchCheckExecutor; updateDoorBellData stops that
 * checker once the reported state matches or the check fails, then reloads the device status.
 * switchCount must be set before decoding, since every per-key loop runs up to it.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import android.widget.ImageButton
import android.widget.ImageView

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.module.automation.utils.AdapterDataUtil
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.utils.ToastUtil

import jalnodor.YCMD

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse
import iotdevice.devicestatusget.DeviceStatusInfo
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto.MultSwitchKeyInfo

class TouchSwitchViewModel : OperateFragmentViewModel(), IDeviceSwitchCheckService {
    /**
     * The list comes from the shared LiveDataCMSWDataList holder rather than being created here,
     * so every user of that holder sees the same beans and every change made below.
     */
    private val cmswLiveData: LiveDataCMSWDataList = LiveDataCMSWDataList.cmswDataList
    private val Tag = OneKeyTouchFragment::class.java.simpleName

    /**
     * Number of keys; each decoding and checking loop runs from 0 until this value, so while it
     * stays -1 they produce no keys.
     */
    var switchCount = -1

    /**
     * Throws if the shared list has no value yet; the indexed getters below also throw when the
     * list is shorter than their index.
     */
    val cmswDataList: List<CMSWDataBean>
        get() = cmswLiveData.value!!

    fun getKeyInfoByIndex(index: Int): CMSWDataBean {
        return cmswLiveData.value!![index]
    }

    val firstKeyInfo: CMSWDataBean
        get() = cmswLiveData.value!![0]

    val secondKeyInfo: CMSWDataBean
        get() = cmswLiveData.value!![1]

    val thirdKeyInfo: CMSWDataBean
        get() = cmswLiveData.value!![2]

    val forthKeyInfo: CMSWDataBean
        get() = cmswLiveData.value!![3]

    /**
     * Copies the fields into the bean already at index, keeping its index; the LiveData value is
     * not reassigned, so observers are not notified by this call.
     */
    fun setKeyInfoByIndex(index: Int, data: CMSWDataBean) {
        cmswLiveData.value!![index].state = data.state
        cmswLiveData.value!![index].keyName = data.keyName
        cmswLiveData.value!![index].operate = data.operate
        cmswLiveData.value!![index].isEditable = data.isEditable
        cmswLiveData.value!![index].bindSubDeviceIds = data.bindSubDeviceIds
    }
    /**
     * Null when the list has no value, otherwise true if at least one key has operate 1.
     */
    fun anyOperate() = cmswLiveData.value?.any { cmswDataBean -> cmswDataBean.operate == 1 }

    /**
     * 解析指令
     * YCMD:Cmdid=201时，ByteString形式，长度为两倍的switchCount
     * YCMD:Cmdid=100时，List<Integer>，长度为switchCount
     */
    fun calcuKeysInfoList() {
        // Returns without change when the scene info is null, or when the device status or its
        // last command list is null or empty.
        if ("page_type_edit" == operateBaseInfo.value!!.mActTyle) {
            val sceneInfo = sceneCmdInfos.value
            if (sceneInfo == null) {
                return
            }
            val cmd = sceneInfo[0].getCmds(0)

            cmswLiveData.value = dealDatasBySceneInfo(cmd)
        } else {
            val deviceStatusInfo = deviceStatusInfo.value ?: return
            val ycmd: YCMD
            if (deviceStatusInfo.lastCmdList == null || deviceStatusInfo.lastCmdCount == 0) {
                return
            }
            ycmd = deviceStatusInfo.getLastCmd(0)
            cmswLiveData.value = dealDatasByDeviceStatus(ycmd)
        }
    }


    private fun dealDatasBySceneInfo(ycmd: YCMD): List<CMSWDataBean> {
        val dataList = mutableListOf<CMSWDataBean>()
        var mList: List<Int> = listOf()
        // Only command 201 is decoded; for any other id the list stays empty.
        if (ycmd.cmdid == 201) {
            val bs: ByteArray = ycmd.argBytes.toByteArray()
            mList = AdapterDataUtil.byteArrayToList(bs)
        }
        KLog.e(Tag, Gson().toJson(mList))
        // Values come in pairs per key: with switchCount 2 and mList [1,0,0,1], key 0 gets operate
        // 1, state 0 and key 1 gets operate 0, state 1.
        for (i in 0 until switchCount) {
            val touchSwitchBean = CMSWDataBean()
            touchSwitchBean.index = i
            //第一位是操作，第二位是状态
            touchSwitchBean.state = mList[i * 2 + 1]
            touchSwitchBean.operate = mList[i * 2]
            dataList.add(touchSwitchBean)
        }
        return dataList
    }

    /**
     * 按键状态 key1：byte0 奇数位，操作状态：1关联，0不关联
     * 偶数位key状态：1开，0关
     * key2：byte1 奇数位、偶数位含义和key1相同
     */
    private fun dealDatasByDeviceStatus(ycmd: YCMD): List<CMSWDataBean> {
        val dataList = mutableListOf<CMSWDataBean>()

        // In this branch the scene command's argument bytes are read as characters, and each digit
        // character minus '0' gives its number, so '1' becomes 1.
        if ("page_type_edit" == operateBaseInfo.value!!.mActTyle && (sceneCmdInfos.value.isNullOrEmpty() && sceneCmdInfos.value!![0].cmdsCount != 0)) {
            val cmd = sceneCmdInfos.value!![0].getCmds(0)
            val bs = cmd.argBytes.toByteArray()
            val byteString = AdapterDataUtil.byteArrayToCharList(bs)
            KLog.e(Tag, Gson().toJson(byteString))
            for (i in 0 until switchCount) {
                val touchSwitchBean = CMSWDataBean()
                touchSwitchBean.index = i
                //第一位是操作，第二位是状态
                touchSwitchBean.operate = byteString[i * 2] - '0'
                touchSwitchBean.state = byteString[i * 2 + 1] - '0'
                dataList.add(touchSwitchBean)
            }
            return dataList
        }

        var mList: List<Int> = mutableListOf()
        // Command 100 carries one value per key, which becomes only the state; operate keeps the
        // bean's default.
        if (ycmd.cmdid == 100) {
            val bs = ycmd.argBytes.toByteArray()
            mList = AdapterDataUtil.byteArrayToList(bs)
        }

        for (i in 0 until switchCount) {
            val touchSwitchBean = CMSWDataBean()
            touchSwitchBean.index = i
            touchSwitchBean.state = mList[i]
            dataList.add(touchSwitchBean)
        }
        return dataList
    }

    /**
     * Packs each key into two bits, operate at bit 7-2i and state at bit 6-2i, keys 0 to 3 in the
     * first byte and 4 to 7 in the second; keys past 8 are skipped. Key 0 with operate 1, state 1
     * and key 1 with operate 1, state 0 give 0xC0 + 0x20 = 0xE0 for the first byte.
     */
    private fun getStateBytes(swPosition: Int): ByteArray {
        val stateByteArray = ByteArray(2)
        var firstByte = 0
        var secondByte = 0
        for (i in 0 until cmswLiveData.value!!.size) {
            val bean = cmswLiveData.value!![i]
            // 每路占两位：高位为操作，低位为状态；前4路在byte0，后4路在byte1
            if (i < 4) {
                firstByte += (bean.operate shl (7 - 2 * i)).toByte() + (bean.state shl (6 - 2 * i)).toByte()
            } else if (i < 8) {
                secondByte += (bean.operate shl (7 - 2 * (i - 4))).toByte() + (bean.state shl (6 - 2 * (i - 4))).toByte()
            }
            // The clicked key's operate flag is cleared only after its bits were added, so the
            // bytes sent still carry it while the in-memory bean no longer does.
            if (swPosition == i) {
                bean.operate = 0
            }
        }
        stateByteArray[0] = firstByte.toByte()
        stateByteArray[1] = secondByte.toByte()

        KLog.e("CMSW", conver2HexStr(stateByteArray))

        return stateByteArray
    }

    /**
     * 根据其中一路的状态改变icon
     */
    fun changeKeyIcon(keyButton: ImageButton, keysInfo: CMSWDataBean) {
        // State 1 shows the on icon; any other value shows the off icon.
        if (keysInfo.state == 1) {
            keyButton.setImageResource(R.drawable.icon_touchswitch_on)
        } else {
            keyButton.setImageResource(R.drawable.icon_touch_switch_off)
        }
    }

    /**
     * 按键操作图标改变
     */
    fun changeActionIcon(checkImage: ImageView, firstKeyInfo: CMSWDataBean) {
        // Operate 1 shows the selected check circle; any other value shows the unselected one.
        if (firstKeyInfo.operate == 1) {
            checkImage.setImageResource(R.drawable.checkcircle_sel)
        } else {
            checkImage.setImageResource(R.drawable.checkcircle_unsel)
        }
    }

    /**
     * Last key list returned by getKeysName; multiKeysCode carries that request's result code.
     */
    var multiKeys: List<MultSwitchKeyInfo> = emptyList()
    val multiKeysCode: MutableLiveData<Long> = MutableLiveData()

    /**
     * Reads the device and sub-device ids of the current status, so deviceStatusInfo must be set
     * before the call.
     */
    fun getKeysName() {
        MkIot.getInstance().deviceManager.getMultiSwitchKeys(
            deviceStatusInfo.value!!.deviceId,
            deviceStatusInfo.value!!.subDeviceId, object : OnResponseListener<List<MultSwitchKeyInfo>> {
                override fun onResponse(code: Long, response: List<MultSwitchKeyInfo>) {
                    multiKeys = response
                    var i = 0
                    // Keys are matched by position, the i-th returned key to the i-th bean, so the
                    // shared list must already hold at least as many entries as the response. On
                    // the add page state and operate are reset to 0, so every key starts off and
                    // not operated.
                    for (keyInfo in multiKeys) {
                        getKeyInfoByIndex(i).keyName = keyInfo.switchKeyName
                        getKeyInfoByIndex(i).bindSubDeviceIds = keyInfo.subDeviceIdsList
                        if ("page_type_add" == operateBaseInfo.value!!.mActTyle) {
                            getKeyInfoByIndex(i).state = 0
                            getKeyInfoByIndex(i).operate = 0
                        } else if ("page_type_edit" == operateBaseInfo.value!!.mActTyle) {

                        }
                        i++
                    }
                    multiKeysCode.value = code
                }
            })
    }

    /**
     * Bytes of the last command sent by setCmsw; updateDoorBellData compares the device's reported
     * states against them.
     */
    var attemptData: ByteArray = ByteArray(0)
    val setCmswCode: MutableLiveData<Long> = MutableLiveData()
    var clickPosition = 0
    /**
     * keysList is only logged; the bytes are built from the shared list.
     */
    fun setCmsw(keysList: List<CMSWDataBean>, swPosition: Int) {
        KLog.e("keysList:", Gson().toJson(keysList))
        attemptData = getStateBytes(swPosition)
        clickPosition = swPosition
        // Command id 201 carries the packed bytes from getStateBytes.
        val ycmd = deviceStatusInfo.value!!.let {
            DeviceManager.buildIotCmdByte(
                it.deviceId,
                it.subDeviceId,
                201,
                attemptData
            )
        }
        //设置cmsw状态
        MkIot.getInstance().deviceManager.runDeviceIotCmd(ycmd, object : OnResponseListener<DeviceRunIOTCmdResponse> {
            override fun onResponse(code: Long, response: DeviceRunIOTCmdResponse?) {
                // A failed send triggers a status query so the view gets the real state. A
                // successful one starts a checker built with the first sub-device id,
                // deviceTimeOut and a handler given this view model as its
                // IDeviceSwitchCheckService.
                if (null == MkIot.RESPONSE_SUCCESS || code != MkIot.RESPONSE_SUCCESS) {
                    //直接去请求设备状态，从而从服务器主动查询数据
                    getDeviceStatus()
                } else {
                    poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(
                        DeviceSwitchCheckHandler(this@TouchSwitchViewModel),
                        operateBaseInfo.value!!.mDevId, operateBaseInfo.value!!.mSubDevIdList[0] as  String,
                        deviceTimeOut, operateBaseInfo.value!!.mProdtCode
                    )
                }
                // The code is posted in both cases, after the follow-up work has been started.
                setCmswCode.value = code
            }
        })

    }

    val deviceStatusGetCode: MutableLiveData<Long> = MutableLiveData()

    fun getDeviceStatus() {
        val queryInfo = deviceStatusInfo.value!!.let { statusInfo ->
            DeviceManager.buildDeviceQueryInfo(statusInfo.deviceId, statusInfo.subDeviceId)
        }

        // The result list is stored before the code is posted, so observers of deviceStatusGetCode
        // can read deviceStatusList.
        MkIot.getInstance().deviceManager.getDeviceStatus(queryInfo, object : OnResponseListener<List<DeviceStatusInfo>> {
            override fun onResponse(code: Long, response: List<DeviceStatusInfo>?) {
                deviceStatusList = response
                deviceStatusGetCode.value = code
            }
        })
    }

    var deviceStatusList: List<DeviceStatusInfo>? = null
    override fun updateDoorBellData(isSuccess: Boolean, newCmswStatus: ArrayList<Int>) {
        if (isSuccess) {
            // userNeed is read as operate/state pairs per key. The check succeeds as soon as one
            // key with operate 1 reports the asked state: with switchCount 2, userNeed [1,1,0,0]
            // and newCmswStatus [1,0], key 0 matches. Without a match nothing happens and the
            // checker keeps running.
            val userNeed = AdapterDataUtil.byteArrayToList(attemptData)
            KLog.e("userNeed :", Gson().toJson(userNeed))
            KLog.e("newState :", Gson().toJson(newCmswStatus))
            var cmswEquals = false
            for (i in 0 until switchCount) {
                if (userNeed[i * 2] == 1 && newCmswStatus[i] == userNeed[i * 2 + 1]) {
                    cmswEquals = true
                    break
                }
            }
            if (cmswEquals) {
                if (null != poolExecutor) {
                    poolExecutor!!.shutdown()
                    poolExecutor = null
                }
                hideDialog.value = 0
                getDeviceStatus()
            }
        } else {
            // A failed check stops and clears the checker, hides the dialog, reloads the status
            // and shows a timeout message.
            if (null != poolExecutor) {
                poolExecutor!!.shutdown()
                poolExecutor = null
            }
            hideDialog.value = 0
            getDeviceStatus()
            ToastUtil.showToast(R.string.tips_reason_timeout)
        }
    }

    /**
     * Non-null only while a check started by setCmsw is running; it is shut down and set to null
     * when the check ends.
     */
    var poolExecutor: DeviceSwitchCheckExecutor? = null
    /**
     * Set to 0 each time a check ends, whether on a match or on failure.
     */
    val hideDialog = MutableLiveData<Int>()

}
