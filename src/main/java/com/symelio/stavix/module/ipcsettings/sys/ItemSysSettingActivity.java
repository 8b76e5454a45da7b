/*
 * Shows the system settings screen for a device and reveals the time-zone, reset and reboot rows
 * only when the device configuration sets their flags to non-zero values. Clicks do nothing but
 * show a toast while the device is offline. The time row opens the time-zone screen, while reset
 * and reboot first ask for confirmation in a dialog. Confirming passes an action code to
 * ItemSysSettingPresenter, which later calls setDevActionResultView with the device's result code,
 * shown as a success or failure toast.
 */
package com.symelio.stavix.module.ipcsettings.sys;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.ipcsettings.base.BaseSettingsActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CancelSureDialog;
import com.symelio.stavix.widget.SettingItemView;

public class ItemSysSettingActivity extends BaseSettingsActivity<ItemSysSettingPresenter> implements IItemSysSettingView {
    @BindView(R.id.item_time_setting)
    SettingItemView mItemTimeSetting;
    @BindView(R.id.item_reset_dev)
    SettingItemView mItemResetDev;
    @BindView(R.id.item_reboot_dev)
    SettingItemView mItemRebootDev;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_sys_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setTitleText(getString(R.string.str_system_setting));
        //setTimeZone
        if (mIPCCBean.getConf().getTimezone() != 0) {
            mItemTimeSetting.setVisibility(View.VISIBLE);
        } else {
            mItemTimeSetting.setVisibility(View.GONE);
        }
        //reset
        if (mIPCCBean.getConf().getReset() != 0) {
            mItemResetDev.setVisibility(View.VISIBLE);
        } else {
            mItemResetDev.setVisibility(View.GONE);
        }
        //reboot
        if (mIPCCBean.getConf().getReboot() != 0) {
            mItemRebootDev.setVisibility(View.VISIBLE);
        } else {
            mItemRebootDev.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new ItemSysSettingPresenter(this);
    }

    /**
     * Required by the base settings screen; nothing here reacts to doorbell data.
     */
    @Override
    public void updateDoorBellData(boolean on_line, Object obj) {
    }

    @OnClick({R.id.item_time_setting, R.id.item_reset_dev, R.id.item_reboot_dev})
    public void onViewClicked(View view) {
        // An offline device gets a toast and no action, whichever of the three rows was tapped.
        if (!mOnline){
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        switch (view.getId()) {
            case R.id.item_time_setting:
                AppUtil.launch2IPCTimeZoneActivity(this, mDevId);
                break;
            case R.id.item_reset_dev:
            case R.id.item_reboot_dev:
                showDialogByViewId(view.getId());
                break;
        }
    }

    /**
     * Builds the confirmation dialog for reset or reboot; any id other than the reset row is
     * treated as reboot, both for the message and for the action code sent.
     */
    public void showDialogByViewId(final int clickId){
        final int message;
        if (clickId == R.id.item_reset_dev){
            message = R.string.str_reset_remind;
        } else {
            message = R.string.str_confirm_reboot_device;
        }
        final CancelSureDialog cancelSureDialog = new CancelSureDialog(this, getString(message));
        cancelSureDialog.setBtnOnclickListener(new CancelSureDialog.OnBtnClick() {
            @Override
            public  void onCancelClick() {
                cancelSureDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                // Online state is checked again because it can change while the dialog is open;
                // when offline, the dialog stays open and nothing is sent.
                if (!mOnline){
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                cancelSureDialog.dismiss();
                // Reset sends action code 2 and reboot sends action code 1; the presenter hands
                // the same code back in setDevActionResultView.
                if (clickId == R.id.item_reset_dev){
                    mPresenter.deviceAction(mDevId, mChannel, 2);
                } else {
                    mPresenter.deviceAction(mDevId, mChannel, 1);
                }
            }
        });
        cancelSureDialog.show();
    }

    @Override
    public void setDevActionResultView(int action, int result) {
        KLog.i("setDevActionResultView action:" + action + ", result:" + result);
        // A result of 0 counts as success; any other value shows the failure toast.
        if (result == 0) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            ToastUtil.showToast(getString(R.string.set_alarm_fail));
        }
    }
}
