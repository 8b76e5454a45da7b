/*
 * Shows a four-key touch switch panel and keeps it in step with a shared TouchSwitchViewModel. The
 * device status and page info passed in the fragment arguments are written into the ViewModel's
 * LiveData. Observers on that LiveData rebuild the per-key info, relabel the keys, show the action
 * checkboxes and react to command results. Key taps behave differently by page mode. In
 * "page_type_add" or "page_type_edit" they only flip local key state for a configuration being
 * edited. On any other page they send a command for that key to the device and wait for the result
 * code. The observers are registered before the argument values are posted, so the first values
 * reach them.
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

class FourKeyTouchFragment : BaseChildDeviceFragment() {
    /**
     * Tag passed to every KLog call in this fragment, so all its log lines can be filtered
     * together.
     */
    val FourKeyTouchTag = FourKeyTouchFragment::class.java.simpleName;
    /**
     * Scoped to the activity rather than the fragment, so every fragment that asks the same
     * activity's provider for TouchSwitchViewModel gets this instance and its state. It is created
     * lazily on first access, which happens in initView.
     */
    private val viewModel: TouchSwitchViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(
                SmartHomeApplication.getApplication()
            )
        ).get(TouchSwitchViewModel::class.java)
    }

    /**
     * Only inflates the layout. Views are looked up later by id, once requireView() is available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_four_key_touch, container, false)
    }

    /**
     * initView must run first so its observers exist before the two values below are set. LiveData
     * then delivers those values once the view lifecycle is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A missing "startDestinationArgs" argument throws a NullPointerException here. A present
        // value of another type fails the cast with ClassCastException instead.
        viewModel.deviceStatusInfo.value =
            (arguments?.getSerializable("startDestinationArgs")
                ?: throw NullPointerException("null cannot be cast to non-null type iotdevice.devicestatusget.DeviceStatusInfo")) as DeviceStatusInfo?
        viewModel.operateBaseInfo.value =
            (arguments?.getSerializable("operateBaseInfoArgs")
                ?: throw NullPointerException("null cannot be cast to non-null type com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo")) as OperateBaseInfo?

    }

    private fun initView() {
        viewModel.apply {
            // A null status is ignored and leaves switchCount and the key info as they were.
            deviceStatusInfo.observe(viewLifecycleOwner, object : Observer<DeviceStatusInfo?> {
                override fun onChanged(deviceStatusInfo: DeviceStatusInfo?) {
                    if (deviceStatusInfo != null) {

                        KLog.e(FourKeyTouchTag, Gson().toJson(deviceStatusInfo))
                        // The key count is the third int32 argument of the first last-command
                        // whose cmdid is 100. This needs at least one such command with three or
                        // more int32 arguments, or the indexing throws.
                        switchCount =
                            deviceStatusInfo.lastCmdList.filter { it.cmdid == 100 }[0].argInt32List[2].toInt()
                        // Both calls run only after switchCount has been updated from the new
                        // status.
                        calcuKeysInfoList()
                        getKeysName()
                    }
                }
            })
            // In add and edit pages all four checkboxes are made visible. On other page types this
            // observer leaves their visibility unchanged.
            operateBaseInfo.observe(viewLifecycleOwner, object : Observer<OperateBaseInfo> {
                override fun onChanged(operateBaseInfo: OperateBaseInfo) {
                    KLog.e(FourKeyTouchTag, Gson().toJson(operateBaseInfo))
                    if (operateBaseInfo.mActTyle == "page_type_add" || operateBaseInfo.mActTyle == "page_type_edit") {
                        requireView().findViewById<ImageView>(R.id.checkFourTouchSwitch_1)
                            .visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.checkFourTouchSwitch_2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.checkFourTouchSwitch_3).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.checkFourTouchSwitch_4).visibility =
                            View.VISIBLE
                    }
                }

            })
            // On a success code, all four keys are redrawn from the ViewModel's key info: icon,
            // name text and checkbox icon. Any other code is only logged.
            multiKeysCode.observe(viewLifecycleOwner, object : Observer<Long?> {
                override fun onChanged(errorCode: Long?) {
                    KLog.e(FourKeyTouchTag, "errorCode  ${errorCode}")

                    if (errorCode == MkIot.RESPONSE_SUCCESS) {
                        changeKeyIcon(requireView().findViewById(R.id.btnFourTouchSwitch_1), firstKeyInfo)
                        requireView().findViewById<TextView>(R.id.nameFourTouchSwitch_1).text =
                            firstKeyInfo.keyName
                        changeActionIcon(requireView().findViewById(R.id.checkFourTouchSwitch_1), firstKeyInfo)

                        changeKeyIcon(requireView().findViewById(R.id.btnFourTouchSwitch_2), secondKeyInfo)
                        requireView().findViewById<TextView>(R.id.nameFourTouchSwitch_2).text =
                            secondKeyInfo.keyName
                        changeActionIcon(requireView().findViewById(R.id.checkFourTouchSwitch_2), secondKeyInfo)

                        changeKeyIcon(requireView().findViewById(R.id.btnFourTouchSwitch_3), thirdKeyInfo)
                        requireView().findViewById<TextView>(R.id.nameFourTouchSwitch_3).text =
                            thirdKeyInfo.keyName
                        changeActionIcon(requireView().findViewById(R.id.checkFourTouchSwitch_3), thirdKeyInfo)

                        changeKeyIcon(requireView().findViewById(R.id.btnFourTouchSwitch_4), forthKeyInfo)
                        requireView().findViewById<TextView>(R.id.nameFourTouchSwitch_4).text =
                            forthKeyInfo.keyName
                        changeActionIcon(requireView().findViewById(R.id.checkFourTouchSwitch_4), forthKeyInfo)
                    }
                }
            })
            // Result of a setCmsw call made from a key tap in operate mode.
            setCmswCode.observe(viewLifecycleOwner, object : Observer<Long?> {
                override fun onChanged(errorCode: Long?) {
                    KLog.e(FourKeyTouchTag, "setCmswCode  ${errorCode}")
                    if (errorCode == MkIot.RESPONSE_SUCCESS) {
                        // With deviceTimeOut of 0 the waiting dialog closes at once. Otherwise the
                        // dialog stays up and the executor is started, if there is one. A null
                        // executor is skipped by the safe call.
                        if (deviceTimeOut == 0)
                            dismissWaitingDialog()
                        else {
                            poolExecutor?.execute()
                        }
                    } else
                        showErrorToast(errorCode!!)
                }
            })
            // Refreshes each key's on/off state from the first status entry of a status query.
            deviceStatusGetCode.observe(viewLifecycleOwner, object : Observer<Long?> {
                override fun onChanged(errorCode: Long?) {
                    KLog.e(FourKeyTouchTag, "deviceStatusGetCode  ${errorCode}")
                    if (errorCode == MkIot.RESPONSE_SUCCESS) {
                        // Empty status data on a success code leaves the screen unchanged, with no
                        // dialog dismissal and no toast.
                        if(ObjUtil.isEmpty(deviceStatusList)){
                            return
                        }
                        if (!deviceStatusList.isNullOrEmpty()) {
                            val lightStatusInfo = deviceStatusList!![0]
                            lightStatusInfo?.let {
                                // With no last command, the key states are not touched, but
                                // getKeysName below still runs.
                                if (lightStatusInfo.lastCmdList != null && lightStatusInfo.lastCmdCount != 0) {
                                    // Key states are carried in the argument bytes of the last command
                                    attemptData = lightStatusInfo.getLastCmd(0).argBytes.toByteArray()
                                    // calcuKeysInfoList runs after attemptData is replaced and
                                    // before the per-key update below.
                                    calcuKeysInfoList()
                                    // This local list shadows the ViewModel's attemptData for the
                                    // rest of the block. Each entry is the state byte of the key
                                    // at the same index.
                                    val attemptData =
                                        AdapterDataUtil.byteArrayToList(attemptData)
                                    // Only the first switchCount keys are updated. Indexes of 4
                                    // and above fall into the empty else branch. For example, with
                                    // switchCount 2 and bytes [1, 0], the first key's state
                                    // becomes 1 and the second's 0, while the third and fourth
                                    // keep their state. There must be at least switchCount bytes,
                                    // or attemptData[i] throws.
                                    for (i in 0 until switchCount) {
                                        when (i) {
                                            0 -> {
                                                setKeyInfoByIndex(0, firstKeyInfo)
                                                // A key whose operate is 1 keeps its current state
                                                // instead of taking the device's byte. This is the
                                                // same rule for every index below.
                                                if (firstKeyInfo.operate != 1)
                                                    firstKeyInfo.state = attemptData[i].toInt()
                                            }
                                            1 -> {
                                                setKeyInfoByIndex(1, secondKeyInfo)
                                                if (secondKeyInfo.operate != 1)
                                                    secondKeyInfo.state = attemptData[i].toInt()
                                            }
                                            2 -> {
                                                setKeyInfoByIndex(2, thirdKeyInfo)
                                                if (thirdKeyInfo.operate != 1)
                                                    thirdKeyInfo.state = attemptData[i].toInt()

                                            }
                                            3 -> {
                                                setKeyInfoByIndex(3, forthKeyInfo)
                                                if (forthKeyInfo.operate != 1)
                                                    forthKeyInfo.state = attemptData[i].toInt()
                                            }
                                            else -> {
                                            }
                                        }
                                    }

                                }
                                // Runs for any non-null first status, whether or not key states
                                // were updated.
                                getKeysName()
                            }
                        }
                    } else {
                        // A failed status query closes the waiting dialog before showing the
                        // error. A null code throws at !! here as well.
                        dismissWaitingDialog()
                        showErrorToast(errorCode!!)
                    }
                }
            })
            // Any value posted to hideDialog, including null, closes the waiting dialog. The value
            // itself is not read.
            hideDialog.observe(viewLifecycleOwner, object : Observer<Int?> {
                override fun onChanged(integer: Int?) {
                    dismissWaitingDialog()
                }
            })
        }
        // The key tap branches on page mode. Add/edit only toggles the key's local state and
        // redraws its icon, without contacting the device. Other pages prepare the key for a
        // device command, show the waiting dialog and send setCmsw with this key alone and index
        // 0. The dialog is later closed by the setCmswCode, deviceStatusGetCode or hideDialog
        // observers. operateBaseInfo.value is set in onViewCreated, so !! holds once the view is
        // on screen.
        this@FourKeyTouchFragment.requireView().findViewById<ImageButton>(R.id.btnFourTouchSwitch_1)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" || viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                        viewModel.firstKeyInfo.operateState()
                        viewModel.changeKeyIcon(
                            requireView().findViewById(R.id.btnFourTouchSwitch_1),
                            viewModel.firstKeyInfo
                        )
                    } else {
                        viewModel.firstKeyInfo.operatorForDeviceOperate()
                        showWaitingDialog()
                        viewModel.setCmsw(listOf(viewModel.firstKeyInfo), 0)
                    }

                }
            })

        // Same flow as the first key, with secondKeyInfo and index 1.
        this@FourKeyTouchFragment.requireView().findViewById<ImageButton>(R.id.btnFourTouchSwitch_2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" || viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                        viewModel.secondKeyInfo.operateState()
                        viewModel.changeKeyIcon(
                            requireView().findViewById(R.id.btnFourTouchSwitch_2),
                            viewModel.secondKeyInfo
                        )
                    } else {
                        viewModel.secondKeyInfo.operatorForDeviceOperate()
                        showWaitingDialog()
                        viewModel.setCmsw(listOf(viewModel.secondKeyInfo), 1)
                    }
                }
            })

        // Same flow as the first key, with thirdKeyInfo and index 2.
        this@FourKeyTouchFragment.requireView().findViewById<ImageButton>(R.id.btnFourTouchSwitch_3)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" || viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                        viewModel.thirdKeyInfo.operateState()
                        viewModel.changeKeyIcon(
                            requireView().findViewById(R.id.btnFourTouchSwitch_3),
                            viewModel.thirdKeyInfo
                        )
                    } else {
                        viewModel.thirdKeyInfo.operatorForDeviceOperate()
                        showWaitingDialog()
                        viewModel.setCmsw(listOf(viewModel.thirdKeyInfo), 2)
                    }
                }
            })

        // Same flow as the first key, with forthKeyInfo and index 3.
        this@FourKeyTouchFragment.requireView().findViewById<ImageButton>(R.id.btnFourTouchSwitch_4)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add" || viewModel.operateBaseInfo.value!!.mActTyle == "page_type_edit") {
                        viewModel.forthKeyInfo.operateState()
                        viewModel.changeKeyIcon(
                            requireView().findViewById(R.id.btnFourTouchSwitch_4),
                            viewModel.forthKeyInfo
                        )
                    } else {
                        viewModel.forthKeyInfo.operatorForDeviceOperate()
                        showWaitingDialog()
                        viewModel.setCmsw(listOf(viewModel.forthKeyInfo), 3)
                    }
                }
            })

        // A checkbox tap toggles the key's action flag and redraws the checkbox, with no mode
        // check and no device call. The operateBaseInfo observer makes the checkboxes visible in
        // add and edit pages.
        this@FourKeyTouchFragment.requireView()
            .findViewById<ImageView>(R.id.checkFourTouchSwitch_1).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.firstKeyInfo.operateAction()
                    viewModel.changeActionIcon(
                        requireView().findViewById(R.id.checkFourTouchSwitch_1),
                        viewModel.firstKeyInfo
                    )
                }
            })

        // Same as the first checkbox, for secondKeyInfo.
        this@FourKeyTouchFragment.requireView()
            .findViewById<ImageView>(R.id.checkFourTouchSwitch_2).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.secondKeyInfo.operateAction()
                    viewModel.changeActionIcon(
                        requireView().findViewById(R.id.checkFourTouchSwitch_2),
                        viewModel.secondKeyInfo
                    )
                }
            })

        // Same as the first checkbox, for thirdKeyInfo.
        this@FourKeyTouchFragment.requireView()
            .findViewById<ImageView>(R.id.checkFourTouchSwitch_3).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.thirdKeyInfo.operateAction()
                    viewModel.changeActionIcon(
                        requireView().findViewById(R.id.checkFourTouchSwitch_3),
                        viewModel.thirdKeyInfo
                    )
                }
            })

        // Same as the first checkbox, for forthKeyInfo.
        this@FourKeyTouchFragment.requireView()
            .findViewById<ImageView>(R.id.checkFourTouchSwitch_4).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.forthKeyInfo.operateAction()
                    viewModel.changeActionIcon(
                        requireView().findViewById(R.id.checkFourTouchSwitch_4),
                        viewModel.forthKeyInfo
                    )
                }
            })
    }
}
