/*
 * Runs the camera player screen. It covers live video over the cloud or a local LAN link, SD-card
 * (TF) and cloud recording playback on a 24-hour ruler, and extras such as snapshots, local MP4
 * recording, talk, quality and flip menus, preset positions and SOS. onStart picks a connection
 * from mLocalDeviceBean and mUIMode, and the presenter answers through onConnect, hideRefresh and
 * showRefresh, which move the screen between live, recording playback and the two error states 13
 * and 14. Layout changes go through MyHandler: sending UI_MODE_P_LIVE or UI_MODE_P_TF as a message
 * rebuilds the matching controls, and other codes drive the clock, the recording timer, menu
 * auto-hide and talk. Playback progress comes back through mTfPlayTimeListener, which moves both
 * rulers, while a ruler drag restarts playback at the chosen second; mUIMode says what the screen
 * shows and mVideoType says whether a recording comes from TF or cloud.
 */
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
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import com.google.gson.Gson;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CheckAudioPermission;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.peltador.smarthome.listener.VolumeListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.AppSettingsDialog;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.peltador.smarthome.PeltaDor;
import java.io.File;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.eventbus.FormatEvent;
import com.symelio.stavix.module.addedservices.TanakaCloudWebActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.humandetection.HumanoidDetectionActivity;
import com.symelio.stavix.utils.DialogUtil;
import com.symelio.stavix.utils.NetworkUtil;
import android.os.Bundle;
import android.text.TextUtils;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.play.doorbell.tf.DoorbellTfListActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import android.graphics.Bitmap;
import android.widget.Toast;
import com.symelio.mkiot.NativeBean.IConnInfoCallback;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.stavix.utils.ErrorUtils;
import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.utils.MembersEntityUtils;
import dalvevia.usercsscfgget.DevCssCfg;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.symelio.stavix.widget.RoundedImageView;
import com.peltador.smarthome.ImgUtils;
import dalvevia.userobjectdel.DevInfo;
import solrira.userdevicepositionset.UserDevicePositionSetResponse;
import android.Manifest;
import android.app.Service;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.utils.DataUtils;
import java.lang.ref.WeakReference;

/**
 * Activity behind the IMKPlayerView callbacks that PeltaDorPresenter calls into, plus the
 * EasyPermissions callbacks. The presenter is created in initPresenterData and does all device and
 * stream work, while every view, menu and UI state flag lives here; many callbacks can arrive off
 * the UI thread, which is why most of them post their work with runOnUiThread before touching
 * views.
 */
