/*
 * Shows a single device full-screen in landscape inside a multi-device player. It runs live video
 * and can switch to a day timeline of recorded video, and it also handles listening, talk,
 * screenshots, local MP4 recording, playback rate and a record-day calendar. Taps come in through
 * onViewClicked, the talk touch listener and the timeline listener, and these call
 * MultiPagePresenter or the model. Results come back through IMultiPageView callbacks such as
 * userCssCfgGet, showRecordDays and showOneDayRecords. The fields mUIMode, mVideoType,
 * mLocalRecordState, mSwitchIng and mIsdoStartRecordIng decide which menus are shown and which
 * actions are refused. A Handler runs the menu auto-hide timer, the net-speed label and the
 * recording clock on its looper.
 */
package com.symelio.stavix.module.multiplay2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.BatteryStatusBean;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.TanakaCloudWebActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudSaveBuyWebActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.MultiSpUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.widget.BatteryArea;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.symelio.stavix.widget.sidebar.MembersEntity;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.peltador.smarthome.ImgUtils;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import dalvevia.usercsscfgget.DevCssCfg;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Full-screen page for one device. It uses only slot 0 of the parent's per-slot arrays (texture
 * views, zoom layouts, name labels, background views) and the first entry of mPageDevList.
 */
public class MultiPageOneFragmentV2 extends MultiPageMultiFragment implements IMultiPageView  {
    /**
     * The views below are injected by ButterKnife from the layout returned by getLayoutResId.
     * Several callbacks that may run late null-check them before touching them.
     */
    @BindView(R.id.player_image_view)
    ImageView playerImageView;
    /**
     * Area the screenshot animation flies the captured frame toward, together with playerImageView
     * and rlytLandRoot.
     */
    @BindView(R.id.rlyt_image_area)
    RelativeLayout rlytImageArea;

    /**
     * Thumbnail shown during the screenshot animation. Tapping it opens the file at mSavePath, in
     * the picture viewer or the video player depending on the path's extension.
     */
    @BindView(R.id.image_small)
    ImageView imageSmall;
    @BindView(R.id.image_play)
    ImageView imagePlay;

    @BindView(R.id.land_right_calendar)
    ImageView ivLandCalendar;
    @BindView(R.id.land_left_voice)
    ImageView ivLandVoice;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    @BindView(R.id.land_left_cloud_play)
    ImageView ivLandCloudPlay;
    @BindView(R.id.land_left_cloud_del)
    ImageView ivLandCloudDel;
    @BindView(R.id.land_right_more_menu)
    ImageView ivLandMoreMenu;
    @BindView(R.id.land_left_play_pause)
    ImageView ivLandPlayPause;
    /**
     * Time ruler for the viewed day. Positions passed to setCurrentTime are seconds of the day, as
     * computed by getCurrSecondOfDay.
     */
    @BindView(R.id.timeline_land)
    TimeRuleView timelineLand;
    @BindView(R.id.land_right_sreen_shoot)
    ImageView ivLandSreenShoot;

    /**
     * Root of all landscape overlay controls. hideMenu hides only this view, so its children keep
     * their own visibility for the next showMenu or showLeftRightArrowMenu.
     */
    @BindView(R.id.rlyt_land_root)
    RelativeLayout rlytLandRoot;
    @BindView(R.id.land_left_area)
    LinearLayout rlytLandLeftAreas;
    @BindView(R.id.land_top_areas)
    ViewGroup rlytLandTopAreas;
    @BindView(R.id.land_right_area)
    RelativeLayout rlytLandRightAreas;
    @BindView(R.id.rlyt_land_bottom_areas)
    LinearLayout rlytLandBottomAreas;

