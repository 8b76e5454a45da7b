/*
 * Reads and sets a camera's infrared light mode through DeviceIRPresenter, showing it as one radio
 * button per mode. initPresenterData asks for the current mode; getIRLightFinish stores the mode
 * and the times value, and showStatus checks the matching button. A user pick that differs from
 * the stored mode sends setIRLight with the button's index and the stored times value. Each result
 * reaches showStatus, which puts the buttons back on the stored mode, so a failed set leaves the
 * old choice shown.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.widget.RadioGroup;

import com.symelio.mkiot.NativeBean.IRLightBean;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.VrActionBar;

/**
 * A camera's infrared (night) light: automatic, always on or always off. The mode is read from
 * the device when the screen opens and set on it when the user picks another one.
 */
public class IpcDeviceIRActivity extends BaseActionBarActivity<DeviceIRPresenter> implements IDeviceIRView {
    /**
     * The index of an id is the mode number exchanged with the device, so the ids must stay in
     * this order.
     */
    private static final int[] MODE_IDS = {R.id.activity_ipc_device_ir_auto, R.id.activity_ipc_device_ir_on, R.id.activity_ipc_device_ir_off};

    private RadioGroup mModes;
    private String strDeviceId;
    /**
     * -1 means no mode read yet; showStatus then clears every button.
     */
    private int mStatus = -1;
    /**
     * Read from the device and sent back unchanged with each set.
     */
    private int mTimes;
    /**
     * True while showStatus checks a button, so the group listener ignores that change.
     */
    private boolean mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_ir_set;
    }

    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_ipc_device_ir));
        mModes = findViewById(R.id.activity_ipc_device_ir_group);
        // Without the online extra the screen counts as online. Disabling the RadioGroup does not
        // disable its buttons, so each one is disabled below.
        mModes.setEnabled(getIntent().getBooleanExtra("DEVICE_ONLINE", true));
        for (int id : MODE_IDS) {
            findViewById(id).setEnabled(mModes.isEnabled());
        }
        mModes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports -1, which is not a mode.
                if (mBinding || checkedId == -1) {
                    return;
                }
                for (int mode = 0; mode < MODE_IDS.length; mode++) {
                    // Picking the mode already stored sends nothing.
                    if (MODE_IDS[mode] == checkedId && mode != mStatus) {
                        showWaitingDialog();
                        mPresenter.setIRLight(strDeviceId, mode, mTimes);
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceIRPresenter(this);
        mPresenter.getIRLight(strDeviceId);
    }

    private void showStatus() {
        mBinding = true;
        if (mStatus >= 0 && mStatus < MODE_IDS.length) {
            mModes.check(MODE_IDS[mStatus]);
        } else {
            mModes.clearCheck();
        }
        mBinding = false;
    }

    @Override
    public void getIRLightFinish(IRLightBean bean) {
        // On failure the stored mode is kept, so showStatus shows the last known one, or nothing
        // before the first good read.
        if (bean != null && bean.getCode() == 0) {
            mStatus = bean.getStatus();
            mTimes = bean.getTimes();
        } else {
            ToastUtil.showToast(R.string.conn_to_device_failure);
        }
        showStatus();
    }

    @Override
    public void setIRLightFinish(int status, int times) {
        dismissWaitingDialog();
        // Status 0 is success; only then does the stored mode change.
        if (status == 0) {
            mStatus = times;
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            ToastUtil.showToast(R.string.set_alarm_fail);
        }
        showStatus();
    }
}
