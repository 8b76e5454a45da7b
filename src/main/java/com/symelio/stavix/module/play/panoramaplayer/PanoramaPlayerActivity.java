/*
 * Runs a player screen for a panoramic fisheye camera: live view, TF-card and cloud playback of
 * recorded days, snapshots, local MP4 recording, listen and push-to-talk audio, stream quality and
 * dewarp view modes. The presenter pushes decoded YUV frames through drawYuvPresentation into a
 * PanoCamView and reports play times through two TfPlayTimeListener objects, which drive the date
 * label and the timeline ruler. Two fields steer the flows: mUIMode tracks the screen state (live,
 * playback, timeout, disconnect) and mVideoType picks the playback source. MyHandler runs a
 * one-second clock tick and switches the layout when it receives UI_MODE_P_LIVE or UI_MODE_P_TF as
 * message codes. onStart connects and onStop stops every stream, so each return to the foreground
 * reconnects.
 */
package com.symelio.stavix.module.play.panoramaplayer;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.eventbus.FormatEvent;
import com.symelio.stavix.eventbus.SetTimeZoneResultMessageEvent;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.addedservices.TanakaCloudWebActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.DialogUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.symelio.stavix.widget.sidebar.MembersEntity;
import com.peltador.smarthome.PeltaDor;
import com.fenrino.pano.panocam.LicenseInterface;
import com.fenrino.pano.panocam.PanoCamView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.userobjectdel.DevInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IPanPlayerView so the presenter can call back into it, View.OnClickListener for the
 * view-mode popup buttons, and EasyPermissions callbacks for the storage, audio and phone-state
 * request.
 */