public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter>
        implements IMKPlayerView, EasyPermissions.PermissionCallbacks {


    /**
     * Request code handed to EasyPermissions when storage and microphone access is asked for
     * before a snapshot, a local recording or a talk press.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    /**
     * Screen mode values. mUIMode holds 11 for live, 12 for the recording timeline, or 13 and 14
     * for the error states set by showRefresh; 11 and 12 are also sent to MyHandler as message
     * codes that rebuild the matching controls. 15 is only ever assigned to mVideoType, to mark
     * cloud playback.
     */
    public static final int UI_MODE_P_LIVE = 11;
    public static final int UI_MODE_P_TF = 12;
    public static final int UI_MODE_P_CLOUD = 15;
    public static final int UI_MODE_DISCONNECT = 14;

    /**
     * Both 13 constants share one value. Code elsewhere tests the bare numbers 13 and 14, and
     * showRefresh shows the timeout tip for 13 and the disconnect tip for 14.
     */
    private static final int UI_MODE_ONLINE = 13;
    public static final int UI_MODE_TIME_OUT = 13;

    /**
     * Passed to getCloudVideoIdx when cloud playback crosses midnight, in the place where the
     * other getCloudVideoIdx calls pass 200.
     */
    private static final int CLOUD_NUM = 200;
    /**
     * Scheme text put on calendar days that have recordings; onDateSelected acts only on tapped
     * days carrying it, so days without recordings do nothing.
     */
    private static final String TAG_RECORD = "hasRecord";

    /**
     * What the screen currently shows. Click handlers, the tap callback and the talk listener all
     * refuse to act while this is 13 or 14.
     */
    private int mUIMode = UI_MODE_P_LIVE;
    /**
     * Which source a recording comes from: UI_MODE_P_TF or UI_MODE_P_CLOUD during playback,
     * UI_MODE_P_LIVE otherwise. mUIMode is UI_MODE_P_TF for both sources, so this field is what
     * tells them apart.
     */
    private int mVideoType = UI_MODE_P_LIVE;
    /**
     * Set when cloud playback is entered while the device link is down (mode 14). While set, TF
     * playback and talk are refused and modeCloud2Live reconnects instead of just restarting
     * video; hasConnect clears it.
     */
    private boolean mCloudDisConnect = false;


    /**
     * True while the landscape fullscreen layout is applied; setOrientationScreen sets it only
     * after all views have been rearranged.
     */
    private boolean mFullscreen = false;

    /**
     * Time a seek or start answer arrived. mTfPlayTimeListener ignores progress for 2 s after it,
     * so the ruler does not jump back to a position reported before the seek took effect.
     */
    private long mLastTouch;
    /**
     * Second of day the rulers last showed. TF playback resumes from it after a pause, a reconnect
     * restarts from it, and onFlipEnd measures its 20 s jump threshold from it.
     */
    private long mLastLineTime;

    /**
     * Whether the landscape overlay menus are shown; showLandMenu toggles it, and
     * MSG_FULL_HIDE_MENU and the portrait switch clear it.
     */
    private boolean mLandMenuShow = false;

    /**
     * Day being played back, in mTimeZone. Its date is compared with every progress timestamp to
     * notice when playback passes midnight, and it is the day passed to every playback start.
     */
    private Calendar mCurrentRecordCalendar;

    /**
     * MyHandler message codes. MSG_UPDATE_TIME reschedules itself every MSG_UPDATE_TIME_TIMEOUT ms
     * (1 s) to refresh the clock and the recording timer.
     */
    private static final int MSG_UPDATE_TIME = 111;
    private static final int MSG_UPDATE_TIME_TIMEOUT = 1000;
    private static final int MSG_FULL_HIDE_MENU = 112;
    private static final int MSG_START_TALK = 113;
    private static final int MSG_HIDE_LIVE_MENU = 114;
    private static final int MSG_SHOW_LIVE_MENU = 115;
    private static final int MSG_STOP_TALK_HALF = 116;
    private static final int MSG_STOP_TALK_FULL = 117;
    private static final int MSG_UPDATE_BATTERY = 118;

    /**
     * Set from a FormatEvent; while true, onStart always reconnects in live mode whatever mode the
     * screen was left in.
     */
    private boolean mIsFormatOk = false;
    private MembersEntity mEntity;

    /**
     * Not read or written by the shown code; battery readings go straight from the SDK callback to
     * the views in showBatteryView.
     */
    private BatteryStatusBean mBatteryStatusBean;

    /**
     * Start time of the local recording in ms. While playback is paused the timer tick shifts it
     * forward, so paused time is not added to the recorded length.
     */
    private long mRecordingTime;
    /**
     * Recorded length in ms, recomputed on each tick while recording and passed to stopRecord when
     * the recording ends.
     */
    private long mRecordingTimeTotal = 0;
    /**
     * True while a playback start or seek is waiting for its answer. Progress updates are dropped
     * and the rulers are not moved until the answer callback clears it.
     */
    private boolean mIsdoStartRecordIng = false;
    /**
     * Live quality code: 500 is labelled super, 501 high and anything else standard. LAN
     * connections always use 500; cloud connections use the value stored per device, 502 when
     * nothing is stored.
     */
    private int mQuality = 502;
    /**
     * Whether listening should be switched on again after a connection comes up or after a talk
     * press ends; it follows the user's last voice toggle.
     */
    private boolean mLastVoiceOpen = true;
    ;

    /**
     * Guards against a second TF or cloud switch while day lists load. It is cleared when
     * showRecordDays gets no days and when showOneDayRecords arrives.
     */
    private boolean mSwitchIng = false;
    /**
     * Name and full path of the last snapshot or recording; tapping the thumbnail opens the file,
     * choosing viewer or player by the jpg or mp4 text in the path.
     */
    private String mSaveName;
    private String mSavePath;
    /**
     * Zone used to turn playback timestamps into days and seconds; getTimeSuccess replaces it with
     * the zone the device reports.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Name of the file being recorded; kept apart from mSaveName because a snapshot taken during
     * recording overwrites mSaveName.
     */
    private String mSaveVideoName;
    /**
     * Stored preset data from the last successful position lookup; handed to each new preset
     * popup.
     */
    private UserDevicePositionGetResponse mUserDevicePositionGetResponse;
    private LocationBottomPopupView mLocationBottomPopupView;

    /**
     * Preset popup shown by showPspBottomDialog; while it is showing, orientation changes are
     * ignored.
     */
    private BasePopupView mBasePopupView;

    public static final String MK_PLAYER_TAG = PeltaDorActivity.class.getSimpleName();

    /**
     * Whether the PTZ gesture hint is still to be shown; once dismissed it is stored per device so
     * it stays hidden.
     */
    private boolean mOperationOpen = true;
    /**
     * Playback rate; the rate buttons cycle it and leaving playback, onStop and showRefresh reset
     * it to 1.
     */
    private int mCloudRate = 1;
    public static final int GET_ONE_DAY_DATA = 200;
    /**
     * True when connected through the device's own access point; then a live connection syncs the
     * device clock instead of starting video.
     */
    private boolean mApType = false;
    private CustomDialog mLocationAddDialog;
    /**
     * Not read by the shown code.
     */
    private long mCurrentLastTime = 0;
    /**
     * Drawable of the talk volume image; volumeListener sets its level from the talk volume.
     */
    private Drawable drawable;

    /**
     * Lets dealToastConnModeName run only on the first successful connection of this screen.
     */
    private boolean mFirstLoad = true;
    /**
     * Number of days asked for when the TF button lists record days.
     */
    private static final int GET_RECORED_DAYS = 50;

    /**
     * Origin tags passed to doGetRecordDayList; showRecordDays receives one back as from and uses
     * it to decide between TF and cloud handling and which failure toast to show.
     */
    public static final int GET_RECORD_FROM_LOADING = 20;
    public static final int GET_RECORD_FROM_TF_ICON = 21;
    public static final int GET_RECORD_FROM_CLOUD = 22;
    /**
     * Whether recorded playback is running rather than paused. It selects play or pause on the
     * shared button, and while false the timer tick freezes the recording length.
     */
    private boolean mRecPlaying = true;

    /**
     * Connection purposes passed to the connect calls and handed back to onConnect, which starts
     * live, TF or cloud playback accordingly.
     */
    public static final int FLAG_CONNECT_NORMAL_LIVE = 1111;
    public static final int FLAG_CONNECT_NORMAL_REC = 1112;
    public static final int FLAG_CONNECT_LOCAL_LIVE = 1113;
    public static final int FLAG_CONNECT_LOCAL_REC = 1114;

    /**
     * Result code set before finishing when the device was updated, so the caller can refresh.
     */
    public static final int PLAYER_CODE = 456;

    /**
     * String resource of the quality label; -1 until updateVideoQualityView first runs, and the
     * label is left unchanged while it is -1.
     */
    private int mStrQualityId = -1;
    /**
     * Replaced by the type from userCssCfgGet and passed to every cloud playback and index
     * request.
     */
    private int mCloudType = 1; // 云视频类型

    /**
     * Receives playback position timestamps in ms from TF and cloud playback and moves the rulers.
     * It drops stale updates and updates that belong to a pending seek, and reloads the segment
     * list when playback passes into the next day.
     */
    private final TfPlayTimeListener mTfPlayTimeListener = new TfPlayTimeListener() {
        @Override
        public void onTfCurrentTime(long timeStamp) {
            // Nothing is updated while another screen is in front.
            if(!isActivityFront){
                return ;
            }
            // Either buffer running means a recording is actually playing.
            boolean tfBufRuning = mPresenter.getRecordBufferRuning();
            boolean cloudBufRuning = mPresenter.getCloudBufferRuning();
            KLog.i("onTfCurrentTime timeStamp=" + timeStamp + ", tfBufRuning=" + tfBufRuning+", cloudBufRuning="+cloudBufRuning+", mIsdoStartRecordIng="+mIsdoStartRecordIng);
            // Zero and future timestamps are dropped, as are updates while neither buffer runs and
            // any that arrive while a start or seek is still pending.
            if ( timeStamp == 0 || ( !tfBufRuning && !cloudBufRuning ) || (timeStamp >= System.currentTimeMillis() ) || mIsdoStartRecordIng) {
                return;
            }
            KLog.i("onTfCurrentTime mLastTouch=" + mLastTouch + ", System.currentTimeMillis()=" + System.currentTimeMillis());
            // ignore updates shortly after a touch; the touch is dropped after 10 s of errors
            if(mLastTouch!=0 && Math.abs(mLastTouch - System.currentTimeMillis()) < 2000){
                // The first error time starts a 10 s window; after it the quiet period is dropped
                // so the ruler can follow playback again.
                if(0 == mErrorTimeMs){
                    mErrorTimeMs = System.currentTimeMillis();
                }else if(System.currentTimeMillis() - mErrorTimeMs > 10000) {
                    mLastTouch = 0;

                }
                return ;
            }
            // Second of day in mTimeZone, computed by getCurrSecondOfDay.
            long currSecond = getCurrSecondOfDay(timeStamp);
            // mFlipingDaySec holds the target of the last seek. Progress more than 15 s away from
            // it still belongs to the old position and is skipped, but only for 10 s, after which
            // the target is dropped.
            if (0!=mFlipingDaySec&&Math.abs(currSecond - mFlipingDaySec) > 15){
                KLog.e("onTfCurrentTime mFlipingDaySec=" + mFlipingDaySec +", currSecond="+ currSecond);
                if(0 == mErrorTimeMs){
                    mErrorTimeMs = System.currentTimeMillis();
                }else if(System.currentTimeMillis() - mErrorTimeMs > 10000) {
                    mFlipingDaySec = 0;

                }
                return ;
            }
            // Playback has reached the target, so both seek guards are cleared.
            mFlipingDaySec = 0;
            mErrorTimeMs = 0;
            // Still the second already shown, so nothing moves.
            if (Math.abs(currSecond - mLastLineTime) < 1) {
                return;
            }
            KLog.d("s821 currSecond =" + currSecond + ", mLastLineTime=" + mLastLineTime +", timeStamp="+timeStamp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            calendar.setTimeZone(mTimeZone);
            KLog.d("s821 mCurrentRecordCalendar =" + mCurrentRecordCalendar.getTimeInMillis() + ", calendar=" + calendar.getTimeInMillis());
            // Dates are packed as year*10000 + zero-based month*100 + day, so 15 March 2024 gives
            // 20240215 and 1 April gives 20240301; comparing the packed values orders days
            // correctly.
            long mCurrInt = mCurrentRecordCalendar.get(Calendar.YEAR) * 10000 + mCurrentRecordCalendar.get(Calendar.MONTH) * 100 + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
            long mCalInt = calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            KLog.d("s821 mCurrInt =" + mCurrInt + ", mCalInt =" + mCalInt);
            // A timestamp from an earlier day than the loaded one is ignored.
            if (mCalInt < mCurrInt) {
                KLog.e("s821 mCalInt < mCurrInt mCurrInt =" + mCurrInt + ", mCalInt =" + mCalInt);
                return;
            } else if (mCurrInt < mCalInt) {
                // 重新获取新一天的录像情况
                KLog.e("s821 mCurrInt < mCalInt old day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", new day=" + calendar.get(Calendar.DAY_OF_MONTH) + ", mVideoType="+ mVideoType);
                mCurrentRecordCalendar = calendar;
                mCurrentRecordCalendar.setTimeZone(mTimeZone);
                // Playback passed midnight, so the segments of the new day are reloaded from the
                // cloud index or the TF list, matching the current source.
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
            // The rulers are views, so they are moved on the UI thread; each moves only when
            // visible, when its canSetTime allows it and when no seek is pending, and
            // mLastLineTime follows whichever ruler moved.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTimeline != null && 0 == mTimeline.getVisibility() && mTimeline.canSetTime()&&!mIsdoStartRecordIng) {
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
    /**
     * Net speed meter created in onStart and stopped in onStop; it reports through mHandler.
     */
    private TrafficInfo speed;
    /**
     * Presets of the camera as shown in the popup; for owners index 0 is an add entry with id -1,
     * so its size counts that entry too.
     */
    private ArrayList<PspInfoBean> mPspInfoBeanList = new ArrayList<>();
    /**
     * Set in initView from non-zero configuration flags: PTZ enables drag steering and the gesture
     * hint, and PTZ together with preset support shows the preset button.
     */
    private boolean mPtzDev = false;
    private boolean mPspDev = false;

    /**
     * Shared by the portrait and landscape talk buttons.
     */
    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();
    /**
     * Answer to a TF playback start. Code 1 means someone else is watching, so after a toast the
     * screen returns to live, unless it is already exiting.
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
    /**
     * Created in initView; onStop and onDestroy drop all of its pending messages.
     */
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
    /**
     * Snapshot animation; shows mPlayerImageView when it starts and resets it when it ends or is
     * cancelled. Rotation, snapshots and recording check whether it is running.
     */
    private AnimatorSet mAnimatorSet;
    private CustomDialog mCalendarDialog;
    private CalendarLandWindow mCalendarLandWindow;
    /**
     * Cloud subscription state from userCssCfgGet; it decides whether the cloud button plays,
     * sends the user to a purchase page or refuses.
     */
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
    /**
     * Time of the last sent SOS, for the 5 s repeat guard.
     */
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
    /**
     * Segments of the loaded day; both rulers are built from it and playback starts at its first
     * entry.
     */
    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;
    @BindView(R.id.land_bottom_areas_talk_anim)
    LottieAnimationView mPlayerBottomAnimTalkLand;
    @BindView(R.id.land_bottom_areas_talk)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.land_bottom_areas_talk_ic)
    ImageView mPlayerBottomTalkLand;
    @BindView(R.id.player_image_view)
    ImageView mPlayerImageView;
    /**
     * Not bound by ButterKnife; initPresenterData takes it from mZoomTextureViewLayout before
     * creating the presenter.
     */
    PeltaDorTextureView mPlayerView;
    /**
     * Days with recordings for the current source; nulled before each source switch so the
     * calendar never shows the other source's days.
     */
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
    /**
     * HLS address built by getm3u8, with the access token in its query.
     */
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
    /**
     * Device zone offset in minutes, worked out in getTimeSuccess.
     */
    private int zoneMinute;
    /**
     * Index of the last record day in mRecordDaysList, the day showRecordDays picks;
     * initCalendarData reads the scheme day at this index.
     */
    private int mLastDayIndex = 0;

    /**
     * Shared by the portrait and landscape rulers, so either one can seek.
     */
    private TimeRuleView.OnTimeChangedListener mOnTimeChangeListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(int newTimeValue) {
            mTvTimeLineTips.setText(TimeRuleView.formatTimeHHmmss(newTimeValue));
        }

        // Called when a ruler drag ends. middleHas tells whether a recording lies under the
        // ruler's centre, and nearbyTime is the closest recorded second.
        @Override
        public void onFlipEnd(int playTime, boolean middleHas, int nearbyTime) {
            KLog.i("onFlipEnd: playTime:" + playTime + ", middleHas:" + middleHas + ", nearbyTime:" + nearbyTime);
            // Only jumps of 20 s or more from the shown position restart playback; from 3600, a
            // release at 3610 is ignored and one at 3630 seeks.
            if (Math.abs(playTime - mLastLineTime) >= 20L && mPresenter != null) {
                // without a record at the middle of the ruler, seek to the nearest one
                int seekTime = middleHas ? playTime : nearbyTime;
                // A seek is marked pending and its target stored, so mTfPlayTimeListener drops
                // older positions until playback reaches the target.
                mIsdoStartRecordIng = true;
                long seekSec = seekTime;
                mFlipingDaySec = seekSec;
                mErrorTimeMs = 0;
                mLastLineTime = seekSec;
                // Cloud playback takes the day at 00:00:01 plus the seek second, while TF playback
                // passes the calendar unchanged.
                if (mVideoType == UI_MODE_P_CLOUD) {
                    mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                    mCurrentRecordCalendar.set(Calendar.SECOND, 1);
                    mCurrentRecordCalendar.setTimeZone(mTimeZone);
                    mIsdoStartRecordIng = true;
                    mPresenter.startCloudPlayOnly(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, seekSec,
                            mTfPlayTimeListener, new OnResultCallback() {
                                @Override
                                public void onResult(int result) {
                                    KLog.d("Tf0424 startCloudPlay result=" + result);
                                    mIsdoStartRecordIng = false;
                                    // Starts the 2 s quiet period in which progress updates are
                                    // ignored, then restores the rate and the pause icon.
                                    mLastTouch = System.currentTimeMillis();
                                    recUpdateBtnPlay();
                                }
                            });
                } else if (mVideoType == UI_MODE_P_TF) {
                    mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar, seekSec,
                            mTfPlayTimeListener, new OnResultCallback() {
                                @Override
                                public void onResult(int result) {
                                    KLog.d("Tf0424 startRecordPlayOnly result=" + result);
                                    mIsdoStartRecordIng = false;
                                    mLastTouch = System.currentTimeMillis();
                                    recUpdateBtnPlay();
                                }
                            }, mRecStartCallback);
                }
            }
        }
    };

    /**
     * Called with the talk volume, off the UI thread; the drawable level is set on the UI thread.
     */
    private VolumeListener volumeListener = new VolumeListener() {
        @Override
        public void volumeChange(double vol) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        // Level grows with the square of the volume from a base of 3000; vol 10
                        // gives 10*10*3 + 3000 = 3300.
                        int level = (int) (vol * vol * 3.0 + 3000.0);
                        Log.i("wei_volume", "vol = " + vol + ", level=" + level);
                        drawable.setLevel(level);
                    }
                }
            });
        }
    };

    /**
     * Reads per-device settings and capabilities before any connection: listening state, quality,
     * the hint flag, PTZ and preset support, and for LAN devices whether the phone is on the
     * device's access point.
     */
    @Override
    protected void initView() {
        super.initView();
        KLog.e("n_dbl PeltaDorActivity myPid=" + android.os.Process.myPid());

        // Below API 24 only, a missing audio permission shows a dialog that leads to the app
        // settings.
        if ( Build.VERSION.SDK_INT < 24){
            if (!CheckAudioPermission.isHasPermission(this)) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setTitle(R.string.request_permission_title);
                builder.setRationale(R.string.request_permission_content);
                builder.setNegativeButton(R.string.str_cancel);
                builder.setPositiveButton(R.string.str_setting);
                builder.build().show();
            }
        }

        // Listening preference is stored per user and device, keyed by user name and device id,
        // and is on by default.
        mLastVoiceOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, true);
        mApType = mBundle.getBoolean("ApType");
        SharedPreferenceUtil.putString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);
        KLog.d("mStrDeviceId=" + mStrDeviceId + ", mStrDeviceName=" + mStrDeviceName + ", mIPCCBean ="
                + mIPCCBean.toString());
        KLog.d("mLocalDeviceBean=" + mLocalDeviceBean);
        landTopVideoType.setImageResource(R.drawable.sign_live);
        // LAN playback always starts at 500; cloud playback uses the quality last stored for this
        // device.
        if( null != mLocalDeviceBean ){
            mQuality = 500;
        }else {
            mQuality = SharedPreferenceUtil.getInt("DEVICE_INFO", mStrDeviceId + "_QUALITY", mQuality);
        }
        mOperationOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mStrDeviceId + "_OperationOpen", true);
        // The quality window is built now, so it opens with the quality just read.
        initLanPlayerMenu();
        // The handler must exist before anything posts to it, including the ruler touch listener
        // set up next.
        mHandler = new MyHandler(this);

        initAnima();
        initTimeLineWidget();
        // Non-zero capability flags in the device configuration enable PTZ control and preset
        // positions.
        if(mIPCCBean.getConf().getPtzctrl() == 0){
            mPtzDev = false;
        } else {
            mPtzDev = true;
        }
        if(mIPCCBean.getConf().getPsp() == 0){
            mPspDev = false;
        } else {
            mPspDev = true;
        }
        mOperationOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mStrDeviceId + "_OperationOpen", true);
        // The gesture hint only shows on PTZ devices whose hint has not been dismissed.
        if (mOperationOpen && mPtzDev) {
            mTvOperationHints.setVisibility(View.VISIBLE);
        }
        // For LAN devices the current Wi-Fi SSID decides mApType, overriding the value from the
        // bundle.
        if (null != mLocalDeviceBean) {
            mApType = getApTypeValue();
            KLog.i("s1115 mApType = " + mApType);
        }
        drawable = ivVolAnim.getDrawable();
    }

    /**
     * 获取wifi是否是视频AP
     */
    private boolean getApTypeValue() {
        // True when the current Wi-Fi SSID contains IOTSH. Matching by substring means the quotes
        // the platform may put around the SSID do not matter.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        KLog.i("s1115 wifiInfo = " + wifiInfo + ", wifiInfo ssid=" + wifiInfo.getSSID());
        if (wifiInfo.getSSID().contains("IOTSH")) {
            return true;
        }
        return false;
    }

    /**
     * Greys out or hides controls the device cannot use, from its configuration and, for LAN
     * devices, from the local device record. The disable flags set here are what the click
     * handlers and the live-mode helpers check later.
     */
    @Override
    protected void initControlViews() {
        super.initControlViews();


        if (null != mLocalDeviceBean) {
            mMessageViewV.setImageResource(R.drawable.icon_nvr_message_disable);
        }

        // A zero mic flag in either source disables listening, and the landscape voice button is
        // removed.
        if(mIPCCBean.getConf().getMic()==0 || ( null != mLocalDeviceBean && mLocalDeviceBean.getMic() == 0)){
            mDisableAudio = true;
            mListenVoiceViewV.setImageResource(R.drawable.icon_volume_disable);
            mIvPlayerLandVoice.setVisibility(View.GONE);
        }
        // Talk disabled: both talk buttons show the disabled image and the landscape talk bar is
        // hidden.
        if(mDisableTalk){
            showDisableTalkView();

        }
        // A zero sdcard flag in either source disables TF playback.
        if(mIPCCBean.getConf().getSdcard() == 0 || (null != mLocalDeviceBean && mLocalDeviceBean.getSdcard() == 0) ) {

            mDisableTf = true;
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
        }
        if(!AppUtil.isSupportYun(mIPCCBean.getConf())){
            mDisableCloud = true;
            mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
            mIvPlayerLandCloudPlay.setVisibility(View.GONE);
            mIvPlayerLandCloudDel.setVisibility(View.GONE);
        }
        // LAN devices have no message list and no cloud, whatever the configuration says.
        if(null != mLocalDeviceBean){
            mMessageViewV.setVisibility(View.GONE);
            mCloudViewV.setVisibility(View.GONE);
            mIvPlayerLandCloudPlay.setVisibility(View.GONE);
            mIvPlayerLandCloudDel.setVisibility(View.GONE);
        }
        // The TF rate control is hidden when rate is unsupported or the device id matches
        // AppUtil.checkYangGeDevice; cloud playback shows rate regardless.
        if(!AppUtil.isSupportTfRate(mIPCCBean.getConf()) || AppUtil.checkYangGeDevice(mStrDeviceId)) {
            mDisableTfRate = true;
        }

    }

    /**
     * Sets up the snapshot animation and the two expanding menus: three quality items opening
     * right to left and four flip items opening left to right.
     */
    private void initAnima() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mPlayerImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                resetImageView();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                resetImageView();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mRight2LeftList = new ArrayList<>();
        mRight2LeftList.add(mTvSuper);
        mRight2LeftList.add(mTvHigh);
        mRight2LeftList.add(mTvStander);
        mRight2LeftAnimUtils = new ExpandAnimUtils(mTvQualityMenu, mRight2LeftList);


        mLeft2RightList = new ArrayList<>();
        mLeft2RightList.add(mTvFlip1);
        mLeft2RightList.add(mTvFlip2);
        mLeft2RightList.add(mTvFlip3);
        mLeft2RightList.add(mTvFlip4);
        mLeft2RightAnimUtils = new ExpandAnimUtils(mTvFlipMenu, mLeft2RightList);
    }

    /**
     * Both rulers report to mOnTimeChangeListener; only the landscape ruler also pauses the
     * overlay auto-hide while a finger is down.
     */
    private void initTimeLineWidget() {
        mTimeline.setOnTimeChangedListener(mOnTimeChangeListener);
        mTimeLineLand.setBackgroundColor(this.getResources().getColor(R.color.translucent_time_line_land));
        mTimeLineLand.setOnTimeChangedListener(mOnTimeChangeListener);
        mTimeLineLand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action & (MotionEvent.ACTION_MASK)) {
                    case MotionEvent.ACTION_DOWN:
                        //一旦手指按下画面进入编辑模式，删除自动息屏的消息
                        mHandler.removeMessages(MSG_FULL_HIDE_MENU);
                        break;
                    case MotionEvent.ACTION_UP:
                        //一旦手指离开屏幕，重启自动息屏的消息，每一次离开都重启4秒，这样实现了定时息屏
                        mHandler.sendEmptyMessageDelayed(MSG_FULL_HIDE_MENU, DELAY_HIDE_TIME);

                        break;

                    default:
                        break;
                }
                // Returning false leaves the touch for the ruler's own drag handling.
                return false;
            }
        });
    }
    /**
     * Sticky device events. An update sets PLAYER_CODE as result and removes the sticky event so
     * it is not delivered again; a delete only closes the player. Both mark the screen as
     * disconnected first so clicks stop acting while it closes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void  onEvent(DeviceEvent event) {
        KLog.e("===========" + new Gson().toJson(event));
        switch (event.getEventType()){
            case Device_Update_Result:
                setResult(PLAYER_CODE, new Intent());
                mUIMode = 14;
                KLog.i("n_dbl Device_Update_Result makeScreenShotWithFileAddr");
                finishPlayerAcitity();
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case Device_IPC_Delete:
                mUIMode = 14;
                KLog.i("n_dbl Device_IPC_Delete makeScreenShotWithFileAddr");
                finishPlayerAcitity();
                break;
            default:
                break;
        }
    }
    /**
     * The texture view is fetched before the presenter is built, since the presenter takes it, and
     * mPresenter is assigned before super.initPresenterData runs.
     */
    @Override
    protected void initPresenterData() {
        mPlayerView = mZoomTextureViewLayout.getPeltaDorTextureView();

        mPresenter = new PeltaDorPresenter(this, mPlayerView);
        super.initPresenterData();
        KLog.i("initPresenterData");

        mPresenter.setVideoDecoder5(mPlayerView);

        mZoomTextureViewLayout.getZoomListenter().setZoomId(R.id.zoom_texture_view_layout);
        mZoomTextureViewLayout.getZoomListenter().setZoomSingleClickCallback(new ZoomListenter.ZoomSingleClickCallback() {
            @Override
            public void onSingleClick(int code) {
                if (mUIMode == 14 || mUIMode == 13) {
                    // 不对点击事件进行处理
                    return;
                }
                // A tap toggles the landscape overlay and, in portrait, the play-type bar.
                showLandMenu();
                if (!mFullscreen) {
                    if (null != typeLayout) {
                        if (typeLayout.getVisibility() == View.VISIBLE) {
                            typeLayout.setVisibility(View.INVISIBLE);
                        } else {
                            typeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // For devices that are not low-power, in portrait live view, a tap hides the
                // quality and flip menus if the menu button shows, otherwise shows them and
                // schedules their hiding after DELAY_HIDE_TIME.
                if(!AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    if(!mFullscreen && mUIMode == UI_MODE_P_LIVE){
                        if(null != mTvQualityMenu && mTvQualityMenu.getVisibility() == View.VISIBLE){
                            mHandler.sendEmptyMessage(MSG_HIDE_LIVE_MENU);
                        } else {
                            mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
                            mHandler.sendEmptyMessage(MSG_SHOW_LIVE_MENU);
                        }
                    }

                }
            }
        });
        // Drags steer the camera only on PTZ devices in live mode with real-time control
        // permission; without that permission every code except 10 shows a no-access toast.
        if(mPtzDev){
            mZoomTextureViewLayout.getZoomListenter().setZoomDragVectorCallback(new ZoomListenter.ZoomDragVectorCallback() {
                @Override
                public void onDragVector(int code) {
                    KLog.d("s828 onDragVector 000 code=" + code);
                    if(!mPermBean.bRealTimeControl){
                        if(code != 10){
                            ToastUtil.showToast(getString(R.string.no_access));
                        }
                        return;
                    }
                    if (mPresenter != null && mUIMode == UI_MODE_P_LIVE) {
                        mPresenter.doUserPtzCtrl(mStrDeviceId, code);
                    }
                    KLog.d("s828 onDragVector 111 code=" + code);
                }
            });
        }
        mPresenter.setIPCCBean(mIPCCBean);
        KLog.i("s112 000 mStrDeviceId="+mStrDeviceId+", mIsOwer="+mIsOwer+", mDisableCloud="+mDisableCloud);
        // Talk buttons get the touch listener only when talk is allowed, so disabled devices
        // ignore presses.
        if (!mDisableTalk) {
            mPlayerBottomTalk.setOnTouchListener(mMyOnTouchListener);
            mPlayerBottomTalkLand.setOnTouchListener(mMyOnTouchListener);
        }
        // SOS binding is looked up only when CompanyUtil.isDMCorNGM is true and a user is logged
        // in; a bound ID shows the SOS button.
        if (CompanyUtil.isDMCorNGM() && SmartHomeApplication.mIsUserLogin) {
            mPresenter.getDeviceBindSos(mStrDeviceId);
        }
        if(AppUtil.checkLowPowerDevice(mIPCCBean)){
            mPresenter.getCallVolChanged(mStrDeviceId);
        }
    }

    /***
     * 开始本地录mp4
     */
    private void startMp4Record() {
        // Starts only from IDLE. The state becomes ONPREARE now and ING only when onRecordingStart
        // fires, which also stores the start time and starts the 1 s tick that updates the shown
        // length.
        if (mLocalRecordState == LOCAL_RECORD_IDLE) {

            String savefilePath = FileUtils.getVideoRecordPath(mUid);
            // Both names receive the same file name; stopMp4Record builds the path from
            // mSaveVideoName because a snapshot in between overwrites mSaveName.
            mSaveName = FileUtil.getMediaSaveName(this, ".mp4");
            mSaveVideoName = mSaveName;
            mSavePath = savefilePath + mSaveName;
            mTvRecordTips.setVisibility(View.VISIBLE);
            mLocalRecordState = LOCAL_RECORD_ONPREARE;
            // The shown length starts at zero before the recorder answers.
            mTvRecordTips.updateTimeTotal(0L);
            mPresenter.startRecord(mStrDeviceId, savefilePath, mSaveName, new IRecordIngListener() {
                @Override
                public void onRecordingStart() {
                    KLog.d("startRecordMP4 mp4 start onRecordingStart");
                    mRecordingTime = System.currentTimeMillis();
                    mLocalRecordState = LOCAL_RECORD_ING;
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
                }

                @Override
                public void onResultOfStart(int result) {
                    KLog.d("startRecordMP4mp4 start ret =" + result);
                    if (result != 0) {
                        // A failed start leaves the tip visible with an error text.
                        mTvRecordTips.setText("Record Error");
                    }
                }
            });
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_recording);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        }

    }

    /**
     * Stops a recording that is preparing or running. The end sound is asked for only when
     * recording had actually started and doSound is set, and a failed stop deletes the partial
     * file.
     */
    private void stopMp4Record(boolean doSound) {
        if (mLocalRecordState == LOCAL_RECORD_ING || mLocalRecordState == LOCAL_RECORD_ONPREARE) {
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);
            final String savePath = FileUtils.getVideoRecordPath(mUid);
            mPresenter.stopRecord(mContext, mRecordingTimeTotal, mLocalRecordState == LOCAL_RECORD_ING && doSound, new IStopRecordListener() {
                @Override
                public void onResultOfStop(int result) {
                    if (result != 0 || mLocalRecordState == LOCAL_RECORD_ONPREARE) {
                        File file = new File(savePath + mSaveVideoName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            });
            // The thumbnail now points at the recorded file, so tapping it opens the video.
            mSaveName = mSaveVideoName;
            mSavePath = savePath + mSaveVideoName;
            mLocalRecordState = LOCAL_RECORD_IDLE;
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
            // If listening is stored as off, audio output is switched off again once recording
            // ends.
            if (!SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false)) {
                offAudioVoice();
            }
        }
    }

    /**
     * Record tip sits 8 dp from the top in landscape and -14 dp in portrait.
     */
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
        // Toggles listening. In live and TF modes the stored preference decides the direction
        // rather than the player state: stored on turns listening off; stored off stops any
        // running talk when the audio configuration is 1, then turns listening on.
        KLog.i("ffff startOrStopVoice mUIMode=" + mUIMode + ", mPresenter.isAudioPlaying()=" + mPresenter.isAudioPlaying());
        if (mUIMode == UI_MODE_P_CLOUD) {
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
            // Nothing changes while the loading animation runs.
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
            // In error states listening cannot change; a toast explains why.
            ToastUtil.showToast(R.string.ipc_disconnect_use);
        }
    }

    /**
     * Persists listening as off for this user and device, mutes output and shows the muted icons.
     */
    private void offAudioVoice() {
        SharedPreferenceUtil.putBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, false);
        mPresenter.audioVolumeEnable(false);
        showOffVoiceView();
    }

    /**
     * Persists listening as on, enables output and shows the volume icons.
     */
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

        // Rebuilds the layout for fullscreen or portrait. It acts only when the requested
        // orientation differs from the stored one and the screen is not exiting; 90 selects
        // reverse landscape and 270 landscape.
        if (mOrientation != orientation && !isExitState()) {
            mOrientation = orientation;

            KLog.d("s0704 0 isFullscreen=" + isFullscreen + ", orientation=" + getResources().getConfiguration().orientation);
            KLog.d("s0704 0 getRequestedOrientation()=" + getRequestedOrientation() + ", mOrientation=" + mOrientation);
            if (isFullscreen) {

                // A running snapshot animation is cancelled, since the views it moves are
                // rearranged.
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

                // Live view in landscape gets the more menu (not on low-power devices) and the
                // talk bar, and loses playback-only controls.
                if (mUIMode == UI_MODE_P_LIVE) {                 // 直播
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
                } else if (mUIMode == UI_MODE_P_TF) {         // 录像
                    landTopVideoType.setImageResource(R.drawable.sign_record);

                    mIvPlayerLandMoreMenu.setVisibility(View.GONE);
                    mPlayerBottomRlytLottieLand.setVisibility(View.GONE);

                    mIvPlayerLandCalendar.setVisibility(View.VISIBLE);
                    // Rate shows for cloud playback always and for TF only when supported.
                    if (mVideoType == UI_MODE_P_CLOUD || !mDisableTfRate) {
                        mTvLandRate.setVisibility(View.VISIBLE);
                    }
                    ivLandPlayPause.setVisibility(View.VISIBLE);

                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                    mTvTimeLineTips.setVisibility(View.GONE);
                    mIvKaci.setVisibility(View.GONE);
                }

                // Error states show no speed, Wi-Fi or battery; Wi-Fi and battery appear only for
                // low-power devices.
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

                // The overlay keeps its previous shown state across rotation; the cloud play
                // button is hidden during TF playback and for devices without cloud.
                if (mLandMenuShow) {
                    mLlytPlayerLandIconArea.setVisibility(View.VISIBLE);
                    mLlytPlayerLandIconAreaLeft.setVisibility(View.VISIBLE);
                    if (mVideoType == UI_MODE_P_TF) {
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
                // Player area fills the screen.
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
                // Landscape-only views, the overlay auto-hide and the landscape popups are closed
                // on the way back to portrait.
                hideTimeLineLand();
                mHandler.removeMessages(MSG_FULL_HIDE_MENU);
                if (mGraphicSetWindow != null) {
                    mGraphicSetWindow.dismiss();
                }
                if (mCalendarLandWindow != null) {
                    mCalendarLandWindow.dismiss();
                }

                if (mUIMode == UI_MODE_P_LIVE) {
                    mImageCalendar.setVisibility(View.GONE);
                    mImageCloudDel.setVisibility(View.GONE);
                    mTvRate.setVisibility(View.GONE);
                    ivPlayPause.setVisibility(View.GONE);
                    mIvHumenDetection.setVisibility(View.GONE);
                } else {
                    mTvTimeLineTips.setVisibility(View.VISIBLE);

                    // In portrait the mIvKaci icon is aligned to the bottom; showLandMenu removes
                    // this rule in landscape.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mIvKaci.setLayoutParams(layoutParams);

                    mIvKaci.setVisibility(View.VISIBLE);
                    mImageCalendar.setVisibility(View.VISIBLE);
                    if (mVideoType == UI_MODE_P_CLOUD || !mDisableTfRate) {
                        mTvRate.setVisibility(View.VISIBLE);
                    }
                    ivPlayPause.setVisibility(View.VISIBLE);
                    // Playback ruler is repositioned after a 500 ms delay, once it has been laid
                    // out again.
                    handlerDelayTimeline();
                }

                setPortRecordTips();
                setPortraitArea();

                // 非低功耗设备的实时播放，关闭画质列表和翻转
                if (!AppUtil.checkLowPowerDevice(mIPCCBean) && mUIMode == UI_MODE_P_LIVE) {
                    closeQualityView();
                    closeFlipView();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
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
        // Saves a frame only in live mode when not loading; finishPlayerAcitity calls this so the
        // last live frame is kept on exit.
        if (mUIMode == UI_MODE_P_LIVE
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
        // Video area is 0.6 of the screen width, 648 px on a 1080 px wide screen, and is centred
        // in a parent that is 112 dp taller.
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
        // Toggles the landscape overlay and does nothing in portrait. Showing it schedules
        // MSG_FULL_HIDE_MENU, so it hides again after DELAY_HIDE_TIME unless touched.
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
                if (mUIMode == UI_MODE_P_TF) {
                    mTvTimeLineTips.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mIvKaci.setLayoutParams(layoutParams);

                    mIvKaci.setVisibility(View.VISIBLE);
                    // During cloud playback the cloud play button doubles as the way back to live;
                    // during TF playback both cloud buttons are hidden.
                    if (mVideoType == UI_MODE_P_TF) {
                        mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                        mIvPlayerLandCloudDel.setVisibility(View.GONE);
                    } else {
                        mIvPlayerLandCloudPlay.setVisibility(View.VISIBLE);
                    }
                    // Landscape ruler shows only in playback; in live view it stays hidden.
                    showTimeLineLand();
                } else {
                    hideTimeLineLand();
                }
                mHandler.sendEmptyMessageDelayed(MSG_FULL_HIDE_MENU, DELAY_HIDE_TIME);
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

    /**
     * Builds an HLS playlist address from the storage host and port, fixed path parts, the device
     * id and the stored access token.
     */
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

    /**
     * Starts the speed meter and the clock tick, then connects according to the mode the screen
     * was left in.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start; the TF list and detection screens clear it so onStop keeps a
        // low-power device connected while they are open.
        mNeedDisLowConn = true;
        mDetector.enable();
        speed = new TrafficInfo(this, mHandler, TrafficInfo.getUid(this));
        speed.startCalculateNetSpeed();
        mHandler.sendEmptyMessage(MSG_UPDATE_TIME);//开启网速监测

        mPlayerImageView.setVisibility(View.GONE);
        KLog.e("s906 aaa PeltaDorActivity onStart setTextureView ...");
        // Audio player is prepared before any connection that could start audio.
        mPresenter.prepareAudioPlayer();
        KLog.e("s906 aaa PeltaDorActivity onStart ...");

        // LAN device: TF mode reconnects for playback; any other mode goes back to live at 500.
        if (mLocalDeviceBean != null) {
            if (mUIMode == UI_MODE_P_TF) {
                mPresenter.connectDeviceLanTf(mLocalDeviceBean, FLAG_CONNECT_LOCAL_REC);
            } else {
                mQuality = 500;
                mUIMode = UI_MODE_P_LIVE;
                mPresenter.connectDeviceLan(mLocalDeviceBean, mQuality, mApType, FLAG_CONNECT_LOCAL_LIVE);
            }
        } else {
            // Cloud link: live mode, either error state and a finished format all reconnect for
            // live view; leaving an error state also rebuilds the live controls through MyHandler.
            if (mUIMode == UI_MODE_P_LIVE || mUIMode == 14 || mUIMode == 13 || mIsFormatOk) {
                WifiUtil.checkCellularType();
                mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, FLAG_CONNECT_NORMAL_LIVE);
                if (mUIMode == 14 || mUIMode == 13) {
                    mHandler.sendEmptyMessage(UI_MODE_P_LIVE);
                }
                mUIMode = UI_MODE_P_LIVE;
                mVideoType = UI_MODE_P_LIVE;
            } else if (mUIMode == UI_MODE_P_TF) {
                // TF mode: reconnect for playback when the device is online or the source is TF.
                // Cloud playback of an offline device needs no device link, so onConnect is called
                // directly.
                if (mOnline || mVideoType != UI_MODE_P_CLOUD) {
                    mPresenter.connectDeviceTf(mStrDeviceId, 5000, FLAG_CONNECT_NORMAL_REC);
                } else {
                    onConnect(FLAG_CONNECT_NORMAL_REC);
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
        // Cloud state is fetched for cloud-capable devices of a logged-in user; userCssCfgGet
        // receives it.
        if (AppUtil.isSupportYun(mIPCCBean.getConf()) && SmartHomeApplication.mIsUserLogin) {
            mPresenter.getUserCssCfgGet(list);
        }
    }

    /**
     * Reloads the name, which another screen may have changed; LAN devices show their id instead.
     * The voice icon then follows the actual audio state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStrDeviceName = SharedPreferenceUtil.getString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);
        if (mLocalDeviceBean != null) {
            mActionBar.setTitleText(mStrDeviceId);
            mVideoTitleH.setText(mStrDeviceId);
        } else {
            mActionBar.setTitleText(mStrDeviceName);
            mVideoTitleH.setText(mStrDeviceName);
        }

        if (!mDisableAudio) {
            if (mPresenter.isAudioPlaying()) {
                showOnVoiceView();
            } else {
                showOffVoiceView();
            }
        }

    }

    /**
     * Stops everything onStart and playback started: mDetector, the speed meter, frames, handler
     * messages, video, TF and cloud streams, recording, audio, talk and open dialogs. Rate goes
     * back to 1 so a return plays at normal speed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        KLog.e("PeltaDorActivity onStop");
        mDetector.setFristTime(-1);
        mDetector.disable();
        speed.stopCalculateNetSpeed();
        mPlayerView.getPeltaDor().stopVideoFrame();
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        KLog.d("dev 0706 onStop stopVideoBuffer mStrDeviceId = "+mStrDeviceId+"，mRomUpdateBtnOk = "+mRomUpdateBtnOk);
        mPresenter.stopVideoBuffer(mStrDeviceId, true);
        mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
        updateCloudRate(1);
        stopMp4Record(false);
        mPresenter.stopCloudPlay(mStrDeviceId, 1);
        KLog.e("PeltaDorActivity onStop stopAudioPlay");
        mPresenter.stopAudioBuffer(mStrDeviceId);
        if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
            mPresenter.stopTalk(mStrDeviceId);
            showOffTalkView();
        }
        dismissWaitingDialog();
        dismissCalendarDialog();
        dismissCloudDelDialog();
        dismissRomUpdateDialog();
        // Connection callbacks of a low-power device are cancelled unless a screen opened from
        // here cleared mNeedDisLowConn.
        if (mNeedDisLowConn && AppUtil.checkLowPowerDevice(mIPCCBean)) {
            mPresenter.cancelConnectCallback(mStrDeviceId);
        }
        KLog.e("s906 aaa PeltaDorActivity onStop ...");
    }

    /**
     * Releases the player and drops pending handler work before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        KLog.d("dev player activity onDestroy");
        mPresenter.releasePlayer(mStrDeviceId);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * After an SD card format, the screen is forced into live mode and the live controls are
     * rebuilt; the stored result also makes the next onStart reconnect live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FormatEvent event) {
        mIsFormatOk = event.isSuccess();
        mUIMode = UI_MODE_P_LIVE;
        mHandler.sendEmptyMessage(mUIMode);
    }

    /**
     * Back leaves fullscreen first; only from portrait does it close the player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mFullscreen) {
                mNeedLand = false;
                setOrientationScreen(false, 0);
            } else {
                KLog.i("n_dbl KEYCODE_BACK makeScreenShotWithFileAddr");
                finishPlayerAcitity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: the local recording stops while frames still arrive, and the last frame is
     * captured before video stops. All streams stop, SDK callbacks are detached and the player is
     * released before finish.
     */
    @Override
    protected void finishPlayerAcitity() {
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }

        stopMp4Record(false);
        makeScreenShoot();

        mPresenter.stopAudioBuffer(mStrDeviceId);
        mPresenter.stopVideoPlay(mStrDeviceId,true);
        mPresenter.stopRecordPlay(mStrDeviceId,1,null);
        mPresenter.stopCloudPlay(mStrDeviceId,1);

        mRecordDaysList = null;
        mOneDayRecordBeanList = null;
        mPresenter.stopVideoFrame();
        DeviceConnApi.cleanSdkCallback();
        mPresenter.releasePlayer(mStrDeviceId);
        finish();
    }

    /**
     * Opens one of two cloud service pages, chosen by a CompanyUtil check; isActivityFront is
     * cleared so connection callbacks are ignored while away.
     */
    @OnClick({R.id.page_player_cloud_warning})
    public void onWarningClick(View view) {
        isActivityFront=false;
        if(CompanyUtil.isTANAKA()){
            startActivity(new Intent(this,TanakaCloudWebActivity.class));
        }else{
            CloudDeviceListActivity.startCloudActivity(this, "cloud_service", mStrDeviceId);
        }
    }

    /**
     * All player buttons share this handler, which switches on the view id.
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
                // Listening is left unchanged while a talk session runs on a device whose audio
                // configuration is 1.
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
                    // Shared users without cloud permission, and devices without cloud, get no
                    // response.
                    KLog.e("cloud yun :" + mDisableCloud + ", mIsOwer: " + mIsOwer);
                    return;
                }
                // Refused while loading, while a switch is pending, and during TF playback.
                if (ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)
                        || mSwitchIng
                        || mVideoType == UI_MODE_P_TF) {
                    KLog.e("cloud isAnimating :" + ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading) + "    mSwitchIng: "
                            + mSwitchIng + "   mVideoType :" + mVideoType);
                    return;
                }
                // A local recording must be stopped before the source changes.
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                KLog.d("cloud Tf0323 onclick mUIMode = " + mUIMode + ", mCloudDisConnect=" + mCloudDisConnect);
                // TF days are forgotten so the calendar is rebuilt from cloud days.
                mRecordDaysList = null;
                // During cloud playback the same button returns to live.
                if (mUIMode == UI_MODE_P_TF) {
                    modeCloud2Live();
                } else {
                    //点击进入回放
                    if (mCloudState == CheckUtil.CLOUD_STATE.NORMAL) {
                        // Cloud playback may start while the device is disconnected;
                        // mCloudDisConnect makes the way back reconnect.
                        if (mUIMode == 14) {
                            mCloudDisConnect = true;
                            showLoadingAnim();
                        }

                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        // Lists cloud record days from a fixed start date string, with the zone
                        // offset in seconds; a UTC+8 zone gives 28800000 ms / 1000 = 28800.
                        mPresenter.getCloudVideoDay(mStrDeviceId, 1, 0, 0, "20190401", mCloudType, mTimeZone.getRawOffset() / 1000);
                    } else if (mCloudState == CheckUtil.CLOUD_STATE.NO_OPENING || mCloudState == CheckUtil.CLOUD_STATE.ALARM) {
                        // Not subscribed or in alarm state: owners go to a purchase page, others
                        // refresh the state and get a denied toast.
                        if (mIsOwer) {
                            isActivityFront = false;
                            if (CompanyUtil.isTANAKA()) {
                                startActivity(new Intent(this, TanakaCloudWebActivity.class));
                            } else {
                                CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(this, mStrDeviceId, "cloud_service");
                            }
                        } else {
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
                // Opens TF playback from live view, or returns to live during TF playback.
                KLog.d("Tf0323 onclick mUIMode 00 = " + mUIMode +
                        ", ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)=" +
                        ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading));

                // Shared users need local-save permission.
                if (!mIsOwer && mPermBean != null && !mPermBean.bLocalSave) {
                    return;
                }

                // TF is refused in error states and while loading.
                if (mUIMode == 14 || mUIMode == 13 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                // Also refused while a switch is pending, during cloud playback, for devices
                // without TF, and after cloud was entered disconnected.
                if (mSwitchIng || mVideoType == UI_MODE_P_CLOUD || mDisableTf || mCloudDisConnect) {
                    return;
                }
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                // Low-power devices browse TF recordings on a separate list screen instead of the
                // ruler.
                if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    isActivityFront = false;
                    startToTfActivity();
                    return;
                }

                KLog.d("Tf0323 onclick mUIMode 11 = " + mUIMode);

                // Cleared right before the check below, so a press in live mode always asks the
                // device for its record days again.
                mRecordDaysList = null;
                if (mUIMode == UI_MODE_P_LIVE) {// 直播的时候才获取回放信息
                    if (mRecordDaysList == null || mRecordDaysList.size() <= 0) {
                        mSwitchIng = true;
                        ViewUtils.showLoadingView(null, mAnimationViewLoading, mTanakaLoading);
                        mPresenter.doGetRecordDayList(mStrDeviceId, 1, GET_RECORED_DAYS, GET_RECORD_FROM_TF_ICON);
                    }
                } else if (mUIMode == UI_MODE_P_TF) {// 录像播放的时候点击返回实时
                    modeTf2Livie();
                }
                break;
            //日历
            case R.id.image_calendar:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;

                }

                showCalendarDialog();
                break;
            // Landscape calendar: the overlay is hidden first, then a window is shown with the
            // record days and the current day.
            case R.id.land_right_calendar:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                mHandler.sendEmptyMessage(MSG_FULL_HIDE_MENU);
                mCalendarLandWindow = new CalendarLandWindow(this);
                mCalendarLandWindow.setStrDeviceId(mStrDeviceId);
                mCalendarLandWindow.setRecordDaysList(mRecordDaysList);
                mCalendarLandWindow.setCurrentRecordCalendar(mCurrentRecordCalendar);
                mCalendarLandWindow.setOnRecordDateSelectedListener(new CalendarLandWindow.onRecordDateSelectedListener() {
                    @Override
                    public void onRecordDateSelected(Calendar calendarSystem) {
                        KLog.i("land mVideoType=" + mVideoType + ", calendarSystem=" + calendarSystem);
                        // Picking a day stops TF buffering and reloads that day's segments from TF
                        // or the cloud index, depending on the source.
                        if (mVideoType == UI_MODE_P_TF) {
                            mCurrentRecordCalendar = calendarSystem;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                            mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                            mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
                        } else {
                            mCurrentRecordCalendar = calendarSystem;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                            mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);
                            // Calendar months are zero-based, hence +1 for the date string.
                            String date = DateUtil.getYYYYMMDDStr(mCurrentRecordCalendar.get(Calendar.YEAR),
                                    mCurrentRecordCalendar.get(Calendar.MONTH) + 1,
                                    mCurrentRecordCalendar.get(Calendar.DATE));
                            mPresenter.stopCloudPlay(mStrDeviceId, 1);
                            mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, date, 0L, 1, 200, mTimeZone);
                        }
                    }
                });

                mCalendarLandWindow.show();
                break;
            //直播段-画质-超清
            case R.id.tv_super:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                // Quality buttons send 500 for super, 501 for high and 502 for standard.
                doSetQuality(500);
                break;
            //直播端-画质-高清
            case R.id.tv_high:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                doSetQuality(501);
                break;
            //直播端-画质-标清
            case R.id.tv_stander:
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                doSetQuality(502);
                break;
            //消息
            case R.id.activity_player_message:
                // LAN devices have no message list.
                if (mLocalDeviceBean != null) {
                    return;
                }
                if (mLocalRecordState != LOCAL_RECORD_IDLE) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                AppUtil.startMessageInfoActivity(mContext, mStrDeviceId, mStrSubDeviceId, mStrDeviceName, mIPCCBean);
                break;
            //刷新
            case R.id.iv_refresh:
                // Refresh reconnects in live mode after reattaching the texture view, and rebuilds
                // the live controls.
                if (NetworkUtil.checkNetworkConnection(this)) {
                    mUIMode = UI_MODE_P_LIVE;
                    mPlayerView.getPeltaDor().setTextureView(mPlayerView);
                    if (mLocalDeviceBean != null) {
                        mPresenter.connectDeviceLan(mLocalDeviceBean, mQuality, mApType, FLAG_CONNECT_LOCAL_LIVE);
                    } else {
                        WifiUtil.checkCellularType();
                        mPresenter.connectDevice(mStrDeviceId, 5000, mQuality, FLAG_CONNECT_NORMAL_LIVE);
                    }
                    mHandler.sendEmptyMessage(mUIMode);
                } else {
                    ToastUtil.showToast(R.string.network_connect_err);
                }
                break;

            //截图
            case R.id.land_right_sreen_shoot:
            case R.id.player_bottom_screen_shoot: {
                // Snapshot is blocked in error states, while loading and while the previous
                // snapshot still animates.
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (mAnimatorSet.isRunning()) {
                    return;
                }
                // requestPermissions returns true when it had to ask, so this press is dropped and
                // must be repeated after granting.
                if (requestPermissions()) {
                    return;
                }
                if (AppUtil.isAndroidR()) {
                    DialogUtil.showReqManagerStorageDialog(this);
                    return;
                }
                String path = FileUtils.getScreenShootPath(mUid);
                mSaveName = FileUtil.getMediaSaveName(this, ".jpg");
                mSavePath = path + mSaveName;
                mPresenter.startScreenShoot(path, mSaveName);
            }
            break;
            case R.id.iv_play_pause:
            case R.id.land_left_play_pause: {
                KLog.i("hw_play_pause mVideoType=" + mVideoType + ", mRecPlaying=" + mRecPlaying + ", isPause=" + DeviceConnApi.cloudIsPause());
                // Cloud playback pauses in place; TF playback is stopped and later restarted at
                // the last shown second.
                if (mVideoType == UI_MODE_P_CLOUD) {
                    if (mRecPlaying) {
                        recCloudPause();
                    } else {
                        recCloudPlay();
                    }
                } else {
                    // A running TF buffer counts as playing even when mRecPlaying says paused, so
                    // the press pauses.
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
                // The record button toggles; stopping plays the end sound.
                if (mLocalRecordState == LOCAL_RECORD_IDLE) {
                    startMp4Record();
                } else {
                    stopMp4Record(true);
                }
            }
            break;

            // Fullscreen always turns to landscape (270); the back arrow on the landscape bar
            // returns to portrait.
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
            // Dismissing the PTZ hint is stored per device so it stays hidden.
            case R.id.tv_operation_hints:
                mOperationOpen = false;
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
                // Cloud rate goes straight to the SDK and TF rate through the presenter. Any value
                // outside the cycle resets to 1.
                if (mVideoType == UI_MODE_P_CLOUD) {
                    DeviceConnApi.cloudSetPlayRate(mCloudRate);
                } else {
                    mPresenter.doSetRecRate(mStrDeviceId, 1, mCloudRate);
                }
                updateCloudRate(mCloudRate);
            }
            break;

            // The more menu closes the overlay and opens the quality and flip window at the
            // current quality.
            case R.id.land_right_more_menu:
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                showLandMenu();
                mGraphicSetWindow.updateQualtyView(mQuality);
                mGraphicSetWindow.show();
                break;
            // Flip buttons send types 0 to 3 in order.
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
            // Only one expanding menu is open at a time; opening one stops the auto-hide, closing
            // it schedules the auto-hide again.
            case R.id.tv_flip_menu:
                mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                if (mLeft2RightAnimUtils.isOpened()) {
                    closeFlipView();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
                } else {
                    if (mRight2LeftAnimUtils.isOpened()) {
                        closeQualityView();
                    }
                    openFlipView();
                }
                break;

            case R.id.tv_quality_menu:
                mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                if (mRight2LeftAnimUtils.isOpened()) {
                    closeQualityView();
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
                } else {
                    closeFlipView();
                    openQualityView();
                }
                break;
            // The thumbnail opens the last saved file, a picture viewer for jpg and a video player
            // for mp4, after stopping or resetting the snapshot animation.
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
                // Preset popup is refused in error states and while loading.
                if (mUIMode == 13 || mUIMode == 14 || ViewUtils.isLoadingAnima(mAnimationViewLoading, mTanakaLoading)) {
                    return;
                }
                netShowPspBottomDialog();
            }
            break;
            // Detection screen keeps the low-power connection open and marks the player as not in
            // front.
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

  /**
   * Resumes TF playback at the last shown second; the pending flag blocks progress updates until
   * the start answers.
   */
  private void recTfPlay() {
    mIsdoStartRecordIng = true;
    mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar
        , mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
          @Override
          public void onResult(int result) {
            KLog.d("hw_play_pause startRecordPlayOnly result=" + result);
            mIsdoStartRecordIng = false;
          }
        }, mRecStartCallback);
    // Button switches to the pause icon at once, before the start answers.
    recUpdateBtnPlay();
  }

  /**
   * Stops TF playback outright rather than pausing it; resuming restarts from mLastLineTime.
   */
  private void recTfPause() {
    mPresenter.stopRecordPlay(mStrDeviceId, 1, new OnResultCallback() {
      @Override
      public void onResult(int result) {
        KLog.d("hw_play_pause stopRecordPlay result=" + result);
      }
    });

    recUpdateBtnPause();
  }

  /**
   * Cloud playback is paused and resumed through the presenter without being restarted.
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
   * Marks playback running and re-sends the current rate to the active source, so a start or seek
   * keeps the chosen rate; both buttons get the pause icon.
   */
  private void recUpdateBtnPlay() {
    // A start's answer, success or -1, can come after the screen is destroyed.
    if (mPresenter == null) return;

    mPresenter.setCloudRate(mCloudRate);

    if (mVideoType == UI_MODE_P_CLOUD) {
      DeviceConnApi.cloudSetPlayRate(mCloudRate);
    } else {
      mPresenter.doSetRecRate(mStrDeviceId, 1, mCloudRate);
    }

    mRecPlaying = true;
    if (ivPlayPause != null) {
      ivPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }
    if (ivLandPlayPause != null) {
      ivLandPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }
  }

  /**
   * Marks playback paused; while paused, the timer tick stops counting recording time.
   */
  private void recUpdateBtnPause() {
    mRecPlaying = false;
    if (ivPlayPause != null) {
      ivPlayPause.setImageResource(R.drawable.fullscreen_play);
    }
    if (ivLandPlayPause != null) {
      ivLandPlayPause.setImageResource(R.drawable.fullscreen_play);
    }
  }

  /**
   * Opens the TF list screen with the device id, name and zone id. Clearing mNeedDisLowConn keeps
   * the low-power connection through onStop, and isActivityFront stops callbacks from updating
   * this screen.
   */
  private void startToTfActivity() {
    mNeedDisLowConn = false;
    isActivityFront = false;
    Intent intent = new Intent(PeltaDorActivity.this, DoorbellTfListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("DEVICE_ID", mStrDeviceId);
    bundle.putString("SUB_DEVICE_ID", mStrSubDeviceId);
    bundle.putString("DEVICE_NAME", mStrDeviceName);
    bundle.putString("DEVCE_TIMEZONE", mTimeZone.getID());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 设置视频翻转
   */
  private void doSetVideoFlip(int type) {
    // Each flip choice restarts the menu auto-hide timer.
    mPresenter.doSetVideoFlip(mStrDeviceId, type);
    mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
  }

  /**
   * Shows the flip container, expands its four items and turns the menu button into a close
   * button.
   */
  private void openFlipView() {
    mLlytVerticalFlip.setVisibility(View.VISIBLE);
    mLeft2RightAnimUtils.beginOpenAnim();
    mTvFlipMenu.setBackgroundResource(R.drawable.fullscreen_close);
  }

  /**
   * 关闭翻转界面
   */
  private void closeFlipView() {
    // Collapses only when the first item is showing, that is, when the menu is open; the container
    // stays visible so the menu button remains.
    if (mLlytVerticalFlip == null) {
      return;
    }
    mLlytVerticalFlip.setVisibility(View.VISIBLE);
    if (mTvFlip1.getVisibility() == View.VISIBLE) {
      mLeft2RightAnimUtils.beginCloseAnim();
    }
    mTvFlipMenu.setBackgroundResource(R.drawable.fullscreen_rotation);
  }

  /**
   * Hides the whole flip menu, its button included.
   */
  private void hideFlipView() {
    if (mLlytVerticalFlip != null) {
      mLlytVerticalFlip.setVisibility(View.GONE);
    }
  }

  /**
   * Applies the quality, stores it per device, relabels the menu, closes it and restarts the
   * auto-hide.
   */
  private void doSetQuality(int quality) {
    mQuality = quality;
    updateVideoQualityView();
    closeQualityView();
    mPresenter.doSetVideoQuality(mStrDeviceId, mQuality);
    SharedPreferenceUtil.putInt("DEVICE_INFO", mStrDeviceId + "_QUALITY", mQuality);
    mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
  }

  /**
   * Clearing the label marks the menu as open; closeQualityView treats an empty label as open.
   */
  private void openQualityView() {
    KLog.i("VZDB openQualityView");
    mTvQualityMenu.setText("");
    mTvQualityMenu.setBackgroundResource(R.drawable.fullscreen_close);
    mRight2LeftAnimUtils.beginOpenAnim();
  }

  /**
   * An empty label means the menu is open, so it collapses; the label is then restored and the
   * menu button shown again.
   */
  private void closeQualityView() {
    KLog.i("VZDB closeQualityView");
    if (TextUtils.isEmpty(getTvQualityMenuStr())) {
      mRight2LeftAnimUtils.beginCloseAnim();
    }
    if (mTvQualityMenu != null) {
      if (mStrQualityId != -1) {
        mTvQualityMenu.setText(mContext.getResources().getString(mStrQualityId));
      }
      mTvQualityMenu.setVisibility(View.VISIBLE);
      // Preset button shows only on PTZ preset devices with preset permission.
      if (mPtzDev && mPspDev) {
        if (mPermBean != null && mPermBean.bPsp) {
          mIvLocation.setVisibility(View.VISIBLE);
        }
      }
      mTvQualityMenu.setBackgroundResource(R.drawable.fullscreen_circle);
    }
  }

  /**
   * Trimmed label text, or an empty string when the view or its text is missing.
   */
  private String getTvQualityMenuStr() {
    if (mTvQualityMenu != null && mTvQualityMenu.getText() != null &&
            !TextUtils.isEmpty(mTvQualityMenu.getText().toString())) {
      return mTvQualityMenu.getText().toString().trim();
    }
    return "";
  }

  /**
   * Hides the menu button and all three options; used in landscape, for low-power devices and
   * while recordings play.
   */
  private void hideQualityView() {
    KLog.i("VZDB hideQualityView");
    if (mTvQualityMenu == null) {
      return;
    }
    if (mStrQualityId != -1) {
      mTvQualityMenu.setText(mContext.getResources().getString(mStrQualityId));
    }

    if (mPtzDev && mPspDev) {
      if (mPermBean != null && mPermBean.bPsp) {
        mIvLocation.setVisibility(View.INVISIBLE);
      }
    }
    mTvQualityMenu.setVisibility(View.INVISIBLE);
    mTvStander.setVisibility(View.INVISIBLE);
    mTvHigh.setVisibility(View.INVISIBLE);
    mTvSuper.setVisibility(View.INVISIBLE);
  }

  /**
   * Maps mQuality to its label: 501 high, 500 super, anything else standard.
   */
  private void updateVideoQualityView() {
    if (mQuality == 501) {
      mStrQualityId = R.string.activity_device_settings_high_quality;
    } else if (mQuality == 500) {
      mStrQualityId = R.string.activity_device_settings_super_quality;
    } else {
      mStrQualityId = R.string.activity_device_settings_stander_quality;
    }
  }

  /**
   * Stores the rate, passes it to the presenter and shows it as, say, 4X on both rate labels.
   */
  private void updateCloudRate(int rate) {
    mPresenter.setCloudRate(rate);
    mCloudRate = rate;
    if (mTvRate != null) {
      mTvRate.setText(rate + "X");
    }
    if (mTvLandRate != null) {
      mTvLandRate.setText(rate + "X");
    }
  }

  private void startToAddDeviceActivity() {
    AddNewDeviceActivity.startAddDeviceActivity(this, mStrDeviceId, 1079);
  }

  /**
   * Landscape quality window: a change is refused while recording, otherwise applied and stored
   * the same way as doSetQuality; flip types go straight to the presenter.
   */
  private void initLanPlayerMenu() {
    mGraphicSetWindow = new GraphicSetWindow(PeltaDorActivity.this, mQuality);
    mGraphicSetWindow.setOnGraphicWindowListener(new GraphicSetWindow.OnGraphicWindowListener() {

      @Override
      public void progressChanged(int progress) {
        KLog.d("s823 progress =" + progress);
        if (mLocalRecordState != LOCAL_RECORD_IDLE) {
          ToastUtil.showToast(R.string.str_video_recording);
          return;
        }
        mQuality = progress;
        mPresenter.doSetVideoQuality(mStrDeviceId, mQuality);
        SharedPreferenceUtil.putInt("DEVICE_INFO", mStrDeviceId + "_QUALITY", mQuality);
        updateVideoQualityView();
      }

      @Override
      public void graphicType(int type) {
        mPresenter.doSetVideoFlip(mStrDeviceId, type);
      }
    });
  }

  /**
   * Both voice icon helpers do nothing when audio is disabled, so the disabled icon set in
   * initControlViews stays.
   */
  private void showOnVoiceView() {
    if (mDisableAudio) {
      return;
    }
    mListenVoiceViewV.setImageResource(R.drawable.icon_volume);
    mIvPlayerLandVoice.setImageResource(R.drawable.fullscreen_volume);
  }

  private void showOffVoiceView() {
    if (mDisableAudio) {
      return;
    }
    mListenVoiceViewV.setImageResource(R.drawable.icon_volume_mute);
    mIvPlayerLandVoice.setImageResource(R.drawable.fullscreen_volume_mute);
  }

  /**
   * Talk disabled: both buttons show the disabled image and the landscape talk bar is removed.
   */
  private void showDisableTalkView() {
    mPlayerBottomTalk.setImageResource(R.drawable.button_talk_disable);
    mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_disable);
    mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
  }

  /**
   * Orientation changes are ignored while the preset popup is open.
   */
  @Override
  public void onOrientationChanged(int orientation) {
    if (mBasePopupView != null && mBasePopupView.isShow()) {
      return;
    }
    super.onOrientationChanged(orientation);
  }

  /**
   * Called when a connection for the given purpose is up. It is ignored when exiting or when
   * another screen is in front.
   */
  @Override
  public void onConnect(final int state) {
    if (isExitState()) {
      return;
    }
    if (!isActivityFront) {
      return;
    }
    switch (state) {
      case FLAG_CONNECT_NORMAL_LIVE:
      case FLAG_CONNECT_LOCAL_LIVE:
        // On the device's access point the clock is synced instead, and live video is not started
        // here.
        if (mLocalDeviceBean != null && mApType) {
          userSynTime();
        } else {
          // Device time is fetched so getTimeSuccess can adopt the device zone.
          mPresenter.getTime(mStrDeviceId);
          // 低功耗设备或画面已就绪时立即开始播放，否则延迟300ms
          addDisposable(Observable.just(mPresenter.isViewAlready())
              .delay(AppUtil.checkLowPowerDevice(mIPCCBean) ? 0L : mPresenter.isViewAlready() ? 0 : 300,
                  TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean viewAlready) throws Exception {
                  KLog.e("abc connectFristDevice onConnect viewAlready = " + viewAlready);
                  if (mPresenter != null) {
                    mUIMode = UI_MODE_P_LIVE;
                    mPresenter.startVideoPlay(mStrDeviceId, mQuality);
                  }
                }
              }));
        }
        break;
      // Cloud-link playback: the current source resumes at the last shown second behind the
      // loading animation.
      case FLAG_CONNECT_NORMAL_REC:
        showLoadingAnim();
        if (mVideoType == UI_MODE_P_TF) {
          mIsdoStartRecordIng = true;
          mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar
              , mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
                @Override
                public void onResult(int result) {
                  mIsdoStartRecordIng = false;
                  recUpdateBtnPlay();
                }
              }, mRecStartCallback);
        } else if (mVideoType == UI_MODE_P_CLOUD) {
          mIsdoStartRecordIng = true;
          mCurrentRecordCalendar.setTimeZone(mTimeZone);
          mPresenter.startCloudPlay(mStrDeviceId, mCloudType, 1,
              mCurrentRecordCalendar
              , mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
            @Override
            public void onResult(int result) {
              mIsdoStartRecordIng = false;
              recUpdateBtnPlay();
            }
          });
        }
        break;
      // LAN TF playback has no busy-device callback and does not update the play button when it
      // starts.
      case FLAG_CONNECT_LOCAL_REC:
        mIsdoStartRecordIng = true;
        mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar
            , mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
              @Override
              public void onResult(int result) {
                mIsdoStartRecordIng = false;
              }
            }, null);
        break;
      default:
        break;
    }
  }

  /**
   * Switches to an error state: reason becomes mUIMode, the tip and refresh button show, and all
   * streams, talk and recording stop. Views are touched on the UI thread because callers may not
   * be on it.
   */
  @Override
  public void showRefresh(final int reason) {
    KLog.e("showRefresh reason=" + reason + ", mStrDeviceId=" + mStrDeviceId);
    if (mPresenter == null) {
      return;
    }
    if (isExitState()) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mUIMode = reason;
        mLlytConnectTipsArea.setVisibility(View.VISIBLE);
        mTvConnectTips.setVisibility(View.VISIBLE);
        mImageViewRefresh.setVisibility(View.VISIBLE);

        if (reason == 14) {
          mTvConnectTips.setText(getString(R.string.tips_reason_disconnect));
        } else if (reason == 13) {
          mTvConnectTips.setText(getString(R.string.tips_reason_timeout));
        }

        // Offline devices offer their owner a network setup link; LAN devices never do.
        if (!mOnline) {
          if (mIsOwer && mLocalDeviceBean == null) {
            mTextViewNetConfig.setVisibility(View.VISIBLE);
          }
          mNetSpeedViewH.setVisibility(View.INVISIBLE);
        }

        ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
        mImageCalendar.setVisibility(View.GONE);
        mImageCloudDel.setVisibility(View.GONE);

        mTvRate.setVisibility(View.GONE);
        ivPlayPause.setVisibility(View.GONE);

        mIvHumenDetection.setVisibility(View.GONE);
        mTimeline.setVisibility(View.GONE);
        mTvTimeLineTips.setVisibility(View.GONE);
        mIvKaci.setVisibility(View.GONE);

        mPresenter.stopAudioBuffer(mStrDeviceId);
        mPresenter.stopVideoPlay(mStrDeviceId, false);
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);

        // Rate returns to 1 before cloud playback stops.
        updateCloudRate(1);
        mPresenter.stopCloudPlay(mStrDeviceId, 1);

        mPresenter.stopTalk(mStrDeviceId);
        if (mLocalRecordState != LOCAL_RECORD_IDLE) {
          stopMp4Record(false);
        }
        if (!mDisableAudio) {
          showOffVoiceView();
        }
        if (!mDisableTalk) {
          showOffTalkView();
        }
        showOffRecordView();
        dissPspBottomDialog();
        dissLocationAddDialog();
      }
    });
  }

    /**
     * 喊话状态
     */
    private void showOnTalkView() {
        // Talk buttons show pressed.
        mPlayerBottomTalk.setImageResource(R.drawable.button_talk_press);
        mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_press);

        // The talk animation plays only for audio configuration 1, on the bar that matches the
        // orientation.
        if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 1) {
            if (mFullscreen) {
                mPlayerBottomAnimTalkLand.playAnimation();
                mPlayerBottomAnimTalkLand.setVisibility(View.VISIBLE);
            } else {
                mPlayerBottomAnimTalk.playAnimation();
                mPlayerBottomAnimTalk.setVisibility(View.VISIBLE);
            }
        }
        mPlayerBottomRlytLottieLand.setVisibility(mFullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭喊话
     */
    private void showOffTalkView() {
        // Talk buttons return to normal and both animations stop and hide.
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
        // Resets the recording state without stopping the recorder; showRefresh calls
        // stopMp4Record first when a recording runs.
        mRecordingTime = 0L;
        mTvRecordTips.setVisibility(View.GONE);
        mLocalRecordState = LOCAL_RECORD_IDLE;
        mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_record);
    }

    /**
     * 显示电池电量
     */
    private void showBatteryView() {
        // Asks the SDK for battery status; the answer is applied on the UI thread and dropped once
        // the layout is gone.
        DeviceConnApi.getBatteryStatus(mStrDeviceId, 0,
                new DeviceConnApi.BatteryStatusCallBack() {
                    @Override
                    public void batteryStatus(final BatteryStatusBean batteryStatusBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                KLog.i("LowPowerIPC batteryStatusBean getPower_percent = "
                                        + batteryStatusBean.getPower_percent() + ", getStatus="
                                        + batteryStatusBean.getStatus());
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
        // Asks the SDK for Wi-Fi quality and draws it on both signal views, the landscape one as a
        // four-step icon.
        DeviceConnApi.getWifiQuality(mStrDeviceId, 0, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int result, final Integer quality) {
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
        // Runs once per screen, on the first successful connection, and only for a logged-in user
        // whose stored settings ask for the device IP or the link mode.
        if (mFirstLoad) {
            if (SmartHomeApplication.mIsUserLogin) {
                final boolean showConnectStatus = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER",
                                                                                    "dev_connect_status", false);
                final boolean showIntranetIp = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER",
                                                                                    "dev_intranet_ip", false);
                mFirstLoad = false;
                if (showConnectStatus || showIntranetIp) {
                    MkIot.getInstance().getUserDeviceManager()
                        .getUserDeviceDetails(mStrDeviceId, mStrSubDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
                        @Override
                        public void onResponse(long errorCode, UserDeviceDetailGetResponse deviceDetailGetResponse) {
                            // Without a detail response the IP part is empty.
                            final String deviceIp = ObjUtil.isEmpty(deviceDetailGetResponse) ? "" : deviceDetailGetResponse.getDeviceLocalIp();
                            IPCManager.getConnModeName(mStrDeviceId, new IConnInfoCallback() {
                                @Override
                                public void onInfo(final int errno, final String info) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Toast text is the IP, a newline only when both parts
                                            // show, then the link mode name followed by its info.
                                            String desc = "";
                                            if(showIntranetIp){
                                                desc += deviceIp;
                                            }
                                            if(showIntranetIp&&showConnectStatus){
                                                desc += "\n";
                                            }
                                            if(showConnectStatus) {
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

    /**
     * Called when video is ready. It hides loading, restores listening from the preference, starts
     * audio and talk in live mode, and resets the live controls.
     */
    @Override
    public void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dealToastConnModeName();
                ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);

                if(mLlytConnectTipsArea == null){
                    KLog.e("hideRefresh view null");
                    return;
                }
                mLlytConnectTipsArea.setVisibility(View.GONE);

                //2.开始语音采集--开启
                if (!mDisableAudio && mLastVoiceOpen && isActivityFront) {
                    // Listening is restored only while the screen is in front; otherwise it is
                    // switched off and stored off.
                    onAudioVoice();
                } else {
                    offAudioVoice();
                }
                //3.开启语音监听
                if (!mDisableAudio && isActivityFront && mUIMode == UI_MODE_P_LIVE) {
                    mPresenter.startAudioBuffer(mStrDeviceId, 1,
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    KLog.i("startAudioBuffer mStrDeviceId:" + mStrDeviceId + ", integer:" + integer);
                                }
                            });
                }
                // With the new talk SDK the talk channel opens now, and a talk press later only
                // starts sending.
                if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean) && !mDisableTalk && mUIMode == UI_MODE_P_LIVE) {
                    mPresenter.startTalk(mStrDeviceId, volumeListener);
                }
                updateVideoQualityView();
                // Live view has no playback controls; in portrait the menus show and hide again
                // after DELAY_HIDE_TIME.
                if (mUIMode == UI_MODE_P_LIVE) {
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
                            mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, DELAY_HIDE_TIME);
                        }
                    }
                }

                //低电量，查询电池电量
                if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    // Low-power devices show battery and Wi-Fi and never show quality, flip or the
                    // more menu.
                    showBatteryView();
                    showWifiView();
                    hideQualityView();
                    hideFlipView();
                    mIvPlayerLandMoreMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loading state: the tip area shows without text, refresh button or setup link.
     */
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

    /**
     * The device link is back, so leaving cloud playback no longer needs a reconnect.
     */
    @Override
    public void hasConnect() {
        mCloudDisConnect = false;
    }

    /**
     * Animates a captured bitmap into the thumbnail; when isScreenshoot is false the play icon
     * shows on it during the animation.
     */
    @Override
    public void startScreenShootAnim(final Bitmap bitmap, final boolean isScreenshoot) {
        mAnimatorSet.cancel();
        hideQualityView();
        hideFlipView();
        ViewUtils.animScreenShot(mContext, mAnimatorSet, mPlayerImageView, mRlytImageArea,
                mRelativeLayoutPlayerArea, bitmap, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (isScreenshoot) {//截屏，不需要播放器按钮
                            mImagePlay.setVisibility(View.GONE);
                        } else {
                            mImagePlay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mImagePlay.setVisibility(View.GONE);
                        // Afterwards the portrait live menus come back for devices that are not
                        // low-power; mOrientation -1 or 0 counts as portrait here.
                        if (!AppUtil.checkLowPowerDevice(mIPCCBean)
                                && (mUIMode == UI_MODE_P_LIVE &&
                                (mOrientation == -1
                                        || mOrientation == 0))) {
                            closeQualityView();
                            closeFlipView();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mImagePlay.setVisibility(View.GONE);
                        if (!AppUtil.checkLowPowerDevice(mIPCCBean)
                                && (mUIMode == UI_MODE_P_LIVE &&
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

    /**
     * Receives the record days for TF or cloud; from tells which request asked.
     */
    @Override
    public void showRecordDays(ArrayList<Calendar> days, int from, int sdStatus) {
        KLog.d("cloud listCommResponseBean cloud Tf0323 from=" + from);
        mRecordDaysList = days;
        KLog.e("s831 showRecordDays 000 mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
        // No days: the pending switch ends, the source falls back to live and the reason is shown,
        // the SD status for TF or a no-video toast otherwise.
        if (mRecordDaysList == null || mRecordDaysList.size() <= 0) {
            mSwitchIng = false;
            //1.加载动画隐藏
            ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
            //2.1回放显示失败状态信息
            if (from == GET_RECORD_FROM_TF_ICON || from == GET_RECORD_FROM_CLOUD) {
                mVideoType = UI_MODE_P_LIVE;
                //2.2失败状态信息-断开连接场景
                if (mCloudDisConnect) {
                    // Cloud entered while disconnected goes back to the disconnect tip.
                    showRefresh(14);
                }
                if (from == GET_RECORD_FROM_TF_ICON) {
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
            // The last day in the list is played; its index is kept for the calendar.
            mCurrentRecordCalendar = (Calendar) mRecordDaysList.get(mLastDayIndex).clone();
            int year = mCurrentRecordCalendar.get(Calendar.YEAR);
            int month = mCurrentRecordCalendar.get(Calendar.MONTH);
            int day = mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
            // Year, month and day are read before the zone change and written back after, so the
            // same date is kept in the device zone.
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
            mCurrentRecordCalendar.set(year, month, day);
            KLog.d("s829 showRecordDays mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            KLog.e("s831 showRecordDays 111 mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            // The origin decides the source: cloud fetches the day's cloud index, anything else
            // the TF segment list.
            if (from == GET_RECORD_FROM_CLOUD) {
                //2.视频类型-云回看
                mVideoType = UI_MODE_P_CLOUD;
                //3.获取该天的云录像片段
                String keyday = DateUtil.getYYYYMMDDStr(year, month + 1, day);
                // Calendar months are zero-based, hence +1 for the day key.
                mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1,
                        keyday, 0L, 1, 200, mTimeZone);
            } else {
                //2.视频类型-回看
                mVideoType = UI_MODE_P_TF;
                //3.获取该天的录像片段
                mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
            }
        }
    }

    /**
     * Receives one day's segments. A non-empty list switches the screen to the timeline through
     * MyHandler, which starts playback at the first segment, and greys out the other source's
     * button.
     */
    @Override
    public void showOneDayRecords(ArrayList<OneDayRecordBean> oneDayRecordBeanList,int sdStatus) {
        mSwitchIng = false;
        ViewUtils.hideLoadingView(null, mAnimationViewLoading, mTanakaLoading);
        KLog.e("s821 showOneDayRecords 000 mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        if(oneDayRecordBeanList!=null && (!oneDayRecordBeanList.isEmpty())){
            KLog.e("s821 Tf0323 weih oneDayRecordBeanList 0 ="+oneDayRecordBeanList.size()
                    +", begin="+oneDayRecordBeanList.get(0).getStartTime()+"，begin_length="+oneDayRecordBeanList.get(0).getLength()
                    +", end="+oneDayRecordBeanList.get(oneDayRecordBeanList.size()-1).getStartTime()
                    +", length="+oneDayRecordBeanList.get(oneDayRecordBeanList.size()-1).getLength());
            // Kept as a copy, so later changes to the caller's list do not reach the rulers.
            mOneDayRecordBeanList = (ArrayList<OneDayRecordBean>) oneDayRecordBeanList.clone();
            mUIMode=UI_MODE_P_TF;
            // The timeline rebuild runs through the handler, after this callback returns.
            mHandler.sendEmptyMessage(mUIMode);

            if(mTimeLineLand != null) {
                initTimeLineLandData();
            }

            if(mOneDayRecordBeanList.size()<=0){
                mVideoType=UI_MODE_P_LIVE;
                if(mCloudDisConnect) {
                    showRefresh(14);
                }
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            }else if(mVideoType==UI_MODE_P_CLOUD) {
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
            }else if(mVideoType==UI_MODE_P_TF) {
                mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
            }
        }else {
            // Empty day: TF shows the SD status or a no-video toast, then the source falls back to
            // live.
            if(mVideoType==UI_MODE_P_TF) {
                if(sdStatus==0) {
                    Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                }else {
                    ErrorUtils.toastSdStatus(sdStatus);
                }
            }else {
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            }
            mVideoType=UI_MODE_P_LIVE;
            if(mCloudDisConnect) {
                showRefresh(14);
            }
            KLog.e("s831 showOneDayRecords 111 eee mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        }

    }


    /**
     * Cloud subscription result: state and type for the cloud button; owners see the warning view
     * when CheckUtil.checkCloudBeanExp3Day matches. A failed request counts as not subscribed.
     */
    @Override
    public void userCssCfgGet(long errorCode, List<DevCssCfg> list) {
        if (errorCode == MkIot.RESPONSE_SUCCESS ) {
            if (ObjUtil.isEmpty(list)) return;
            KLog.d( "=====userCssCfgGet  :" + new Gson().toJson(list));
            CheckUtil.CloudBean bean = CheckUtil.checkCloudBean(list);
            if(CheckUtil.checkCloudBeanExp3Day( list)){
                if(mIsOwer&& null!=warningView){
                    warningView.setVisibility(View.VISIBLE);
                }
            }
            mCloudState = bean.getState();
            mCloudType=bean.getType();
        }else {
            mCloudState = CheckUtil.CLOUD_STATE.NO_OPENING;
            showErrorToast(errorCode);
        }
    }

    /**
     * For LAN devices, sends the phone time with the default zone entry: UTC seconds, the zone
     * offset in minutes and a formatted device-local time string.
     */
    @Override
    public void userSynTime() {
        if (mLocalDeviceBean != null) {
            KLog.d("setTime userSynTime");
            MembersEntity defaultMembersEntity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.ZONE);
            long timeSecond = System.currentTimeMillis() / 1000;
            long timeMilliSecond = timeSecond * 1000;
            MembersEntity timeZone = MembersEntityUtils.getTimeZone(timeMilliSecond, defaultMembersEntity, "device_ipc_type");

            Calendar devCalendar = Calendar.getInstance();
            devCalendar.setTimeZone(TimeZone.getTimeZone(timeZone.getId()));
            int offsetMinute = DateUtil.timeZone(devCalendar);
            // Device local seconds are UTC seconds plus the offset in seconds; an offset of 480
            // minutes adds 28800 s.
            long devTimeSecond = timeSecond + (offsetMinute * 60);
            long devTimeMilliSecond = devTimeSecond * 1000;
            String timeString = DateUtil.longToETC_0String(devTimeMilliSecond, DateUtil.getDateFormatByContext(this));

            mPresenter.synTime(mLocalDeviceBean.getDeviceID(), "","",timeSecond,offsetMinute, timeZone, timeString);
        }
    }

    /**
     * Adopts the device's zone when it sends one; the playback day moves to it and zoneMinute
     * takes the offset of the matching zone entry.
     */
    @Override
    public void getTimeSuccess(SetTimeBean setTimeBean) {
        if(ObjUtil.notEmpty(setTimeBean.getTimeZone())){
            mTimeZone = TimeZone.getTimeZone(setTimeBean.getTimeZone());
        }
        if(mCurrentRecordCalendar != null) {
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }
        KLog.i("getTimeSuccess setTimeBean=" + new Gson().toJson(setTimeBean)+", mTimeZone:"+mTimeZone.toString());
        mEntity = MembersEntityUtils.getEntity(setTimeBean.getTimeZone(), MembersEntityUtils.MembersEntityType.ZONE);
        Calendar devCalendar = Calendar.getInstance();
        devCalendar.setTimeZone(TimeZone.getTimeZone(mEntity.getId()));
        zoneMinute = DateUtil.timeZone(devCalendar);

    }


    /**
     * Returns the snapshot image to normal scale and position, transparent and gone, ready for the
     * next animation.
     */
    private void resetImageView() {
        if (null == mPlayerImageView) return;
        mPlayerImageView.setScaleX(1);
        mPlayerImageView.setScaleY(1);
        mPlayerImageView.setTranslationX(0);
        mPlayerImageView.setTranslationY(0);
        mPlayerImageView.setAlpha(0);
        mPlayerImageView.setVisibility(View.GONE);
    }

    /**
     * Builds the playback controls for the current orientation, turns the active source button
     * into a back-to-live icon, loads the day into the ruler and starts playback there.
     */
    private void showUIModePTf(){
        if(mTvLandRate==null) return;
        if(mVideoType==UI_MODE_P_CLOUD||(!mDisableTfRate)) {
            mTvLandRate.setVisibility(View.VISIBLE);
        }
        mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
        mIvPlayerLandCalendar.setVisibility(View.VISIBLE);
        mIvPlayerLandMoreMenu.setVisibility(View.GONE);

        hideQualityView();
        hideFlipView();
        landTopVideoType.setImageResource(R.drawable.sign_record);
        mPlayerTimerLayout.updateVideoType(11);

        // Portrait shows the calendar, rate and play buttons below the ruler; landscape uses the
        // overlay's play button.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            mImageCalendar.setVisibility(View.VISIBLE);
            if(mVideoType==UI_MODE_P_CLOUD||(!mDisableTfRate)) {
                mTvRate.setVisibility(View.VISIBLE);
            }
            ivPlayPause.setVisibility(View.VISIBLE);
            ivLandPlayPause.setVisibility(View.GONE);
        }else {
            ivPlayPause.setVisibility(View.GONE);
            ivLandPlayPause.setVisibility(View.VISIBLE);
        }
        mTimeline.setVisibility(View.VISIBLE);
        mTvTimeLineTips.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIvKaci.setLayoutParams(layoutParams);
        mIvKaci.setVisibility(View.VISIBLE);
        // The source being played gets the live icon only where its button is usable.
        if(mVideoType==UI_MODE_P_CLOUD) {
            if(mIsOwer || (mPermBean != null && mPermBean.bCloudSave)) {
                mCloudViewV.setImageResource(R.drawable.icon_live);
            }
        }else {
            if(!mDisableTf) {
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_live);
            }
        }
        KLog.d("huangwei showUIModePTf mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
        // initTimeLineData starts playback; the delayed call moves the ruler once laid out, and
        // the overlay opens in landscape.
        initTimeLineData();
        handlerDelayTimeline();
        showLandMenu();
    }

    /**
     * Waits 500 ms so the portrait ruler has laid out before its position is set.
     */
    private void handlerDelayTimeline() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeline.setCurrentTime((int) mLastLineTime, true);
                KLog.i("s910 handlerDelayTimeline mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
            }
        }, 500);
    }

    /**
     * Restores live controls: quality and flip menus only in portrait on devices that are not
     * low-power, playback-only views hidden, and both source buttons back to their normal icons.
     */
    private void showUIModePLive(){
        if(!mDisableTalk) {
            if (mFullscreen) {
                mPlayerBottomRlytLottieLand.setVisibility(View.VISIBLE);
            }
        }
        if(!mDisableCloud) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud);
        }else {
            mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
        }
        mIvPlayerLandCalendar.setVisibility(View.GONE);
        mTvLandRate.setVisibility(View.GONE);
        if(getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || AppUtil.checkLowPowerDevice(mIPCCBean)) {
            hideQualityView();
            hideFlipView();
        }else {
            closeQualityView();
            closeFlipView();

        }
        landTopVideoType.setImageResource(R.drawable.sign_live);
        mIvPlayerLandMoreMenu.setVisibility(View.VISIBLE);

        mPlayerTimerLayout.updateVideoType(10);
        mImageCalendar.setVisibility(View.GONE);
        mImageCloudDel.setVisibility(View.GONE);
        mTvRate.setVisibility(View.GONE);
        ivPlayPause.setVisibility(View.GONE);
        ivLandPlayPause.setVisibility(View.GONE);
        // Rate labels keep the value the mode switch set, normally 1.
        updateCloudRate(mCloudRate);

        mTvLandRate.setVisibility(View.GONE);

        mIvHumenDetection.setVisibility(View.GONE);
        mTimeline.setVisibility(View.GONE);
        mTvTimeLineTips.setVisibility(View.GONE);
        mIvKaci.setVisibility(View.GONE);

        if(!mDisableTf) {
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage);
        }
    }

    /**
     * Loads the landscape ruler the first time it shows, then moves it after layout; later it is
     * only moved to the last shown second.
     */
    private void showTimeLineLand() {
        mTimeLineLand.setVisibility(View.VISIBLE);
        if(ObjUtil.isNull(mTimeLineLand.getTimePartList())) {
            initTimeLineLandData();
            handlerDelayTimeLineLand();
        }else {
            mTimeLineLand.setCurrentTime((int) mLastLineTime, true);
        }
        KLog.d("s910 showTimeLineLand mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
    }

    /**
     * Waits 500 ms so the landscape ruler has laid out before its position is set.
     */
    private void handlerDelayTimeLineLand() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeLineLand.setCurrentTime((int) mLastLineTime, true);
                KLog.i("s910 handlerDelayTimeLineLand mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
            }
        }, 500);
    }

    private void hideTimeLineLand() {
        mTimeLineLand.setVisibility(View.GONE);
    }

    /**
     * Returns the dialog already showing instead of stacking a second one; the tip line is hidden
     * when the tip is empty.
     */
    @Override
    public CustomDialog showWaitingDialog(String tip) {
        if(mDialogWaiting!=null && mDialogWaiting.isShowing()) {
            return mDialogWaiting;
        }
        View  view_dialog = View.inflate(this, R.layout.dialog_waitting, null);
        if (ObjUtil.notEmpty(tip)){
            TextView tvTip = view_dialog.findViewById(R.id.tvTip);
            tvTip.setText(tip);
        }else view_dialog.findViewById(R.id.tvTip).setVisibility(View.GONE);

        mDialogWaiting = new CustomDialog(this, view_dialog, R.style.MyDialog);
        mDialogWaiting.show();
        return mDialogWaiting;
    }

    /**
     * Dismisses and forgets the dialog, so the next call builds a new one.
     */
    @Override
    public void dismissWaitingDialog() {
        if (mDialogWaiting != null) {
            if (mDialogWaiting.isShowing()) mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
    /**
     * Leaves cloud playback. Only after the stop answers does it reconnect, when cloud was entered
     * disconnected, or restart live video, and then rebuild the live controls.
     */
    private void modeCloud2Live() {
        mUIMode=UI_MODE_P_LIVE;
        mVideoType=UI_MODE_P_LIVE;
        if(!mDisableTf) {
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage);
        }
        mCloudViewV.setImageResource(R.drawable.icon_cloud);
        updateCloudRate(1);
        mPresenter.stopCloudPlay(mStrDeviceId, 1, new OnResultCallback() {
            @Override
            public void onResult(int result) {
                if (mCloudDisConnect) {
                    WifiUtil.checkCellularType();
                    mPresenter.connectDevice(mStrDeviceId, 5000, mQuality,FLAG_CONNECT_NORMAL_LIVE);
                }else {
                    mPresenter.startVideoPlay(mStrDeviceId, mQuality);
                }
                mHandler.sendEmptyMessage(mUIMode);
            }
        });
    }

    /**
     * Leaves TF playback without waiting: stop, reset the rate, start live at the current quality
     * and rebuild the live controls.
     */
    private void modeTf2Livie() {
        mUIMode=UI_MODE_P_LIVE;
        mVideoType=UI_MODE_P_LIVE;
        if(!mDisableCloud) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud);
        }
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
        updateCloudRate(1);
        mPresenter.startVideoPlay(mStrDeviceId, mQuality);
        mHandler.sendEmptyMessage(mUIMode);
    }

    /**
     * Fetches stored preset data and keeps it only on success.
     */
    private void doNetGetPspPic() {
        String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER","ACCESS_TOKEN","");
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionGet(accessToken, mStrDeviceId, new OnResponseListener<UserDevicePositionGetResponse>() {
            @Override
            public void onResponse(long errorCode, final UserDevicePositionGetResponse response) {
                KLog.i( "psp userDevicePositionGet errorCode = " + errorCode + ", " + "response=" + response );
                if (errorCode == 0L){
                    mUserDevicePositionGetResponse = response;
                }
            }
        }));
    }

    /**
     * Opens the preset popup: waits for the stored preset data, shows the popup, then fills it
     * with the camera's preset list. Owners get an add entry with id -1 at index 0.
     */
    private void netShowPspBottomDialog() {
        showWaitingDialog();
        String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER","ACCESS_TOKEN","");
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionGet(accessToken, mStrDeviceId, new OnResponseListener<UserDevicePositionGetResponse>() {
            @Override
            public void onResponse(long errorCode, final UserDevicePositionGetResponse response) {
                KLog.i( "psp userDevicePositionGet errorCode = " + errorCode + ", " + "response=" + response );
                dismissWaitingDialog();
                // Failed lookups keep the previous data but still open the popup.
                if (errorCode == 0L){
                    mUserDevicePositionGetResponse = response;
                }
                showErrorToast(errorCode);
                showPspBottomDialog();
                addDisposable(IPCManager.getPsp(mStrDeviceId, 1, new OnResponseListener<ArrayList<PspInfoBean>>() {
                    @Override
                    public void onResponse(long errorCode, ArrayList<PspInfoBean> pspInfoBeans) {
                        if (errorCode == 0L && null != pspInfoBeans) {
                            mPspInfoBeanList = pspInfoBeans;
                            if (mIsOwer) {
                                mPspInfoBeanList.add(0, new PspInfoBean(-1,getString(R.string.str_add_preset_position), false, false));
                            }
                            if (mLocationBottomPopupView != null) mLocationBottomPopupView.setmList(mPspInfoBeanList);
                        } else {
                            ToastUtil.showToast(getString(R.string.str_get_data_failure));
                        }
                        KLog.i("psp getPsp errorCode = " + errorCode + ", mPspInfoBeanList.size = " +mPspInfoBeanList.size());
                    }

                }));
            }
        }));
    }
    
    
    /**
     * Builds the preset popup. Tapping the add entry opens the name dialog, tapping a preset
     * outside edit mode moves the camera there, and removing deletes the local picture, then the
     * camera preset, then the stored record.
     */
    private void showPspBottomDialog(){
        mLocationBottomPopupView = new LocationBottomPopupView(mContext, mUserDevicePositionGetResponse, mUid, mStrDeviceId, mIsOwer);
        mLocationBottomPopupView.setmOnItemClick(new LocationBottomPopupView.OnItemClick() {
            @Override
            public void onItemClick(PspInfoBean locationBean, boolean editModel) {
                KLog.i("psp onItemClick locationBean = "+locationBean.toString()+", editModel="+editModel);
                //添加
                if(locationBean.getPsp_id() == -1){
                    // At most 12 presets are allowed. The check uses the local list, which holds
                    // the add entry besides the presets confirmed by the camera.
                    if(mPspInfoBeanList.size() > 12){
                        ToastUtil.showToast(R.string.str_preset_position_reached_limit);
                        return;
                    }
                    // The popup closes so the name dialog can take the keyboard.
                    mBasePopupView.dismiss();
                    showLocationAddDialog(locationBean);
                }else{
                    // 移动
                    if(!editModel){
                        // Edit mode taps do nothing here; normal taps move the camera and report
                        // the result.
                        addDisposable(IPCManager.callPsp(mStrDeviceId, 1, locationBean.getPsp_id(), new OnResponseListener<Integer>() {
                            @Override
                            public void onResponse(long errorCode, Integer data1) {
                                KLog.i("psp callPsp onItemClick errorCode = "+errorCode);
                                ToastUtil.showToast(errorCode == 0 ? R.string.setting_successful : R.string.set_alarm_fail);

                            }
                        }));
                    }
                }
            }

            @Override
            public void onItemRemove(PspInfoBean locationBean, boolean editModel) {
                KLog.i("psp onItemRemove locationBean = "+locationBean.toString()+", editModel="+editModel);
                // 删除本地图片
                File file = new File(FileUtils.getPspJPEGPath(mUid, mStrDeviceId, String.valueOf(locationBean.getPsp_id())));
                // Local preset picture goes first, before the camera answers.
                if (file.exists()) {
                    file.delete();
                }
                // 摄像机同步删除
                addDisposable(IPCManager.setPsp(mStrDeviceId, 1, locationBean.getPsp_id(), locationBean.getPsp_name(), locationBean.isPsp_default(), false, new OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(long errorCode, Integer data1) {
                        if(errorCode == 0){
                            ToastUtil.showToast(getString(R.string.delete_successful));
                            // iot删除
                            String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
                            // The stored record is updated only after the camera confirmed the
                            // delete, with no image and a final 2; flags go as 1 for true and 2
                            // for false.
                            addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionSet(accessToken, mStrDeviceId, locationBean.getPsp_id(), locationBean.getPsp_name(),
                                    locationBean.isPsp_default() ? 1 : 2, locationBean.isIs_set() ? 1 : 2, null, 2, new OnResponseListener<UserDevicePositionSetResponse>() {
                                        @Override
                                        public void onResponse(long errorCode, UserDevicePositionSetResponse data) {
                                            KLog.e("psp userDevicePositionSet errorCode = " + errorCode);
                                            ErrorUtils.launch2LoginError((int)errorCode);
                                        }
                                    }));
                        }else{
                            ToastUtil.showToast(getString(R.string.delete_error));
                        }
                        KLog.i("psp onItemRemove errorCode = "+errorCode);
                    }
                }));
            }
        });
        // Shown without moving up for the keyboard.
        mBasePopupView = new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(mLocationBottomPopupView);
        mBasePopupView.show();

        // mDetector is disabled while the popup is open; dissPspBottomDialog enables it again.
        mDetector.disable();
    }

    /**
     * Closes the popup if showing and enables mDetector again.
     */
    private void dissPspBottomDialog(){
        if(mBasePopupView != null && mBasePopupView.isShow()){
            mBasePopupView.dismiss();
        }
        mDetector.enable();
    }

    /**
     * Name dialog for adding or renaming a preset, with the current video frame as its picture.
     */
    private void showLocationAddDialog(PspInfoBean locationBean) {
        if (mLocationAddDialog != null && mLocationAddDialog.isShowing()) {
            return;
        }

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_location_add, null);
        mLocationAddDialog = new CustomDialog(this, dialogView, R.style.MyDialog);

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) dialogView.findViewById(R.id.btn_dialog_sure);
        EditText inpuntName = (EditText) dialogView.findViewById(R.id.et_input_name);
        RoundedImageView locationImageView = (RoundedImageView) dialogView.findViewById(R.id.iv_location_image);

        // The frame taken now is the one later saved with the preset.
        Bitmap bitmap = mPlayerView.getBitmap();
        if(bitmap != null){
            locationImageView.setImageBitmap(bitmap);
        }

        // 编辑名字
        if(locationBean.getPsp_id() != -1){
            // Existing presets start with their current name.
            inpuntName.setText(locationBean.getPsp_name());
        }

        // Cancel goes back to the preset popup, fetching its data again.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissLocationAddDialog();
                netShowPspBottomDialog();
            }
        });
        // An empty name is refused; otherwise the preset is saved and the dialog closes.
        btnSure.setOnClickListener(v -> {
            String locationName = inpuntName.getText().toString().trim();
            if (TextUtils.isEmpty(locationName)) {
                ToastUtil.showToast(R.string.str_please_enter_a_preset_position_name);
                return;
            }

            // 保存图片到本地，上传到Iot，同步更新PSP到摄像机
            addLocation(locationBean, locationName, bitmap);
            dissLocationAddDialog();
        });

        mLocationAddDialog.show();

        // Keyboard opens 500 ms later, once the dialog is up.
        mHandler.postDelayed(() -> showSoftInputFromWindow(inpuntName), 500);

        mDetector.disable();
    }

    //弹出软键盘
    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable, focuses it and asks the input method to show the keyboard.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the dialog, forgets it and enables mDetector again.
     */
    private void dissLocationAddDialog(){
        if (mLocationAddDialog != null){
            if (mLocationAddDialog.isShowing()) {
                mLocationAddDialog.dismiss();
            }
            mLocationAddDialog = null;
            mDetector.enable();
        }
    }

    /**
     * Saves the frame as the preset picture, uploads it with the preset to the stored records,
     * then writes the preset to the camera. Only camera success adds it to the list, and after the
     * camera answers the popup reopens with fresh data.
     */
    private void addLocation(PspInfoBean locationBean, String locationName, Bitmap bitmap) {
        KLog.i("psp locationBean = "+locationBean.toString()+", mPspInfoBeanList.size="+mPspInfoBeanList.size());
        // 保存图片到本地
        int psp_id;
        PspInfoBean pspInfoBean;
        if(locationBean.getPsp_id() == -1){
            // New id is one more than the last id in the list: ids -1, 1, 2, 5 give 6, and a list
            // holding only the add entry gives -1 + 1 = 0.
            psp_id = mPspInfoBeanList.get(mPspInfoBeanList.size()-1).getPsp_id() + 1;
            pspInfoBean = new PspInfoBean(psp_id, locationName, true, true);
        }else{
            pspInfoBean = new PspInfoBean(locationBean.getPsp_id(), locationName, true, true);
        }

        boolean saveOk = ImgUtils.saveImage(mContext, bitmap, FileUtils.getPspFilePath(mUid), FileUtils.getPspJPEGName(mStrDeviceId, String.valueOf(pspInfoBean.getPsp_id())),50,false);
        KLog.i("psp addLocation saveOk = "+saveOk);

        // Nothing is uploaded when saving the picture failed.
        if(saveOk){
            // 封面图片路径--> File-->Bytes-->上传
            String accessToken =
                    SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
            String path = FileUtils.getPspJPEGPath(mUid, mStrDeviceId, String.valueOf(pspInfoBean.getPsp_id()));
            File file = new File(path);
            KLog.e("psp addLocation file.exists() = "+file.exists());
            if (file.exists()) {
                //上传到Iot,文件流上传
                byte[] bytes = com.symelio.mkiot.utils.FileUtil.file2Byte(file.getAbsolutePath());
                // The saved picture is sent as bytes; preset flags go as 1 for true and 2 for
                // false.
                addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionSet(accessToken, mStrDeviceId, pspInfoBean.getPsp_id(), pspInfoBean.getPsp_name(),
                        pspInfoBean.isPsp_default() ? 1 : 2, pspInfoBean.isIs_set() ? 1 : 2, bytes, pspInfoBean.isIs_set() ? 1 : 2, new OnResponseListener<UserDevicePositionSetResponse>() {
                            @Override
                            public void onResponse(long errorCode, UserDevicePositionSetResponse data) {
                                KLog.e("psp userDevicePositionSet errorCode = " + errorCode);
                                // The camera is written only after the upload succeeded; an upload
                                // failure goes to ErrorUtils.launch2LoginError.
                                if(errorCode == 0){
                                    //上传到摄像机
                                    addDisposable(IPCManager.setPsp(mStrDeviceId, 1, pspInfoBean.getPsp_id(), pspInfoBean.getPsp_name(), pspInfoBean.isPsp_default(), pspInfoBean.isIs_set(), new OnResponseListener<Integer>() {
                                        @Override
                                        public void onResponse(long errorCode, Integer data1) {
                                            if(errorCode == 0){
                                                mPspInfoBeanList.add(pspInfoBean);
                                                ToastUtil.showToast(getString(R.string.str_add_success));
                                            }else{
                                                ToastUtil.showToast(getString(R.string.str_add_fail));
                                            }
                                            KLog.i("psp setPsp = " + errorCode + ", mPspInfoBeanList.size="+mPspInfoBeanList.size()+", pspInfoBean="+pspInfoBean.toString()+"， pspInfoBean="+pspInfoBean);
                                            netShowPspBottomDialog();
                                        }
                                    }));
                                }else{
                                    ErrorUtils.launch2LoginError((int)errorCode);
                                }
                            }
                        }));
            }
        }else{
            ToastUtil.showToast(getString(R.string.str_add_fail));
        }
    }

    /**
     * Confirming deletes the device's cloud recordings and leaves cloud playback at once, without
     * waiting for the delete.
     */
    private void showDelCloudDialog() {
        if (mCloudDelDialog != null && mCloudDelDialog.isShowing()) {
            return;
        }
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_cloud_data, null);
        mCloudDelDialog = new CustomDialog(this, dialogView, R.style.MyDialog);

        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = (Button) dialogView.findViewById(R.id.btn_dialog_sure);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCloudDelDialog();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // delUserObject
                delCloudData();
                modeCloud2Live();
                mCloudDelDialog.dismiss();
            }
        });

        mCloudDelDialog.show();

        mDetector.disable();
    }

    /**
     * Closes the dialog, forgets it and enables mDetector again.
     */
    public void dismissCloudDelDialog() {
        if (mCloudDelDialog != null) {
            if (mCloudDelDialog.isShowing()) {
                mCloudDelDialog.dismiss();
            }
            mCloudDelDialog = null;
            mDetector.enable();
        }
    }

    private void delCloudData() {
        // 删除云端录像
        List<DevInfo> devInfoList = new ArrayList<>();
        // The delete covers channel 1, record type 1 of this device.
        DevInfo devInfo =
                DevInfo.getDefaultInstance().toBuilder().setDeviceId(mStrDeviceId).setChNo(1).setRecTyp(1).build();

        devInfoList.add(devInfo);
        KLog.i("delCloudData devInfo =" + devInfo);

        // accessToken
        String accessToken =
                SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        MkIot.getInstance().getOssManager().setAccessToken(accessToken).delUserObject(devInfoList,
                new OnResponseListener<String>() {
                    @Override
                    public void onResponse(long errorCode, String retData) {
                        KLog.i("delCloudData errorCode = " + errorCode);

                        // Only failures are reported, with their code.
                        if (errorCode != 0) {
                            ToastUtil.showToast("ErrorCode:" + errorCode+", "+getResources().getString(R.string.delete_error));
                        }
                    }
                });
    }

    /**
     * 显示 日历对话框
     *
     * @return 对话框
     */
    public Dialog showCalendarDialog() {
        // Portrait calendar, reused while showing. mDetector stays off while it is open and comes
        // back on through cancel, dismiss or dismissCalendarDialog.
        if (mCalendarDialog != null && mCalendarDialog.isShowing()) {
            return mCalendarDialog;
        }
        View dialogView = View.inflate(this, R.layout.dialog_calendar, null);

        initCalendarData(dialogView);

        mCalendarDialog = new CustomDialog(this, dialogView, R.style.MyDialog);
        mCalendarDialog.show();
        mCalendarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDetector.enable();
            }
        });

        mCalendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDetector.enable();
            }
        });

        mDetector.disable();
        return mCalendarDialog;
    }

    public void dismissCalendarDialog() {
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            mCalendarDialog = null;
            mDetector.enable();
        }
    }


    /**
     * Wires the month arrows, marks record days, jumps to the current day and reloads playback
     * when a record day is tapped.
     */
    private void initCalendarData(View anchor) {

        CalendarView calendarview = (CalendarView) anchor.findViewById(R.id.calendarView);
        TextView month = (TextView) anchor.findViewById(R.id.tv_current_month);
        ImageView previous = (ImageView) anchor.findViewById(R.id.iv_left);
        ImageView next = (ImageView) anchor.findViewById(R.id.iv_right);

        // Without a loaded day the calendar opens on today in mTimeZone.
        if (mCurrentRecordCalendar == null) {
            mCurrentRecordCalendar = Calendar.getInstance();
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }

        // Header shows the month as two digits, e.g. 03 for March.
        month.setText(String.format("%02d", mCurrentRecordCalendar.get(Calendar.MONTH) + 1));

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击上个月
                calendarview.scrollToPre(true);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击下个月
                calendarview.scrollToNext(true);
            }
        });


        // Calendar marks are set only when record days exist.
        List<com.haibin.calendarview.Calendar> schemeCalendarList = convertToSchemes();
        if (schemeCalendarList != null && schemeCalendarList.size() > 0) {
            calendarview.setSchemeDate(schemeCalendarList);
            com.haibin.calendarview.Calendar lastCalendar = schemeCalendarList.get(mLastDayIndex);
            KLog.d("s829 lastCalendar=" + lastCalendar);
            KLog.d("s829 mCurrentRecordCalendar=" + mCurrentRecordCalendar);

            // CalendarView months are one-based, hence +1.
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(Calendar.YEAR),
                    mCurrentRecordCalendar.get(Calendar.MONTH) + 1,
                    mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
        }

        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                KLog.d("weih onDateSelected calendar day=" + calendar.getDay() + ", month=" + calendar.getMonth() + ", isClick=" + isClick + ", getScheme = " + calendar.getScheme());

                // Only taps on days marked TAG_RECORD act. For TF, buffering stops first and the
                // day list is asked for once the stop answers.
                if(isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD) && mVideoType == UI_MODE_P_TF){
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.e("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, new OnResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            if(mPresenter != null){
                                mPresenter.doGetOneDayRecordList(mStrDeviceId, 1, mCurrentRecordCalendar, 0L, 1);
                            }
                        }
                    });
                    dismissCalendarDialog();

                }else if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    KLog.d("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));

                    mPresenter.doStopRecordBuffer(mStrDeviceId, 1, null);

                    // CalendarView's month is already one-based, so it goes into the date string
                    // unchanged.
                    String yyyymmddStr = DateUtil.getYYYYMMDDStr(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    mPresenter.stopCloudPlay(mStrDeviceId, 1);
                    mPresenter.getCloudVideoIdx(new ArrayList<>(), mCloudType, mStrDeviceId, 1, yyyymmddStr, 0L, 1, 200, mTimeZone);
                    dismissCalendarDialog();
                }
            }
        });

        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int currentMonth) {
                // Header text follows the page shown after scrolling.
                currentMonth -= 1;
                String monthString = String.format("%02d", currentMonth + 1);
                month.setText(monthString);
            }
        });
    }

    /**
     * One scheme day per record day, all marked TAG_RECORD in one colour; null when there are
     * none.
     */
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        //设置有录像的日期
        if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
            List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
            for (Calendar calendarUTC : mRecordDaysList) {
                schemes.add(getSchemeCalendar(calendarUTC.get(Calendar.YEAR), calendarUTC.get(Calendar.MONTH) + 1, calendarUTC.get(Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimaryDark), TAG_RECORD));
            }
            return schemes;
        }
        return null;
    }

    /**
     * Builds a calendar mark; the colour applies to this day only.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int y, int m, int d, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(y);
        calendar.setMonth(m);
        calendar.setDay(d);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Fills the portrait ruler and starts playback at the first segment's start after stopping
     * live video buffering. Cloud playback takes the day at midnight plus that start.
     */
    private void initTimeLineData() {
        KLog.d("Tf0323 initTimeLine mOneDayRecordBeanList mOneDayRecordBeanList=" + mOneDayRecordBeanList);
        if (mOneDayRecordBeanList != null && mOneDayRecordBeanList.size() > 0) {
            KLog.d("Tf0323 initTimeLine mOneDayRecordBeanList mOneDayRecordBeanList.size=" + mOneDayRecordBeanList.size());
            List<TimeRuleView.TimePart> partList = DataUtils.change2TimeRuleData(mOneDayRecordBeanList);
            // An empty conversion leaves the ruler and playback untouched.
            if (partList.size() == 0) {
                KLog.e("Tf0323 initTimeLine mOneDayRecordBeanList partList.size=" + partList.size());
                return;
            }
            mTimeline.setTimePartList(partList);

            KLog.i("s910 000 mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
            mPresenter.stopVideoBuffer(mStrDeviceId, false);
            KLog.d("Tf0323 initTimeLine 0 strat=" + mOneDayRecordBeanList.get(0).getStartTime() + ", length=" + mOneDayRecordBeanList.get(0).getLength());
            KLog.e("s821 initTimeLineData mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            if (mVideoType == UI_MODE_P_TF) {
                mIsdoStartRecordIng = true;
                mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mTfPlayTimeListener, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        mIsdoStartRecordIng = false;
                        recUpdateBtnPlay();
                    }
                }, mRecStartCallback);
            } else {
                mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.set(Calendar.SECOND, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.setTimeZone(mTimeZone);
                mIsdoStartRecordIng = true;
                mPresenter.startCloudPlay(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mTfPlayTimeListener, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        mIsdoStartRecordIng = false;
                        recUpdateBtnPlay();
                    }
                });
            }
            // Position and seek target are both set to the start, so progress reported from before
            // is ignored.
            mLastLineTime = mOneDayRecordBeanList.get(0).getStartTime();
            mFlipingDaySec = mLastLineTime;
            KLog.i("s910 111 mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
            mTimeline.setCurrentTime((int) mLastLineTime, true);

        }
    }

    /**
     * Landscape ruler gets the same segments at the current position.
     */
    private void initTimeLineLandData() {
        if (mOneDayRecordBeanList != null && mOneDayRecordBeanList.size() > 0) {
            List<TimeRuleView.TimePart> partList = DataUtils.change2TimeRuleData(mOneDayRecordBeanList);
            mTimeLineLand.setTimePartList(partList);
            mTimeLineLand.setCurrentTime((int) mLastLineTime, true);
            KLog.d("s910 initTimeLineLandData mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);

        }
    }

    /**
     * Seconds since midnight in mTimeZone, 0 to 86399; 13:05:20 gives 13*3600 + 5*60 + 20 = 47120.
     */
    private long getCurrSecondOfDay(long recordTimeLong) {
        if (mTimeZone == null) {
            mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        }
        Calendar calendar = Calendar.getInstance(mTimeZone);
        calendar.setTimeInMillis(recordTimeLong);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND) + 0;
    }

    /**
     * Applies a shared user's permissions: the preset button when allowed, and TF or cloud
     * disabled when not.
     */
    @Override
    public void userDeviceShareListCallback(PermBean bean) {
        this.mPermBean = bean;
        if (mPtzDev && mPspDev && mPermBean != null && mPermBean.bPsp) {
            mIvLocation.setVisibility(View.VISIBLE);
        }
        if (mPermBean != null && !mPermBean.bLocalSave) {
            if (mActivityPlayerTfcard != null) {
                mDisableTf = true;
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
            }
        }
        if (mPermBean != null && !mPermBean.bCloudSave) {
            if (mCloudViewV != null) {
                mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
                mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                mIvPlayerLandCloudDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Results go to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns true when storage write, storage read or microphone is missing and a request was
     * made, so callers stop; false when all three are granted.
     */
    public boolean requestPermissions() {
        String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_content), REQUEST_PERMISSIONS_CODE, permissions);

            return true;
        }

        return false;
    }

    /**
     * SOS 按钮单击事件
     */
    @OnClick(R.id.iv_help_sos)
    public void sendSos() {
        // Presses within 5 s of the last sent SOS are refused. A sent SOS vibrates once: no delay,
        // 50 ms on, 100 ms off, no repeat.
        long current = System.currentTimeMillis();
        //频繁操作拦截
        if (0 != mLastSosTime && ((current - mLastSosTime) < 5 * 1000)) {
            ToastUtil.showToast(R.string.str_operation_often);
            return;
        }

        mPresenter.sendSos(mStrDeviceId, mHelpServiceId);
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[] {0, 50, 100}, -1);
        }
        mLastSosTime = current;
    }

    /**
     * 获取绑定的SosId的值
     *
     * @param errorCode
     * @param sosIdList
     */
    @Override
    public void getDeviceBindSosResult(long errorCode, List<String> sosIdList) {
        // Only the first bound ID is used, and the SOS button appears only when one exists.
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notEmpty(sosIdList)) {
                mHelpServiceId = sosIdList.get(0); //取第一个Sos数据
                mIvHelpSos.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorToast(errorCode);
        }
    }

    /**
     * 发起支持结果
     *
     * @param errorCode
     */
    @Override
    public void sendSosResult(long errorCode) {
        // Success shows a toast; failures go through showErrorToast.
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_sos_succeed);
        } else {
            showErrorToast(errorCode);
        }
    }

    /**
     * Both permission callbacks are empty, so a blocked action must be repeated after granting.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player;
    }

    /**
     * Registers the screen on EventBus for device and format events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Handler on the thread that creates it, which routes message codes to UI work. It holds the
     * activity weakly so delayed messages do not keep it alive.
     */
    class MyHandler extends Handler {
        WeakReference<PeltaDorActivity> mActivity;

        public MyHandler(PeltaDorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PeltaDorActivity activity = mActivity.get();
            if (activity != null) {
                // Code 123 carries a speed value, shown as KB/s on both speed views.
                if (msg.what == 123) {
                    if (activity.mNetSpeedViewV != null) {
                        activity.mNetSpeedViewV.setText(msg.obj + "KB/s");
                    }
                    if (activity.mNetSpeedViewH != null) {
                        activity.mNetSpeedViewH.setText(msg.obj + "KB/s");
                    }
                } else if (msg.what == MSG_UPDATE_TIME) {
                    // Each tick refreshes the clock and, while recording, the length. While paused
                    // the start shifts instead: with 30 s recorded the start becomes now minus 30
                    // s, so the total stays at 30 s.
                    long current = System.currentTimeMillis();
                    if (mPlayerTimerLayout != null) {
                        mPlayerTimerLayout.updateTimeShow(current);
                    }
                    if (activity.mTvRecordTips != null && activity.mTvRecordTips.getVisibility() == View.VISIBLE && mLocalRecordState == LOCAL_RECORD_ING) {
                        if (!mRecPlaying) {
                            mRecordingTime = current - mTvRecordTips.getRecordingTimeTotal();
                        } else {
                            mRecordingTimeTotal = current - mRecordingTime;
                            activity.mTvRecordTips.updateTimeTotal(mRecordingTimeTotal);
                        }

                    }
                    // Reschedules itself every second until messages are removed.
                    this.sendEmptyMessageDelayed(MSG_UPDATE_TIME, MSG_UPDATE_TIME_TIMEOUT);
                } else if (msg.what == MSG_FULL_HIDE_MENU) {
                    // Auto-hide of the landscape overlay, scheduled after each show or touch.
                    if (mFullscreen) {
                        mLandMenuShow = false;
                        activity.playerLandLayout.setVisibility(View.GONE);
                        activity.mLlytPlayerLandIconArea.setVisibility(View.GONE);
                        activity.mLlytPlayerLandIconAreaLeft.setVisibility(View.GONE);

                        activity.mTvTimeLineTips.setVisibility(View.GONE);
                        activity.mIvKaci.setVisibility(View.GONE);

                        hideTimeLineLand();
                    }
                    this.removeMessages(MSG_FULL_HIDE_MENU);
                } else if (msg.what == UI_MODE_P_TF) {
                    // Mode codes double as message codes and rebuild the controls on this thread.
                    showUIModePTf();
                } else if (msg.what == UI_MODE_P_LIVE) {
                    showUIModePLive();
                } else if (msg.what == MSG_START_TALK) {
                    // The new talk SDK only starts sending here; the old one opens talk with the
                    // volume listener.
                    if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                        mPresenter.startTalkSend(mStrDeviceId);
                    } else {
                        mPresenter.startTalk(mStrDeviceId, volumeListener);
                    }
                } else if (msg.what == MSG_STOP_TALK_FULL || msg.what == MSG_STOP_TALK_HALF) {
                    if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                        mPresenter.stopTalkSend();
                    } else {
                        mPresenter.stopTalk(mStrDeviceId);
                    }
                } else if (msg.what == MSG_HIDE_LIVE_MENU) {
                    // Auto-hide of the portrait live menus, including the play-type bar.
                    hideFlipView();
                    hideQualityView();
                    if (typeLayout != null) {
                        typeLayout.setVisibility(View.INVISIBLE);
                    }
                    this.removeMessages(MSG_HIDE_LIVE_MENU);
                } else if (msg.what == MSG_SHOW_LIVE_MENU) {
                    // Live menus show only in portrait live view on devices that are not
                    // low-power.
                    if (!AppUtil.checkLowPowerDevice(mIPCCBean) && !mFullscreen && mUIMode == UI_MODE_P_LIVE) {
                        closeFlipView();
                        closeQualityView();
                    }
                }
            }
        }
    }

    /**
     * Talk button touches, shared by portrait and landscape.
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Error states refuse talk with a toast.
            if (mUIMode == 14 || mUIMode == 13) {
                ToastUtil.showToast(R.string.ipc_disconnect_use);
                return false;
            }
            // No talk after cloud was entered disconnected or while the connect tip shows.
            if (mCloudDisConnect || (mLlytConnectTipsArea != null && mLlytConnectTipsArea.getVisibility() == View.VISIBLE)) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Permissions are checked on press; the touch is consumed while they are asked
                // for.
                if (requestPermissions()) {
                    return true;
                }
            }

            // Audio configuration 2: each press toggles talking on or off.
            if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 2) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KLog.i("1121 mPresenter.getTalkStatus()=" + mPresenter.getTalkStatus());
                    if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                        showOffTalkView();
                        mHandler.sendEmptyMessage(MSG_STOP_TALK_FULL);
                    } else {
                        mHandler.removeMessages(MSG_START_TALK);
                        mHandler.sendEmptyMessage(MSG_START_TALK);
                        showOnTalkView();
                    }
                }
            } else {
                // Otherwise push-to-talk: a press mutes listening and starts talk, and release or
                // cancel stops it.
                if (mPlayerBottomAnimTalk == null) {
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Muting here also stores listening as off.
                    if (mPresenter.isAudioPlaying()) offAudioVoice();
                    if (mPresenter.getTalkStatus() != PeltaDor.TalkStatus.RUNNING) {
                        mHandler.removeMessages(MSG_START_TALK);
                        mHandler.sendEmptyMessage(MSG_START_TALK);
                    }
                    mHandler.removeMessages(MSG_FULL_HIDE_MENU);
                    showOnTalkView();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // A pending start is cancelled, talk stops and the overlay auto-hide resumes.
                    mHandler.removeMessages(MSG_START_TALK);
                    mHandler.sendEmptyMessage(MSG_STOP_TALK_HALF);
                    mHandler.sendEmptyMessageDelayed(MSG_FULL_HIDE_MENU, DELAY_HIDE_TIME);

                    // Listening comes back only if the user had it on.
                    if (mLastVoiceOpen) {
                        onAudioVoice();
                    }
                    showOffTalkView();
                }
            }
            return true;
        }
    }
}
