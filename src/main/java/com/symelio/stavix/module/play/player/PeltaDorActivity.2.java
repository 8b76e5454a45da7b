package com.symelio.stavix.module.play.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CheckAudioPermission;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.anim.ExpandAnimUtils;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDorTextureView;
import com.peltador.smarthome.listener.VolumeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.zoom_texture_view_layout) //surfaceview
            ZoomTextureViewLayout mZoomTextureViewLayout;

    @BindView(R.id.player_image_view) //视频页显示抓图用的图片
            ImageView mPlayerImageView;
    @BindView(R.id.activity_player_cloud)
    ImageView mCloudViewV;
    @BindView(R.id.timeline)
    TimeRuleView mTimeline;
    @BindView(R.id.iv_vol_anim)
    ImageView ivVolAnim;
    private Drawable drawable;

    @BindView(R.id.activity_player_tfcard)
    ImageView mActivityPlayerTfcard;
    @BindView(R.id.tv_operation_hints)
    TextView mTvOperationHints;
    @BindView(R.id.activity_player_play_type_layout)
    RelativeLayout typeLayout;

    private AnimatorSet mAnimatorSet;
    private MyHandler mHandler;

    private String mSavePath;
    private String mSaveName;
    private String mSaveVideoName;

    PeltaDorTextureView mPlayerView; //设备surfaceview
    @BindView(R.id.activity_player_message)
    ImageView mMessageViewV;
    @BindView(R.id.activity_player_listen_voice)
    ImageView mListenVoiceViewV;
    private int mUIMode = 11;
    private int mVideoType = 11;

    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;

    @BindView(R.id.timeline_land)
    TimeRuleView mTimeLineLand;
    @BindView(R.id.land_left_voice)
    ImageView mIvPlayerLandVoice;
    @BindView(R.id.land_bottom_areas_talk_ic)
    ImageView mPlayerBottomTalkLand;
    @BindView(R.id.land_left_cloud_play)
    ImageView mIvPlayerLandCloudPlay;
    @BindView(R.id.land_left_cloud_del)
    ImageView mIvPlayerLandCloudDel;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    private boolean mFullscreen = false;
    @BindView(R.id.tv_flip_menu)
    TextView mTvFlipMenu;
    @BindView(R.id.tv_flip_1)
    TextView mTvFlip1;
    @BindView(R.id.tv_flip_2)
    TextView mTvFlip2;
    @BindView(R.id.tv_flip_3)
    TextView mTvFlip3;
    @BindView(R.id.tv_flip_4)
    TextView mTvFlip4;
    @BindView(R.id.tv_quality_menu)
    TextView mTvQualityMenu;
    @BindView(R.id.tv_stander)
    TextView mTvStander;
    @BindView(R.id.tv_super)
    TextView mTvSuper;
    @BindView(R.id.tv_high)
    TextView mTvHigh;
    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;


    private ExpandAnimUtils mLeft2RightAnimUtils;
    private ExpandAnimUtils mRight2LeftAnimUtils;
    private List<View> mLeft2RightList;
    private List<View> mRight2LeftList;
    private int mQuality = 502;
    @BindView(R.id.tv_timeline_tips)
    TextView mTvTimeLineTips;
    private long mRecordingTime;
    private boolean mLastVoiceOpen = true;
    private long mLastLineTime;
    private long mLastTouch;
    private boolean mIsdoStartRecordIng = false;
    private Calendar mCurrentRecordCalendar;
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private boolean mOperationOpen = true;
    private boolean mApType = false;
    private int mCloudType = 1;

    private boolean mPtzDev = false;
    private boolean mPspDev = false;
    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();

    private TimeRuleView.OnTimeChangedListener mOnTimeChangeListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(int newTimeValue) {
            mTvTimeLineTips.setText(TimeRuleView.formatTimeHHmmss(newTimeValue));
        }

        @Override
        public void onFlipEnd(int playTime, boolean middleHas, int nearbyTime) {
            KLog.i("onFlipEnd: playTime:" + playTime + ", middleHas:" + middleHas + ", nearbyTime:" + nearbyTime);
            // Flips that move less than 20 seconds from the last seek are ignored, e.g. last 3600
            // and new 3610 starts no playback.
            if (Math.abs(playTime - mLastLineTime) >= 20L && mPresenter != null) {
                // without a record at the middle of the ruler, seek to the nearest one
                int seekTime = middleHas ? playTime : nearbyTime;
                // The flag stays set until the playback callback reports back and clears it.
                mIsdoStartRecordIng = true;
                long seekSec = seekTime;
                // Ruler values are seconds into the day, the same units formatTimeHHmmss shows in
                // the tips.
                mFlipingDaySec = seekSec;
                mLastLineTime = seekSec;
                if (mVideoType == 15) {
                    // Cloud playback is anchored to 00:00:01 of the selected day, with seekSec
                    // giving the position within that day.
                    mCurrentRecordCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    mCurrentRecordCalendar.set(Calendar.MINUTE, 0);
                    mCurrentRecordCalendar.set(Calendar.SECOND, 1);
                    mCurrentRecordCalendar.setTimeZone(mTimeZone);
                    mIsdoStartRecordIng = true;
                    mPresenter.startCloudPlayOnly(mStrDeviceId, mCloudType, 1, mCurrentRecordCalendar, seekSec,
                            mTfPlayTimeListener, new OnResultCallback() {
                                // The callback runs whatever the result: it clears the pending
                                // flag, stamps the touch time and refreshes the play button.
                                @Override
                                public void onResult(int result) {
                                    KLog.d("Tf0424 startCloudPlay result=" + result);
                                    mIsdoStartRecordIng = false;
                                    mLastTouch = System.currentTimeMillis();
                                    recUpdateBtnPlay();
                                }
                            });
                } else if (mVideoType == 12) {
                    mPresenter.startRecordPlayOnly(mStrDeviceId, 1, mCurrentRecordCalendar, seekSec,
                            mTfPlayTimeListener, new OnResultCallback() {
                                // Same cleanup as the cloud branch, so the flag is cleared on
                                // success and failure alike.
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

    private VolumeListener volumeListener = new VolumeListener() {
        @Override
        public void volumeChange(double vol) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        // The level grows with the square of the volume over a floor of 3000, e.g.
                        // vol 10 gives 10*10*3 + 3000 = 3300 and vol 0 gives 3000. The update is
                        // posted to the UI thread because drawable state must change there.
                        int level = (int) (vol * vol * 3.0 + 3000.0);
                        Log.i("wei_volume", "vol = " + vol + ", level=" + level);
                        drawable.setLevel(level);
                    }
                }
            });
        }
    };

    @Override
    protected void initView() {
        super.initView();
        KLog.e("n_dbl PeltaDorActivity myPid=" + android.os.Process.myPid());

        // Only below API 24 is the audio permission checked here. If it is missing, the user is
        // sent to the app settings screen.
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

        // The voice preference is kept per user and device pair and defaults to on.
        mLastVoiceOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mUserName + "," + mStrDeviceId, true);
        mApType = mBundle.getBoolean("ApType");
        SharedPreferenceUtil.putString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);
        KLog.d("mStrDeviceId=" + mStrDeviceId + ", mStrDeviceName=" + mStrDeviceName + ", mIPCCBean ="
                + mIPCCBean.toString());
        KLog.d("mLocalDeviceBean=" + mLocalDeviceBean);
        landTopVideoType.setImageResource(R.drawable.sign_live);
        // Local devices always start at quality 500. Others restore their last quality per device,
        // falling back to 502.
        if( null != mLocalDeviceBean ){
            mQuality = 500;
        }else {
            mQuality = SharedPreferenceUtil.getInt("DEVICE_INFO", mStrDeviceId + "_QUALITY", mQuality);
        }
        mOperationOpen = SharedPreferenceUtil.getBoolean("USER_ACTION", mStrDeviceId + "_OperationOpen", true);
        initLanPlayerMenu();
        mHandler = new MyHandler(this);

        initAnima();
        initTimeLineWidget();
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
        // The operation hint is only shown for PTZ devices, and only while the user has not turned
        // it off.
        if (mOperationOpen && mPtzDev) {
            mTvOperationHints.setVisibility(View.VISIBLE);
        }
        // For local devices the AP flag from the bundle is replaced by a check of the current
        // Wi-Fi SSID.
        if (null != mLocalDeviceBean) {
            mApType = getApTypeValue();
            KLog.i("s1115 mApType = " + mApType);
        }
        // Read after binding so the volume listener has a drawable to update. That listener skips
        // the update while this is still null.
        drawable = ivVolAnim.getDrawable();
    }

    /**
     * 获取wifi是否是视频AP
     */
    private boolean getApTypeValue() {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        KLog.i("s1115 wifiInfo = " + wifiInfo + ", wifiInfo ssid=" + wifiInfo.getSSID());
        // A substring match is used because the SSID may come back wrapped in quotes.
        if (wifiInfo.getSSID().contains("IOTSH")) {
            return true;
        }
        return false;
    }

    @Override
    protected void initControlViews() {
        super.initControlViews();


        if (null != mLocalDeviceBean) {
            mMessageViewV.setImageResource(R.drawable.icon_nvr_message_disable);
        }

        // Audio is disabled if either the cloud config or the local device reports no mic.
        if(mIPCCBean.getConf().getMic()==0 || ( null != mLocalDeviceBean && mLocalDeviceBean.getMic() == 0)){
            mDisableAudio = true;
            mListenVoiceViewV.setImageResource(R.drawable.icon_volume_disable);
            mIvPlayerLandVoice.setVisibility(View.GONE);
        }
        if(mDisableTalk){
            showDisableTalkView();

        }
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
        // Local devices hide the message and cloud controls even when the config supports cloud.
        if(null != mLocalDeviceBean){
            mMessageViewV.setVisibility(View.GONE);
            mCloudViewV.setVisibility(View.GONE);
            mIvPlayerLandCloudPlay.setVisibility(View.GONE);
            mIvPlayerLandCloudDel.setVisibility(View.GONE);
        }
        if(!AppUtil.isSupportTfRate(mIPCCBean.getConf()) || AppUtil.checkYangGeDevice(mStrDeviceId)) {
            mDisableTfRate = true;
        }

    }

    private void initAnima() {
        mAnimatorSet = new AnimatorSet();
        // The snapshot image is reset on both end and cancel, so an interrupted animation does not
        // leave it on screen.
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
        // List order is the order the views are handed to the expand animation.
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

    private void initTimeLineWidget() {
        mTimeline.setOnTimeChangedListener(mOnTimeChangeListener);
        mTimeLineLand.setBackgroundColor(this.getResources().getColor(R.color.translucent_time_line_land));
        mTimeLineLand.setOnTimeChangedListener(mOnTimeChangeListener);
        mTimeLineLand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                // Masking drops the pointer index bits, so the action can be compared with plain
                // ACTION_DOWN and ACTION_UP.
                switch (action & (MotionEvent.ACTION_MASK)) {
                    case MotionEvent.ACTION_DOWN:
                        //一旦手指按下画面进入编辑模式，删除自动息屏的消息
                        mHandler.removeMessages(112);
                        break;
                    case MotionEvent.ACTION_UP:
                        //一旦手指离开屏幕，重启自动息屏的消息，每一次离开都重启4秒，这样实现了定时息屏
                        mHandler.sendEmptyMessageDelayed(112, 4000L);

                        break;

                    default:
                        break;
                }
                // Returning false lets the ruler still receive the event and scroll.
                return false;
            }
        });
    }
    /**
     * Sticky, so an event posted before this screen registers is still delivered when it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void  onEvent(DeviceEvent event) {
        KLog.e("===========" + new Gson().toJson(event));
        switch (event.getEventType()){
            case Device_Update_Result:
                // Result code 456 tells the caller that the device was updated.
                setResult(456, new Intent());
                // Mode 14 makes the single-click handler ignore taps while the screen closes.
                mUIMode = 14;
                KLog.i("n_dbl Device_Update_Result makeScreenShotWithFileAddr");
                finishPlayerAcitity();
                // Removing the sticky update event stops it from firing again on the next
                // registration.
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
    @Override
    protected void initPresenterData() {
        // The texture view has to be fetched first because the presenter is constructed with it.
        mPlayerView = mZoomTextureViewLayout.getPeltaDorTextureView();

        mPresenter = new PeltaDorPresenter(this, mPlayerView);
        super.initPresenterData();
        KLog.i("initPresenterData");

        mPresenter.setVideoDecoder5(mPlayerView);

        mZoomTextureViewLayout.getZoomListenter().setZoomId(R.id.zoom_texture_view_layout);
        mZoomTextureViewLayout.getZoomListenter().setZoomSingleClickCallback(new ZoomListenter.ZoomSingleClickCallback() {
            @Override
            public void onSingleClick(int code) {
                // Taps are ignored in modes 13 and 14.
                if (mUIMode == 14 || mUIMode == 13) {
                    // 不对点击事件进行处理
                    return;
                }
                showLandMenu();
                // Outside fullscreen a tap toggles the play type bar.
                if (!mFullscreen) {
                    if (null != typeLayout) {
                        if (typeLayout.getVisibility() == View.VISIBLE) {
                            typeLayout.setVisibility(View.INVISIBLE);
                        } else {
                            typeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Low power devices get no quality menu timers.
                if(!AppUtil.checkLowPowerDevice(mIPCCBean)) {
                    if(!mFullscreen && mUIMode == 11){
                        if(null != mTvQualityMenu && mTvQualityMenu.getVisibility() == View.VISIBLE){
                            mHandler.sendEmptyMessage(114);
                        } else {
                            // Pending 114 messages are removed before the delayed one is queued,
                            // so each tap restarts a single 4 second countdown.
                            mHandler.removeMessages(114);
                            mHandler.sendEmptyMessageDelayed(114, 4000L);
                            mHandler.sendEmptyMessage(115);
                        }
                    }

                }
            }
        });
        if(mPtzDev){
            mZoomTextureViewLayout.getZoomListenter().setZoomDragVectorCallback(new ZoomListenter.ZoomDragVectorCallback() {
                @Override
                public void onDragVector(int code) {
                    KLog.d("s828 onDragVector 000 code=" + code);
                    // Without real-time control permission, drags do nothing. Every code except 10
                    // also shows a no-access toast.
                    if(!mPermBean.bRealTimeControl){
                        if(code != 10){
                            ToastUtil.showToast(getString(R.string.no_access));
                        }
                        return;
                    }
                    // PTZ commands are only sent in mode 11.
                    if (mPresenter != null && mUIMode == 11) {
                        mPresenter.doUserPtzCtrl(mStrDeviceId, code);
                    }
                    KLog.d("s828 onDragVector 111 code=" + code);
                }
            });
        }
        mPresenter.setIPCCBean(mIPCCBean);
        KLog.i("s112 000 mStrDeviceId="+mStrDeviceId+", mIsOwer="+mIsOwer+", mDisableCloud="+mDisableCloud);
        // The press-to-talk listeners are attached only when talk is enabled, so a disabled device
        // never reacts to touches there.
        if (!mDisableTalk) {
            mPlayerBottomTalk.setOnTouchListener(mMyOnTouchListener);
            mPlayerBottomTalkLand.setOnTouchListener(mMyOnTouchListener);
        }
        if (CompanyUtil.isDMCorNGM() && SmartHomeApplication.mIsUserLogin) {
            mPresenter.getDeviceBindSos(mStrDeviceId);
        }
        // The call volume query is made only for low power devices.
        if(AppUtil.checkLowPowerDevice(mIPCCBean)){
            mPresenter.getCallVolChanged(mStrDeviceId);
        }
    }

    /***
     * 开始本地录mp4
     */
    private void startMp4Record() {
        // Recording starts only from state 30. It moves to 31 while the request is pending and to
        // 32 once recording begins, so repeated taps cannot start a second recording.
        if (mLocalRecordState == 30) {

            String savefilePath = FileUtils.getVideoRecordPath(mUid);
            mSaveName = FileUtil.getMediaSaveName(this, ".mp4");
            mSaveVideoName = mSaveName;
            // The name is appended directly to the directory, which relies on that path ending
            // with a separator.
            mSavePath = savefilePath + mSaveName;
            mTvRecordTips.setVisibility(View.VISIBLE);
            mLocalRecordState = 31;
            // The counter starts from zero for each new recording.
            mTvRecordTips.updateTimeTotal(0L);
            mPresenter.startRecord(mStrDeviceId, savefilePath, mSaveName, new IRecordIngListener() {
                @Override
                public void onRecordingStart() {
                    KLog.d("startRecordMP4 mp4 start onRecordingStart");
                    // The start time is taken when recording actually begins, not when it is
                    // requested.
                    mRecordingTime = System.currentTimeMillis();
                    mLocalRecordState = 32;
                    mHandler.sendEmptyMessage(111);
                }

                @Override
                public void onResultOfStart(int result) {
                    KLog.d("startRecordMP4mp4 start ret =" + result);
                    if (result != 0) {
                        mTvRecordTips.setText("Record Error");
                    }
                }
            });
            // The recording icons switch right away, before the start result arrives.
            mPlayerBottomRecordVideo.setImageResource(R.drawable.icon_recording);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        }

    }

}
