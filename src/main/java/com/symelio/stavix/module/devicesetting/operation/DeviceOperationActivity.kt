/*
 * Opens the control or settings screen for one device, building it from the launching Intent.
 * initView reads the device extras into an OperateBaseInfo. It pushes any automation or scene
 * command lists into the shared OperateFragmentViewModel. It then picks the navigation graph's
 * start fragment from the product code and hands the OperateBaseInfo to that fragment as graph
 * arguments. The action bar is set up per product code and action type, and its right button
 * forwards to whichever BaseDeviceFragment the nav host holds. Sticky EventBus events reach that
 * same fragment and make it reload device info.
 */
package com.symelio.stavix.module.devicesetting.operation

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.flipboard.bottomsheet.BottomSheetLayout
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.DeviceBaseActivity
import com.symelio.stavix.eventbus.DeviceChangedFamilyEvent
import com.symelio.stavix.eventbus.DeviceChangedHomeEvent
import com.symelio.stavix.eventbus.DeviceEvent
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.TopologyActivity
import com.symelio.stavix.module.devicesetting.operation.fragment.curtain.DeviceRollerBlindStrokeTipActivity
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.utils.AppUtil
import com.symelio.stavix.utils.ProductCodeDevice
import com.symelio.stavix.utils.ToastUtil
import com.symelio.stavix.widget.CustomDialog
import com.symelio.stavix.widget.DSActionBar
import jalnodor.RhsInfo
import jalnodor.SIOTCMD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view model type is OperateFragmentViewModel. initView creates it itself through a
 * ViewModelProvider, and the presenter hook initPresenterData is left empty.
 */
