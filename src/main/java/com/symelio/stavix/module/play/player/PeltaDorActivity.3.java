package com.symelio.stavix.module.play.player;

import android.animation.AnimatorSet;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.peltador.smarthome.PeltaDor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <pre>
 *     desc   : IPC播放页面
 * </pre>
 */
public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    private Drawable drawable;
    @BindView(R.id.activity_player_play_func2_layout)
    RelativeLayout fun2Layout;
    @BindView(R.id.land_left_play_pause)
    ImageView ivLandPlayPause;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;
    @BindView(R.id.animation_view_loading)
    LottieAnimationView mAnimationViewLoading;
    private AnimatorSet mAnimatorSet;
    private CalendarLandWindow mCalendarLandWindow;
    private GraphicSetWindow mGraphicSetWindow;
    private MyHandler mHandler;
    @BindView(R.id.image_calendar)
    ImageView mImageCalendar;
    @BindView(R.id.image_cloud_del)
    ImageView mImageCloudDel;
    @BindView(R.id.iv_humen_detection)
    ImageView mIvHumenDetection;
    @BindView(R.id.iv_kaci)
    ImageView mIvKaci;
    @BindView(R.id.land_top_battery)
    BatteryArea mIvLandBattery;
    @BindView(R.id.land_top_wifi_signal)
    ImageView mIvLandWifiSignal;
    @BindView(R.id.land_right_calendar)
    ImageView mIvPlayerLandCalendar;
    @BindView(R.id.land_left_cloud_del)
    ImageView mIvPlayerLandCloudDel;
    @BindView(R.id.land_left_cloud_play)
    ImageView mIvPlayerLandCloudPlay;
    @BindView(R.id.land_right_more_menu)
    ImageView mIvPlayerLandMoreMenu;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    @BindView(R.id.land_right_area)
    RelativeLayout mLlytPlayerLandIconArea;
    @BindView(R.id.land_left_area)
    LinearLayout mLlytPlayerLandIconAreaLeft;
    @BindView(R.id.land_top_net_speed)
    TextView mNetSpeedViewH;
    @BindView(R.id.land_bottom_areas_talk)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.player_image_view)
    ImageView mPlayerImageView;
    private long mRecordingTime;
    @BindView(R.id.rlyt_player_area)
    RelativeLayout mRelativeLayoutPlayerArea;
    private String mSaveName;
    private String mSavePath;
    private String mSaveVideoName;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    @BindView(R.id.land_right_rate)
    TextView mTvLandRate;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;
    @BindView(R.id.tv_timeline_tips)
    TextView mTvTimeLineTips;
    String mUrlhls;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.activity_player_land_layout)
    RelativeLayout playerLandLayout;
    @BindView(R.id.activity_player_player_layout)
    RelativeLayout playerLayout;
    private TrafficInfo speed;
    @BindView(R.id.activity_player_play_type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.warning_view)
    WarningView warningView;
    // 获取当前页面UI模式（横屏全屏：播放&录像；竖屏半屏：实时播放）
    private int mUIMode = 11;
    // 获取当前视频模式（实时模式&录像模式）
    private int mVideoType = 11;
    // 横屏/竖屏切换标志
    private boolean mFullscreen = false;
    // 横屏界面，功能图标展示菜单
    private boolean mLandMenuShow = false;
    private boolean mIsFormatOk = false;
    private long mRecordingTimeTotal = 0l;
    private int mQuality = 502;
    private boolean mLastVoiceOpen = true;
    private boolean mApType = false;

    private void stopMp4Record(boolean doSound) {
        if (mLocalRecordState == 32 || mLocalRecordState == 31) {
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);
            final String savePath = FileUtils.getVideoRecordPath(mUid);
            mPresenter.stopRecord(mContext, mRecordingTimeTotal, mLocalRecordState == 32 && doSound, new IStopRecordListener() {
                @Override
                public void onResultOfStop(int result) {
                    if (result != 0 || mLocalRecordState == 31) {
                        File file = new File(savePath + mSaveVideoName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            });
            mSaveName = mSaveVideoName;
            mSavePath = savePath + mSaveVideoName;
            mLocalRecordState = 30;
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
            if (!SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false)) {
                offAudioVoice();
            }
        }
    }

    private void setLandRecordTips() {
        RelativeLayout.LayoutParams paramsRecord = (RelativeLayout.LayoutParams) mTvRecordTips.getLayoutParams();
        paramsRecord.topMargin = DensityUtil.dp2px(8);
        mTvRecordTips.setLayoutParams(paramsRecord);
    }

    private void setPortRecordTips() {
        RelativeLayout.LayoutParams paramsRecord = (RelativeLayout.LayoutParams) mTvRecordTips.getLayoutParams();
        paramsRecord.topMargin = DensityUtil.dp2px(-14);
        mTvRecordTips.setLayoutParams(paramsRecord);
    }

    /**
     * 开启/关闭声音
     */
    private void startOrStopVoice() {
        KLog.i("ffff startOrStopVoice mUIMode=" + mUIMode + ", mPresenter.isAudioPlaying()=" + mPresenter.isAudioPlaying());
        if (mUIMode == 15) {
            if (mPresenter.isAudioPlaying()) {
                mLastVoiceOpen = false;
                offAudioVoice();
            } else {
                if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1) {
                    if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                        if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                            mPresenter.stopTalkSend();
                        } else {
                            mPresenter.stopTalk(mStrDeviceId);
                        }
                    }
                }
                mLastVoiceOpen = true;
                onAudioVoice();
            }
        }
        if (mUIMode != 14 && mUIMode != 13) {
            if (ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                return;
            } else {
                if (SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false)) {
                    mLastVoiceOpen = false;
                    offAudioVoice();
                } else {
                    if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1) {
                        if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                            if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                                mPresenter.stopTalkSend();
                            } else {
                                mPresenter.stopTalk(mStrDeviceId);
                            }
                        }
                    }
                    mLastVoiceOpen = true;
                    onAudioVoice();
                }
            }
        } else {
            ToastUtil.showToast(R.string.ipc_disconnect_use);
        }
    }

    private void offAudioVoice() {
        SharedPreferenceUtil.putBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false);
        mPresenter.audioVolumeEnable(false);
        showOffVoiceView();
    }

    private void onAudioVoice() {
        SharedPreferenceUtil.putBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, true);
        mPresenter.audioVolumeEnable(true);
        showOnVoiceView();
    }

    /**
     * @param isFullscreen 是否全屏
     * @param orientation  方向 - 横竖屏
     */
    @Override
    protected void setOrientationScreen(boolean isFullscreen, int orientation) {

        if (mOrientation != orientation && !isExitState()) {
            mOrientation = orientation;

            KLog.d("s0704 0 isFullscreen=" + isFullscreen + ", orientation=" + getResources().getConfiguration().orientation);
            KLog.d("s0704 0 getRequestedOrientation()=" + getRequestedOrientation() + ", mOrientation=" + mOrientation);
            if (isFullscreen) {

                if (mAnimatorSet.isRunning()) {
                    mAnimatorSet.cancel();
                }

                // 横屏视图
                if (mOrientation == 90) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (mOrientation == 270) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDetector.setFristTime(-1);

                //隐藏View，横屏界面布局（功能View+Icon菜单View）
                mViewLine.setVisibility(View.GONE);
                mPlayerTimerLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                func1Layout.setVisibility(View.GONE);
                fun2Layout.setVisibility(View.GONE);
                mActionBar.setVisibility(View.GONE);
                playerLandLayout.setVisibility(View.VISIBLE);
                ivPlayPause.setVisibility(View.GONE);

                warningView.setVisibility(View.GONE);

                if (mUIMode == 11) {                 // 直播
                    landTopVideoType.setImageResource(R.drawable.sign_live);
                    if (!AppUtil.checkLowPowerDevice(mIPCCBean)) {
                        mIvPlayerLandMoreMenu.setVisibility(View.VISIBLE);
                    }
                    if (!mDisableTalk) {
                        mPlayerBottomRlytLottieLand.setVisibility(View.VISIBLE);
                    }

                    mIvPlayerLandCalendar.setVisibility(View.GONE);
                    mTvLandRate.setVisibility(View.GONE);
                    ivLandPlayPause.setVisibility(View.GONE);

                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                } else if (mUIMode == 12) {         // 录像
                    landTopVideoType.setImageResource(R.drawable.sign_record);

                    mIvPlayerLandMoreMenu.setVisibility(View.GONE);
                    mPlayerBottomRlytLottieLand.setVisibility(View.GONE);

                    mIvPlayerLandCalendar.setVisibility(View.VISIBLE);
                    if (mVideoType == 15 || !mDisableTfRate) {
                        mTvLandRate.setVisibility(View.VISIBLE);
                    }
                    ivLandPlayPause.setVisibility(View.VISIBLE);

                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                    mTvTimeLineTips.setVisibility(View.GONE);
                    mIvKaci.setVisibility(View.GONE);
                }

                if (mUIMode == 13 || mUIMode == 14) {
                    mNetSpeedViewH.setVisibility(View.INVISIBLE);
                    mIvLandWifiSignal.setVisibility(View.INVISIBLE);
                    mIvLandBattery.setVisibility(View.INVISIBLE);
                } else {
                    mNetSpeedViewH.setVisibility(View.VISIBLE);
                    if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                        mIvLandWifiSignal.setVisibility(View.VISIBLE);
                        mIvLandBattery.setVisibility(View.VISIBLE);
                    }
                }

                if (mLandMenuShow) {
                    mLlytPlayerLandIconArea.setVisibility(View.VISIBLE);
                    mLlytPlayerLandIconAreaLeft.setVisibility(View.VISIBLE);
                    if (mVideoType == 12) {
                        mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                        mIvPlayerLandCloudDel.setVisibility(View.GONE);
                    } else {
                        if (!mDisableCloud && mLocalDeviceBean == null) {
                            mIvPlayerLandCloudPlay.setVisibility(View.VISIBLE);
                        } else {
                            mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlytPlayerLandIconArea.setVisibility(View.GONE);
                    mLlytPlayerLandIconAreaLeft.setVisibility(View.GONE);
                }

                setLandRecordTips();
                hideQualityView();
                hideFlipView();

                //Modify video window size.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mRelativeLayoutPlayerArea.setLayoutParams(layoutParams);
            } else {
                if (mAnimatorSet.isRunning()) {
                    mAnimatorSet.cancel();
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mDetector.setFristTime(-1);

                playerLandLayout.setVisibility(View.GONE);
                mLlytPlayerLandIconArea.setVisibility(View.GONE);
                mLlytPlayerLandIconAreaLeft.setVisibility(View.GONE);
                hideTimeLineLand();
                mHandler.removeMessages(112);
                if (mGraphicSetWindow != null) {
                    mGraphicSetWindow.dismiss();
                }
                if (mCalendarLandWindow != null) {
                    mCalendarLandWindow.dismiss();
                }

                if (mUIMode == 11) {
                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                    ivPlayPause.setVisibility(View.GONE);
                    mIvHumenDetection.setVisibility(View.GONE);
                } else {
                    mTvTimeLineTips.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mIvKaci.setLayoutParams(layoutParams);

                    mIvKaci.setVisibility(View.VISIBLE);
                    mImageCalendar.setVisibility(View.VISIBLE);
                    if (mVideoType == 15 || !mDisableTfRate) {
                        mTvRate.setVisibility(View.VISIBLE);
                    }
                    ivPlayPause.setVisibility(View.VISIBLE);
                    handlerDelayTimeline();
                }

                setPortRecordTips();
                setPortraitArea();

                // 非低功耗设备的实时播放，关闭画质列表和翻转
                if (!AppUtil.checkLowPowerDevice(mIPCCBean) && mUIMode == 11) {
                    closeQualityView();
                    closeFlipView();
                    mHandler.sendEmptyMessageDelayed(114, 4000);
                }

                mViewLine.setVisibility(View.VISIBLE);
                mPlayerTimerLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
                func1Layout.setVisibility(View.VISIBLE);
                fun2Layout.setVisibility(View.VISIBLE);
                mActionBar.setVisibility(View.VISIBLE);
            }
            mFullscreen = isFullscreen;
        }
    }

    /**
     * 截图
     */
    @Override
    protected void makeScreenShoot() {
        if (mUIMode == 11
                && (mAnimationViewLoading == null || !mAnimationViewLoading.isAnimating())) {
            KLog.i("n_dbl makeScreenShoot makeScreenShotWithFileAddr");
            mPresenter.makeScreenShotWithFileAddr(mStrDeviceId, true);
        }
    }

    /**
     * 竖屏播放区域大小初始化
     */
    private void setPortraitArea() {
        // 设置Player模块播放区域，通过屏幕宽度计算播放区域的高度
        playerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenWidth * 0.6f + DensityUtil.dp2px(112))));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenWidth * 0.6f));
        // 居中显示
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 设置播放窗口大小
        mRelativeLayoutPlayerArea.setLayoutParams(layoutParams);
    }

    /**
     * 横屏菜单显示/隐藏
     */
    private void showLandMenu() {
        if (playerLandLayout == null) {
            KLog.e("playerLandLayout view is null");
            return;
        }
        if (mFullscreen) {
            if (!mLandMenuShow) {
                if (mAnimatorSet.isRunning()) {
                    mAnimatorSet.cancel();
                }

                mLandMenuShow = true;
                playerLandLayout.setVisibility(View.VISIBLE);
                mLlytPlayerLandIconArea.setVisibility(View.VISIBLE);
                mLlytPlayerLandIconAreaLeft.setVisibility(View.VISIBLE);

                // 录像类型，时间轴打开/关闭
                if (mUIMode == 12) {
                    mTvTimeLineTips.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mIvKaci.setLayoutParams(layoutParams);

                    mIvKaci.setVisibility(View.VISIBLE);
                    if (mVideoType == 12) {
                        mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                        mIvPlayerLandCloudDel.setVisibility(View.GONE);
                    } else {
                        mIvPlayerLandCloudPlay.setVisibility(View.VISIBLE);
                    }
                    showTimeLineLand();
                } else {
                    hideTimeLineLand();
                }
                mHandler.sendEmptyMessageDelayed(112, 4000);
            } else {
                mLandMenuShow = false;
                playerLandLayout.setVisibility(View.GONE);
                mLlytPlayerLandIconArea.setVisibility(View.GONE);
                mLlytPlayerLandIconAreaLeft.setVisibility(View.GONE);
                mTvTimeLineTips.setVisibility(View.GONE);
                mIvKaci.setVisibility(View.GONE);
                hideTimeLineLand();
            }
        }
    }

    private void getm3u8() {
        String host = MkIot.getInstance().getOssHost();
        int port = MkIot.getInstance().getOssPort();
        String token = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");

        mUrlhls = new StringBuilder("http://").append(host)
                .append(":").append(port)
                .append("/hls/").append(6)
                .append("/").append(1)
                .append("/").append(mStrDeviceId)
                .append(".m3u8?token=").append(token).toString();
        // 不记录含令牌的地址
        KLog.i("m3u8 host=" + host + ", port=" + port + ", deviceId=" + mStrDeviceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mNeedDisLowConn = true;
        mDetector.enable();
        speed = new TrafficInfo(this, mHandler, TrafficInfo.getUid(this));
        speed.startCalculateNetSpeed();
        mHandler.sendEmptyMessage(111);//开启网速监测

        mPlayerImageView.setVisibility(View.GONE);
        KLog.e("s906 aaa PeltaDorActivity onStart setTextureView ...");
        mPresenter.prepareAudioPlayer();
        KLog.e("s906 aaa PeltaDorActivity onStart ...");

        if (mLocalDeviceBean != null) {
            if (mUIMode == 12) {
                mPresenter.connectDeviceLanTf(mLocalDeviceBean, 1114);
            } else {
                mQuality = 500;
                mUIMode = 11;
                mPresenter.connectDeviceLan(mLocalDeviceBean, mQuality, mApType, 1113);
            }
        } else {
            if (mUIMode == 11 || mUIMode == 14 || mUIMode == 13 || mIsFormatOk) {
                WifiUtil.checkCellularType();
                mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, 1111);
                if (mUIMode == 14 || mUIMode == 13) {
                    mHandler.sendEmptyMessage(11);
                }
                mUIMode = 11;
                mVideoType = 11;
            } else if (mUIMode == 12) {
                if (mOnline || mVideoType != 15) {
                    mPresenter.connectDeviceTf(mStrDeviceId, 5000, 1112);
                } else {
                    onConnect(1112);
                }
            }
        }

        // 非全屏播放，展示区域
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPortraitArea();
        }

        List<String> list = new ArrayList<>();
        list.add(mStrDeviceId);
        if (AppUtil.isSupportYun(mIPCCBean.getConf()) && SmartHomeApplication.mIsUserLogin) {
            mPresenter.getUserCssCfgGet(list);
        }
    }

}
