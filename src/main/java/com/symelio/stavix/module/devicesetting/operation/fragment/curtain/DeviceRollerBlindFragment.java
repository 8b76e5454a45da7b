/*
 * Drives a roller-blind screen where a seek bar sets how far the blind image slides up, with three
 * labels highlighted near closed, half open and open. The page's action type picks the mode: scene
 * editing and automation actions only adjust the seek bar and build command 201 on the right
 * action, while control mode sends the position to the live device on release. A sent position
 * shows a spinner and, when a timeout is configured, starts a check executor whose callback
 * updateDoorBellData confirms the reported position within a tolerance. Device status, the reverse
 * flag and the timeout config arrive through view model observers and all feed setView, which
 * keeps the seek bar, image and fallback position in step.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.curtain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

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
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpiralProgressView;

import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.devicesubdevcfgget.SubDevConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗帘
 */
public class DeviceRollerBlindFragment extends BaseDeviceFragment<DeviceCurtainViewModel> implements IDeviceSwitchCheckService {

    @BindView(R.id.sb_curtain)
    SeekBar mSbCurtain;
    @BindView(R.id.rl_curtain_seek)
    View mViewCurtainSeek;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.tv_half_open)
    TextView mTvHalfOpen;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.iv_rollerBlind)
    ImageView mIvRollerBlind;
    @BindView(R.id.spv_progress)
    SpiralProgressView mProgressView;
    /**
     * Pixel height of the blind image, measured once on first layout; while it is still 0,
     * curtainAnim moves the image by nothing.
     */
    private float mRollerBlindY;

    /**
     * Logical open value on the 0–100 scale. Without reverse it is 100 minus the seek bar value,
     * so a seek bar at 30 gives 70.
     */
    private int mFirstProgress = 100;
    private int mSecondProgress = 100;
    /**
     * Last value applied through setView, restored when the device is offline or a set command
     * fails.
     */
    private int oldFirstProgress = 100;
    private boolean mCurtainReverse = false; // 是否窗帘逻辑反向
    private boolean isFromUser;//是否是滑动触发的进度改变，否则就是程序调用

    /**
     * Raw device range for the first value, replaced by getTimeOutCfg and used to scale between
     * the device and the 0–100 scale.
     */
    private int mFirstMin = 3;
    private int mFirstMax = 100;
    /**
     * Allowed gap on the 0–100 scale between the requested value and the reported one before a set
     * counts as reached.
     */
    private int mFailover = 10; // 容错范围

    private DeviceSwitchCheckExecutor poolExecutor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_roller_blind;
    }

    @Override
    protected DeviceCurtainViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication())).get(DeviceCurtainViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The base waiting dialog, not the spiral overlay, stays up until the status observer
        // dismisses it.
        super.showWaitingDialog();
        // The seek area stays hidden until the first status emission reveals it.
        mViewCurtainSeek.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mProgressView.setHaveAnimation(false);

        // In edit mode the scene's first int argument is already on the 0–100 scale, so it is
        // used as it is.
        if ("page_type_edit".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
            // Only a saved scene whose first command carries an int argument overrides the default
            // of 100.
            if (viewModel.getSceneCmdInfos().getValue() != null &&
                    viewModel.getSceneCmdInfos().getValue().get(0).getCmdsCount() > 0 &&
                    viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32Count() > 0) {
                mFirstProgress = viewModel.getSceneCmdInfos().getValue().get(0).getCmds(0).getArgInt32(0);
                setView(mFirstProgress, mSecondProgress);
            }
        } else if (viewModel.getOperateBaseInfo().getValue().getMActTyle().equals(DeviceActionActivity.DEVICE_ACTION_TAG)) {
            if ((rhsInfoBuilder != null && rhsInfoBuilder.getCmd().getCmdsList() == null) || rhsInfoBuilder.getCmd().getCmdsList().size() == 0) {
                SIOTCMD.Builder builder = rhsInfoBuilder.getCmdBuilder();
                List<YCMD> cmdsList = new ArrayList<>();
                YCMD.Builder cmdBuilder = YCMD.newBuilder();
                List argList = new ArrayList<>();
                argList.add(mFirstProgress);
                argList.add(mSecondProgress);
                cmdBuilder.addAllArgInt32(argList);
                cmdsList.add(cmdBuilder.build());
                builder.addAllCmds(cmdsList);
                rhsInfoBuilder.setCmd(builder.build());
                rhsInfoBuilder.build();
            }
            List<Integer> cmdArgIntList = rhsInfoBuilder.getCmd().getCmds(0).getArgInt32List();
            // A one-argument command keeps the current second value.
            if (cmdArgIntList.size() == 1) {
                setView(cmdArgIntList.get(0), mSecondProgress);
            } else {
                setView(cmdArgIntList.get(0), cmdArgIntList.get(1));
            }
        }
        mSbCurtain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Highlighting by seek bar value: 46–54 marks half open, 0–9 close, 91–100 open,
                // and anything else leaves all three plain.
                if (progress > 45 && progress < 55) {
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.app_theme_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                } else if (progress < 10) {
                    mTvClose.setTextColor(getResources().getColor(R.color.app_theme_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                } else if (progress > 90) {
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.app_theme_color));
                } else {
                    mTvClose.setTextColor(getResources().getColor(R.color.text_color));
                    mTvHalfOpen.setTextColor(getResources().getColor(R.color.text_color));
                    mTvOpen.setTextColor(getResources().getColor(R.color.text_color));
                }
                mFirstProgress = mCurtainReverse ? progress : 100 - progress;
                // In control mode the image is not moved while dragging; it moves only when
                // setView applies a reported or reverted value.
                if (!"page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    curtainAnim(progress);
                }
                // Programmatic setProgress calls, such as the one in curtainAnim, arrive here with
                // fromUser false, which marks the next release as not a user change.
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
                // After a programmatic change the release sends nothing; the flag is re-armed for
                // the next real drag.
                if (!isFromUser) {
                    isFromUser = true;
                    return;
                }
                // Any online code other than 2 counts as offline, so the seek bar snaps back to
                // the last applied value.
                if (viewModel.getOperateBaseInfo().getValue().getOnline() != 2 && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) { // 如果离线了
                    mFirstProgress = oldFirstProgress;
                    setView(mFirstProgress, mSecondProgress);
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                if ("page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    showWaitingDialog();
                    // Sends the value scaled to the device range, for the first sub-device; the
                    // outcome comes back through the set-status observer.
                    viewModel.setStatus(getDeviceProgress(), mSecondProgress, viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
                }
            }
        });
        mIvRollerBlind.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs only until the height is known, then applies the current position; later
                // layout passes skip it.
                if (mRollerBlindY == 0) {
                    int top = mIvRollerBlind.getTop();
                    int bottom = mIvRollerBlind.getBottom();
                    mRollerBlindY = bottom - top;
                    curtainAnim(mCurtainReverse ? mFirstProgress : 100 - mFirstProgress);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null check covers views that are already unbound; the overlay is stopped and the
        // seek bar re-enabled before teardown.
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
    public CustomDialog showWaitingDialog() {
        // Shows the spiral overlay and locks the seek bar instead of a dialog, posted to the UI
        // thread so callers on other threads can use it; no dialog object exists, so it returns
        // null.
        if (super.notExitState()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressView.setVisibility(View.VISIBLE);
                    mProgressView.setHaveAnimation(true);
                    mSbCurtain.setEnabled(false);
                }
            });
        }
        return null;
    }

    @Override
    public void dismissWaitingDialog() {
        if (super.notExitState()) {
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

    private void curtainAnim(int progress) {
        // The float cast keeps the fraction; for example progress 40 gives 0.4.
        float progressVal = (float) progress / 100;
        // The image moves up by at most 95% of its height: progress 100 on a 400 px image moves it
        // 380 px.
        progressVal = progressVal > 0.95f ? 0.95f : progressVal;
        mIvRollerBlind.animate().translationY(-progressVal * mRollerBlindY);
        // Besides moving the image, this keeps the seek bar in step and fires onProgressChanged
        // when the value changes.
        mSbCurtain.setProgress(progress);
    }

    @Override
    public void onRightAction() {
        // The command is assembled from the current seek bar before the base action runs.
        getSiotBean();
        super.deviceOpen = 0;
        super.onRightAction();
    }

    /**
     * 根据SeekBar进度组装控制指令
     */
    private void getSiotBean() {
        List<YCMD> cmdsList = new ArrayList<>();
        List argList = new ArrayList<>();
        // Both arguments come from the same seek bar value, so the two values in command 201 are
        // always equal.
        int firstProgress = mCurtainReverse ? mSbCurtain.getProgress() : 100 - mSbCurtain.getProgress();
        argList.add(firstProgress);
        int secondProgress = mCurtainReverse ? mSbCurtain.getProgress() : 100 - mSbCurtain.getProgress();
        argList.add(secondProgress);
        cmdsList.add(DeviceManager.buildYCmdInt(201, argList));
        assembly(cmdsList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair forwards the result data and closes the hosting
        // activity.
        if (requestCode == 1295
                && resultCode == 1953) {
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }

    @Override
    protected void initPresenterData() {
        KLog.d("initPresenterData");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reverse flag is requested on every resume and applied through the getCurtainReverse
        // observer.
        viewModel.getCurtainReverse(viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0));
    }

    @Override
    public void observerDeviceStatus() {
        viewModel.getDeviceStatusInfo().observe(getViewLifecycleOwner(), deviceStatusInfo -> {
            // Status updates the view only in control mode and only when the last command list is
            // present.
            if (deviceStatusInfo != null && deviceStatusInfo.getLastCmdList() != null && "page_type_control".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                viewModel.getOperateBaseInfo().getValue().setOnline(deviceStatusInfo.getOnline());
                // With hub and device both at code 2, the first command with id 100 supplies the
                // positions at argument indexes 2 and 3. Fewer than 3 arguments, or an offline hub
                // or device, show both values as 100.
                if (viewModel.getOperateBaseInfo().getValue().getMHubOnline() == 2 && viewModel.getOperateBaseInfo().getValue().getOnline() == 2) {
                    for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
                        if (ycmd.getCmdid() == 100) {
                            List<Integer> argInt32List = ycmd.getArgInt32List();
                            if (argInt32List.size() == 3) {
                                setView(argInt32List.get(2), mSecondProgress);
                            } else if (argInt32List.size() >= 4) {
                                setView(argInt32List.get(2), argInt32List.get(3));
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
            // Every emission, including a null one, ends the base wait and reveals the seek area.
            super.dismissWaitingDialog();
            mViewCurtainSeek.setVisibility(View.VISIBLE);
        });

        viewModel.getSetStatusCode().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long code) {
                if (code.equals(MkIot.RESPONSE_SUCCESS)) {
                    // With no timeout configured, success ends the wait at once; otherwise the
                    // executor polls until updateDoorBellData confirms or times out.
                    if (deviceTimeOut == 0) {
                        dismissWaitingDialog();
                    } else {
                        poolExecutor = DeviceSwitchCheckExecutor.deviceSwitchCheckExecutor(new DeviceSwitchCheckHandler(DeviceRollerBlindFragment.this), viewModel.getOperateBaseInfo().getValue().getMDevId(), viewModel.getOperateBaseInfo().getValue().getMSubDevIdList().get(0), deviceTimeOut, viewModel.getOperateBaseInfo().getValue().getMProdtCode());
                        poolExecutor.execute();
                    }
                } else {
                    if (notExitState()) {
                        dismissWaitingDialog();
                        // On failure the seek bar and image return to the last applied value
                        // before the error toast.
                        setView(oldFirstProgress, mSecondProgress);
                        showErrorToast(code);
                    }
                }
            }
        });

        viewModel.getCurtainReverse().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reverse) {
                mCurtainReverse = reverse;
                // The flag changes how values map to the seek bar, so edit and action pages
                // redraw; in control mode the next status emission redraws.
                if ("page_type_edit".equals(viewModel.getOperateBaseInfo().getValue().getMActTyle()) || DeviceActionActivity.DEVICE_ACTION_TAG.equals(viewModel.getOperateBaseInfo().getValue().getMActTyle())) {
                    setView(mFirstProgress, mSecondProgress);
                }
            }
        });
    }

    @Override
    public void getTimeOutCfg(SubDevConfig subDevConfig) {
        super.getTimeOutCfg(subDevConfig);
        TimeOutCfg timeOutCfg = TimeOutCfg.parseString(subDevConfig.getConfig());
        if (timeOutCfg != null) {
            deviceTimeOut = timeOutCfg.getTimeout();
            // The minimum is taken as given, while a max of 0 keeps the previous max.
            mFirstMin = timeOutCfg.getMin();
            if (timeOutCfg.getMax() != 0) {
                mFirstMax = timeOutCfg.getMax();
            }
            mFailover = timeOutCfg.getDeviation();
        }
    }

    /**
     * Sets both values, records the first one as the fallback for reverts, and moves the image and
     * seek bar to the matching seek bar value.
     */
    public void setView(int firstProgress, int secondProgress) {
        mFirstProgress = firstProgress;
        mSecondProgress = secondProgress;
        oldFirstProgress = mFirstProgress;
        curtainAnim(mCurtainReverse ? mFirstProgress : 100 - mFirstProgress);
    }

    @Override
    public void updateDoorBellData(boolean success, ArrayList<Integer> updateCmdList) {
        if (success) {
            if (updateCmdList.size() >= 3) {
                int progress = getSeekBarProgress(updateCmdList.get(2));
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
            pullToRefreshDeviceInfo();
        }
    }

    /**
     * 把获取到的设备进度转化成SeekBar的值
     *
     * @param progress 获取到的设备进度
     */
    private int getSeekBarProgress(Integer progress) {
        // With min 3 and max 100, raw 52 gives (52 − 3) × 100 / 97 = 50.5, truncated to 50.
        return (int) ((progress * 1f - mFirstMin) * 100 / (mFirstMax - mFirstMin));
    }

    /**
     * seekBar转化成设备进度值
     *
     * @return 设备进度值
     */
    private int getDeviceProgress() {
        // With min 3 and max 100, a value of 50 gives 50 × 97 / 100 + 3 = 51.5, truncated to 51.
        return (int) ((mFirstProgress * (mFirstMax - mFirstMin) / 100f) + mFirstMin);
    }
}
