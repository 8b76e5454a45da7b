/*
 * Shows a four-key scene panel device, with each key's bound scene name and an applied/not-applied
 * icon, and lets the user bind a scene to a key, run a key's scene, or open device settings. Data
 * moves in a chain of view model LiveData: a new device status triggers getScenePanelInfo, and a
 * successful scenePanelInfoCode triggers setPanel. setPanel combines the last command bytes from
 * deviceStatusInfo with scenePanelInfo to draw the panel. A successful activation re-reads device
 * status, which starts the chain again, and a sticky SettingEvent of ModleType re-fetches panel
 * info. Every handler reads operateBaseInfo.value and the first entry of mSubDevIdList with !!, so
 * both must be present before any callback runs.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider

import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.eventbus.SettingEvent
import com.symelio.stavix.module.automation.utils.AdapterDataUtil
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.settings.DeviceSettingActivity
import com.symelio.stavix.utils.ToastUtil

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScenePanelFragment : BaseDeviceFragment<ScenePanelViewModel>() {

    /**
     * The factory gets the application instance and the provider is scoped to this fragment, so
     * the view model lives as long as the fragment, not the hosting activity.
     */
    override fun createViewModel(): ScenePanelViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())
        )[ScenePanelViewModel::class.java]
    }

    /**
     * Does nothing unless mActTyle is exactly "page_type_control". The settings screen gets the
     * device ID, the first sub-device ID, the name, the product code and the owner type, and is
     * started with request code 110.
     */
    override fun onRightAction() {
        if ("page_type_control" == viewModel!!.operateBaseInfo.value!!.mActTyle) {
            val intent = Intent(mActivity, DeviceSettingActivity::class.java)
            intent.putExtra(
                "DEVICE_ID",
                viewModel!!.operateBaseInfo.value!!.mDevId
            )
            intent.putExtra(
                "SUB_DEVICE_ID",
                viewModel!!.operateBaseInfo.value!!.mSubDevIdList.get(0)
            )
            intent.putExtra(
                "DEVICE_NAME",
                viewModel!!.operateBaseInfo.value!!.mDevName
            )
            intent.putExtra(
                "prodt_code",
                viewModel!!.operateBaseInfo.value!!.mProdtCode
            )
            intent.putExtra(
                "DEVICE_OWNER_TYPE",
                viewModel!!.operateBaseInfo.value!!.mDevOwnerType
            )
            startActivityForResult(intent, 110)
        }
    }

    /**
     * The four names are set to the placeholder before super.initView runs. Each key has three
     * views: its name and its arrow both open the scene selector, and its active icon asks the
     * view model to run that key's scene. The icon clicks use viewModel?. so a tap is dropped when
     * there is no view model.
     */
    override fun initView() {
        resetPanel()
        super.initView()
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_one).setOnClickListener {
            gotoSelectScene(ScenePanelKey.KEY1)
        }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_arrow_one)
            .setOnClickListener { gotoSelectScene(ScenePanelKey.KEY1) }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_one)
            .setOnClickListener {
                viewModel?.activeScene(ScenePanelKey.KEY1)
            }
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_two).setOnClickListener {
            gotoSelectScene(ScenePanelKey.KEY2)
        }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_arrow_two)
            .setOnClickListener { gotoSelectScene(ScenePanelKey.KEY2) }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_two)
            .setOnClickListener {
                viewModel?.activeScene(ScenePanelKey.KEY2)
            }
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_three)
            .setOnClickListener {
                gotoSelectScene(ScenePanelKey.KEY3)
            }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_arrow_three)
            .setOnClickListener { gotoSelectScene(ScenePanelKey.KEY3) }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_three)
            .setOnClickListener {
                viewModel?.activeScene(ScenePanelKey.KEY3)
            }
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_four).setOnClickListener {
            gotoSelectScene(ScenePanelKey.KEY4)
        }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_arrow_four)
            .setOnClickListener { gotoSelectScene(ScenePanelKey.KEY4) }
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_four)
            .setOnClickListener {
                viewModel?.activeScene(ScenePanelKey.KEY4)
            }
    }

    /**
     * setPanel also calls this, so a key whose sequence is missing or has no bound scene shows
     * "not set" instead of a stale name from an earlier refresh.
     */
    private fun resetPanel() {
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_one)
            .setText(R.string.not_set)
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_two)
            .setText(R.string.not_set)
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_three)
            .setText(R.string.not_set)
        requireView().findViewById<TextView>(R.id.device_scene_panel_name_four)
            .setText(R.string.not_set)
    }

    /**
     * onEvent only receives SettingEvent if the fragment is registered on the event bus, and this
     * flag asks the base class to register it.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed and are not added twice if the view is rebuilt.
     */
    override fun observerDeviceStatus() {
        viewModel!!.apply {
            deviceStatusInfo.observe(
                viewLifecycleOwner
            ) { deviceStatusInfo ->
                if (deviceStatusInfo != null) {
                    KLog.e("====== deviceStatusInfo", deviceStatusInfo.toString())
                    // A non-null status always leads to a fresh panel-info request, and that
                    // request in turn redraws the panel. A null status is ignored.
                    getScenePanelInfo(
                        operateBaseInfo.value!!.mDevId,
                        operateBaseInfo.value!!.mSubDevIdList.get(0)
                    )
                }
            }
            sceneActiveCode.observe(
                viewLifecycleOwner
            ) { code ->
                KLog.e("====== sceneActiveCode", "sceneActiveCode")
                // After a successful activation the device status is read again instead of
                // changing the icon locally, so the applied state shown comes from the device's
                // reply.
                if (code == MkIot.RESPONSE_SUCCESS) {
                    getDeviceStatus(
                        operateBaseInfo.value!!.mDevId,
                        operateBaseInfo.value!!.mSubDevIdList.get(0)
                    )
                    ToastUtil.showToast(R.string.activity_family_member_do_suc)
                } else {
                    showErrorToast(code)
                }
            }
            // The waiting dialog is dismissed whether the request succeeded or failed, and the
            // panel is only redrawn on success.
            scenePanelInfoCode.observe(
                viewLifecycleOwner
            ) { code ->
                mActivity.dismissWaitingDialog()
                if (code == (MkIot.RESPONSE_SUCCESS)) {
                    //面板更新
                    setPanel()
                } else {
                    showErrorToast(code)
                }
            }
        }
    }

    /**
     * Only owner type 1 may change a key's binding; any other owner type gets a no-access toast.
     * The selector receives the whole panel info and the key's current scene, which may be null,
     * both as Serializable, plus the 1-based key as current_position. It is started without a
     * result, so the panel refreshes when a SettingEvent arrives.
     */
    private fun gotoSelectScene(panelKey: Int) {
        val operateBaseInfo = viewModel!!.operateBaseInfo.value!!
        if (operateBaseInfo.mDevOwnerType == 1) {
            val intent = Intent(mActivity, SceneModelSelectActivity::class.java)
            intent.putExtra("DEVICE_ID", operateBaseInfo.mDevId)
            intent.putExtra("SUB_DEVICE_ID", operateBaseInfo.mSubDevIdList.get(0))
            intent.putExtra("DEVICE_NAME", operateBaseInfo.mDevName)
            intent.putExtra("DEVICE_HOUSE_GUID", operateBaseInfo.mHouseGuid)
            intent.putExtra(
                "MODLE_BEANS",
                viewModel!!.scenePanelInfo as Serializable?
            )
            intent.putExtra("current_position", panelKey)
            intent.putExtra(
                "current_scene",
                viewModel!!.getBindScene(panelKey) as Serializable?
            )
            startActivity(intent)
        } else {
            ToastUtil.showToast(R.string.no_access)
        }
    }

    /**
     * Everything is cleared first, meaning all names are set to "not set" and all icons to off.
     * Then only keys that appear in senceSequenceList with a bound scene are filled in. Sequence
     * values outside 1 to 4 match no branch and are skipped.
     */
    private fun setPanel() {
        resetPanel()
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_one)
            .setImageResource(R.drawable.icon_apply_off)
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_two)
            .setImageResource(R.drawable.icon_apply_off)
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_three)
            .setImageResource(R.drawable.icon_apply_off)
        requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_four)
            .setImageResource(R.drawable.icon_apply_off)
        // The status value is read with !!, so this path relies on the status-then-panel-info
        // chain having delivered a status first. Only the arguments of the last command at index 0
        // are used.
        val lastCmd = viewModel!!.deviceStatusInfo.value!!.getLastCmd(0).argBytes
        val status = ArrayList<Int>()
        // Empty argument bytes leave status empty, and then each key's icon falls back to the
        // scene's enable flag instead of the device state.
        if (!lastCmd.isEmpty) {
            val byteArray = lastCmd.toByteArray()
            status.addAll(AdapterDataUtil.byteArrayToList(byteArray))
        }
        KLog.e("=========", "======  $status")
        viewModel!!.scenePanelInfo?.let { scenePanelBeans ->
            for (senceSequence in scenePanelBeans.senceSequenceList) {
                when (senceSequence.sequence) {
                    ScenePanelKey.KEY1 ->
                        viewModel!!.getBindScene(ScenePanelKey.KEY1)?.let {
                            requireView().findViewById<TextView>(R.id.device_scene_panel_name_one).text =
                                it.sceneName
                            if (status.isEmpty()) {
                                // 未获取到状态，按注册信息刷新
                                if (it.enable == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_one)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            } else {
                                // Keys are 1-based and status is 0-based, so key N reads status[N
                                // - 1]. For example, status [0, 1, 0, 0] lights only key 2, and
                                // only if key 2 has a bound scene.
                                if (status[ScenePanelKey.KEY1 - 1] == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_one)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            }
                        }

                    // The literal 2 has the same value as ScenePanelKey.KEY2, as do 3 and 4 below,
                    // so matching works the same as in the KEY1 branch.
                    2 ->
                        viewModel!!.getBindScene(ScenePanelKey.KEY2)?.let {
                            requireView().findViewById<TextView>(R.id.device_scene_panel_name_two).text =
                                it.sceneName
                            if (status.isEmpty()) {
                                // 未获取到状态，按注册信息刷新
                                if (it.enable == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_two)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            } else {
                                if (status[ScenePanelKey.KEY2 - 1] == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_two)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            }

                        }
                    3 ->
                        viewModel!!.getBindScene(ScenePanelKey.KEY3)?.let {
                            requireView().findViewById<TextView>(R.id.device_scene_panel_name_three).text =
                                it.sceneName
                            if (status.isEmpty()) {
                                // 未获取到状态，按注册信息刷新
                                if (it.enable == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_three)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            } else {
                                if (status[ScenePanelKey.KEY3 - 1] == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_three)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            }

                        }
                    4 ->
                        viewModel!!.getBindScene(ScenePanelKey.KEY4)?.let {
                            requireView().findViewById<TextView>(R.id.device_scene_panel_name_four).text =
                                it.sceneName
                            if (status.isEmpty()) {
                                // 未获取到状态，按注册信息刷新
                                if (it.enable == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_four)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            } else {
                                if (status[ScenePanelKey.KEY4 - 1] == 1) {
                                    requireView().findViewById<AppCompatImageView>(R.id.device_scene_panel_active_four)
                                        .setImageResource(R.drawable.icon_apply)
                                }
                            }
                        }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_device_scenepanel
    }

    /**
     * The event is sticky and handled on the main thread, so an event posted while the fragment
     * was not registered, for example while the selector screen was open, is still delivered and
     * can touch the view model safely. EventBus keeps the last sticky event, so a later
     * registration receives it again and triggers another fetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SettingEvent?) {
        if (null == event) return
        // Only ModleType events re-fetch panel info, and the redraw then follows through
        // scenePanelInfoCode. Any other event type is ignored.
        if (event.eventType == SettingEvent.Type.ModleType) {
            viewModel!!.getScenePanelInfo(
                viewModel!!.operateBaseInfo.value!!.mDevId,
                viewModel!!.operateBaseInfo.value!!.mSubDevIdList.get(0)
            )
        }
    }

    /**
     * These are the 1-based key numbers. They are matched against each sequence value in
     * senceSequenceList, passed to getBindScene and activeScene, and sent to the selector as
     * current_position.
     */
    object ScenePanelKey {
        const val KEY1 = 1
        const val KEY2 = 2
        const val KEY3 = 3
        const val KEY4 = 4
    }
}
