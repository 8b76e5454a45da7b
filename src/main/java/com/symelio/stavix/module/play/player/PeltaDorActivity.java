package com.symelio.stavix.module.play.player;

import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BasePopupView;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.module.play.player.location.LocationBottomPopupView;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.anim.ExpandAnimUtils;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.symelio.stavix.widget.sidebar.MembersEntity;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDorTextureView;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {


    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    public static final int UI_MODE_P_LIVE = 11;
    public static final int UI_MODE_P_TF = 12;
    public static final int UI_MODE_P_CLOUD = 15;
    public static final int UI_MODE_DISCONNECT = 14;

    private static final int UI_MODE_ONLINE = 13;
    /**
     * UI_MODE_TIME_OUT has the same value as UI_MODE_ONLINE, so a stored mode of 13 can be read as
     * either.
     */
    public static final int UI_MODE_TIME_OUT = 13;

    /**
     * Used as the count argument when requesting one day's cloud video index after the day rolls
     * over.
     */
    private static final int CLOUD_NUM = 200;
    private static final String TAG_RECORD = "hasRecord";

    /**
     * mVideoType, not mUIMode, decides which source is refetched when playback crosses into a new
     * day.
     */
    private int mUIMode = UI_MODE_P_LIVE;
    private int mVideoType = UI_MODE_P_LIVE;
    private boolean mCloudDisConnect = false;


    private boolean mFullscreen = false;

    /**
     * mLastTouch is the wall-clock time of the last user touch on the timeline, and 0 means no
     * touch is being guarded. Playback reports within 2 s of it are ignored.
     */
    private long mLastTouch;
    /**
     * The second of day last drawn on either timeline, kept so a report for the same second is
     * skipped.
     */
    private long mLastLineTime;

    private boolean mLandMenuShow = false;

    /**
     * The day the timelines currently show. It is compared with each playback report and replaced
     * when playback moves to a later day.
     */
    private Calendar mCurrentRecordCalendar;

    private static final int MSG_UPDATE_TIME = 111;
    private static final int MSG_UPDATE_TIME_TIMEOUT = 1000;
    private static final int MSG_FULL_HIDE_MENU = 112;
    private static final int MSG_START_TALK = 113;
    private static final int MSG_HIDE_LIVE_MENU = 114;
    private static final int MSG_SHOW_LIVE_MENU = 115;
    private static final int MSG_STOP_TALK_HALF = 116;
    private static final int MSG_STOP_TALK_FULL = 117;
    private static final int MSG_UPDATE_BATTERY = 118;

    private boolean mIsFormatOk = false;
    private MembersEntity mEntity;

    private BatteryStatusBean mBatteryStatusBean;

    private long mRecordingTime;
    private long mRecordingTimeTotal = 0;
    /**
     * While true, playback reports are ignored and the timelines are not moved.
     */
    private boolean mIsdoStartRecordIng = false;
    private int mQuality = 502;
    private boolean mLastVoiceOpen = true;
    ;

    private boolean mSwitchIng = false;
    private String mSaveName;
    private String mSavePath;
    /**
     * Every calendar built from device timestamps here is switched to this zone before its date
     * fields are read.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private String mSaveVideoName;
    private UserDevicePositionGetResponse mUserDevicePositionGetResponse;
    private LocationBottomPopupView mLocationBottomPopupView;

    private BasePopupView mBasePopupView;

    public static final String MK_PLAYER_TAG = PeltaDorActivity.class.getSimpleName();

    private boolean mOperationOpen = true;
    private int mCloudRate = 1;
    public static final int GET_ONE_DAY_DATA = 200;
    private boolean mApType = false;
    private CustomDialog mLocationAddDialog;
    /**
     * Stays 0 unless set elsewhere, and each playback report is compared against it.
     */
    private long mCurrentLastTime = 0;
    private Drawable drawable;

    private boolean mFirstLoad = true;
    private static final int GET_RECORED_DAYS = 50;

    public static final int GET_RECORD_FROM_LOADING = 20;
    public static final int GET_RECORD_FROM_TF_ICON = 21;
    public static final int GET_RECORD_FROM_CLOUD = 22;
    private boolean mRecPlaying = true;

    public static final int FLAG_CONNECT_NORMAL_LIVE = 1111;
    public static final int FLAG_CONNECT_NORMAL_REC = 1112;
    public static final int FLAG_CONNECT_LOCAL_LIVE = 1113;
    public static final int FLAG_CONNECT_LOCAL_REC = 1114;

    public static final int PLAYER_CODE = 456;

    private int mStrQualityId = -1;
    private int mCloudType = 1; // 云视频类型

    /**
     * Moves the portrait and landscape timelines to the playback position reported for TF-card or
     * cloud recordings. It drops reports that are stale, implausible or close to a user action, so
     * the ruler does not jump under the user's finger.
     */
    private final TfPlayTimeListener mTfPlayTimeListener = new TfPlayTimeListener() {
        @Override
        public void onTfCurrentTime(long timeStamp) {
            // Reports are ignored while the activity is not in front, so the hidden timelines are
            // not moved.
            if(!isActivityFront){
                return ;
            }
            boolean tfBufRuning = mPresenter.getRecordBufferRuning();
            boolean cloudBufRuning = mPresenter.getCloudBufferRuning();
            KLog.i("onTfCurrentTime timeStamp=" + timeStamp + ", tfBufRuning=" + tfBufRuning+", cloudBufRuning="+cloudBufRuning+", mIsdoStartRecordIng="+mIsdoStartRecordIng);
            // A zero stamp, a stamp at or past the current wall-clock time, or one arriving while
            // neither buffer runs or while a recording start is in progress is never applied.
            if ( timeStamp == 0 || ( !tfBufRuning && !cloudBufRuning ) || (timeStamp >= System.currentTimeMillis() ) || mIsdoStartRecordIng) {
                return;
            }
            KLog.i("onTfCurrentTime mLastTouch=" + mLastTouch + ", System.currentTimeMillis()=" + System.currentTimeMillis());
            // ignore updates shortly after a touch; the touch is dropped after 10 s of errors
            if(mLastTouch!=0 && Math.abs(mLastTouch - System.currentTimeMillis()) < 2000){
                // The first ignored report starts the 10 s error window, and later ones measure
                // against it.
                if(0 == mErrorTimeMs){
                    mErrorTimeMs = System.currentTimeMillis();
                }else if(System.currentTimeMillis() - mErrorTimeMs > 10000) {
                    mLastTouch = 0;

                }
                return ;
            }
            long currSecond = getCurrSecondOfDay(timeStamp);
            // A nonzero mFlipingDaySec marks a position the user jumped to. Reports more than 15 s
            // away from it are treated as left over from before the jump and skipped, until 10 s
            // of such reports clears the mark.
            if (0!=mFlipingDaySec&&Math.abs(currSecond - mFlipingDaySec) > 15){
                KLog.e("onTfCurrentTime mFlipingDaySec=" + mFlipingDaySec +", currSecond="+ currSecond);
                if(0 == mErrorTimeMs){
                    mErrorTimeMs = System.currentTimeMillis();
                }else if(System.currentTimeMillis() - mErrorTimeMs > 10000) {
                    mFlipingDaySec = 0;

                }
                return ;
            }
            // Once a report lands within 15 s of the target, the jump has taken effect and the
            // mark is cleared.
            mFlipingDaySec = 0;
            // The timeline moves at most once per second of day, which avoids redundant redraws
            // for several reports within one second.
            if (Math.abs(currSecond - mLastLineTime) < 1) {
                return;
            }
            KLog.d("s821 currSecond =" + currSecond + ", mLastLineTime=" + mLastLineTime +", timeStamp="+timeStamp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            // The instant is kept and the date fields are recomputed in mTimeZone, so day
            // boundaries follow that zone rather than the device zone.
            calendar.setTimeZone(mTimeZone);
            KLog.d("s821 mCurrentRecordCalendar =" + mCurrentRecordCalendar.getTimeInMillis() + ", calendar=" + calendar.getTimeInMillis());
            // Packs the date into one comparable number. MONTH is zero-based, so 5 March 2024
            // gives 2024*10000 + 2*100 + 5 = 20240205. Ordering stays correct because month*100 +
            // day never reaches 10000.
            long mCurrInt = mCurrentRecordCalendar.get(Calendar.YEAR) * 10000 + mCurrentRecordCalendar.get(Calendar.MONTH) * 100 + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
            long mCalInt = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            KLog.d("s821 mCurrInt =" + mCurrInt + ", mCalInt =" + mCalInt);
            // A report from an earlier day than the one shown is discarded rather than rewinding
            // the timeline into the previous day.
            if (mCalInt < mCurrInt) {
                KLog.e("s821 mCalInt < mCurrInt mCurrInt =" + mCurrInt + ", mCalInt =" + mCalInt);
                return;
            } else if (mCurrInt < mCalInt) {
                // 重新获取新一天的录像情况
                KLog.e("s821 mCurrInt < mCalInt old day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", new day=" + calendar.get(Calendar.DAY_OF_MONTH) + ", mVideoType="+ mVideoType);
                // The shown day advances to the report's day, and from here both calendars are the
                // same object.
                mCurrentRecordCalendar = calendar;
                mCurrentRecordCalendar.setTimeZone(mTimeZone);
                // Only the cloud and TF sources are refetched, and a live view fetches nothing.
                // The cloud path needs month + 1 because Calendar.MONTH is zero-based.
                if(mVideoType==UI_MODE_P_CLOUD){
                    String strDate = DateUtil.getYYYYMMDDStr(mCurrentRecordCalendar.get(Calendar.YEAR), mCurrentRecordCalendar.get(Calendar.MONTH) + 1, mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
                    mPresenter.getCloudVideoIdx(new ArrayList<>(),mCloudType, mStrDeviceId, 1, strDate, 0, 1,CLOUD_NUM, mTimeZone);
                } else if(mVideoType==UI_MODE_P_TF){
                    mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0, 1);
                }
            }

            if(mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH)>calendar.get(Calendar.DAY_OF_MONTH)){
                return ;
            }
            int result = timeStamp < mCurrentLastTime ? -1 : timeStamp == mCurrentLastTime ? 0 : 1;
            // The timeline views are only touched inside runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A value of 0 is View.VISIBLE. mIsdoStartRecordIng is checked again because
                    // it may have become true between posting and running.
                    if (mTimeline != null && 0 == mTimeline.getVisibility() && mTimeline.canSetTime()&&!mIsdoStartRecordIng) {
                        // A second of day fits in an int, so the cast loses nothing.
                        mTimeline.setCurrentTime((int) currSecond, true);
                        mLastLineTime = currSecond;
                        KLog.i("s910 onTfCurrentTime mLastLineTime="+ mLastLineTime+ ", mIsdoStartRecordIng="+mIsdoStartRecordIng);
                    }
                    if (mTimeLineLand != null && 0 == mTimeLineLand.getVisibility() && mTimeLineLand.canSetTime()&&!mIsdoStartRecordIng) {
                        mTimeLineLand.setCurrentTime((int) currSecond, true);
                        mLastLineTime = currSecond;
                    }
                }
            });
        }
    };
    private TrafficInfo speed;
    private ArrayList<PspInfoBean> mPspInfoBeanList = new ArrayList<>();;
    private boolean mPtzDev = false;
    private boolean mPspDev = false;

    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();
    /**
     * Of the codes the recording-start callback reports, only code 1 is acted on. The toast is
     * shown even if the screen is exiting, but the switch back to live is skipped then.
     */
    private IRecStartCallback mRecStartCallback = new IRecStartCallback() {
        @Override
        public void onRecStart(int resolution, int code, String userName) {
            KLog.i("startPlayRecord resolution = " + resolution + ", code = " + code + ", userName = " + userName);
            if (code == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getString(R.string.str_other_watching));
                        if (isExitState()) {
                            return;
                        }
                        modeTf2Livie();
                    }
                });
            }
        }
    };
    private MyHandler mHandler;

    private CustomDialog mCloudDelDialog;

    @BindView(R.id.rlyt_player_area)
    RelativeLayout mRelativeLayoutPlayerArea;

    @BindView(R.id.tv_connect_tips)
    TextView mTvConnectTips;
    @BindView(R.id.llyt_connect_tips_area)
    RelativeLayout mLlytConnectTipsArea;

    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;
    @BindView(R.id.tv_timeline_tips)
    TextView mTvTimeLineTips;
    @BindView(R.id.land_right_area)
    RelativeLayout mLlytPlayerLandIconArea;
    @BindView(R.id.land_left_area)
    LinearLayout mLlytPlayerLandIconAreaLeft;
    @BindView(R.id.land_top_back)
    ImageView imageBackH;
    @BindView(R.id.land_top_title)
    TextView mVideoTitleH;
    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;
    @BindView(R.id.land_top_net_speed)
    TextView mNetSpeedViewH;
    @BindView(R.id.land_top_battery)
    BatteryArea mIvLandBattery;

    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.iv_vol_anim)
    ImageView ivVolAnim;
    @BindView(R.id.land_left_play_pause)
    ImageView ivLandPlayPause;

    @BindView(R.id.land_top_wifi_signal)
    ImageView mIvLandWifiSignal;
    @BindView(R.id.land_left_cloud_play)
    ImageView mIvPlayerLandCloudPlay;
    @BindView(R.id.land_left_cloud_del)
    ImageView mIvPlayerLandCloudDel;
    @BindView(R.id.land_left_voice)
    ImageView mIvPlayerLandVoice;
    @BindView(R.id.activity_player_tfcard)
    ImageView mActivityPlayerTfcard;
    @BindView(R.id.land_right_sreen_shoot)
    ImageView mIvPlayerLandSreenShoot;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    @BindView(R.id.land_right_calendar)
    ImageView mIvPlayerLandCalendar;
    @BindView(R.id.land_right_more_menu)
    ImageView mIvPlayerLandMoreMenu;
    @BindView(R.id.land_right_rate)
    TextView mTvLandRate;
    @BindView(R.id.image_play)
    ImageView mImagePlay;
    @BindView(R.id.image_small)
    ImageView mImageSmall;

    @BindView(R.id.activity_player_play_func2_layout)
    RelativeLayout fun2Layout;
    @BindView(R.id.animation_view_loading)
    LottieAnimationView mAnimationViewLoading;
    private AnimatorSet mAnimatorSet;
    private CustomDialog mCalendarDialog;
    private CalendarLandWindow mCalendarLandWindow;
    private CheckUtil.CLOUD_STATE mCloudState;
    @BindView(R.id.activity_player_cloud)
    ImageView mCloudViewV;
    private CustomDialog mDialogWaiting;
    @BindView(R.id.activity_player_full_screen)
    ImageView mFullScreenViewV;
    private GraphicSetWindow mGraphicSetWindow;
    private String mHelpServiceId;
    @BindView(R.id.id_fragment_container)
    LinearLayout mIdFragmentContainer;
    @BindView(R.id.image_calendar)
    ImageView mImageCalendar;
    @BindView(R.id.image_cloud_del)
    ImageView mImageCloudDel;
    @BindView(R.id.iv_refresh)
    ImageView mImageViewRefresh;
    @BindView(R.id.iv_help_sos)
    ImageView mIvHelpSos;
    @BindView(R.id.iv_humen_detection)
    ImageView mIvHumenDetection;
    @BindView(R.id.iv_kaci)
    ImageView mIvKaci;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    private long mLastSosTime;
    private ExpandAnimUtils mLeft2RightAnimUtils;
    private List<View> mLeft2RightList;
    @BindView(R.id.activity_player_listen_voice)
    ImageView mListenVoiceViewV;
    @BindView(R.id.llyt_vertical_flip)
    LinearLayout mLlytVerticalFlip;
    @BindView(R.id.llyt_vertical_quality)
    LinearLayout mLlytVerticalQuality;
    @BindView(R.id.activity_player_message)
    ImageView mMessageViewV;
    @BindView(R.id.activity_player_net_speed)
    TextView mNetSpeedViewV;
    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;
    @BindView(R.id.land_bottom_areas_talk_anim)
    LottieAnimationView mPlayerBottomAnimTalkLand;
    @BindView(R.id.land_bottom_areas_talk)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.land_bottom_areas_talk_ic)
    ImageView mPlayerBottomTalkLand;
    @BindView(R.id.player_image_view)
    ImageView mPlayerImageView;
    PeltaDorTextureView mPlayerView;
    private ArrayList<Calendar> mRecordDaysList;
    private ExpandAnimUtils mRight2LeftAnimUtils;
    private List<View> mRight2LeftList;
    @BindView(R.id.rlyt_image_area)
    RelativeLayout mRlytImageArea;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    @BindView(R.id.tv_net_config)
    TextView mTextViewNetConfig;
    @BindView(R.id.timeline_land)
    TimeRuleView mTimeLineLand;
    @BindView(R.id.timeline)
    TimeRuleView mTimeline;
    @BindView(R.id.tv_flip_1)
    TextView mTvFlip1;
    @BindView(R.id.tv_flip_2)
    TextView mTvFlip2;
    @BindView(R.id.tv_flip_3)
    TextView mTvFlip3;
    @BindView(R.id.tv_flip_4)
    TextView mTvFlip4;
    @BindView(R.id.tv_flip_menu)
    TextView mTvFlipMenu;
    @BindView(R.id.tv_high)
    TextView mTvHigh;
    @BindView(R.id.tv_operation_hints)
    TextView mTvOperationHints;
    @BindView(R.id.tv_quality_menu)
    TextView mTvQualityMenu;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_stander)
    TextView mTvStander;
    @BindView(R.id.tv_super)
    TextView mTvSuper;
    String mUrlhls;
    @BindView(R.id.view_center)
    View mViewCenter;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.zoom_texture_view_layout)
    ZoomTextureViewLayout mZoomTextureViewLayout;
    @BindView(R.id.activity_player_land_layout)
    RelativeLayout playerLandLayout;
    @BindView(R.id.activity_player_player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.activity_player_play_type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.warning_view)
    WarningView warningView;
    private int zoneMinute;
    private int mLastDayIndex = 0;
}