class DeviceOperationActivity :
    DeviceBaseActivity<DeviceOperationPresent?, OperateFragmentViewModel>() {
    /**
     * Copied from the Intent action. "page_type_control" selects the control-page buttons; any
     * other value, including DeviceActionActivity.DEVICE_ACTION_TAG, gives the finish or next-step
     * button.
     */
    private var actionType: String? = null

    private val TAG = "DeviceOperationActivity"
    /**
     * Ends up as the first RhsInfo's device id when the automation list extra is present. The
     * topology button reads it at click time.
     */
    var mDevId: String = ""
    /**
     * Filled once in initView. The family and home event handlers read element 0, so it must hold
     * at least one entry by the time those events arrive.
     */
    private val mSubDevId: MutableList<String> = ArrayList()
    var mDevName: String? = null
    private var mProdtCode: String? = null

    override fun initView() {
        // The provider is keyed to this activity but uses the application-scoped
        // AndroidViewModelFactory. The instance therefore lives as long as this activity's
        // ViewModelStore.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication() as Application)
        ).get(OperateFragmentViewModel::class.java)
        //device_id
        val devId = intent.getStringExtra("DEVICE_ID") ?: ""
        //subDevicId
        val subList: ArrayList<String> =
            intent.getSerializableExtra("SUB_DEVICE_ID_LIST") as ArrayList<String>
        //device_name
        val name = intent.getStringExtra("DEVICE_NAME") ?: ""
        //prod_code
        val prodtCode = intent.getStringExtra("prodt_code") ?: ""
        // Unlike the other string extras, this one keeps null when absent instead of falling back
        // to an empty string.
        val home_id = intent.getStringExtra("automation_houseId")

        val mType = intent.getIntExtra("DEVICE_OWNER_TYPE", 0)
        //action
        val act = intent.action!!

        // When the extras are missing, hubOnline defaults to 2 and isOnline defaults to 1.
        val hubOnline = intent.getIntExtra(
            "DEVICE_HUB_ONLINE",
            2
        )
        val isOnline =
            intent.getIntExtra("DEVICE_ONLINE", 1)


        val mOperateBaseInfo = OperateBaseInfo(
            devId,
            subList,
            name,
            prodtCode,
            home_id,
            mType,
            act,
            hubOnline,
            isOnline
        )

        viewModel!!.run {


            // Only the first RhsInfo is used. Its command's device id and sub device id replace
            // the ids taken from the Intent, and it is published through rhsInfoInfo. An empty
            // list would fail at index 0.
            if (intent.hasExtra("automation_RhsInfoLIST")) {
                val mRhsInfoList =
                    intent.getSerializableExtra("automation_RhsInfoLIST") as List<RhsInfo>
                mOperateBaseInfo.mDevId = mRhsInfoList[0].cmd.deviceId
                val mSubList: MutableList<String> = ArrayList()
                mSubList.add(mRhsInfoList[0].cmd.subDeviceId)
                mOperateBaseInfo.mSubDevIdList = mSubList
                rhsInfoInfo.value = mRhsInfoList[0]
            }

            // The whole scene command list is published through the view model's sceneCmdInfos for
            // the fragments to read.
            if (intent.hasExtra("sIotBeanList")) {
                val mSIotBeansList: ArrayList<SIOTCMD> =
                    intent.getSerializableExtra("sIotBeanList") as ArrayList<SIOTCMD>
                sceneCmdInfos.value = mSIotBeansList
            }
        }

        // The fields are copied only after the RhsInfo override, so mDevId and mSubDevId reflect
        // the automation command when one was passed.
        actionType = mOperateBaseInfo.mActTyle
        mDevId = mOperateBaseInfo.mDevId
        mDevName = mOperateBaseInfo.mDevName
        mSubDevId.addAll(mOperateBaseInfo.mSubDevIdList)
        mProdtCode = mOperateBaseInfo.mProdtCode

        //初始化NavGraph
        val navController = Navigation.findNavController(this, R.id.device_nav_host_fragment)
        //设置传递参数
        val args = Bundle()
        // The graph is inflated by hand so its start destination can be chosen at runtime before
        // it is attached.
        val inflater = navController.navInflater
        val mGraph = inflater.inflate(R.navigation.nav_graph_device_operate)

        //设置起始ID
        var startFragmentId = R.id.deviceCmswFragment

        KLog.e(TAG, "mProdtCode  :" + mOperateBaseInfo.mProdtCode)
        // Branches are tested top to bottom and the first match wins. Exact codes are checked
        // before the ProductCodeDevice predicates, so a listed code never reaches them. For
        // example, "SHWS" gives the humiture fragment, while an unlisted code that no predicate
        // accepts falls to unknownFragment. Every branch, else included, overwrites the default
        // start id.
        when {
            "SHLI" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceLUXFragment
            "SHWS" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceHumitureFragment
            "SHMC" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHHI" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "BSOS" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHYG" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHFG" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHCM" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHSJ" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "CWAA" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceInFoListFragment
            "SHSG" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceHTFragment
            "SHWG" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceHTFragment
            "CHLL" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceLedFragment
            "CWLB" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceLedFragment
            "YSWO" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.unknownFragment
            "CHSW" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceSmartSwitchFragment
            "BHDB" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.unknownFragment
            "CIRC" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.unknownFragment
            "CAIR" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceAirConditionerFragment
            "CHCL" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceCurtainFragment
            "CHJL" == mOperateBaseInfo.mProdtCode -> {
                // The stroke help button is added only on the control page; in automation or
                // settings mode the roller blind fragment opens without it.
                if ("page_type_control" == actionType) {
                    findViewById<DSActionBar>(R.id.ds_action_bar).setRight2ButtonImage(R.drawable.set_stroke_help)
                    findViewById<DSActionBar>(R.id.ds_action_bar).setOnRight2ButtonClickListner(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            startActivity(
                                Intent(
                                    this@DeviceOperationActivity,
                                    DeviceRollerBlindStrokeTipActivity::class.java
                                )
                            )
                        }
                    })
                }
                startFragmentId = R.id.deviceRollerBlindFragment
            }
            "CHCZ" == mOperateBaseInfo.mProdtCode || "ZBCZ" == mOperateBaseInfo.mProdtCode -> startFragmentId =
                R.id.deviceWiFiSocketFragment
            "BHSC" == mOperateBaseInfo.mProdtCode || "BRSC" == mOperateBaseInfo.mProdtCode -> startFragmentId =
                R.id.scenePanelFragment
            "YHUB" == mOperateBaseInfo.mProdtCode -> {
                // The topology button is added for this code whatever the action type. It sends
                // the id, name and hub online value as they stand when tapped.
                findViewById<DSActionBar>(R.id.ds_action_bar).setRight2ButtonImage(R.drawable.icon_topology)
                findViewById<DSActionBar>(R.id.ds_action_bar).setOnRight2ButtonClickListner(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val topologyIntent = Intent(this@DeviceOperationActivity, TopologyActivity::class.java)
                        topologyIntent.putExtra(
                            "DEVICE_ID",
                            mDevId
                        )
                        topologyIntent.putExtra(
                            "DEVICE_NAME",
                            mDevName
                        )
                        topologyIntent.putExtra(
                            "DEVICE_HUB_ONLINE",
                            mOperateBaseInfo.mHubOnline
                        )
                        startActivity(topologyIntent)
                    }
                })
                startFragmentId = R.id.deviceControllerFragment
            }
            "CUIC" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceCuicFragment
            "SPOW" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.deviceSpowFragment
            "PWSW" == mOperateBaseInfo.mProdtCode -> startFragmentId = R.id.devicePwswFragment
            "CWFL" == mOperateBaseInfo.mProdtCode -> {
                // The Wi-Fi/Bluetooth selector appears only when the device has a Bluetooth
                // adapter. Without one, a toast is shown, but the fan light fragment is still the
                // start destination.
                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    findViewById<DSActionBar>(R.id.ds_action_bar).showWifiBlueTooth(object : DSActionBar.FanLightTypeListener {
                        override fun controlType(type: DSActionBar.FanLight) {
                            // The dialog appears only when Bluetooth is chosen while the adapter
                            // is off. The choice is posted in every case, as a sticky event, so a
                            // subscriber that registers later still gets the latest selection.
                            if (type == DSActionBar.FanLight.Bluetooth) {
                                val bluetoothAdapter =
                                    BluetoothAdapter.getDefaultAdapter()
                                if (null != bluetoothAdapter && !bluetoothAdapter.isEnabled) {
                                    showBlueToothDialog()
                                }
                            }
                            val event = DSActionBar.FanLightEvent()
                            event.fanLight = type
                            EventBus.getDefault().postSticky(event)
                        }
                    })
                } else {
                    ToastUtil.showToast("不支持蓝牙")
                }
                startFragmentId = R.id.deviceFanLightFragment
            }
            ProductCodeDevice.isZigBeeTouchSwitch(mOperateBaseInfo.mProdtCode) -> startFragmentId =
                R.id.touchSwitchFragment

            // Three product families share the CMSW fragment: ZigBee machine switches and both 2.4
            // multi types.
            ProductCodeDevice.isZigBeeMachineSwitch(mOperateBaseInfo.mProdtCode)
                    || ProductCodeDevice.is2_4DanKongMulti(mOperateBaseInfo.mProdtCode)
                    || ProductCodeDevice.is2_4TiaoKongMulti(mOperateBaseInfo.mProdtCode) ->
                startFragmentId = R.id.deviceCmswFragment

            ProductCodeDevice.is2_4Light(mOperateBaseInfo.mProdtCode) -> startFragmentId =
                R.id.deviceLightFragment

            ProductCodeDevice.isDoorLock(mOperateBaseInfo.mProdtCode) -> startFragmentId =
                R.id.deviceDoorLockFragment
            else -> startFragmentId = R.id.unknownFragment
        }

        // The start destination must be set before setGraph. The args bundle becomes the start
        // fragment's arguments, under the key OperateBaseInfoArgs.
        mGraph.startDestination = startFragmentId
        args.putSerializable("OperateBaseInfoArgs", mOperateBaseInfo)
        navController.setGraph(mGraph, args)

        KLog.e(
            "DeviceOperationActivity ",
            " mDevId:" + mDevId + ",  mDevName:" + mDevName + ",  mSubDevId:" + mSubDevId + ",  mProdtCode:" + mProdtCode
        )
        // The empty and load-failed views are inflated with no parent, so they are not attached to
        // any layout until something adds them.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_no_data, null)
        loadFailedView =
            LayoutInflater.from(this).inflate(R.layout.layout_default_load_failed, null)
        // Runs last because it reads mDevName, actionType and mProdtCode, which are all assigned
        // above.
        initActionBar()
    }

    /**
     * The dialog only informs; its confirm button just dismisses it and changes no Bluetooth
     * state.
     */
    fun showBlueToothDialog() {
        //加载自定义对话框布局
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null) as LinearLayout
        //新建个通知对话框
        val dialog = CustomDialog(
            this,
            view, R.style.MyDialog
        )
        (view.findViewById<View>(R.id.tv_message) as TextView).setText(R.string.str_bluetooth_is_not_connected)
        //确定按钮
        val tvDetermine = view.findViewById<View>(R.id.tv_confirm) as TextView
        tvDetermine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Focus changes go to the current device fragment. The `!!` means a BaseDeviceFragment must
     * already be in the nav host whenever the window gains or loses focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val fragment = fragment
        fragment!!.parentFocusChanged(hasFocus)
    }

    /**
     * The second right button is set per product in initView; this method sets the title, back
     * button and first right button.
     */
    fun initActionBar() {
        findViewById<DSActionBar>(R.id.ds_action_bar).setLeftButton(DSActionBar.LEFT_BUTTON.BACK_ICON)
        findViewById<DSActionBar>(R.id.ds_action_bar).setTitleText(mDevName)
        findViewById<DSActionBar>(R.id.ds_action_bar).setBackDownListner {
            this@DeviceOperationActivity.finish()
        }

        // The fragment is looked up at click time, so the current destination handles the tap. The
        // tap does nothing if no BaseDeviceFragment is found.
        findViewById<DSActionBar>(R.id.ds_action_bar).setOnRightButtonClickListner {
            val fragment = fragment
            fragment?.onRightAction()
        }

        // Outside the control page the button starts as a finish icon. In DEVICE_ACTION_TAG mode,
        // the listed curtain, blind and light codes keep that icon; every other code switches to
        // the "next step" text. For example, "CHCL" stays as the icon, while "CHSW" shows "next
        // step".
        if ("page_type_control" == actionType) {
            findViewById<DSActionBar>(R.id.ds_action_bar).setRightButtonImage(R.drawable.icon_setting)
        } else {
            findViewById<DSActionBar>(R.id.ds_action_bar).setRightButtonResource(R.drawable.icon_finish)
            findViewById<DSActionBar>(R.id.ds_action_bar).setRightButtonTextColor(R.color.app_theme_color)
            //只有设置界面设置按钮改为下一步
            if (actionType == DeviceActionActivity.DEVICE_ACTION_TAG) {
                if ("CHCL" == mProdtCode || "CHJL" == mProdtCode || "CWLB" == mProdtCode || "CHLL" == mProdtCode
                    || "CRSL" == mProdtCode || "CR2L" == mProdtCode || "CRSP" == mProdtCode || "CR2P" == mProdtCode
                ) {
                    findViewById<DSActionBar>(R.id.ds_action_bar).setRightButtonResource(R.drawable.icon_finish)
                } else {
                    findViewById<DSActionBar>(R.id.ds_action_bar).setRightButtonText(R.string.next_step)
                }
            }
        }
    }

    /**
     * Left empty; this activity sets up its data in initView through the view model.
     */
    override fun initPresenterData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_device_operation
    }

    /**
     * This getter runs on every access, so it reflects navigation changes. It assumes the first
     * fragment in the activity is the NavHostFragment, since a different type fails the cast. It
     * returns the first child that is a BaseDeviceFragment, or null when there are no fragments or
     * none match.
     */
    private val fragment: BaseDeviceFragment<*>?
        /**
         * 获取属性的fragment
         */
        private get() {
            val fragments = supportFragmentManager.fragments
            if (fragments.size > 0) {
                val navHostFragment = fragments[0] as NavHostFragment
                val childFragments = navHostFragment
                    .childFragmentManager
                    .fragments
                if (childFragments.size > 0) {
                    for (item in childFragments) {
                        if (item is BaseDeviceFragment<*>) {
                            return item
                        }
                    }
                }
            }
            return null
        }

    /**
     * Toggles the sheet. If a sheet is already showing, it is dismissed and the passed view is
     * ignored, so a second call closes the sheet rather than replacing it.
     */
    fun showBottomSheet(bottomSheet: View) {
        if (findViewById<BottomSheetLayout>(R.id.bottomSheetLayout)!!.isSheetShowing) {
            findViewById<BottomSheetLayout>(R.id.bottomSheetLayout)!!.dismissSheet()
        } else {
            findViewById<BottomSheetLayout>(R.id.bottomSheetLayout)!!.showWithSheetView(bottomSheet)
        }
    }

    /**
     * The sticky event is removed as soon as it arrives, so it is handled once and not replayed on
     * the next registration. A refresh happens only when the first sub device id is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeviceChangedFamilyEvent(event: DeviceChangedFamilyEvent?) {
        KLog.e("onDeviceChangedFamilyEvent   $mSubDevId")
        EventBus.getDefault().removeStickyEvent(event)
        if (TextUtils.isEmpty(mSubDevId[0])) {
            KLog.e("=======onDeviceChangedFamilyEvent====")
            val fragment = fragment
            fragment?.pullToRefreshDeviceInfo()
        }
    }

    /**
     * Same handling as the family event: remove the sticky copy, then refresh only when the first
     * sub device id is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeviceChangedHomeEvent(event: DeviceChangedHomeEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        KLog.e("onDeviceChangedHomeEvent   $mSubDevId")
        KLog.e("=======onDeviceChangedHomeEvent====")
        if (TextUtils.isEmpty(mSubDevId[0])) {
            val fragment = fragment
            fragment?.pullToRefreshDeviceInfo()
        }
    }

    /**
     * This sticky event is not removed here, so EventBus hands its latest value to this method
     * again whenever a subscriber of this class registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEvent?) {
        if (event == null) return
        if (event.eventType == DeviceEvent.Type.Device_Controller_Add) {
            val fragment = fragment
            if (fragment != null) {
                fragment.pullToRefreshDeviceInfo()
            }
            KLog.e("=======控设备添加成功====")
        }

        // The Cuic-item-finished case refreshes only for products that AppUtil.checkHubTypeDevice
        // accepts; any other product ignores that event type.
        if (AppUtil.checkHubTypeDevice(mProdtCode) && event.eventType == DeviceEvent.Type.Device_Add_Cuic_Item_Finish) {
            val fragment = fragment
            if (fragment != null) {
                fragment.pullToRefreshDeviceInfo()
            }
            KLog.e("=======模拟器====")
        }
    }

    /**
     * Lets the hosted fragments rename the action bar title after mDevName has been set.
     */
    fun setTitleText(name: String?) {
        findViewById<DSActionBar>(R.id.ds_action_bar).setTitleText(name)
    }

    /**
     * The flag is passed to setSmallBallVisible unchanged.
     */
    fun setSmallBall(flag: Int) {
        findViewById<DSActionBar>(R.id.ds_action_bar).setSmallBallVisible(flag)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        @JvmField
        val OPERATION_TAG = "operation." + DeviceOperationActivity::class.java.simpleName
    }
}
