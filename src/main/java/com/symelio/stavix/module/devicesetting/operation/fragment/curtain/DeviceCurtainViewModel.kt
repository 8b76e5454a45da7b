/*
 * Drives a curtain device through the MkIot device manager. setStatus sends both channels' run
 * percentages in one IoT command. getCurtainReverse reads correction info to decide whether the
 * curtain is reversed. Results reach observers only through LiveData: setStatusCode holds the
 * command's error code and curtainReverse holds the flag.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain

import androidx.lifecycle.MutableLiveData
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import iotdevice.devicecorrectioninfoget.CorrectionInfo
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse

class DeviceCurtainViewModel : OperateFragmentViewModel() {

    val setStatusCode = MutableLiveData<Long>()

    /**
     * 设置状态  - 降低电机需求 ，直接设置百分比
     *
     * @param mFirstProgress     第一路运行百分比
     * @param mSecondProgress    第二路运行百分比
     * @param mDevId             设备 ID
     * @param mSubDevId          子设备 ID
     */
    fun setStatus(
        mFirstProgress: Int,
        mSecondProgress: Int,
        mDevId: String?,
        mSubDevId: String?
    ) {
        // The list keeps the first channel before the second, so progresses 30 and 70 produce [30,
        // 70].
        val rps = ArrayList<Int?>()
        rps.add(mFirstProgress)
        rps.add(mSecondProgress)
        val iotcmd = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 201, rps)
        MkIot.getInstance().deviceManager.runDeviceIotCmd(iotcmd,
            object : OnResponseListener<DeviceRunIOTCmdResponse> {
                override fun onResponse(errcode: Long, data: DeviceRunIOTCmdResponse?) {
                    // Only the error code is published; the response body is not kept.
                    setStatusCode.value = errcode
                }

            })
    }

    val curtainReverse = MutableLiveData<Boolean>()

    /**
     * 获取窗帘是否反转
     *
     * @param devId    设备id
     * @param subDevId 子设备id
     */
    fun getCurtainReverse(devId: String?, subDevId: String?) {
        val queryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId)
        MkIot.getInstance().getDeviceManager().getCurtainReverse(queryInfo,
            object : OnResponseListener<List<CorrectionInfo>> {
                override fun onResponse(errcode: Long, data: List<CorrectionInfo>) {
                    // The error code is not consulted, and only the first entry's direction is
                    // checked. Because && short-circuits, data[0] is read only after
                    // ObjUtil.notEmpty(data) passes. An empty list yields false, and a first entry
                    // with direction 2 yields true.
                    curtainReverse.value =
                        ObjUtil.notEmpty(data) && data[0].direction == 2
                }
            })
    }

}
