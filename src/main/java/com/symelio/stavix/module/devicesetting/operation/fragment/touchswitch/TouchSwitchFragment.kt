/*
 * Drives the operation screen of a touch switch and hosts a nested navigation graph for the
 * switch-specific page. When the shared view model publishes a device status, the fragment first
 * fills in an empty first scene command, then reads the switch count from the status command with
 * id 100. When that count changes, it rebuilds the nested graph with a start page chosen by
 * product code. On the right action outside control mode, it builds command 201 from the switch
 * states and then hands over to the base class.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.protobuf.ByteString
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.utils.ToastUtil
import jalnodor.YCMD
import iotdevice.devicestatusget.DeviceStatusInfo
import java.io.Serializable

class TouchSwitchFragment : BaseDeviceFragment<TouchSwitchViewModel>() {
    private val TAG = TouchSwitchFragment::class.java.name

    override fun createViewModel(): TouchSwitchViewModel {
        // Scoped to the activity, so every fragment under the same activity that asks this way
        // gets the same view model instance.
        return ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())
        )[TouchSwitchViewModel::class.java]
    }

    public override fun onRightAction() {//发送数据
        // In control mode no command is built here; only the base handling runs.
        if ("page_type_control" == viewModel!!.operateBaseInfo.value!!.mActTyle) {
            //直接操作控制
            super.onRightAction()
        } else {
            // A null result counts as false, so the empty-device toast is shown.
            if (viewModel!!.anyOperate() == true) {
                getSiotBean()
                super.onRightAction()
            } else {
                ToastUtil.showToast(R.string.str_device_empty)
            }
        }
    }

    private fun getSiotBean() {
        // Builds a list holding one command, id 201, whose payload is the state bytes taken from
        // cmswDataList, and passes it to assembly.
        val ycmds = ArrayList<YCMD>()
        //指令201
        val ycmdState = DeviceManager.buildYCmdByte(
            201,
            OperateFragmentViewModel.getStateBytes(viewModel!!.cmswDataList)
        )
        ycmds.add(ycmdState)
        assembly(ycmds)
    }

    override fun observerDeviceStatus() {
        viewModel!!.deviceStatusInfo.observe(
            viewLifecycleOwner, Observer { deviceStatusInfo: DeviceStatusInfo? ->
                if (deviceStatusInfo != null) {
                    if (deviceStatusInfo.lastCmdList.isNotEmpty()) {//初始化场景数据
                        // 初始化场景数据
                        initNewSceneData(deviceStatusInfo)
                        val sceneYcmdList = deviceStatusInfo.lastCmdList
                        val collect: List<YCMD> = sceneYcmdList
                            .filter { ycmd: YCMD -> ycmd.cmdid == 100 }
                        // Assumes the status holds at least one command with id 100; without one,
                        // this index throws.
                        val sceneInfoYcmd = collect[0]
                        // The third int argument of command 100 is taken as the number of
                        // switches.
                        val swCount = sceneInfoYcmd.argInt32List[2]
                        // Rebuilds only when the count changes, so repeated statuses with the same
                        // count keep the current nested page. For example, 2 then 2 does nothing,
                        // but 2 then 3 rebuilds.
                        if (swCount == null || viewModel!!.switchCount != swCount) {//如果为空或者不相等
                            viewModel!!.switchCount = swCount
                            val navController = Navigation.findNavController(
                                requireActivity(),
                                R.id.nav_host_touch_switch
                            )
                            val bundle = Bundle()
                            val inflater = navController.navInflater
                            val graph = inflater.inflate(R.navigation.nav_graph_touch_switch)
                            KLog.e(
                                TAG,
                                "mProdtCode  :" + viewModel!!.operateBaseInfo.value!!.mProdtCode
                            )
                            // For example, "2ZTS" starts at twoKeyTouchFragment, while any
                            // unlisted code starts at the four-key page.
                            when (viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                "1ZTS" -> graph.setStartDestination(R.id.oneKeyTouchFragment)
                                "2ZTS" -> graph.setStartDestination(R.id.twoKeyTouchFragment)
                                "3ZTS" -> graph.setStartDestination(R.id.threeKeyTouchFragment)
                                else ->  //其他的默认4路的吧
                                    graph.setStartDestination(R.id.fourKeyTouchFragment)
                            }
                            bundle.putSerializable(
                                "startDestinationArgs",
                                deviceStatusInfo as Serializable
                            )
                            bundle.putSerializable(
                                "operateBaseInfoArgs",
                                viewModel!!.operateBaseInfo.value as Serializable?
                            )
                            // Replaces the nested graph and passes the bundle as the arguments of
                            // its start destination.
                            navController.setGraph(graph, bundle)
                        }
                    }
                }
            } as Observer<DeviceStatusInfo?>)
    }

    /**
     * 把没有场景数据的，初始化下
     *
     */
    private fun initNewSceneData(deviceStatusInfo: DeviceStatusInfo?) {
        val siotcmds = viewModel!!.sceneCmdInfos.value
        if (siotcmds != null) {
            // Edits a cloned builder, so the stored message stays unchanged until the write-back
            // below.
            val builder = siotcmds[0].toBuilder().clone()
            // Requires the first scene entry to hold at least one command.
            val siotcmd = builder.getCmds(0)
            val bytes = siotcmd.argBytes
            // When the arguments are empty, all commands of the entry are replaced by one command
            // 201 with bytes [0,0] and int arguments [0,0,count]. With a count of 3, the int
            // arguments are [0,0,3].
            if (bytes.isEmpty) {
                val byteArray = ByteArray(2)
                byteArray[0] = 0
                byteArray[1] = 0
                val ycmdBuilder = YCMD.newBuilder()
                ycmdBuilder.setArgBytes(ByteString.copyFrom(byteArray))
                val list: MutableList<Int?> = ArrayList()
                list.add(0)
                list.add(0)
                val sceneYcmdList = deviceStatusInfo!!.lastCmdList
                val collect: List<YCMD> = sceneYcmdList
                    .filter { ycmd: YCMD -> ycmd.cmdid == 100 }
                val sceneInfoYcmd = collect[0]
                list.add(sceneInfoYcmd.argInt32List[2])
                ycmdBuilder.addAllArgInt32(list)
                ycmdBuilder.setCmdid(201)
                builder.clearCmds()
                builder.addCmds(ycmdBuilder.build())
                val newSiotcmd = builder.build()
                // Writes into the list held by the LiveData without setValue, so its observers are
                // not notified.
                siotcmds[0] = newSiotcmd
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragemnt_touch_switch
    }
}