public class PanoramaPlayerActivity extends BasePlayActivity<PanoramaPlayerPresenter> implements IPanPlayerView,
        View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Picks the playback path: UI_MODE_P_LIVE for live, UI_MODE_P_TF for TF-card records, and 15,
     * set by showRecordDays when recordType is 22, for the path that uses startCloudPlay,
     * getCloudVideoIdx and the cloud rate button.
     */
    int mVideoType = UI_MODE_P_LIVE;
    /**
     * Count passed to doGetRecordDayList when the TF icon asks for the list of days that hold
     * records.
     */
    private static final int PAN_GET_RECORED_DAYS = 50;
    /**
     * Origin tag handed to doGetRecordDayList and returned as recordType to showRecordDays, so the
     * callback knows which request it answers.
     */
    public static final int PAN_GET_RECORD_FROM_LOADING = 20;
    /**
     * Origin tag for a request from the TF icon; with this tag and an empty day list,
     * showRecordDays reports the SD status from sdError instead of a plain no-video toast.
     */
    public static final int PAN_GET_RECORD_FROM_TF_ICON = 21;

    /**
     * Result code set before finishing when a Device_Update_Result event arrives, so the caller
     * can tell the device was updated.
     */
    public static final int PLAYER_CODE = 456;
    /**
     * Handler code for the clock tick; the handler refreshes the timer bar and recording length
     * and re-posts it every 1000 ms until onStop clears the queue.
     */
    private static final int PAN_MSG_UPDATE_TIME = 111;
    /**
     * Handler code that hides the timeline tips and the mIvKaci view and clears mLandMenuShow;
     * leaving fullscreen removes any pending one.
     */
    private static final int PAN_MSG_FULL_HIDE_MENU = 112;
    /**
     * Request code shared by every permission request here; onRequestPermissionsResult checks
     * grants only when this code comes back.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;
    /**
     * Posted on talk-button press to start talking from the handler; release removes it, which
     * cancels the start only if the handler has not run it yet.
     */
    private static final int MSG_START_TALK = 113;

    /**
     * Screen state; showRefresh sets it to UI_MODE_TIME_OUT or UI_MODE_DISCONNECT, and while it is
     * UI_MODE_DISCONNECT incoming frames are dropped and hideRefresh does nothing.
     */
    private int mUIMode = UI_MODE_P_LIVE;
    private MyHandler mHandler;

    /**
     * Set when cloud playback starts from the disconnected screen; going back to live then
     * reconnects through connectDevice instead of only restarting video, and an empty result puts
     * the disconnect screen back.
     */
    private boolean mCloudDisConnect = false;
    private AnimatorSet mAnimatorSet;
    private boolean mFullscreen = false;
    private boolean mLandMenuShow = false;  // 从全屏切换回小屏幕，把全屏的菜单隐藏
    /**
     * Lets the first setOrientationScreen call run even if the configuration already has that
     * orientation; after it, a request for the current orientation returns at once.
     */
    private boolean mFirstScape = true;
    private boolean mNeedLand = true;
    private boolean mNeedPort = true;
    private boolean mBackToMain = false;  // 回到首页时的处理标记
    /**
     * Set from FormatEvent; when true, onStart forces a live reconnect whatever mode the screen
     * was left in.
     */
    private boolean mIsFormatOk = false;

    private GraphicSetWindow mGraphicSetWindow;
    private CalendarLandWindow mCalendarLandWindow;
    private CustomDialog mCalendarDialog;
    private CustomDialog mDialogWaiting;
    private CustomDialog mCloudDelDialog;

    /**
     * Days that hold records, from the last showRecordDays; convertToSchemes marks them in the
     * calendar dialog. The TF and cloud buttons clear it so the days are fetched again.
     */
    private ArrayList<Calendar> mRecordDaysList;
    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;
    /**
     * Index of the last entry in mRecordDaysList, the day opened first when playback starts.
     */
    private int mLastDayIndex = 0;
    /**
     * Day being played back, in mTimeZone; stays null until showRecordDays finds a day, so the
     * calendar dialog and the TF reconnect in onStart depend on it.
     */
    private Calendar mCurrentRecordCalendar;
    private MembersEntity entity;
    private static final String TAG_RECORD = "hasRecord";

    /**
     * Stream quality code: 502 standard, 501 high, 500 super, per the quality buttons; saved per
     * device under DEVICE_VIDEO_QUALITE with 502 as default.
     */
    private int mQuality = 502;

    /**
     * Dewarping view, built once by showPanoCamView and reused; frames from drawYuvPresentation go
     * into it.
     */
    private PanoCamView mPanoCamView = null;
    /**
     * Popup holding the four view-mode buttons, inflated on first use by setPanoramaViewLand.
     */
    private PopupWindow mWindowPort = null;


    private ImageView mFullview_Land = null;
    private ImageView mColumn_Land = null;
    private ImageView mFourfold_Land = null;
    private ImageView mTwofold_Land = null;
    /**
     * Last chosen view mode, re-applied whenever showPanoCamView lays out the view; 8 is the mode
     * of the full_land button.
     */
    private int mPanoramaMode = 8;

    /**
     * Time a timeline seek finished; mTfPlayTimeListener ignores play times for 2000 ms after it,
     * or drops it once mErrorTimeMs is more than 10 s old.
     */
    private long mLastTouch;
    /**
     * Time of the last SOS sent; sendSos refuses another one within 5000 ms of it.
     */
    private long mLastSosTime;
    private boolean mIsHolderHide = false;//屏幕底部拉条是否隐藏

    private boolean mIsVideoQualityHide = false;//视频清晰度是否隐藏

    /**
     * Last formatted timestamp written into the date label by either time listener.
     */
    private String mVideoTime = null;
    private Calendar mCalendar = Calendar.getInstance();

    /***当前正在开启录像中***/
    private boolean mIsdoStartRecordIng = false;
    /**
     * Cleared by the first single tap, which cancels the automatic hide of the quality bar that
     * the first connection schedules 3 s later.
     */
    private boolean mAllowAni = true;
    /**
     * Set once the automatic hide has moved the quality bar; while true,
     * setPanoramaVideoQualityAnim does nothing, and setPanoramaHolderAnim clears it, so the first
     * tap after the auto-hide moves only the bottom controls.
     */
    private boolean mAllowVideoQualityHide = false;
    /**
     * Set with the automatic hide; it tells setPanoramaVideoQualityAnim that the bar was moved up
     * without mIsVideoQualityHide changing, so the toggle reads the flag the other way round.
     */
    private boolean mVideoQualityHold = false;

    /**
     * Animations for the bottom controls; its listener also resets the snapshot thumbnail when a
     * slide ends or is cancelled.
     */
    private AnimatorSet mAnimatorHolder;
    /**
     * Slides the quality bar; cancelled before each new slide so two slides never run together.
     */
    private AnimatorSet mAnimatorVideoQuality;

    /**
     * Makes the first-connection work in mDeviceConnectListener run once per activity instance.
     */
    private boolean mIsFirstEnter = true;

    public static final String PANORAMA_PLAYER_TAG = PanoramaPlayerActivity.class.getSimpleName();

    /**
     * Lens fix string "x|y|r" for the dewarper, loaded from XML_PANO_FIX preferences, else from
     * the DEVICE_PANO_FIX_PARAM bundle extra.
     */
    private String mFixParam;
    /**
     * Target id for sendSos, the first id returned by getDeviceBindSosResult.
     */
    private String mHelpServiceId;
    /**
     * Cloud service state from userCssCfgGet; the cloud button enters playback only when it is
     * NORMAL and otherwise offers purchase or shows a refusal.
     */
    private CheckUtil.CLOUD_STATE mCloudState;
    /**
     * Area id read from LicenseInterface after the license check and passed to getLicense.
     */
    private int mServerArea;

    /**
     * File name of the last snapshot or recording, passed to the picture viewer.
     */
    private String mSaveName;
    /**
     * Full path of the last snapshot or recording; the thumbnail click chooses the viewer by
     * whether it contains "jpg" or "mp4".
     */
    private String mSavePath;

    /**
     * Live mode; also used as a handler code that switches to the live layout.
     */
    public static final int UI_MODE_P_LIVE = 11;
    /**
     * Playback mode; also used as a handler code that switches to the playback layout.
     */
    public static final int UI_MODE_P_TF = 12;
    public static final int UI_MODE_TIME_OUT = 13;
    public static final int UI_MODE_DISCONNECT = 14;
    private static final int UI_MODE_ONLINE = 13;

    /**
     * On the first connection only: pushes the stored quality to the device right away, then after
     * 3 s slides the quality bar up by its height and shows typeLayout, unless a tap has cleared
     * mAllowAni first.
     */
    PANDeviceConnectListener mDeviceConnectListener = new PANDeviceConnectListener() {
        @Override
        public void onDeviceConnet() {
            // Checked and cleared on the calling thread, so later connections after a reconnect
            // skip this block.
            if (mIsFirstEnter) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoQualityLayout != null) {
                            mVideoQualityLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAllowAni && mVideoQualityLayout != null) {
                                        mAnimatorVideoQuality.cancel();
                                        int height = mVideoQualityLayout.getHeight();
                                        // A translationY of minus the layout height moves the bar
                                        // fully above its laid-out position, e.g. -96 px for a 96
                                        // px bar.
                                        ObjectAnimator videoQualityAnimator = ObjectAnimator.ofFloat(mVideoQualityLayout, "translationY", -height);
                                        mAnimatorVideoQuality.play(videoQualityAnimator);
                                        mAnimatorVideoQuality.start();
                                        typeLayout.setVisibility(View.VISIBLE);
                                        mAllowVideoQualityHide = true;
                                        mVideoQualityHold = true;
                                    }
                                }
                            }, 3000);
                            // Runs at once inside the UI runnable, not after the 3 s delay.
                            mPresenter.doSetVideoQuality(mStrDeviceId, mQuality);
                        }
                    }
                });
                mIsFirstEnter = false;
            }
        }
    };
    /**
     * Cleared in onDestroy so setPanoramaParam no longer builds or attaches the dewarping view.
     */
    private boolean mAllowInitPanorView = true;
    private boolean mLastTalkOpen = false;
    /**
     * The user's listen choice, saved under USER_ACTION with the key "user,device"; hideRefresh
     * re-applies it and releasing the talk button restores listening only when it is true.
     */
    private boolean mLastVoiceOpen = true;
    /**
     * Zone for every date and second-of-day sum here; starts as Asia/Shanghai and is replaced by
     * getTimeSuccess when the device reports a zone id.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

    @BindView(R.id.activity_player_full_screen_panorama)
    ImageView mFullScreenViewV; // 全屏
    @BindView(R.id.activity_player_message_panorama)
    ImageView mMessageViewV;  //消息
    @BindView(R.id.activity_player_listen_voice_panorama)
    ImageView mListenVoiceViewV; //监听语音
    @BindView(R.id.activity_player_tfcard_panorama)
    ImageView mActivityPlayerTfcard;  // tf卡
    @BindView(R.id.activity_player_cloud_panorama)
    ImageView mCloudViewV;
    @BindView(R.id.activity_player_net_speed_panorama)
    TextView mNetSpeedViewV;
    @BindView(R.id.tv_net_config_panorama)
    TextView mTextViewNetConfig;
    @BindView(R.id.rlyt_player_area_panorama)
    RelativeLayout mRelativeLayoutPlayerArea;
    @BindView(R.id.iv_refresh_panorama)
    ImageView mImageViewRefresh;
    @BindView(R.id.llyt_connect_tips_area_panorama)
    RelativeLayout mLlytConnectTipsArea;
    @BindView(R.id.tv_connect_tips_panorama)
    TextView mTvConnectTips;
    @BindView(R.id.area_right_bottom)
    LinearLayout mAreaRightBottom;
    @BindView(R.id.area_left_bottom)
    RelativeLayout mRlytLeftBottomArea;
    @BindView(R.id.timeline_panorama)
    TimeRuleView mTimeline;
    @BindView(R.id.timeline_layout_panorama)
    RelativeLayout mTimelineLayout;
    @BindView(R.id.tv_timeline_tips_panorama)
    TextView mTvTimeLineTips;
    @BindView(R.id.iv_kaci_panorama)
    ImageView mIvKaci;
    @BindView(R.id.image_small_panorama)
    ImageView mImageSmall;
    @BindView(R.id.image_play_panorama)
    ImageView mImagePlay;
    @BindView(R.id.activity_player_time)
    TextView mPanorDateTime;
    @BindView(R.id.warning_view)
    WarningView warningView;
    @BindView(R.id.activity_player_play_type_layout_panorama)
    RelativeLayout typeLayout;
    @BindView(R.id.activity_player_player_layout_panorama)
    RelativeLayout playerLayout;

    /**
     * Starts at 480, i.e. 8 * 60; getTimeSuccess and a successful SetTimeZoneResultMessageEvent
     * overwrite it.
     */
    private int zoneMinute = 8 * 60;//时区的分钟数

    @BindView(R.id.tv_connect_tips_panorama_License)
    TextView mPanorLicense;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    @BindView(R.id.animation_view_loading_panorama)
    LottieAnimationView mAnimationViewLoading;
    @BindView(R.id.image_calendar_panorama)
    ImageView mImageCalendar;
    @BindView(R.id.player_image_view_panorama)
    ImageView mPlayerImageView; // P-TF左边保存的截图
    @BindView(R.id.panor_panorama_layout)
    LinearLayout mPanoramaLayout;
    @BindView(R.id.rlyt_image_area_panorama)
    RelativeLayout mRlytImageArea;
    @BindView(R.id.view_center_panorama)
    View mViewCenterPanorama;
    @BindView(R.id.activity_panor_mode_switch)
    ImageView mPanorModeSwitch;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_video_quality)
    TextView mTvVideoQuality;
    @BindView(R.id.tv_video_quality_stander)
    TextView mTvVideoQualityStander;
    @BindView(R.id.tv_video_quality_high)
    TextView mTvVideoQualityHigh;
    @BindView(R.id.tv_video_quality_super)
    TextView mTvVideoQualitySuper;
    @BindView(R.id.llyt_quality_stander)
    RelativeLayout mLlytQualityStander;
    @BindView(R.id.llyt_quality_high)
    RelativeLayout mLlytQualityHigh;
    @BindView(R.id.llyt_quality_super)
    RelativeLayout mLlytQualitySuper;
    @BindView(R.id.image_cloud_del)
    ImageView mImageCloudDel;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;


    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;

    @BindView(R.id.activity_video_quality_layout_panorama)
    LinearLayout mVideoQualityLayout;

    @BindView(R.id.iv_help_sos)
    ImageView mIvHelpSos;

    /**
     * Playback position as seconds of the day; it is where onStart and recTfPlay resume, and
     * onFlipEnd ignores drags that land within 20 s of it.
     */
    private long mLastLineTime;

    /**
     * Wall-clock start of the current recording; while playback is paused the clock tick moves it
     * forward so paused time is not counted.
     */
    private long mRecordingTime;
    /**
     * Elapsed recording time in ms shown in the tips view and passed to stopRecord.
     */
    private long mRecordingTimeTotal;

    /**
     * Treats the timestamp as seconds and compares it with the clock in ms: returns 1 when it lies
     * in the future, 2 otherwise; e.g. 0 gives 0 > now, false, so 2.
     */
    private static int outOfDate(long timestamp) {
        DateUtil.millisToDateString(timestamp);
        if ((timestamp * 1000 > System.currentTimeMillis()))
            return 1;
        else return 2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_panorama_player;
    }

    /**
     * Runs the setup in order: base init, lens values, saved listen choice, saved device name and
     * quality, overlays, menus, handler, animators and timeline; the license check starts only if
     * all permissions are already held.
     */
    @Override
    protected void initView() {
        super.initView();

        // Must run before setPanoramaParam builds the dewarping view, since that view is created
        // with mCenterX, mCenterY and mCenterR.
        checkFixXYR();

        // Key joins user and device, so the listen choice is remembered per user and per device.
        mLastVoiceOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, true);

        KLog.d("mIPCCBean =" + mIPCCBean.toString());

        // Stored so onResume can read the name back from DEVICE_INFO and show whatever is saved
        // there.
        SharedPreferenceUtil.putString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);

        mQuality = SharedPreferenceUtil.getInt("DEVICE_VIDEO_QUALITE", mStrDeviceId, 502);

        showQualityView(mQuality);

        KLog.d("mStrDeviceId=" + mStrDeviceId + ", mStrDeviceName=" + mStrDeviceName);

        // Consumes every touch on the tips overlay so the video and controls underneath get none
        // while it is up.
        mLlytConnectTipsArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Only portrait needs the square player area; setOrientationScreen sets the sizes for
        // later rotations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitArea();
        }

        initLanPlayerMenu();
        mHandler = new MyHandler(PanoramaPlayerActivity.this);

        initAnima();

        initTimeLineWidget();

        // requestPermissions returns true when it had to ask; the license check then waits for
        // onRequestPermissionsResult, which runs it once all four permissions are granted.
        if (!requestPermissions())
            LicensePanoCamViewDevice();
    }

    /**
     * Parses "x|y|r" into the dewarper centre and radius; e.g. "800|760|700" gives centre 800,760
     * and radius 700. A string without exactly three parts leaves the defaults of 768, and a
     * non-numeric part throws NumberFormatException from Integer.valueOf.
     */
    private void checkFixXYR() {
        mFixParam = SharedPreferenceUtil.getString("XML_PANO_FIX", mStrDeviceId, "");
        KLog.i("mStrDeviceId:" + mStrDeviceId + "mFixParam:" + mFixParam);
        // Saved preferences win; the bundle value is used only when nothing is stored for this
        // device.
        if (ObjUtil.isEmpty(mFixParam)) {
            mFixParam = mBundle.getString("DEVICE_PANO_FIX_PARAM");
        }
        if (ObjUtil.notEmpty(mFixParam)) {
            // The bar is escaped because split takes a regex, where a bare | would match the empty
            // string.
            String[] params = mFixParam.split("\\|");
            if (params.length == 3) {
                mCenterX = Integer.valueOf(params[0]);
                mCenterY = Integer.valueOf(params[1]);
                mCenterR = Integer.valueOf(params[2]);
            }
        }
        KLog.i("mStrDeviceId:" + mStrDeviceId + "mFixParam:" + mFixParam + ", mCenterX:" + mCenterX + ", mCenterY:" + mCenterY + ", mCenterR:" + mCenterR);
    }

    /**
     * Turns off audio, TF and cloud when the device reports no capability; the flags set here are
     * checked later by hideRefresh, showUIModePLive and the cloud button.
     */
    @Override
    protected void initControlViews() {
        super.initControlViews();

        //控制能力值：0-无能力，1-有能力

        //音频
        if (mIPCCBean.getConf().getMic() == 0) {
            mDisableAudio = true;
            mListenVoiceViewV.setImageResource(R.drawable.icon_volume_disable);
        }
        //TF
        if (mIPCCBean.getConf().getSdcard() == 0) {
            mDisableTf = true;
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
        }
        //云
        if (!AppUtil.isSupportYun(mIPCCBean.getConf())) {
            mDisableCloud = true;
            mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
        }
    }

    /**
     * Makes the player area as tall as the screen is wide, a square under the timer bar that
     * matches the square PanoCamView.setView area.
     */
    private void setPortraitArea() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mScreenWidth);

        params.addRule(RelativeLayout.BELOW, R.id.player_timer_layout);
        playerLayout.setLayoutParams(params);
    }

    /**
     * Runs both map steps on an io thread: the first asks LicenseInterface whether this device is
     * licensed, the second reads the server area and, if not licensed, starts
     * LicenseFishEyeDevice. Results and errors are only logged.
     */
    private void LicensePanoCamViewDevice() {
        Observable.just("").
                map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String o) throws Exception {
                        KLog.i("LicensePanoCamViewDevice map 000" + Thread.currentThread().getName());
                        return LicenseInterface.isLicensed(mContext, mStrDeviceId);
                    }
                })
                .map(new Function<Boolean, Void>() {
                    @Override
                    public Void apply(Boolean aBoolean) throws Exception {
                        KLog.i("LicensePanoCamViewDevice map aBoolean = " + aBoolean + ", thread =" + Thread.currentThread().getName());
                        // Read before the licensed check so mServerArea is set by the time
                        // LicenseFishEyeDevice passes it to getLicense.
                        mServerArea = LicenseInterface.getServerAreaID();
                        KLog.i("LicensePanoCamViewDevice map mServerArea:" + mServerArea + ", thread =" + Thread.currentThread().getName());
                        if (!aBoolean) {
                            LicenseFishEyeDevice();
                        }
                        KLog.i("LicensePanoCamViewDevice map 111");
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) throws Exception {
                        KLog.i("LicensePanoCamViewDevice doOnNext 111");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i("LicensePanoCamViewDevice throwable " + throwable.toString());
                    }
                });
    }

    /**
     * Calls the blocking getLicense on an AsyncTask thread, then on the UI thread shows the
     * license error text when the result is not 0; a result of 0 changes nothing on screen.
     */
    private void LicenseFishEyeDevice() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                KLog.i("LicenseInterface.getLicense 000 mStrDeviceId:" + mStrDeviceId + ", mServerArea =" + mServerArea);
                final int res = LicenseInterface.getLicense(mContext, mStrDeviceId, mServerArea);
                KLog.i("LicenseInterface.getLicense 111 mStrDeviceId:" + mStrDeviceId + ", mServerArea =" + mServerArea + "，res=" + res);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KLog.d("alex mStrDeviceId = " + mStrDeviceId + ", res = " + res);
                        if (res != 0) {
                            // The view can be gone if the activity was torn down while getLicense
                            // blocked.
                            if (mPanorLicense != null) {
                                mPanorLicense.setVisibility(View.VISIBLE);
                                mPanorLicense.setText(R.string.activity_panor_license_error);
                            }
                        }
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Creates the three animator sets. The snapshot set shows the thumbnail when it starts and
     * resets it when it ends or is cancelled; the bottom-controls set also resets the thumbnail,
     * so a menu slide clears a thumbnail still on screen.
     */
    private void initAnima() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorHolder = new AnimatorSet();
        mAnimatorVideoQuality = new AnimatorSet();

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPlayerImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetImageView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetImageView();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mAnimatorHolder.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetImageView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetImageView();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Builds the dewarping view once, detaches and re-adds it to mPanoramaLayout, and gives it a
     * square area frameWidth wide. When the frame is taller than wide the square is centred
     * vertically: width 1080 and height 1920 give a top offset of (1920 - 1080) / 2 = 420.
     */
    private void showPanoCamView(int mode, int frameWidth, int frameHeight) {
        KLog.d("Pano showPanoCamView mPanoCamView x=" + mCenterX + ", y=" + mCenterY + ", r=" + mCenterR);
        if (mPanoCamView == null) {
            mPanoCamView = new PanoCamView(mContext, getAssets(), mCenterX, mCenterY, mCenterR);
        }
        // The presenter is given the view each time so frame and snapshot calls use this instance.
        mPresenter.setPanoCamView(mPanoCamView);
        // A view cannot be added while it already has a parent, so it is removed first.
        if (mPanoCamView.getParent() != null) {
            mPanoramaLayout.removeView(mPanoCamView);
        }

        mPanoramaLayout.addView(mPanoCamView);

        mPanoCamView.setOrientation(mode);
        if (frameHeight > frameWidth) {
            mPanoCamView.setView(0,
                    (frameHeight - frameWidth) / 2, frameWidth, frameWidth);
        } else {
            mPanoCamView.setView(0, 0, frameWidth, frameWidth);
        }
        // The mode popup is anchored to the old layout, so it is closed when the view is rebuilt.
        if (mWindowPort != null && mWindowPort.isShowing()) {
            mWindowPort.dismiss();
        }
        KLog.i("P0822 PanoCamView.getVersion() = " + PanoCamView.getVersion());

        // Re-applies the last chosen mode, since the view may have been rebuilt.
        setPanoCamViewMode(mPanoramaMode);
    }

    /**
     * Every mode is set with the same three extra values, 2.0, 2.0 and 1.0.
     */
    private void setPanoCamViewMode(int mode) {
        mPanoCamView.setMode(mode, 2.0f, 2.0f, 1.0f);
    }

    /**
     * Time changes on the ruler go to mOnTimeChangedListener, which updates the tips text while
     * dragging and seeks on release.
     */
    private void initTimeLineWidget() {
        mTimeline.setBackgroundColor(getResources().getColor(R.color.shadow_bg));
        mTimeline.setOnTimeChangedListener(mOnTimeChangedListener);
    }

    /**
     * Sticky subscriber, so an event posted before this screen registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final DeviceEvent event) {
        KLog.e("===========" + new Gson().toJson(event));
        switch (event.getEventType()) {
            // Sets PLAYER_CODE as result, finishes, and removes the sticky event so it is not
            // delivered again to the next player screen.
            case Device_Update_Result:
                setResult(PLAYER_CODE, new Intent());
                finishPlayerAcitity();
                EventBus.getDefault().removeStickyEvent(event);
                break;
            // Finishes but leaves the sticky event in place.
            case Device_IPC_Delete:
                finishPlayerAcitity();
                break;
        }
    }

    /**
     * Creates the presenter before calling the base method so mPresenter is set when that method
     * runs, then wires the talk button, the SOS lookup and the dewarping view.
     */
    @Override
    protected void initPresenterData() {
        KLog.i("alex initPresenterData");
        mPresenter = new PanoramaPlayerPresenter(this, this);
        super.initPresenterData();

        // Push-to-talk: MyOnTouchListener starts talk on press and stops it on release.
        mPlayerBottomTalk.setOnTouchListener(mMyOnTouchListener);
        // The SOS lookup is made only when CompanyUtil.isDMCorNGM() holds; its result reveals the
        // SOS button.
        if (CompanyUtil.isDMCorNGM()) {
            mPresenter.getDeviceBindSos(mStrDeviceId);
        }
        KLog.d("Pano fix param mCenterX=" + mCenterX + ", mCenterY=" + mCenterY + ", mCenterR=" + mCenterR);
        // Builds the dewarping view with the centre values that checkFixXYR loaded.
        setPanoramaParam(mCenterX, mCenterY, mCenterR);
    }

    /**
     * Falls back to Asia/Shanghai when no zone is set and re-applies the zone to the playback day
     * so its date fields are read in that zone.
     */
    @Override
    public void getTimeError() {
        KLog.i("eeee zoneMinute =" + zoneMinute + "mTimeZone=" + mTimeZone.toString());
        if (mTimeZone == null) {
            mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        }
        if (mCurrentRecordCalendar != null) {
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }

    }

    /**
     * Takes the device's zone id when non-empty and its offset in minutes; an empty id keeps the
     * previous zone.
     */
    @Override
    public void getTimeSuccess(SetTimeBean response) {
        // Looks up the side-bar entry for the device's zone id.
        entity = MembersEntityUtils.getEntity(response.getTimeZone(), MembersEntityUtils.MembersEntityType.ZONE);

        if (ObjUtil.notEmpty(response.getTimeZone())) {
            mTimeZone = TimeZone.getTimeZone(response.getTimeZone());
        }
        if (mCurrentRecordCalendar != null) {
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }
        zoneMinute = response.getTimeOffset();
        KLog.i("eeee zoneMinute =" + zoneMinute + "mTimeZone=" + mTimeZone.toString());
    }

    /**
     * Called with each decoded frame; drops it while disconnected, otherwise hands it to the
     * dewarping view on the UI thread.
     */
    @Override
    public void drawYuvPresentation(final byte[] data, final int width, final int height) {
        if (mUIMode == UI_MODE_DISCONNECT) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPanoCamView != null) {
                    // The first frame after an overlay was shown hides it; mShowRefresh stops
                    // later frames from repeating the hide.
                    if (mShowRefresh) {
                        hideRefresh();
                    }
                    mPanoCamView.drawYUVFrame(data, width, height);
                }
            }
        });
    }

    /**
     * Starts local recording only from LOCAL_RECORD_IDLE: the state becomes LOCAL_RECORD_ONPREARE
     * at once and LOCAL_RECORD_ING when onPanRecordingStart fires, which also starts the tips
     * timer.
     */
    private void startMp4Record() {
        if (mLocalRecordState == LOCAL_RECORD_IDLE) {
            String savePath = FileUtils.getVideoRecordPath(mUid);
            mSaveName = FileUtil.getMediaSaveName(this, ".mp4");
            // The recording's own name is kept in mSaveVideoName because a snapshot taken while
            // recording overwrites mSaveName.
            mSaveVideoName = mSaveName;
            mSavePath = savePath + mSaveName;
            mTvRecordTips.setVisibility(View.VISIBLE);
            mLocalRecordState = LOCAL_RECORD_ONPREARE;
            mTvRecordTips.updateTimeTotal(0);

            mPresenter.startRecord(mStrDeviceId, savePath, mSaveName, new PANIRecordIngListener() {
                @Override
                public void onPanRecordingStart() {
                    KLog.d("MP4V5 startRecordMP4 mp4 start onPanRecordingStart");
                    // Timing starts at the first recorded frame callback, not at the tap.
                    mRecordingTime = System.currentTimeMillis();
                    mLocalRecordState = LOCAL_RECORD_ING;
                    mHandler.sendEmptyMessage(PAN_MSG_UPDATE_TIME);

                }

                @Override
                public void onPanResultOfStart(int ret) {
                    KLog.d("MP4V5 startRecordMP4mp4 start ret =" + ret);
                    // A non-zero start result only changes the tips text; the state stays as it is
                    // until a stop.
                    if (ret != 0) {
                        mTvRecordTips.setText("Record Error");
                    }
                }
            });
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_recording);
        }
    }

    /**
     * Stops a recording that is running or still preparing. The stop callback deletes the file
     * when the result is not 0, or when it is 0 while the state still reads LOCAL_RECORD_ONPREARE.
     * The save animation runs only for a running recording and only when callback is true.
     */
    private void stopMp4Record(boolean callback) {
        if (mLocalRecordState == LOCAL_RECORD_ING || mLocalRecordState == LOCAL_RECORD_ONPREARE) {
            KLog.d("alex startRecordMP4 stop");
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);

            String savePath = FileUtils.getVideoRecordPath(mUid);

            // mRecordingTimeTotal is read here, before the clock tick can update it again.
            mPresenter.stopRecord(mRecordingTimeTotal, new PANIStopRecordListener() {
                @Override
                public void onPanResultOfStop(int ret) {
                    KLog.d("alex startRecordMP4 stop ret=" + ret);
                    // A zero result while still preparing means no recording started, so the
                    // partial file is removed.
                    if (ret == 0) {//正常保存文件
                        if (mLocalRecordState == LOCAL_RECORD_ONPREARE) {
                            File file = new File(savePath + mSaveVideoName);
                            if (file.exists()) file.delete();
                        }
                    } else {//保存视频异常,删除文件
                        // Any other result leaves a broken file, which is removed.
                        File file = new File(savePath + mSaveVideoName);
                        if (file.exists()) file.delete();
                    }
                }
            });
            // Points the thumbnail at the recording so a tap opens it in the video player.
            mSaveName = mSaveVideoName;
            mSavePath = savePath + mSaveVideoName;
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
            // onStop and finishPlayerAcitity pass false, so leaving the screen saves without the
            // thumbnail animation.
            if (mLocalRecordState == LOCAL_RECORD_ING && callback) {
                mPresenter.recordAnima(savePath, mSaveName);
            }
            // Reset after the callback was registered, so the next tap on record starts a new
            // file.
            mLocalRecordState = LOCAL_RECORD_IDLE;
        }
    }

    /**
     * Landscape puts the recording tips 8 dp below the top edge.
     */
    private void setLandRecordTips() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvRecordTips.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(8);
        mTvRecordTips.setLayoutParams(params);
    }

    /**
     * Portrait pulls the tips up by 14 dp.
     */
    private void setPortRecordTips() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvRecordTips.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(-14);
        mTvRecordTips.setLayoutParams(params);
    }

    /**
     * 开始/关闭音频监听 监听
     */
    private void startOrStopVoice() {
        // Refused while disconnected, timed out or loading, because the audio stream is not
        // running then.
        if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
            ToastUtil.showToast(R.string.ipc_disconnect_use);
            return;
        }

        // Turning listening off also records the choice so hideRefresh keeps it off after
        // reconnects.
        if (mPresenter.isAudioPlaying()) {//是否开启了音频
            mLastVoiceOpen = false;
            offAudioVoice();
        } else {// 从关闭音频监听到开启音频监听
            // When the device reports audio as 1 and talk is running, talk is stopped before
            // listening, using the call that matches the device SDK.
            if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1) {
                if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {//如果在运行录音时则停止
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

    /**
     * Persists false for this user and device, mutes playback in the presenter and shows the muted
     * icon.
     */
    private void offAudioVoice() {
        SharedPreferenceUtil.putBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false);
        mPresenter.audioVolumeEnable(false);
        showOffVoiceView();
    }

    /**
     * Persists true for this user and device, unmutes playback in the presenter and shows the
     * volume icon.
     */
    private void onAudioVoice() {
        SharedPreferenceUtil.putBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, true);
        mPresenter.audioVolumeEnable(true);
        showOnVoiceView();
    }

    /**
     * Switches between fullscreen landscape and portrait. Landscape hides all bars and fills the
     * parent; portrait restores the bars and sets a 16:9 player area. After the first call, a
     * request for the orientation already in effect returns at once.
     */
    @Override
    protected void setOrientationScreen(boolean fullscreen, int requestedOrientation) {
        if (fullscreen) {
            if (mFirstScape == false && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            // Cancelling the snapshot animation lets its listener reset the thumbnail, whose
            // targets were worked out for the old layout.
            if (mAnimatorSet.isRunning()) mAnimatorSet.cancel();
            // 90 maps to reverse landscape and 270 to landscape; any other value keeps the current
            // requested orientation.
            if (requestedOrientation == 90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (requestedOrientation == 270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Hides the status bar while fullscreen; the portrait branch clears the same flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mFirstScape = false;
            // 去掉上部和下部任务栏
            mPlayerTimerLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
            mPlayerBottomRoot.setVisibility(View.GONE);
            mActionBar.setVisibility(View.GONE);
            if (mUIMode == UI_MODE_P_LIVE) {
                mImageCalendar.setVisibility(View.GONE);
                mImageCloudDel.setVisibility(View.GONE);
            } else if (mUIMode == UI_MODE_P_TF) {
                mImageCalendar.setVisibility(View.GONE);
                mImageCloudDel.setVisibility(View.GONE);
                mTvTimeLineTips.setVisibility(View.GONE);
                mIvKaci.setVisibility(View.GONE);
            }
            // Moves the recording tips to their landscape margin.
            setLandRecordTips();
            //动态改变播放窗口的尺寸
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Fullscreen player fills the whole parent in both directions.
            mRelativeLayoutPlayerArea.setLayoutParams(lp);
        } else {
            // Same early return as above, for portrait.
            if (mFirstScape == false && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            if (mAnimatorSet.isRunning()) mAnimatorSet.cancel();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mFirstScape = false;
            // A pending hide from fullscreen would otherwise act on the portrait layout.
            mHandler.removeMessages(PAN_MSG_FULL_HIDE_MENU);
            if(mGraphicSetWindow != null)
                mGraphicSetWindow.dismiss();
            if (mCalendarLandWindow != null)
                mCalendarLandWindow.dismiss();

            // Live mode keeps the playback controls hidden in portrait; playback mode shows them,
            // the rate button only for mVideoType 15, and re-seeks the ruler after 500 ms.
            if (mUIMode == UI_MODE_P_LIVE) {
                mImageCalendar.setVisibility(View.GONE);
                mImageCloudDel.setVisibility(View.GONE);
                mTvRate.setVisibility(View.GONE);
                ivPlayPause.setVisibility(View.GONE);
            } else {
                mImageCalendar.setVisibility(View.VISIBLE);
                if (mVideoType == 15) {
                    mTvRate.setVisibility(View.VISIBLE);
                }
                ivPlayPause.setVisibility(View.VISIBLE);
                handlerDelayTimeline();
            }
            setPortRecordTips();
            // 切换到正常模式
            //动态改变播放窗口的尺寸
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (mScreenWidth * 0.5625));
            // 0.5625 is 9/16; a 1080 px wide screen gives (int) 607.5 = 607 px height, centred.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelativeLayoutPlayerArea.setLayoutParams(lp);
            // 显示上部和下部任务栏
            mPlayerTimerLayout.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.VISIBLE);
            mPlayerBottomRoot.setVisibility(View.VISIBLE);
            mActionBar.setVisibility(View.VISIBLE);
        }
        // Read by onKeyDown so back leaves fullscreen instead of the screen.
        mFullscreen = fullscreen;
    }

    /**
     * Net speed sampler created in onStart with this handler and stopped in onStop.
     */
    private TrafficInfo speed;

    /**
     * Starts the speed meter, clock tick and audio, then connects. Live, disconnected, timed-out
     * or just-formatted screens reconnect live; playback mode reconnects through connectDeviceTf
     * and resumes the current day at mLastLineTime. Both pass 5000 as the timeout value.
     */
    @Override
    protected void onStart() {
        super.onStart();
        speed = new TrafficInfo(this, mHandler, TrafficInfo.getUid(this));
        speed.startCalculateNetSpeed();
        // Restarts the clock tick that onStop removed with all other handler messages.
        mHandler.sendEmptyMessage(PAN_MSG_UPDATE_TIME);
        mPlayerImageView.setVisibility(View.GONE);
        mPresenter.prepareAudioPlayer();

        // A successful format forces live mode even if the screen was in playback.
        if(mUIMode == UI_MODE_P_LIVE || mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT || mIsFormatOk){
            mUIMode = UI_MODE_P_LIVE;
            mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, mPANVideoPlayTimeListener, mDeviceConnectListener);
        }else if(mUIMode == UI_MODE_P_TF){
            mPresenter.connectDeviceTf(mStrDeviceId, 5000, new IDeviceConnCallback() {
                @Override
                public void onTimeout(String strDevId) {
                    showRefresh(UI_MODE_TIME_OUT);
                }

                @Override
                public void onConnect(String strDevId) {
                        showLoadingAnim();
                        // The day calendar is set to its first second so mLastLineTime acts as the
                        // offset from that point.
                        mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                        mCurrentRecordCalendar.set(Calendar.SECOND, 0);
                        mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                        mCurrentRecordCalendar.setTimeZone(mTimeZone);
                        // mVideoType 15 resumes with startCloudPlay at the current rate slot 1;
                        // UI_MODE_P_TF resumes with startRecordPlay and watches for another viewer
                        // through mRecStartCallback.
                        if (mVideoType == 15) {
                            mPresenter.startCloudPlay(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
                                @Override
                                public void onResult(int result) {
                                    KLog.i("startCloudPlay result:" + result);
                                }
                            });
                        } else if (mVideoType == UI_MODE_P_TF) {
                            // PAN TF卡播放启动入口
                            mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar, mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
                                @Override
                                public void onResult(int result) {
                                    KLog.i("Pano startRecordPlay onResult result=" + result);
                                }
                            }, mRecStartCallback);
                        }
                }

                @Override
                public void onDisConnect(String strDevId) {
                    showRefresh(UI_MODE_DISCONNECT);
                }
            });
        }
    }

    /**
     * Reloads the name stored under DEVICE_INFO, syncs the listen icon with the presenter, and
     * asks for the cloud service config, which comes back through userCssCfgGet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStrDeviceName = SharedPreferenceUtil.getString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);
        mActionBar.setTitleText(mStrDeviceName);

        if (mPresenter.isAudioPlaying()) {
            showOnVoiceView();
        } else {
            showOffVoiceView();
        }
        // The config request takes a list, here holding only this device.
        List<String> dev_id = new ArrayList<>();
        dev_id.add(mStrDeviceId);
        mPresenter.getUserCssCfgGet(dev_id);
    }

    /**
     * Tears down in order: speed meter, all handler messages, snapshot animation, live video
     * unless finishing already stopped it, TF playback if its buffer runs, recording without
     * animation, cloud, audio, talk and any dialogs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        speed.stopCalculateNetSpeed();
        // Passing null removes every pending message and runnable, including the clock tick and a
        // delayed timeline seek.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // finishPlayerAcitity sets mBackToMain after stopping video itself, so the stop is not
        // sent twice.
        if (!mBackToMain) {
            mPresenter.stopVideoPlay(mStrDeviceId);
        }
        if (mPresenter.getRecordBufferRuning()) {
            mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
        }

        stopMp4Record(false);
        mPresenter.stopCloudPlay(mStrDeviceId, 1);
        mPresenter.stopAudioBuffer(mStrDeviceId);
        if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
            mPresenter.stopTalk(mStrDeviceId);
        }
        dismissWaitingDialog();
        dismissCalendarDialog();
        dismissCloudDelDialog();
    }

    /**
     * The flag is cleared before the player is released so a late setPanoramaParam cannot rebuild
     * the view.
     */
    @Override
    protected void onDestroy() {
        KLog.d("blake player activity onDestroy");
        mAllowInitPanorView = false;
        mPresenter.releasePlayer(mStrDeviceId);
        super.onDestroy();
    }

    /**
     * Back in fullscreen returns to portrait; otherwise it tears down through finishPlayerAcitity.
     * Either way the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mFullscreen) {
                mNeedLand = false;
                setOrientationScreen(false, 0);
            } else {
                finishPlayerAcitity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops recording, audio, video and TF playback, marks mBackToMain for onStop, drops the
     * record lists and stops the frame feed before finishing.
     */
    @Override
    protected void finishPlayerAcitity() {
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        stopMp4Record(false);
        mPresenter.stopAudioBuffer(mStrDeviceId);
        mPresenter.stopVideoPlay(mStrDeviceId);
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
        mBackToMain = true;

        mRecordDaysList = null;
        mOneDayRecordBeanList = null;

        mPresenter.stopVideoFrame();
        finish();
    }

    @Override
    protected void makeScreenShoot() {
    }

    /**
     * One handler for the player buttons; most actions are refused while the device is
     * disconnected, timed out or loading.
     */
    @OnClick({R.id.activity_player_full_screen_panorama,
            R.id.activity_player_listen_voice_panorama,
            R.id.activity_player_tfcard_panorama,
            R.id.activity_player_cloud_panorama,
            R.id.activity_player_message_panorama,
            R.id.player_image_view_panorama,
            R.id.image_calendar_panorama,
            R.id.tv_net_config_panorama,
            R.id.iv_refresh_panorama,
            R.id.llyt_connect_tips_area_panorama,
            R.id.player_bottom_record_video,
            R.id.image_cloud_del,
            R.id.player_bottom_screen_shoot})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            // Reconnects live only with network; the mode code sent to the handler also switches
            // the layout to live.
            case R.id.iv_refresh_panorama:
                if (NetworkUtil.checkNetworkConnection(this)) {
                    mUIMode = UI_MODE_P_LIVE;
                    mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, mUIMode);
                    mHandler.sendEmptyMessage(mUIMode);
                } else {
                    ToastUtil.showToast(R.string.network_connect_err);
                }
                break;
            case R.id.tv_net_config_panorama:
                startToAddDeviceActivity();
                break;
            // Snapshot: refused while disconnected, during the thumbnail animation or while
            // loading, and stops if permissions had to be requested or on Android R, where the
            // manage-storage dialog is shown instead.
            case R.id.player_bottom_screen_shoot:
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }

                if (mAnimatorSet.isRunning()) return;
                if (ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) return;

                //点击截屏时检查权限
                if (requestPermissions()) {
                    return;
                }
                if (AppUtil.isAndroidR()) {
                    DialogUtil.showReqManagerStorageDialog(this);
                    return;
                }

                String savePath = FileUtils.getScreenShootPath(mUid);
                String saveName = FileUtil.getMediaSaveName(this, ".jpg");

                mSaveName = saveName;
                mSavePath = savePath + saveName;

                // Live takes the snapshot through the device connection; playback converts the
                // current YUV frame to JPEG.
                if (mUIMode == UI_MODE_P_LIVE) {
                    mPresenter.startScreenShoot(mStrDeviceId, savePath, saveName);
                } else
                    mPresenter.startScreenShootYUV2JPG(savePath, saveName);
                break;
            // Toggles local recording under the same disconnect, animation and permission checks
            // as the snapshot.
            case R.id.player_bottom_record_video:
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }

                if (mAnimatorSet.isRunning()) return;

                //点击录像时检查权限
                if (requestPermissions()) {
                    return;
                }
                if (AppUtil.isAndroidR()) {
                    DialogUtil.showReqManagerStorageDialog(this);
                    return;
                }

                if (mLocalRecordState == LOCAL_RECORD_IDLE) {
                    startMp4Record();
                } else {
                    boolean callBack = true;
                    stopMp4Record(callBack);
                }
                break;
            // Fullscreen button always asks for landscape through the 270 value.
            case R.id.activity_player_full_screen_panorama:
                mNeedLand = true;
                mNeedPort = false;
                setOrientationScreen(true, 270);
                break;
            case R.id.activity_player_message_panorama:
                AppUtil.startMessageInfoActivity(mContext, mStrDeviceId, mStrSubDeviceId, mStrDeviceName, mIPCCBean);
                break;
            case R.id.activity_player_listen_voice_panorama:
                startOrStopVoice();
                break;

            // Switches between live and TF playback. Non-owners need the local-save permission;
            // the tap is refused while disconnected, switching, in mVideoType 15, after a cloud
            // entry while disconnected, or while recording.
            case R.id.activity_player_tfcard_panorama:
                KLog.d("Tf0323 onclick mUIMode 00 = " + mUIMode + ", ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)=" + ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading));
                if (!mIsOwer && !mPermBean.bLocalSave) return;
                if (mUIMode == UI_MODE_DISCONNECT || mUIMode == UI_MODE_TIME_OUT || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (mSwitchIng || mVideoType == 15 || mCloudDisConnect) return;
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                KLog.d("Tf0323 onclick mUIMode 11 = " + mUIMode);
                // Clearing the list makes the live branch always fetch the days again.
                mRecordDaysList = null;
                if (mUIMode == UI_MODE_P_LIVE) {
                    if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
                        // 录像日期已加载
                    } else {
                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        // mSwitchIng blocks further taps until showRecordDays or showOneDayRecords
                        // clears it.
                        mPresenter.doGetRecordDayList(mStrDeviceId, 1, PAN_GET_RECORED_DAYS, PAN_GET_RECORD_FROM_TF_ICON);
                    }
                } else if (mUIMode == UI_MODE_P_TF) {
                    modeTf2Livie();
                }
                break;
            // Switches between live and cloud playback, refused without the cloud capability,
            // without share permission for non-owners, while loading, switching, in TF playback or
            // while recording.
            case R.id.activity_player_cloud_panorama:
                if (mDisableCloud) {
                    return;
                }
                if (!mIsOwer && mPermBean != null && !mPermBean.bCloudSave) {
                    return;
                }
                if (ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading) || mSwitchIng || mVideoType == UI_MODE_P_TF) {
                    return;
                }
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                KLog.d("cloud Tf0323 onclick mUIMode = " + mUIMode + ", mCloudDisConnect=" + mCloudDisConnect);
                mRecordDaysList = null;
                // In playback mode the button returns to live.
                if (mUIMode == UI_MODE_P_TF) {
                    modeCloud2Live();
                } else {
                    if (mCloudState == CheckUtil.CLOUD_STATE.NORMAL) {
                        // From the disconnect screen the loading overlay replaces it, and
                        // mCloudDisConnect makes the return to live reconnect.
                        if (mUIMode == UI_MODE_DISCONNECT) {
                            mCloudDisConnect = true;
                            showLoadingAnim();
                        }
                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        // The zone offset is sent in seconds: getRawOffset is in ms, so a +8 h
                        // zone gives 28800000 / 1000 = 28800.
                        mPresenter.getCloudVideoDay(mStrDeviceId, 1, 0, 0, "20190401", mCloudType, mTimeZone.getRawOffset() / 1000);
                    } else {
                        // Owners whose cloud is not opened or in the alarm state are sent to a
                        // purchase page; anyone else, and every other state, gets a refusal toast.
                        if (mCloudState == CheckUtil.CLOUD_STATE.NO_OPENING || mCloudState == CheckUtil.CLOUD_STATE.ALARM) {
                            if (mIsOwer) {
                                if (CompanyUtil.isTANAKA()) {
                                    startActivity(new Intent(this, TanakaCloudWebActivity.class));
                                } else {
                                    CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(this, mStrDeviceId, "cloud_service");
                                }
                            } else {
                                ToastUtil.showToast(getString(R.string.cloud_denied));
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.cloud_denied));
                        }
                    }
                }
                break;
            // The calendar is blocked while recording, since picking a day restarts playback.
            case R.id.image_calendar_panorama:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                showCalendarDialog();
                break;
            case R.id.image_cloud_del:
                showDelCloudDialog();
                break;
            // Opens the last capture; a running thumbnail animation is cancelled first, whose
            // listener resets the view.
            case R.id.player_image_view_panorama:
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
            // Taps on the tips overlay are consumed and only logged.
            case R.id.llyt_connect_tips_area_panorama:
                KLog.i("aaa24 llyt_connect_tips_area_panorama onclick mUIMode=" + mUIMode + ", func1Layout=" + func1Layout);
                return;

        }
    }

    /**
     * Asks whether to open the cloud service; confirming dismisses the dialog and opens the
     * purchase page for this device.
     */
    private void showCloudDialog() {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_sure, null);
        //创建Dialog对象
        CustomDialog customDialog = new CustomDialog(this, inflate, R.style.MyDialog);
        // 取消
        TextView cancle = inflate.findViewById(R.id.btn_dialog_cancel);
        TextView oldPwdStr = inflate.findViewById(R.id.tv_dialog_msg);
        oldPwdStr.setText(R.string.error_code_8005);
        // 确定
        TextView sure = inflate.findViewById(R.id.btn_dialog_sure);
        sure.setText(R.string.str_open);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(PanoramaPlayerActivity.this, mStrDeviceId, "cloud_service");
            }
        });
        customDialog.show();
    }

    /**
     * Toggles the quality bar between moved up by its height with typeLayout shown, and back at 0
     * with typeLayout gone. It does nothing while mAllowVideoQualityHide is set.
     */
    private void setPanoramaVideoQualityAnim() {
        mAnimatorVideoQuality.cancel();
        if (!mAllowVideoQualityHide) {
            // After the automatic hide the bar is already up with the flag false, so in this
            // branch a false flag means hidden and the first tap brings it down.
            if (mVideoQualityHold) {
                if (mIsVideoQualityHide) {
                    int height = mVideoQualityLayout.getHeight();
                    ObjectAnimator videoQualityAnimator = ObjectAnimator.ofFloat(mVideoQualityLayout, "translationY", -height);
                    mAnimatorVideoQuality.play(videoQualityAnimator);
                    mAnimatorVideoQuality.start();
                    typeLayout.setVisibility(View.VISIBLE);
                    mIsVideoQualityHide = false;
                } else {
                    ObjectAnimator videoQualityAnimator = ObjectAnimator.ofFloat(mVideoQualityLayout, "translationY", 0);
                    mAnimatorVideoQuality.play(videoQualityAnimator);
                    mAnimatorVideoQuality.start();
                    typeLayout.setVisibility(View.GONE);
                    mIsVideoQualityHide = true;
                }
            } else {
                // Without the automatic hide a false flag means shown, so the tap slides the bar
                // up.
                if (!mIsVideoQualityHide) {
                    int height = mVideoQualityLayout.getHeight();
                    ObjectAnimator videoQualityAnimator = ObjectAnimator.ofFloat(mVideoQualityLayout, "translationY", -height);
                    mAnimatorVideoQuality.play(videoQualityAnimator);
                    mAnimatorVideoQuality.start();
                    typeLayout.setVisibility(View.VISIBLE);
                    mIsVideoQualityHide = true;
                } else {
                    ObjectAnimator videoQualityAnimator = ObjectAnimator.ofFloat(mVideoQualityLayout, "translationY", 0);
                    mAnimatorVideoQuality.play(videoQualityAnimator);
                    mAnimatorVideoQuality.start();
                    typeLayout.setVisibility(View.GONE);
                    mIsVideoQualityHide = false;
                }
            }
        }
    }

    /**
     * Toggles the bottom controls and clears mAllowVideoQualityHide so later taps also toggle the
     * quality bar.
     */
    private void setPanoramaHolderAnim() {
        mAnimatorHolder.cancel();
        if (mIsHolderHide) {
            openMenuAnim();
        } else {
            hideMenuAnim();
        }
        mAllowVideoQualityHide = false;
    }

    /**
     * Slides the timeline, both bottom areas, the tips and the mIvKaci view down by the timeline
     * layout height together, e.g. all by 120 px for a 120 px layout.
     */
    private void hideMenuAnim() {
        int bottom = mTimelineLayout.getHeight();
        ObjectAnimator timeLinePanoramaAnimator = ObjectAnimator.ofFloat(mTimelineLayout, "translationY", bottom);
        ObjectAnimator mRlytLeftBottomAreaAnimator = ObjectAnimator.ofFloat(mRlytLeftBottomArea, "translationY", bottom);
        ObjectAnimator mAreaRightBottomAnimator = ObjectAnimator.ofFloat(mAreaRightBottom, "translationY", bottom);
        ObjectAnimator tvTimeLineTipsAnimator = ObjectAnimator.ofFloat(mTvTimeLineTips, "translationY", bottom);
        ObjectAnimator mIvKaciAnimator = ObjectAnimator.ofFloat(mIvKaci, "translationY", bottom);
        mAnimatorHolder.play(timeLinePanoramaAnimator).with(mRlytLeftBottomAreaAnimator).
                with(tvTimeLineTipsAnimator).with(mIvKaciAnimator).with(mAreaRightBottomAnimator);
        mAnimatorHolder.start();
        mIsHolderHide = true;
    }

    /**
     * Does nothing while the ruler is gone, so in live mode taps only hide the controls and never
     * bring them back.
     */
    private void openMenuAnim() {
        if (mTimeline.getVisibility() == View.GONE) return;
        ObjectAnimator timeLinePanoramaAnimator = ObjectAnimator.ofFloat(mTimelineLayout, "translationY", 0);
        ObjectAnimator mRlytLeftBottomAreaAnimator = ObjectAnimator.ofFloat(mRlytLeftBottomArea, "translationY", 0);
        ObjectAnimator mAreaRightBottomAnimator = ObjectAnimator.ofFloat(mAreaRightBottom, "translationY", 0);
        ObjectAnimator tvTimeLineTipsAnimator = ObjectAnimator.ofFloat(mTvTimeLineTips, "translationY", 0);
        ObjectAnimator mIvKaciAnimator = ObjectAnimator.ofFloat(mIvKaci, "translationY", 0);
        mAnimatorHolder.play(timeLinePanoramaAnimator).with(mRlytLeftBottomAreaAnimator).with(tvTimeLineTipsAnimator).with(mIvKaciAnimator).
                with(mAreaRightBottomAnimator);
        mAnimatorHolder.start();
        mIsHolderHide = false;
    }

    /**
     * Opens the add-device flow for this device with 1079 as request code.
     */
    private void startToAddDeviceActivity() {
        AddNewDeviceActivity.startAddDeviceActivity(this, mStrDeviceId, 1079);
    }

    /**
     * Formats an epoch time in ms in mTimeZone; it sets the zone on the passed format, so that
     * format keeps the zone afterwards.
     */
    private String LongToETC_0String(long currentTimeMillis, SimpleDateFormat simpleDateFormat) {
        TimeZone utcTz = mTimeZone;

        Date date = new Date(currentTimeMillis);
        simpleDateFormat.setTimeZone(utcTz);
        return simpleDateFormat.format(date);
    }

    /**
     * Only a successful zone change updates the offset; other results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetTimezoneMessageEvent(SetTimeZoneResultMessageEvent event) {
        if (event.getEventType() == SetTimeZoneResultMessageEvent.EVENT_TYPE.SET_RESULT_SUCCESS) {//修改时区成功
            zoneMinute = event.getZoneMinute();
        }
    }

    /**
     * After a format, sets mIsFormatOk from the result and switches the layout to live; onStart
     * then reconnects live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FormatEvent event) {
        mIsFormatOk = event.isSuccess();
        mUIMode = UI_MODE_P_LIVE;
        mHandler.sendEmptyMessage(mUIMode);
    }

    /**
     * Builds a square view mScreenWidth wide from the centre fields and sends its touches to
     * mDetector2; it does nothing after onDestroy.
     */
    private void setPanoramaParam(int centerX, int centerY, int centerR) {
        if (!mAllowInitPanorView) return;
        showPanoCamView(0, mScreenWidth, mScreenWidth);
        mPanoCamView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector2.onTouchEvent(event);
            }
        });
    }

    /**
     * Display density, the dp to px factor used for the popup sizes.
     */
    public float getDensity(Context mContext) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Shows the view-mode popup, inflating it on first use. It is 300 by 42 dp, e.g. 900 by 126 px
     * at density 3, and is placed left of the switch button with its top aligned to the button's
     * top.
     */
    @OnClick(R.id.activity_panor_mode_switch)
    public void setPanoramaViewLand() {
        float density = getDensity(mContext);
        if (mWindowPort == null) {
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_vp_panorama_land, null);
            mFullview_Land = view.findViewById(R.id.full_land);
            mColumn_Land = view.findViewById(R.id.column_land);
            mFourfold_Land = view.findViewById(R.id.fourfold_land);
            mTwofold_Land = view.findViewById(R.id.twofold_land);
            mFullview_Land.setOnClickListener(this);
            mColumn_Land.setOnClickListener(this);
            mFourfold_Land.setOnClickListener(this);
            mTwofold_Land.setOnClickListener(this);
            mWindowPort = new PopupWindow(view, (int) (density * 300), (int) (density * 42));
            mWindowPort.setFocusable(true);
            mWindowPort.setOutsideTouchable(true);
            // A background is set because older PopupWindow versions need one for outside touches
            // to dismiss it.
            mWindowPort.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹窗动画
            mWindowPort.setAnimationStyle(R.style.panorama_land_popwindow_anim_style);
        }
        mWindowPort.showAsDropDown(mPanorModeSwitch, - mWindowPort.getWidth() - (int) (density * 20), - mPanorModeSwitch.getHeight());
    }
    /**
     * Each popup button sets its icon on the switch, applies the mode, stores it in mPanoramaMode
     * for later rebuilds and closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.full_land:
                mPanorModeSwitch.setImageResource(R.drawable.btn_pano_n);
                setPanoCamViewMode(8);
                mPanoramaMode = 8;
                mWindowPort.dismiss();
                break;
            case R.id.column_land:
                mPanorModeSwitch.setImageResource(R.drawable.btn_pano_column_n);
                setPanoCamViewMode(9);
                mPanoramaMode = 9;
                mWindowPort.dismiss();
                break;
            case R.id.fourfold_land:
                mPanorModeSwitch.setImageResource(R.drawable.btn_pano_four_n);
                setPanoCamViewMode(4);
                mPanoramaMode = 4;
                mWindowPort.dismiss();
                break;
            case R.id.twofold_land:
                mPanorModeSwitch.setImageResource(R.drawable.btn_pano_two_n);
                setPanoCamViewMode(6);
                mPanoramaMode = 6;
                mWindowPort.dismiss();
                break;
        }
    }

    /**
     * Shows the reconnect overlay with the reason text and stops every stream, talk and recording
     * UI. The flag is set on the calling thread, while mUIMode changes inside the UI runnable, so
     * drawYuvPresentation may accept frames until it runs.
     */
    @Override
    public void showRefresh(final int resonUI) {
        mShowRefresh = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUIMode = resonUI;
                if (mLlytConnectTipsArea == null) {//activity被销毁
                    return;
                }
                mLlytConnectTipsArea.setVisibility(View.VISIBLE);
                mTvConnectTips.setVisibility(View.VISIBLE);
                mImageViewRefresh.setVisibility(View.VISIBLE);
                if (resonUI == UI_MODE_DISCONNECT) mTvConnectTips.setText(getString(R.string.tips_reason_disconnect));
                else if (resonUI == UI_MODE_TIME_OUT) mTvConnectTips.setText(getString(R.string.tips_reason_timeout));
                // The net-config link appears only for the owner of an offline device.
                if (!mOnline && mIsOwer) {
                    mTextViewNetConfig.setVisibility(View.VISIBLE);
                }

                // Hiding the dewarping view keeps the last frame off screen behind the overlay.
                mPanorModeSwitch.setVisibility(View.GONE);
                mPanoramaLayout.setVisibility(View.GONE);

                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                mImageCalendar.setVisibility(View.GONE);
                mImageCloudDel.setVisibility(View.GONE);
                mTvRate.setVisibility(View.GONE);
                ivPlayPause.setVisibility(View.GONE);
                mTimelineLayout.setVisibility(View.INVISIBLE);
                mTimeline.setVisibility(View.GONE);
                mTvTimeLineTips.setVisibility(View.GONE);
                mIvKaci.setVisibility(View.GONE);

                // Every source is stopped, whichever one is active, so no stream keeps running
                // under the overlay.
                mPresenter.stopAudioBuffer(mStrDeviceId);
                mPresenter.stopVideoPlay(mStrDeviceId);
                mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
                mPresenter.stopCloudPlay(mStrDeviceId, 1);

                mPresenter.stopTalk(mStrDeviceId);

                showOffVoiceView();

                showOffTalkView();
                showOffRecordView();
            }
        });
    }

    private void showOffTalkView() {
    }

    private void showOnVoiceView() {
        mListenVoiceViewV.setImageResource(R.drawable.icon_volume);
    }

    private void showOffVoiceView() {
        mListenVoiceViewV.setImageResource(R.drawable.icon_volume_mute);
    }

    /**
     * Resets recording state to idle and the record button icon, and hides the timer.
     */
    private void showOffRecordView() {
        mRecordingTime = 0;
        mTvRecordTips.setVisibility(View.GONE);
        mLocalRecordState = LOCAL_RECORD_IDLE;
        mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
    }

    /**
     * Removes the overlay after video resumes, re-applies the saved listen choice, and starts
     * audio and talk streams in live mode; it returns at once while disconnected.
     */
    @Override
    public void hideRefresh() {
        if (mUIMode == UI_MODE_DISCONNECT) {
            return;
        }
        mShowRefresh = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                if (mLlytConnectTipsArea == null) {//activity被销毁
                    return;
                }
                mLlytConnectTipsArea.setVisibility(View.GONE);
                mPanoramaLayout.setVisibility(View.VISIBLE);
                mPanorModeSwitch.setVisibility(View.VISIBLE);

                // The saved choice wins over whatever the presenter state was before the
                // reconnect.
                if (mLastVoiceOpen) {
                    onAudioVoice();
                } else {
                    offAudioVoice();
                }
                //如果音频开启后，才启动监听音频
                if (!mDisableAudio && isActivityFront && mUIMode == UI_MODE_P_LIVE) {

                    // Audio buffering starts only in live mode, with audio capability, and while
                    // the activity is in front.
                    mPresenter.startAudioBuffer(mStrDeviceId, 1, new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            KLog.i("startAudioBuffer mStrDeviceId:" + mStrDeviceId + ", integer:" + integer);
                        }
                    });
                }
                // Only devices on the newer talk SDK keep talk running from here; older ones start
                // talk on press.
                if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                    if (!mDisableTalk && mUIMode == UI_MODE_P_LIVE) {
                        mPresenter.startTalk(mStrDeviceId);
                    }
                }
                // Playback keeps the bottom controls shown; live hides them.
                if (mUIMode != UI_MODE_P_TF)
                    hideMenuAnim();
            }
        });
    }

    /**
     * Shows the overlay with only the loading animation, hiding the reason text, refresh button
     * and net-config link.
     */
    @Override
    public void showLoadingAnim() {
        mShowRefresh = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLlytConnectTipsArea == null) {//activity被销毁
                    return;
                }

                mLlytConnectTipsArea.setVisibility(View.VISIBLE);
                mTvConnectTips.setVisibility(View.GONE);
                mImageViewRefresh.setVisibility(View.GONE);

                ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                mTextViewNetConfig.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 启动截屏动画，小的尺寸和速度来回的
     *
     * @param bm 截取的图片
     */
    @Override
    public void startScreenShootAnim(final Bitmap bm, final boolean isScreenshoot) {
        // Cancelling the running set lets its listener reset the thumbnail before the new sequence
        // starts.
        mAnimatorSet.cancel();
        // A fresh set with the same listeners, so earlier shots' animators do not run again.
        ArrayList<Animator.AnimatorListener> listeners = mAnimatorSet.getListeners();
        mAnimatorSet = new AnimatorSet();
        for (Animator.AnimatorListener listener : listeners) {
            mAnimatorSet.addListener(listener);
        }
        // The captured bitmap becomes the thumbnail background.
        mPlayerImageView.setBackground(new BitmapDrawable(bm));
        Animator animatorAlphaScale = AnimatorInflater.loadAnimator(this, R.animator.anim_alpha_scale);
        animatorAlphaScale.setTarget(mPlayerImageView);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(mPlayerImageView, "scaleX", 0.25f);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mPlayerImageView, "scaleY", 0.25f);
        // Offset from the centred position to the thumbnail area: with a 1080 px layout and an
        // area 200 px wide at left 40, 40 - (540 - 100) = -400 px.
        int widthDifference = mRlytImageArea.getLeft() - (mPanoramaLayout.getWidth() / 2 - (mRlytImageArea.getWidth() / 2));
        int heightDifference = mRlytImageArea.getTop() - (mPanoramaLayout.getHeight() / 2 - (mRlytImageArea.getHeight() / 2));
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPlayerImageView, "translationX", widthDifference);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPlayerImageView, "translationY", heightDifference);
        // Bobs 3 px either side of the target for 500 ms per run; a repeat count of 4 gives five
        // runs, 2.5 s.
        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(mPlayerImageView, "translationY", heightDifference - 3, heightDifference + 3, heightDifference - 3);
        imageAnimator.setDuration(500);
        imageAnimator.setRepeatCount(4);
        imageAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The play overlay appears only for a recording, so a snapshot thumbnail shows
                // none.
                if (isScreenshoot){
                    mImagePlay.setVisibility(View.GONE);
                }else {
                    mImagePlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mImagePlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mImagePlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        // Order: the loaded alpha-scale first, then the four shrink-and-move animators together,
        // then the bobbing.
        mAnimatorSet.play(translationXAnimator).with(translationYAnimator).with(scaleXAnimator).
                with(scaleYAnimator).after(animatorAlphaScale).before(imageAnimator);
        mAnimatorSet.start();
    }

    /**
     * Posted to the UI thread since the presenter may report failure from another thread.
     */
    @Override
    public void startScreenShootError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(R.string.save_fail);
            }
        });
    }

    /**
     * Handles the day list: the last day becomes the playback day and its record list is
     * requested, from the cloud when recordType is 22 and from the TF card otherwise. An empty
     * list ends the switch, falls back to live and toasts.
     */
    @Override
    public void showRecordDays(ArrayList<Calendar> calendarList, int recordType, int sdError) {
        mRecordDaysList = calendarList;
        KLog.i("Tf0323 showRecordDays calendarList size=" + calendarList.size() + ", from =" + recordType);
        if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
            KLog.d("Tf0323 weih frist=" + mRecordDaysList.get(0).toString());
            KLog.d("Tf0323 weih last=" + mRecordDaysList.get(mRecordDaysList.size() - 1).toString());
            mLastDayIndex = mRecordDaysList.size() - 1;
            // A clone, so changes to the playback day leave the list entry untouched.
            mCurrentRecordCalendar = (Calendar) mRecordDaysList.get(mLastDayIndex).clone();
            Calendar calendar = mCurrentRecordCalendar;
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The zone is set and then the same year, month and day set again, so the date fields
            // keep that day in mTimeZone.
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
            mCurrentRecordCalendar.set(year, month, day);

            if (recordType == 22) {
                mVideoType = 15;
                // Calendar months start at 0, so 1 is added to build the day string for the cloud
                // index.
                String strDay = DateUtil
                        .getYYYYMMDDStr(mCurrentRecordCalendar
                                .get(Calendar.YEAR), mCurrentRecordCalendar
                                .get(Calendar.MONTH) + 1, mCurrentRecordCalendar
                                .get(Calendar.DAY_OF_MONTH));
                mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, strDay
                        , 0, 1, 200, mTimeZone);
            } else {
                mVideoType = UI_MODE_P_TF;
                mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0, 1);
            }
        } else {
            // Ends the switch so the TF and cloud buttons work again.
            mSwitchIng = false;
            ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
            // Only requests from the TF icon or the cloud path get a fallback and a toast; other
            // origins just hide the loading.
            if (recordType == PAN_GET_RECORD_FROM_TF_ICON || recordType == 22) {
                mVideoType = UI_MODE_P_LIVE;
                if (mCloudDisConnect) {
                    showRefresh(UI_MODE_DISCONNECT);
                    mCloudDisConnect = false;
                }
                if (recordType == PAN_GET_RECORD_FROM_TF_ICON) {
                    if (sdError == 0) {
                        Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                    } else {
                        ErrorUtils.toastSdStatus(sdError);
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles one day's records: a copy of the list is kept, the layout switches to playback, and
     * the other source's icon is shown disabled. An empty or null list toasts by source and falls
     * back to live type.
     */
    @Override
    public void showOneDayRecords(ArrayList<OneDayRecordBean> beanList, int sdError) {
        KLog.i("abced mUIMode=" + mUIMode + ", mVideoType=" + mVideoType);
        mSwitchIng = false;
        ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
        if (beanList != null && beanList.size() > 0) {
            // A shallow copy, so the caller can reuse its list.
            mOneDayRecordBeanList = (ArrayList<OneDayRecordBean>) beanList.clone();
            mUIMode = UI_MODE_P_TF;
            // The handler builds the playback layout, which starts playing the first clip through
            // initTimeLineData.
            mHandler.sendEmptyMessage(mUIMode);
            if (mOneDayRecordBeanList.size() <= 0) {
                mVideoType = UI_MODE_P_LIVE;
                if (mCloudDisConnect) {
                    showRefresh(UI_MODE_DISCONNECT);
                    mCloudDisConnect = false;
                }
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            } else {
                // While one source plays, the other source's button is shown disabled.
                if (mVideoType == 15) {
                    mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
                } else if (mVideoType == UI_MODE_P_TF) {
                    mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
                }
            }
        } else {
            // For the TF source a non-zero sdError shows the SD status instead of the no-video
            // toast.
            if (mVideoType == UI_MODE_P_TF) {
                if (sdError == 0) {
                    Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                } else {
                    ErrorUtils.toastSdStatus(sdError);
                }
            } else {
                //云录
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            }
            mVideoType = UI_MODE_P_LIVE;
            KLog.i("Tf0323 mUIMode=" + mUIMode + ", mVideoType=" + mVideoType);
            if (mCloudDisConnect) {
                showRefresh(UI_MODE_DISCONNECT);
                mCloudDisConnect = false;
            }
        }
    }

    /**
     * Puts the thumbnail back at full size, no offset and fully transparent, then hides it.
     */
    private void resetImageView() {
        if (mPlayerImageView == null) {
            return;
        }
        mPlayerImageView.setScaleX(1);
        mPlayerImageView.setScaleY(1);
        mPlayerImageView.setTranslationX(0);
        mPlayerImageView.setTranslationY(0);
        mPlayerImageView.setAlpha(0);
        mPlayerImageView.setVisibility(View.GONE);
    }

    /**
     * Builds the playback layout: shows the calendar, ruler, tips and play/pause, hides the
     * quality bar, turns the active source's button into a live button, starts the first clip and
     * brings up the bottom controls.
     */
    private void showUIModePTf() {
        mPlayerTimerLayout.updateVideoType(UI_MODE_P_LIVE);
        mImageCalendar.setVisibility(View.VISIBLE);
        if (mVideoType == 15) {
            mTvRate.setVisibility(View.VISIBLE);
        }
        ivPlayPause.setVisibility(View.VISIBLE);
        mTimelineLayout.setVisibility(View.VISIBLE);
        mTimeline.setVisibility(View.VISIBLE);
        mTvTimeLineTips.setVisibility(View.VISIBLE);
        mIvKaci.setVisibility(View.VISIBLE);
        mVideoQualityLayout.setVisibility(View.GONE);
        // mVideoType 15 uses the cloud button as the way back to live; otherwise the TF button
        // does.
        if (mVideoType == 15) {
            mCloudViewV.setImageResource(R.drawable.icon_live);
        } else {
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_live);
        }
        KLog.d("casey showUIModePTf mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
        initTimeLineData();
        handlerDelayTimeline();

        openMenuAnim();
    }

    /**
     * Moves the ruler to mLastLineTime after 500 ms; onStop clears a pending move along with all
     * other handler messages.
     */
    private void handlerDelayTimeline() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeline.setCurrentTime((int) mLastLineTime, true);
            }
        }, 500);
    }

    /**
     * Restores the live layout: rate back to 1X, cloud icon by capability, mVideoType live,
     * playback controls hidden, quality bar and storage icon shown.
     */
    private void showUIModePLive() {
        mCloudRate = 1;
        mTvRate.setText(mCloudRate + "X");
        if (!mDisableCloud) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud);
        } else {
            mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
        }
        mVideoType = UI_MODE_P_LIVE;
        mPlayerTimerLayout.updateVideoType(10);
        mImageCalendar.setVisibility(View.GONE);
        mImageCloudDel.setVisibility(View.GONE);
        mTvRate.setVisibility(View.GONE);
        ivPlayPause.setVisibility(View.GONE);
        mTimelineLayout.setVisibility(View.INVISIBLE);
        mTimeline.setVisibility(View.GONE);
        mTvTimeLineTips.setVisibility(View.GONE);
        mIvKaci.setVisibility(View.GONE);
        mVideoQualityLayout.setVisibility(View.VISIBLE);
        mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage);
    }

    /**
     * Shows a waiting dialog, or returns the one already showing so it never stacks; an empty
     * message hides the text line.
     */
    @Override
    public CustomDialog showWaitingDialog(String msg) {
        if (mDialogWaiting != null && mDialogWaiting.isShowing()) {
            //正在等待框显示时不再重复弹出
            return mDialogWaiting;
        }

        View view = View.inflate(this, R.layout.dialog_waitting, null);
        if (ObjUtil.notEmpty(msg)) {
            TextView tvTip = view.findViewById(R.id.tvTip);
            tvTip.setText(msg);
        } else {
            view.findViewById(R.id.tvTip).setVisibility(View.GONE);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        return mDialogWaiting;
    }

    /**
     * Dismisses if showing and drops the reference so the next call creates a fresh dialog.
     */
    @Override
    public void dismissWaitingDialog() {
        if (mDialogWaiting != null) {
            if (mDialogWaiting.isShowing()) {
                mDialogWaiting.dismiss();
            }
            mDialogWaiting = null;
        }
    }

    /**
     * Leaves cloud playback: resets rate and icons, stops the cloud stream, and in its callback
     * either reconnects when the cloud was entered while disconnected or restarts live video.
     */
    private void modeCloud2Live() {
        mUIMode = UI_MODE_P_LIVE;
        mVideoType = UI_MODE_P_LIVE;
        mCloudRate = 1;
        mTvRate.setText(mCloudRate + "X");
        mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage);
        mCloudViewV.setImageResource(R.drawable.icon_cloud);
        mPresenter.stopCloudPlay(mStrDeviceId, 1, new OnResultCallback() {
            @Override
            public void onResult(int result) {

                if (mCloudDisConnect) {
                    mCloudDisConnect = false;
                    WifiUtil.checkCellularType();
                    mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, mPANVideoPlayTimeListener, mDeviceConnectListener);
                } else {
                    mPresenter.startVideoPlay(mStrDeviceId, mQuality, mPANVideoPlayTimeListener);
                }
                // Posted from the callback, so the live layout appears after the cloud stream has
                // stopped.
                mHandler.sendEmptyMessage(mUIMode);
            }
        });
    }

    /**
     * Leaves TF playback: stops the record stream, restarts live video at the stored quality and
     * switches the layout to live.
     */
    private void modeTf2Livie() {
        mUIMode = UI_MODE_P_LIVE;
        mVideoType = UI_MODE_P_LIVE;
        if (!mDisableCloud) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud);
        }
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
        mPresenter.startVideoPlay(mStrDeviceId, mQuality, mPANVideoPlayTimeListener);
        mHandler.sendEmptyMessage(mUIMode);
    }

    /**
     * Confirming deletes the device's cloud recordings and returns to live without waiting for the
     * deletion result.
     */
    private void showDelCloudDialog() {//删除云录弹框
        if (mCloudDelDialog != null && mCloudDelDialog.isShowing()) {
            return;
        }
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_cloud_data, null);
        mCloudDelDialog = new CustomDialog(this, inflate, R.style.MyDialog);
        TextView cancel = inflate.findViewById(R.id.tv_cancel);
        TextView confirm = inflate.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCloudDelDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delCloudData();
                modeCloud2Live();
                mCloudDelDialog.dismiss();
            }
        });
        mCloudDelDialog.show();
    }

    /**
     * Dismisses if showing and drops the reference.
     */
    public void dismissCloudDelDialog() {
        if (mCloudDelDialog != null) {
            if (mCloudDelDialog.isShowing()) {
                mCloudDelDialog.dismiss();
            }
            mCloudDelDialog = null;
        }
    }

    /**
     * Sends one delete request for channel 1 and record type 1 of this device, using the token
     * from USERINFO_SFDDER preferences; only a failure is shown, as a toast with the error code.
     */
    private void delCloudData() {
        List<DevInfo> list = new ArrayList<>();
        DevInfo devInfo = DevInfo.getDefaultInstance().toBuilder()
                .setDeviceId(mStrDeviceId)
                .setChNo(1)
                .setRecTyp(1)
                .build();

        list.add(devInfo);

        KLog.i("delCloudData devInfo =" + devInfo);

        String token = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");

        MkIot.getInstance().getOssManager().setAccessToken(token).delUserObject(list, new OnResponseListener<String>() {
            @Override
            public void onResponse(long errorCode, String msg) {
                KLog.i("delCloudData errorCode = " + errorCode);
                if (errorCode != MkIot.RESPONSE_SUCCESS) {
                    ToastUtil.showToast("ErrorCode:" + errorCode + ", " + getResources().getString(R.string.delete_error));
                }
            }
        });
    }

    /**
     * Shows the record-day calendar, or returns the one already showing. initCalendarData reads
     * mCurrentRecordCalendar, so a playback day must be set first.
     */
    public Dialog showCalendarDialog() {
        if (mCalendarDialog != null && mCalendarDialog.isShowing()) {
            //正在等待框显示时不再重复弹出
            return mCalendarDialog;
        }
        View view = View.inflate(this, R.layout.dialog_calendar, null);
        initCalendarData(view);
        mCalendarDialog = new CustomDialog(this, view, R.style.MyDialog);
        mCalendarDialog.show();
        mCalendarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mCalendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        return mCalendarDialog;
    }

    /**
     * Dismisses if showing and drops the reference so onStop leaves none open.
     */
    public void dismissCalendarDialog() {
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            mCalendarDialog = null;
        }
    }

    /**
     * Sets up month navigation, marks days with records and scrolls to the playback day. A click
     * on a marked day stops the current buffer and loads that day's list, from the TF card in TF
     * mode and from the cloud otherwise.
     */
    private void initCalendarData(View view) {
        final CalendarView calendarview = (CalendarView) view.findViewById(R.id.calendarView);
        final TextView textMonth = (TextView) view.findViewById(R.id.tv_current_month);
        ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
        // Calendar months start at 0, so 1 is added and the number padded: MONTH 0 shows "01".
        textMonth.setText(String.format("%02d", mCurrentRecordCalendar.get(Calendar.MONTH) + 1));
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("drew onClick iv_left");
                calendarview.scrollToPre(true);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("drew onClick iv_right");
                calendarview.scrollToNext(true);
            }
        });

        List<com.haibin.calendarview.Calendar> calendarList = convertToSchemes();
        if (calendarList != null && calendarList.size() > 0) {
            calendarview.setSchemeDate(calendarList);
            com.haibin.calendarview.Calendar calendar = calendarList.get(mLastDayIndex);
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(Calendar.YEAR), mCurrentRecordCalendar.get(Calendar.MONTH) + 1, mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
        }

        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                KLog.d("drew onDateSelected calendar day=" + calendar.getDay() + ", month=" + calendar.getMonth() + ", isClick=" + isClick
                        + ", getScheme = " + calendar.getScheme() + ", mVideoType=" + mVideoType);
                // The calendar widget's months start at 1, so 1 is taken off when setting the
                // Calendar, and the time goes to midnight.
                if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD) && mVideoType == UI_MODE_P_TF) {
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.d("drew mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                    KLog.i("Tf0323 mUIMode=" + mUIMode + ", mVideoType=" + mVideoType + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar.toString());
                    mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0, 1);
                    dismissCalendarDialog();
                } else if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    // Same day update for the cloud path, which also stops the cloud stream before
                    // requesting the new day's index.
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.d("drew mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                    // The widget month is passed as is, since it already starts at 1.
                    String strDay = DateUtil
                            .getYYYYMMDDStr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    mPresenter.stopCloudPlay(mStrDeviceId, 1);
                    KLog.i("abced mUIMode=" + mUIMode + ", mVideoType=" + mVideoType + ", day=" + strDay);
                    mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, strDay, 0, 1, 200, mTimeZone);
                    dismissCalendarDialog();
                }
            }
        });

        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                textMonth.setText(String.format("%02d", month));
            }
        });
    }

    /**
     * Turns each record day into a marked calendar entry, adding 1 to the month for the widget;
     * returns null when there are no days.
     */
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
            List<com.haibin.calendarview.Calendar> calendarList = new ArrayList<>();
            for (Calendar calendar : mRecordDaysList) {
                calendarList.add(getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimaryDark), TAG_RECORD));
            }
            return calendarList;
        }
        return null;
    }

    /**
     * Builds one calendar entry for the widget; the scheme tag is what onDateSelected checks to
     * accept a click.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * Loads the day's clips into the ruler, stops the live video buffer and plays from the first
     * clip's start. mIsdoStartRecordIng stays set until the start result arrives, which makes
     * mTfPlayTimeListener ignore play times meanwhile.
     */
    private void initTimeLineData() {
        if (mOneDayRecordBeanList != null && mOneDayRecordBeanList.size() > 0) {
            KLog.d("Tf0323 initTimeLine mOneDayRecordBeanList mOneDayRecordBeanList.size=" + mOneDayRecordBeanList.size());
            List<TimeRuleView.TimePart> list = DataUtils.change2TimeRuleData(mOneDayRecordBeanList);
            mTimeline.setTimePartList(list);
            mPresenter.stopVideoBuffer(mStrDeviceId);
            KLog.d("Tf0323 initTimeLine 0 strat=" + mOneDayRecordBeanList.get(0).getStartTime() + ", length=" + mOneDayRecordBeanList.get(0).getLength());
            if (mVideoType == UI_MODE_P_TF) {
                KLog.d("Tf0323 initTimeLine startRecordPlay mCurrentRecordCalendar=" + mCurrentRecordCalendar.toString() +
                        "， mOneDayRecordBeanList.get(0).getStartTime()" + mOneDayRecordBeanList.get(0).getStartTime());
                mIsdoStartRecordIng = true;
                mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mTfPlayTimeListener, result -> {
                    KLog.d("Tf0424 startRecordPlayOnly result=" + result);
                    mIsdoStartRecordIng = false;
                }, mRecStartCallback);
            } else if (mVideoType == 15) {
                //默认获得录像的时候，播放第一个片段
                mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                // The day calendar goes to midnight so the clip start acts as an offset from it.
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.set(Calendar.SECOND, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.setTimeZone(mTimeZone);

                mIsdoStartRecordIng = true;
                mPresenter.startCloudPlayOnly(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mTfPlayTimeListener, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        KLog.d("Tf0424 startCloudPlay result=" + result);
                        mIsdoStartRecordIng = false;
                    }
                });
            } else {
                KLog.e("initTimeLineData else mVideoType=" + mVideoType);
            }
            // Both the resume point and the seek target start at the first clip, so time callbacks
            // far from it are filtered until playback catches up.
            mLastLineTime = mOneDayRecordBeanList.get(0).getStartTime();
            mFlipingDaySec = mLastLineTime;
            KLog.i("s910 000 mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
            mTimeline.setCurrentTime((int) mLastLineTime, true);
        }
    }

    /**
     * Builds the landscape quality window and the landscape calendar window; quality changes from
     * the window are ignored while recording.
     */
    private void initLanPlayerMenu() {
        mGraphicSetWindow = new GraphicSetWindow(this, mQuality);

        mGraphicSetWindow.setOnGraphicWindowListener(new GraphicSetWindow.OnGraphicWindowListener() {

            @Override
            public void progressChanged(int progress) {
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    return;
                }
                mQuality = progress;
                mPresenter.doSetVideoQuality(mStrDeviceId, progress);
            }

            @Override
            public void graphicType(int videoFlip) {
                mPresenter.doSetVideoFlip(mStrDeviceId, videoFlip);
            }
        });
        mCalendarLandWindow = new CalendarLandWindow(this);
    }


    /**
     * Quality buttons: standard 502, high 501, super 500. Refused while recording; the choice is
     * highlighted, saved for the device and sent to it.
     */
    @OnClick({R.id.llyt_quality_stander, R.id.llyt_quality_high, R.id.llyt_quality_super})
    public void onViewClicked(View view) {
        if (mLocalRecordState != LOCAL_RECORD_IDLE) {
            ToastUtil.showToast(R.string.str_video_recording);
            return;
        }
        switch (view.getId()) {
            case R.id.llyt_quality_stander:
                mQuality = 502;
                break;
            case R.id.llyt_quality_high:
                mQuality = 501;
                break;
            case R.id.llyt_quality_super:
                mQuality = 500;
                break;
        }
        showQualityView(mQuality);
        SharedPreferenceUtil.putInt("DEVICE_VIDEO_QUALITE", mStrDeviceId, mQuality);
        mPresenter.doSetVideoQuality(mStrDeviceId, mQuality);
    }

    /**
     * Cycles the cloud playback rate 1, 2, 4, 1; any other value stays as it is. The rate goes to
     * the native layer, the presenter and the label.
     */
    @OnClick(R.id.tv_rate)
    public void onSetCloudRate(View view) {
        if (mCloudRate == 1) {
            mCloudRate = 2;
        } else if (mCloudRate == 2) {
            mCloudRate = 4;
        } else if (mCloudRate == 4) {
            mCloudRate = 1;
        }
        DeviceConnApi.cloudSetPlayRate(mCloudRate);
        mPresenter.setCloudRate(mCloudRate);
        mTvRate.setText(mCloudRate + "X");
    }

    /**
     * Play/pause for the active source: mVideoType 15 pauses the cloud stream in place, while TF
     * stops and restarts its stream.
     */
    @OnClick(R.id.iv_play_pause)
    public void onPlayPause(View view) {
        if (mVideoType == 15) {
            if (mRecPlaying) {
                recCloudPause();
            } else {
                recCloudPlay();
            }
        } else {
            if (mRecPlaying) {
                recTfPause();
            } else {
                recTfPlay();
            }
        }
    }

    @OnClick(R.id.warning_view)
    public void onWarningClick(View view) {
        if (CompanyUtil.isTANAKA()) {
            startActivity(new Intent(this, TanakaCloudWebActivity.class));
        } else {
            CloudDeviceListActivity.startCloudActivity(this, "cloud_service", mStrDeviceId);
        }
    }

    /**
     * TF play restarts the stream at mLastLineTime, since pausing stopped it.
     */
    private void recTfPlay() {
        mIsdoStartRecordIng = true;
        mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar, mLastLineTime, mTfPlayTimeListener,
                result -> {
                    KLog.d("hw_play_pause startRecordPlayOnly result=" + result);
                    mIsdoStartRecordIng = false;
                }, mRecStartCallback);
        recUpdateBtnPlay();
    }

    /**
     * TF pause stops the record stream; the position stays in mLastLineTime.
     */
    private void recTfPause() {
        mPresenter.stopRecordPlay(mStrDeviceId, 1, result -> KLog.d("hw_play_pause stopRecordPlay integer=" + result));
        recUpdateBtnPause();
    }

    /**
     * Cloud resume and pause only toggle the presenter's pause flag.
     */
    private void recCloudPlay() {
        mPresenter.doCloucStoragePause(false);
        recUpdateBtnPlay();
    }

    private void recCloudPause() {
        mPresenter.doCloucStoragePause(true);
        recUpdateBtnPause();
    }

    /**
     * mRecPlaying also controls the recording timer in MyHandler, so pausing playback freezes it.
     */
    private void recUpdateBtnPlay() {
        mRecPlaying = true;
        ivPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }

    private void recUpdateBtnPause() {
        mRecPlaying = false;
        ivPlayPause.setImageResource(R.drawable.fullscreen_play);
    }

    /**
     * Highlights the button for the quality code, stores the code in mQuality, and treats any code
     * other than 500 or 501 as standard.
     */
    private void showQualityView(int quality) {
        mQuality = quality;
        if (mQuality == 501) {
            mTvVideoQualityStander.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualityHigh.setTextColor(getResources().getColor(R.color.app_theme_color));
            mTvVideoQualitySuper.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualityStander.setBackground(null);
            mTvVideoQualityHigh.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_video_quality));
            mTvVideoQualitySuper.setBackground(null);
        } else if (mQuality == 500) {
            mTvVideoQualityStander.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualityHigh.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualitySuper.setTextColor(getResources().getColor(R.color.app_theme_color));
            mTvVideoQualityStander.setBackground(null);
            mTvVideoQualityHigh.setBackground(null);
            mTvVideoQualitySuper.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_video_quality));
        } else {
            mTvVideoQualityStander.setTextColor(getResources().getColor(R.color.app_theme_color));
            mTvVideoQualityHigh.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualitySuper.setTextColor(getResources().getColor(R.color.white));
            mTvVideoQualityStander.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_video_quality));
            mTvVideoQualityHigh.setBackground(null);
            mTvVideoQualitySuper.setBackground(null);
        }
    }

    /**
     * Returns seconds since midnight in mTimeZone. Example: 13:05:30 gives 13*3600 + 5*60 + 30 =
     * 47130. The hour field already includes any daylight saving in effect.
     */
    private long getCurrSecondOfDay(long currTimeMs) {
        // Falls back to the default zone if none is set, before computing the seconds.
        if (mTimeZone == null) {
            mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        }
        Calendar c = Calendar.getInstance(mTimeZone);
        c.setTimeInMillis(currTimeMs);

        return c.get(Calendar.HOUR_OF_DAY) * 3600
                + c.get(Calendar.MINUTE) * 60
                + c.get(Calendar.SECOND);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Stores the share permissions, which the TF and cloud buttons check for non-owners, and shows
     * their icons disabled where denied.
     */
    @Override
    public void userDeviceShareListCallback(PermBean permBean) {
        mPermBean = permBean;
        if (!mPermBean.bLocalSave && mActivityPlayerTfcard != null) {
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
        }

        if (!mPermBean.bCloudSave && mCloudViewV != null) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
        }

    }

    /**
     * Reads cloud service state and type from the config list. An empty list changes nothing, so a
     * null mCloudState makes the cloud button show a refusal; an error sets not opened, type 1,
     * and shows the error.
     */
    @Override
    public void userCssCfgGet(long errcode, List<DevCssCfg> listCssInfos) {
        if (errcode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.isEmpty(listCssInfos))
                return;
            KLog.d("=====userCssCfgGet  :" + new Gson().toJson(listCssInfos));
            CheckUtil.CloudBean cloudBean = CheckUtil.checkCloudBean(listCssInfos);

            // The warning banner appears only for the owner when CheckUtil.checkCloudBeanExp3Day
            // returns true.
            if (CheckUtil.checkCloudBeanExp3Day(listCssInfos) && mIsOwer) {
                if (warningView != null)
                    warningView.setVisibility(View.VISIBLE);
            }

            mCloudState = cloudBean.getState();
            mCloudType = cloudBean.getType();
        } else {
            mCloudState = CheckUtil.CLOUD_STATE.NO_OPENING;
            mCloudType = 1;
            showErrorToast(errcode);
        }
    }

    /**
     * Passes results to EasyPermissions, then reads the four grants; the license check runs only
     * if all four are granted. Any denial, or a different request code, finishes the player,
     * including requests made from the snapshot, record or talk buttons.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PanoramaPlayerActivity.this);

        boolean writeExternalStorage = false;
        boolean readExternalStorage = false;
        boolean readPhoneState = false;
        boolean recordAudio = false;

        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];

                // Maps each permission name to its flag, so the order the system returns them in
                // does not matter.
                int index = -1;
                switch (permission) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        index = 1;
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        index = 2;
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        index = 3;
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        index = 0;
                        break;
                }

                switch (index) {
                    case 0:
                        readExternalStorage = permissGranted(grantResults, i);
                        break;
                    case 1:
                        writeExternalStorage = permissGranted(grantResults, i);
                        break;
                    case 2:
                        recordAudio = permissGranted(grantResults, i);
                        break;
                    case 3:
                        readPhoneState = permissGranted(grantResults, i);
                        break;
                }
            }
        }

        if (readExternalStorage && writeExternalStorage && readPhoneState && recordAudio)
            LicensePanoCamViewDevice();
        else {
            finishPlayerAcitity();
        }
    }

    /**
     * Guards against a short result array; 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean permissGranted(int[] grantResults, int index) {
        return grantResults.length > index && grantResults[index] == 0;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

    /**
     * Asks for storage, audio and phone-state permissions when any is missing and returns true, so
     * callers stop and wait for onRequestPermissionsResult; returns false when all are held.
     */
    public boolean requestPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_content), REQUEST_PERMISSIONS_CODE, perms);
            return true;
        }
        return false;
    }

    /**
     * Sends an SOS at most once per 5000 ms and vibrates briefly: no delay, 50 ms on, 100 ms off,
     * no repeat. A tap sooner only shows a too-often toast.
     */
    @OnClick(R.id.iv_help_sos)
    public void sendSos() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mLastSosTime == 0 || (currentTimeMillis - mLastSosTime >= 5000)) {
            mPresenter.sendSos(mStrDeviceId, mHelpServiceId);
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 50, 100}, -1);
            }
            mLastSosTime = currentTimeMillis;
        } else {
            ToastUtil.showToast(R.string.str_operation_often);
        }
    }

    /**
     * On success with a non-empty list, the first id becomes the SOS target and the button
     * appears; an error shows a toast.
     */
    @Override
    public void getDeviceBindSosResult(long errcode, List<String> deviceId) {
        if (errcode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notEmpty(deviceId)) {
                mHelpServiceId = deviceId.get(0);
                mIvHelpSos.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorToast(errcode);
        }
    }

    /**
     * Toasts success or the error for the SOS request.
     */
    @Override
    public void sendSosResult(long errcode) {
        if (errcode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_sos_succeed);
        } else {
            showErrorToast(errcode);
        }
    }

    /**
     * Push-to-talk on the talk button: press mutes listening and posts the talk start; release or
     * cancel stops talk and turns listening back on if the user had it on. Touches are refused
     * while disconnected, timed out or loading.
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mUIMode != UI_MODE_DISCONNECT && mUIMode != UI_MODE_TIME_OUT && !ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                // Returns false when permissions had to be requested, so this press starts
                // nothing.
                if (requestPermissions()) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPlayerBottomAnimTalk.setVisibility(View.VISIBLE);
                    mPlayerBottomAnimTalk.playAnimation();
                    if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1 && mPresenter.isAudioPlaying()) {//如果开启了音频则关闭
                        offAudioVoice();
                    }

                    // Removing first keeps at most one start pending.
                    mHandler.removeMessages(MSG_START_TALK);
                    mHandler.sendEmptyMessage(MSG_START_TALK);

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (mPlayerBottomAnimTalk.getVisibility() == View.VISIBLE) {
                        mPlayerBottomAnimTalk.cancelAnimation();
                        mPlayerBottomAnimTalk.setVisibility(View.GONE);
                    }

                    mHandler.removeMessages(MSG_START_TALK);
                    // Newer SDK devices only stop sending; older ones stop the talk session.
                    if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                        //发送停止讲话
                        mPresenter.stopTalkSend();

                    } else {
                        mPresenter.stopTalk(mStrDeviceId);
                    }
                    if (mLastVoiceOpen) {//如果之前开启了音频，则开启
                        onAudioVoice();
                    }
                }
                // Consuming the press is what keeps the release events coming to this listener.
                return true;
            } else {
                ToastUtil.showToast(R.string.ipc_disconnect_use);
            }
            return false;
        }
    }

    /**
     * Main-thread handler for clock ticks, net speed text, landscape menu hiding, layout switches
     * and talk start; it ignores messages once the weak reference is cleared.
     */
    class MyHandler extends Handler {
        WeakReference<PanoramaPlayerActivity> mActivity;

        public MyHandler(PanoramaPlayerActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            PanoramaPlayerActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            // Message 123 carries the net speed value in msg.obj, shown as KB/s.
            if (msg.what == 123) {
                if (activity.mNetSpeedViewV != null) activity.mNetSpeedViewV.setText(msg.obj + "KB/s");
            } else if (msg.what == PAN_MSG_UPDATE_TIME) {
                long time = System.currentTimeMillis();
                if (mPlayerTimerLayout != null) mPlayerTimerLayout.updateTimeShow(time);

                // The timer updates only while a recording runs and its tips are shown.
                if (activity.mTvRecordTips != null && activity.mTvRecordTips.getVisibility() == View.VISIBLE && mLocalRecordState == LOCAL_RECORD_ING) {
                    if (mRecPlaying) {
                        mRecordingTimeTotal = time - mRecordingTime;
                        activity.mTvRecordTips.updateTimeTotal(mRecordingTimeTotal);
                    } else {
                        // While playback is paused, the start moves with the clock: with 10000 ms
                        // recorded it becomes now - 10000, so the count resumes from 10000 ms.
                        mRecordingTime = time - mRecordingTimeTotal;
                    }
                }
                // Re-posts itself, so one tick keeps the clock running until onStop clears the
                // queue.
                sendEmptyMessageDelayed(PAN_MSG_UPDATE_TIME, 1000);
            } else if (msg.what == PAN_MSG_FULL_HIDE_MENU) {
                mLandMenuShow = false;
                activity.mTvTimeLineTips.setVisibility(View.GONE);
                activity.mIvKaci.setVisibility(View.GONE);
                removeMessages(PAN_MSG_FULL_HIDE_MENU);
            } else if (msg.what == UI_MODE_P_TF) {
                // Message codes equal to the UI mode constants switch the layout, so
                // sendEmptyMessage(mUIMode) redraws the screen for the current mode.
                showUIModePTf();
            } else if (msg.what == UI_MODE_P_LIVE) {
                showUIModePLive();
            } else if (msg.what == MSG_START_TALK) {
                // Newer SDK devices start sending on a session kept open by hideRefresh; older
                // ones open a talk session here.
                if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                    mPresenter.startTalkSend(mStrDeviceId);
                } else {
                    mPresenter.startTalk(mStrDeviceId);
                }

            }
        }
    }

    /**
     * Connection callback passed to connectDevice; mDeviceConnectListener uses it for
     * first-connection setup.
     */
    public interface PANDeviceConnectListener {
        void onDeviceConnet();
    }

    /**
     * Live play time callback: writes the time, formatted in mTimeZone, into the date label on the
     * UI thread.
     */
    TfPlayTimeListener mPANVideoPlayTimeListener = new TfPlayTimeListener() {
        @Override
        public void onTfCurrentTime(long timeStamp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPanorDateTime != null) {
                        mVideoTime = LongToETC_0String(timeStamp, DateUtil.getPanoDateFormat(mContext));
                        mPanorDateTime.setText(mVideoTime);
                    }
                }
            });
        }
    };

    /**
     * Start callbacks for local MP4 recording: the start result, then the first recorded frame.
     */
    public interface PANIRecordIngListener {
        void onPanResultOfStart(int ret);

        void onPanRecordingStart();
    }

    /**
     * Stop result for local MP4 recording; startMp4Record and stopMp4Record pass 0 as success.
     */
    public interface PANIStopRecordListener {
        void onPanResultOfStop(int ret);
    }

    public static final int GET_ONE_DAY_DATA = 200;
    /**
     * Number of index entries asked for on cloud day changes.
     */
    private static final int CLOUD_NUM = 200;

    /**
     * Name of the recording file, kept apart from mSaveName so a snapshot during recording does
     * not change which file the stop callback deletes.
     */
    private String mSaveVideoName;

    /**
     * Set while a day list loads after a TF or cloud tap; those buttons refuse taps until a result
     * clears it.
     */
    private boolean mSwitchIng = false;

    /**
     * Default dewarp centre and radius, kept when no valid "x|y|r" string is found.
     */
    private int mCenterX = 768;
    private int mCenterY = 768;
    private int mCenterR = 768;
    /**
     * True while an overlay is shown; the next drawn frame hides it.
     */
    private boolean mShowRefresh = false;

    /**
     * Cloud playback rate, 1, 2 or 4; live mode resets it to 1.
     */
    private int mCloudRate = 1;
    /**
     * Playback running; the play/pause button flips it and the recording timer freezes while it is
     * false.
     */
    private boolean mRecPlaying = true;

    /**
     * Gesture detector for the dewarping view; a single tap in live or playback mode toggles the
     * quality bar and the bottom controls.
     */
    private GestureDetector mDetector2 = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            KLog.d("alex onSingleTapUp ");
            // Any tap cancels the automatic hide the first connection scheduled.
            mAllowAni = false;
            if (mUIMode == UI_MODE_P_LIVE || mUIMode == UI_MODE_P_TF) {
                setPanoramaVideoQualityAnim();
                setPanoramaHolderAnim();
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            KLog.d("alex onDoubleTap ");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            KLog.d("alex onDoubleTapEvent ");
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll and fling report false, so this detector consumes neither gesture.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }
    });

    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();
    /**
     * Cloud storage type from userCssCfgGet, 1 by default and after an error; passed to every
     * cloud call.
     */
    private int mCloudType = 1;

    /**
     * Playback time callback. It drops zero, future and pending-start times, waits out the 2 s
     * after a seek, and after a seek also drops times more than 15 s from the target. Otherwise it
     * follows day changes and moves the date label and ruler.
     */
    private final TfPlayTimeListener mTfPlayTimeListener = new TfPlayTimeListener() {
        @Override
        public void onTfCurrentTime(long lTimeStampMS) {
            if (mPresenter == null) return;
            boolean tfBufRuning = mPresenter.getRecordBufferRuning();
            boolean cloudBufRuning = mPresenter.getCloudBufferRuning();

            KLog.e("onTfCurrentTime timeStamp=" + lTimeStampMS + ", tfBufRuning=" + tfBufRuning + ", cloudBufRuning=" + cloudBufRuning +", mIsdoStartRecordIng="+mIsdoStartRecordIng);

            // Times are ignored unless a TF or cloud buffer runs and no start is pending.
            if (lTimeStampMS == 0 || !(tfBufRuning || cloudBufRuning) || lTimeStampMS >= System.currentTimeMillis() || mIsdoStartRecordIng) {
                return;
            }
            // Within 2000 ms of a finished seek the stream may still report old times; after more
            // than 10 s since mErrorTimeMs was first set the wait ends.
            if (mLastTouch != 0 && Math.abs(mLastTouch - System.currentTimeMillis()) < 2000) {
                if (mErrorTimeMs == 0) {
                    mErrorTimeMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - mErrorTimeMs > 10 * 1000) {
                    mLastTouch = 0;
                }
                return;
            }
            KLog.e("onTfCurrentTime mLastTouch=" + mLastTouch + ", System.currentTimeMillis()=" + System.currentTimeMillis());

            if (mLastTouch != 0 && Math.abs(mLastTouch - System.currentTimeMillis()) < 2000) {
                if (mErrorTimeMs == 0) {
                    mErrorTimeMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - mErrorTimeMs > 10 * 1000) {
                    mLastTouch = 0;
                }
                return;
            }
            // Seconds of day in mTimeZone, the unit the ruler and mLastLineTime use.
            long currSecond = getCurrSecondOfDay(lTimeStampMS);

            // After a seek, times far from the target are stale: target 36000 and a callback at
            // 35000 differ by 1000 > 15 and are dropped until they match or 10 s pass.
            if (mFlipingDaySec != 0 && Math.abs(currSecond - mFlipingDaySec) > 15) {
                KLog.e("onTfCurrentTime mFlipingDaySec=" + mFlipingDaySec + ", currSecond=" + currSecond);
                if (mErrorTimeMs == 0) {
                    mErrorTimeMs = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - mErrorTimeMs > 10 * 1000) {
                    mFlipingDaySec = 0;
                }
                return;
            }
            // Clearing the target after the first matching time lets later times pass freely.
            mFlipingDaySec = 0;

            // The same second as the ruler needs no update.
            if (Math.abs(currSecond - mLastLineTime) < 1) {
                return;
            }
            // setTimeZone keeps the instant and reads the fields in mTimeZone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lTimeStampMS);
            calendar.setTimeZone(mTimeZone);
            // Packs year, 0-based month and day so days compare as numbers: month 2 day 31 ends in
            // 0231 and month 3 day 1 in 0301, which is larger, so playback has crossed into a new
            // day.
            long mCurrInt = mCurrentRecordCalendar.get(Calendar.YEAR) * 10000 + mCurrentRecordCalendar.get(Calendar.MONTH) * 100 + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
            long mCalInt = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            KLog.d("s821 mCurrInt =" + mCurrInt + ", mCalInt =" + mCalInt);

            // When playback runs past midnight, the new day becomes the playback day and its
            // record list is requested from the active source.
            if (mCurrInt < mCalInt) {
                KLog.d("s821 old day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", new day=" + calendar.get(Calendar.DAY_OF_MONTH));
                mCurrentRecordCalendar = calendar;
                mCurrentRecordCalendar.setTimeZone(mTimeZone);

                if (mVideoType == 15) {
                    String strDay = DateUtil
                            .getYYYYMMDDStr(mCurrentRecordCalendar
                                    .get(Calendar.YEAR), mCurrentRecordCalendar.get(Calendar.MONTH) + 1, mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));

                    mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, strDay
                            , 0, 1, CLOUD_NUM, mTimeZone);

                } else if (mVideoType == UI_MODE_P_TF) {
                    mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0, 1);
                }
            }

            // A time whose day of month is earlier than the playback day's is not shown.
            if (mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPanorDateTime != null) {
                        mVideoTime = LongToETC_0String(lTimeStampMS, DateUtil.getPanoDateFormat(mContext));
                        mPanorDateTime.setText(mVideoTime);

                        // The resume point advances only when the date label exists.
                        mLastLineTime = currSecond;
                        KLog.i("s821 onTfCurrentTime mLastLineTime=" + mLastLineTime + ", mIsdoStartRecordIng=" + mIsdoStartRecordIng);
                    }
                    // The ruler moves only when visible, when it allows setting (canSetTime), and
                    // when no start is pending.
                    if (mTimeline != null && mTimeline.getVisibility() == View.VISIBLE && mTimeline.canSetTime() && !mIsdoStartRecordIng) {
                        mTimeline.setCurrentTime((int) currSecond, true);
                    }
                }
            });

        }
    };

    /**
     * Start callback for TF playback: result 1 means another user is watching, so the user is told
     * and taken back to live unless the screen is exiting.
     */
    private IRecStartCallback mRecStartCallback = new IRecStartCallback() {
        @Override
        public void onRecStart(int resolution, int result, String otherUserName) {
            KLog.i("startPlayRecord resolution = " + resolution + ", code = " + result + ", userName = " + otherUserName);
            if (result == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getString(R.string.str_other_watching));
                        if(isExitState()) return;
                        modeTf2Livie();
                    }
                });
            }
        }
    };

    /**
     * Ruler listener: shows the dragged time as HH:mm:ss, and on release seeks the active source.
     */
    private TimeRuleView.OnTimeChangedListener mOnTimeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(final int timeSec) {
            mTvTimeLineTips.setText(TimeRuleView.formatTimeHHmmss(timeSec));
        }

        @Override
        public void onFlipEnd(final int timeCurrent, boolean doTest, final int timeTest) {
            // Drags ending within 20 s of the current position are ignored.
            if (Math.abs(timeCurrent - mLastLineTime) < 20) return;

            // doTest picks timeCurrent, otherwise timeTest is the seek target.
            final int time = doTest ? timeCurrent : timeTest;
            // Marks a start pending, sets the target for the 15 s filter and resets the error
            // timer before the stream restarts.
            mIsdoStartRecordIng = true;
            mFlipingDaySec = time;
            mErrorTimeMs = 0;
            mLastLineTime = time;

            if (mVideoType == 15) {

                // The day is put at midnight so the target seconds act as the offset for the cloud
                // start.
                mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.set(Calendar.SECOND, 0);
                mCurrentRecordCalendar.setTimeZone(mTimeZone);

                mPresenter.startCloudPlayOnly(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, time, mTfPlayTimeListener, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        KLog.d("Tf0424 startCloudPlay result=" + result);
                        mIsdoStartRecordIng = false;
                        // Recording the finish time starts the 2 s wait in mTfPlayTimeListener,
                        // and the button shows playing.
                        mLastTouch = System.currentTimeMillis();
                        recUpdateBtnPlay();
                    }
                });

            } else if (mVideoType == UI_MODE_P_TF) {
                // The TF seek restarts the record stream at the target and watches for another
                // viewer through mRecStartCallback.
                mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar, time, mTfPlayTimeListener, result -> {
                    KLog.d("Tf0424 startRecordPlayOnly result=" + result);
                    mIsdoStartRecordIng = false;
                    mLastTouch = System.currentTimeMillis();
                    recUpdateBtnPlay();
                }, mRecStartCallback);
            }
        }
    };
}
