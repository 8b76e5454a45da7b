/*
 * Shows a device's storage card state and capacity, and formats the card. The confirm dialog sends
 * the format command through the presenter, shows a waiting dialog and starts a timer. The timer
 * asks for format progress on each tick. Progress pushed by the storage listener and progress from
 * polling both end in formatRateViewByGet. That method closes the waiting dialog on completion or
 * on a failure status. For low-power devices, onStart runs a LowPowerThreadPoolExecutor, and the
 * confirm button does nothing while that executor reports it is not connected. onStop shuts the
 * executor down, and onDestroy stops polling and clears the storage listener.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.StorageInfoBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.FormatEvent;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CircleProgressBar;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 格式化存储卡
 *
 */
public class DeviceFormatStorageActivity extends BaseActionBarActivity<DeviceFormatStoragePresenter> implements
        IDeviceFormatStorageView, IDoorBellService {

    /**
     * Intent extra key for the StorageInfoBean that initView reads.
     */
    public static final String STORAGE_INFO = "STORAGE_INFO";
    @BindView(R.id.view_state)
    View mViewState;
    @BindView(R.id.tv_storage_unit)
    TextView mTvStroageUnit;
    @BindView(R.id.activity_device_format_storage_state)
    TextView mState;
    @BindView(R.id.tv_storage_total)
    TextView mTvStorageTotal;
    @BindView(R.id.tv_storage_usable)
    TextView mUsableCapacity;
    @BindView(R.id.progress_circular)
    CircleProgressBar mCircleProgressBar;
    private String strDeviceId;
    private String total;
    /**
     * Screen x and y of the action bar back icon. They are filled just before the waiting dialog
     * opens and read by isBackIconTouch.
     */
    int[] mBackIconLocation = new int[2];
    private String surplus;
    private StorageInfoBean storageInfoBean;
    private CustomDialog mDialogWaiting;
    /**
     * True from sending a format until the first success or failure result. It stops later polls
     * from showing the success toast again.
     */
    private boolean mNeedUITips = false;
    private IPCCBean mIPCCBean;
    private LowPowerThreadPoolExecutor poolExecutor;//低功耗
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms of polling at most.
     */
    private static final long WAIT_TIME = 30 * 60 * 1000;
    /**
     * Ticks about every 900 ms. Each tick posts a progress query to the UI thread. onFinish does
     * nothing, so after 30 minutes the polling simply stops.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(WAIT_TIME, 900) {
        @Override
        public void onTick(long millisUntilFinished) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the query when there is no presenter or no device id.
                    if (null != mPresenter && ObjUtil.notEmpty(strDeviceId)) {
                        mPresenter.formatRrateClick(strDeviceId);
                    }
                }
            });
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_format_storage;
    }

    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        // May be null; storageState shows a null bean as the exception state.
        storageInfoBean = (StorageInfoBean) getIntent().getSerializableExtra(STORAGE_INFO);
        mIPCCBean = (IPCCBean) getIntent().getSerializableExtra("DEVICE_IPCC_BEAN");
        initActionBar();
        total = getString(R.string.activity_device_settings_total_capacity);
        surplus = getString(R.string.activity_device_settings_remain);
        // Zero placeholders are shown first; storageState then replaces them with the bean's
        // sizes.
        mTvStorageTotal.setText(getSize(total, 0));
        mUsableCapacity.setText(getSize(0));
        KLog.e("storageInfoBean  :" + new Gson().toJson(storageInfoBean));
        storageState(storageInfoBean);
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(getString(R.string.activity_door_bell_basic_setup_save));
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceFormatStoragePresenter(this);
    }

    @OnClick(R.id.btn_format_device)
    public void onViewClicked() {
        // A new confirm dialog is inflated on every click.
        LinearLayout layout = (LinearLayout) (LayoutInflater.from(this)).inflate
                (R.layout.dialog_fromat_storage_device, null);
        CustomDialog customDialog = new CustomDialog(this, layout, R.style.MyDialog);
        Button btnCancel = layout.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = layout.findViewById(R.id.btn_dialog_sure);
        TextView content = layout.findViewById(R.id.dialog_title_txt);
        TextView text = layout.findViewById(R.id.dialog_content_txt);
        // Status 2 or 3 replaces the title with the no-card or damaged message and hides the body
        // text.
        if (null != storageInfoBean && (storageInfoBean.getStatus() == 2
                || storageInfoBean.getStatus() == 3)) {
            content.setText(R.string.no_sdcard_or_damage);
            text.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a low-power device whose executor exists but is not connected, the tap
                // returns before dismiss, so the confirm dialog stays open.
                if (AppUtil.checkLowPowerDevice(mIPCCBean) && null != poolExecutor &&
                        !poolExecutor.isConnected())
                    return;
                customDialog.dismiss();
                // With status 2 or 3 the confirm button only closes the dialog, because there is
                // no usable card to format.
                if (null != storageInfoBean && (storageInfoBean.getStatus() == 2
                        || storageInfoBean.getStatus() == 3)) {
                    return;
                }
                if (null != mPresenter) {
                    // Records the back icon position before the waiting dialog covers the screen.
                    // This lets a touch on that spot still leave the activity.
                    actionBar.getImageLeft().getLocationOnScreen(mBackIconLocation);
                    mDialogWaiting = showWaitingDialog();
                    mPresenter.formatStorageClick(strDeviceId);
                    mNeedUITips = true;
                    // Starts the progress polling that drives formatRateViewByGet.
                    mCountDownTimer.start();
                    mDialogWaiting.setCanceledOnTouchOutside(false);
                    mDialogWaiting.setOnCustomTouchListener(new CustomDialog.OnCustomTouchListener() {
                        @Override
                        public void onTouch(MotionEvent event) {
                            if (isBackIconTouch(event)) {
                                finish();
                            }
                        }
                    });
                    // A back key press closes the activity. The listener returns false, so the
                    // dialog still gets the key as well.
                    mDialogWaiting.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                finish();
                            }
                            return false;
                        }
                    });
                }
            }
        });
        customDialog.show();
    }

    /**
     * Hit test in raw screen coordinates. The left edge is tested as x > 0, not x > l, so any x
     * between 0 and r counts. Example: l = 0, t = 50, and the icon is 48×48, giving r = 48 and b =
     * 98. A touch at (30, 70) hits; a touch at (30, 40) misses because y is not above t.
     */
    private boolean isBackIconTouch(MotionEvent event) {
        int l = mBackIconLocation[0];
        int t = mBackIconLocation[1];
        int r = l + actionBar.getImageLeft().getWidth();
        int b = t + actionBar.getImageLeft().getHeight();
        KLog.i("jordan dialog isBackIconTouch event " + event.getAction()
                + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
        KLog.i("jordan dialog isBackIconTouch l=" + l + ", t=" + t + ", r=" + r + ", b=" + b);
        float x = event.getRawX();
        float y = event.getRawY();
        if (x > 0 && x < r && y > t && y < b) {
            return true;
        }
        return false;
    }

    /**
     * The command failed: shows a toast, closes the waiting dialog and stops polling.
     */
    @Override
    public void formatError() {
        ToastUtil.showToast(getString(R.string.formate_storage_fail));
        dismissWaitingDialog();
        mCountDownTimer.cancel();
    }

    /**
     * The device accepted the command. The ring is reset to 0, the full total is shown as
     * remaining space, and FormatEvent(true) is posted to EventBus subscribers. The waiting dialog
     * stays open until progress arrives.
     */
    @Override
    public void formatCmdSuccess() {
        ToastUtil.showToast(getString(R.string.str_card_formatting));
        mCircleProgressBar.setProgress(0);
        if (storageInfoBean != null) {
            mUsableCapacity.setText(getSize(storageInfoBean.getTotalSize()));
        }
        EventBus.getDefault().post(new FormatEvent(true));
    }

    /**
     * Pushed progress goes through the same handler as polled progress.
     */
    @Override
    public void formatRateView(final int percent, final int status) {
        KLog.i("formatRateView percent = " + percent + ", status = " + status);
        formatRateViewByGet(percent, status);
    }

    @Override
    public void formatRateViewByGet(final int percent, final int status) {
        KLog.i("formatRateViewByGet percent = " + percent + ", status = " + status);
        // Runs its work on the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Statuses 0 and 4 carry progress; 1 to 3 mean failure; other values are ignored.
                switch (status) {
                    case 0:
                    case 4:
                        // Example: a poll gives 99 while mNeedUITips is true, so the timer stops,
                        // the dialog closes and one success toast shows. A later push of 100 finds
                        // the flag false and does nothing.
                        if (percent >= 99 && mNeedUITips) {
                            mCountDownTimer.cancel();
                            dismissWaitingDialog();
                            ToastUtil.showToast(getString(R.string.formate_storage_success));
                            mNeedUITips = false;
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        mNeedUITips = false;
                        dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.formate_storage_fail));
                        break;
                }
            }
        });
    }

    /**
     * 存储状态
     */
    private void storageState(StorageInfoBean storageInfoBean) {
        // A null bean or a status above 1 shows the exception state, with sizes of zero and the
        // ring drawn from 90 and 10: ceil(100 × 80 / 90) = 89.
        if (storageInfoBean == null || storageInfoBean.getStatus() > 1) {
            mState.setTextColor(((getResources().getColor(R.color.device_open_color))));
            mState.setText(getString(R.string.activity_device_settings_exception));
            mViewState.setBackground(getDrawable(R.drawable.bg_circle_error));
            mTvStorageTotal.setText(getSize(total, 0));
            mUsableCapacity.setText(getSize(0));
            setStorageView(90, 10);
        } else if (storageInfoBean.getStatus() == 0) {
            mState.setTextColor(((getResources().getColor(R.color.device_normal_color))));
            mState.setText(getString(R.string.str_normal));
            mViewState.setBackground(getDrawable(R.drawable.bg_circle));
            int totalSize = storageInfoBean.getTotalSize();
            int useSize = storageInfoBean.getUseSize();
            mTvStorageTotal.setText(getSize(total, totalSize));
            mUsableCapacity.setText(getSize(useSize));
            setStorageView(totalSize, useSize);
        } else if (storageInfoBean.getStatus() == 1) {
            mState.setTextColor(((getResources().getColor(R.color.device_normal_color))));
            mState.setText(getString(R.string.str_normal));
            mViewState.setBackground(getDrawable(R.drawable.bg_circle));
            int totalSize = storageInfoBean.getTotalSize();
            int useSize = storageInfoBean.getUseSize();
            mTvStorageTotal.setText(getSize(total, totalSize));
            mUsableCapacity.setText(getSize(useSize));
            setStorageView(totalSize, useSize);
        }
    }

    /**
     * 设置圆环显示比
     */
    private void setStorageView(int totalSize, int useSize) {
        // A total of 0 returns early, which avoids dividing by zero and leaves the ring as it was.
        if (totalSize == 0)
            return;
        // The ring shows the share not taken by useSize. Example: total 2048 and use 512 give v =
        // 0.75, so progress is 75. Math.ceil rounds 74.2 up to 75.
        float v = ((totalSize - useSize) * 1.0f) / totalSize;
        int progress = (int) (Math.ceil(100 * v));
        KLog.i("v =" + v + ", progress=" + progress);
        mCircleProgressBar.setProgress(progress);
    }

    /**
     * Sizes above 1024 are shown in G with two decimals, for example 2048 becomes "2.00G". Sizes
     * of 1024 or less stay in MB as an absolute value, so 1024 becomes "1024MB". An empty prefix
     * returns just the size. String.format uses the default locale, so the decimal separator can
     * differ.
     */
    private String getSize(String prefix, int totalSize) {
        String strSize = "";
        if (totalSize > (1024)) {
            float totalSizeG = totalSize / 1024.0f;
            String gSize = String.format("%.2f", totalSizeG);
            strSize = gSize + "G";
        } else {
            strSize = Math.abs(totalSize) + "MB";
        }
        KLog.d("useSize =" + totalSize + ",,strSize=" + strSize);
        return !TextUtils.isEmpty(prefix) ? prefix + strSize : strSize;
    }

    /**
     * Uses the same 1024 threshold as the prefixed overload, but returns only the number. As a
     * side effect it sets the unit label to (G) or (MB) to match.
     */
    private String getSize(int totalSize) {
        String strSize = "";
        if (totalSize > (1024)) {
            float totalSizeG = totalSize / 1024.0f;
            strSize = "" + String.format("%.2f", totalSizeG);
            mTvStroageUnit.setText(getString(R.string.activity_device_settings_remain) + "(G)");
        } else {
            strSize = "" + Math.abs(totalSize);
            mTvStroageUnit.setText(getString(R.string.activity_device_settings_remain) + "(MB)");
        }
        KLog.d("useSize =" + totalSize + ",,strSize=" + strSize);
        return strSize;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Devices that are not low-power get no executor; any waiting dialog is closed instead.
        if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), strDeviceId);
            poolExecutor.execute();
        } else
            dismissWaitingDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers devices that are not low-power, where onStart made no executor.
        if (null != poolExecutor && !poolExecutor.isShutdown())
            poolExecutor.shutdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and removes the listener the presenter set, so no progress callbacks reach
        // this activity after it is destroyed.
        mCountDownTimer.cancel();
        DeviceConnApi.setFormatStorageListener(null);
    }

    /**
     * Required by IDoorBellService; this screen ignores door bell data.
     */
    @Override
    public void updateDoorBellData(boolean isSuc, Object object) {

    }
}
