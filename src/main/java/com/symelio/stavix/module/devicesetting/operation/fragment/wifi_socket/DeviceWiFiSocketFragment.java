/*
 * Shows and controls a Wi-Fi socket's on/off state, and on automation and scene pages lets the
 * user pick the on/off value for a socket command. The private status field carries the one on/off
 * value: initView seeds it from the existing rule or scene command, the device-status observer
 * refreshes it in control mode, taps toggle it, and onRightAction packs it into command 201. On
 * the control page a tap sends setSocketSwitch; on success, a DeviceSwitchCheckExecutor polls
 * until updateDoorBellData sees the reported state match status, or reports a timeout. The timer
 * list is fetched on init and on every resume, and filtered into countdown rules for the countdown
 * screen. Firmware version results come back through versionGetResult and can show an upgrade
 * dialog.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.TimeOutCfg;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jalnodor.RuleInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicesubdevcfgget.SubDevConfig;
import iotdevice.deviceverget.DeviceVer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceWiFiSocketFragment extends BaseDeviceFragment<DeviceWiFiSocketViewModel> implements IDeviceSwitchCheckService, IVersionGetView {
    public static final String MONITOR_TIMER = "MONITOR_TIMER";
    /**
     * Rebuilt on each successful timer-list response, keeping only rules whose first expression
     * has class 4. It stays null until the first success, and that value is what the countdown
     * screen receives.
     */
    private List<RuleInfo> mCountdownRuleInfoList;

    @BindView(R.id.fragment_wifi_socket_switch)
    ImageView wifiSocketSwitch;
    @BindView(R.id.ll_socket_switch_controller)
    View mViewSocketSwitch;
    @BindView(R.id.fragment_wifi_socket_electric)
    TextView socketElectric;
    @BindView(R.id.fragment_socket_icon)
    ImageView socketIcon;
    @BindView(R.id.tv_socket_schedule)
    TextView socketTimer;
    @BindView(R.id.tv_socket_history)
    TextView mTvSocketHistory;
    @BindView(R.id.tv_socket_countdown)
    TextView mTvSocketSchedule;
    /**
     * Only 0 means off; any other value is shown as on. It starts at 1, so a command assembled
     * before any update carries 1.
     */
    private int status = 1;
    /**
     * Created only after a successful switch command when deviceTimeOut is nonzero. It is shut
     * down and nulled on confirmation, on timeout and in onDestroy, so at most one poller is
     * referenced at a time.
     */
    private DeviceSwitchCheckExecutor poolExecutor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_wifi_socket;
    }

    @Override
    protected DeviceWiFiSocketViewModel createViewModel() {
        // The view model is scoped to this fragment and built with the application-wide
        // AndroidViewModel factory.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceWiFiSocketViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {
            // When the rule builder has no commands yet, this seeds one command with the single
            // int argument 1. It targets the device and its first sub-device, so a new action
            // defaults to on.
            if (rhsInfoBuilder != null && ObjUtil.isEmpty(rhsInfoBuilder.getCmd().getCmdsList())) {
                SIOTCMD.Builder cmdBuilder = rhsInfoBuilder.getCmdBuilder();
                List<YCMD> mList = new ArrayList<>();
                YCMD.Builder ycmdBuilder = YCMD.newBuilder();
                List list = new ArrayList<Integer>();
                list.add(1);
                ycmdBuilder.addAllArgInt32(list);
                mList.add(ycmdBuilder.build());
                cmdBuilder.addAllCmds(mList);
                cmdBuilder.setDeviceId(viewModel.getOperateBaseInfo().getValue().getMDevId()).setSubDeviceId(viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                rhsInfoBuilder.setCmd(cmdBuilder.build());
                rhsInfoBuilder.build();

            }
            // Only a first command with exactly one int argument drives the switch UI; any other
            // shape leaves status at its current value.
            List<Integer> dataList = rhsInfoBuilder == null ? null : rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List();
            if (dataList != null && dataList.size() == 1) {
                switchRule(dataList.get(0));
            }
        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_edit") || viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_add")) {
            if (viewModel.getSceneCmdInfos().getValue() != null) {
                // Uses the first int argument of the first command of the first scene entry, or 0
                // when any level is empty. For example, arguments [1] show on, and no commands
                // show off.
                switchRule(((viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList() != null && viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList().size() > 0) && viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32Count() > 0) ? viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32(0) : 0);
            } else {
                switchRule(0);
            }
        } else if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
            // The on/off controller is revealed only on the control page.
            mViewSocketSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenterData() {
        super.initPresenterData();
        // The result arrives through the getWifiSocketTimerListCode observer, which fills
        // mCountdownRuleInfoList.
        viewModel.getWifiSocketTimerList(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        // The firmware check runs only for product code CHCZ with owner type 1, and this fragment
        // receives the answer as the IVersionGetView.
        if ("CHCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) && viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1) {
            ApiNetUtil.checkFirmVersionUpdate(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0),this);
        }
    }

    @Override
    public void onRightAction() {
        // The command must be assembled from status and deviceOpen set before the base class
        // handles the action, so that it sees the current choice.
        getSiotBean();
        deviceOpen = status;
        super.onRightAction();
    }

    private void getSiotBean() {
        List<YCMD> mList = new ArrayList<>();
        List list = new ArrayList<Integer>();
        list.add(status);
        // Builds command 201 with status as its only argument; for example, status 1 gives command
        // 201 with arguments [1].
        mList.add(DeviceManager.buildYCmdInt(201, list));
        assembly(mList);
    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), e -> {
            if (e == null || e.getLastCmdList() == null) {
                return;
            }
            // Status pushes only touch the UI on the control page. The online flag is copied
            // first, so later online checks (taps, firmware dialog) use the latest value.
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                viewModel.getOperateBaseInfo().getValue().setOnline(e.getOnline());
                // Unless both the hub and the device report 2, the switch is forced off.
                if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2
                        && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                    // Every entry calls switchRule, so later entries override earlier ones. For
                    // example, [command 100 with args [a,b,1], then any other command] ends off,
                    // while command 100 alone with args [a,b,1] ends on.
                    for (YCMD ycmd : e.getLastCmdList()) {
                        List<Integer> resultList = ycmd.getArgInt32List();
                        if (resultList != null && ycmd.getCmdid() == 100) {
                            // The on/off value is the third argument of command 100; fewer than
                            // three arguments count as off.
                            if (resultList.size() >= 3) {
                                if (e.getOnline() == 2) {
                                    switchRule(resultList.get(2));
                                } else {
                                    switchRule(0);
                                }
                            } else {
                                switchRule(0);
                            }
                        } else {
                            switchRule(0);
                        }
                    }
                } else {
                    switchRule(0);
                }
            }
        });
        viewModel.getWifiSocketTimerListCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    mCountdownRuleInfoList = new ArrayList<>();
                    if (ObjUtil.notEmpty(viewModel)) {
                        for (RuleInfo ruleInfo : viewModel.getWifiSocketTimerList()) {
                            // A first expression of class 4 marks a countdown rule; rules without
                            // expressions are skipped.
                            if (ObjUtil.notEmpty(ruleInfo.getExprsList()) && (ruleInfo.getExprs(0).getClass_() == 4)) {
                                mCountdownRuleInfoList.add(ruleInfo);
                            }
                        }
                    }
                } else {
                    showErrorToast(code);
                }
            }
        });

        viewModel.getSetSocketSwitchCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    // A timeout of 0 means there is no confirmation polling, so the dialog closes
                    // as soon as the command is accepted.
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        // The handler wraps this fragment as the IDeviceSwitchCheckService, and
                        // updateDoorBellData below handles each poll outcome. The deviceTimeOut
                        // value set in getTimeOutCfg is passed as the polling limit.
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceWiFiSocketFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    // The icon was already switched before sending, so the refresh restores the
                    // device's real state after a failed command.
                    dismissWaitingDialog();
                    showErrorToast(code);
                    pullToRefreshDeviceInfo();
                }
            }
        });
    }


    @Override
    public void getTimeOutCfg(SubDevConfig subDevConfig) {
        super.getTimeOutCfg(subDevConfig);
        // When the config does not parse, deviceTimeOut keeps its previous value.
        TimeOutCfg mTimeOutCfg = TimeOutCfg.parseString(subDevConfig.getConfig());
        if (mTimeOutCfg != null) {
            deviceTimeOut = mTimeOutCfg.getTimeout();
        }
    }

    /**
     * Stores the value and updates both the device icon and the power button. For example,
     * switchRule(2) shows on, just as 1 does.
     */
    private void switchRule(int status) {
        this.status = status;
        if (status == 0) {
            socketIcon.setImageResource(R.drawable.device_zigbee_normal);
            wifiSocketSwitch.setImageResource(R.drawable.button_power_off);
        } else {
            socketIcon.setImageResource(R.drawable.device_zigbee_light);
            wifiSocketSwitch.setImageResource(R.drawable.button_power_on);
        }
    }

    @OnClick({R.id.fragment_wifi_socket_electric, R.id.tv_socket_schedule, R.id.fragment_wifi_socket_switch, R.id.tv_socket_countdown, R.id.tv_socket_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_wifi_socket_electric:
                Intent intent = new Intent(mActivity, WifiSocketElectricActivity.class);
                intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
                intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                intent.putExtra("DEVICE_OWNER_TYPE", viewModel.getOperateBaseInfo().getValue().getMDevOwnerType());
                startActivity(intent);
                break;
            case R.id.tv_socket_schedule:
                // Opens the timer plan for the first sub-device, passing the current online value
                // and 0 as the last argument.
                WifiSocketTimerActivity.gotoTimerPlanActivity(requireContext(), viewModel.getOperateBaseInfo().getValue().getOnline(), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), viewModel.getOperateBaseInfo().getValue().getMProdtCode(), 0);
                break;
            case R.id.fragment_wifi_socket_switch:
                // Flips status: 0 becomes 1, and any nonzero value becomes 0.
                if (status == 0) {
                    status = 1;
                } else {
                    status = 0;
                }
                if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2 && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                // On the control page only CHCZ and ZBCZ send a command, and the icon changes
                // before the response arrives. For other product codes, the tap only flips status.
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    if ("CHCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode()) || "ZBCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        showWaitingDialog();
                        switchRule(status);
                        viewModel.setSocketSwitch(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), status, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                    }
                } else {
                    // Outside the control page the tap changes only status and the UI;
                    // onRightAction later packs that value into command 201.
                    switchRule(status);
                }
                break;
            case R.id.tv_socket_countdown:
                Intent intent1 = new Intent(mActivity, SocketCountdownActivity.class);
                intent1.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
                intent1.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                intent1.putExtra("prodt_code", viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                // The list is passed as a Serializable extra and may still be null if no timer
                // response has succeeded yet.
                intent1.putExtra(SocketCountdownActivity.EXTRA_RULE_LIST, (Serializable) mCountdownRuleInfoList);
                startActivity(intent1);
                break;
            case R.id.tv_socket_history:
                Intent intent2 = new Intent(mActivity, SocketHistoryActivity.class);
                intent2.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
                intent2.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads timers and device info on every resume, so changes made in the timer or
        // countdown screens show up on return.
        viewModel.getWifiSocketTimerList(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        pullToRefreshDeviceInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the switch-confirmation polling so it does not outlive the fragment.
        if (poolExecutor != null) {
            poolExecutor.shutdown();
            poolExecutor = null;
        }

    }

    @Override
    public void updateDoorBellData(boolean result, ArrayList<Integer> resultIntList) {
        if (result) {
            // Polling ends only when the third reported value equals the requested status; for
            // example, a request of 1 stops on [x,y,1]. Any other report leaves the executor
            // running.
            if ((resultIntList.size() >= 3 && resultIntList.get(2) == status)) {
                if (poolExecutor != null) {
                    poolExecutor.shutdown();
                    poolExecutor = null;
                }
                // The dialog closes and device info is refreshed one second later, through a
                // disposable registered with addDisposable.
                addDisposable(Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismissWaitingDialog();
                        pullToRefreshDeviceInfo();
                    }
                }));
            }
        } else {
            // A false result is treated as a timeout: polling stops, the dialog closes, the real
            // state is reloaded and a timeout message is shown.
            if (poolExecutor != null) {
                poolExecutor.shutdown();
                poolExecutor = null;
            }
            dismissWaitingDialog();
            pullToRefreshDeviceInfo();
            ToastUtil.showToast(R.string.tips_reason_timeout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.e("requestCode :" + requestCode + "  resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // For request 110, result 1186 closes the activity and forwards 1186 only for ZBCZ, while
        // 12954 closes it without a result. For request 1295, result 1953 passes the returned data
        // back with RESULT_OK.
        switch (requestCode) {
            case 110:
                if (1186 == resultCode) {
                    if ("ZBCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        mActivity.setResult(1186);
                    }
                    mActivity.finish();
                }
                if (12954 == resultCode) {
                    mActivity.finish();
                }
                break;
            case 1295:
                if (resultCode == 1953) {
                    mActivity.setResult(Activity.RESULT_OK, data);
                    mActivity.finish();

                }
            default:
        }

    }

    /**
     * As a sticky subscriber, it receives an update-result event even if it was posted before
     * registration. The event is removed before the activity closes, so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            case Device_Update_Result: {
                EventBus.getDefault().removeStickyEvent(event);
                mActivity.finish();
                break;
            }
            default:
        }
    }

    /**
     * 获取固件版本结果
     */
    @Override
    public void versionGetResult(long responseCode, DeviceVer deviceVer) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            // Results are ignored when the version is missing or notExitState() is false.
            if (ObjUtil.notNull(deviceVer) && notExitState()) {
                // Upgrade prompts require ROM flag 1, owner type 1 and the control page.
                if (deviceVer.getRomFlag() == 1 && viewModel.getOperateBaseInfo().getValue().getMDevOwnerType() == 1
                        && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    // Marks the host activity's indicator with setSmallBall(0) when the upgrade
                    // status calls for an update.
                    if (NewRomUpdateActivity.deviceNeedUpdate(deviceVer.getUpgradeStatus())) {
                        ((DeviceOperationActivity) mActivity).setSmallBall(0);
                    }
                    // For CHCZ the upgrade dialog appears only while the device reports online
                    // value 2.
                    if ("CHCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        if (viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                            showRomUpdateDialog(deviceVer);
                        }

                    } else if ("ZBCZ".equals(viewModel.getOperateBaseInfo().getValue().getMProdtCode())) {
                        if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2
                                && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                        }
                    }
                }
            }
        } else {
            // A failed version query is logged and shown as an error message.
            KLog.e("versionGetResult error");
            showErrorToast(responseCode);
        }
    }
}
