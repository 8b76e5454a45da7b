/*
 * Shows a device's current and newest firmware versions and its change log, taken from the
 * DeviceVer intent extra, and starts a firmware update through the presenter. Devices without an
 * IPCC config, devices whose config has progress_bar 0, and other IPCC devices each take their own
 * path. Progress reaches the screen either as pushed percentages in onRomUpdateProgress or by
 * polling the version every 20 s with a countdown timer. A start time saved in shared preferences
 * under "UpdateRom" keeps the button locked for five minutes after an update starts, even when the
 * screen is reopened. The intent extras read in initView must be present before onStart and the
 * update calls use verBean and mIPCCBean.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import iotdevice.deviceverget.DeviceVer;

import org.greenrobot.eventbus.EventBus;

public class IPCRomUpdateActivity extends BaseActionBarActivity<IPCRomUpdatePresenter> implements IIPCRomUpdateView, IDoorBellService, IVersionGetView {

    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes. It is used as the lockout window after a start, the
     * countdown length for polling, and the timeout for a progress dialog.
     */
    public static final Long AWAIT_TIME = 5 * 60 * 1000L;

    private DeviceVer verBean;
    private String mProdtCode;
    private boolean fromDialog;
    /**
     * onStart runs each time the screen becomes visible, so this flag keeps the auto-start from a
     * dialog to one run per activity instance.
     */
    private boolean autoUpdateStarted;
    private IPCCBean mIPCCBean;
    /**
     * Stays null until a progress dialog is created. onRomUpdateProgress ignores every event
     * before then.
     */
    private TextView mTVProgress;
    @BindView(R.id.activity_newest_version)
    SettingItemView newestVersion;
    @BindView(R.id.activity_current_version)
    SettingItemView currentVersion;
    @BindView(R.id.update_content)
    TextView tvUpdateContent;
    @BindView(R.id.activity_update_now)
    TextView mUpdataTxt;

    private String mStrUpdate;
    private CountDownTimer mCountDownTimer;
    /**
     * The countdown length startTimer reads. It must be set before each startTimer call: to the
     * remaining lockout time in initView, or to the full five minutes in showUpdateDialog.
     */
    private long WAIT_TIME;
    private Handler mHandler;
    private Long startTime;

    private LowPowerThreadPoolExecutor poolExecutor;

    /**
     * Only logs connection events. It is passed when the device is reconnected after a failed
     * polled update.
     */
    private IDeviceConnCallback mConnCallback = new IDeviceConnCallback() {
        @Override
        public void onTimeout(String deviceId) {
            KLog.e("IPCRomUpdateActivity : onTimeout");
        }

        @Override
        public void onDisConnect(String deviceId) {
            KLog.e("IPCRomUpdateActivity : onDisConnect");
        }

        @Override
        public void onConnect(String deviceId) {
            KLog.e("IPCRomUpdateActivity : onConnect");
        }
    };

    @Override
    protected void initPresenterData() {
        mHandler = new Handler();
        mPresenter = new IPCRomUpdatePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rom_or_app_update;
    }

    @Override
    protected void initView() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_ipc_settings_firmware_version);
        verBean = (DeviceVer) getIntent().getSerializableExtra("VerBean");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        fromDialog = getIntent().getBooleanExtra("FROM_DIALOG", false);
        mIPCCBean = (IPCCBean) getIntent().getSerializableExtra("DEVICE_IPCC_BEAN");
        KLog.e("IPCRomUpdateActivity " + "\n" + "verBean=" + verBean);
        KLog.e("IPCRomUpdateActivity mProdtCode=" + mProdtCode);
        KLog.e("IPCRomUpdateActivity mIPCCBean=" + mIPCCBean);
        currentVersion.setSubtitle(verBean.getSwVer());
        newestVersion.setSubtitle(verBean.getNewSwVer());
        tvUpdateContent.setText(verBean.getChangeLog());
        // The key is the device id joined with the sub-device id. A missing entry gives 0, so the
        // elapsed time is huge and the button starts enabled.
        startTime = SharedPreferenceUtil.getLong("UpdateRom", verBean.getDeviceId() + verBean.getSubDeviceId(), 0);
        // Only these devices restore the lockout. For all other devices the button keeps its
        // layout state when the screen opens.
        if (AppUtil.checkIndependentDevice(mProdtCode) || ProductCodeDevice.checkDeviceById(verBean.getDeviceId(), "P0")) {
            if (System.currentTimeMillis() - startTime > AWAIT_TIME) {
                mUpdataTxt.setText(R.string.str_update_right_now);
                mUpdataTxt.setBackground(getResources().getDrawable(R.drawable.selector_button));
            } else {
                mUpdataTxt.setClickable(false);
                mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
                mUpdataTxt.setText(getResources().getString(R.string.activity_ipc_settings_firmware_updating));
                // The timer only runs for what is left of the window. If the update started 120000
                // ms ago, WAIT_TIME is 300000 − 120000 = 180000, so polling goes on for three more
                // minutes, about nine polls at the 20 s interval.
                WAIT_TIME = AWAIT_TIME - (System.currentTimeMillis() - startTime);
                startTimer();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.e("IPCRomUpdateActivity onStart...");
        if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), verBean.getDeviceId());
            poolExecutor.execute();
        }
        // The auto-start waits 500 ms and only runs when the screen was opened from a dialog, has
        // not auto-started yet and shows no dialog, so it does not stack on a waiting dialog.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromDialog && !autoUpdateStarted && !isDialogShow()) {
                    autoUpdateStarted = true;
                    startRomUpdate();
                }
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Ends the low-power connection that onStart opened, so each onStart/onStop pair creates
        // and shuts down its own executor.
        if (poolExecutor != null && !poolExecutor.isShutdown()) {
            poolExecutor.shutdown();
        }
        if (!fromDialog) {
            dismissWaitingDialog();
        }
        super.onStop();
    }

    @Override
    public void onRomUpdateProgress(String did, final int progress, final int code) {
        // Posted to the UI thread because it changes views. Progress reports for other devices are
        // dropped by the case-insensitive id check below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLog.e("IPCRomUpdateActivity onRomUpdateProgress code=" + code + " progress=" + progress + ", did:" + did + ", verBean:" + verBean.getDeviceId());
                if (mTVProgress != null) {
                    if (!verBean.getDeviceId().equalsIgnoreCase(did))
                        return;
                    mTVProgress.setText(mStrUpdate + " " + progress + "%");
                    // Only code 0 together with exactly 100% counts as done. Removing the handler
                    // callbacks cancels the pending five-minute timeout. A sticky DeviceEvent with
                    // describe "0" is then posted, so a subscriber registered later still receives
                    // the result.
                    if (code == 0 && progress == 100) {
                        dismissWaitingDialog();
                        mHandler.removeCallbacksAndMessages(null);
                        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_success, 1);
                        SharedPreferenceUtil.putLong("update", verBean.getDeviceId() + verBean.getSubDeviceId(), System.currentTimeMillis());
                        // Only these product codes subscribe to progress through startTopic in
                        // updateYhubFinish, so only they unsubscribe here.
                        if ("CHCZ".equals(mProdtCode) || "YHUB".equals(mProdtCode) || "CWLB".equals(mProdtCode)) {
                            mPresenter.stopTopic(verBean.getDeviceId());
                        }
                        DeviceEvent event = new DeviceEvent();
                        event.setDescribe("0");
                        event.setEventType(DeviceEvent.Type.Device_Update_Result);
                        EventBus.getDefault().postSticky(event);
                        finish();
                    }
                    // A positive code or a value above 100 is a failure. A negative code with
                    // progress at or below 100 is still shown as ongoing progress.
                    if (code > 0 || progress > 100) {
                        dismissWaitingDialog();
                        mHandler.removeCallbacksAndMessages(null);
                        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_failed);
                    }
                }
            }
        });
    }

    /**
     * If neither success nor failure arrives within five minutes, the dialog closes with a failure
     * toast. Every path that removes the handler callbacks also cancels this timeout.
     */
    private void setUpdateTimeout() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KLog.e("IPCRomUpdateActivity startROMUpgradeTask timeout...");
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_failed);
            }
        }, AWAIT_TIME);
    }

    @OnClick(R.id.activity_update_now)
    public void startRomUpdate() {
        KLog.e("IPCRomUpdateActivity startRomUpdate...");
        // Devices without an IPCC config go through the presenter's CHCZ or Yhub update, chosen by
        // product code. Nothing is shown here beyond greying the button.
        if (mIPCCBean == null || mIPCCBean.getConf() == null) {
            KLog.e("IPCRomUpdateActivity 中控 红外中控 插座升级..." + " mDevID ：" + verBean.getDeviceId() + "  mSubId :" + verBean.getSubDeviceId());
            if ("CHCZ".equals(mProdtCode) || "CWLB".equals(mProdtCode)) {
                mPresenter.updateCHCZ(verBean);
            } else {
                mPresenter.updateYhub(verBean);
            }
            mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
        } else if (mIPCCBean.getConf().getProgress_bar() == 0) {
            KLog.e("IPCRomUpdateActivity P0 摇头机...");
            showWaitingDialog();
            mPresenter.startRomUpdate(verBean, 0, new IResultCallBack<Integer>() {
                @Override
                public void onResult(int code, Integer result) {
                    dismissWaitingDialog();
                    if (result == 0) {
                        showUpdateDialog();
                        mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
                    } else {
                        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_failed);
                    }
                }
            });
        } else {
            // poolExecutor exists here because onStart created it for the same low-power check.
            // The update is refused while that connection is down.
            if (AppUtil.checkLowPowerDevice(mIPCCBean) && !poolExecutor.isConnected()) {
                ToastUtil.showToast(R.string.tips_reason_disconnect);
                return;
            }
            KLog.e("IPCRomUpdateActivity IPC...");
            showWaitingDialog();
            mPresenter.startRomUpdate(verBean, 0, new IResultCallBack<Integer>() {
                @Override
                public void onResult(int code, Integer result) {
                    dismissWaitingDialog();
                    if (result == 0) {
                        // On success a timeout is armed first, then a progress dialog is shown at
                        // 0%. Its text view becomes mTVProgress, which makes onRomUpdateProgress
                        // start accepting events.
                        setUpdateTimeout();
                        mStrUpdate = getString(R.string.activity_ipc_settings_firmware_updating);
                        CustomDialog dialog = showWaitingDialog(mStrUpdate);
                        mTVProgress = dialog.findViewById(R.id.tvTip);
                        mTVProgress.setText(String.format("%s 0%%", mStrUpdate));
                    } else {
                        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_failed);
                    }
                }
            });
        }
    }

    @Override
    public void updateYhubFinish(long result) {
        // Success sets up the same timed progress dialog as the IPC path and subscribes to
        // progress through startTopic. onRomUpdateProgress later unsubscribes with stopTopic at
        // 100%.
        if (result == MkIot.RESPONSE_SUCCESS) {
            setUpdateTimeout();
            mStrUpdate = getString(R.string.activity_ipc_settings_firmware_updating);
            CustomDialog dialog = showWaitingDialog(mStrUpdate);
            mTVProgress = dialog.findViewById(R.id.tvTip);
            mTVProgress.setText(String.format("%s 0%%", mStrUpdate));
            mPresenter.startTopic(verBean.getDeviceId());
        } else {
            showErrorToast(result);
            // The button background is restored for every error result except 904.
            if (result != 904)
                mUpdataTxt.setBackground(getResources().getDrawable(R.drawable.selector_button));
        }
    }

    private void showUpdateDialog() {
        mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
        mUpdataTxt.setClickable(false);
        mUpdataTxt.setText(getResources().getString(R.string.activity_ipc_settings_firmware_updating));
        // Saving the start time under "UpdateRom" lets initView lock the button again if the
        // screen is reopened within five minutes.
        SharedPreferenceUtil.putLong("UpdateRom", verBean.getDeviceId() + verBean.getSubDeviceId(), System.currentTimeMillis());
        WAIT_TIME = AWAIT_TIME;
        //准备提示语空间
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_update_hint, null);
        final CustomDialog dialog = new CustomDialog(this, layout, R.style.MyDialog);
        View confirm = dialog.findViewById(R.id.dialog_confirm);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        startTimer();
        dialog.show();
    }

    private void startTimer() {
        // Cancelling first keeps only one timer polling when startTimer is called again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Each tick asks the server for the firmware version, with this activity as the callback,
        // so the answers arrive in versionGetResult. The interval is 20 s over WAIT_TIME, about 15
        // polls for the full five minutes.
        mCountDownTimer = new CountDownTimer(WAIT_TIME, 20 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                KLog.e("versionGetResult onTick");
                ApiNetUtil.checkFirmVersionUpdate(verBean.getDeviceId(), verBean.getSubDeviceId(), IPCRomUpdateActivity.this);
            }

            @Override
            public void onFinish() {
                KLog.e("versionGetResult onFinish nRomFlag=" + verBean.getRomFlag());
                // This checks the rom flag of the verBean field, which the bean passed to
                // versionGetResult does not replace.
                if (verBean.getRomFlag() == 0) {
                    ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_success);
                    finish();
                } else {
                    ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_failed);
                    mUpdataTxt.setBackgroundResource(R.drawable.selector_button);
                    mUpdataTxt.setClickable(true);
                    mUpdataTxt.setText(getString(R.string.str_update_right_now));
                    // For these product codes the device connection is opened again after a failed
                    // update.
                    if ("IPCC".equals(mProdtCode) || "VZDB".equals(mProdtCode) || "VZMJ".equals(mProdtCode)) {
                        DeviceConnApi.connectDevice(verBean.getDeviceId(), mConnCallback);
                    }
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and the pending handler work, so no poll, auto-start or timeout
        // runs after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void updateDoorBellData(boolean online, Object data) {
    }

    @Override
    public void versionGetResult(long Result, DeviceVer verBean) {
        if (Result == MkIot.RESPONSE_SUCCESS) {
            // The verBean parameter here shadows the field, so the freshly returned rom flag is
            // checked. A flag of 0 ends the screen with success before the countdown finishes.
            // This only happens while notExitState() returns true.
            if (ObjUtil.notNull(verBean) && notExitState()) {
                KLog.e("versionGetResult success nRomFlag=" + verBean.getRomFlag());
                if (verBean.getRomFlag() == 0) {
                    ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_success);
                    finish();
                }
            }
        } else {
            KLog.e("versionGetResult error");
            showErrorToast(Result);
        }
    }
}