    @BindView(R.id.land_bottom_areas_talk)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.land_bottom_areas_talk_ic)
    ImageView mPlayerBottomTalkLand;
    @BindView(R.id.land_bottom_areas_talk_anim)
    LottieAnimationView mPlayerBottomAnimTalkLand;

    /**
     * Shown and hidden together with the timeline: visible in showUIModePTf and gone in
     * showUIModePLive.
     */
    @BindView(R.id.iv_kaci)
    ImageView ivKaci;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;

    @BindView(R.id.land_top_back)
    ImageView landTopBack;
    @BindView(R.id.land_top_title)
    TextView ivLandTitle;
    @BindView(R.id.land_top_wifi_signal)
    ImageView ivLandWifiSignal;
    @BindView(R.id.land_top_battery)
    BatteryArea ivLandBattery;
    @BindView(R.id.land_top_net_speed)
    TextView ivLandNetSpeed;
    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;
    /**
     * Shows elapsed recording time. The MSG_UPDATE_TIME handler case feeds it, and stopMp4Record
     * reads its total when finishing the MP4.
     */
    @BindView(R.id.tv_record_tips)
    TvRecordTips tvRecordTips;
    @BindView(R.id.tv_timeline_tips)
    TextView tvTimelineTips;

    @BindView(R.id.land_right_rate)
    TextView tvLandRate;

    /**
     * Filled in getTimeSuccess from the device's zone string. Its id is then used to build a
     * TimeZone.
     */
    private MembersEntity mEntity;

    /**
     * The one device on this page, taken from mPageDevList.get(0) in initView. Almost every device
     * call reads its id from here.
     */
    private DeviceBaseBean mUserDeviceInfoBean;
    /**
     * Sharing permissions, delivered only through userDeviceShareListCallback. While null, both
     * the PTZ drag check and the cloud button check let the action through.
     */
    private PermBean mPermBean;
    /**
     * First entry parsed from the device's config string. Its conf fields decide which controls
     * initDisableView hides and how talk works.
     */
    protected IPCCBean mIPCCBean;
    /**
     * True when the device owner type is 1. Owners see the cloud button directly and may open the
     * cloud purchase page.
     */
    protected boolean mIsOwer;

    /**
     * Shared by every screenshot and recording-thumbnail animation. While it runs, the record and
     * screenshot buttons ignore taps.
     */
    private AnimatorSet mAnimatorSet;

    // 11: 直播, 12: TF回放, 15: 云回放
    private int mVideoType = UI_MODE_P_LIVE;

    /**
     * The next four flags are set only in initDisableView from device capabilities. Later code
     * reads them to keep disabled controls hidden or inactive.
     */
    private boolean mDisableAudio = false;
    private boolean mDisableTalk = false;
    private boolean mDisableTf = false;
    private boolean mDisableCloud = false;
    private boolean mDisableTfRate = false;
    /**
     * Whether listening has been started. startAudio returns early while it is true, so repeated
     * calls start the stream only once.
     */
    private boolean mRunAudio = false;
    // 30: 未录像, 31: 开始录像中, 32: 录像中
    private int mLocalRecordState = 30;
    /**
     * Video quality last chosen. The more-menu tap reloads it from MultiSpUtils before showing the
     * window, so the stored value wins over this default.
     */
    private int mQuality = 502;
    /**
     * The user's listening preference, stored per user and device. hideLoadingView restores it
     * after connecting, and hold-to-talk uses it to resume listening after release.
     */
    private boolean mLastVoiceOpen = false;
    /**
     * True when the audio capability equals 2. MyOnTouchListener then toggles talk on each press
     * instead of talking only while the button is held.
     */
    private boolean mAllAudioAndTalk = true;
    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();

    /**
     * Kept apart from mSaveName because a screenshot taken during recording overwrites mSaveName.
     * stopMp4Record still needs the MP4 name to delete a failed file.
     */
    private String mSaveVideoName;
    private String mSaveName;
    private String mSavePath;

    /**
     * These codes share one switch with the UI mode values, 123 and MSG_UPDATE_TIME, so every code
     * the handler dispatches must stay distinct.
     */
    private static final int MSG_HIDE_LIVE_MENU = 114;
    private static final int MSG_SHOW_LIVE_MENU = 115;
    private GraphicSetWindow mGraphicSetWindow;
    /**
     * Created in onStart and stopped in onStop. It is given mHandler, whose case 123 writes a KB/s
     * figure into the net-speed label.
     */
    private TrafficInfo mTrafficInfo;

    /**
     * 获取云视频索引时的数量
     */
    private static final int CLOUD_NUM = 200;
    /**
     * 日历控件相关：有录像的日期列表
     */
    private CustomDialog mCalendarDialog;
    /**
     * Days that have recordings, as delivered by showRecordDays. The calendar marks these days,
     * and the cloud button clears the list before a new request.
     */
    private ArrayList<Calendar> mRecordDaysList;

    /**
     * 日历控件相关：当前查看日期
     */

    private Calendar mCurrentRecordCalendar;
    //点击日期标记
    private static final String TAG_RECORD = "hasRecord";
    private CheckUtil.CLOUD_STATE mCloudState;
    /**
     * Cloud service type from the last successful userCssCfgGet. It is passed to every cloud index
     * and playback request.
     */
    private int mCloudType = 1;

    /**
     * A new window is built on every calendar tap, so it always starts from the current day list
     * and viewed day.
     */
    private CalendarLandWindow mCalendarLandWindow;
    /**
     * Starts as a fixed default zone and is replaced by the device's own zone in getTimeSuccess.
     * Second-of-day math and the viewed day's calendar use it.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");


    /**
     * Index of the newest record day, set in showRecordDays as list size minus one.
     */
    private int mLastDayIndex=0;//最后一天的索引！

    /**
     * True while switching between live and recorded video. It blocks the cloud button, and it
     * stops hideLoadingView from hiding the spinner through super until a result arrives.
     */
    private boolean mSwitchIng = false;
    private long mCurrentLastTime =0;//当前最近时间！毫秒数。
    /**
     * True while a recorded-playback start is pending. onTfCurrentTime drops player timestamps
     * while it is set, so the ruler does not jump back to the old position.
     */
    private boolean mIsdoStartRecordIng = false;
    /**
     * Set when the cloud button is tapped while disconnected. If no recordings come back, the
     * refresh view is shown again instead of a blank player.
     */
    private boolean mCloudDisConnect = false;
    /**
     * Play/pause state of recorded playback. It flips on every play-pause tap and also controls
     * whether the recording clock advances.
     */
    private boolean mRecPlaying = true;

    /**
     * Timeline callbacks. Text updates while the ruler scrolls, and a seek request is sent only
     * when a fling or drag ends.
     */
    private TimeRuleView.OnTimeChangedListener mOnTimeChangeListener =new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(int time) {
            /* 设置标尺上的文字内容 */
            tvTimelineTips.setText(TimeRuleView.formatTimeHHmmss(time));
        }

        // A seek is sent to the cloud player only in cloud mode. In other modes only the position
        // and touch time are recorded.
        @Override
        public void onFlipEnd(int time, boolean isLift, int dragTime) {
            // Moves under 20 seconds are dropped. From a position of 3600, for example, a release
            // at 3615 is ignored and a release at 3630 seeks.
            if (Math.abs(time - mLastLineTime) < 20) {//忽略小于20秒的变化！
                return;
            }

            // On a drag (isLift false) the ruler's dragTime is used as the target instead of time.
            if (!isLift) { //处理拖动情况
                time = dragTime;
            }
            // Setting the flag before the request makes onTfCurrentTime ignore stale timestamps
            // until onResult clears it.
            mIsdoStartRecordIng = mVideoType == UI_MODE_P_CLOUD;
            if (mVideoType == UI_MODE_P_CLOUD) {
                // The viewed day is reset to its first second in the device zone. The target
                // second of the day is passed separately as time.
                mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.set(Calendar.SECOND, 1);
                mCurrentRecordCalendar.setTimeZone(mTimeZone);
                mIsdoStartRecordIng = true;
                ((MultiPagePresenter) mPresenter).startCloudPlayOnly(mUserDeviceInfoBean.getDeviceId(), mCloudType, 1, mCurrentRecordCalendar, time, mVideoDataCallback, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        KLog.d("Tf0424 startCloudPlay result=" + result);
                        mIsdoStartRecordIng = false;
                        // After the start result arrives, the button shows the pause icon, meaning
                        // playback is running.
                        recUpdateBtnPlay();
                    }
                });
            }
            // Later moves are measured against this value by the 20-second check and by
            // onTfCurrentTime.
            mLastLineTime = time;

            // onTfCurrentTime skips ruler updates for 2 seconds after this stamp so the player's
            // old position does not override the user's seek.
            mLastTouch =System.currentTimeMillis();
        }
    };

    /**
     * Last timeline position in seconds of the day. It is updated by seeks, by player timestamps
     * and by initTimeLineLandData.
     */
    private long mLastLineTime;
    private long mLastTouch;

    /**
     * Recording clock pair, updated in MSG_UPDATE_TIME. While playing, total = now minus start.
     * While paused, the start is moved to now minus total, so paused time is not counted.
     */
    private long mRecordingTime;
    private long mRecordingTimeTotal;
    private float mRecordStartTime;
    /**
     * Copy of the segments for the viewed day. It builds the ruler's time parts, and its first
     * entry gives the playback start.
     */
    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Every case here touches views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // UI mode values double as message codes: showOneDayRecords and modeCloud2Live
                // send mUIMode to switch the visible controls.
                case UI_MODE_P_LIVE:{//直播UI
                    showUIModePLive();
                }break;
                case UI_MODE_P_TF:{//时间轴回看UI
                    showUIModePTf();
                }break;

                // msg.obj is shown as is with a KB/s suffix.
                case 123: {//网速
                    if (ivLandNetSpeed != null) {
                        ivLandNetSpeed.setText(msg.obj + "KB/s");
                    }
                }
                break;

                case MSG_HIDE_LIVE_MENU: {
                    hideMenu();
                }
                break;

                case MSG_SHOW_LIVE_MENU: {
                    // While disconnected or loading, or when the full left menu is already
                    // visible, only the arrow menu is shown. From the hidden state a first tap
                    // gives the full menu and a second tap gives the arrows.
                    if (mUIMode == UI_MODE_DISCONNECT
                            || mUIMode == UI_MODE_P_LOADING
                            || rlytLandLeftAreas == null || rlytLandLeftAreas.getVisibility() == View.VISIBLE) {
                        showLeftRightArrowMenu();
                    } else {
                        showMenu();
                    }
                    // Any earlier hide is cancelled so each tap restarts a full 4-second visible
                    // period.
                    removeMessages(MSG_HIDE_LIVE_MENU);
                    sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, 4000L);
                }
                break;

                // Example: total is 5000 ms at pause. Each paused tick sets the start to now minus
                // 5000, so after resume the total grows from about 5000 again.
                case MSG_UPDATE_TIME://录像时长
                    long time = System.currentTimeMillis();
                    if(tvRecordTips!=null&&tvRecordTips.getVisibility() == View.VISIBLE&&mLocalRecordState ==32 ){
                        if(!mRecPlaying ){
                            mRecordingTime =time-mRecordingTimeTotal;
                        }else{
                            mRecordingTimeTotal =time-mRecordingTime;
                            tvRecordTips.updateTimeTotal(mRecordingTimeTotal);
                        }
                    }
                    // The tick reschedules itself only in state 32. stopMp4Record sets state 30,
                    // which ends the loop after one more tick.
                    if (mLocalRecordState == 32) {
                        sendEmptyMessageDelayed(MSG_UPDATE_TIME,MSG_UPDATE_TIME_TIMEOUT);
                    }
                    break;
            }
        }
    };

    /**
     * Layout whose ids the ButterKnife bindings above refer to.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_multiplay_multi_page_one_v2;
    }
    /*-----------------------------life Start----------------------- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page number and device limit come from the parent and are only logged here.
        KLog.i("MultiPlay life one onCreateView mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Relies on initView having set mIPCCBean and mUserDeviceInfoBean. The cloud config request is
     * answered in userCssCfgGet and sets mCloudState and mCloudType.
     */
    @Override
    public void onStart() {
        super.onStart();
        mTrafficInfo = new TrafficInfo(mContext, mHandler, TrafficInfo.getUid(mContext));
        mTrafficInfo.startCalculateNetSpeed();
        if(AppUtil.isSupportYun(mIPCCBean.getConf())) {
            List<String> uuids = new ArrayList<>();
            uuids.add(mUserDeviceInfoBean.getDeviceId());
            ((MultiPagePresenter) mPresenter).getUserCssCfgGet(uuids);

        }
        KLog.i("MultiPlay life one onStart mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i("MultiPlay life one onResume mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }


    /**
     * Stops the net-speed counter started in onStart. Each onStart creates a new counter.
     */
    @Override
    public void onStop() {
        super.onStop();
        mTrafficInfo.stopCalculateNetSpeed();
        KLog.i("MultiPlay life one onStop mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    /**
     * Only pending recording-clock ticks are removed here, so the tick cannot update tvRecordTips
     * after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeMessages(MSG_UPDATE_TIME);
        KLog.i("MultiPlay life one onDestroyView mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    /*-----------------------------life end----------------------- */
    /*-----------------------------init Start----------------------- */

    @Override
    public void initView() {
        // Setup order matters: the presenter is created before initDisableView, because a shared
        // device's visibility check calls mPresenter.getSharedDeviceInfo.
        super.initView();
        mUserDeviceInfoBean = mPageDevList.get(0);
        mIsOwer = mUserDeviceInfoBean.getDeviceOwnerType() == 1;
        mIPCCBean =  ConfigParseUtil.parsDeviceConfList(mUserDeviceInfoBean.getConf())[0];
        KLog.i("zoom mIPCCBean ="+mIPCCBean.toString());
        // PTZ dragging is wired only when ptzctrl is nonzero. Without it, drag vectors on the zoom
        // view send nothing.
        if(mIPCCBean.getConf().getPtzctrl()!=0){
            mZoomTextureViewLayouts[0].getZoomListenter().setZoomDragVectorCallback(new ZoomListenter.ZoomDragVectorCallback() {
                @Override
                public void onDragVector(int code) {
                    KLog.i("zoom onDragVector 000 code="+code+", mModel="+mModel+", mPermBean="+mPermBean);
                    // When a permission bean exists without real-time control, the move is
                    // refused. Code 10 is refused silently and every other code shows a no-access
                    // toast.
                    if(mPermBean!=null && !mPermBean.bRealTimeControl){
                        if(code != 10) {
                            ToastUtil.showToast(getString(R.string.no_access));
                        }
                        return;
                    }
                    if (mModel !=null){
                        mModel.doUserPtzCtrl(mUserDeviceInfoBean.getDeviceId(),code).subscribe();
                    }
                    KLog.i("zoom onDragVector 111 code="+code+", mModel="+mModel);
                }
            });
        }
        mPresenter = new MultiPagePresenter(this,mPeltaDor);
        ivLandTitle.setText(mUserDeviceInfoBean.getDeviceName());
        // The per-slot name label is hidden because the landscape title shows the device name.
        hideView(mTvDevNames[0]);

        initDisableView();
        initAnima();
        initLanPlayerMenu();
        initTimeLineWidget();
        initListener();

        //低功耗设备读取设备音量的配置
        if(AppUtil.checkLowPowerDevice(mIPCCBean)){
            mPresenter.getCallVolChanged(mUserDeviceInfoBean.getDeviceId());
        }
    }

    /**
     * Each capability equal to 0 sets its disable flag and, where there is a button, hides it with
     * GONE so the layout closes the gap.
     */
    private void initDisableView() {
        if (mIPCCBean.getConf().getMic() == 0) {
            mDisableAudio = true;
            ivLandVoice.setVisibility(View.GONE);
        }

        if (mIPCCBean.getConf().getSpeaker()  == 0) {
            mDisableTalk = true;
            mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
        }

        if (mIPCCBean.getConf().getSdcard()  == 0) {
            mDisableTf = true;
        }

        if (!AppUtil.isSupportYun(mIPCCBean.getConf())) {
            mDisableCloud = true;
            ivLandCloudPlay.setVisibility(View.GONE);
        } else {
            mDisableCloud = false;
            // For a shared device, cloud visibility waits for userDeviceShareListCallback, which
            // shows the button only when bCloudSave is set.
            if(mIsOwer){
                ivLandCloudPlay.setVisibility(View.VISIBLE);
            }else{
                mPresenter.getSharedDeviceInfo(mUserDeviceInfoBean.getDeviceId());
            }
        }

        // The rate label stays hidden when the capability check fails or the device id passes
        // checkYangGeDevice. showUIModePTf then skips showing it.
        if (!AppUtil.isSupportTfRate(mIPCCBean.getConf()) || AppUtil.checkYangGeDevice(mUserDeviceInfoBean.getDeviceId())) {
            mDisableTfRate = true;
            tvLandRate.setVisibility(View.GONE);
        }

        // Audio capability 2 selects tap-to-toggle talk. Any other value selects hold-to-talk.
        mAllAudioAndTalk = mIPCCBean.getConf().getAudio() == 2 ? true : false;
        // The talk listener is attached only when a speaker is present, so disabled talk never
        // reaches MyOnTouchListener.
        if (!mDisableTalk) {
            mPlayerBottomTalkLand.setOnTouchListener(mMyOnTouchListener);
        }
        //根据设备的type设置多画面的按钮显隐
        if(AppUtil.checkLowPowerDevice(mIPCCBean)){
            if(ivLandMoreMenu!=null){
                ivLandMoreMenu.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One listener for every animation run on mAnimatorSet. The image is shown at start and
     * restored by resetImageView on both end and cancel, so a cancelled shot leaves no scaled
     * image behind.
     */
    private void initAnima() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                playerImageView.setVisibility(View.VISIBLE);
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
     * Quality changes are refused unless mLocalRecordState is 30 (not recording). Otherwise the
     * value is stored per user and device before it is sent to the device.
     */
    private void initLanPlayerMenu() {
        mGraphicSetWindow = new GraphicSetWindow(mContext, mQuality);
        mGraphicSetWindow.setOnGraphicWindowListener(new GraphicSetWindow.OnGraphicWindowListener() {
            @Override
            public void progressChanged(int value) {
                KLog.d("s823 progress ="+value);
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                mQuality = value;
                if (mUserDeviceInfoBean != null) {
                    MultiSpUtils.putSpMultiVideoQuality(mUid, mUserDeviceInfoBean.getDeviceId(), mQuality);
                }
                ((MultiPagePresenter) mPresenter).doSetVideoQuality(mUserDeviceInfoBean.getDeviceId(), value);
            }

            @Override
            public void graphicType(int index) {
                ((MultiPagePresenter) mPresenter).doSetVideoFlip(mUserDeviceInfoBean.getDeviceId(),index);
            }
        });
    }

    /**
     * onTouch returns false, so the ruler still gets every event for dragging. Pressing cancels
     * the menu auto-hide and lifting schedules it 4 seconds later.
     */
    private void initTimeLineWidget() {
        timelineLand.setBackgroundColor(getResources().getColor(R.color.translucent_time_line_land));
        timelineLand.setOnTimeChangedListener(mOnTimeChangeListener);
        timelineLand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    //手指松开时延时隐藏菜单
                    case MotionEvent.ACTION_UP: {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, 4000L);
                        break;
                    }

                    //手指按下时不再隐藏菜单
                    case MotionEvent.ACTION_DOWN: {
                        mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                    }
                    break;
                }

                return false;
            }
        });

    }

    /**
     * The player reports its current timestamp here. The listener keeps the ruler in step and
     * detects playback crossing into the next day.
     */
    private void initListener() {
        /** 获取当前播放的时间 */
        mTfPlayTimeListener = new TfPlayTimeListener() {
            @Override
            public void onTfCurrentTime(final long timeStamp) {
                boolean tfBufferRuning = ((MultiPagePresenter) mPresenter).getRecordBufferRuning();
                boolean cloudBufferRuning = ((MultiPagePresenter) mPresenter).getCloudBufferRuning();
                // Only nonzero timestamps are used, only while a record or cloud buffer is
                // running, and only when they are not in the future.
                if (timeStamp != 0
                        && (tfBufferRuning || cloudBufferRuning)
                        && timeStamp < System.currentTimeMillis()) {
                    if( Math.abs(mLastTouch - System.currentTimeMillis())<2000){//距离上次设置2秒后，也就是刚拖动的消耗2s后
                        return ;
                    }


                    // Example: a timestamp at 13:05:09 in mTimeZone gives 47109.
                    final long currSecond = getCurrSecondOfDay(timeStamp);

                    // The comparison uses whole seconds, so repeated reports within the same
                    // second do not redraw the ruler.
                    if (Math.abs(currSecond - mLastLineTime) >= 1) {
                        if(mIsdoStartRecordIng){
                            return;
                        }
                        KLog.d("s821 currSecond ="+currSecond+", mLastLineTime="+mLastLineTime+", timeStamp="+timeStamp );
                        Calendar calendar =Calendar.getInstance();
                        calendar.setTimeInMillis(timeStamp);
                        calendar.setTimeZone(mTimeZone);
                        KLog.d("s821 mCurrentRecordCalendar ="+mCurrentRecordCalendar.getTimeInMillis()+", calendar="+calendar.getTimeInMillis());
                        // Dates are packed as year*10000 + month*100 + day, with Calendar's
                        // zero-based month. Month 2, day 5 adds 205, and the packed values compare
                        // in date order.
                        long mCurrInt = mCurrentRecordCalendar.get(Calendar.YEAR)*10000
                                +mCurrentRecordCalendar.get(Calendar.MONTH)*100
                                +mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);
                        long mCalInt =calendar.get(Calendar.YEAR)*10000
                                +calendar.get(Calendar.MONTH)*100
                                +calendar.get(Calendar.DAY_OF_MONTH);
                        KLog.d("s821 mCurrInt ="+mCurrInt+", mCalInt ="+mCalInt );
                        // Playback has reached a later day. The timestamp's calendar becomes the
                        // viewed day, and in cloud mode that day's index is requested.
                        if(mCurrInt<mCalInt){

                            KLog.e("s821 old day="+mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH)+", new day="+calendar.get(Calendar.DAY_OF_MONTH)+", mVideoType="+mVideoType);

                            //说明天数变化了！重新获取新一天的视频

                            mCurrentRecordCalendar =calendar;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                            if(mVideoType ==UI_MODE_P_CLOUD){
                                // Calendar months are zero-based, so one is added before building
                                // the day string.
                                String recDay =DateUtil.getYYYYMMDDStr(mCurrentRecordCalendar.get(Calendar.YEAR),mCurrentRecordCalendar.get(Calendar.MONTH)+1,mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
                                //获取当天视频的时间区间
                                ((MultiPagePresenter)mPresenter).getCloudVideoIdx(new ArrayList<>(),mCloudType,mUserDeviceInfoBean.getDeviceId(),1,recDay,0,1,CLOUD_NUM,mTimeZone);
                            }else{
                                //本地视频跨天，再说了！
                            }


                        }

                        // A timestamp whose day of the month is before the viewed day is not
                        // drawn.
                        if(mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH)>calendar.get(Calendar.DAY_OF_MONTH)){
                            return;
                        }

                        int diffSecond = 0;
                        if(timeStamp < mCurrentLastTime){
                            diffSecond = -1;
                        }else if(timeStamp == mCurrentLastTime){
                            diffSecond = 0;
                        }else{
                            diffSecond = 1;
                        }

                        // Ruler changes are posted to the UI thread. getActivity is null once the
                        // fragment is detached, and then nothing is posted.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because a seek may have
                                    // started, or the ruler may have been hidden, since the post.
                                    if (timelineLand != null && timelineLand.getVisibility() == View.VISIBLE && timelineLand.canSetTime() &&
                                            !mIsdoStartRecordIng) {
                                        timelineLand.setCurrentTime((int) currSecond, true);
                                        mLastLineTime = currSecond;
                                        KLog.i("s910 onTfCurrentTime mLastLineTime=" + mLastLineTime+", mIsdoStartRecordIng="+mIsdoStartRecordIng);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };



    }


    /**
     * Restores the capture view's scale, position and alpha and hides it, so the next animation
     * starts from an untransformed view.
     */
    private void resetImageView() {
        if (playerImageView == null) {
            return;
        }
        playerImageView.setScaleX(1);
        playerImageView.setScaleY(1);
        playerImageView.setTranslationX(0);
        playerImageView.setTranslationY(0);
        playerImageView.setAlpha(0);
        playerImageView.setVisibility(View.GONE);
    }


    /**
     * 显示时间轨，回看UI
     */
    private void showUIModePTf() {
        // The rate label appears only when rate control is supported. The other calls show the
        // recorded-video controls, then the ruler and menu are filled.
        if (!mDisableTfRate) {
            tvLandRate.setVisibility(View.VISIBLE);
        }
        ivLandPlayPause.setVisibility(View.VISIBLE);
        ivLandCalendar.setVisibility(View.VISIBLE);
        landTopVideoType.setImageResource(R.drawable.sign_record);
        tvTimelineTips.setVisibility(View.VISIBLE);
        ivKaci.setVisibility(View.VISIBLE);
        timelineLand.setVisibility(View.VISIBLE);

        mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
        showTimeLineLand();
        showMenu();
    }


    /**
     * 显示直播UI
     */
    private void showUIModePLive(){
        // updateCloudRate passes the current rate on to the presenter and label before the label
        // is hidden. The talk area comes back only if talk is enabled.
        tvLandRate.setVisibility(View.GONE);
        landTopVideoType.setImageResource(R.drawable.sign_live);
        ivLandPlayPause.setVisibility(View.GONE);
        updateCloudRate(mCloudRate);
        tvLandRate.setVisibility(View.GONE);
        tvTimelineTips.setVisibility(View.GONE);
        ivKaci.setVisibility(View.GONE);
        timelineLand.setVisibility(View.GONE);
        ivLandCalendar.setVisibility(View.GONE);
        if (!mDisableTalk) {
            mPlayerBottomRlytLottieLand.setVisibility(View.VISIBLE);
        }

        showLeftRightArrowMenu();
    }

    /**
     * 显示时间轨UI
     */
    private void showTimeLineLand() {
        // With no time parts yet, the parts are built from the stored day list and the cursor is
        // set again after 500 ms. Otherwise the cursor goes straight to the last known position.
        timelineLand.setVisibility(View.VISIBLE);
        if(ObjUtil.isNull(timelineLand.getTimePartList())){
            initTimeLineLandData();

            handlerDelayTimeLineLand();
        } else {
            timelineLand.setCurrentTime((int)mLastLineTime,true);
        }

        KLog.d("s910 showTimeLineLand mRecordStartTime="+mRecordStartTime+", mLastLineTime="+mLastLineTime);
    }

    /**
     * The delayed run reads mLastLineTime at run time, so it uses the first-segment start that
     * initTimeLineLandData set.
     */
    private void handlerDelayTimeLineLand() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timelineLand.setCurrentTime((int)mLastLineTime,true);
                KLog.i("s910 handlerDelayTimeLineLand mRecordStartTime="+mRecordStartTime+", mLastLineTime="+mLastLineTime);
            }
        }, 500);
    }


    @Override
    protected void initPresenterData() {
        super.initPresenterData();
    }

    @Override
    public void showLoadingView(String deviceId, int position) {
        super.showLoadingView(deviceId, position);
    }

    /**
     * The refresh overlay is suppressed while mUIMode equals the cloud mode.
     */
    @Override
    public void showRefreshView(String deviceId, int position) {
        if(mUIMode == UI_MODE_P_CLOUD){
            return;
        }
        super.showRefreshView(deviceId, position);
    }

    @Override
    public void hideLoadingView(String deviceId, int position) {
        // This block runs only while the slot's background still shows, that is, on the first
        // frame after loading. There it restores listening, starts the audio stream and requests
        // device time.
        if (mIvBgViews[position] != null && mIvBgViews[position].getVisibility() != View.GONE) {
            if (AppUtil.checkLowPowerDevice(mIPCCBean)) {
                showBatteryView();
                showWifiView();
            }

            if (mPresenter != null) {
                mPresenter.getTime(deviceId);
                mLastVoiceOpen = MultiSpUtils.getSpMultiAudio(mUid, mUserDeviceInfoBean.getDeviceId());
                if (mLastVoiceOpen) {
                    startAudio();
                } else {
                    stopAudio();
                }
                startAudioBuffer();
            }
        }

        // During a switch the spinner stays up. showRecordDays or showOneDayRecords clear
        // mSwitchIng and call this method again.
        if(mSwitchIng){
            return;
        }
        super.hideLoadingView(deviceId, position);
    }

    @Override
    public void onSingleClickFragment(int id) {
        super.onSingleClickFragment(id);

        KLog.i("multiPlay zoom onSingleClick One id="+id);
        // A single tap shows a menu through the handler, which also schedules the auto-hide.
        mHandler.sendEmptyMessage(MSG_SHOW_LIVE_MENU);
    }

    @Override
    public void startScreenShootAnim(Bitmap bitmap, boolean save) {
        // A null bitmap means nothing was captured, so no thumbnail is shown.
        if (bitmap == null) {
            return;
        }

        if (imageSmall != null) {
            imageSmall.setVisibility(View.VISIBLE);
        }

        // Cancelling first runs the shared listener's reset, so the new shot starts from a clean
        // view.
        mAnimatorSet.cancel();
        ViewUtils.animScreenShot(mContext, mAnimatorSet, playerImageView, rlytImageArea, rlytLandRoot,
                bitmap, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // save is true for screenshots and false for recording thumbnails. Only
                        // the recording thumbnail shows the play icon.
                        if (save) {
                            hideView(imagePlay);
                        } else {
                            showView(imagePlay);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideView(imagePlay);
                        hideView(imageSmall);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        hideView(imagePlay);
                        hideView(imageSmall);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }
    /**
     * For shared devices, the cloud button is visible only with the cloud-save permission, and the
     * delete button is hidden.
     */
    @Override
    public void userDeviceShareListCallback(PermBean permBean) {
        this.mPermBean =permBean;
        if(mPermBean!=null){
            boolean localSave= mPermBean.bLocalSave;
        }

        if(mPermBean!=null && ivLandCloudPlay!=null) {
            ivLandCloudPlay.setVisibility(mPermBean.bCloudSave ? View.VISIBLE : View.GONE);
            ivLandCloudDel.setVisibility(View.GONE);
        }
    }

    /**
     * A success with an empty list keeps the previous state. Any other code sets the state to not
     * opened and shows an error toast.
     */
    @Override
    public void userCssCfgGet(long code, List<DevCssCfg> mCloudConfigList) {
        KLog.i("MultiPlay userCssCfgGet errorCode:" + code);
        if(code== MkIot.RESPONSE_SUCCESS) {
            if(ObjUtil.isEmpty(mCloudConfigList)){
                return;
            }
            KLog.i("MultiPlay =====userCssCfgGet  :" +new Gson().toJson(mCloudConfigList));
            // The state and type come from the checked bean. mCloudState then decides what the
            // cloud button does.
            CheckUtil.CloudBean mCloudBean = CheckUtil.checkCloudBean(mCloudConfigList);
            if (CheckUtil.checkCloudBeanExp3Day(mCloudConfigList)) {
                if(mIsOwer) {
                }
            }
            mCloudState = mCloudBean.getState();
            mCloudType = mCloudBean.getType();
        }else{
            //未知的错误
            mCloudState = CheckUtil.CLOUD_STATE.NO_OPENING;
            showErrorToast(code);
        }
    }

    /**
     * The device's zone replaces the default only when the zone string is not empty.
     */
    @Override
    public void getTimeSuccess(SetTimeBean setTimeBean) {
        KLog.d("getTimeSuccess setTimeBean="+new Gson().toJson(setTimeBean));
        /*** 设置时区 ***/
        if(ObjUtil.notEmpty(setTimeBean.getTimeZone())){
            mTimeZone =TimeZone.getTimeZone(setTimeBean.getTimeZone());
        }
        // Re-zoning the viewed day keeps its later hour and day fields in device time.
        if(mCurrentRecordCalendar!=null) {
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }
        mEntity =
                MembersEntityUtils.getEntity(setTimeBean.getTimeZone(), MembersEntityUtils.MembersEntityType.ZONE);

        Calendar calendar =Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(mEntity.getId()));
    }

    /**
     * from tells which request produced the list. The cloud calendar path goes on to fetch a day
     * index, and the other paths only record the mode.
     */
    @Override
    public void showRecordDays(ArrayList<Calendar> calendarSystems,int from,int sdStatus) {
        KLog.d("cloud listCommResponseBean cloud Tf0323 from="+from  );
        mRecordDaysList = calendarSystems;
        KLog.e("s831 showRecordDays 000 mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        if(mRecordDaysList!=null&&mRecordDaysList.size()>0){
            KLog.d("cloud listCommResponseBean Tf0323 weih frist=" + mRecordDaysList.get(0).toString());
            KLog.d("cloud listCommResponseBean Tf0323 weih last=" + mRecordDaysList.get(mRecordDaysList.size()-1).toString());
            mLastDayIndex =mRecordDaysList.size()-1;
            // The entry is cloned so that setting the zone and the date below does not change
            // mRecordDaysList.
            mCurrentRecordCalendar = (Calendar) mRecordDaysList.get(mLastDayIndex).clone();
            int year = mCurrentRecordCalendar.get(Calendar.YEAR);
            int month = mCurrentRecordCalendar.get(Calendar.MONTH);
            int day = mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH);

            // 设置时区后重新赋值年月日，避免日期被时区改变
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
            // Changing the zone can shift the day fields, so the year, month and day read before
            // the change are written back.
            mCurrentRecordCalendar.set(year,month,day);
            KLog.d("s829 showRecordDays mCurrentRecordCalendar="+mCurrentRecordCalendar);
            KLog.e("s831 showRecordDays 111 mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);

            // The cloud path asks for the newest day's segments, which arrive in
            // showOneDayRecords.
            if (from == GET_RECORD_FROM_CLOUD) {//云视频日历
                mVideoType = UI_MODE_P_CLOUD;
                String recDay = DateUtil.getYYYYMMDDStr(year,  month+1, day);
                //获取当天视频的时间区间
                ((MultiPagePresenter) mPresenter).getCloudVideoIdx(new ArrayList<>(), mCloudType, mUserDeviceInfoBean.getDeviceId(), 1, recDay, 0, 1, CLOUD_NUM,mTimeZone);
            } else {
                mVideoType = UI_MODE_P_TF;

            }

        }else{

            // With no record days, the switch ends, the page stays live and a toast explains why.
            // For the TF icon a nonzero sdStatus shows the card error instead.
            mSwitchIng = false;
            hideLoadingView(mUserDeviceInfoBean.getDeviceId(),0);
            if (from == GET_RECORD_FROM_TF_ICON ||from == GET_RECORD_FROM_CLOUD) {
                mVideoType = UI_MODE_P_LIVE;
                if(mCloudDisConnect){
                    //不播放了,而且断掉了
                    showRefreshView(mUserDeviceInfoBean.getDeviceId(),-1);
                }

                if(from==GET_RECORD_FROM_TF_ICON){
                    if(sdStatus==0){
                        Toast.makeText(mContext,getString(R.string.toast_no_tf_video) , Toast.LENGTH_SHORT).show();
                    }else{
                        //1:sd卡错误2： 无sd卡
                        ErrorUtils.toastSdStatus(sdStatus);
                    }
                }else{
                    Toast.makeText(mContext,getString(R.string.toast_no_tf_video) , Toast.LENGTH_SHORT).show();
                }
            }
            KLog.e("s831 showRecordDays 222 eee mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        }

    }

    @Override
    public void showOneDayRecords(ArrayList<OneDayRecordBean> oneDayRecordBeanList, int sdStatus) {
        // The switch ends here whatever the result, so the spinner can be hidden through super.
        mSwitchIng = false;
        hideLoadingView(mUserDeviceInfoBean.getDeviceId(),0);
        KLog.e("s821 showOneDayRecords 000 mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        // With no segments, the page falls back to live and shows the refresh view if the cloud
        // tap started from a disconnected state.
        if(oneDayRecordBeanList ==null||oneDayRecordBeanList.isEmpty()){
            if(mVideoType ==UI_MODE_P_TF) {
                if(sdStatus==0){
                    Toast.makeText(mContext,getString(R.string.toast_no_tf_video) , Toast.LENGTH_SHORT).show();
                }else {
                    ErrorUtils.toastSdStatus(sdStatus);
                }
            }else{
                Toast.makeText(mContext,getString(R.string.toast_no_tf_video) , Toast.LENGTH_SHORT).show();
            }
            mVideoType = UI_MODE_P_LIVE;
            if(mCloudDisConnect){
                showRefreshView(mUserDeviceInfoBean.getDeviceId(),-1);
            }
            KLog.e("s831 showOneDayRecords 111 eee mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
            return;
        }
        KLog.e("s821 Tf0323 weih oneDayRecordBeanList 0 ="+oneDayRecordBeanList.size()+", begin="+ oneDayRecordBeanList.get(0).getStartTime()+"，begin_length="+ oneDayRecordBeanList.get(0).getLength()
                +", end="+ oneDayRecordBeanList.get(oneDayRecordBeanList.size()-1).getStartTime()+", length="+ oneDayRecordBeanList.get(oneDayRecordBeanList.size()-1).getLength());
        // ArrayList.clone copies the list but not its elements, so later changes to the caller's
        // list do not alter the timeline.
        mOneDayRecordBeanList =(ArrayList<OneDayRecordBean>) oneDayRecordBeanList.clone();
        // Sending mUIMode makes the handler run showUIModePTf. initTimeLineLandData then fills the
        // ruler and starts playback from the first segment.
        mUIMode = UI_MODE_P_TF;
        mVideoType = UI_MODE_P_CLOUD;
        mHandler.sendEmptyMessage(mUIMode);

        if (timelineLand != null) {
            initTimeLineLandData();
        }
        if (mOneDayRecordBeanList.size() > 0) {
        } else {
            mVideoType = UI_MODE_P_LIVE;
            if(mCloudDisConnect){
                showRefreshView(mUserDeviceInfoBean.getDeviceId(),-1);
            }
            Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Leaving full screen hands the device and index 0 back through the double-click callback.
     */
    public void onBackPress() {
        if (mDoubleClickCallback != null) {
            mDoubleClickCallback.onDoubleClick(0,mUserDeviceInfoBean);
        }

    }


    /**
     * One handler for every landscape button. Several taps are refused while recording, switching
     * or disconnected.
     */
    @OnClick({R.id.land_top_back, R.id.land_left_cloud_play, R.id.land_left_play_pause, R.id.land_left_voice
            ,R.id.land_right_calendar, R.id.land_right_more_menu, R.id.land_right_rate, R.id.land_right_sreen_shoot, R.id.land_right_record
            , R.id.iv_arrow_left, R.id.iv_arrow_right,R.id.image_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.image_small:
                // The viewer is chosen by substring: a path containing jpg opens the picture
                // viewer, otherwise one containing mp4 opens the video player.
                if(ObjUtil.notEmpty(mSavePath)) {
                    if(mSavePath.contains("jpg")) {
                        if (mAnimatorSet.isRunning()) {
                            mAnimatorSet.cancel();
                        } else {
                            resetImageView();
                        }
                        AppUtil.startPictureActivity(mContext, mSavePath, mSaveName);
                    }else if(mSavePath.contains("mp4")){

                        AppUtil.startIjkPlayActivity(mContext,mSavePath);
                    }
                }
                break;

            case R.id.land_top_back:
                onBackPress();
                break;
            case R.id.iv_arrow_left:
                if (mArrowClickCallback != null) {
                    mArrowClickCallback.onLeftClick();
                }
                break;
            case R.id.iv_arrow_right:
                if (mArrowClickCallback != null) {
                    mArrowClickCallback.onRightClick();
                }
                break;
            case R.id.land_left_cloud_play: {
                // Refused when cloud is disabled, or for a non-owner whose permission bean denies
                // cloud save. A null bean lets the tap through.
                if(mDisableCloud || !(mIsOwer || mPermBean == null || mPermBean.bCloudSave) ){
                    KLog.e("cloud yun :"+mDisableCloud+", mIsOwer: "+mIsOwer);
                    return;
                }


                // Ignored during a switch, in TF mode or while loading, so only one switch is in
                // progress at a time.
                if (mSwitchIng || mVideoType == UI_MODE_P_TF || mUIMode == UI_MODE_P_LOADING) {
                    KLog.e("cloud isAnimating :    mSwitchIng: "+mSwitchIng+"   mVideoType :"+mVideoType);
                    return;
                }
                if(mLocalRecordState != 30){
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                KLog.d("cloud Tf0323 onclick mUIMode = "+mUIMode+", mCloudDisConnect="+mCloudDisConnect);
                mRecordDaysList = null;
                // From the timeline the tap returns to live. modeCloud2Live clears mSwitchIng
                // after the cloud stream stops.
                if (mUIMode == UI_MODE_P_TF) { //回看时间轴界面，切回直播
                    mSwitchIng = true;
                    modeCloud2Live();
                } else {
                    // In the normal state the loading spinner is shown and record days are
                    // requested, which leads to showRecordDays. While mCloudState is still null
                    // the final else runs instead.
                    if (mCloudState == CheckUtil.CLOUD_STATE.NORMAL) {
                        if(mUIMode==UI_MODE_DISCONNECT){
                            //是否断开过
                            mCloudDisConnect = true;
                            showLoadingView(mUserDeviceInfoBean.getDeviceId(),0); //屏幕中间圆圈
                        }
                        mSwitchIng = true;
                        showLoadingView(mUserDeviceInfoBean.getDeviceId(),0); //屏幕中间圆圈
                        // The raw offset is in milliseconds and is divided by 1000 to give
                        // seconds. An 8-hour zone, for example, gives 28800.
                        mPresenter.getCloudVideoDay(mUserDeviceInfoBean.getDeviceId(), 1,0,0,"20191201",mCloudType,mTimeZone.getRawOffset()/1000);
                    } else if ((mCloudState == CheckUtil.CLOUD_STATE.NO_OPENING || mCloudState == CheckUtil.CLOUD_STATE.ALARM) && mIsOwer) {
                        if (CompanyUtil.isTANAKA()) {
                            Intent intent = new Intent(mContext,TanakaCloudWebActivity.class);
                            startActivity(intent);
                        } else {
                            CloudSaveBuyWebActivity.startCloudSaveBuyWebActivity(getActivity(), mUserDeviceInfoBean.getDeviceId(), "cloud_service");
                        }
                    } else {
                        List<String> uuids = new ArrayList<>();
                        uuids.add(mUserDeviceInfoBean.getDeviceId());
                        ((MultiPagePresenter) mPresenter).getUserCssCfgGet(uuids);
                        ToastUtil.showToast(getString(R.string.cloud_denied));
                    }
                }

            }
            break;
            case R.id.land_left_play_pause:
                KLog.i("hw_play_pause mVideoType="+mVideoType+", mRecPlaying="+mRecPlaying+", isPause="+ DeviceConnApi.cloudIsPause());
                // Only cloud playback is paused or resumed here, yet mRecPlaying flips on every
                // tap. The recording clock reads that flag too.
                if(mVideoType == UI_MODE_P_CLOUD){
                    if(mRecPlaying){
                        recCloudPause();
                    }else{
                        recCloudPlay();
                    }
                }
                mRecPlaying = !mRecPlaying;
                break;
            case R.id.land_left_voice: {
                // Listening cannot be toggled while disconnected or connecting. The new preference
                // is stored per user and device.
                if(isDisOrConnecting()){
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (mRunAudio) {
                    mLastVoiceOpen = false;
                    stopAudio();
                } else {
                    mLastVoiceOpen = true;
                    startAudio();
                }
                if (mUserDeviceInfoBean != null) {
                    MultiSpUtils.putSpMultiAudio(mUid,mUserDeviceInfoBean.getDeviceId(), mLastVoiceOpen);
                }
            }
            break;

            case R.id.land_right_calendar:
                // Changing the day is refused unless mLocalRecordState is 30 (not recording).
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }
                mHandler.sendEmptyMessage(MSG_HIDE_LIVE_MENU);
                mCalendarLandWindow = new CalendarLandWindow(mContext);
                mCalendarLandWindow.setStrDeviceId(mUserDeviceInfoBean.getDeviceId());
                mCalendarLandWindow.setRecordDaysList(mRecordDaysList);
                mCalendarLandWindow.setCurrentRecordCalendar(mCurrentRecordCalendar);
                mCalendarLandWindow.setOnRecordDateSelectedListener(new CalendarLandWindow.onRecordDateSelectedListener() {
                    @Override
                    public void onRecordDateSelected(Calendar calendarSystem) {
                        KLog.i("land mVideoType="+mVideoType+", calendarSystem="+calendarSystem);
                        // In TF mode the chosen day is only stored. Otherwise live video and cloud
                        // playback stop and the new day's index is requested.
                        if (mVideoType == UI_MODE_P_TF) {
                            mCurrentRecordCalendar = calendarSystem;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);
                        }else{
                            mCurrentRecordCalendar = calendarSystem;
                            mCurrentRecordCalendar.setTimeZone(mTimeZone);

                            mModel.doStopVideo(mUserDeviceInfoBean.getDeviceId()).subscribe();
                            String recDay =DateUtil.getYYYYMMDDStr(mCurrentRecordCalendar.get(Calendar.YEAR),mCurrentRecordCalendar.get(Calendar.MONTH)+1,mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
                            //重获取视频列表
                            ((MultiPagePresenter) mPresenter).stopCloudPlay(mUserDeviceInfoBean.getDeviceId(), 1);
                            //获取当天视频的时间区间
                            ((MultiPagePresenter) mPresenter).getCloudVideoIdx(new ArrayList<>(), mCloudType, mUserDeviceInfoBean.getDeviceId(), 1, recDay, 0, 1, CLOUD_NUM,mTimeZone);


                        }
                    }
                });
                mCalendarLandWindow.show();
                break;
            case R.id.land_right_more_menu:
                if (mUserDeviceInfoBean != null) {
                    // The stored quality is read before the window opens. The overlay root is
                    // hidden while the window is up.
                    mQuality = MultiSpUtils.getSpMultiVideoQuality(mUid, mUserDeviceInfoBean.getDeviceId());
                }
                mGraphicSetWindow.updateQualtyView(mQuality);
                mGraphicSetWindow.show();
                rlytLandRoot.setVisibility(View.GONE);
                break;
            case R.id.land_right_rate:
                // Rates cycle 1, 2, 4, 8, 16 and back to 1. Any other value resets to 1.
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
                KLog.i("playrate mUIMode="+mUIMode+", mVideoType="+mVideoType);
                // Cloud playback takes the rate directly. Other playback sets it on an IO thread
                // and ignores the result.
                if (mVideoType == UI_MODE_P_CLOUD) {
                    DeviceConnApi.cloudSetPlayRate(mCloudRate);
                } else {
                    Observable.just(0).map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer integer) throws Exception {
                            int ret = DeviceConnApi.setRecRate(mUserDeviceInfoBean.getDeviceId(),mCloudRate);
                            KLog.i("playrate ret="+ret+", mCloudRate="+mCloudRate);
                            return ret;

                        }
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }

                updateCloudRate(mCloudRate);
                break;
            case R.id.land_right_record:
                // Ignored while a screenshot animation runs. Otherwise the tap toggles recording
                // based on whether mLocalRecordState is 30.
                if (mAnimatorSet.isRunning()) {
                    return;
                }
                if(isDisOrConnecting()){
                    ToastUtil.showToast(R.string.ipc_disconnect_use);
                    return;
                }
                if (mLocalRecordState == 30) {
                    startMp4Record();
                } else {
                    stopMp4Record(true);
                }
                break;
            case R.id.land_right_sreen_shoot:
                if (mAnimatorSet.isRunning()) {
                    return;
                }
                if (mUserDeviceInfoBean == null) {
                    return;
                }
            // The full path is kept so the thumbnail tap can open this screenshot.
            String screenShootPath = FileUtils.getScreenShootPath(mUid);
                mSaveName = FileUtil.getMediaSaveName(mContext, ".jpg");
                mSavePath = screenShootPath +mSaveName;
                Bitmap bitmap = ImgUtils.startScreenShoot(mTextureViews[0], screenShootPath, mSaveName, true);
                // A null bitmap means the capture failed, so no animation is started.
                if (bitmap == null) {
                    return;

                }
                startScreenShootAnim(bitmap, true);
                break;
        }
    }



    /**
     * Handles the talk button. In tap mode each press toggles talk. In hold mode a press starts
     * talk and pauses listening, and a release or cancel stops talk and resumes listening.
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false while disconnected consumes nothing, so no talk starts.
            if (isDisOrConnecting()) {
                ToastUtil.showToast(R.string.ipc_disconnect_use);
                return false;
            }
            KLog.i("1121 mPresenter.getTalkStatus()="+((MultiPagePresenter) mPresenter).getTalkStatus()+", mAllAudioAndTalk="+mAllAudioAndTalk);
            if (mAllAudioAndTalk) {//点击模式
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (((MultiPagePresenter) mPresenter).getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                        stopTalk();
                    } else {
                        startTalk();
                    }
                    // Talking keeps the menu visible by cancelling any pending auto-hide.
                    mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mLastVoiceOpen) {
                        stopAudio();
                    }
                    if (((MultiPagePresenter) mPresenter).getTalkStatus() != PeltaDor.TalkStatus.RUNNING) {
                        startTalk();
                    }
                    mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    stopTalk();
                    if (mLastVoiceOpen) {
                        startAudio();
                    }
                    mHandler.removeMessages(MSG_HIDE_LIVE_MENU);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_LIVE_MENU, 4000L);
                }
            }

            // Returning true consumes the press so the release and cancel events reach this
            // listener.
            return true;
        }
    }




    /**
     * Shows every control group and hides the arrows. More-menu and talk visibility depend on the
     * device and the mode.
     */
    private void showMenu() {
        showView(rlytLandRoot);
        showView(rlytLandLeftAreas);
        showView(rlytLandTopAreas);
        showView(rlytLandRightAreas);
        showView(rlytLandBottomAreas);

        hideView(ivArrowLeft);
        hideView(ivArrowRight);
        //根据设备的type显示多画面更多里面的参数
        if(ivLandMoreMenu!=null){
           if(AppUtil.checkLowPowerDevice(mIPCCBean) || mUIMode == UI_MODE_P_TF ){

               ivLandMoreMenu.setVisibility(View.INVISIBLE);
           }else{
               ivLandMoreMenu.setVisibility(View.VISIBLE);

           }
        }
        // Talk is hidden when disabled, and also on the cloud timeline.
        if (mDisableTalk || ( mUIMode == UI_MODE_P_TF&&mVideoType == UI_MODE_P_CLOUD  ) ) {
            hideView(mPlayerBottomRlytLottieLand);
        } else {
            showView(mPlayerBottomRlytLottieLand);
        }
    }

    /**
     * Shows only the top bar and the left/right arrows that switch device pages.
     */
    private void showLeftRightArrowMenu() {
        showView(rlytLandRoot);

        hideView(rlytLandLeftAreas);
        hideView(mPlayerBottomRlytLottieLand);

        showView(rlytLandTopAreas);
        hideView(rlytLandRightAreas);
        hideView(rlytLandBottomAreas);

        showView(ivArrowLeft);
        showView(ivArrowRight);
    }

    private void hideMenu() {
        hideView(rlytLandRoot);
    }



    /**
     * startAudio is idempotent. mRunAudio is set even without a device, so a second call does
     * nothing.
     */
    private void startAudio() {
        if (mRunAudio) {
            return;
        }
        if (mUserDeviceInfoBean != null) {
            startAudio(mUserDeviceInfoBean.getDeviceId());
            ivLandVoice.setImageResource(R.drawable.fullscreen_volume);
        }
        mRunAudio = true;
    }

    public void stopAudio() {
        // The device call and icon change are skipped when the microphone capability is off, but
        // mRunAudio is still cleared.
        if (mUserDeviceInfoBean != null && !mDisableAudio) {
            stopAudio(mUserDeviceInfoBean.getDeviceId());
            ivLandVoice.setImageResource(R.drawable.fullscreen_volume_mute);
        }
        mRunAudio = false;
    }

    /**
     * Opens the device's audio stream through the model. Next and error events go to the parent's
     * shared consumers.
     */
    public void startAudioBuffer() {
        if (mUserDeviceInfoBean != null) {
            mModel.doStartAudio(mUserDeviceInfoBean.getDeviceId(), new IAudioInfoCallback() {
                @Override
                public void onAudioInfo(int audio_codec, int sample_rate, int bit) {
                    KLog.i("Multi onAudioInfo audio_codec =" + audio_codec + ", sample_rate = " + sample_rate + ", bit = " + bit);
                }
            })
                    .subscribe(mOnNextConsumer,
                            mOnErrorConsumer);
        }
    }

    public void stopAudioBuffer() {
        if (mUserDeviceInfoBean != null) {
            mModel.doStopAudio(mUserDeviceInfoBean.getDeviceId())
                    .subscribe(mOnNextConsumer,
                            mOnErrorConsumer);
        }
    }

    /**
     * 开始对讲
     */
    private void startTalk() {
        // Talk starts and its pressed view shows only when a device is present.
        KLog.i("1121 startTalk");
        if (mUserDeviceInfoBean != null) {
            KLog.i("1121 startTalk ok");
            mPresenter.startTalk(mUserDeviceInfoBean.getDeviceId());
            showOnTalkView();
        }
    }

    /**
     * 停止对讲
     */
    public void stopTalk() {
        KLog.i("1121 stopTalk");
        // Talk stops only when a device is present and talk is not disabled.
        if (mUserDeviceInfoBean != null && !mDisableTalk) {
            KLog.i("1121 stopTalk ok");
            showOffTalkView();
            mPresenter.stopTalk(mUserDeviceInfoBean.getDeviceId());
        }
    }

    private void showOnTalkView() {
        mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_press);
        if (mIPCCBean != null) {
            // The talk animation plays only when the audio capability is 1.
            if (mIPCCBean.getConf().getAudio() == 1) {
                mPlayerBottomAnimTalkLand.playAnimation();
                mPlayerBottomAnimTalkLand.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showOffTalkView() {
        mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_normal);
        mPlayerBottomAnimTalkLand.cancelAnimation();
        mPlayerBottomAnimTalkLand.setVisibility(View.GONE);
    }


    /**
     * Stops cloud playback for this device when both presenter and device are present.
     */
    @Override
    public void stopCloudPlay() {
        if (mPresenter != null && mUserDeviceInfoBean !=null) {
            mPresenter.stopCloudPlay(mUserDeviceInfoBean.getDeviceId(), 1);
        }
    }

    /**
     * 开始本地录像
     */
    private void startMp4Record() {
        // State moves to 31 at once and to 32 only in onSaveStart, which also starts the clock. If
        // no media object is found, the state stays at 31.
        if (mUserDeviceInfoBean == null) {
            return;
        }
        if (mLocalRecordState == 30) {
            //开始录像
            String videoRecordPath = FileUtils.getVideoRecordPath(mUid);
            mSaveName = FileUtil.getMediaSaveName(mContext, ".mp4");
            mSaveVideoName =mSaveName;
            mSavePath = videoRecordPath+mSaveName;
            tvRecordTips.setVisibility(View.VISIBLE);
            mLocalRecordState = 31;
            tvRecordTips.updateTimeTotal(0);
            MkMedia mkMediaByDid = getMkMediaByDid(mUserDeviceInfoBean.getDeviceId());
            if(mkMediaByDid!=null){
                // Cloud playback records with connection id 0. Live video looks up this device's
                // id in mConnIdMaps.
                mkMediaByDid.startSaveMp4V5(mVideoType == UI_MODE_P_CLOUD ?0:getKey(mConnIdMaps,mUserDeviceInfoBean.getDeviceId()), videoRecordPath+mSaveName, new Mp4Tools.Mp4Listener() {
                    @Override
                    public void onSaveStart() {
                        KLog.d("startRecordMP4 mp4 start onRecordingStart");
                        mRecordingTime =System.currentTimeMillis();
                        mLocalRecordState = 32;
                        mHandler.removeMessages(MSG_UPDATE_TIME);
                        mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
                    }
                });

            }
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        }
    }

    /**
     * 停止本地录像
     */
    public void stopMp4Record(boolean save) {
        // Without a device, only the state is reset. Otherwise the MP4 is finished, a failed or
        // never-started file is deleted, and when save is true a thumbnail animation runs.
        if (mUserDeviceInfoBean == null) {
            mLocalRecordState = 30;
            return;
        }
        if (mLocalRecordState == 32
                ||mLocalRecordState == 31) {
            mRecordingTime =0;
            tvRecordTips.setVisibility(View.GONE);
            final String  savePath = FileUtils.getVideoRecordPath(mUid);
            MkMedia mkMediaByDid = getMkMediaByDid(mUserDeviceInfoBean.getDeviceId());
            if (mkMediaByDid != null) {
                mkMediaByDid.stopSaveMp4V5(mContext,tvRecordTips.getRecordingTimeTotal(), new MediaUtils.OnSaveMp4Listener() {
                    @Override
                    public void onResult(int flag) {
                        // The file is deleted when flag is nonzero or the state was still 31.
                        // Stopping before onSaveStart therefore leaves no file.
                        if (flag != 0 || mLocalRecordState == 31) {
                            File file =new File(savePath + mSaveVideoName);
                            if(file.exists()){
                                file.delete();
                            }

                        }
                        KLog.i("onStopRecordMP4 flag="+flag+", anim="+save);

                    }
                });

            }

            if(save) {
                startScreenShootAnim(mTextureViews[0].getBitmap(), false);
            }
        }
        // The state ends at 30 on every path, which ends the recording clock loop.
        mLocalRecordState = 30;
        mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
    }

    private void showBatteryView() {
        // The callback posts to the UI thread and skips the update once the activity or view is
        // gone.
        DeviceConnApi.getBatteryStatus(mUserDeviceInfoBean.getDeviceId(), 0, new DeviceConnApi.BatteryStatusCallBack() {
            @Override
            public void batteryStatus(final BatteryStatusBean batteryStatusBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            KLog.i("LowPowerIPC batteryStatusBean getPower_percent = "+batteryStatusBean.getPower_percent()+", getStatus="+batteryStatusBean.getStatus());

                            if (ivLandBattery == null) return;
                            ivLandBattery.setVisibility(View.VISIBLE);
                            ivLandBattery.updateBatterLevel(batteryStatusBean);
                        }
                    });
                }
            }
        });
    }

    private void showWifiView() {
        DeviceConnApi.getWifiQuality(mUserDeviceInfoBean.getDeviceId(), 0, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int i, final Integer integer) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ivLandWifiSignal== null) return;
                            ivLandWifiSignal .setVisibility(View.VISIBLE);
                            // The quality value is drawn on a 4-step progress icon.
                            ViewUtils.updateIVProgress(ivLandWifiSignal,  4, integer);
                        }
                    });
                }
            }
        });
    }

    /***************日历控件相关*********************/
    public void modeCloud2Live() {
        // Only the page currently shown re-registers its callbacks. The cloud stream is stopped
        // before live is reconnected, and mSwitchIng clears only after that.
        int currItem= ((MultiPlay2Activity) getActivity()).getCurrItem();
         if(mPageNum== currItem){
             doUpdateCallBackSet();
         }
        KLog.i("MultiPlay MultiPageBaseFragment doUpdateCallBackSet" +
                " mConnIdMaps:"+mConnIdMaps.toString()+
                ", mPageNum:"+mPageNum+ ", getCurrItem:"+currItem);
        mUIMode = UI_MODE_P_LIVE;
        mVideoType = UI_MODE_P_LIVE;
        updateCloudRate(1);
        mHandler.sendEmptyMessage(mUIMode);
        stopAllNvrVideoFrame();
        ((MultiPagePresenter) mPresenter).stopCloudPlay(mUserDeviceInfoBean.getDeviceId(), 1, new OnResultCallback() {
            @Override
            public void onResult(int result) {
                //云视频停止后重新连接直播
                WifiUtil.checkCellularType();
                connectDevs(mUserDeviceInfoBean, 0);
                mSwitchIng = false;
            }
        });

    }

    private void modeTf2Livie() {
        // Switches the mode and the controls back to live and resets the rate to 1, without
        // stopping any stream.
        mUIMode = UI_MODE_P_LIVE;
        mVideoType = UI_MODE_P_LIVE;
        updateCloudRate(1);
        mHandler.sendEmptyMessage(mUIMode);

    }


    public Dialog showCalendarDialog() {
        // While the dialog is showing, that same dialog is returned rather than a new one.
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                return mCalendarDialog;
            }
        }
        View view = View.inflate(mContext , R.layout.dialog_calendar, null);
        initCalendarData(view);
        mCalendarDialog = new CustomDialog(mContext , view, R.style.MyDialog);
        mCalendarDialog.show();
        mCalendarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        mCalendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        return mCalendarDialog;
    }

    public void dismissCalendarDialog() {
        // The reference is cleared, so the next showCalendarDialog builds a fresh dialog.
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            mCalendarDialog = null;
        }
    }

    /**
     * 日历控件相关
     * @param view
     */
    private void initCalendarData(View view) {
        // Fills the dialog's calendar. It marks record days, scrolls to the viewed day and reacts
        // to clicks on marked days.
        final CalendarView calendarview = (CalendarView) view.findViewById(R.id.calendarView);
        final TextView textMonth = (TextView) view.findViewById(R.id.tv_current_month);
        ImageView btnLeft      = (ImageView) view.findViewById(R.id.iv_left);
        ImageView btnRight     = (ImageView) view.findViewById(R.id.iv_right);
        // With no viewed day yet, today in the device zone is used.
        if(mCurrentRecordCalendar ==null){
            mCurrentRecordCalendar =Calendar.getInstance();
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }
        textMonth.setText(String.format("%02d", mCurrentRecordCalendar.get(Calendar.MONTH) + 1));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarview.scrollToPre(true);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarview.scrollToNext(true);
            }
        });

        List<com.haibin.calendarview.Calendar> list = convertToSchemes();
        // Marks and scrolling apply only when record days exist.
        if(list!=null&&list.size()>0) {
            calendarview.setSchemeDate(list);
            KLog.d("s829 lastCalendar="+list.get(mLastDayIndex));
            KLog.d("s829 mCurrentRecordCalendar="+mCurrentRecordCalendar);
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(Calendar.YEAR), mCurrentRecordCalendar.get(Calendar.MONTH) + 1, mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
        }
        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar day, boolean isClick) {
                //日历项被选中时的回调，isClick = true: 点击选择，false：滑动选择
                KLog.d("weih onDateSelected calendar day=" + day.getDay() + ", month=" + day.getMonth() + ", isClick=" + isClick+", getScheme = " + day.getScheme());
                // Only clicks on marked days count. The library's month is one-based, so one is
                // subtracted for java Calendar. TF mode only stores the day, and cloud mode
                // refetches.
                if (isClick && day.getScheme() != null && day.getScheme().equals(TAG_RECORD) && mVideoType == UI_MODE_P_TF) {
                    mCurrentRecordCalendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
                    KLog.e("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    updateCloudRate(1);
                    dismissCalendarDialog();
                } else if (isClick && day.getScheme() != null && day.getScheme().equals(TAG_RECORD)) {
                    //时间轴的时候使用
                    mCurrentRecordCalendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
                    KLog.d("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    // The library's one-based month is passed straight to the day string.
                    String recDay =DateUtil.getYYYYMMDDStr(day.getYear(),day.getMonth(),day.getDay());
                    updateCloudRate(1);
                    ((MultiPagePresenter) mPresenter).stopCloudPlay(mUserDeviceInfoBean.getDeviceId(), 1);
                    ((MultiPagePresenter) mPresenter).getCloudVideoIdx(new ArrayList<>(), mCloudType, mUserDeviceInfoBean.getDeviceId(), 1, recDay, 0, 1, CLOUD_NUM,mTimeZone);
                    dismissCalendarDialog();
                }

            }
        });
        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                // The header shows the library's one-based month padded to two digits.
                textMonth.setText(String.format("%02d", month));

            }
        });
    }

    /**
     * Returns null when there are no record days. Each day is marked with TAG_RECORD, so the click
     * handler can tell recorded days apart.
     */
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        if (mRecordDaysList == null || mRecordDaysList.size() <= 0) {
            return null;
        }
        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        for (Calendar calendar : mRecordDaysList) {
            schemes.add(getSchemeCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    getResources().getColor(R.color.colorPrimaryDark),
                    TAG_RECORD));
        }
        return schemes;
    }

    /**
     * Builds a library calendar cell with a one-based month and a scheme tag.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /***************************************************************/
    /*-----------------------------init End----------------------- */

    private void initTimeLineData() {

    }

    private void initTimeLineLandData() {
        // Runs only with at least one segment. It stops live video and starts playback from the
        // first segment.
        if(mOneDayRecordBeanList!=null&&mOneDayRecordBeanList.size()>0) {
            List<TimeRuleView.TimePart> timePartList = DataUtils.change2TimeRuleData(mOneDayRecordBeanList);
            timelineLand.setTimePartList(timePartList);

            // The cursor is placed at the old position first. mLastLineTime then moves to the
            // first segment's start, which the delayed cursor update uses.
            timelineLand.setCurrentTime((int) mLastLineTime, true);
            KLog.d("s910 initTimeLineLandData mRecordStartTime="+mRecordStartTime+", mLastLineTime="+mLastLineTime);

            mRecordStartTime =timePartList.get(0).startTime;
            KLog.i("s910 000 mRecordStartTime="+mRecordStartTime+", mLastLineTime="+mLastLineTime);
            mLastLineTime = (long)mRecordStartTime;
            mModel.doStopVideo(mUserDeviceInfoBean.getDeviceId()).subscribe();
            // In TF mode only the pending flag is set. Cloud mode starts cloud playback here.
            if(mVideoType == UI_MODE_P_TF){
                mIsdoStartRecordIng =true;
            }else{
                // The time of day is zeroed so the segment's start time is applied to the
                // beginning of the viewed day.
                mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.set(Calendar.SECOND, 0);

                mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                mCurrentRecordCalendar.setTimeZone(mTimeZone);

                mIsdoStartRecordIng =true;
                mPresenter.startCloudPlay(mUserDeviceInfoBean.getDeviceId(), mCloudType, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mVideoDataCallback, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        mIsdoStartRecordIng = false;
                    }
                });
            }




        }
    }

    private long getCurrSecondOfDay(long timeStamp) {
        // The fallback zone keeps this method working even when mTimeZone has been cleared.
        if(mTimeZone==null){
            mTimeZone=TimeZone.getTimeZone("Asia/Shanghai");

        }
        Calendar cal = Calendar.getInstance(mTimeZone);
        cal.setTimeInMillis(timeStamp);
        long secondOfDay = 0;
        // Hours, minutes and seconds are summed. Example: 01:02:03 gives 3600 + 120 + 3 = 3723.
        secondOfDay += cal.get(Calendar.HOUR_OF_DAY) * 60 * 60;
        secondOfDay += cal.get(Calendar.MINUTE) * 60;
        secondOfDay += cal.get(Calendar.SECOND);
        return secondOfDay;
    }

    /**
     * Passes the rate to the presenter, stores it and shows it with an X suffix. A rate of 4 shows
     * 4X.
     */
    private void updateCloudRate(int rate) {
        if (mPresenter != null) {
            mPresenter.setmCloudRate(rate);
        }
        mCloudRate = rate;
        if (tvLandRate != null) {
            tvLandRate.setText(rate + "X");
        }
    }

    /**
     * Resumes cloud playback and switches the button to the pause icon.
     */
    private void recCloudPlay(){
        //恢复播放
        mModel.doCloucStoragePause(false).subscribe();
        recUpdateBtnPlay();
    }

    private void recCloudPause(){
        //暂停播放
        mModel.doCloucStoragePause(true).subscribe();

        recUpdateBtnPause();
    }

    /**
     * The pause icon means playback is running. recUpdateBtnPause shows the play icon.
     */
    private void recUpdateBtnPlay(){
        if(ivLandPlayPause !=null) {
            ivLandPlayPause.setImageResource(R.drawable.fullscreen_pause);
        }
    }
    private void recUpdateBtnPause(){
        if(ivLandPlayPause !=null) {
            ivLandPlayPause.setImageResource(R.drawable.fullscreen_play);
        }
    }

}
