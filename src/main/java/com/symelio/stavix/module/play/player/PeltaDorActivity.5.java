package com.symelio.stavix.module.play.player;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.TanakaCloudWebActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.humandetection.HumanoidDetectionActivity;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.DialogUtil;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.utils.anim.ExpandAnimUtils;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.PeltaDorTextureView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.animation_view_loading)
    LottieAnimationView mAnimationViewLoading;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    private Calendar mCurrentRecordCalendar;
    PeltaDorTextureView mPlayerView;
    @BindView(R.id.tv_operation_hints)
    TextView mTvOperationHints;

    private CheckUtil.CLOUD_STATE mCloudState;
    private ArrayList<Calendar> mRecordDaysList;

    ///当前的播放模式，直播还是云端还是TF卡，默认直播
    private int mUIMode = 11;

    private String mSaveName;

    private String mSavePath;

    private int mVideoType = 11;

    private boolean mCloudDisConnect = false;

    //当前画面
    private int mQuality = 502;
    private CalendarLandWindow mCalendarLandWindow;
    private boolean mSwitchIng = false;
    /**
     * This zone is fixed and does not follow the phone's zone. Cloud day queries, cloud index
     * queries and selected record calendars are all computed in it.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private AnimatorSet mAnimatorSet;
    private boolean mOperationOpen = true;
    private ExpandAnimUtils mRight2LeftAnimUtils;
    private ExpandAnimUtils mLeft2RightAnimUtils;
    private GraphicSetWindow mGraphicSetWindow;
    /**
     * Only 1, 2, 4, 8 and 16 are produced by the rate button.
     */
    private int mCloudRate = 1;
    private MyHandler mHandler;
    private boolean mApType = false;
    private boolean mRecPlaying = true;
    private int mCloudType = 1;

    /**
     * These are raw view ids. A switch case below fires only if its id is also listed here.
     */
    @OnClick({2131296571, 2131296573, 2131296568, 2131298040, 2131298044, 2131298036, 2131297729, 2131297724,
            2131297717, 2131296566, 2131297342, 2131297716, 2131297340, 2131297646, 2131296584, 2131297726, 2131297727,
            2131297719, 2131297722, 2131298041, 2131298489, 2131298497, 2131298507, 2131297725, 2131297607, 2131298529,
            2131298461, 2131298536, 2131298506, 2131297620, 2131298454, 2131298450, 2131298451, 2131298452, 2131298453,
            2131297631, 2131297718})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            //收听\听筒
            case R.id.activity_player_listen_voice:
            case R.id.land_left_voice:
                if (!mDisableAudio) {
                    //主动关闭状态，点击开启
                    if (mIPCCBean == null || mIPCCBean.getConf().getAudio() != 1 || mPresenter.getTalkStatus() != PeltaDor.TalkStatus.RUNNING) {
                        startOrStopVoice();
                    }
                }
                break;
            //回放
            case R.id.activity_player_cloud:
            case R.id.land_left_cloud_play:
                //1.判断是否有权限使用云端(不可见),2.是否已经进入动画，3.是否是切到回放了
                if (mDisableCloud || (!mIsOwer && mPermBean != null && !mPermBean.bCloudSave)) {
                    KLog.e("cloud yun :" + mDisableCloud + ", mIsOwer: " + mIsOwer);
                    return;
                }
                if (ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)
                        || mSwitchIng
                        || mVideoType == 12) {
                    KLog.e("cloud isAnimating :" + ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading) + "    mSwitchIng: "
                            + mSwitchIng + "   mVideoType :" + mVideoType);
                    return;
                }
                // State 30 is the not-recording state: the record button starts an MP4 when it is
                // 30 and stops one otherwise. Every guard like this refuses actions while a local
                // recording runs.
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                KLog.d("cloud Tf0323 onclick mUIMode = " + mUIMode + ", mCloudDisConnect=" + mCloudDisConnect);
                mRecordDaysList = null;
                // Cloud and TF playback both run in mUIMode 12, so tapping the cloud button while
                // in mode 12 leaves playback and returns to live.
                if (mUIMode == 12) {
                    modeCloud2Live();
                } else {
                    //点击进入回放
                    if (mCloudState == CheckUtil.CLOUD_STATE.NORMAL) {
                        if (mUIMode == 14) {
                            // Setting this flag also blocks TF playback entry further down, so
                            // cloud entry from mode 14 makes the TF button ignore taps.
                            mCloudDisConnect = true;
                            showLoadingAnim();
                        }

                        // mSwitchIng blocks repeated cloud and TF taps while a switch is in
                        // flight. Nothing in this method clears it.
                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        // The offset is sent in seconds. Asia/Shanghai has a raw offset of
                        // 28,800,000 ms, so this passes 28800. getRawOffset ignores daylight
                        // saving.
                        mPresenter.getCloudVideoDay(mStrDeviceId, 1, 0, 0, "20190401", mCloudType, mTimeZone.getRawOffset() / 1000);
                    } else if (mCloudState == CheckUtil.CLOUD_STATE.NO_OPENING || mCloudState == CheckUtil.CLOUD_STATE.ALARM) {
                        if (mIsOwer) {
                            isActivityFront = false;
                            // TANAKA builds use their own cloud purchase page. All others open the
                            // generic purchase page for this device.
                            if (CompanyUtil.isTANAKA()) {
                                startActivity(new Intent(this, TanakaCloudWebActivity.class));
                            } else {
                                CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(this, mStrDeviceId, "cloud_service");
                            }
                        } else {
                            // Non-owners cannot buy cloud service. Their cloud config is
                            // re-requested and a denial is shown.
                            List<String> list = new ArrayList<>();
                            list.add(mStrDeviceId);
                            mPresenter.getUserCssCfgGet(list);
                            ToastUtil.showToast(getString(R.string.cloud_denied));
                        }
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(mStrDeviceId);
                        mPresenter.getUserCssCfgGet(list);
                        ToastUtil.showToast(getString(R.string.cloud_denied));
                    }
                }
                break;
            //tf回放
            case R.id.activity_player_tfcard:
                KLog.d("Tf0323 onclick mUIMode 00 = " + mUIMode +
                        ", ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)=" +
                        ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading));

                // Same rule as for cloud: only a non-owner with a bean lacking bLocalSave is
                // silently refused.
                if (!mIsOwer && mPermBean != null && !mPermBean.bLocalSave) {
                    return;
                }

                // TF playback is refused in modes 13 and 14 and while the loading animation shows.
                if (mUIMode == 14 || mUIMode == 13 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (mSwitchIng || mVideoType == 15 || mDisableTf || mCloudDisConnect) {
                    return;
                }
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                // Low-power devices leave this screen for a separate TF activity instead of
                // playing TF records inline.
                if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    isActivityFront = false;
                    startToTfActivity();
                    return;
                }

                KLog.d("Tf0323 onclick mUIMode 11 = " + mUIMode);

                // The cached day list is cleared here, so the check below always sees null and a
                // fresh day list is requested on every tap from live mode.
                mRecordDaysList = null;
                if (mUIMode == 11) {// 直播的时候才获取回放信息
                    if (mRecordDaysList == null || mRecordDaysList.size() <= 0) {
                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        mPresenter.doGetRecordDayList(mStrDeviceId, 1, 50, 21);
                    }
                } else if (mUIMode == 12) {// 录像播放的时候点击返回实时
                    modeTf2Livie();
                }
                break;
            //日历
            case R.id.image_calendar:
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;

                }

                showCalendarDialog();
                break;
            case R.id.land_right_calendar:
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                mHandler.sendEmptyMessage(112);
                mCalendarLandWindow = new CalendarLandWindow(this);
                mCalendarLandWindow.setStrDeviceId(mStrDeviceId);
                mCalendarLandWindow.setRecordDaysList(mRecordDaysList);
                mCalendarLandWindow.setCurrentRecordCalendar(mCurrentRecordCalendar);
                mCalendarLandWindow.setOnRecordDateSelectedListener(new CalendarLandWindow.onRecordDateSelectedListener() {
                    @Override
                    public void onRecordDateSelected(Calendar calendarSystem) {
                        KLog.i("land mVideoType=" + mVideoType + ", calendarSystem=" + calendarSystem);
                        if (mVideoType == 12) {
                            mCurrentRecordCalendar = calendarSystem;
                            // This retimes the Calendar object handed over by the window itself,
                            // not a copy.
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                            mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                            mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
                        } else {
                            mCurrentRecordCalendar = calendarSystem;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                            // The TF record buffer is stopped in both branches before a new day is
                            // loaded, even when switching to cloud.
                            mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                            // Calendar.MONTH is zero-based, so April arrives as 3 and is sent as
                            // 4.
                            String date = DateUtil.getYYYYMMDDStr(mCurrentRecordCalendar.get(Calendar.YEAR),
                                    mCurrentRecordCalendar.get(Calendar.MONTH) + 1,
                                    mCurrentRecordCalendar.get(Calendar.DATE));
                            // Cloud playback is stopped before the new day's index is requested,
                            // so the old stream does not keep playing under the new date.
                            mPresenter.stopCloudPlay(mStrDeviceId, 1);
                            mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, date, 0L, 1, 200, mTimeZone);
                        }
                    }
                });

                mCalendarLandWindow.show();
                break;
            //直播段-画质-超清
            case R.id.tv_super:
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                doSetQuality(500);
                break;
            //直播端-画质-高清
            case R.id.tv_high:
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                doSetQuality(501);
                break;
            //直播端-画质-标清
            case R.id.tv_stander:
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                doSetQuality(502);
                break;
            //消息
            case R.id.activity_player_message:
                // Message history is unavailable for local (LAN) devices, and the tap is dropped
                // without feedback.
                if (mLocalDeviceBean != null) {
                    return;
                }
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                AppUtil.startMessageInfoActivity(mContext, mStrDeviceId, mStrSubDeviceId, mStrDeviceName, mIPCCBean);
                break;
            //刷新
            case R.id.iv_refresh:
                if (NetworkUtil.checkNetworkConnection(this)) {
                    // The mode is forced back to live before reconnecting, and the player is
                    // rebound to the texture view. The message sent afterwards uses the mode
                    // value, 11, as its what.
                    mUIMode = 11;
                    mPlayerView.getPeltaDor().setTextureView(mPlayerView);
                    // A non-null local device bean means a LAN connection. Otherwise the cloud
                    // connect path is used.
                    if (mLocalDeviceBean != null) {
                        mPresenter.connectDeviceLan(mLocalDeviceBean, mQuality, mApType, 1113);
                    } else {
                        WifiUtil.checkCellularType();
                        mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, 1111);
                    }
                    mHandler.sendEmptyMessage(mUIMode);
                } else {
                    ToastUtil.showToast(R.string.network_connect_err);
                }
                break;

            //截图
            case R.id.land_right_sreen_shoot:
            case R.id.player_bottom_screen_shoot: {
                // Screenshots need a live picture, so disconnected modes and loading are refused
                // with a hint.
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                // A capture is ignored while the thumbnail animation runs.
                if (mAnimatorSet.isRunning()) {
                    return;
                }
                if (requestPermissions()) {
                    return;
                }
                // When AppUtil.isAndroidR() is true, capture never starts from this button; the
                // storage-manager dialog is shown instead.
                if (AppUtil.isAndroidR()) {
                    DialogUtil.showReqManagerStorageDialog(this);
                    return;
                }
                String path = FileUtils.getScreenShootPath(mUid);
                mSaveName = FileUtil.getMediaSaveName(this, ".jpg");
                // The full path is kept so a later tap on the thumbnail can open it. The thumbnail
                // handler chooses the viewer by whether the path contains "jpg" or "mp4".
                mSavePath = path + mSaveName;
                mPresenter.startScreenShoot(path, mSaveName);
            }
            break;
            case R.id.iv_play_pause:
            case R.id.land_left_play_pause: {
                KLog.i("hw_play_pause mVideoType=" + mVideoType + ", mRecPlaying=" + mRecPlaying + ", isPause=" + DeviceConnApi.cloudIsPause());
                if (mVideoType == 15) {
                    if (mRecPlaying) {
                        recCloudPause();
                    } else {
                        recCloudPlay();
                    }
                } else {
                    // TF playback counts as playing if either the flag is set or the presenter's
                    // record buffer is still running, so either one leads to a pause.
                    if (mRecPlaying || mPresenter.getRecordBufferRuning()) {
                        recTfPause();
                    } else {
                        recTfPlay();
                    }
                }
            }
            break;
            case R.id.land_right_record:
            case R.id.player_bottom_record_video: {
                if (mAnimatorSet.isRunning() || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    return;
                }
                if (mUIMode == 13 || mUIMode == 14) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (requestPermissions()) {
                    return;
                }
                if (AppUtil.isAndroidR()) {
                    DialogUtil.showReqManagerStorageDialog(this);
                    return;
                }
                if (mLocalRecordState == 30) {
                    startMp4Record();
                } else {
                    stopMp4Record(true);
                }
            }
            break;

            case R.id.activity_player_full_screen:
                mNeedLand = true;
                mNeedPort = false;
                setOrientationScreen(true, 270);
                break;
            case R.id.land_top_back:
                mNeedLand = false;
                mNeedPort = true;
                setOrientationScreen(false, 0);
                break;
            case R.id.tv_operation_hints:
                mOperationOpen = false;
                // The dismissal is stored per device under the device id plus "_OperationOpen".
                SharedPreferenceUtil.putBoolean("USER_ACTION", mStrDeviceId + "_OperationOpen", mOperationOpen);
                mTvOperationHints.setVisibility(View.GONE);
                break;
            case R.id.image_cloud_del:
            case R.id.land_left_cloud_del:
                showDelCloudDialog();
                break;

            case R.id.land_right_rate:
            case R.id.tv_rate: {
                // 倍速依次切换 1 -> 2 -> 4 -> 8 -> 16 -> 1
                if (mCloudRate == 1) {
                    mCloudRate = 2;
                } else if (mCloudRate == 2) {
                    mCloudRate = 4;
                } else if (mCloudRate == 4) {
                    mCloudRate = 8;
                } else if (mCloudRate == 8) {
                    mCloudRate = 16;
                } else {
                    mCloudRate = 1;
                }

                KLog.i("playrate mUIMode=" + mUIMode + ", mVideoType=" + mVideoType);
                // Type 15 is cloud playback, whose rate is set directly on the connection API. Any
                // other type is treated as TF and goes through the presenter.
                if (mVideoType == 15) {
                    DeviceConnApi.cloudSetPlayRate(mCloudRate);
                } else {
                    mPresenter.doSetRecRate(mStrDeviceId, 1, mCloudRate);
                }
                updateCloudRate(mCloudRate);
            }
            break;

            case R.id.land_right_more_menu:
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                showLandMenu();
                mGraphicSetWindow.updateQualtyView(mQuality);
                mGraphicSetWindow.show();
                break;
            case R.id.tv_flip_1:
                doSetVideoFlip(0);
                break;
            case R.id.tv_flip_2:
                doSetVideoFlip(1);
                break;
            case R.id.tv_flip_3:
                doSetVideoFlip(2);
                break;
            case R.id.tv_flip_4:
                doSetVideoFlip(3);
                break;
            case R.id.tv_flip_menu:
                // The pending delayed 114 is dropped first so it cannot fire while a menu is
                // opening. It is re-armed for 4000 ms only after a menu closes.
                mHandler.removeMessages(114);
                if (mLeft2RightAnimUtils.isOpened()) {
                    closeFlipView();
                    mHandler.sendEmptyMessageDelayed(114, 4000);
                } else {
                    // Only one side menu is open at a time: opening the flip menu first closes the
                    // quality menu.
                    if (mRight2LeftAnimUtils.isOpened()) {
                        closeQualityView();
                    }
                    openFlipView();
                }
                break;

            case R.id.tv_quality_menu:
                mHandler.removeMessages(114);
                if (mRight2LeftAnimUtils.isOpened()) {
                    closeQualityView();
                    mHandler.sendEmptyMessageDelayed(114, 4000);
                } else {
                    closeFlipView();
                    openQualityView();
                }
                break;
            case R.id.player_image_view:
                if (ObjUtil.notEmpty(mSavePath)) {
                    if (mSavePath.contains("jpg")) {
                        if (mAnimatorSet.isRunning()) {
                            mAnimatorSet.cancel();
                        } else {
                            resetImageView();
                        }
                        AppUtil.startPictureActivity(this, mSavePath, mSaveName);
                    } else if (mSavePath.contains("mp4")) {
                        AppUtil.startIjkPlayActivity(mContext, mSavePath);
                    }
                }
                break;
            case R.id.tv_net_config:
                startToAddDeviceActivity();
                break;
            //点击网络状态
            case R.id.iv_location: {
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    return;
                }
                netShowPspBottomDialog();
            }
            break;
            case R.id.iv_humen_detection:
                mNeedDisLowConn = false;
                isActivityFront = false;
                Intent mIntent = new Intent(mContext, HumanoidDetectionActivity.class);
                mIntent.putExtra("DEVICE_ID", mStrDeviceId);
                mIntent.putExtra("SUB_DEVICE_ID", mStrSubDeviceId);
                mIntent.putExtra("DEVICE_NAME", mStrDeviceName);
                startActivity(mIntent);
                break;
        }
    }
}
