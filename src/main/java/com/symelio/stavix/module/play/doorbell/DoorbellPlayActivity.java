/*
 * Plays one doorbell device's live video and lets the user toggle audio, press to talk, take
 * screenshots, record MP4 clips and hang up. initView reads the device id, name and quality, and
 * initPresenterData builds the presenter on the video texture view. onStart reconnects each time,
 * and onStop stops audio, talk and video. The presenter reports connection progress through
 * showLoadingAnim, hideRefresh and showRefresh, which move mUIMode between live and disconnected,
 * and every control handler checks that mode first. A self-rescheduling Handler message refreshes
 * the clock and recording length, and an orientation detector switches between a portrait layout
 * and a fullscreen landscape layout.
 */
package com.symelio.stavix.module.play.doorbell;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.common.OrientationDetector;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.utils.ActivityManage;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.PlayerTimerLayout;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDor;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * The orientation detector calls onOrientationChanged, and the presenter calls back through the
 * IDoorbellView methods below.
 */
public class DoorbellPlayActivity extends BaseActionBarActivity<DoorbellPlayPresenter> implements
        OrientationDetector.OrientationListener, IDoorbellView {

    /**
     * This message reposts itself every 1000 ms from the handler, so the clock keeps running until
     * onStop clears all messages.
     */
    private static final int MSG_UPDATE_TIME = 111;
    private static final int MSG_START_TALK = 113;
    private static final int UI_MODE_ONLINE = 13;
    public static final int UI_MODE_TIME_OUT = 13;
    public static final int UI_MODE_DISCONNECT = 14;
    /**
     * Within this class mUIMode is only set to UI_MODE_P_LIVE or UI_MODE_DISCONNECT. Handlers
     * refuse actions whenever it equals the disconnect or time-out value.
     */
    public static final int UI_MODE_P_LIVE = 11;
    public static final int UI_MODE_P_TF = 12;

    /**
     * These are the angles in degrees that the detector reports. Any other angle, such as 180, is
     * ignored by onOrientationChanged.
     */
    private static final int ORIENTATION_PORTRAIT = 0;
    private static final int ORIENTATION_LANDSCAPE = 90;
    private static final int ORIENTATION_REVERSED_LANDSCAPE = 270;

    // 录像状态：未录像 / 准备中 / 录像中
    private static final int LOCAL_RECORD_STATE_STOP = 30;
    /**
     * Recording goes STOP to ONPREPARE on a record click, then to ING when onRecordingStart fires.
     * A stop from either ONPREPARE or ING returns it to STOP.
     */
    private static final int LOCAL_RECORD_STATE_ONPREPARE = 31;
    private static final int LOCAL_RECORD_STATE_ING = 32;

    /**
     * The mode starts as live, so controls respond before the first connection callback arrives.
     */
    private int mUIMode = UI_MODE_P_LIVE;
    private final static int MSG_FULL_HIDE_MENU = 112;
    /**
     * Each control has a portrait and a landscape twin, and both are always updated together so
     * either layout shows the same state.
     */
    @BindView(R.id.iv_land_voice2)
    ImageView mIvLandVoice;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.iv_record_video)
    ImageView mIvRecordVideo;
    @BindView(R.id.iv_screenshot_display)
    ImageView mIvScreenshotDisplay;
    @BindView(R.id.land_top_back)
    ImageView mIvLandBack;
    @BindView(R.id.land_top_battery)
    BatteryArea mIvLandBattery;
    @BindView(R.id.iv_anim_screenshot)
    ImageView mIvAnimScreenshot;
    @BindView(R.id.cl_middle_area)
    ConstraintLayout mClMiddleArea;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_talk)
    ImageView mIvTalk;
    /**
     * Holds the texture view that the presenter decodes video into. Pinch zoom is switched on in
     * initView.
     */
    @BindView(R.id.trv_video)
    ZoomTextureViewLayout mTrvVideo;
    @BindView(R.id.animation_view_talk)
    LottieAnimationView mAnimationViewTalk;
    @BindView(R.id.iv_port_voice2)
    ImageView mIvPortVoice;
    @BindView(R.id.rlyt_lottie)
    RelativeLayout mRlytLottie;
    @BindView(R.id.iv_port_call)
    ImageView mIvPortCall;
    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;
    @BindView(R.id.player_timer_layout)
    PlayerTimerLayout mPlayerTimerLayout;
    @BindView(R.id.land_right_more_menu)
    ImageView mIvPlayerLandMoreMenu;
    /**
     * While this view is visible no video frame is shown, so screenshot and record clicks are
     * ignored.
     */
    @BindView(R.id.iv_load_bg)
    View mIvLoadBg;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.iv_screen_shoot)
    ImageView mIvScreenShoot;
    @BindView(R.id.clyt_bottom_area)
    RelativeLayout mClytBottomArea;
    @BindView(R.id.group_loading)
    Group mGroupLoading;
    @BindView(R.id.lav_loading)
    LottieAnimationView mLavLoading;
    @BindView(R.id.group_disconnect)
    Group mGroupDisconnect;
    @BindView(R.id.tv_connect_tips)
    TextView mTvConnectTips;
    @BindView(R.id.llyt_bottom_area)
    LinearLayout mLlytBottomArea;
    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;
    @BindView(R.id.land_top_net_speed)
    TextView mTvNetSpeed;
    @BindView(R.id.group_land_icon)
    Group mGroupLandIcon;
    @BindView(R.id.land_top_wifi_signal)
    ImageView mIvLandWifiSignal;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    @BindView(R.id.iv_land_screenshot)
    ImageView mIvLandScreenshot;
    @BindView(R.id.view_center)
    View mViewCenter;
    @BindView(R.id.iv_land_call)
    ImageView mIvLandCall;
    @BindView(R.id.player_bottom_rlyt_lottie_land)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.player_bottom_anim_talk_land)
    LottieAnimationView mAnimationViewTalkLand;
    @BindView(R.id.player_bottom_talk_land)
    ImageView mIvTalkLand;

    private String mDevName;
    private OrientationDetector mDetector = null;
    /**
     * These flags let a manual choice override the sensor. For example, tapping full screen sets
     * mNeedPort false, so later portrait readings only re-arm mNeedLand and do not rotate back.
     * The next landscape reading sets mNeedPort true again.
     */
    private boolean mNeedLand = true;
    private boolean mNeedPort = true;
    /**
     * A value of -1 matches no orientation, so the first showPortUI or showLandUI call always
     * applies its layout.
     */
    private int mOrientation = -1;
    /**
     * This default is replaced by the DEVICE_ID intent extra in initView.
     */
    private String mStrDeviceId = "IOTSHMK000S0008DAEC0B47"; // 设备Id
    MyHandler mHandler;
    /**
     * This is the wall-clock start of recording in ms. It is set in onRecordingStart and reset to
     * 0 on stop.
     */
    private long mRecordingTime;
    /**
     * Elapsed recording ms, computed by the handler tick and passed to stopRecord.
     */
    private long mRecordingTimeTotal;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Used only when no quality is stored for this device in preferences.
     */
    private int mQuality = 502;
    private Context mContext;
    private final static String SUFFIX_JPG = ".jpg";
    private final static String SUFFIX_MP4 = ".mp4";

    /**
     * A fresh set is built for each screenshot animation in startScreenShootAnim.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * 录像状态
     */
    private int mLocalRecordState = LOCAL_RECORD_STATE_STOP;
    private String mStrDeviceName;

    /**
     * Remembers the user's last audio choice so hideRefresh can restore it after a reconnect. It
     * starts true, so audio turns on at the first connection.
     */
    private boolean mLastVoiceOpen = true;
    /**
     * The full path of the last screenshot or recording, which the thumbnail click opens. Its
     * suffix picks the viewer.
     */
    private String mSavePath;
    /**
     * Kept apart from mSaveName so that stop callbacks and hang-up can still find the video file
     * after a later screenshot has changed mSaveName.
     */
    private String mSaveVideoName; // mp4录像中的文件名字
    private String mSaveName;
    private String mUserName;
    private String mUid;
    /**
     * One listener instance serves both the portrait and landscape talk buttons.
     */
    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();
    /**
     * A new speed monitor is created on every onStart and posts its readings to mHandler.
     */
    private TrafficInfo mSpeed;
    private String mTarg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_doorbell_play;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 锁屏时也显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mContext = this;
        mHandler = new MyHandler(this);
        // The device id must be read before the quality lookup, because the key is built from it.
        // For example, id "D1" reads "D1_QUALITY".
        mStrDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mQuality = SharedPreferenceUtil.getInt("DEVICE_INFO", mStrDeviceId + "_QUALITY",
                mQuality);
        mUserName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mTarg = getIntent().getStringExtra("targ");
        initDetector();
        initAnima();
        mTrvVideo.getZoomListenter().setNeedZoom(true);
        actionBar.setTitleText(mDevName);
        // With no left button, leaving the screen goes through the back key or the hang-up
        // buttons.
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.NONE_ICON);

        // getScreenSize must run first because updateItemSize reads mScreenHeight.
        getScreenSize();
        updateItemSize();
    }

    private void initDetector() {
        mDetector = new OrientationDetector(this);
        mDetector.setOrientationListener(this);
    }

    /**
     * The listener shows the flying thumbnail when the set starts and resets it on end or cancel,
     * so a cancelled animation never leaves it on screen.
     */
    private void initAnima() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                //闪动中
                mIvAnimScreenshot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //闪动结束
                resetImageView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //闪动取消
                resetImageView();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 获取屏幕大小
     */
    protected void getScreenSize() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        mScreenWidth = metric.widthPixels;
        mScreenHeight = metric.heightPixels;
    }

    /**
     * 更新部分item尺寸
     */
    protected void updateItemSize() {
        // 1920 设备适配
        if (mScreenHeight == 1920 || mScreenHeight < 1280) {
            ViewGroup.LayoutParams layoutParams = mPlayerTimerLayout.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(40);
            mPlayerTimerLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Restores the identity transform, zero alpha and GONE, so the next animation starts from the
     * full video size and position.
     */
    private void resetImageView() {
        if (mIvAnimScreenshot == null)
            return;
        mIvAnimScreenshot.setScaleX(1f);
        mIvAnimScreenshot.setScaleY(1f);
        mIvAnimScreenshot.setTranslationX(0);
        mIvAnimScreenshot.setTranslationY(0);
        mIvAnimScreenshot.setAlpha(0);
        mIvAnimScreenshot.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenterData() {
        // The stored int id, or 0 when absent, becomes the string folder key for screenshot and
        // video paths.
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
        mPresenter = new DoorbellPlayPresenter(this, mTrvVideo.getPeltaDorTextureView());
        // The audio player is prepared here, before any startAudioPlay call from the voice toggle
        // or hideRefresh.
        mPresenter.prepareAudioPlayer();
        mPresenter.setVideoDecoder5(mTrvVideo.getPeltaDorTextureView());
        // Talk uses a touch listener rather than OnClick because it reacts on ACTION_DOWN.
        mIvTalk.setOnTouchListener(mMyOnTouchListener);
        mIvTalkLand.setOnTouchListener(mMyOnTouchListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDetector.enable();
        mSpeed = new TrafficInfo(this, mHandler, TrafficInfo.getUid(this));
        mSpeed.startCalculateNetSpeed();
        // Starts the one-second clock loop, which onStop cancels by clearing all handler messages.
        mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        // Callbacks are set up before connectDevice, so the presenter can report loading, success
        // or failure for this connection.
        mPresenter.doUpdateCallBackSet();
        //连接设备
        mPresenter.connectDevice(mStrDeviceId, 5000, mQuality);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the detector's timing state, as each forced rotation in showPortUI and showLandUI
        // also does.
        mDetector.setFristTime(-1);
        mDetector.disable();
        mSpeed.stopCalculateNetSpeed();
        mHandler.removeCallbacksAndMessages(null);
        offAudioVoice();
        // The device connection is left open here, and onStart reconnects on the next show.
        mPresenter.stopAudioBuffer(mStrDeviceId); //停止流程，

        offTalk();
        mPresenter.stopVideoPlay(mStrDeviceId);
    }


    /**
     * 挂断并退出播放界面，停止录像、音频、对讲和视频
     */
    private void finishPlayerAcitity() {
        // Teardown order: drop the connect callback, post a restart event, request hang-up, cancel
        // the screenshot animation, finish or discard any recording, stop audio, talk and video,
        // release the connection callback if no other player screen remains, release the decoder,
        // then finish.
        mPresenter.cancelConnectCallback(mStrDeviceId);
        EventBus.getDefault().post(new EventMessageRestart(true));

        // The hang-up runs asynchronously and is not awaited. A failure code only shows a toast,
        // and teardown continues.
        MkIot.getInstance().getUserDeviceManager().acsHangup(mStrDeviceId, mTarg, (errCode, data) -> {
            if (errCode != MkIot.RESPONSE_SUCCESS.longValue()) {
                showErrorToast(errCode);
            }
        });
        if (mAnimatorSet.isRunning())
            mAnimatorSet.cancel();

        if (mLocalRecordState == LOCAL_RECORD_STATE_ING) {
            KLog.d("startRecordMP4 stop mp4 LOCAL_RECORD_ING ");
            String savePath = FileUtils.getVideoRecordPath(mUid);
            mPresenter.stopRecord(mRecordingTimeTotal, new IStopRecordListener() {
                @Override
                public void onResultOfStop(int ret) {
                    KLog.d("startRecordMP4 stop mp4 ret =" + ret);
                    // A nonzero stop result marks a failed stop, so the incomplete MP4 is removed.
                    if (ret != 0) {
                        File mp4File = new File(savePath + mSaveVideoName);
                        if (mp4File.exists()) {
                            mp4File.delete();
                        }
                    }
                }
            });
        } else if (mLocalRecordState == LOCAL_RECORD_STATE_ONPREPARE) {
            String savePath = FileUtils.getVideoRecordPath(mUid);
            File mp4File = new File(savePath + mSaveVideoName);
            KLog.d("startRecordMP4 stop mp4 LOCAL_RECORD_ONPREARE file=" + mp4File.getAbsolutePath());
            if (mp4File.exists()) {
                mp4File.delete();
            }
        }


        if (mPresenter.getAudioBufferRuning())
            mPresenter.stopAudioPlay(mStrDeviceId); //停止流程，
        if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
            mPresenter.stopTalk(mStrDeviceId);
        }
        mPresenter.stopVideoPlay(mStrDeviceId);

        //判断是否还有其他播放界面
        boolean mkView = ActivityManage.getInstance().hasPeltaDorActivity();

        KLog.i("doorbell hasMKView : " + mkView);
        // The connection callback is released only when no other player activity still needs this
        // connection.
        if (!mkView) {
            mPresenter.disConnCallback(mStrDeviceId);
        }

        mPresenter.stopVideoFrame();
        mPresenter.playRelease();

        finish();
    }

    /**
     * 横屏与竖屏运动的设置
     *
     * @param orientation 旋转方向
     */
    @Override
    public void onOrientationChanged(int orientation) {
        KLog.d("s0704 onOrientationChanged orientation = " + orientation + ", mNeedPort=" + mNeedPort + ",mNeedLand=" + mNeedLand);
        // Reaching a landscape angle re-arms portrait, and reaching portrait re-arms landscape.
        // Together these clear any manual override set by the buttons or the back key.
        if (orientation == ORIENTATION_LANDSCAPE
                || orientation == ORIENTATION_REVERSED_LANDSCAPE) {
            mNeedPort = true;
            if (mNeedLand)
                showLandUI(orientation);
        } else if (orientation == ORIENTATION_PORTRAIT) {
            mNeedLand = true;
            if (mNeedPort)
                showPortUI(orientation);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back rotates to portrait and is consumed. In portrait, it hangs up and
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOrientation == ORIENTATION_LANDSCAPE
                    || mOrientation == ORIENTATION_REVERSED_LANDSCAPE) {
                //横屏时按back回到竖屏
                mNeedLand = false;
                showPortUI(0);
                return true;
            }
            finishPlayerAcitity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Follows the same landscape-or-hang-up split as onKeyDown.
        if (mOrientation == ORIENTATION_LANDSCAPE
                || mOrientation == ORIENTATION_REVERSED_LANDSCAPE) {
            mNeedLand = false;
            showPortUI(0);
        } else {
            finishPlayerAcitity();
            super.onBackPressed();
        }
    }

    private void showPortUI(final int orientation) {
        if (mOrientation == orientation) {
            return;
        }
        // The running animation is cancelled because its target offsets were computed for the
        // layout being replaced.
        if (mAnimatorSet.isRunning())
            mAnimatorSet.cancel();

        mOrientation = orientation;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDetector.setFristTime(-1);
        // In portrait the middle area's height follows width × 13/16 and the video's height
        // follows width × 9/16. For a width of 1600 px, that gives 1300 px and 900 px.
        ConstraintLayout.LayoutParams svMiddleArea = (ConstraintLayout.LayoutParams) this.mClMiddleArea.getLayoutParams();
        svMiddleArea.width = LinearLayout.LayoutParams.MATCH_PARENT;
        svMiddleArea.height = 0;
        svMiddleArea.dimensionRatio = "H,16:13";
        this.mClMiddleArea.setLayoutParams(svMiddleArea);

        ConstraintLayout.LayoutParams psTrvVideo = (ConstraintLayout.LayoutParams) this.mTrvVideo.getLayoutParams();
        psTrvVideo.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        psTrvVideo.height = 0;
        psTrvVideo.dimensionRatio = "H,16:9";
        this.mTrvVideo.setLayoutParams(psTrvVideo);

        mGroupLandIcon.setVisibility(View.GONE);

        actionBar.setVisibility(View.VISIBLE);
        mPlayerTimerLayout.setVisibility(View.VISIBLE);
        mClytBottomArea.setVisibility(View.VISIBLE);
        mLlytBottomArea.setVisibility(View.VISIBLE);
    }

    private void showLandUI(final int orientation) {
        if (mOrientation == orientation) {
            return;
        }
        if (mAnimatorSet.isRunning())
            mAnimatorSet.cancel();

        mOrientation = orientation;
        // A sensor angle of 90 requests reverse landscape and 270 requests landscape. The
        // full-screen button passes 270, so it opens in normal landscape.
        if (orientation == ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == ORIENTATION_REVERSED_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDetector.setFristTime(-1);

        ConstraintLayout.LayoutParams svMiddleArea = (ConstraintLayout.LayoutParams) this.mClMiddleArea.getLayoutParams();
        svMiddleArea.width = LinearLayout.LayoutParams.MATCH_PARENT;
        svMiddleArea.height = LinearLayout.LayoutParams.MATCH_PARENT;
        this.mClMiddleArea.setLayoutParams(svMiddleArea);

        ConstraintLayout.LayoutParams psTrvVideo = (ConstraintLayout.LayoutParams) this.mTrvVideo.getLayoutParams();
        psTrvVideo.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        psTrvVideo.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        this.mTrvVideo.setLayoutParams(psTrvVideo);

        mGroupLandIcon.setVisibility(View.VISIBLE);
        mIvLandBattery.setVisibility(View.VISIBLE);
        mIvLandWifiSignal.setVisibility(View.VISIBLE);
        mIvPlayerLandMoreMenu.setVisibility(View.GONE);

        actionBar.setVisibility(View.GONE);
        mPlayerTimerLayout.setVisibility(View.GONE);
        mClytBottomArea.setVisibility(View.GONE);
        mLlytBottomArea.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_full_screen, R.id.iv_screen_shoot, R.id.land_top_back, R.id.iv_port_call,
            R.id.iv_land_call, R.id.iv_screenshot_display, R.id.iv_anim_screenshot, R.id.iv_refresh, R.id.iv_port_voice2, R.id.iv_land_voice2, R.id.land_right_record, R.id.iv_record_video, R.id.iv_land_screenshot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.land_top_back:
                mNeedLand = false;
                mNeedPort = true;
                showPortUI(0);
                break;
            case R.id.iv_refresh:
                // With no network the click does nothing. Otherwise it reconnects with the same
                // arguments as onStart.
                if (!NetworkUtil.checkNetworkConnection(this)) {
                    // 无网络时不处理
                } else {
                    //视频刷新
                    mPresenter.connectDevice(mStrDeviceId, 5000, mQuality);
                }
                break;
            case R.id.iv_port_call:
            case R.id.iv_land_call: //挂断的，直接回到主界面

                finishPlayerAcitity();
                break;
            case R.id.iv_screenshot_display:
            case R.id.iv_anim_screenshot:
                // Only acts once something has been saved. The path's suffix picks the picture
                // viewer or the video player.
                if (ObjUtil.notEmpty(mSavePath)) {
                    if (mSavePath.contains("jpg")) {
                        // Cancelling the set triggers its listener, which resets the thumbnail.
                        // Otherwise the thumbnail is reset directly, so it is hidden before the
                        // picture screen opens.
                        if (mAnimatorSet.isRunning())
                            mAnimatorSet.cancel();
                        else
                            resetImageView();
                        AppUtil.startPictureActivity(mContext, mSavePath, mSaveName);
                    } else if (mSavePath.contains("mp4")) {
                        AppUtil.startIjkPlayActivity(mContext, mSavePath);
                    }
                }
                break;
            case R.id.iv_full_screen:
                mNeedLand = true;
                mNeedPort = false;
                showLandUI(ORIENTATION_REVERSED_LANDSCAPE);
                break;
            case R.id.iv_port_voice2:
            case R.id.iv_land_voice2:

                // The toggle follows the presenter's actual audio state rather than the icon, and
                // records the choice so hideRefresh can restore it later.
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT) {
                    // 未连接时不处理
                } else if (mPresenter.isAudioPlaying()) {
                    mLastVoiceOpen = false;
                    offAudioVoice();
                } else {
                    mLastVoiceOpen = true;
                    onAudioVoice();
                }
                break;
            case R.id.iv_screen_shoot:
            case R.id.iv_land_screenshot:
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT) {
                    // 未连接时不处理
                } else if (mAnimatorSet.isRunning() || mIvLoadBg.getVisibility() == View.VISIBLE) {
                    //非播放界面
                } else {
                    // mSavePath is set before capture so the thumbnail can open the new file once
                    // the animation shows it.
                    String savePath = FileUtils.getScreenShootPath(mUid);
                    mSaveName = FileUtil.getMediaSaveName(mContext, SUFFIX_JPG);
                    mSavePath = savePath + mSaveName;
                    mPresenter.startScreenShoot(savePath, mSaveName);
                }
                break;
            case R.id.land_right_record:
            case R.id.iv_record_video:
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT) {
                    // 未连接时不处理
                } else if (mAnimatorSet.isRunning() || mIvLoadBg.getVisibility() == View.VISIBLE) {
                    //非播放界面
                } else {
                    startOrStopRecordVideo();
                }
                break;


        }
    }

    /**
     * 开启或关闭视频录制(mp4录像)
     */
    private void startOrStopRecordVideo() {
        // Stopping works from both ONPREPARE and ING, so a record click while still preparing
        // cancels the clip.
        if (mLocalRecordState == LOCAL_RECORD_STATE_ING || mLocalRecordState == LOCAL_RECORD_STATE_ONPREPARE) {
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);
            String savePath = FileUtils.getVideoRecordPath(mUid);
            mPresenter.stopRecord(mRecordingTimeTotal, new IStopRecordListener() {
                @Override
                public void onResultOfStop(int ret) {
                    // The file is deleted when stopping failed, or when the state still reads
                    // ONPREPARE at the moment the callback runs.
                    if (ret != 0 || mLocalRecordState == LOCAL_RECORD_STATE_ONPREPARE) {
                        File mp4File = new File(savePath + mSaveVideoName);
                        if (mp4File.exists()) {
                            mp4File.delete();
                        }
                    }
                }
            });
            // The preview thumbnail now points at the just-stopped video.
            mSaveName = mSaveVideoName;
            mSavePath = savePath + mSaveVideoName;
            mLocalRecordState = LOCAL_RECORD_STATE_STOP;
            mIvRecordVideo.setImageResource(R.drawable.icon_record);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
        } else if (mLocalRecordState == LOCAL_RECORD_STATE_STOP) {
            String savePath = FileUtils.getVideoRecordPath(mUid);
            mSaveName = FileUtil.getMediaSaveName(mContext, SUFFIX_MP4);
            mSaveVideoName = mSaveName;
            mSavePath = savePath + mSaveName;
            mTvRecordTips.setVisibility(View.VISIBLE);
            // The state stays ONPREPARE until onRecordingStart, and the handler only counts
            // elapsed time in ING.
            mLocalRecordState = LOCAL_RECORD_STATE_ONPREPARE;
            mTvRecordTips.updateTimeTotal(0);
            mPresenter.startRecord(mStrDeviceId, savePath, mSaveName, new IRecordIngListener() {
                @Override
                public void onRecordingStart() {
                    KLog.d("startRecordMP4 mp4 start onRecordingStart");
                    mRecordingTime = System.currentTimeMillis();
                    mLocalRecordState = LOCAL_RECORD_STATE_ING;
                    //开始刷新录像时长
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
                }

                @Override
                public void onResultOfStart(int ret) {
                    KLog.d("startRecordMP4mp4 start ret =" + ret);
                    // On failure only the tip text changes, and the state stays ONPREPARE. The
                    // next record click therefore takes the stop branch and deletes the file.
                    if (ret != 0) {
                        mTvRecordTips.setText("Record Error");
                    }
                }
            });
            mIvRecordVideo.setImageResource(R.drawable.icon_recording);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        }
    }

    /**
     * 正在录像时停止录像
     *
     * @param isAlarm 未使用
     */
    private void stopMp4Record(boolean isAlarm) {
        // Performs the same stop as in startOrStopRecordVideo, guarded by a bound-view check. It
        // is called when the connection drops.
        if ((mLocalRecordState == LOCAL_RECORD_STATE_ING || mLocalRecordState == LOCAL_RECORD_STATE_ONPREPARE) && mIvRecordVideo != null) {
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);
            String savePath = FileUtils.getVideoRecordPath(mUid);
            mPresenter.stopRecord(mRecordingTimeTotal, new IStopRecordListener() {
                @Override
                public void onResultOfStop(int ret) {
                    if (ret != 0 || mLocalRecordState == LOCAL_RECORD_STATE_ONPREPARE) {
                        File mp4File = new File(savePath + mSaveVideoName);
                        if (mp4File.exists()) {
                            mp4File.delete();
                        }
                    }
                }
            });
            mSaveName = mSaveVideoName;
            mSavePath = savePath + mSaveVideoName;
            mLocalRecordState = LOCAL_RECORD_STATE_STOP;
            mIvRecordVideo.setImageResource(R.drawable.icon_record);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);


        }
    }

    /**
     * 开启音量的操作，操作UI
     */
    private void onAudioVoice() {
        // The icons change even when no presenter exists yet, so the UI reflects the request.
        if (mPresenter != null) {
            mPresenter.startAudioPlay(mStrDeviceId);
        }
        showOnVoiceView();
    }

    /**
     * 关闭音量的操作，操作UI
     */
    private void offAudioVoice() {
        if (mPresenter != null) {
            mPresenter.stopAudioPlay(mStrDeviceId);
        }
        showOffVoiceView();
    }

    /**
     * 打开声音
     */
    private void showOnVoiceView() {
        mIvPortVoice.setImageResource(R.drawable.icon_volume);
        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume);
    }

    /**
     * 关闭声音
     */
    private void showOffVoiceView() {
        mIvPortVoice.setImageResource(R.drawable.icon_volume_mute);
        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume_mute);
    }

    /**
     * 关闭对讲操作
     */
    private void offTalk() {
        // The presenter is asked to stop talk, and both talk icons return to the idle image.
        mPresenter.stopTalk(mStrDeviceId);
        showOffTalkView();
    }

    /**
     * 显示对讲关闭状态
     */
    private void showOffTalkView() {
        mIvTalk.setImageResource(R.drawable.button_talk_normal);
        mIvTalkLand.setImageResource(R.drawable.button_talk_normal);
    }

    /**
     * 连接设备需要调用的回调方法
     *
     * @param code
     */
    @Override
    public void showRefresh(final int code) {
        // This method changes views, so the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLavLoading != null) {
                    // Setting the disconnected mode blocks voice, screenshot, record and talk
                    // until hideRefresh sets live again.
                    mUIMode = UI_MODE_DISCONNECT;
                    mLavLoading.cancelAnimation();
                    mLavLoading.setVisibility(View.GONE);
                    //停止音频播放
                    mPresenter.stopAudioPlay(mStrDeviceId);
                    //停止视频解码流程
                    mPresenter.stopVideoPlay(mStrDeviceId);
                    //停止对讲操作
                    offTalk();
                    //关闭录像
                    stopMp4Record(false);
                    mGroupDisconnect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The mode is set to live on every call, but the steps below run only when loading
                // was showing. Repeat calls therefore don't restart audio.
                mUIMode = UI_MODE_P_LIVE;
                if (mLavLoading != null && mGroupLoading.getVisibility() == View.VISIBLE) {
                    mLavLoading.cancelAnimation();
                    mLavLoading.setVisibility(View.GONE);
                    mGroupLoading.setVisibility(View.GONE);
                    showBatteryView();
                    showWifiView();
                    if (mLastVoiceOpen) {
                        onAudioVoice();
                    }
                    if (mPresenter != null) {
                        // Audio buffering starts after the voice state is restored, once the video
                        // has come up.
                        mPresenter.startAudioBuffer(mStrDeviceId);
                    }
                }
            }
        });
    }

    @Override
    public void showLoadingAnim() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null check on the bound view skips the work when views are not bound.
                if (mLavLoading != null) {
                    mLavLoading.playAnimation();
                    mLavLoading.setVisibility(View.VISIBLE);
                    mGroupLoading.setVisibility(View.VISIBLE);
                    mGroupDisconnect.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showBatteryView() {
        if (mPlayerTimerLayout == null) return;

        // The battery result arrives in a callback, so the view updates are posted back to the UI
        // thread.
        DeviceConnApi.getBatteryStatus(mStrDeviceId, 0, new DeviceConnApi.BatteryStatusCallBack() {
            @Override
            public void batteryStatus(BatteryStatusBean batteryStatusBean) {
                DoorbellPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerTimerLayout != null) {
                            KLog.i("LowPowerIPC batteryStatusBean getPower_percent = " + batteryStatusBean.getPower_percent() +
                                    ", getStatus=" + batteryStatusBean.getStatus());
                            mPlayerTimerLayout.updateBatterLevel(batteryStatusBean);
                            mIvLandBattery.updateBatterLevel(batteryStatusBean);
                        }
                    }
                });
            }
        });
    }

    private void showWifiView() {
        if (mPlayerTimerLayout == null) {
            return;
        }
        // The reported level goes to both the portrait timer bar and the landscape signal icon.
        DeviceConnApi.getWifiQuality(mStrDeviceId, 1, (DeviceConnApi.INativeCallback<Integer>) (code, level) -> {
            mPlayerTimerLayout.updateWifiLevel(level);
            ViewUtils.updateIVProgress(mIvLandWifiSignal, 4, level);
        });
    }

    /**
     * 设置动画屏幕截屏的开始
     */
    @Override
    public void startScreenShootAnim(Bitmap bitmap,boolean isScreenshoot) {
        // The old set is cancelled and a new one built, because an AnimatorSet keeps the children
        // added by earlier plays.
        mAnimatorSet.cancel();
        initAnima();
        if (mIvScreenshotDisplay == null)
            return;

        mIvAnimScreenshot.setBackground(new BitmapDrawable(bitmap));
        Animator transAnime = AnimatorInflater.loadAnimator(this, R.animator.anim_alpha_scale);
        transAnime.setTarget(mIvAnimScreenshot);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mIvAnimScreenshot, "scaleX",
                0.250f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mIvAnimScreenshot, "scaleY",
                0.250f);

        // 缩略图移动到截图预览控件的位置
        int x = mIvScreenshotDisplay.getLeft() - (mTrvVideo.getWidth() / 2 - mIvScreenshotDisplay.getWidth() / 2);
        int y = mIvScreenshotDisplay.getTop() - mTrvVideo.getTop() - (mTrvVideo.getHeight() / 2 - mIvScreenshotDisplay.getHeight() / 2);

        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationX", x);
        ObjectAnimator transYAnim2 = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationY", y);
        // Each bounce lasts 500 ms and runs 5 times (4 repeats), about 2500 ms, in a ±3 px wobble
        // around y.
        ObjectAnimator transYAnim3 = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationY", y - 3, y + 3, y - 3);
        transYAnim3.setDuration(500);
        transYAnim3.setRepeatCount(4);

        transYAnim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mIvScreenshotDisplay == null)
                    return;

                // During the bounce the preview slot is hidden for screenshots and shown
                // otherwise. It is hidden again on end or cancel.
                if (isScreenshoot) {
                    mIvScreenshotDisplay.setVisibility(View.INVISIBLE);
                } else {
                    mIvScreenshotDisplay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIvScreenshotDisplay == null)
                    return;
                mIvScreenshotDisplay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mIvScreenshotDisplay == null)
                    return;
                mIvScreenshotDisplay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The inflated alpha-scale animation runs first, then scale and translation together, then
        // the bounce.
        mAnimatorSet.play(scaleXAnim).with(scaleYAnim).with(transXAnim).with(transYAnim2)
                .after(transAnime).before(transYAnim3);
        mAnimatorSet.start();

    }

    class MyHandler extends Handler {
        /**
         * The handler reaches the activity through a weak reference and does nothing once it has
         * been collected.
         */
        WeakReference<DoorbellPlayActivity> mActivity;

        public MyHandler(DoorbellPlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorbellPlayActivity theActivity = mActivity.get();
            if (theActivity != null) {
                // Message 123 carries the speed value in obj, which is shown with a "KB/s" suffix.
                if (msg.what == 123) { //网络刷新
                    if (theActivity.mTvNetSpeed != null) {
                        theActivity.mTvNetSpeed.setText(msg.obj + "KB/s");
                    }
                } else if (msg.what == MSG_UPDATE_TIME) {
                    long currentTime = System.currentTimeMillis();
                    if (mPlayerTimerLayout != null) {//现在的时间
                        mPlayerTimerLayout.updateTimeShow(currentTime);
                    }

                    if (theActivity.mTvRecordTips != null && theActivity.mTvRecordTips.getVisibility() == View.VISIBLE
                            && mLocalRecordState == LOCAL_RECORD_STATE_ING) {
                        // For example, with a start time of 10,000 ms and a current time of 15,500
                        // ms, the total is 5,500 ms. This total is also what stopRecord receives.
                        mRecordingTimeTotal = currentTime - mRecordingTime;
                        theActivity.mTvRecordTips.updateTimeTotal(mRecordingTimeTotal);
                    }
                    sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
                } else if (msg.what == MSG_FULL_HIDE_MENU) {
                    removeMessages(MSG_FULL_HIDE_MENU);
                }
            }
        }
    }

    /**
     * 进行对讲
     */
    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false while disconnected leaves the touch unconsumed and starts no talk.
            if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT) {
                return false;
            }
            // Each press toggles talk on or off. Talk is not held only while the finger is down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //开启或关闭对讲
                if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                    offTalk();
                } else {
                    mPresenter.startTalk(mStrDeviceId);
                    mIvTalk.setImageResource(R.drawable.button_talk_press);
                    mIvTalkLand.setImageResource(R.drawable.button_talk_press);
                }
            }
            // Returning true consumes every touch event on the talk buttons.
            return true;
        }
    }
}
