package com.symelio.stavix.module.play.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.NativeBean.IConnInfoCallback;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.TvRecordTips;
import io.reactivex.functions.Consumer;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 实时播放Activity
 */
public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter>
        implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.animation_view_loading)              LottieAnimationView mAnimationViewLoading;
    @BindView(R.id.iv_kaci)                             ImageView mIvKaci;
    @BindView(R.id.iv_play_pause)                       ImageView ivPlayPause;
    @BindView(R.id.tv_timeline_tips)                    TextView mTvTimeLineTips;
    @BindView(R.id.tv_rate)                             TextView mTvRate;
    @BindView(R.id.tv_record_tips)                      TvRecordTips mTvRecordTips;
    @BindView(R.id.rlyt_player_area)                    RelativeLayout mRelativeLayoutPlayerArea;
    @BindView(R.id.llyt_connect_tips_area)              RelativeLayout mLlytConnectTipsArea;
    @BindView(R.id.tv_connect_tips)                     TextView mTvConnectTips;
    @BindView(R.id.iv_tanaka_loading)                   ImageView mTanakaLoading;
    @BindView(R.id.iv_refresh)                          ImageView mImageViewRefresh;
    @BindView(R.id.player_image_view)                   ImageView mPlayerImageView;
    @BindView(R.id.image_play)                          ImageView mImagePlay;
    @BindView(R.id.rlyt_image_area)                     RelativeLayout mRlytImageArea;
    @BindView(R.id.tv_net_config)                       TextView mTextViewNetConfig;
    @BindView(R.id.image_cloud_del)                     ImageView mImageCloudDel;
    @BindView(R.id.image_calendar)                      ImageView mImageCalendar;
    @BindView(R.id.land_bottom_areas_talk_anim)         LottieAnimationView mPlayerBottomAnimTalkLand;      //单向Lottie动画
    @BindView(R.id.land_bottom_areas_talk_ic)           ImageView mPlayerBottomTalkLand;
    @BindView(R.id.land_bottom_areas_talk)              RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.land_right_more_menu)                ImageView mIvPlayerLandMoreMenu;
    @BindView(R.id.land_top_battery)                    BatteryArea mIvLandBattery;
    @BindView(R.id.land_top_wifi_signal)                ImageView mIvLandWifiSignal;

    private int                                         mUIMode = 11;             //播放界面模式
    private int                                         mVideoType = 11;
    private long                                        mRecordingTime;//录像计时
    private AnimatorSet                                 mAnimatorSet;
    private MyHandler                                   mHandler;
    private boolean                                     mCloudDisConnect = false;               //是否是断开云连接
    private boolean                                     mFullscreen = false;
    private ArrayList<Calendar>                         mRecordDaysList;
    private Calendar                                    mCurrentRecordCalendar;
    private int                                         mLastDayIndex = 0;
    private boolean                                     mLastVoiceOpen = true;      //连接成功后是否打开声音
    private boolean                                     mSwitchIng = false; //切换模式中(录像/实时)
    /**
     * A fixed zone, independent of the phone's setting, used for the record day and the cloud
     * index query.
     */
    private TimeZone                                    mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * One-shot flag for the connection-mode toast, see dealToastConnModeName.
     */
    private boolean                                     mFirstLoad = true;
    private int                                         mCloudType = 1;

    /**
     * 喊话状态
     */
    private void showOnTalkView() {
        mPlayerBottomTalk.setImageResource(R.drawable.button_talk_press);
        mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_press);

        // Without mIPCCBean, or when the audio config is not 1, only the button icons change and
        // no Lottie animation plays.
        if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1) {
            if (mFullscreen) {
                mPlayerBottomAnimTalkLand.playAnimation();
                mPlayerBottomAnimTalkLand.setVisibility(View.VISIBLE);
            } else {
                mPlayerBottomAnimTalk.playAnimation();
                mPlayerBottomAnimTalk.setVisibility(View.VISIBLE);
            }
        }
        // The Lottie container exists only in landscape, so it is shown only in fullscreen.
        mPlayerBottomRlytLottieLand.setVisibility(mFullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭喊话
     */
    private void showOffTalkView() {
        // Both the portrait and the landscape controls are reset whatever the current mode is.
        // This means a rotation during talk leaves no animation running.
        mPlayerBottomTalk.setImageDrawable(getResources().getDrawable(R.drawable.button_talk_normal));
        mPlayerBottomAnimTalk.cancelAnimation();
        mPlayerBottomAnimTalk.setVisibility(View.GONE);

        mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_normal);
        mPlayerBottomAnimTalkLand.cancelAnimation();
        mPlayerBottomAnimTalkLand.setVisibility(View.GONE);
        //横屏时才有lottie view
        mPlayerBottomRlytLottieLand.setVisibility(mFullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭录像
     */
    private void showOffRecordView() {
        // Reset to 0 so the next recording counts from zero.
        mRecordingTime = 0L;
        mTvRecordTips.setVisibility(View.GONE);
        mLocalRecordState = 30;
        mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
    }

    /**
     * 显示电池电量
     */
    private void showBatteryView() {
        DeviceConnApi.getBatteryStatus(mStrDeviceId, 0,
                new DeviceConnApi.BatteryStatusCallBack() {
                    @Override
                    public void batteryStatus(final BatteryStatusBean batteryStatusBean) {
                        // The battery callback is moved to the UI thread before any view is
                        // touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                KLog.i("LowPowerIPC batteryStatusBean getPower_percent = "
                                        + batteryStatusBean.getPower_percent() + ", getStatus="
                                        + batteryStatusBean.getStatus());
                                // When the timer layout is already released, the result is
                                // dropped.
                                if (mPlayerTimerLayout == null) return;
                                mPlayerTimerLayout.updateBatterLevel(batteryStatusBean);
                                mIvLandBattery.updateBatterLevel(batteryStatusBean);
                            }
                        });
                    }
                });
    }

    /**
     * 显示wifi信号
     */
    private void showWifiView() {
        DeviceConnApi.getWifiQuality(mStrDeviceId, 0, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int result, final Integer quality) {
                // The Wi-Fi result is posted to the UI thread, and it is dropped when
                // mPlayerTimerLayout is null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerTimerLayout == null) return;
                        mPlayerTimerLayout.updateWifiLevel(quality);
                        ViewUtils.updateIVProgress(mIvLandWifiSignal, 4, quality);
                    }
                });
            }
        });
    }

    /**
     *  本地缓存是否提示连接方式信息
     */
    private void dealToastConnModeName() {
        if (mFirstLoad) {
            if (SmartHomeApplication.mIsUserLogin) {
                final boolean showConnectStatus = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER",
                                                                                    "dev_connect_status", false);
                final boolean showIntranetIp = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER",
                                                                                    "dev_intranet_ip", false);
                // Cleared before the request is sent, so the connection-mode toast is attempted at
                // most once per activity even if the request never answers. When the user is not
                // logged in, the flag stays set and the check runs again on the next hideRefresh.
                mFirstLoad = false;
                if (showConnectStatus || showIntranetIp) {
                    MkIot.getInstance().getUserDeviceManager()
                        .getUserDeviceDetails(mStrDeviceId, mStrSubDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
                        @Override
                        public void onResponse(long l, UserDeviceDetailGetResponse deviceDetailGetResponse) {
                            // An empty response gives an empty IP instead of failing. The toast
                            // then still shows the connection mode.
                            final String deviceIp = ObjUtil.isEmpty(deviceDetailGetResponse) ? "" : deviceDetailGetResponse.getDeviceLocalIp();
                            IPCManager.getConnModeName(mStrDeviceId, new IConnInfoCallback() {
                                @Override
                                public void onInfo(final int errno, final String info) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The order is IP first, then connection mode. The
                                            // newline is added only when both are shown, so a
                                            // single item has no blank line.
                                            String desc = "";
                                            if(showIntranetIp){
                                                desc += deviceIp;
                                            }
                                            if(showIntranetIp&&showConnectStatus){
                                                desc += "\n";
                                            }
                                            if(showConnectStatus) {
                                                // The callback's errno is used as the mode id for
                                                // the mode name.
                                                desc += (AppUtil.getModeNameById(errno) + info);
                                            }
                                            ToastUtil.showToast(desc, Toast.LENGTH_LONG);
                                            ToastUtil.showToast(desc);
                                        }
                                    });
                                }
                            },null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs before the null check below, so the one-shot toast fires even if the
                // views are already gone.
                dealToastConnModeName();
                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);

                // If the view is null, nothing below runs, so audio, talk and the quality timer
                // are not started either.
                if(mLlytConnectTipsArea == null){
                    KLog.e("hideRefresh view null");
                    return;
                }
                mLlytConnectTipsArea.setVisibility(View.GONE);

                //2.开始语音采集--开启
                if (!mDisableAudio && mLastVoiceOpen && isActivityFront) {
                    onAudioVoice();
                } else {
                    offAudioVoice();
                }
                //3.开启语音监听
                if (!mDisableAudio && isActivityFront && mUIMode == 11) {
                    mPresenter.startAudioBuffer(mStrDeviceId, 1,
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    KLog.i("startAudioBuffer mStrDeviceId:" + mStrDeviceId + ", integer:" + integer);
                                }
                            });
                }
                if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean) && !mDisableTalk && mUIMode == 11) {
                    mPresenter.startTalk(mStrDeviceId, volumeListener);
                }
                updateVideoQualityView();
                if (mUIMode == 11) {
                    mIvKaci.setVisibility(View.GONE);
                    mTvTimeLineTips.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                    ivPlayPause.setVisibility(View.GONE);

                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    if (!mFullscreen) {
                        if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                            hideQualityView();
                        } else {
                            closeQualityView();
                        }
                        //4秒后自动隐藏画质选择
                        if (null != mHandler) {
                            // Removing any pending message first means repeated calls restart the
                            // 4-second timer instead of queuing several hides.
                            mHandler.removeMessages(114);
                            mHandler.sendEmptyMessageDelayed(114, 4000L);
                        }
                    }
                }

                //低电量，查询电池电量
                if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    showBatteryView();
                    showWifiView();
                    hideQualityView();
                    hideFlipView();
                    mIvPlayerLandMoreMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoadingAnim() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLlytConnectTipsArea.setVisibility(View.VISIBLE);
                mTvConnectTips.setVisibility(View.GONE);
                mImageViewRefresh.setVisibility(View.GONE);
                ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                mTextViewNetConfig.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hasConnect() {
        // Clears the disconnect flag, so showRecordDays no longer shows the refresh state on an
        // empty result.
        mCloudDisConnect = false;
    }

    @Override
    public void startScreenShootAnim(final Bitmap bitmap, final boolean isScreenshoot) {
        // Cancelling reuses the shared AnimatorSet for a new screenshot. Animator.cancel() calls
        // onAnimationCancel and then onAnimationEnd on the earlier listener.
        mAnimatorSet.cancel();
        // The quality and flip views are hidden for the whole animation. They are restored only in
        // the end or cancel handlers below.
        hideQualityView();
        hideFlipView();
        ViewUtils.animScreenShot(mContext, mAnimatorSet, mPlayerImageView, mRlytImageArea,
                mRelativeLayoutPlayerArea, bitmap, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // For a screenshot no play button is overlaid on the preview. Otherwise
                        // the play button is shown on it.
                        if (isScreenshoot) {//截屏，不需要播放器按钮
                            mImagePlay.setVisibility(View.GONE);
                        } else {
                            mImagePlay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mImagePlay.setVisibility(View.GONE);
                        // The quality and flip views come back only for non-low-power devices in
                        // mode 11 and orientation -1 or 0. Otherwise they stay hidden.
                        if (!AppUtil.checkLowPowerDevice(mIPCCBean)
                                && (mUIMode == 11 &&
                                (mOrientation == -1
                                        || mOrientation == 0))) {
                            closeQualityView();
                            closeFlipView();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mImagePlay.setVisibility(View.GONE);
                        // Same restore as in onAnimationEnd, so an interrupted animation does not
                        // leave the controls hidden.
                        if (!AppUtil.checkLowPowerDevice(mIPCCBean)
                                && (mUIMode == 11 &&
                                (mOrientation == -1
                                        || mOrientation == 0))) {
                            closeQualityView();
                            closeFlipView();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void showRecordDays(ArrayList<Calendar> days, int from, int sdStatus) {
        KLog.d("cloud listCommResponseBean cloud Tf0323 from=" + from);
        mRecordDaysList = days;
        KLog.e("s831 showRecordDays 000 mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
        // A null list and an empty list are handled the same way. mSwitchIng is cleared here so a
        // later mode switch is not blocked.
        if (mRecordDaysList == null || mRecordDaysList.size() <= 0) {
            mSwitchIng = false;
            //1.加载动画隐藏
            ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
            //2.1回放显示失败状态信息
            if (from == 21 || from == 22) {
                mVideoType = 11;
                //2.2失败状态信息-断开连接场景
                if (mCloudDisConnect) {
                    showRefresh(14);
                }
                if (from == 21) {
                    // A status of 0 gets the plain "no TF video" toast. Any other status is passed
                    // to ErrorUtils for its own message.
                    if (sdStatus == 0) {
                        Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                    } else {
                        ErrorUtils.toastSdStatus(sdStatus);
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                }
            }
            KLog.e("s831 showRecordDays 222 eee mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
        } else {
            KLog.d("cloud listCommResponseBean Tf0323 weih frist=" + mRecordDaysList.get(0).toString());
            KLog.d("cloud listCommResponseBean Tf0323 weih last=" + mRecordDaysList.get(mRecordDaysList.size()-1).toString());
            //1.获取最后一天
            mLastDayIndex = mRecordDaysList.size() - 1;
            // Clone so that changing the zone and fields below leaves the entry in mRecordDaysList
            // untouched.
            mCurrentRecordCalendar = (Calendar) mRecordDaysList.get(mLastDayIndex).clone();
            // Year, month and day are read before setTimeZone on purpose. After the zone switch,
            // get() would read the same instant in Asia/Shanghai and could move to another day.
            // For example, an entry at 20:00 UTC reads as 04:00 on the next day in UTC+8.
            int year = mCurrentRecordCalendar.get(Calendar.YEAR);
            int month = mCurrentRecordCalendar.get(Calendar.MONTH);
            int day = mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
            // Puts the calendar date read above back into the Shanghai zone, so the selected day
            // matches the day in the list. set(year, month, day) leaves the hour, minute and
            // second fields as they were.
            mCurrentRecordCalendar.set(year, month, day);
            KLog.d("s829 showRecordDays mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            KLog.e("s831 showRecordDays 111 mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            if (from == 22) {
                //2.视频类型-云回看
                mVideoType = 15;
                //3.获取该天的云录像片段
                String keyday = DateUtil.getYYYYMMDDStr(year, month + 1, day);
                mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1,
                        keyday, 0L, 1, 200, mTimeZone);
            } else {
                //2.视频类型-回看
                mVideoType = 12;
                //3.获取该天的录像片段
                mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
            }
        }
    }

}
