/*
 * Shows one touch key and binds it to a TouchSwitchViewModel that is shared across the activity.
 * onViewCreated registers every observer through initView, then stores the navigation arguments in
 * the view model's LiveData. The device status observer reads the key count and builds the key
 * info. Result codes posted by the view model then drive the screen: refreshing the key icon and
 * name, closing or keeping the waiting dialog, and applying the state read from the device
 * payload. A tap either sends the new state to the device at once or, on add and edit pages, only
 * toggles it locally.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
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

/**
 * 单键触控Fragment
 * */
class OneKeyTouchFragment : BaseChildDeviceFragment() {
    private val OneKeyTouchTag: String=OneKeyTouchFragment::class.java.simpleName
    /**
     * Scoped to the activity, so every fragment using the same activity and class gets this one
     * instance and its state; it is first touched in initView, after the fragment is attached.
     */
    private val viewModel: TouchSwitchViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())
        ).get(TouchSwitchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_one_key_touch,parent,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the observers are already registered when these values arrive.
        // Both casts require their arguments to be present and of these types.
        viewModel.deviceStatusInfo.value = arguments?.getSerializable("startDestinationArgs") as DeviceStatusInfo
        viewModel.operateBaseInfo.value = arguments?.getSerializable("operateBaseInfoArgs") as OperateBaseInfo
    }


    /**
     * 初始化UI
     * */
    private fun initView(){
        //监听设备状态信息变化
        viewModel.deviceStatusInfo.observe(viewLifecycleOwner, Observer {deviceStatusInfo->
            if (deviceStatusInfo != null) {
                KLog.e(OneKeyTouchTag, Gson().toJson(deviceStatusInfo))
                //获取按键数
                val lastCmdList = deviceStatusInfo.lastCmdList
                // Only commands with cmdid 100 are used. The first one must exist, and its third
                // Int32 argument is the key count; for example, [x, y, 1] gives switchCount 1.
                val devCenterCmdList = lastCmdList.filter { it.cmdid == 100 }
                val yCMD = devCenterCmdList[0]
                val keysCountObj = yCMD.argInt32List[2]
                viewModel.switchCount = keysCountObj.toInt()
                //处理按键信息，并展示
                viewModel.calcuKeysInfoList()
                viewModel.getKeysName()
            }
        })
        viewModel.operateBaseInfo.observe(viewLifecycleOwner, Observer {operateBaseInfo->
            KLog.e(OneKeyTouchTag,Gson().toJson(operateBaseInfo))
        })

        viewModel.multiKeysCode.observe(viewLifecycleOwner, Observer {errorCode->
            KLog.e(OneKeyTouchTag, "errorCode "+" "+ errorCode)
            if (errorCode==MkIot.RESPONSE_SUCCESS){
                //获取控件
                val view = requireView().findViewById<ImageButton>(R.id.btnOneTouchSwitch_1)
                //改变按键图标
                viewModel.changeKeyIcon(view,viewModel.firstKeyInfo)
                //获取按键名称控件
                val tvNameOneTouchSwitch=requireView().findViewById<TextView>(R.id.nameOneTouchSwitch_1)
                //设置按键名称
                tvNameOneTouchSwitch.text=viewModel.firstKeyInfo.getKeyName()
                //面板类型为正在添加
                if (viewModel.operateBaseInfo.value!!.mActTyle == "page_type_add"){
                    //修改按键操作标识
                    viewModel.getKeyInfoByIndex(0).operate = 1
                }
            }
        })

        viewModel.setCmswCode.observe(viewLifecycleOwner, Observer { errorCode->
            KLog.e(OneKeyTouchTag,"setCmswCode "+" "+errorCode)
            if (errorCode == MkIot.RESPONSE_SUCCESS){
                // With no timeout the dialog is closed right away. Otherwise it stays open while
                // the status check task runs, and nothing runs if poolExecutor is null.
                if (viewModel.deviceTimeOut == 0){
                    dismissWaitingDialog()
                }else{//DeviceTimeOut值不为0时，执行状态检查任务
                    viewModel.poolExecutor?.execute()
                }
            }else{
                showErrorToast(errorCode.toLong())
            }
        })

        viewModel.deviceStatusGetCode.observe(viewLifecycleOwner, Observer { errorCode->
            KLog.e(OneKeyTouchTag,"deviceStatusGetCode "+" "+errorCode)
            if (errorCode == MkIot.RESPONSE_SUCCESS){
                if (ObjUtil.isEmpty(viewModel.deviceStatusList)){
                    return@Observer
                }
                if (viewModel.deviceStatusList!=null&&viewModel.deviceStatusList!!.isNotEmpty()){
                    val deviceStatusInfo = viewModel.deviceStatusList!![0]
                    if (deviceStatusInfo != null) {
                        // Only the first status entry and its first command are read. The
                        // command's argBytes become attemptData, and that payload is turned into a
                        // list of per-key values.
                        if (deviceStatusInfo.lastCmdList!=null&&deviceStatusInfo.lastCmdCount!=0){
                            val lastCmd = deviceStatusInfo.getLastCmd(0)
                            //获取有效载荷信息
                            viewModel.attemptData = lastCmd.argBytes.toByteArray()
                            //处理按键信息
                            viewModel.calcuKeysInfoList()
                            //转换数据
                            val userNeed = AdapterDataUtil.byteArrayToList(viewModel.attemptData)
                            KLog.d("userNeed :"+ Gson().toJson(userNeed))
                            // Only index 0 is handled. The first key is stored in slot 0, and its
                            // state takes userNeed[0] unless the key has operate 1, meaning it was
                            // changed locally.
                            for (i in 0 until viewModel.switchCount){
                                when(i){
                                    0 -> {
                                        viewModel.setKeyInfoByIndex(0,viewModel.firstKeyInfo)
                                        if (viewModel.firstKeyInfo.operate!=1){
                                            viewModel.firstKeyInfo.state= (userNeed[i] as Number).toInt()
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when the status held no commands, so key names are still
                        // refreshed.
                        viewModel.getKeysName()
                    }
                }
            }else {
                // On failure the dialog is closed here before the error toast, unlike the success
                // path above.
                dismissWaitingDialog()
                showErrorToast(errorCode.toLong())
            }
        })
        viewModel.hideDialog.observe(viewLifecycleOwner, Observer {
            dismissWaitingDialog()
        })
        //单键点击事件
        requireView().findViewById<ImageButton>(R.id.btnOneTouchSwitch_1).setOnClickListener {
            // On operation pages the key's state is sent to the device as a one-item list with
            // index 0. The result then comes back through setCmswCode while the waiting dialog
            // stays shown.
            if (viewModel.operateBaseInfo.value!!.mActTyle != "page_type_add" && viewModel.operateBaseInfo.value!!.mActTyle != "page_type_edit"){
                //单设备操作
                viewModel.getKeyInfoByIndex(0).operatorForDeviceOperate()
                val list = listOf(viewModel.getKeyInfoByIndex(0))
                //等待
                showWaitingDialog()
                //设置开关状态
                viewModel.setCmsw(list,0)
            }else{
                // On add and edit pages the state is only toggled in the view model, and operate
                // is set to 1 so a later status refresh keeps this choice.
                viewModel.getKeyInfoByIndex(0).operateState()
                viewModel.getKeyInfoByIndex(0).operate = 1
                //获取控件
                val button = view?.findViewById<ImageButton>(R.id.btnOneTouchSwitch_1)
                //改变按键图标
                viewModel.changeKeyIcon(button!!,viewModel.getKeyInfoByIndex(0))
            }
        }
    }
}
