/*
 * Drives a curtain device screen: a seek bar and two curtain images show the opening, and in live
 * control mode a drag sends a new position to the device. In edit and device-action modes the
 * value comes from a stored command instead, and `onRightAction` packs the seek bar value into a
 * command for the base class. The seek bar runs 0 to 100, and its value maps to the first-channel
 * progress, flipped unless the curtain is reversed. For the device, that progress is rescaled
 * between `mFirstMin` and `mFirstMax`. After a successful send, `DeviceSwitchCheckExecutor` polls
 * until the reported position falls within `mFailover` of the target, or until it times out.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.automation.deviceaction.DeviceActionActivity;
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckExecutor;
import com.symelio.stavix.module.devicesetting.DeviceSwitchCheckHandler;
import com.symelio.stavix.module.devicesetting.IDeviceSwitchCheckService;
import com.symelio.stavix.module.devicesetting.TimeOutCfg;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateBaseInfo;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpiralProgressView;

import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicesubdevcfgget.SubDevConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two channel values, but only the first channel is driven by the seek bar;
 * `mSecondProgress` is carried along unchanged except when the device reports it.
 */
public class DeviceCurtainFragment extends BaseDeviceFragment<DeviceCurtainViewModel> implements IDeviceSwitchCheckService {

    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.tv_half_open)
    TextView mTvHalfOpen;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.sb_curtain)
    SeekBar mSbCurtain;
    @BindView(R.id.spv_progress)
    SpiralProgressView mProgressView;
    @BindView(R.id.rl_curtain_seek)
    View mViewCurtainSeek;
    /**
     * Width of the left curtain image in pixels, measured once after layout; while it is 0,
     * `curtainAnim` cannot move the curtain.
     */
    private float mLeftCurtainX;
    /**
     * Records whether the last `onProgressChanged` came from a touch, so `onStopTrackingTouch` can
     * ignore changes made by `setProgress`.
     */
    private boolean isFromUser;
    private float mRightCurtainX;
    /**
     * 第一路的progress值
     */
    private int mFirstProgress = 100;
    /**
     * 第二路的progress值
     */
    private int mSecondProgress = 100;
    /**
     * Last confirmed first-channel progress, set by `setView`; the offline and failure paths
     * restore this value after a rejected drag.
     */
    private int oldFirstProgress = 100;

    /**
     * When true, the seek bar value equals the progress; when false, the progress is 100 minus the
     * seek bar value.
     */
    private boolean mCurtainReverse = false;

    /**
     * Device-side range and tolerance used by `getSeekBarProgress`, `getDeviceProgress` and
     * `updateDoorBellData`; the initializer sets defaults that `getTimeOutCfg` may replace.
     */
    private int mFirstMin;
    private int mFirstMax;
    private int mFailover;
    private DeviceSwitchCheckExecutor poolExecutor;

    {
        mFirstMin = 3;
        mFirstMax = 100;
        mFailover = 10;
    }

    @Override
    protected DeviceCurtainViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceCurtainViewModel.class);
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_curtain;
    }

    @Override
    protected void initView() {
        super.initView();
        // Calls this class's override, so the spinner shows and the seek bar is disabled until
        // data arrives.
        super.showWaitingDialog();
        // The seek area stays hidden until the device-status observer makes it visible.
        mViewCurtainSeek.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mProgressView.setHaveAnimation(false);
        // Edit mode takes the first integer argument of the first command of the first stored
        // scene command as the first-channel progress.
        if ("page_type_edit".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
            if (viewModel.getSceneCmdInfos().getValue() != null && viewModel.getSceneCmdInfos().getValue().get(0).getCmdsCount() > 0 && viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32Count() > 0) {
                mFirstProgress = viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32(0);
                setView(mFirstProgress, mSecondProgress);

            }

        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {

            // If the action has no commands yet, one is seeded from the current values (both 100
            // by default), so the `getCmds(0)` read below has something to read.
            if (rhsInfoBuilder != null && rhsInfoBuilder.getCmd().getCmdsList() == null || rhsInfoBuilder.getCmd().getCmdsList().size() == 0) {
                SIOTCMD.Builder cmdBuilder = rhsInfoBuilder.getCmdBuilder();
                List<YCMD> cmds = new ArrayList<>();
                YCMD.Builder ycmd = YCMD.newBuilder();
                List<Integer> progress = new ArrayList<>();
                progress.add(mFirstProgress);
                progress.add(mSecondProgress);
                ycmd.addAllArgInt32(progress);
                cmds.add(ycmd.build());
                cmdBuilder.addAllCmds(cmds);
                rhsInfoBuilder.setCmd(cmdBuilder.build());
                rhsInfoBuilder.build();
            }
            List<Integer> cmds = rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List();
            // A one-argument command sets only the first channel and keeps the current
            // second-channel value.
            if (cmds.size() == 1) {
                setView(cmds.get(0), mSecondProgress);
            } else {

                setView(cmds.get(0), cmds.get(1));
            }

        }
        mSbCurtain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Thumb and label highlight fall into zones: 46 to 54 marks half-open, below 10
                // marks closed, above 90 marks fully open, and anything else uses the normal
                // thumb.
                if (progress > 45 && progress < 55) {
                    mSbCurtain.setThumb(mActivity.getDrawable(R.drawable.curtain_halfopen_light));
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.app_theme_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                } else if (progress < 10) {
                    mSbCurtain.setThumb(mActivity.getDrawable(R.drawable.curtain_close_light));
                    mTvClose.setTextColor(getResources().getColor(R.color.app_theme_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                } else if (progress > 90) {
                    mSbCurtain.setThumb(mActivity.getDrawable(R.drawable.curtain_fullopen_light));
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.app_theme_color));
                } else {
                    mSbCurtain.setThumb(mActivity.getDrawable(R.drawable.curtain_normal));
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                }
                // UI展示的是0~100（左边为0，右边100）
                mFirstProgress = mCurtainReverse ? (progress) : (100 - progress);
                // Outside control mode the curtains follow the drag at once; in control mode they
                // move only when `setView` runs after a device report.
                if (!"page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    curtainAnim(progress);
                }

                isFromUser = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!"page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    curtainAnim(seekBar.getProgress());
                }
                // A stop that follows a programmatic progress change is skipped once, and the flag
                // is re-armed for the next real drag.
                if (!isFromUser) {
                    isFromUser = true;
                    return;
                }
                // In control mode, any online value other than 2 counts as offline, and the drag
                // is rolled back to `oldFirstProgress`.
                if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2 && ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle()))) {
                    mFirstProgress = oldFirstProgress;
                    setView(mFirstProgress, mSecondProgress);
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {

                    showWaitingDialog();
                    // Sends the rescaled device value and the unchanged second channel to the
                    // first sub-device; the result arrives through the status-code observer.
                    viewModel.setStatus(getDeviceProgress(), mSecondProgress, viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));

                }


            }
        });

        mIvLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener stays registered, so this guard limits the measuring to layouts
                // made while both widths are still 0; the curtains are then placed at the current
                // progress.
                if (mLeftCurtainX == 0 && mRightCurtainX == 0) {

                    int leftL = mIvLeft.getLeft();
                    int leftR = mIvLeft.getRight();
                    mLeftCurtainX = leftR - leftL;

                    int rightL = mIvRight.getLeft();
                    int rightR = mIvRight.getRight();

                    mRightCurtainX = rightR - rightL;

                    curtainAnim(mCurtainReverse ? mFirstProgress : (100 - mFirstProgress));
                }
            }

        });
    }

    @Override
    public void onDestroyView() {

        // Turns off the spinner animation and shuts down any polling executor, so polling stops
        // once the view is gone.
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
            mProgressView.setHaveAnimation(false);
            mSbCurtain.setEnabled(true);
        }
        if (poolExecutor != null) {
            poolExecutor.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    public void dismissWaitingDialog() {
        if (notExitState()) {

            // Posted to the UI thread, so polling callbacks running on other threads can call it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressView.setVisibility(View.GONE);
                    mProgressView.setHaveAnimation(false);
                    mSbCurtain.setEnabled(true);
                }
            });

        }


    }

    @Override
    public CustomDialog showWaitingDialog() {
        if (notExitState()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressView.setVisibility(View.VISIBLE);
                    mProgressView.setHaveAnimation(true);
                    mSbCurtain.setEnabled(false);
                }
            });

        }

        // The progress view replaces the base dialog, so no dialog object is returned.
        return null;

    }

    /**
     * Moves each curtain outward by a share of its width. For example, a value of 50 shifts the
     * left curtain by minus half its width; 100 is capped at 0.9, so part of each curtain stays in
     * view.
     */
    private void curtainAnim(int progress) {
        float f = Math.min(progress / 100.0f, 0.9f);
        //左边窗帘
        mIvLeft.animate().translationX(-f * mLeftCurtainX);
        //右边窗帘
        mIvRight.animate().translationX(f * mRightCurtainX);
        // Calling `setProgress` fires `onProgressChanged` with `fromUser` set to false, which
        // keeps the seek bar, labels and `isFromUser` in step.
        mSbCurtain.setProgress(progress);

    }

    @Override
    public void onRightAction() {

        // Must run before `super.onRightAction()` so the command is assembled before the base
        // class uses it.
        getSiotBean();


        deviceOpen = 0;
        super.onRightAction();
    }

    private void getSiotBean() {

        List<YCMD> list = new ArrayList<>();
        List<Integer> argInt32 = new ArrayList<>();

        // Uses the raw 0 to 100 mapping with no min/max rescaling, and writes the same value for
        // both channels. For example, seek bar 30 on a non-reversed curtain gives 70, 70.
        int pro = mCurtainReverse ? (mSbCurtain.getProgress()) : (100 - mSbCurtain.getProgress());
        argInt32.add(pro);
        argInt32.add(pro);
        YCMD ycmd = DeviceManager.buildYCmdInt(201, argInt32);
        list.add(ycmd);
        assembly(list);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair passes the returned data on as `RESULT_OK` and
        // closes the host activity.
        if (requestCode == 1295 && resultCode == 1953) {
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //  获取窗帘类型
        viewModel.getCurtainReverse(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));

    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getSetStatusCode().observe(getViewLifecycleOwner(), code -> {
            if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                // A `deviceTimeOut` of 0 means no timeout config was applied, so the send counts
                // as done at once; otherwise the executor polls the first sub-device until
                // `updateDoorBellData` stops it.
                if (deviceTimeOut == 0) {
                    dismissWaitingDialog();
                } else {
                     poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceCurtainFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut,viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                     poolExecutor.execute();

                }


            } else if (notExitState()) {
                dismissWaitingDialog();
                // A failed send restores the last confirmed position.
                setView(oldFirstProgress, mSecondProgress);
                showErrorToast(code);
            }
        });
        viewModel.getCurtainReverse().observe(getViewLifecycleOwner(), reverse -> {
            mCurtainReverse = reverse;
                // Edit and action modes redraw under the new direction; control mode waits for the
                // next status report instead.
                if ("page_type_edit".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle()) || DeviceActionActivity.DEVICE_ACTION_TAG.equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    setView(mFirstProgress, mSecondProgress);
                }

        });

        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), deviceStatusInfo -> {
            if (deviceStatusInfo != null && deviceStatusInfo.getLastCmdList() != null && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                viewModel.getOperateBaseInfo().getValue().setOnline(deviceStatusInfo.getOnline());
                // Only when both the hub and the device report 2 does this read the command with
                // id 100. Its third argument is the raw first-channel position, and the fourth
                // argument, if present, is taken as the second channel without rescaling.
                if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2 && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                    for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
                        if (ycmd.getCmdid() == 100) {
                            List<Integer> progress = ycmd.getArgInt32List();
                            if (progress.size() == 3) {
                                mFirstProgress = getSeekBarProgress(progress.get(2));
                                setView(mFirstProgress, mSecondProgress);
                            } else if (progress.size() >= 4) {
                                mFirstProgress = getSeekBarProgress(progress.get(2));
                                setView(mFirstProgress, progress.get(3));
                            } else {
                                setView(100, 100);
                            }
                            break;

                        }
                    }
                } else {
                    setView(100, 100);
                }


            }

            // Calls the base implementation, not this class's spinner override, and runs even
            // outside control mode, so the seek area always appears after the first status
            // delivery.
            super.dismissWaitingDialog();
            mViewCurtainSeek.setVisibility(View.VISIBLE);

        });
    }

    @Override
    public void getTimeOutCfg(SubDevConfig subDevConfig) {
        super.getTimeOutCfg(subDevConfig);
        // If the config cannot be parsed, the timeout and the default range and tolerance stay as
        // they were.
        TimeOutCfg timeOutCfg = TimeOutCfg.parseString(subDevConfig.getConfig());
        if (timeOutCfg != null) {
            deviceTimeOut = timeOutCfg.getTimeout();
            mFirstMin = timeOutCfg.getMin();
            mFirstMax = timeOutCfg.getMax();
            mFailover = timeOutCfg.getDeviation();
        }

    }


    public void setView(int progress, int hd_progress) {
        this.mFirstProgress = progress;
        this.mSecondProgress = hd_progress;
        // The new first value becomes the rollback point used on offline or failed sends.
        oldFirstProgress = mFirstProgress;
        curtainAnim(mCurtainReverse ? mFirstProgress : (100 - mFirstProgress));
    }

    @Override
    public void updateDoorBellData(boolean result, ArrayList<Integer> cmdList) {

        if (result) {

            // Arguments shorter than three are ignored, and polling continues.
            if (cmdList.size() >= 3) {

                int progress = getSeekBarProgress(cmdList.get(2));

                // A report within the tolerance ends polling. With the default tolerance of 10, a
                // target of 60 and a report of 55 differ by 5, so polling stops.
                if (mFailover >= Math.abs(mFirstProgress - progress)) {
                    if (poolExecutor != null) {
                        poolExecutor.shutdown();
                        poolExecutor = null;
                    }
                    dismissWaitingDialog();
                    setView(mFirstProgress, mSecondProgress);

                }
            }


        } else {
            if (poolExecutor != null) {
                poolExecutor.shutdown();
                poolExecutor = null;
            }
            ToastUtil.showToast(R.string.tips_reason_timeout);
            dismissWaitingDialog();
            //超时后重新拉取设备状态
            pullToRefreshDeviceInfo();

        }
    }

    /**
     * Maps a device value onto 0 to 100. With min 3 and max 100, a raw 50 gives 100 × 47 / 97 =
     * 48.45, truncated to 48.
     */
    private int getSeekBarProgress(Integer rawValue) {
        float progress = 1f * rawValue;
        return (int) (100 * (progress - mFirstMin) / (mFirstMax - mFirstMin));
    }

    /**
     * Inverse of `getSeekBarProgress`. With min 3 and max 100, a progress of 48 gives 48 × 97 /
     * 100 + 3 = 49.56, truncated to 49, so a round trip can drift by one.
     */
    private int getDeviceProgress() {
        return (int) (mFirstProgress * (mFirstMax - mFirstMin) / 100f + mFirstMin);
    }
}
