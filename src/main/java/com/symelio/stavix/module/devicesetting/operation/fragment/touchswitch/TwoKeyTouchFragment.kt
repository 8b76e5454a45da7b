/*
 * Shows the two keys of a touch switch and lets the user toggle them, using a TouchSwitchViewModel
 * shared through the host activity. onViewCreated registers every observer and click listener in
 * initView, then puts the device status and operate info from the arguments into the view model,
 * and those values later reach the observers. The status observer sets switchCount and rebuilds
 * key info, and a success on multiKeysCode redraws icons, names and check marks for both keys. In
 * the add and edit page types a tap changes only local key state; in other types a tap sends a
 * command through setCmsw, and setCmswCode and deviceStatusGetCode then refresh the keys and close
 * the waiting dialog.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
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

class TwoKeyTouchFragment : BaseChildDeviceFragment() {
    /**
     * Tag for every log line written by this fragment.
     */
    private val TwoKeyTouchTag = TwoKeyTouchFragment::class.java.simpleName

    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance; the
     * first access needs the fragment to be attached, because requireActivity throws otherwise.
     */
    private val viewModel: TouchSwitchViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication()))
            .get(TouchSwitchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_two_key_touch, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Both argument entries must be present, because the non-null casts throw on a missing
        // value.
        viewModel.deviceStatusInfo.value = arguments?.getSerializable("startDestinationArgs") as DeviceStatusInfo
        viewModel.operateBaseInfo.value = arguments?.getSerializable("operateBaseInfoArgs")
                as OperateBaseInfo
    }

    private fun initView() {
        viewModel.deviceStatusInfo.observe(viewLifecycleOwner, {
            if (it != null) {
                KLog.e(TwoKeyTouchTag, Gson().toJson(it))
                // Takes the first last command whose cmdid is 100; indexing with [0] throws if
                // there is no such command.
                val last = it.lastCmdList.filter {
                    it.cmdid == 100
                }[0]
                // For example, an argInt32List of [a, b, 2] sets switchCount to 2.
                viewModel.switchCount = last.argInt32List[2]   //键值组个数
                viewModel.calcuKeysInfoList()
                viewModel.getKeysName()
            }
        })

        viewModel.operateBaseInfo.observe(viewLifecycleOwner, {
            KLog.e(TwoKeyTouchTag, Gson().toJson(it))
            // Check marks are made visible only in the add and edit page types; in other types
            // they keep the visibility from the layout.
            if (it.mActTyle == "page_type_add" || it.mActTyle == "page_type_edit") {
                requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_1).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_2).visibility = View.VISIBLE
            }
        })

        viewModel.multiKeysCode.observe(viewLifecycleOwner, {
            KLog.e(TwoKeyTouchTag, "multiKeysCode  $it")
            // Any other code leaves both keys as they were drawn.
            if (it == MkIot.RESPONSE_SUCCESS) {

                requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_1).run {
                    viewModel.changeKeyIcon(this, viewModel.firstKeyInfo)
                }
                requireView().findViewById<TextView>(R.id.nameTwoTouchSwitch_1).run {
                    text = viewModel.firstKeyInfo.keyName
                }
                requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_1).run {
                    viewModel.changeActionIcon(this, viewModel.firstKeyInfo)
                }

                requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_2).run {
                    viewModel.changeKeyIcon(this, viewModel.secondKeyInfo)
                }
                requireView().findViewById<TextView>(R.id.nameTwoTouchSwitch_2).run {
                    text = viewModel.secondKeyInfo.keyName
                }
                requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_2).run {
                    viewModel.changeActionIcon(this, viewModel.secondKeyInfo)
                }
            }
        })





        viewModel.setCmswCode.observe(viewLifecycleOwner, {
            KLog.e(TwoKeyTouchTag, "setCmswCode  $it")
            if (it == MkIot.RESPONSE_SUCCESS) {
                // A deviceTimeOut of 0 closes the dialog at once; otherwise the dialog stays open
                // and the work passes to poolExecutor, which is skipped if it is null.
                if (viewModel.deviceTimeOut == 0) {
                    dismissWaitingDialog()
                } else {
                    viewModel.poolExecutor?.execute()
                }
            } else {
                showErrorToast(it)
            }
        })


        viewModel.deviceStatusGetCode.observe(viewLifecycleOwner, {
            KLog.e(TwoKeyTouchTag, "deviceStatusGetCode  $it")
            if (it == MkIot.RESPONSE_SUCCESS) {
                // An empty list ends the handler and leaves the waiting dialog open.
                if (ObjUtil.isEmpty(viewModel.deviceStatusList)) {
                    return@observe
                }
                if (!viewModel.deviceStatusList.isNullOrEmpty()) {
                    // Only the first status entry is read, and its key states are applied only
                    // when it holds at least one last command.
                    viewModel.deviceStatusList!![0]?.run {
                        if (lastCmdList != null && getLastCmdCount() != 0) {
                            val last = getLastCmd(0)
                            // The argument bytes of the first last command carry one value per
                            // key, and userNeed is that data as a list, indexed by key position.
                            viewModel.attemptData = last.getArgBytes().toByteArray()
                            viewModel.calcuKeysInfoList()
                            val userNeed = AdapterDataUtil.byteArrayToList(viewModel.attemptData)
                            KLog.e("userNeed :", Gson().toJson(userNeed))
                            // Only indices 0 and 1 are handled, so a switchCount of 3 ignores i =
                            // 2; userNeed needs an entry for each index that is handled.
                            for (i in 0 until viewModel.switchCount) {
                                if (i == 0) {
                                    viewModel.setKeyInfoByIndex(i, viewModel.firstKeyInfo)
                                    // A key whose operate is 1 keeps its local state, and any
                                    // other key takes the device value. For example, with userNeed
                                    // [1, 0] and operate 0 on the first key, its state becomes 1.
                                    if (viewModel.firstKeyInfo.operate != 1) {
                                        viewModel.firstKeyInfo.state = userNeed.get(i).toInt()
                                    }
                                } else if (i == 1) {
                                    viewModel.setKeyInfoByIndex(i, viewModel.secondKeyInfo)
                                    if (viewModel.secondKeyInfo.operate != 1) {
                                        viewModel.secondKeyInfo.state = userNeed.get(i).toInt()
                                    }
                                }
                            }
                        }
                        // Names are refreshed even when no last command was applied.
                        viewModel.getKeysName()
                    }
                }
            } else {
                // On failure the dialog is closed before the error is shown.
                dismissWaitingDialog()
                showErrorToast(it)
            }
        })




        // Any value sent to hideDialog closes the dialog.
        viewModel.hideDialog.observe(viewLifecycleOwner, {
            dismissWaitingDialog()
        })


        requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_1).run {
            setOnClickListener {
                // Needs operateBaseInfo to have been set in onViewCreated, because the non-null
                // assertion throws otherwise.
                if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                        viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                    // In edit mode only the local state and icon change, and nothing is sent to
                    // the device.
                    viewModel.firstKeyInfo.operateState()
                    requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_1).run {
                        viewModel.changeKeyIcon(this, viewModel.firstKeyInfo)
                    }
                } else {
                    viewModel.firstKeyInfo.operatorForDeviceOperate()
                    val operationList = listOf(viewModel.firstKeyInfo)
                    showWaitingDialog()
                    // The second argument is the key index, 0 for the first key.
                    viewModel.setCmsw(operationList, 0)
                }
            }
        }

        requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_2).run {
            setOnClickListener {
                if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                        viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                    viewModel.secondKeyInfo.operateState()
                    requireView().findViewById<ImageButton>(R.id.btnTwoTouchSwitch_2).run {
                        viewModel.changeKeyIcon(this, viewModel.secondKeyInfo)
                    }
                } else {
                    viewModel.secondKeyInfo.operatorForDeviceOperate()
                    val operationList = listOf(viewModel.secondKeyInfo)
                    showWaitingDialog()
                    // Index 1 marks the second key, which matches the position used for it in the
                    // status loop.
                    viewModel.setCmsw(operationList, 1)
                }
            }
        }


        requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_1).run {
            setOnClickListener {
                // Action check marks react only in the add and edit page types; in other types a
                // tap does nothing.
                if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                        viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                    viewModel.firstKeyInfo.operateAction()
                    requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_1).run {
                        viewModel.changeActionIcon(this, viewModel.firstKeyInfo)
                    }
                }
            }
        }


        requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_2).run {
            setOnClickListener {
                if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" ||
                        viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                    // Toggles the action stored for the second key and then redraws only its check
                    // mark.
                    viewModel.secondKeyInfo.operateAction()
                    requireView().findViewById<ImageView>(R.id.checkTwoTouchSwitch_2).run {
                        viewModel.changeActionIcon(this, viewModel.secondKeyInfo)
                    }
                }
            }
        }

    }



}
