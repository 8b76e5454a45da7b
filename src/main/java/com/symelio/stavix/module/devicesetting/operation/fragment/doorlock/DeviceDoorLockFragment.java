/*
 * Drives the door lock's control screen: it shows whether the lock is open, opens the lock's
 * sub-pages, and runs the remote unlock flow. All device data comes from the view model's shared
 * OperateBaseInfo, which the device status observer also writes to. A remote unlock moves through
 * observers in turn: first an activation check, then the password dialog, then setUnlock, then a
 * status check, and finally a result list that decides which toast to show. The mDeviceActive flag
 * and the two dialog fields carry state between these asynchronous steps.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.TimeOutCfg;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DialogUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.PassWordView;

import jalnodor.YCMD;

import iotdevice.devicesubdevcfgget.SubDevConfig;

import java.util.List;

public class DeviceDoorLockFragment extends BaseDeviceFragment<DoorLockViewModel> {

    @BindView(R.id.iv_doorlockStatus)
    ImageView mIvDevStatus;
    @BindView(R.id.iv_remote_unlock)
    ImageView mIvRemoteUnlock;
    @BindView(R.id.iv_lock)
    ImageView mIvLockLogo;
    @BindView(R.id.cv_temp_pwd)
    CardView mCvTempPwd;
    @BindView(R.id.cv_user_manag)
    CardView mCvUserMgr;
    @BindView(R.id.cv_history)
    CardView mCvHistory;
    @BindView(R.id.cv_alarm)
    CardView mCvAlarm;

    /**
     * Kept so the set-unlock observer can close the password dialog once the device accepts the
     * unlock.
     */
    private CustomDialog mInputPwdDialog;
    /**
     * Holds the activation tip dialog that the activation observer closes; each new tip overwrites
     * the reference.
     */
    private CustomDialog mTipDialog;
    /**
     * Starts false, so the first remote unlock always goes through the activation path; the status
     * observer and the activation observer both update it.
     */
    private boolean mDeviceActive = false;

    @Override
    protected DoorLockViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication()))
                .get(DoorLockViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_door_lock;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Products with code CZDL get the fingerprint logo; every other product keeps the logo
        // from the layout.
        if (viewModel.getOperateBaseInfo().getValue().getMProdtCode().equals("CZDL")) {
            mIvLockLogo.setImageResource(R.drawable.fingerprint_lock);
        }

        // For SecureHome the four entry cards become flat and see-through instead of raised cards.
        if (CompanyUtil.isSecureHome()){
            mCvTempPwd.setCardBackgroundColor(mActivity.getColor(R.color.transparent));
            mCvTempPwd.setCardElevation(0);

            mCvUserMgr.setCardBackgroundColor(mActivity.getColor(R.color.transparent));
            mCvUserMgr.setCardElevation(0);

            mCvHistory.setCardBackgroundColor(mActivity.getColor(R.color.transparent));
            mCvHistory.setCardElevation(0);

            mCvAlarm.setCardBackgroundColor(mActivity.getColor(R.color.transparent));
            mCvAlarm.setCardElevation(0);
        }
    }

    /**
     * While the lock shows as open, the remote unlock button is disabled, so an unlock can be
     * requested only from the closed state.
     */
    private void changeOpenClose(boolean isOpen) {
        if (isOpen) {
            mIvDevStatus.setImageResource(R.drawable.doorlock_open);
            mIvRemoteUnlock.setEnabled(false);
        } else {
            mIvDevStatus.setImageResource(R.drawable.doorlock_close);
            mIvRemoteUnlock.setEnabled(true);
        }
    }

    @OnClick(R.id.cv_temp_pwd)
    public void temporaryPwd() {
        Intent intent = new Intent(mActivity, TemporaryPasswordActivity.class);
        intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
        // Only the first sub-device id is passed on, so the list must hold at least one entry; the
        // same holds for every handler below.
        intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        intent.putExtra("device_time_out", deviceTimeOut);
        // The online extra is true only when the online code is exactly 2, the value the whole
        // fragment treats as online.
        intent.putExtra("DEVICE_ONLINE", viewModel.getOperateBaseInfo().getValue().getOnline() == 2);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.cv_user_manag)
    public void userManage() {
        Intent intent = new Intent(mActivity, DoorLockUserListActivity.class);
        intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
        intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        intent.putExtra("prodt_code", viewModel.getOperateBaseInfo().getValue().getMProdtCode());
        intent.putExtra("DEVICE_ONLINE", viewModel.getOperateBaseInfo().getValue().getOnline() == 2);
        startActivity(intent);
    }

    @OnClick(R.id.cv_history)
    public void unlockRecord() {
        Intent intent = new Intent(mActivity, DoorUnlockHistoryActivity.class);
        intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
        intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        intent.putExtra("prodt_code", viewModel.getOperateBaseInfo().getValue().getMProdtCode());
        startActivity(intent);
    }

    @OnClick(R.id.cv_alarm)
    public void warningInfo() {
        Intent intent = new Intent(mActivity, DoorLockWarningActivity.class);
        intent.putExtra("DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMDevId());
        intent.putExtra("SUB_DEVICE_ID", viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        startActivity(intent);

    }


    @OnClick(R.id.iv_remote_unlock)
    public void remoteUnlock() {
        // The offline guard applies only on the control page type; on any other page type the
        // unlock proceeds even when the device is not online.
        if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2) {
            if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                return;
            }
        }
        // An already active lock goes straight to the two-argument status check, whose result
        // arrives at the status1 observer. Otherwise a tip is shown while the lock is asked to
        // activate, and the activation observer closes that tip.
        if (mDeviceActive) {
            viewModel.checkDeviceStatus(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
        } else {
            mTipDialog = DialogUtil.showTipDialog(getActivity(), R.string.str_lock_active_desc);
            viewModel.checkDeviceStatus(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), false, deviceTimeOut);
        }
    }

    /**
     * Builds a new password dialog on each call and stores it in mInputPwdDialog, replacing the
     * earlier reference.
     */
    private void showInputPwdDialog() {
        LinearLayout unlockView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_password, null);
        PassWordView pv_input = unlockView.findViewById(R.id.pv_input);
        EditText et_passWord = unlockView.findViewById(R.id.et_passWord);
        ImageView iv_del = unlockView.findViewById(R.id.iv_del);
        mInputPwdDialog = new CustomDialog(getActivity(), unlockView, R.style.MyDialog);
        Button btn_unlock = unlockView.findViewById(R.id.btn_unlock);

        pv_input.setKeyboardClickListener(new PassWordView.OnKeyboardClickListener() {
            @Override
            public void onKeyboardClick(String number, boolean delete) {
                // The on-screen keypad edits the field by rewriting its whole text, so the field
                // and the keypad always stay in step.
                String origin = et_passWord.getText().toString();
                if (delete) {
                    if (ObjUtil.notEmpty(origin)) {
                        // Delete drops the last character, for example "1234" becomes "123"; on an
                        // empty field it does nothing.
                        et_passWord.setText(origin.substring(0, origin.length() - 1));
                    }

                } else {
                    // Caps entry at 10 digits, so an eleventh key press is ignored.
                    if(origin.length()<10) {
                        et_passWord.setText(origin + number);
                    }
                }
            }
        });

        iv_del.setOnClickListener(view -> et_passWord.setText(""));

        btn_unlock.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_passWord.getText().toString())) {
                ToastUtil.showToast(R.string.activity_login_password_empty);
                return;
            }
            // The waiting dialog stays up across setUnlock and the later status check, until the
            // set-unlock observer fails or the unlock-result observer closes it.
            showWaitingDialog();
            viewModel.setUnlock(viewModel.getOperateBaseInfo().getValue().getMDevId(),
                    viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0),
                    et_passWord.getText().toString());
        });
        mInputPwdDialog.setCancelable(true);
        mInputPwdDialog.show();
    }

    @Override
    public void observerDeviceStatus() {
        // Status updates are applied only on the control page, and only when both the hub and the
        // device report online code 2.
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), deviceStatusInfo -> {
            if (deviceStatusInfo != null && deviceStatusInfo.getLastCmdList() != null) {
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    // The device's online code is written back into the shared info before the
                    // check, and remoteUnlock later reads it for its offline guard.
                    viewModel.getOperateBaseInfo().getValue().setOnline(deviceStatusInfo.getOnline());
                    if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2 && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                        for (YCMD cmd : deviceStatusInfo.getLastCmdList()) {
                            if (cmd.getCmdid() == 100) {
                                // lock state: the fourth argument is 1 when the lock is open
                                if (cmd.getArgInt32List().size() >= 4) {
                                    changeOpenClose(cmd.getArgInt32List().get(3) == 1);
                                }
                            } else if (cmd.getCmdid() == 150) {
                                // activation state: the first argument is 8 when the lock is active
                                mDeviceActive = cmd.getArgInt32Count() > 0 && cmd.getArgInt32(0) == 8;
                            }
                        }
                    }
                }
            }
        });

        // When setUnlock succeeds and is accepted, the password dialog closes and a status check
        // with true and the device timeout starts; the waiting dialog stays up until the result
        // list arrives. A refusal shows the activation message, and a failed request code also
        // refreshes the device info.
        viewModel.getSetUnlockCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (viewModel.getSetUnlockResult()) {
                        if (mInputPwdDialog != null)
                            mInputPwdDialog.dismiss();
                        viewModel.checkDeviceStatus(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), true, deviceTimeOut);
                    } else {
                        dismissWaitingDialog();
                        ToastUtil.showToast(R.string.str_lock_active_desc);
                    }

                } else {
                    dismissWaitingDialog();
                    showErrorToast(code);
                    pullToRefreshDeviceInfo();
                }
            }
        });

        // After a successful status1 check, an active lock opens the password dialog; an inactive
        // one restarts the activation path, just as remoteUnlock does.
        viewModel.getCheckDeviceStatus1Code().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    if (viewModel.getCheckDeviceStatus1Status()) {
                        showInputPwdDialog();
                    } else {
                        mTipDialog = DialogUtil.showTipDialog(getActivity(), R.string.str_lock_active_desc);
                        viewModel.checkDeviceStatus(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), false, deviceTimeOut);
                    }
                } else {
                    dismissWaitingDialog();
                    showErrorToast(code);
                }
            }
        });

        // Records the activation outcome for the next remoteUnlock and closes any activation tip
        // still showing.
        viewModel.getCheckDeviceStatusActive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean active) {
                mDeviceActive = active;
                if (mTipDialog != null) {
                    mTipDialog.dismiss();

                }
            }

        });

        viewModel.getCheckUnlockResult().observe(getViewLifecycleOwner(), (List<Integer> result) -> {
            dismissWaitingDialog();
            // The list must hold at least four entries, since index 3 is read. A null or empty
            // list shows the failure toast.
            if (ObjUtil.notEmpty(result)) {
                int dataType = result.get(0);
                int errCode = result.get(1);
                int cmdId = result.get(3);

                // Only type-2 results for the listed command ids produce a toast; any other result
                // just closes the waiting dialog. For example, [2, 3, x, 15] shows the
                // wrong-password message.
                if (dataType == 2 && (cmdId == 3 || cmdId == 15 || cmdId == 19 || cmdId == 20 || cmdId == 21 || cmdId == 22)) {
                    if (errCode == 0) {
                        ToastUtil.showToast(R.string.lbl_unlock_success);
                    } else if (errCode == 2 || errCode == 3) {
                        ToastUtil.showToast(R.string.str_pw_error);
                    } else if (errCode == 4) {
                        ToastUtil.showToast(R.string.str_pw_freeze);
                    } else {
                        ToastUtil.showToast(R.string.set_alarm_fail);
                    }
                }
            } else {
                ToastUtil.showToast(R.string.set_alarm_fail);
            }
        });
    }

    @Override
    public void getTimeOutCfg(SubDevConfig subDevConfig) {
        super.getTimeOutCfg(subDevConfig);
        // If the config cannot be parsed, the earlier deviceTimeOut stays in place; the value is
        // passed to the sub-pages and to every timed status check.
        TimeOutCfg limitCfg = TimeOutCfg.parseString(subDevConfig.getConfig());
        if (limitCfg != null) {
            deviceTimeOut = limitCfg.getTimeout();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view model's work before the view goes away, so no observer update arrives
        // after it has been torn down.
        viewModel.dispose();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request and result pair is passed on to the host activity, which then
        // closes.
        if (requestCode == 110 && resultCode == 1186) {
            mActivity.setResult(1186);
            mActivity.finish();
        }
    }
}
