package com.symelio.stavix.module.play.player;
import android.Manifest;
import android.app.Service;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DataUtils;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.TvRecordTips;
import com.peltador.smarthome.PeltaDor;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 单路监控界面
 */
public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.timeline)
    TimeRuleView mTimeline;
    @BindView(R.id.land_top_net_speed)
    TextView mNetSpeedViewH;
    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;
    @BindView(R.id.iv_help_sos)
    ImageView mIvHelpSos;

    @BindView(R.id.land_left_area)
    LinearLayout mLlytPlayerLandIconAreaLeft;

    @BindView(R.id.iv_location)
    ImageView mIvLocation;

    @BindView(R.id.land_right_area)
    RelativeLayout mLlytPlayerLandIconArea;

    @BindView(R.id.tv_timeline_tips)
    TextView mTvTimeLineTips;

    @BindView(R.id.iv_kaci)
    ImageView mIvKaci;

    @BindView(R.id.land_left_cloud_play)
    ImageView mIvPlayerLandCloudPlay;

    @BindView(R.id.land_left_cloud_del)
    ImageView mIvPlayerLandCloudDel;

    @BindView(R.id.activity_player_cloud)
    ImageView mCloudViewV;

    @BindView(R.id.activity_player_net_speed)
    TextView mNetSpeedViewV;

    @BindView(R.id.timeline_land)
    TimeRuleView mTimeLineLand;

    @BindView(R.id.activity_player_land_layout)
    RelativeLayout playerLandLayout;

    @BindView(R.id.llyt_connect_tips_area)
    RelativeLayout mLlytConnectTipsArea;

    @BindView(R.id.activity_player_play_type_layout)
    RelativeLayout typeLayout;

    @BindView(R.id.activity_player_tfcard)
    ImageView mActivityPlayerTfcard;

    private MyHandler mHandler;

    private int mUIMode = 11;     //30 FullScreen UI;  11 LiveUI view; 12 Recording TfPlay; 13 recording TfPause; 14 CloudPlay; 15 CloudPause
    private int mVideoType = 11;  //11 LiveType;  12 Recording TfPlayType;

    private boolean mCloudDisConnect = false;
    private boolean mFullscreen     = false;   //设置全屏
    private boolean mLandMenuShow   = false;   //全屏时菜单显示
    private long mRecordingTime     = 0;
    private long mRecordingTimeTotal = 0;
    private boolean mIsdoStartRecordIng = false;
    private boolean mLastVoiceOpen   = true;
    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private long     mLastLineTime;
    private Calendar mCurrentRecordCalendar;
    private boolean mRecPlaying = true;      //暂停后继续播放
    private ArrayList<Calendar> mRecordDaysList;    //本月有存储记录的日期

    private int mCloudType = 1;         //平台云播放 1=事件视频片段，2=事件视频文件， 3=连续视频片段
    private long mLastSosTime;
    private String mHelpServiceId;
    private boolean mPtzDev = false;
    private boolean mPspDev = false;

    /**
     * Builds calendar markers for the days with records, each tagged "hasRecord" in the primary
     * dark color.
     */
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        //设置有录像的日期
        if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
            List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
            for (Calendar calendarUTC : mRecordDaysList) {
                // Calendar.MONTH is zero-based but the scheme calendar takes 1-12, so January (0)
                // becomes 1.
                schemes.add(getSchemeCalendar(calendarUTC.get(Calendar.YEAR), calendarUTC.get(Calendar.MONTH) + 1, calendarUTC.get(Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimaryDark), "hasRecord"));
            }
            return schemes;
        }
        // Returns null, not an empty list, when there are no record days. Callers must handle
        // null.
        return null;
    }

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
     * Loads the day's segments into the portrait timeline and starts playback from the first
     * segment's start. It does nothing when the list is null or empty, or when no parts are
     * produced.
     */
    private void initTimeLineData() {
        KLog.d("Tf0323 initTimeLine mOneDayRecordBeanList mOneDayRecordBeanList=" + mOneDayRecordBeanList);
        if (mOneDayRecordBeanList != null && mOneDayRecordBeanList.size() > 0) {
            KLog.d("Tf0323 initTimeLine mOneDayRecordBeanList mOneDayRecordBeanList.size=" + mOneDayRecordBeanList.size());
            List<TimeRuleView.TimePart> partList = DataUtils.change2TimeRuleData(mOneDayRecordBeanList);
            if (partList.size() == 0) {
                KLog.e("Tf0323 initTimeLine mOneDayRecordBeanList partList.size=" + partList.size());
                return;
            }
            mTimeline.setTimePartList(partList);

            KLog.i("s910 000 mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
            // The current video buffer is stopped before record or cloud playback is started.
            mPresenter.stopVideoBuffer(mStrDeviceId, false);
            KLog.d("Tf0323 initTimeLine 0 strat=" + mOneDayRecordBeanList.get(0).getStartTime() + ", length=" + mOneDayRecordBeanList.get(0).getLength());
            KLog.e("s821 initTimeLineData mVideoType=" + mVideoType + ", mUImode=" + mUIMode + ", mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            // Type 12 plays from the TF card. Any other type falls through to cloud playback.
            if (mVideoType == 12) {
                // Stays true until the start callback fires. The callback clears it and refreshes
                // the play button.
                mIsdoStartRecordIng = true;
                mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar, mOneDayRecordBeanList.get(0).getStartTime(), mTfPlayTimeListener, new OnResultCallback() {
                    @Override
                    public void onResult(int result) {
                        mIsdoStartRecordIng = false;
                        recUpdateBtnPlay();
                    }
                }, mRecStartCallback);
            } else {
                // Cloud playback takes the chosen day at 00:00:00 in mTimeZone. The first
                // segment's start time is passed as its own argument.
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
            // Both positions start at the first segment. The landscape timeline later reads
            // mLastLineTime.
            mLastLineTime = mOneDayRecordBeanList.get(0).getStartTime();
            mFlipingDaySec = mLastLineTime;
            KLog.i("s910 111 mFlipingDaySec=" + mFlipingDaySec + ", mLastLineTime=" + mLastLineTime);
            mTimeline.setCurrentTime((int) mLastLineTime, true);

        }
    }

    /**
     * Copies the segments onto the landscape timeline at the same position. Unlike the portrait
     * path, it sets the part list even when it is empty, and it starts no playback.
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
     * Converts an epoch-millisecond time to a second of the day. The zone falls back to
     * Asia/Shanghai if it was cleared.
     */
    private long getCurrSecondOfDay(long recordTimeLong) {
        long second_day = 0;
        if (mTimeZone == null) {
            mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        }
        Calendar calendar = Calendar.getInstance(mTimeZone);
        calendar.setTimeInMillis(recordTimeLong);
        // Seconds since midnight in mTimeZone, with milliseconds dropped. For example, 01:02:03
        // gives 3600 + 120 + 3 = 3723.
        second_day = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND) + 0;
        return second_day;
    }

    @Override
    public void userDeviceShareListCallback(PermBean bean) {
        this.mPermBean = bean;
        // The location icon appears only for devices flagged both PTZ and PSP when the permission
        // grants PSP. It is never hidden here.
        if (mPtzDev && mPspDev && mPermBean != null && mPermBean.bPsp) {
            mIvLocation.setVisibility(View.VISIBLE);
        }
        // Without local-save permission, TF is marked disabled and its icon is swapped. This is
        // skipped if the view is not bound.
        if (mPermBean != null && !mPermBean.bLocalSave) {
            if (mActivityPlayerTfcard != null) {
                mDisableTf = true;
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
            }
        }
        // Without cloud-save permission, the cloud icon is greyed and the landscape cloud
        // play/delete buttons are hidden. Only the portrait icon is null-checked.
        if (mPermBean != null && !mPermBean.bCloudSave) {
            if (mCloudViewV != null) {
                mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
                mIvPlayerLandCloudPlay.setVisibility(View.GONE);
                mIvPlayerLandCloudDel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which reports it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns true when a request was shown, so the caller stops handling the touch. Returns false
     * once storage and audio are all granted.
     */
    public boolean requestPermissions() {
        String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_content), 1000, permissions);

            return true;
        }

        return false;
    }

    /**
     * SOS 按钮单击事件
     */
    @OnClick(R.id.iv_help_sos)
    public void sendSos() {
        long current = System.currentTimeMillis();
        //频繁操作拦截
        if (0 != mLastSosTime && ((current - mLastSosTime) < 5 * 1000)) {
            ToastUtil.showToast(R.string.str_operation_often);
            return;
        }

        mPresenter.sendSos(mStrDeviceId, mHelpServiceId);
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // No delay, a 50 ms vibration, then a 100 ms pause. -1 means no repeat.
            vibrator.vibrate(new long[] {0, 50, 100}, -1);
        }
        // The time is stored only after a send, so rejected taps do not extend the lock-out.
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
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notEmpty(sosIdList)) {
                // Only the first bound SOS id is used. The SOS button stays hidden when the list
                // is empty.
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
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_sos_succeed);
        } else {
            showErrorToast(errorCode);
        }
    }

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

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive. Messages that arrive
     * after it is collected are dropped.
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
                if (msg.what == 123) {
                    if (activity.mNetSpeedViewV != null) {
                        activity.mNetSpeedViewV.setText(msg.obj + "KB/s");
                    }
                    if (activity.mNetSpeedViewH != null) {
                        activity.mNetSpeedViewH.setText(msg.obj + "KB/s");
                    }
                } else if (msg.what == 111) {
                    long current = System.currentTimeMillis();
                    if (mPlayerTimerLayout != null) {
                        mPlayerTimerLayout.updateTimeShow(current);
                    }
                    // Recording time only ticks while the tips view is visible and
                    // mLocalRecordState is 32. While paused, mRecordingTime moves forward so the
                    // total resumes where it stopped. For example, a total of 10000 ms at
                    // now=50000 gives a base of 40000.
                    if (activity.mTvRecordTips != null && activity.mTvRecordTips.getVisibility() == View.VISIBLE && mLocalRecordState == 32) {
                        if (!mRecPlaying) {
                            mRecordingTime = current - mTvRecordTips.getRecordingTimeTotal();
                        } else {
                            mRecordingTimeTotal = current - mRecordingTime;
                            activity.mTvRecordTips.updateTimeTotal(mRecordingTimeTotal);
                        }

                    }
                    // Reschedules itself every second until the messages are removed.
                    this.sendEmptyMessageDelayed(111, 1000);
                } else if (msg.what == 112) {
                    // Hides the landscape overlays only in fullscreen. Otherwise this message just
                    // clears itself.
                    if (mFullscreen) {
                        mLandMenuShow = false;
                        activity.playerLandLayout.setVisibility(View.GONE);
                        activity.mLlytPlayerLandIconArea.setVisibility(View.GONE);
                        activity.mLlytPlayerLandIconAreaLeft.setVisibility(View.GONE);

                        activity.mTvTimeLineTips.setVisibility(View.GONE);
                        activity.mIvKaci.setVisibility(View.GONE);

                        hideTimeLineLand();
                    }
                    this.removeMessages(112);
                } else if (msg.what == 12) {
                    showUIModePTf();
                } else if (msg.what == 11) {
                    showUIModePLive();
                } else if (msg.what == 113) {
                    // The talk API is chosen by the device SDK build. 116 and 117 both stop talk
                    // the same way.
                    if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                        mPresenter.startTalkSend(mStrDeviceId);
                    } else {
                        mPresenter.startTalk(mStrDeviceId, volumeListener);
                    }
                } else if (msg.what == 117 || msg.what == 116) {
                    if (SDKUtil.isNewTalkSdk(mPresenter.getDevSdkBuildCode(), mIPCCBean)) {
                        mPresenter.stopTalkSend();
                    } else {
                        mPresenter.stopTalk(mStrDeviceId);
                    }
                } else if (msg.what == 114) {
                    hideFlipView();
                    hideQualityView();
                    if (typeLayout != null) {
                        typeLayout.setVisibility(View.INVISIBLE);
                    }
                    this.removeMessages(114);
                } else if (msg.what == 115) {
                    // Collapses the flip and quality views only on devices that are not low-power,
                    // in portrait live mode.
                    if (!AppUtil.checkLowPowerDevice(mIPCCBean) && !mFullscreen && mUIMode == 11) {
                        closeFlipView();
                        closeQualityView();
                    }
                }
            }
        }
    }

    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Talk is refused in UI modes 13 (TF pause) and 14 (cloud play). Returning false
            // leaves the gesture unconsumed.
            if (mUIMode == 14 || mUIMode == 13) {
                ToastUtil.showToast(R.string.ipc_disconnect_use);
                return false;
            }
            if (mCloudDisConnect || (mLlytConnectTipsArea != null && mLlytConnectTipsArea.getVisibility() == View.VISIBLE)) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press that triggers a permission request is consumed without starting talk.
                if (requestPermissions()) {
                    return true;
                }
            }

            // Audio mode 2 toggles talk on each press. Every other mode is press-to-talk, which
            // ends on release or cancel.
            if (mIPCCBean != null && mIPCCBean.getConf().getAudio() == 2) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KLog.i("1121 mPresenter.getTalkStatus()=" + mPresenter.getTalkStatus());
                    if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
                        showOffTalkView();
                        mHandler.sendEmptyMessage(117);
                    } else {
                        // Pending start messages are removed first, so only one start is queued.
                        mHandler.removeMessages(113);
                        mHandler.sendEmptyMessage(113);
                        showOnTalkView();
                    }
                }
            } else {
                // Without the talk animation view the touch is consumed and nothing happens.
                if (mPlayerBottomAnimTalk == null) {
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Device sound is muted while talking. On release it is restored only if
                    // mLastVoiceOpen is set.
                    if (mPresenter.isAudioPlaying()) offAudioVoice();
                    if (mPresenter.getTalkStatus() != PeltaDor.TalkStatus.RUNNING) {
                        mHandler.removeMessages(113);
                        mHandler.sendEmptyMessage(113);
                    }
                    // Auto-hide of the landscape menu is cancelled while holding, and re-armed 4 s
                    // after release.
                    mHandler.removeMessages(112);
                    showOnTalkView();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.removeMessages(113);
                    mHandler.sendEmptyMessage(116);
                    mHandler.sendEmptyMessageDelayed(112, 4000);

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
