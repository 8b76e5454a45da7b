/*
 * Base fragment for device pages that reads an OperateBaseInfo from its arguments and pulls the
 * device's status through the ViewModel. It wires pull-to-refresh and the low-power banner to
 * ViewModel LiveData. The page type in mActTyle decides the rest. On a control page the right
 * action opens device settings. On a scene add or edit page it posts the assembled scene commands
 * and closes. On an automation page it returns the built RhsInfo with a product-specific result
 * code, or opens a time-set step. Subclasses feed commands in through assembly and implement
 * observerDeviceStatus.
 */
package com.symelio.stavix.module.devicesetting

import android.app.Activity
import android.content.Intent
import android.view.View

import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.base.BaseActivity
import com.symelio.stavix.base.BaseViewModelFragment
import com.symelio.stavix.eventbus.SceneAddDeviceActionEvent
import com.symelio.stavix.module.automation.deviceaction.ActionTimeSetActivity
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity
import com.symelio.stavix.module.devicesetting.operation.MyPoint
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity
import com.symelio.stavix.utils.ApiNetUtil
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager
import com.symelio.stavix.widget.RomUpdateDialog
import com.symelio.stavix.widget.WarningView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import jalnodor.RhsInfo
import jalnodor.SIOTCMD
import jalnodor.YCMD

import iotdevice.devicesubdevcfgget.SubDevConfig
import iotdevice.deviceverget.DeviceVer

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 设备状态信息控制基类
 */
abstract class BaseDeviceFragment<VM : OperateFragmentViewModel> : BaseViewModelFragment<VM>() {
    /**
     * Copied from the ViewModel's rhsInfoInfo in initView when that value exists, otherwise stays
     * null. assembly writes its cmd, and onRightAction builds it into the automation result.
     */
    @JvmField protected var rhsInfoBuilder: RhsInfo.Builder? = null
    /**
     * At most one dialog is tracked; onStop dismisses it and clears it.
     */
    private var romUpdateDialog: RomUpdateDialog? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    var lowPowerView: WarningView? = null
    /**
     * Default timeout passed to DeviceSettingActivity as "device_time_out"; subclasses may
     * overwrite it.
     */
    @JvmField protected var deviceTimeOut = 12 //条件时，修改超时时间
    /**
     * Sent to ActionTimeSetActivity as "DEVICE_OPEN" for automation actions that are not returned
     * directly.
     */
    @JvmField protected var deviceOpen = 1 //条件时，是否开启或开窗

    override fun initPresenterData() {

    }

    override fun initView() {

        // When viewModel is null the arguments are not read, and the later viewModel!! accesses in
        // this method throw.
        viewModel?.let {

            if (requireArguments().containsKey("OperateBaseInfoArgs")) {
                it.operateBaseInfo.value = requireArguments().getSerializable("OperateBaseInfoArgs") as OperateBaseInfo
            } else {
                // Placeholder used when no arguments were passed; its sub-device list is empty.
                it.operateBaseInfo.value = OperateBaseInfo("", listOf(), "", "", "", 0, "", 0,0)
            }

            // Cloned from a fresh builder so edits here do not touch the message held in
            // rhsInfoInfo.
            if (it.rhsInfoInfo.value != null)
                rhsInfoBuilder = it.rhsInfoInfo.value!!.toBuilder().clone()

           // The first pull runs before the observers below are attached; LiveData replays its
           // latest value to a new observer, so earlier results still arrive.
           pullToRefreshDeviceInfo()
            it.timeOutCfgResult.observe(viewLifecycleOwner) { response ->
                if (!ObjUtil.isEmpty(response)) {
                    // Only the first sub-device config is handed to getTimeOutCfg; an empty
                    // response is ignored.
                    if (response.subDevCfgCount > 0) {
                        getTimeOutCfg(response.getSubDevCfg(0))
                    }
                }
            }
        }

        smartRefreshLayout = mRootView.findViewById(R.id.device_info_refresh_layout)
        lowPowerView = mRootView.findViewById(R.id.device_info_low_power)
        // Pull-to-refresh is enabled only on control pages; scene and automation pages keep it
        // off.
        if ("page_type_control" == viewModel!!.operateBaseInfo.value!!.mActTyle) {
            smartRefreshLayout!!.setEnableRefresh(true)
            smartRefreshLayout!!.setOnRefreshListener {
                // Setting true marks a refresh in progress; the observer in
                // observerRefreshAndLowPower stops the spinner once the ViewModel sets it back to
                // false.
                viewModel!!.pullToRefreshStart.value = true
                pullToRefreshDeviceInfo()
            }
        } else {
            smartRefreshLayout!!.setEnableRefresh(false)
        }
        observerRefreshAndLowPower()
        observerDeviceStatus()
    }

