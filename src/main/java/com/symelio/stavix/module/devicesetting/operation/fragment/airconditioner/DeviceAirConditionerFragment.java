/*
 * Shows and edits an air conditioner's power, run mode, temperature, wind speed and wind
 * direction, all kept in fields of this fragment. Those fields are filled either from a saved
 * command list when editing a device action or scene, through init, or from device status reports
 * read in observerDeviceStatus; both paths end in setView, which redraws every widget without
 * sending anything. A click changes one field and calls its change method with initView false; on
 * the "page_type_control" page that method sends the value through the view model and shows a
 * waiting dialog, which the matching result observer dismisses, with a toast on failure. On the
 * right action, getSiotBean packs the current fields into commands 201, 202, 204, 205 and 206 and
 * passes them to assembly.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.airconditioner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.utils.ToastUtil;

import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAirConditionerFragment extends BaseDeviceFragment<DeviceAirConditionerViewModel> {

    @BindView(R.id.tv_open_close)
    TextView mTvOpenClose;
    @BindView(R.id.tv_wind_speed)
    TextView mTvWindSpeed;
    @BindView(R.id.cb_hot_mode)
    CheckBox mCbHotMode;
    @BindView(R.id.cb_cold_mode)
    CheckBox mCbColdMode;
    @BindView(R.id.cb_wind_mode)
    CheckBox mCbWindMode;
    @BindView(R.id.cb_dry_mode)
    CheckBox mCbDryMode;
    @BindView(R.id.cb_lr_wind)
    CheckBox mCbLrWind;//左右送风
    @BindView(R.id.cb_tb_wind)
    CheckBox mCbTbWind;//上下送风
    @BindView(R.id.iv_temp_sub)
    ImageView mIvTempSub;
    @BindView(R.id.iv_temp_add)
    ImageView mIvTempAdd;
    @BindView(R.id.tv_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_celsius)
    TextView mTvCelsius;
    @BindView(R.id.col_bottom_control)
    ConstraintLayout mColBottomControl;

    /**
     * Current state shown by the widgets. mTemperature is kept within 16 to 30 by the click
     * handlers. mWindDirection uses 1 and 2 for the left-right box checked or unchecked and 3 and
     * 4 for the up-down box checked or unchecked. mLastTime holds the time of the last click that
     * isProcessing accepted.
     */
    private AIR_RUN_MODE mAirRunMode = AIR_RUN_MODE.AUTOMATIC;
    private int mWindSpeed = 1;//1-5
    private int mTemperature = 26;
    private boolean mAirOpen;
    private int mWindDirection = 2;
    private long mLastTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_air_conditioner;
    }


    @Override
    protected void initPresenterData() {

    }

    @Override
    protected DeviceAirConditionerViewModel createViewModel() {
        // The view model is scoped to this fragment and built by the application-wide
        // AndroidViewModelFactory.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceAirConditionerViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // deviceOpen is reset here and set again by getSiotBean when the commands are saved.
        List<YCMD> cmdList = null;
        deviceOpen = 0;
        // A device action page reads its commands from rhsInfoBuilder; when that is null, init
        // gets null and only redraws the default fields.
        if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {
            if (rhsInfoBuilder != null){
                cmdList  = rhsInfoBuilder.getCmd().getCmdsList();
            }
            init(cmdList);
        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_add") ||
                viewModel.getOperateBaseInfo().getValue().getMActTyle().equals("page_type_edit")) {
            // Add and edit pages start with the power on, so only a 201 command carrying 0 turns
            // it off.
            mAirOpen = true;
            if (viewModel.getSceneCmdInfos().getValue() != null){
                // Only the first scene command info is read. Pages of any other type skip init
                // here and get their state from the status observer.
                cmdList = viewModel.getSceneCmdInfos().getValue().get(0).getCmdsList();
            }
            init(cmdList);
        }
    }

    private void init(List<YCMD> cmdList) {
        // Commands are applied in list order, so a later command overwrites an earlier one that
        // set the same field.
        if (cmdList != null && cmdList.size() > 0) {
            for (YCMD ycmd : cmdList) {
                // Commands without integer arguments are skipped, which also keeps getArgInt32(0)
                // from running on an empty list.
                if (ycmd.getArgInt32Count() > 0) {
                    switch (ycmd.getCmdid()) {
                        //开关设备
                        case 201:
                            mAirOpen = ycmd.getArgInt32(0) == 1;
                            // A power-off 201 built by getSiotBean carries only the power flag, so
                            // mode, temperature and speed then come from the 204, 205 and 206
                            // commands that follow it.
                            if (ycmd.getArgInt32Count() >= 4) {
                                mAirRunMode = AIR_RUN_MODE.valueOf(ycmd.getArgInt32(1));
                                mTemperature = ycmd.getArgInt32(2);
                                mWindSpeed = ycmd.getArgInt32(3);
                            }
                            break;
                        //送风模式
                        case 202:
                            mWindDirection = ycmd.getArgInt32(0);
                            break;
                        //空调温度
                        case 204:
                            mTemperature = ycmd.getArgInt32(0);
                            break;

                        //运行模式
                        case 205:
                            mAirRunMode = AIR_RUN_MODE.valueOf(ycmd.getArgInt32(0));
                            break;

                        //风速模式
                        case 206:
                            mWindSpeed = ycmd.getArgInt32(0);
                            break;

                        default:
                            break;
                    }
                }

            }
        }
        setView();
    }

    /**
     * Every change method is called with initView true, so this only redraws and never sends a
     * command.
     */
    public void setView() {
        openCloseAir(mAirOpen,true);
        changeRunMode(true);
        changeWindSpeed(true);
        changeWindMode(true);
        // Temperatures below 16, such as 0 from a missing value, are shown as 26 instead.
        if (mTemperature < 16)
            mTemperature = 26;
        changeTemperature(true);
    }


    @OnClick({R.id.tv_open_close, R.id.tv_wind_speed,
            R.id.cb_hot_mode, R.id.cb_cold_mode, R.id.cb_wind_mode, R.id.cb_dry_mode,
            R.id.iv_temp_sub, R.id.iv_temp_add, R.id.cb_lr_wind, R.id.cb_tb_wind})
    public void onViewClicked(View view) {
        // 2 means the device is online
        if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2){
            // Clicking a CheckBox toggles it before this handler runs, so on the offline control
            // page the mode and wind boxes are set back from the stored fields. Other page types
            // carry on even when the device is offline.
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                changeRunMode(true);
                changeWindMode(true);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_open_close:
                // Only power, wind speed and temperature clicks go through the 500 ms guard. Mode
                // and wind direction clicks are never throttled.
                if (isProcessing()){
                    return;
                }
                openCloseAir(!mAirOpen,false);
                break;
            case R.id.tv_wind_speed:
                if (isProcessing()){
                    return;
                }
                // Wind speed cycles 1 to 5 and then wraps, so 3 becomes 4 and 5 becomes 1.
                if (mWindSpeed < 5) {
                    mWindSpeed = mWindSpeed + 1;
                } else {
                    mWindSpeed = 1;
                }
                changeWindSpeed(false);
                break;
            case R.id.cb_hot_mode:
                // Clicking the mode that is already active returns to AUTOMATIC, which has no box,
                // so all four boxes end up unchecked. The same rule holds for the three mode cases
                // below.
                if (mAirRunMode == AIR_RUN_MODE.HOT_MODE) {
                    mAirRunMode = AIR_RUN_MODE.AUTOMATIC;
                } else {
                    mAirRunMode = AIR_RUN_MODE.HOT_MODE;
                }
                changeRunMode(false);
                break;
            case R.id.cb_cold_mode:
                if (mAirRunMode == AIR_RUN_MODE.COLD_MODE) {
                    mAirRunMode = AIR_RUN_MODE.AUTOMATIC;
                } else {
                    mAirRunMode = AIR_RUN_MODE.COLD_MODE;
                }
                changeRunMode(false);

                break;
            case R.id.cb_wind_mode:
                if (mAirRunMode == AIR_RUN_MODE.WIND_MODE) {
                    mAirRunMode = AIR_RUN_MODE.AUTOMATIC;
                } else {
                    mAirRunMode = AIR_RUN_MODE.WIND_MODE;
                }
                changeRunMode(false);

                break;
            case R.id.cb_dry_mode:
                if (mAirRunMode == AIR_RUN_MODE.DRY_MODE) {
                    mAirRunMode = AIR_RUN_MODE.AUTOMATIC;
                } else {
                    mAirRunMode = AIR_RUN_MODE.DRY_MODE;
                }
                changeRunMode(false);

                break;
            case R.id.iv_temp_add:
                if (isProcessing()){
                    return;
                }
                // Only 16 to 29 can go up. At 30, or when the value is out of range, the click
                // returns without redrawing or sending.
                if (mTemperature >= 16 && mTemperature < 30) {
                    mTemperature = mTemperature + 1;
                }else {
                    return;
                }
                changeTemperature(false);
                break;
            case R.id.iv_temp_sub:
                if (isProcessing()){
                    return;
                }
                // Only 17 to 30 can go down, so 16 is the floor.
                if (mTemperature > 16 && mTemperature <= 30) {
                    mTemperature = mTemperature - 1;
                }else {
                    return;
                }
                changeTemperature(false);
                break;
            case R.id.cb_lr_wind:
                // The box has already toggled itself, so checked gives 1 and unchecked gives 2.
                // changeWindMode then derives both boxes from this one value, so checking one box
                // unchecks the other.
                mWindDirection = mCbLrWind.isChecked() ? 1 : 2;
                changeWindMode(false);
                break;
            case R.id.cb_tb_wind:
                mWindDirection = mCbTbWind.isChecked() ? 3 : 4;
                changeWindMode(false);
                break;
        }
    }

    private void openCloseAir(boolean open, boolean initView)
    {
        mAirOpen = open;
        // The button shows the shutdown label while the power is on. Turning the power off hides
        // the temperature controls and the bottom control area.
        mTvOpenClose.setText(getString(mAirOpen ? R.string.str_shutdown : R.string.str_startup));
        mTvTemperature.setVisibility(open ? View.VISIBLE : View.GONE);
        mTvCelsius.setVisibility(open ? View.VISIBLE : View.GONE);
        mIvTempSub.setVisibility(open ? View.VISIBLE : View.GONE);
        mIvTempAdd.setVisibility(open ? View.VISIBLE : View.GONE);
        mColBottomControl.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!initView){
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                mActivity.showWaitingDialog();
                // Temperatures above 30 are sent as 26 and kept as 26.
                mTemperature = mTemperature > 30?26:mTemperature;
                List<Integer> mArgInt = new ArrayList<>();
                // Both branches send the same four arguments (power flag, mode code, temperature,
                // speed); they differ only in the first, 1 or 0.
                if (open) {
                    mArgInt.add(1);
                    mArgInt.add(mAirRunMode.getType());
                    mArgInt.add(mTemperature);
                    mArgInt.add(mWindSpeed);
                } else {
                    mArgInt.add(0);
                    mArgInt.add(mAirRunMode.getType());
                    mArgInt.add(mTemperature);
                    mArgInt.add(mWindSpeed);
                }
                showWaitingDialog();
                viewModel.setAirOpenClose(mArgInt);
            }
        }
    }

    private void changeTemperature(boolean initView)
    {
        // Only the number is redrawn here. Range limits are applied by the callers.
        mTvTemperature.setText(String.valueOf(mTemperature));
        if (!initView){
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                mActivity.showWaitingDialog();
                List<Integer> mArgInt = new ArrayList<>();
                mArgInt.add(mTemperature);
                showWaitingDialog();
                viewModel.setTemperature(mArgInt);
            }
        }
    }

    private void changeRunMode(boolean initView)
    {
        // At most one box is checked. AUTOMATIC and HELP_HOT_MODE check none, since neither has a
        // box.
        mCbHotMode.setChecked(mAirRunMode == AIR_RUN_MODE.HOT_MODE);
        mCbColdMode.setChecked(mAirRunMode == AIR_RUN_MODE.COLD_MODE);
        mCbWindMode.setChecked(mAirRunMode == AIR_RUN_MODE.WIND_MODE);
        mCbDryMode.setChecked(mAirRunMode == AIR_RUN_MODE.DRY_MODE);
        if (!initView){
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                mActivity.showWaitingDialog();
                List<Integer> mArgInt = new ArrayList<>();
                mArgInt.add(mAirRunMode.getType());
                showWaitingDialog();
                viewModel.setRunMode(mArgInt);
            }
        }
    }

    private void changeWindMode(boolean initView)
    {
        // Values 2 and 4 leave both boxes unchecked.
        mCbLrWind.setChecked(mWindDirection == 1);
        mCbTbWind.setChecked(mWindDirection == 3);
        if (!initView){
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                mActivity.showWaitingDialog();
                List<Integer> mArgInt = new ArrayList<>();
                mArgInt.add(mWindDirection);
                showWaitingDialog();
                viewModel.setAirWindMode(mArgInt);
            }
        }
    }

    private void changeWindSpeed(boolean initView)
    {
        String mRunMode = "";
        // Speeds 1 to 5 map to the automatic, low, medium, high and strongest labels. Any other
        // value shows the automatic label but is still sent as it is.
        switch (mWindSpeed){
            case 1:
                mRunMode = getString(R.string.ir_automation_des);//自动
                break;
            case 2:
                mRunMode = getString(R.string.ipc_security_low);//低
                break;
            case 3:
                mRunMode = getString(R.string.ipc_security_medium);//中
                break;
            case 4:
                mRunMode =  getString(R.string.ipc_security_high);//高
                break;
            case 5:
                mRunMode = getString(R.string.lbl_strong);//超强
                break;
            default:
                mRunMode = getString(R.string.ir_automation_des);
                break;
        }
        String wind_speed = getString(R.string.lbl_air_wind_speed);
        // The speed label is put into the template by replacing its "XXXX" placeholder.
        wind_speed = wind_speed.replace("XXXX", mRunMode);
        mTvWindSpeed.setText(wind_speed);
        if (!initView){
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())){
                mActivity.showWaitingDialog();
                List<Integer> mArgInt = new ArrayList<>();
                mArgInt.add(mWindSpeed);
                showWaitingDialog();
                viewModel.setWindSpeed(mArgInt);
            }
        }
    }

    /**
     * Returns true for any call within 500 ms of the last accepted one. Rejected calls do not move
     * mLastTime, so taps at 0, 200, 400 and 600 ms are accepted at 0 and 600 only.
     */
    public synchronized boolean isProcessing() {
        if (System.currentTimeMillis() - mLastTime <= 500) {
            return true;
        }
        mLastTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public void observerDeviceStatus(){
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), new Observer<DeviceStatusInfo>() {
            @Override
            public void onChanged(DeviceStatusInfo deviceStatusInfo) {
                // Only command 100 with at least eight integer arguments is read, from indices 2
                // to 7. When there are several, the last one wins.
                if (deviceStatusInfo != null && deviceStatusInfo.getLastCmdList() != null){
                    for (YCMD ycmd : deviceStatusInfo.getLastCmdList()){
                        if (ycmd.getCmdid() == 100){
                            List<Integer> mArgInt = ycmd.getArgInt32List();
                            if (mArgInt.size() >= 8){
                                mAirOpen = mArgInt.get(2) == 1;
                                // A mode of 0 is read as 1 (AUTOMATIC), a speed of 0 as 1, and a
                                // temperature above 30 as 26.
                                mAirRunMode = AIR_RUN_MODE.valueOf(mArgInt.get(3) == 0?1:mArgInt.get(3));
                                mTemperature = mArgInt.get(4) > 30?26:mArgInt.get(4);
                                mWindSpeed = mArgInt.get(5) == 0?1:mArgInt.get(5);
                                // Direction is 1 when argument 6 is 1. Otherwise argument 7
                                // decides between 3 and 4, so with 0 and 1 the result is 3, and 2
                                // never survives a status report.
                                mWindDirection = mArgInt.get(6) == 1?1:2;
                                if (mWindDirection == 2) mWindDirection = mArgInt.get(7) == 1?3:4;
                            }
                        }
                    }
                }
                // Runs on every change, even for null or for a report without command 100, and
                // then only redraws the current fields.
                setView();
            }
        });


        viewModel.getSetAirOpenCloseCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                dismissWaitingDialog();
                if (!code.equals(MkIot.RESPONSE_SUCCESS)) {
                    showErrorToast(code);
                    // On failure the power field and its widgets are flipped back without sending,
                    // undoing the optimistic change from openCloseAir.
                    openCloseAir(!mAirOpen,true);
                }
            }
        });

        viewModel.getSetAirWindModeCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                dismissWaitingDialog();
                // This observer and the three below only dismiss the dialog and toast on failure.
                // The changed field and widgets keep the new value.
                if (!code.equals(MkIot.RESPONSE_SUCCESS)) {
                    showErrorToast(code);
                }
            }
        });

        viewModel.getSetTemperatureCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                dismissWaitingDialog();
                if (!code.equals(MkIot.RESPONSE_SUCCESS)) {
                    showErrorToast(code);
                }
            }
        });

        viewModel.getSetRunModeCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                dismissWaitingDialog();
                if (!code.equals(MkIot.RESPONSE_SUCCESS)) {
                    showErrorToast(code);
                }
            }
        });

        viewModel.getSetWindSpeedCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                dismissWaitingDialog();
                if (!code.equals(MkIot.RESPONSE_SUCCESS)) {
                    showErrorToast(code);
                }
            }
        });
    }

    @Override
    public void onRightAction() {
        // The commands are built and handed to assembly before the base class handles the action.
        getSiotBean();
        super.onRightAction();
    }


    private void getSiotBean() {
        List<YCMD> cmdList = new ArrayList<>();
        List<Integer> mArgInts = new ArrayList<>();
        // deviceOpen mirrors the power state. A power-off 201 carries only the 0 flag, while
        // power-on carries mode, temperature and speed as well.
        if (mAirOpen) {
            deviceOpen = 1;
            mArgInts.add(1);
            mArgInts.add(mAirRunMode.getType());
            mArgInts.add(mTemperature);
            mArgInts.add(mWindSpeed);
        } else {
            deviceOpen = 0;
            mArgInts.add(0);
        }
        YCMD ycmd = DeviceManager.buildYCmdInt(201, mArgInts);
        cmdList.add(ycmd);

        //送风模式
        mArgInts = new ArrayList<>();
        mArgInts.add(mWindDirection);
        ycmd = DeviceManager.buildYCmdInt(202, mArgInts);
        cmdList.add(ycmd);

        //空调温度
        mArgInts = new ArrayList<>();
        mArgInts.add(mTemperature);
        ycmd = DeviceManager.buildYCmdInt(204, mArgInts);
        cmdList.add(ycmd);

        //运行模式
        mArgInts = new ArrayList<>();
        mArgInts.add(mAirRunMode.getType());
        ycmd = DeviceManager.buildYCmdInt(205, mArgInts);
        cmdList.add(ycmd);

        //风速模式
        mArgInts = new ArrayList<>();
        mArgInts.add(mWindSpeed);
        ycmd = DeviceManager.buildYCmdInt(206, mArgInts);
        cmdList.add(ycmd);
        assembly(cmdList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair is handled: the result data is passed back
        // to the host activity with RESULT_OK, and the activity is closed.
        if(requestCode ==1295 && resultCode==1953){
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }
}
