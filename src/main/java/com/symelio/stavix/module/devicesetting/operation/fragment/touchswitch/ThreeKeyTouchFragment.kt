/*
 * Shows a three-key touch switch and lets the user either operate each key on the device or, on
 * "page_type_add" and "page_type_edit" pages, pick key states and actions without sending
 * anything. Its state lives in a TouchSwitchViewModel scoped to the activity. onViewCreated
 * registers the observers and click listeners first, then pushes the two fragment arguments into
 * the view model's LiveData. The status observer reads the key count and builds key info, and a
 * successful multiKeysCode repaints all three keys. Key taps outside add/edit send setCmsw, and
 * the setCmswCode and deviceStatusGetCode observers close the waiting dialog, report errors or
 * copy the returned key states back.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.automation.utils.AdapterDataUtil
import com.symelio.stavix.module.devicesetting.operation.fragment.support.BaseChildDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo
import iotdevice.devicestatusget.DeviceStatusInfo

class ThreeKeyTouchFragment : BaseChildDeviceFragment() {

    /**
     * Used only as the log tag for the KLog calls below.
     */
    internal val ThreeKeyTouchTag: String = ThreeKeyTouchFragment::class.java.simpleName
    /**
     * Scoped to requireActivity() rather than this fragment, so the same TouchSwitchViewModel
     * instance is returned to anything in the activity asking for it. The lazy delegate delays
     * requireActivity() until first use, which here is initView() after the view exists.
     */
    private val viewModel: TouchSwitchViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())
        )[TouchSwitchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_three_key_touch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView() must run here, not earlier, because it calls requireView() and
        // viewLifecycleOwner, which exist only once the view is created.
        initView()
        // Both arguments are required: if arguments or either key is missing, the non-null casts
        // throw instead of posting null.
        viewModel.deviceStatusInfo.value =
            arguments?.getSerializable("startDestinationArgs") as DeviceStatusInfo
        viewModel.operateBaseInfo.value =
            arguments?.getSerializable("operateBaseInfoArgs") as OperateBaseInfo
    }

    private fun initView() {
        viewModel.deviceStatusInfo.observe(
            viewLifecycleOwner,
            Observer<DeviceStatusInfo?> { deviceStatusInfo ->
                if (deviceStatusInfo == null) return@Observer
                KLog.e(
                    ThreeKeyTouchTag, Gson().toJson(deviceStatusInfo)
                )
                // collection[0] needs at least one command with cmdid 100, and its argInt32List
                // needs at least three entries; the third becomes the key count, e.g. [x, y, 3]
                // gives switchCount 3.
                val collection = deviceStatusInfo.lastCmdList.filter { it.cmdid == 100 }
                val command = collection[0]
                viewModel.switchCount =
                    command.argInt32List[2].toInt()
                viewModel.calcuKeysInfoList()
                viewModel.getKeysName()
            })

        viewModel.operateBaseInfo
            .observe(viewLifecycleOwner) { operateInfo ->
                KLog.e(
                    ThreeKeyTouchTag, Gson().toJson(operateInfo)
                )
                // Check marks are only ever made visible here; on any other page type they keep
                // whatever visibility the layout gives them.
                if (operateInfo.mActTyle == "page_type_add" || operateInfo.mActTyle == "page_type_edit") {
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_1).run {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_2).run {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_3).run {
                        visibility = View.VISIBLE
                    }
                }
            }

        viewModel.multiKeysCode
            .observe(viewLifecycleOwner) { multiKeysCode ->
                KLog.e(
                    ThreeKeyTouchTag, "errorCode  $multiKeysCode"
                )
                // Any code other than MkIot.RESPONSE_SUCCESS is only logged, and the keys keep
                // their previous look.
                if (multiKeysCode == MkIot.RESPONSE_SUCCESS) {
                    // Each key gets the same three updates, all read from the matching
                    // firstKeyInfo, secondKeyInfo or thirdKeyInfo: button icon, name text and
                    // action check mark.
                    requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_1).run {
                        viewModel.changeKeyIcon(this, viewModel.firstKeyInfo)
                    }
                    requireView().findViewById<TextView>(R.id.nameThreeTouchSwitch_1).run {
                        text = viewModel.firstKeyInfo.keyName
                    }
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_1).run {
                        viewModel.changeActionIcon(this, viewModel.firstKeyInfo)
                    }
                    requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_2).run {
                        viewModel.changeKeyIcon(this, viewModel.secondKeyInfo)
                    }
                    requireView().findViewById<TextView>(R.id.nameThreeTouchSwitch_2).run {
                        text = viewModel.secondKeyInfo.keyName
                    }
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_2).run {
                        viewModel.changeActionIcon(this, viewModel.secondKeyInfo)
                    }
                    requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_3).run {
                        viewModel.changeKeyIcon(this, viewModel.thirdKeyInfo)
                    }
                    requireView().findViewById<TextView>(R.id.nameThreeTouchSwitch_3).run {
                        text = viewModel.thirdKeyInfo.keyName
                    }
                    requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_3).run {
                        viewModel.changeActionIcon(this, viewModel.thirdKeyInfo)
                    }
                }
            }

        viewModel.setCmswCode
            .observe(viewLifecycleOwner) { setCmswCode ->
                KLog.e(
                    ThreeKeyTouchTag, "setCmswCode  $setCmswCode"
                )
                if (setCmswCode == MkIot.RESPONSE_SUCCESS) {
                    // A deviceTimeOut of 0 ends the wait right away. Otherwise poolExecutor, if
                    // set, is run and the waiting dialog stays open.
                    if (viewModel.deviceTimeOut == 0)
                        dismissWaitingDialog()
                    else viewModel.poolExecutor?.let { it.execute() }
                } else
                    showErrorToast(setCmswCode)

            }

        viewModel.deviceStatusGetCode
            .observe(viewLifecycleOwner) { deviceStatusGetCode ->
                KLog.e(
                    ThreeKeyTouchTag, "deviceStatusGetCode  $deviceStatusGetCode"
                )
                if (deviceStatusGetCode == MkIot.RESPONSE_SUCCESS) {
                    // An empty deviceStatusList ends the handling without touching the dialog.
                    if (ObjUtil.isEmpty(viewModel.deviceStatusList))
                        return@observe
                    viewModel.deviceStatusList?.let { deviceStatusList ->
                        if (deviceStatusList.isEmpty()) return@let
                        else deviceStatusList[0]?.let { deviceStatusInfo ->
                            if (deviceStatusInfo.lastCmdList != null && deviceStatusInfo.lastCmdCount != 0) {
                                val arg = deviceStatusInfo.getLastCmd(0).argBytes
                                // The raw bytes of the first last command are kept in attemptData
                                // before calcuKeysInfoList(), then turned into the per-key list
                                // userNeed.
                                viewModel.attemptData = arg.toByteArray()
                                viewModel.calcuKeysInfoList()
                                val userNeed = AdapterDataUtil.byteArrayToList(viewModel.attemptData)
                                KLog.e("userNeed :", "==== ${Gson().toJson(userNeed)}")
                                viewModel.switchCount.let {
                                    // The when handles only indices 0 to 2, so a switchCount above
                                    // 3 adds nothing. userNeed must hold at least switchCount
                                    // entries or the index lookup throws.
                                    for (i in 0 until it) {
                                        when (i) {
                                            0 -> {
                                                viewModel.setKeyInfoByIndex(
                                                    0, viewModel.firstKeyInfo
                                                )
                                                // A key whose operate is 1 keeps its current state.
                                                // Otherwise the state comes from the device, e.g.
                                                // userNeed [1, 0, 1] sets the first key's state to
                                                // 1.
                                                if (viewModel.firstKeyInfo.operate != 1)
                                                    viewModel.firstKeyInfo.state =
                                                        userNeed[i].toInt()
                                            }

                                            1 -> {
                                                viewModel.setKeyInfoByIndex(
                                                    1, viewModel.secondKeyInfo
                                                )
                                                if (viewModel.secondKeyInfo.operate != 1)
                                                    viewModel.secondKeyInfo.state =
                                                        userNeed[i].toInt()
                                            }

                                            2 -> {
                                                viewModel.setKeyInfoByIndex(
                                                    2, viewModel.thirdKeyInfo
                                                )
                                                if (viewModel.thirdKeyInfo.operate != 1)
                                                    viewModel.thirdKeyInfo.state =
                                                        userNeed[i].toInt()
                                            }
                                        }

                                    }
                                }
                            }

                            // Runs whenever the first status entry is non-null, even if the
                            // key-state block above was skipped.
                            viewModel.getKeysName()
                        }
                    }
                } else {
                    // On a failed status read the waiting dialog is closed before the error toast
                    // is shown.
                    dismissWaitingDialog()
                    showErrorToast(deviceStatusGetCode)
                }
            }
        // Any value posted to hideDialog closes the waiting dialog, whatever its content.
        viewModel.hideDialog
            .observe(viewLifecycleOwner) {
                dismissWaitingDialog()
            }
        // operateBaseInfo must already hold a value, or the !! throws on tap. On add/edit pages
        // the tap only changes local key state and repaints the icon. Otherwise the key is
        // prepared by operatorForDeviceOperate and sent alone with index 0 while a waiting dialog
        // is shown.
        requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_1).setOnClickListener {
            if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit"
            ) {
                viewModel.firstKeyInfo.operateState()
                requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_1).run {
                    viewModel.changeKeyIcon(this, viewModel.firstKeyInfo)
                }
            } else {
                viewModel.firstKeyInfo.operatorForDeviceOperate()
                val listOf = listOf(viewModel.firstKeyInfo)
                showWaitingDialog()
                viewModel.setCmsw(listOf, 0)
            }
        }
        // Same flow as the first key, using secondKeyInfo and index 1.
        requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_2).setOnClickListener {
            if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit"
            ) {
                viewModel.secondKeyInfo.operateState()
                requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_2).run {
                    viewModel.changeKeyIcon(this, viewModel.secondKeyInfo)
                }
            } else {
                viewModel.secondKeyInfo.operatorForDeviceOperate()
                val listOf = listOf(viewModel.secondKeyInfo)
                showWaitingDialog()
                viewModel.setCmsw(listOf, 1)
            }

        }
        // Same flow as the first key, using thirdKeyInfo and index 2.
        requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_3).setOnClickListener {
            if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit"
            ) {
                viewModel.thirdKeyInfo.operateState()
                requireView().findViewById<ImageButton>(R.id.btnThreeTouchSwitch_3).run {
                    viewModel.changeKeyIcon(this, viewModel.thirdKeyInfo)
                }
            } else {
                viewModel.thirdKeyInfo.operatorForDeviceOperate()
                val listOf = listOf(viewModel.thirdKeyInfo)
                showWaitingDialog()
                viewModel.setCmsw(listOf, 2)
            }
        }

        // Changes only the key's action locally and repaints its check mark; no command is sent
        // from these listeners.
        requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_1).setOnClickListener {
            viewModel.firstKeyInfo.operateAction()
            requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_1).run {
                viewModel.changeActionIcon(this, viewModel.firstKeyInfo)
            }
        }
        requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_2).setOnClickListener {
            viewModel.secondKeyInfo.operateAction()
            requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_2).run {
                viewModel.changeActionIcon(this, viewModel.secondKeyInfo)
            }
        }
        requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_3).setOnClickListener {
            viewModel.thirdKeyInfo.operateAction()
            requireView().findViewById<ImageView>(R.id.checkThreeTouchSwitch_3).run {
                viewModel.changeActionIcon(this, viewModel.thirdKeyInfo)
            }
        }
    }

}