    /**
     * 主动拉取设备信息
     */
    open  fun pullToRefreshDeviceInfo(){

        // Status, house GUID and history use only the first sub-device id, while the timeout
        // config request gets the whole list.
        val opBaseInfo = viewModel!!.operateBaseInfo.value!!

        viewModel!!.getDeviceStatus(opBaseInfo.mDevId,opBaseInfo.mSubDevIdList[0])
        viewModel!!.getHouseGuid(opBaseInfo.mDevId,opBaseInfo.mSubDevIdList[0])
        viewModel!!.getDeviceTimeOutCfg(opBaseInfo.mDevId,opBaseInfo.mSubDevIdList)
        // History status is requested only for the product codes listed here.
        if(opBaseInfo.mProdtCode=="BSOS"||opBaseInfo.mProdtCode=="SHFG"
            ||opBaseInfo.mProdtCode=="SHCM"||opBaseInfo.mProdtCode=="SHMC"
            ||opBaseInfo.mProdtCode=="SHHI"||opBaseInfo.mProdtCode=="SHSJ"
            ||opBaseInfo.mProdtCode=="SHYG"||opBaseInfo.mProdtCode=="SHLI"
            ||opBaseInfo.mProdtCode=="SHSG"||opBaseInfo.mProdtCode=="SHWG"||opBaseInfo.mProdtCode=="SHWS"||opBaseInfo.mProdtCode=="CWAA")
            viewModel!!.getDeviceHistoryStatus(opBaseInfo.mDevId,opBaseInfo.mSubDevIdList[0])
    }

