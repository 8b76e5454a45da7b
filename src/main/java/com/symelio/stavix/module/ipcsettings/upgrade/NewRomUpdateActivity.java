/*
 * Shows a device's current and newest firmware version and runs a firmware upgrade from the
 * version check through to its result. A version query through ApiNetUtil answers in
 * versionGetResult, which stores the DeviceVer, builds a fresh MyHandler and lets
 * showDataAfterResponse pick one of three paths: follow an upgrade already running, start one at
 * once (entered from a dialog or after a button click), or wait for the button. Starting goes
 * through the presenter's updateCHCZ or updateYhub; a successful updateYhubFinish opens the
 * progress dialog and calls startProgressTopic, which subscribes to progress pushes and arms the
 * timer. Progress arrives in onRomUpdateProgress, while MyHandler ticks every 30 seconds and, when
 * the remaining time is used up, queries the version again to decide between success and failure.
 * The timer values repeatCount and repeatTime and the device ids are static fields, which the
 * static MyHandler reads directly.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.greendao.bean.DeviceUpdateLogBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import iotdevice.deviceverget.DeviceVer;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NewRomUpdateActivity extends BaseActionBarActivity<IPCRomUpdatePresenter> implements IIPCRomUpdateView , IVersionGetView {

    // 升级状态
    public static final int DefaultStatus = 0;
    /**
     * Upgrade status values compared with DeviceVer.getUpgradeStatus(); every switch here treats 1
     * (updating) and 5 (rebooting) as an upgrade in progress and 0, 2, 3 and 4 as idle.
     */
    public static final int UpdatingStatus = 1;
    public static final int FailedStatus = 2;
    public static final int SuccessStatus = 3;
    public static final int TimeOutStatus = 4;
    public static final int RebootingStatus = 5;

    // 剩余时间内循环次数间隔，用于监测是否升级成功
    private static final int REPEAT_DURATION = 30 * 1000; // 半分钟
    // 最长监测时间 8分钟
    private static final long waitTime =  8 * 60 * 1000;
    // 监测循环标志位
    private static final int SINGLE_REPEAT = 110;
    // 剩余时间的循环标志位
    private static final int FINAL_CHECK = 100;

    /**
     * Number of 30-second ticks MyHandler has counted; startProgressTopic sets it to 0 when it
     * arms the timer, and MyHandler resets it when it forces the final check.
     */
    private static long repeatCount; // 剩余时间内循环次数
    /**
     * Milliseconds until the final check: the full waitTime for a new upgrade, or what remains of
     * the stored start time plus waitTime when an upgrade is resumed.
     */
    private static long repeatTime; // 剩余时间

    public static final String NewUpdateFlag = "1383";

    @BindView(R.id.activity_current_version)
    SettingItemView currentVersion;
    @BindView(R.id.activity_newest_version)
    SettingItemView newestVersion;

    @BindView(R.id.activity_update_now)
    TextView mUpdataTxt; // 底部更新按钮

    @BindView(R.id.update_content)
    TextView tvUpdateContent;// 升级内容

    /**
     * Passed to AppUtil.ESPTouchDevice to choose between the presenter's updateCHCZ and
     * updateYhub.
     */
    private String mProdtCode; // 设备type
    /**
     * When true, every version result with an idle status starts an upgrade at once, because
     * nothing in this class clears it.
     */
    private boolean fromDialog;// 从dialog 进来

    private String mStrUpdate; // Updating
    private TextView mTVProgress;  //Updating: 20%

    /**
     * A null bean or a null conf sends an in-progress device down the non-IPC path; a conf with
     * progress_bar 0 gets the hint dialog with no progress.
     */
    private IPCCBean mIPCCBean;
    // 按钮点击
    private boolean byClick = false;
    // 版本信息
    private DeviceVer verBean;
    // 当前升级的设备 id 和子设备 id
    private static String mDevId, mSubDevId;

    /**
     * Null until the first successful version result; each later success clears the old handler's
     * queued messages and replaces it.
     */
    private MyHandler myHandler; // 定时检测升级状态

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rom_or_app_update;
    }

    @Override
    protected void initView() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_ipc_settings_firmware_version);

        // All device data comes from intent extras; a missing DEVICE_IPCC_BEAN leaves mIPCCBean
        // null.
        mProdtCode = getIntent().getStringExtra("prodt_code");
        fromDialog = getIntent().getBooleanExtra("FROM_DIALOG",false);
        mIPCCBean =  (IPCCBean) getIntent().getSerializableExtra("DEVICE_IPCC_BEAN");

        // Stored in static fields so MyHandler's final check queries the same device; a newer
        // instance of this activity overwrites them.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        verBean = (DeviceVer) getIntent().getSerializableExtra(Constants.PROTO_K_DEVICEVER);
        KLog.i("update_rom NewRomUpdate verBean:" + verBean);
    }

    @Override
    protected void initPresenterData() {
        // The presenter must exist before the query returns, since the result can go straight to
        // showUpgradeWindow or startProgressTopic, both of which call it.
        mPresenter = new IPCRomUpdatePresenter(this);
        // 显示Loading Dialog
        showWaitingDialog();
        // 检查固件版本
        ApiNetUtil.checkFirmVersionUpdate(mDevId, mSubDevId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks and the final check, so no version query is sent after the activity
        // is destroyed.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 点击  Update  button
     */
    @OnClick(R.id.activity_update_now)
    public void startRomUpdate() {
        // The click does not upgrade directly: it sets byClick and queries the version again, and
        // the upgrade starts only if the fresh status is idle.
        KLog.e("NewRomUpdateActivity startRomUpdate...");
        KLog.e("showUpgradeWindow 11");
        // show Loading Dialog
        showWaitingDialog();
        byClick = true;
        // 检查固件版本
        ApiNetUtil.checkFirmVersionUpdate(mDevId, mSubDevId, this);

    }


    /**
     * 流程中一步
     * 正式开始更新
     */
    private void showUpgradeWindow() {
        KLog.e("showUpgradeWindow mProdtCode " + mProdtCode);
        // Grays and disables the button first, so a second tap cannot send a second upgrade while
        // the presenter works.
        showUpdateButtonGray();
        showWaitingDialog();
        // ESPTouch product codes use updateCHCZ; every other code, including null, goes to
        // updateYhub.
        if (AppUtil.ESPTouchDevice(mProdtCode)) {
            mPresenter.updateCHCZ(verBean);
        }
        else {
            mPresenter.updateYhub(verBean);
        }
    }

    /**
     * 显示升级进度
     */
    private void showUpdateDialogWithProgress() {
        mStrUpdate = getString(R.string.activity_ipc_settings_firmware_updating);
        CustomDialog dialog = showWaitingDialog(mStrUpdate);

        // Back on the progress dialog finishes the activity; returning false leaves the key event
        // unconsumed, so the dialog's own back handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                }
                return false;
            }
        });
        // The dialog's tip text doubles as the progress line; onRomUpdateProgress drops every push
        // until this field is set.
        mTVProgress = (TextView) dialog.findViewById(R.id.tvTip);

        // A stored percent of 0 shows only the label; for example 40 shows the label followed by
        // 40%.
        if (verBean.getUdpatePercent() == 0) {
            mTVProgress.setText(mStrUpdate);
        }
        else {
            updateProgressView(verBean.getUdpatePercent());
        }


    }

    /**
     * 无进度条时的升级提示
     */
    private void showUpdateDialogNoProgress() {
        // The hint dialog can be closed by back, by an outside touch or by its confirm button;
        // this path subscribes to no topic and arms no timer.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_update_hint, null);
        final CustomDialog customDialog  = new CustomDialog(this, layout, R.style.MyDialog);
        View tv = customDialog.findViewById(R.id.dialog_confirm);
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * version got  show button light
     */
    private void showUpdateButtonLight() {
        // Only a romFlag of 1 re-enables the button; with any other flag the button keeps its
        // current text, state and background.
        if (verBean.getRomFlag() == 1) {
            mUpdataTxt.setText(R.string.str_update_right_now);
            mUpdataTxt.setClickable(true);
            mUpdataTxt.setBackground(getResources().getDrawable(R.drawable.selector_button));
        }
    }

    /**
     * Loading Dialog消失，按钮置灰
     */
    private void showUpdateButtonGray() {
        KLog.i("update_rom showUpdateButtonGray ");
        // Also dismisses the loading dialog, so callers use it to close that dialog as well.
        dismissWaitingDialog();
        mUpdataTxt.setClickable(false);
        mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
        mUpdataTxt.setText(getResources().getString(R.string.activity_ipc_settings_firmware_updating));
    }

    /**
     *  this is ipc progressBar
     */
    @Override
    public void onRomUpdateProgress(final String did, final int progress, final int code) {
        // Posted to the UI thread because the handler changes views, shows toasts and may finish
        // the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLog.e("update_rom IPCRomUpdateActivity onRomUpdateProgress code=" + code +" progress=" + progress + ", did:" + did + ", mDevId:" + mDevId);
                // Pushes that arrive before the progress dialog exists are ignored.
                if (mTVProgress == null) {
                    return;
                }
                // Pushes for other devices are ignored; the id comparison ignores case.
                if (!mDevId.equalsIgnoreCase(did)) {
                    return;
                }
                updateProgressView(progress);
                // Progress 200 with code 0 means success; a positive code, or progress above 100
                // other than 200, means failure. For example, code 0 with progress 150 fails,
                // while code 0 with progress 60 only updates the text.
                if (code == 0 && progress == 200)  {
                    upgradeSuccess();
                }
                else if (code > 0 || (progress > 100 && progress != 200)) {
                    // 失败
                    KLog.e("update_rom failed did:" + did + ", code:" + code + ", progress:" + progress);
                    upgradeFailed();
                    // A result of 0 means there is no message for this code, so no toast is shown.
                    int errorMsg = ErrorUtils.getErrorMsg(NewRomUpdateActivity.this, code);
                    if (errorMsg != 0) {
                        ToastUtil.showToast(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Shows 100 as 99, so the text never reads 100% before success is confirmed by progress 200 or
     * the final check.
     */
    private void updateProgressView(int percent) {
        if (mTVProgress != null) {
            if (percent == 100) {
                percent = 99;
            }
            // Locale.CHINA fixes the number format; the label Updating with 45 becomes the label,
            // a space and 45%.
            mTVProgress.setText(String.format(Locale.CHINA, "%s %d%%", mStrUpdate, percent));
        }
    }

    /**
     * 升级成功，所有 dialog 关闭
     */
    private void upgradeSuccess() {
        KLog.i("update_rom upgradeSuccess ");
        // 更新成功
        dismissWaitingDialog();
        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_update_success, 1);
        // Unsubscribes from the progress topic before leaving, so later pushes no longer reach
        // this view.
        mPresenter.stopTopic(verBean.getDeviceId());
        // 观察者修改设备状态
        DeviceEvent deviceEvent = new DeviceEvent();
        deviceEvent.setDescribe("0");
        deviceEvent.setEventType(DeviceEvent.Type.Device_Update_Result);
        // Posted sticky with describe "0", so a subscriber that registers later still receives the
        // update result.
        EventBus.getDefault().postSticky(deviceEvent);
        finish();
    }

    /**
     * 升级失败，所有dialog关闭，update button light , 出现dialog
     */
    private void upgradeFailed() {
        KLog.i("update_rom upgradeFailed");
        // Closes the loading dialog, re-enables the button when romFlag is 1, and shows the
        // failure dialog so the user can try again.
        dismissWaitingDialog();
        showUpdateButtonLight();
        showTimeOutDialog();
    }


    /**
     *  update YHub 完成
     */
    @Override
    public void updateYhubFinish(long errorCode) {
        // Called both by the presenter and by showDataAfterResponse, which passes success for a
        // non-IPC device that is already upgrading.
        KLog.i("update_rom updateYhubFinish errorCode:" + errorCode);
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            KLog.e("IPCRomUpdateActivity showUpdateDialogWithProgress ");
            // 下发成功，
            showUpdateDialogWithProgress();
            startProgressTopic(verBean);
        }
        else {
            //下发 RPC 出错
            showUpdateButtonLight();
            showErrorToast(errorCode);
            // For error 904 the button keeps what showUpdateButtonLight left; for any other error
            // it gets the selector background even when romFlag is not 1.
            if (errorCode != 904) {
                mUpdataTxt.setBackground(getResources().getDrawable(R.drawable.selector_button));
            }
        }
    }

    @Override
    public void versionGetResult(final long errorCode, DeviceVer verBean) {
        KLog.i("update_rom errorCode:" + errorCode + ", verBean:" + verBean);
        dismissWaitingDialog();
        // A null result returns here, after the loading dialog has already been dismissed.
        if (!ObjUtil.notNull(verBean)) {
            return;
        }
        // Results that arrive while the activity is exiting are ignored.
        if (!notExitState()) {
            return;
        }
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            this.verBean = verBean;
            // 初始化计时器
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            // The handler captures this result's DeviceVer; the final check uses its own fresh
            // query rather than this object.
            myHandler = new MyHandler(this, this, mPresenter, this.verBean);
            // 初始化更新 View
            showDataAfterResponse();
        }
        else {
            showErrorToast(errorCode);
            // 获取失败则灰点, 这时将已经弹出的Loading Dialog取消
            showUpdateButtonGray();
        }
    }

    /**
     * IPC 进入升级
     */
    private void ipcIntoUpgrade() {
        // With progress_bar 0 the device gets the hint dialog and a gray button but no topic and
        // no timer; otherwise it follows the same path as a successful updateYhubFinish.
        if (mIPCCBean.getConf().getProgress_bar() == 0) {
            showUpdateDialogNoProgress();
            mUpdataTxt.setBackgroundColor(getResources().getColor(R.color.text_color_gray));
        }
        else {
            // 开始升级，并监听Topic
            showUpdateDialogWithProgress();
            startProgressTopic(verBean);
        }
    }

    /**
     * 订阅 topic 等待rom更新
     * 开启延时
     */
    private void startProgressTopic(DeviceVer ver) {
        // The topic is always subscribed; the timer is armed only when romFlag is 1.
        mPresenter.startTopic(ver.getDeviceId());
        KLog.e("startProgressTopic : " + ver);
        if (ver.getRomFlag() == 1) {
            // An upgrade in progress resumes its countdown from the stored start time; an idle
            // status starts a new eight-minute window from now. Any other status arms nothing.
            switch (ver.getUpgradeStatus()) {
                case UpdatingStatus:
                case RebootingStatus:
                    DeviceUpdateLogBean logBean = DeviceUpdateLogManager.queryUpdateNotice(ver.getDeviceId());
                    // With no stored record, startTime stays at waitTime (480000), so the current
                    // time minus it far exceeds waitTime and no timer is armed.
                    long startTime = waitTime;
                    if (logBean != null) {
                        startTime =  logBean.getStartTime();
                    }
                    // For example, an upgrade stored 180000 ms ago gives repeatTime 300000: a tick
                    // every 30 s, and the final check after 300 s.
                    if (System.currentTimeMillis() - startTime < waitTime) {
                        long rebootTime = startTime + waitTime;
                        repeatTime = rebootTime - System.currentTimeMillis();
                        repeatCount = 0;
                        KLog.e("myHandler repeat at " + rebootTime + ", repeatTime:" + repeatTime);
                        myHandler.sendEmptyMessageDelayed(SINGLE_REPEAT, REPEAT_DURATION);
                        myHandler.sendEmptyMessageDelayed(FINAL_CHECK, repeatTime);
                    }
                    break;
                case DefaultStatus:
                case FailedStatus:
                case SuccessStatus:
                case TimeOutStatus:
                    long currentTimeMillis = System.currentTimeMillis();
                    // The start time is stored, so reopening this page during the upgrade resumes
                    // the same eight-minute window.
                    DeviceUpdateLogManager.insertStartTime(ver.getDeviceId(), currentTimeMillis);
                    repeatTime = waitTime;
                    repeatCount = 0;
                    KLog.e("myHandler new at " + repeatTime + ", repeatTime:" + repeatTime);
                    myHandler.sendEmptyMessageDelayed(SINGLE_REPEAT, REPEAT_DURATION);
                    myHandler.sendEmptyMessageDelayed(FINAL_CHECK, repeatTime);
                    break;
            }

        }
    }


    /**
     *并不是所有产品 进来request 这个页面都会进行更新
     */
    private void showDataAfterResponse() {
        KLog.e("showDataAfterResponse \nverBean=" + verBean);
        KLog.e("showDataAfterResponse \nmIPCCBean=" + mIPCCBean);
        KLog.e("showDataAfterResponse getUpgradeStatus=" + verBean.getUpgradeStatus());
        // Fills the version rows and the change log before the status decides how the button and
        // dialogs look.
        currentVersion.setSubtitle(verBean.getSwVer());
        newestVersion.setSubtitle(verBean.getNewSwVer());
        tvUpdateContent.setText(verBean.getChangeLog()); // 升级内容
        // 根据 updateStatus 决定样式

        switch (verBean.getUpgradeStatus()) {
            case UpdatingStatus:
            case RebootingStatus:
                //更新中
                showUpdateButtonGray();
                // Without IPC configuration the device goes straight to the progress path, as if
                // the upgrade command had just been accepted.
                if (mIPCCBean == null || mIPCCBean.getConf() == null ) {
                    //不是IPC的逻辑
                    updateYhubFinish(MkIot.RESPONSE_SUCCESS);//升级返回成功
                } else {
                    ipcIntoUpgrade();
                }
                break;
            case DefaultStatus:
            case FailedStatus:
            case SuccessStatus:
            case TimeOutStatus:
                // 从 dialog 进入或点击了更新，直接发生 update 动作
                if(fromDialog){
                    KLog.e("showUpgradeWindow 22");
                    showUpgradeWindow();
                }
                else if (byClick) {
                    // Reset before starting, so a later idle result does not start the upgrade a
                    // second time.
                    byClick = false;
                    showUpgradeWindow();
                }
                else {
                    // 等待点击底部button  Update
                    showUpdateButtonLight();
                }
                break;
        }
    }

    /**
     * 定时检测更新状态
     */
    static class MyHandler extends Handler {
        /**
         * Weak references keep queued messages from holding the activity, presenter or version
         * object in memory; every use goes through get().
         */
        WeakReference<IVersionGetView> viewWeakReference;
        WeakReference<NewRomUpdateActivity> activityWeakReference;
        WeakReference<IPCRomUpdatePresenter> presenterWeakReference;
        WeakReference<DeviceVer> verWeakReference;

        /**
         * Uses Handler's no-argument constructor, so messages run on the looper of the thread that
         * creates the handler, here the UI thread in versionGetResult.
         */
        MyHandler(NewRomUpdateActivity activity, IVersionGetView view, IPCRomUpdatePresenter presenter, DeviceVer ver) {
            viewWeakReference = new WeakReference<>(view);
            activityWeakReference = new WeakReference<>(activity);
            presenterWeakReference = new WeakReference<>(presenter);
            verWeakReference = new WeakReference<>(ver);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KLog.e("myHandler receive what " + msg.what + ", repeatCount:" + repeatCount + ", repeatTime:" + repeatTime);
            switch (msg.what) {
                case SINGLE_REPEAT:
                    // Each tick counts 30 seconds; removing queued ticks before posting the next
                    // keeps at most one SINGLE_REPEAT in the queue.
                    repeatCount++;
                    removeMessages(SINGLE_REPEAT);
                    // With repeatTime 300000, tick 11 gives 330000 > 300000, so the check is sent
                    // now and the count resets. The delayed FINAL_CHECK may still fire too.
                    if (repeatTime < repeatCount * REPEAT_DURATION) {
                        sendEmptyMessage(FINAL_CHECK);// 到剩余时间时停止当前循环，立即检查升级结果
                        repeatCount = 0;
                    }
                    else {
                        sendEmptyMessageDelayed(SINGLE_REPEAT, REPEAT_DURATION);
                    }
                    break;
                case FINAL_CHECK:
                    // Stops the ticks and re-queries the version with the static device ids; the
                    // answer alone decides the outcome, and nothing is rescheduled.
                    removeMessages(SINGLE_REPEAT);
                    ApiNetUtil.checkFirmVersionUpdate(mDevId, mSubDevId, new IVersionGetView() {
                        @Override
                        public void versionGetResult(long errorCode, DeviceVer verBean) {
                            // 更新至最新版本，说明升级成功
                            KLog.e("start update : " + verBean);
                            // If the activity has already been collected, the answer is dropped.
                            if (!ObjUtil.notNull(activityWeakReference.get())) {
                                return;
                            }
                            if (errorCode != MkIot.RESPONSE_SUCCESS) {
                                if (ObjUtil.notNull(activityWeakReference.get())) {
                                    activityWeakReference.get().showErrorToast(errorCode);
                                }
                                return;
                            }
                            // A romFlag of 0 counts as success whatever the reported status is.
                            if (verBean.getRomFlag() == 0) {
                                if (ObjUtil.notNull(activityWeakReference.get())) {
                                    activityWeakReference.get().upgradeSuccess();
                                }
                                return;
                            }

                            // While the activity is exiting, nothing happens. Statuses 1 and 0
                            // leave the page waiting with no timer left; 3 and 5 count as success;
                            // 2 and 4 count as failure.
                            if (!activityWeakReference.get().isExitState()) {
                                switch (verBean.getUpgradeStatus()) {
                                    case UpdatingStatus:
                                    case DefaultStatus:
                                        break;
                                    case SuccessStatus:
                                    case RebootingStatus:
                                        if (ObjUtil.notNull(activityWeakReference.get())) {
                                            activityWeakReference.get().upgradeSuccess();
                                        }
                                        break;
                                    case TimeOutStatus: // 升级超时，用户可以再主动发送请求
                                    case FailedStatus: // 更新失败
                                        if (ObjUtil.notNull(activityWeakReference.get())) {
                                            activityWeakReference.get().upgradeFailed();
                                        }
                                        break;
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * show a Dialog of update timeOut
     */
    private void showTimeOutDialog() {
        // Inflated without cancel settings; its confirm button only dismisses it, and the button
        // state is set separately by upgradeFailed.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_common_sure, null);
        final CustomDialog customDialog  = new CustomDialog(this, layout, R.style.MyDialog);
        TextView textView  = (TextView) layout.findViewById(R.id.tv_dialog_msg);
        textView.setText(R.string.activity_ipc_settings_firmware_update_failed);
        View tv = layout.findViewById(R.id.btn_dialog_sure);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Returns false only for 1 and 5; 0, 2, 3 and 4, and any other value (for example 7), return
     * true.
     */
    public static boolean deviceNeedUpdate(int updateStatus) {
        switch (updateStatus) {
            case DefaultStatus:
            case FailedStatus:
            case SuccessStatus:
            case TimeOutStatus:
                return true;
            case UpdatingStatus:
            case RebootingStatus:
                return false;
        }

        return true;
    }

}
