/*
 * Smart switch screen showing a single on/off image whose meaning depends on the view model's
 * action type: device-action editing, scene edit or add, or live control. In control mode a tap
 * flips the image at once and sends setSwitch; on success with a nonzero timeout, a
 * DeviceSwitchCheckExecutor polls until updateDoorBellData sees the reported state match isChecked
 * or reports failure, and only then is the waiting dialog closed. Status updates in control mode
 * redraw the image from command 100's third argument. onRightAction packs the current state into
 * command 201 for the base class.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.smartswitch;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.TimeOutCfg;
import com.symelio.stavix.utils.ToastUtil;

import jalnodor.RhsInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicesubdevcfgget.SubDevConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describle: 智慧开关
 */

public class DeviceSmartSwitchFragment extends BaseDeviceFragment<SmartSwitchViewModel> implements IDeviceSwitchCheckService {

    @BindView(R.id.device_switch)
    ImageView mSwitch;

    /**
     * The displayed switch state; setChecked keeps it and the image in step.
     */
    private boolean isChecked;

    /**
     * Private and assigned only in initView, where it is created when null.
     */
    private RhsInfo.Builder rhsInfoBuilder;

    /**
     * Non-null while a post-set status check runs; shut down and cleared in updateDoorBellData.
     */
    private DeviceSwitchCheckExecutor poolExecutor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_smartswitch;
    }

    @Override
    protected SmartSwitchViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(SmartSwitchViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        if (DeviceActionActivity.DEVICE_ACTION_TAG.equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
            // A missing builder or an empty command list gets a default of one command whose only
            // int argument is 0, so the switch starts off.
            if ((rhsInfoBuilder == null) || (rhsInfoBuilder.getCmd().getCmdsList() == null || rhsInfoBuilder.getCmd().getCmdsList().size() == 0)) {
                if (rhsInfoBuilder == null) {
                    rhsInfoBuilder = RhsInfo.newBuilder();
                }
                SIOTCMD.Builder siotcmdBuilder = rhsInfoBuilder.getCmdBuilder();
                List<YCMD> ycmdList = new ArrayList<>();
                YCMD.Builder ycmdBuilder = YCMD.newBuilder();
                List<Integer> integerList = new ArrayList<>();
                integerList.add(0);
                ycmdBuilder.addAllArgInt32(integerList);
                ycmdList.add(ycmdBuilder.build());
                siotcmdBuilder.addAllCmds(ycmdList);
                rhsInfoBuilder.setCmd(siotcmdBuilder.build());
                rhsInfoBuilder.build();
            }
            // getCmds(0) needs at least one command, which the default above provides; 1 means on
            // and any other single value means off.
            List<Integer> argInt32List = rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List();
            if (argInt32List != null && argInt32List.size() == 1) {
                setChecked((argInt32List.get(0)) == 1 ? true : false);
            }
        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_edit") || viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_add")) {
            if (viewModel.getSceneCmdInfos().getValue() != null) {
                int status;
                // Falls back to 0 (off) when the first scene entry has no commands or no int
                // argument; get(0) still requires at least one scene entry.
                status = viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList() != null && viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList().size() > 0 && viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32Count() > 0 ? viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32(0) : 0;
                setChecked(status == 1 ? true : false);
            }
        }
    }

    @Override
    protected void initPresenterData() {
    }

    @OnClick(R.id.device_switch)
    public void onViewClicked() {
        // 在线状态 2 表示在线
        if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle()) && viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
        } else {
            // The image flips before the request so the tap shows at once; the first sub-device id
            // is targeted and 1/0 encodes on/off; the dialog is closed from the setSwitchCode
            // observer or updateDoorBellData.
            if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_control")) {
                showWaitingDialog();
                isChecked = !isChecked;
                setChecked(isChecked);
                viewModel.setSwitch(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), isChecked ? 1 : 0);
            } else {
                // Outside control mode the toggle is local only; the toast reads isChecked after
                // setChecked updated it, so it names the new state.
                setChecked(!isChecked);
                ToastUtil.showToast(isChecked ? getResources().getString(R.string.switch_turn_on) : getResources().getString(R.string.switch_turn_off));
            }
        }
    }

    private void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            mSwitch.setImageResource(R.drawable.device_switch_on);
        } else {
            mSwitch.setImageResource(R.drawable.device_switch_off);
        }
    }

    @Override
    public void onRightAction() {
        // Both the command list and deviceOpen are updated before super.onRightAction runs.
        getSiotBean();
        deviceOpen = isChecked ? 1 : 0;
        super.onRightAction();
    }

    /**
     * Builds one command with id 201 and a single int argument, 1 for on or 0 for off, and hands
     * it to assembly.
     */
    public void getSiotBean() {
        List<YCMD> ycmds = new ArrayList<>();
        List<Integer> args = new ArrayList<>();
        args.add(isChecked ? 1 : 0);
        ycmds.add(DeviceManager.buildYCmdInt(201, args));
        assembly(ycmds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1295/1953 request and result pair finishes the host activity, passing data back
        // with RESULT_OK.
        if (requestCode == 1295 && resultCode == 1953) {
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                if (response.getLastCmdList() != null) {
                    if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                        // The response's online value is stored first so the check below sees it;
                        // hub and device must both be 2 (online).
                        viewModel.getOperateBaseInfo().getValue().setOnline(response.getOnline());
                        if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2 && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                            // Each command 100 sets the image from its third int argument, so the
                            // last one wins, e.g. args [x, y, 1] means on; fewer than three args
                            // means off, and no command 100 leaves the image unchanged.
                            for (YCMD ycmd : response.getLastCmdList()) {
                                if (ycmd.getCmdid() == 100) {
                                    List<Integer> argInt32List = ycmd.getArgInt32List();
                                    if (argInt32List.size() >= 3) {
                                        setChecked(argInt32List.get(2) == 1 ? true : false);
                                    } else {
                                        setChecked(false);
                                    }
                                }
                            }
                        } else {
                            setChecked(false);
                        }
                    }
                }
            }
        });

        viewModel.getSetSwitchCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                KLog.d("switch: setSwitchFinish 3");
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    // A timeout of 0 means no confirmation wait; otherwise the executor checks the
                    // device for up to deviceTimeOut and reports through updateDoorBellData.
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceSmartSwitchFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    // On failure the optimistic flip is not undone here; the error code is shown
                    // and the device info refreshed.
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
        // deviceTimeOut keeps its previous value when the config cannot be parsed.
        TimeOutCfg timeOutCfg = TimeOutCfg.parseString(subDevConfig.getConfig());
        if (timeOutCfg != null) {
            deviceTimeOut = timeOutCfg.getTimeout();
        }
    }

    @Override
    public void updateDoorBellData(boolean isSuccess, ArrayList<Integer> args) {
        if (isSuccess) {
            // A success ends the wait only when the third argument equals the requested state,
            // e.g. requested on (1) with args [a, b, 0] keeps the check running.
            if (args.size() >= 3 && (args.get(2) == (isChecked ? 1 : 0))) {
                if (poolExecutor != null) {
                    poolExecutor.shutdown();
                    poolExecutor = null;
                }
                dismissWaitingDialog();
                pullToRefreshDeviceInfo();
            }
        } else {
            // Failure always ends the wait, refreshes the device info and shows the timeout toast.
            if (poolExecutor != null) {
                poolExecutor.shutdown();
                poolExecutor = null;
            }
            dismissWaitingDialog();
            pullToRefreshDeviceInfo();
            ToastUtil.showToast(R.string.tips_reason_timeout);
        }
    }
}