    private fun observerRefreshAndLowPower() {
        viewModel!!.let {
            it.pullToRefreshStart.observe(viewLifecycleOwner) {
                // The spinner is stopped only if one is actually running.
                if (!it) {
                    if (smartRefreshLayout!!.isRefreshing)
                        smartRefreshLayout!!.finishRefresh()
                }
            }

            it.powerShow.observe(viewLifecycleOwner) { showLowPower ->
                if (lowPowerView != null) {
                    if (showLowPower) {
                        lowPowerView!!.visibility = View.VISIBLE
                    } else {
                        lowPowerView!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 修改PULL
     */
    fun onRefreshEnable(enable: Boolean) {
        // Re-enabling still follows the control-page rule, so a non-control page never gains
        // pull-to-refresh through this method.
        if (!enable) {
            smartRefreshLayout!!.setEnableRefresh(false)
        } else {
            if ("page_type_control" == viewModel!!.operateBaseInfo.value!!.mActTyle) {
                smartRefreshLayout!!.setEnableRefresh(true)
            }
        }
    }

    fun finishRefresh() {
        smartRefreshLayout!!.finishRefresh()
    }

    override fun dismissWaitingDialog() {
        super.dismissWaitingDialog()
        // Closing the waiting dialog also ends any pull-to-refresh spinner.
        smartRefreshLayout!!.finishRefresh()
    }

    /**
     * CWFL 设备按下时禁止下拉刷新
     */
    fun setCanPull(bDown: Boolean) {
        // Only CWFL devices are affected. A press disables the pull, and a release re-enables it
        // without checking the page type.
        if ("CWFL" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
            if (bDown) {
                smartRefreshLayout!!.setEnableRefresh(false)
            } else {
                smartRefreshLayout!!.setEnableRefresh(true)
            }
        }
    }

    /**
     * The dialog appears only if none is showing, romFlag is 1, the old update scheme is not in
     * use, upgradeStatus is neither 1 nor 5, and the notice has not been recorded for this device.
     * For example, romFlag 1 with upgradeStatus 0 and no recorded notice shows it.
     */
    protected fun showRomUpdateDialog(verBean: DeviceVer) {
        if (romUpdateDialog?.isShowing == true) return
        if (1 != verBean.romFlag) return
        if (ApiNetUtil.isOldUpdateFlag(verBean)) return//旧升级方式。不处理
        if (verBean.upgradeStatus != 1 && verBean.upgradeStatus != 5) {
            val deviceId = verBean.deviceId
            if (DeviceUpdateLogManager.queryUpdateNoticeShown(deviceId)) return
            romUpdateDialog = RomUpdateDialog(
                mActivity,
                verBean,
                viewModel!!.operateBaseInfo.value!!.mProdtCode,
                null
            )
            romUpdateDialog!!.show()
        }
    }

    override fun onStop() {
        // The dialog is dismissed before the base onStop runs.
        dismissRomUpdateDialog()
        super.onStop()
    }

    private fun dismissRomUpdateDialog() {
        if (romUpdateDialog != null) {
            if (romUpdateDialog!!.isShowing) {
                romUpdateDialog!!.dismiss()
            }
            // Cleared so the next showRomUpdateDialog call builds a new dialog.
            romUpdateDialog = null
        }
    }

    open fun onRightAction() {
        viewModel!!.let {
            val info = it.operateBaseInfo.value as OperateBaseInfo
            if ("page_type_control" == info.mActTyle) {
                //设置进入
                val intent = Intent(mActivity, DeviceSettingActivity::class.java)

                if ("CHCZ" == info.mProdtCode && "page_type_control" != info.mActTyle) {
                    //BASE节点
                    intent.putExtra("DEVICE_ID",
                        it.operateBaseInfo.value!!.mSubDevIdList[0])

                    intent.putExtra("SUB_DEVICE_ID", info.mDevId)
                } else {
                    intent.putExtra("DEVICE_ID", info.mDevId)
                    intent.putExtra("SUB_DEVICE_ID",
                        it.operateBaseInfo.value!!.mSubDevIdList[0])
                }
                intent.putExtra("DEVICE_NAME",info.mDevName)
                intent.putExtra("prodt_code", info.mProdtCode)

                intent.putExtra("DEVICE_OWNER_TYPE", info.mDevOwnerType)

                // The settings screen reports back through onActivityResult under
                // ControllRequestCode.
                intent.putExtra("device_time_out", deviceTimeOut)
                startActivityForResult(intent, ControllRequestCode)
            }

            // Add and edit both post the current sceneCmdInfos; the flag is true for add and false
            // for edit. The hosting activity then closes.
            if ("page_type_add" == info.mActTyle) {
                EventBus.getDefault().post(SceneAddDeviceActionEvent(it.sceneCmdInfos.value,true))
                mActivity.finish()
            }else if ("page_type_edit"==info.mActTyle){

                EventBus.getDefault().post(SceneAddDeviceActionEvent(it.sceneCmdInfos.value,false))
                mActivity.finish()
            }
            else if (DeviceActionActivity.DEVICE_ACTION_TAG == info.mActTyle) {
                if ("CHLL" == info.mProdtCode || "CWLB" == info.mProdtCode) {
                    val intent = Intent()
                    val list: MutableList<RhsInfo> = ArrayList()
                    list.add(rhsInfoBuilder!!.build())
                    intent.putExtra(
                        "automation_RhsInfoLIST",
                        list as Serializable?
                    )

                    mActivity.setResult(2214, intent)
                    mActivity.finish()
                } else if ("CRSL" == info.mProdtCode
                    || "CR2L" == info.mProdtCode
                    || "CRSP" == info.mProdtCode
                    || "CR2P" == info.mProdtCode
                ) {
                    val intent = Intent()
                    val list: MutableList<RhsInfo> = ArrayList()
                    list.add(rhsInfoBuilder!!.build())
                    intent.putExtra(
                        "automation_RhsInfoLIST",
                        list as Serializable?
                    )

                    mActivity.setResult(2216, intent)
                    mActivity.finish()
                } else if ("CHCL" == info.mProdtCode
                    || "CHJL" == info.mProdtCode
                ) {
                    val intent = Intent()
                    val list: MutableList<RhsInfo> = ArrayList()
                    list.add(rhsInfoBuilder!!.build())
                    intent.putExtra(
                        "automation_RhsInfoLIST",
                        list as Serializable?
                    )

                    mActivity.setResult(2215, intent)
                    mActivity.finish()
                } else {
                    // All other products go through ActionTimeSetActivity, which receives the
                    // caller's "automation_new_edit" extra as its intent action.
                    val intent = Intent(mActivity, ActionTimeSetActivity::class.java)
                    intent.action = (mActivity as BaseActivity).intent.getStringExtra(
                        "automation_new_edit"
                    )
                    intent.putExtra(
                        "DEVICE_OPEN",
                        deviceOpen
                    )
                    val list: MutableList<RhsInfo> = ArrayList()
                    list.add(rhsInfoBuilder!!.build())
                    intent.putExtra(
                        "automation_RhsInfoLIST",
                        list as Serializable?
                    )
                    intent.putExtra("prodt_code", info.mProdtCode)
                    // When the time-set step answers with AutomationResultCode, onActivityResult
                    // closes this activity with RESULT_OK.
                    startActivityForResult(intent, AutomationRequestCode)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ControllRequestCode -> {
                // -1 equals Activity.RESULT_OK. The renamed device name is written into the shared
                // OperateBaseInfo, and the title is refreshed when the host is
                // DeviceOperationActivity.
                if (resultCode == -1) {
                    //更新设备名称
                    val info = viewModel!!.operateBaseInfo.value!!
                    info.mDevName = data!!.getStringExtra("deviceName") ?: ""

                    if (mActivity is DeviceOperationActivity) {
                        (mActivity as DeviceOperationActivity).setTitleText(viewModel!!.operateBaseInfo.value!!.mDevName)
                    }
                } else if (resultCode == 12955) {
                    // Result 12955 is forwarded unchanged to the host activity's caller, and the
                    // host then closes.
                    mActivity.setResult(12955)
                    mActivity.finish()
                }
            }
            AutomationRequestCode -> if (resultCode == AutomationResultCode) {
                val intent = Intent()
                // The RESULT_OK sent upward carries an empty intent.
                mActivity.setResult(Activity.RESULT_OK, intent)
                mActivity.finish()
            }
            else -> {
            }
        }
    }

    /**
     * 组装指令
     */
    fun assembly(ycmdList: List<YCMD>) {

        //部分控制页面需要进行指令拼装储存
        viewModel!!.let {
            val info = it.operateBaseInfo.value

            // On automation pages the commands go into rhsInfoBuilder.cmd. Each loop pass
            // overwrites that one cmd, so the last sub-device wins: with subs [a, b], subDeviceId
            // ends as b.
            if (info!!.mActTyle == DeviceActionActivity.DEVICE_ACTION_TAG) {
                if (rhsInfoBuilder != null) {
                    for (sub in info.mSubDevIdList) {
                        // Each pass starts from the builder's current cmd, replaces its command
                        // list, and forces cmdType to 1.
                        val cmdBuilder = rhsInfoBuilder!!.cmd.toBuilder()
                        cmdBuilder.clearCmds()
                        cmdBuilder.addAllCmds(ycmdList)
                        cmdBuilder.cmdType = 1
                        // An empty device id leaves the previous deviceId in place.
                        if (ObjUtil.notEmpty(info.mDevId)) {
                            cmdBuilder.deviceId = info.mDevId
                        }
                        cmdBuilder.subDeviceId = sub
                        rhsInfoBuilder!!.cmd = cmdBuilder.build()
                    }
                }
            }

            if ("page_type_add" == info.mActTyle
                || "page_type_edit" == info.mActTyle
            ) {
                // When scene commands already exist, the first entry serves as the template. One
                // SIOTCMD is produced per sub-device, and together they replace the whole list:
                // two sub-devices give two commands with the same ycmdList.
                if (it.sceneCmdInfos.value != null) {
                    //存在则直接更新
                    val siotcmd: MutableList<SIOTCMD> = ArrayList()
                    for (sub in info.mSubDevIdList) {
                        val cmdBuilder =
                            it.sceneCmdInfos.value!![0].toBuilder().clone()
                        cmdBuilder.clearCmds()
                        cmdBuilder.addAllCmds(ycmdList)
                        if (ObjUtil.notEmpty(info.mDevId)) {
                            cmdBuilder.deviceId = info.mDevId
                        }
                        if (ObjUtil.notEmpty(info.mSubDevIdList)) {
                            cmdBuilder.subDeviceId = sub
                        }
                        siotcmd.add(cmdBuilder.build())
                    }
                        it.sceneCmdInfos.value = siotcmd
                } else {
                    // With no existing scene commands, each sub-device gets a new command from
                    // DeviceManager.buildSiotCmd.
                    val siotcmd: MutableList<SIOTCMD> = ArrayList()
                    for (sub in info.mSubDevIdList) {
                        siotcmd.add(DeviceManager.buildSiotCmd(info.mDevId,
                                sub,
                                ycmdList));
                    }
                        it.sceneCmdInfos.value = siotcmd
                }
            }
        }
    }

    /**
     * Request codes used with startActivityForResult, and the result code expected back from
     * ActionTimeSetActivity.
     */
    companion object {
        const val ControllRequestCode = 110
        const val AutomationRequestCode = 1295
        const val AutomationResultCode = 1953
    }

    //ViewModel observe data
    abstract fun observerDeviceStatus()

    /**
     * Receives the first sub-device config from timeOutCfgResult; it does nothing unless
     * overridden.
     */
    open fun getTimeOutCfg(config: SubDevConfig) {}

    open fun setTemperature(temperatures: List<MyPoint>) {}
    open fun setHumidity(humidities: List<MyPoint>) {}
    open fun setFailList(){}

    open fun parentFocusChanged(hasFocus: Boolean) {}
}
