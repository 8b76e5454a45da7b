/*
 * Plays a device's recorded video in one of two modes, chosen by whether a OneDayRecordBean
 * arrives in the intent. Without one, it asks the presenter for the days that have recordings,
 * lets the user pick a day from a calendar dialog or a landscape window, and plays that day at a
 * selectable speed. With one, it connects to the device and plays that single clip from its start
 * time for its length, with dragging on the seek bar turned off. The presenter reports back
 * through the IHumanoidDetectionView callbacks, and mPlayState becomes PLAYING only in
 * hideLoading; screenshots, local MP4 recording and audio changes check that state first. A weakly
 * referenced Handler, also handed to TrafficInfo, updates the speed label, ticks the recording
 * timer every second and hides the fullscreen menu after four seconds.
 */
package com.symelio.stavix.module.humandetection;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.haibin.calendarview.CalendarView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.FileUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.TvRecordTips;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.calendarlandview.CalendarLandWindow;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDorTextureView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * mPresenter is typed by the generic argument, and the view callbacks below are what the presenter
 * uses to drive this screen.
 */
public class HumanoidDetectionActivity extends BaseActionBarActivity<HumanoidDetectionPresenter> implements IHumanoidDetectionView {
    /**
     * NONE holds until the first hideLoading and again after finishPlayerAcitity, and single taps
     * on the video are ignored in it. PLAYING is set only by hideLoading, while STOP comes from
     * onStop and videoStop.
     */
    private static final int PLAY_STATE_NONE = 0;
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_STOP = 2;
    /**
     * Scheme text placed on every marked calendar day. onDateSelected accepts a click only when
     * the day's scheme equals this value, so days without recordings cannot be chosen.
     */
    private static final String TAG_RECORD = "hasRecord";
    /**
     * onRecordingStart sends this once, and it then reposts itself every 1000 ms until onStop
     * clears the handler's queue.
     */
    private static final int MSG_UPDATE_TIME = 0x6F;//111
    /**
     * showLandMenu posts this with a 4000 ms delay and removes any pending copy first, so each tap
     * restarts the countdown.
     */
    private static final int MSG_FULL_HIDE_MENU = 0x70;//112

    @BindView(R.id.tv_connect_tips)
    TextView tvConnectTips;
    @BindView(R.id.zoom_texture_view_layout)
    ZoomTextureViewLayout mZoomTextureViewLayout;
    @BindView(R.id.iv_land_voice)
    ImageView mIvLandVoice;
    @BindView(R.id.iv_port_record_video)
    ImageView mIvPortRecordVideo;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.land_right_calendar)
    ImageView mIvLandCalendar;
    @BindView(R.id.land_right_record)
    ImageView mIvPlayerLandRecord;
    @BindView(R.id.tv_land_devName)
    TextView mTvLandDevName;
    @BindView(R.id.land_top_net_speed)
    TextView mTvNetSpeed;
    @BindView(R.id.iv_anim_screenshot)
    ImageView mIvAnimScreenshot;
    @BindView(R.id.group_land_calendar_rate)
    Group mGroupLandCalendarRate;
    @BindView(R.id.group_land_icon)
    Group mGroupLandIcon;
    @BindView(R.id.land_top_back)
    ImageView ivLandBack;
    @BindView(R.id.tv_record_tips)
    TvRecordTips mTvRecordTips;
    @BindView(R.id.land_right_rate)
    TextView mTvLandRate;
    @BindView(R.id.iv_port_voice)
    ImageView mIvPortVoice;
    @BindView(R.id.tv_port_rate)
    TextView mTvPortRate;
    @BindView(R.id.iv_port_calendar)
    ImageView ivPortCalendar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.group_port_icon)
    Group mGroupPortIcon;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.iv_refresh_bg)
    View ivRefreshBg;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.group_refresh)
    Group mGroupRefresh;
    @BindView(R.id.iv_load_bg)
    View mVLoadBg;
    @BindView(R.id.lav_loading)
    LottieAnimationView mAnimationViewLoading;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    @BindView(R.id.sb_video_play)
    SeekBar mSbVideoPlay;
    @BindView(R.id.cl_middle_area)
    ConstraintLayout mClMiddleArea;
    @BindView(R.id.cl_bottom_area)
    ConstraintLayout mClBottomArea;
    @BindView(R.id.iv_screenshot_display)
    ImageView mIvScreenshotDisplay;
    @BindView(R.id.iv_port_screenshot)
    ImageView ivPortScreenshot;
    @BindView(R.id.iv_land_screenshot)
    ImageView ivLandScreenshot;
    @BindView(R.id.iv_video_replay)
    ImageView mIvVideoReplay;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.cl_play_progress)
    ConstraintLayout mClPlayProgress;

    /**
     * Replaced in initView by the intent extra. Intent.getStringExtra returns null when the extra
     * is absent, so the empty default does not survive in that case.
     */
    private String mDevId = "";
    private String mDevName = "";
    private String mUserId;
    /**
     * Mode switch for the whole screen: null means day-by-day playback with calendar and rate
     * controls, non-null means single-clip playback.
     */
    private OneDayRecordBean mOneDayRecordBean;
    private Calendar mOneDayCalendar;
    /**
     * Set by getRecordListResult to the last index of mRecordDaysList; it is used only for logging
     * in initCalendarData.
     */
    private int mLastDayIndex = 0;
    /**
     * Last orientation passed to setFullScreen. It starts at -1, so the first call is never
     * skipped by the equality check there.
     */
    private int mOrientation = -1;
    /**
     * Playback speed multiplier. The rate buttons cycle it 1, 2, 4, 8, 16, back to 1; onStop and
     * changeSelectData reset it to 1.
     */
    private int mCloudRate = 1;
    private int mLocalRecordState = 30;//30 idle, 31 preparing, 32 recording
    private int mPlayState = PLAY_STATE_NONE;//play state
    private boolean mFullscreen = false;
    /**
     * True while the user drags the seek bar, so playProgress does not move the thumb under the
     * finger.
     */
    private boolean mSbTouch = false;
    /**
     * Counts progress reports to skip after a seek. onStopTrackingTouch sets it to 0, and
     * playProgress then increments it on reports at 0, 1 and 2 without updating the bar, so it
     * updates again from the fourth report on. The starting value 3 lets updates flow at once.
     */
    private int mChangeProgress = 3;
    /**
     * Tracks the play/pause toggle for clip playback. It starts true, so the first press pauses.
     */
    private boolean mRecPlaying = true;

    /**
     * Path of the last screenshot or finished recording. The thumbnail tap decides what to open by
     * whether this path contains "jpg" or "mp4".
     */
    private String mSavePath;
    private String mSaveName;
    /**
     * MP4 name kept apart from mSaveName, because a screenshot taken while recording overwrites
     * mSaveName. The stop and delete paths need the video name.
     */
    private String mSaveVideoName;
    private Calendar mCurrentRecordCalendar;
    private CustomDialog mCalendarDialog;
    private ArrayList<Calendar> mRecordDaysList;
    private AnimatorSet mAnimatorSet;
    private TrafficInfo mTrafficInfo;
    private CalendarLandWindow mCalendarLandWindow;
    private MyHandler mHandler;
    /**
     * Wall-clock milliseconds when onRecordingStart(true) arrived; the handler tick subtracts it
     * from the current time.
     */
    private long mRecordingTime;          //timestamp
    /**
     * Elapsed recording milliseconds computed by the handler tick and passed to stopRecordVideo.
     */
    private long mRecordingTimeTotal;     //record time len
    /**
     * Taken from the zoom layout in initView. initPresenterData passes it to the presenter, so it
     * must already be assigned by then.
     */
    PeltaDorTextureView mTrvVideo;

    @Override
    protected void initView() {
        //get param
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        // Both Serializable extras are present only in clip mode; in day mode they stay null.
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mOneDayCalendar = (Calendar) getIntent().getSerializableExtra("OneDayCalendar");
        mOneDayRecordBean = (OneDayRecordBean) getIntent().getSerializableExtra("OneDayRecordBean");

        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        //set title
        if (mOneDayRecordBean != null) {
            // Clip start is cast to int and shown as hh:mm:ss; for example, a start of 3725 gives
            // "01:02:05".
            actionBar.setTitleText(sec2Str((int) mOneDayRecordBean.getStartTime()));
        } else {
            actionBar.setTitleRes(R.string.activity_ipc_security_setting_people);
        }
        //video sufaceview
        mTrvVideo = mZoomTextureViewLayout.getPeltaDorTextureView();
        // The zoom layout reports single taps with this id. Taps before the first playback are
        // dropped, and later ones show the landscape menu.
        mZoomTextureViewLayout.getZoomListenter().setZoomId(R.id.zoom_texture_view_layout);
        mZoomTextureViewLayout.getZoomListenter().setZoomSingleClickCallback(new ZoomListenter.ZoomSingleClickCallback() {
            @Override
            public void onSingleClick(int id) {
                if (mPlayState == PLAY_STATE_NONE) return;
                showLandMenu();
            }
        });
        mTvLandDevName.setText(mDevName);
        // SeekBarTouch
        mSbVideoPlay.setMax(100);
        // In clip mode this touch listener consumes every touch, so the seek bar cannot be dragged
        // and the tracking callbacks get no user gestures.
        if (mOneDayRecordBean != null) {
            mSbVideoPlay.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;// not response sliding
                }
            });
        }
        mSbVideoPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at the very end stops playback rather than seeking to it.
                if (seekBar.getProgress() == 100) {
                    mSbTouch = false;
                    videoStop();
                    return;//stop
                }
                mSbTouch = false;
                // Starts the three-report skip in playProgress, so a late report of the old
                // position does not snap the thumb back.
                mChangeProgress = 0;
                if (mOneDayRecordBean == null) {
                    // Day mode seeks by passing the percentage itself to the presenter.
                    mPresenter.playCloudVideo(mDevId, mCurrentRecordCalendar, seekBar.getProgress());
                } else {
                    // Clip mode converts the percentage to an absolute start; for example, start
                    // 3600, length 120 and 50% give 3600 + 120*50/100 = 3660.
                    mPresenter.startRecordPlay(mDevId, mOneDayCalendar, mOneDayRecordBean.getStartTime() + mOneDayRecordBean.getLength() * seekBar.getProgress() / 100, mOneDayRecordBean.getLength());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                mSbTouch = true;
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Shows the target time while dragging. The duration is treated as
                    // milliseconds: 600000 ms at 25% gives 150 s.
                    long time = (long) (mPresenter.getPlayDuration() * (progress / 100.0) / 1000);
                    KLog.i("Danny", "Human 设置播放时间：" + mPresenter.secondToTime(time));
                    mTvPlayTime.setText(mPresenter.secondToTime(time));
                }
            }
        });
    }

    @OnClick({R.id.iv_screenshot_display, R.id.iv_port_screenshot, R.id.iv_port_record_video, R.id.iv_port_calendar, R.id.land_right_calendar,
            R.id.land_right_rate, R.id.land_top_back, R.id.iv_land_screenshot, R.id.iv_full_screen, R.id.tv_port_rate, R.id.land_right_record,
            R.id.iv_land_voice, R.id.iv_port_voice, R.id.iv_video_replay, R.id.iv_play_pause})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_screenshot_display:
                //onclick screenshot to look
                if (ObjUtil.notEmpty(mSavePath)) {
                    if (mSavePath.contains("jpg")) {
                        // Cancelling lets the set's cancel listener reset the overlay; otherwise
                        // it is reset directly, so the overlay is always cleared before leaving.
                        if (mAnimatorSet.isRunning()) {
                            mAnimatorSet.cancel();
                        } else {
                            resetImageView();
                        }
                        AppUtil.startPictureActivity(this, mSavePath, mSaveName);
                    } else if (mSavePath.contains("mp4")) {
                        AppUtil.startIjkPlayActivity(this, mSavePath);
                    }
                }
                break;
            case R.id.iv_port_screenshot:
            case R.id.iv_land_screenshot:
                //click Screenshot
                if (mAnimatorSet.isRunning() || mPlayState != PLAY_STATE_PLAYING) {
                    return;
                }
                // The path is recorded before the capture so that the thumbnail tap can open the
                // same file later.
                String saveDir = FileUtils.getScreenShootPath(mUserId);
                mSaveName = FileUtil.getMediaSaveName(HumanoidDetectionActivity.this, ".jpg");
                mSavePath = saveDir + mSaveName;
                mPresenter.startScreenShoot(saveDir, mSaveName);
                break;
            case R.id.iv_full_screen:
                //onclick full screen
                setFullScreen(true, 270);
                break;
            case R.id.iv_port_record_video:
            case R.id.land_right_record:
                startOrStopRecordVideo();
                break;
            case R.id.iv_video_replay:
                mIvVideoReplay.setVisibility(View.GONE);
                // Replays the selected day with the two-argument overload, with no progress value.
                mPresenter.playCloudVideo(mDevId, mCurrentRecordCalendar);
                break;
            case R.id.iv_port_calendar:
                showCalendarDialog();
                break;
            case R.id.land_right_calendar:
                // Switching day in landscape is refused unless local recording is idle (30),
                // because changeSelectData would stop the stream being recorded.
                if (mLocalRecordState != 30) {
                    ToastUtil.showToast(R.string.str_video_recording);
                    return;
                }

                // A fresh window is built on each tap and given the current day list and
                // selection. Picking a date replaces mCurrentRecordCalendar and restarts playback
                // through changeSelectData.
                mCalendarLandWindow = new CalendarLandWindow(this);
                mCalendarLandWindow.setStrDeviceId(mDevId);
                mCalendarLandWindow.setRecordDaysList(mRecordDaysList);
                mCalendarLandWindow.setCurrentRecordCalendar(mCurrentRecordCalendar);
                mCalendarLandWindow.setOnRecordDateSelectedListener(new CalendarLandWindow.onRecordDateSelectedListener() {
                    @Override
                    public void onRecordDateSelected(Calendar cal) {
                        mCurrentRecordCalendar = cal;
                        changeSelectData();
                    }
                });
                mCalendarLandWindow.show();
                break;
            case R.id.land_right_rate:
            case R.id.tv_port_rate:
                // Any value outside the 1-2-4-8 chain, including 16, wraps back to 1.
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
                // The rate goes straight to the SDK, not through the presenter.
                DeviceConnApi.cloudSetPlayRate(mCloudRate);

                // Audio is allowed only at 1X. If sound is on, or the icons were disabled by an
                // earlier rate change, then reaching 1X re-enables and turns on sound, and any
                // other rate mutes and disables both icons. If sound was off with icons enabled,
                // the audio state is left untouched.
                if (mPresenter.isAudioPlaying() || !mIvPortVoice.isEnabled()) {
                    if (mCloudRate == 1) {
                        mPresenter.audioVolumeEnable(true);

                        mIvPortVoice.setEnabled(true);
                        mIvLandVoice.setEnabled(true);

                        mIvPortVoice.setImageResource(R.drawable.icon_volume);
                        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume);
                    } else {
                        mPresenter.audioVolumeEnable(false);

                        mIvPortVoice.setEnabled(false);
                        mIvLandVoice.setEnabled(false);

                        mIvPortVoice.setImageResource(R.drawable.icon_volume_mute);
                        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume_mute);
                    }
                }
                mTvPortRate.setText(mCloudRate + "X");
                mTvLandRate.setText(mCloudRate + "X");
                break;
            case R.id.land_top_back:
                setFullScreen(false, 0);
                break;
            case R.id.iv_land_voice:
            case R.id.iv_port_voice:
                // The presenter's audio state decides the direction, and both helpers do nothing
                // unless mPlayState is PLAYING.
                if (mPresenter.isAudioPlaying()) {
                    stopAudioPlay();
                } else {
                    startAudioPlay();
                }
                break;
            case R.id.iv_play_pause:
                KLog.i("hw_play_pause mRecPlaying=" + mRecPlaying);
                // The action runs first and the flag flips afterwards, so mRecPlaying describes
                // the state after this press.
                if (mRecPlaying) {
                    recTfPause();
                } else {
                    recTfPlay();
                }
                mRecPlaying = !mRecPlaying;
                break;
            default:
                break;
        }
    }

    private void recTfPlay() {
        //play
        mPresenter.startRecordPlay(mDevId, mOneDayCalendar, mOneDayRecordBean.getStartTime(), mOneDayRecordBean.getLength());
        recUpdateBtnPlay();
    }

    private void recTfPause() {
        //pause
        mPresenter.stopRecordPlay(mDevId);
        recUpdateBtnPause();
    }

    /**
     * The icon shows the next available action, so the pause icon appears while playing.
     */
    private void recUpdateBtnPlay() {
        //play icon
        ivPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }

    /**
     * The play icon appears once playback has been paused.
     */
    private void recUpdateBtnPause() {
        //pause icon
        ivPlayPause.setImageResource(R.drawable.fullscreen_play);
    }

    @Override
    protected void initPresenterData() {
        // The user id comes from shared preferences, defaulting to 0, and names the screenshot and
        // recording directories.
        mUserId = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));

        mPresenter = new HumanoidDetectionPresenter(this, mTrvVideo);
        mPresenter.setVideoDecoder5(mTrvVideo);
        // The handler must exist before TrafficInfo, which receives it for speed updates.
        mHandler = new MyHandler(this);
        mTrafficInfo = new TrafficInfo(this, mHandler);
        // onStart also calls this, and onStop stops it.
        mTrafficInfo.startCalculateNetSpeed();

        // Stays empty until getRecordListResult fills it; convertToSchemes returns null for an
        // empty list, so the calendar then has no marks.
        mRecordDaysList = new ArrayList<>();
        // Defaults to today until getRecordListResult replaces it with a copy of the last listed
        // day.
        mCurrentRecordCalendar = Calendar.getInstance();
        if (mOneDayRecordBean == null) {
            // Only day mode needs the list of recorded days.
            mPresenter.getRecordDayList(mDevId);
        }
        // Creates mAnimatorSet, which the click handlers, onStop and finishPlayerAcitity call
        // isRunning on, so it must exist before any of them runs.
        initAnima();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTrafficInfo.startCalculateNetSpeed();
        mPresenter.doUpdateCallBackSet();
        // The loading view is shown on every start, and hideLoading hides it once video arrives.
        ViewUtils.showLoadingView(mVLoadBg, mAnimationViewLoading, mTanakaLoading);
        // Day mode restarts playback only after an onStop (state STOP). On the first start the
        // state is NONE, so nothing is requested here. Clip mode reconnects on every start.
        if (mPlayState != PLAY_STATE_NONE && mPlayState != PLAY_STATE_PLAYING && mOneDayRecordBean == null) {
            mPresenter.playCloudVideo(mDevId, mCurrentRecordCalendar);
        } else if (mOneDayRecordBean != null) {
            KLog.i("Human onStart connectDevice mDevId=" + mDevId);
            mPresenter.connectDevice(mDevId, mOneDayCalendar, mOneDayRecordBean);
        }
    }

    /**
     * TF video refresh network
     */
    @OnClick(R.id.iv_refresh)
    public void refreshTfConnect() {
        // Retry for clip mode, reached through the refresh group that tfDisconnected shows.
        ViewUtils.showLoadingView(mVLoadBg, mAnimationViewLoading, mTanakaLoading);
        mGroupRefresh.setVisibility(View.GONE);
        mPresenter.connectDevice(mDevId, mOneDayCalendar, mOneDayRecordBean);
    }

    @Override
    protected void onStop() {
        mTrafficInfo.stopCalculateNetSpeed();
        // Drops the pending menu-hide and the recording tick. onStart does not restart the tick;
        // only onRecordingStart sends it again.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // Only the source that is actually playing is stopped, chosen by the mode.
        if (mPlayState == PLAY_STATE_PLAYING) {
            if (mOneDayRecordBean == null) {
                //云录像播放
                mPresenter.stopCloudPlay(mDevId);
            } else {
                //sd卡播放
                KLog.i("Human onStop stopRecordPlay mDevId=" + mDevId);
                mPresenter.stopRecordPlay(mDevId);
            }
        }
        // Must run before mPlayState changes, because stopAudioPlay returns early unless the state
        // is PLAYING.
        stopAudioPlay();
        mCloudRate = 1;
        mPlayState = PLAY_STATE_STOP;
        mPresenter.setFirstLoad(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops recording, playback and audio and calls finish before the default back handling
        // runs.
        finishPlayerAcitity();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while fullscreen only returns to portrait; otherwise it tears down the screen.
        // Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mFullscreen) {
                setFullScreen(false, 0);
            } else {
                finishPlayerAcitity();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void finishPlayerAcitity() {
        KLog.d("finishPlayerAcitity run");
        showWaitingDialog();
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }

        // A confirmed recording (32) is finalized with its elapsed time. One still preparing (31)
        // was never confirmed, so its partial file is deleted.
        if (mLocalRecordState == 32) {
            KLog.d("startRecordMP4 stop mp4 LOCAL_RECORD_ING ");
            mPresenter.stopRecordVideo(mRecordingTimeTotal);
        } else if (mLocalRecordState == 31) {
            String saveDir = FileUtils.getVideoRecordPath(mUserId);
            File file = new File(saveDir + mSaveVideoName);
            KLog.d("startRecordMP4 stop mp4 LOCAL_RECORD_ONPREARE file=" + file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
        }
        // Both sources are stopped whatever the mode, so the same path serves day mode and clip
        // mode.
        mPresenter.stopCloudPlay(mDevId);
        stopAudioPlay();

        ((HumanoidDetectionPresenter) mPresenter).stopRecordPlay(mDevId, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int executPolicy, Integer isSet) {

            }
        });
        // Returning to NONE makes later single taps on the video do nothing.
        mPlayState = PLAY_STATE_NONE;
        mRecordDaysList = null;
        KLog.d("finishPlayerAcitity run ok");

        // SDK callbacks are cleared before finish so they no longer reach this screen.
        DeviceConnApi.cleanSdkCallback();
        finish();
    }

    @Override
    public void stopRecordResult(int arg) {
        KLog.d("startRecordMP4 stop mp4 ret =" + arg);
        String saveDir = FileUtils.getVideoRecordPath(mUserId);
        // A nonzero result means the MP4 stop failed and the file is removed; 0 keeps it.
        if (arg != 0) {
            File file = new File(saveDir + mSaveVideoName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void playProgress(int percent, String time) {
        // Reports are ignored while the user drags, so the thumb stays under the finger.
        if (!mSbTouch) {
            KLog.i("doorbell tf progress:" + percent);
            // Any percentage of 100 or more is treated as the end of playback.
            if (percent >= 100) {
                videoStop();
            } else {
                mIvVideoReplay.setVisibility(View.GONE);
                // After a seek, the first three reports only advance the counter; see
                // mChangeProgress.
                if (mChangeProgress > 2) {
                    mTvPlayTime.setText(time);
                    mSbVideoPlay.setProgress(percent);
                } else {
                    mChangeProgress++;
                }
            }
        }
    }

    private void setFullScreen(boolean isFullscreen, int orientation) {
        // Repeating the current orientation does nothing, so pressing fullscreen twice in a row
        // makes no changes.
        if (mOrientation == orientation) return;//return
        mOrientation = orientation;
        if (isFullscreen) {
            // 90 maps to reverse landscape and 270 to normal landscape; any other value leaves the
            // requested orientation unchanged.
            if (orientation == 90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (orientation == 270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            actionBar.setVisibility(View.GONE);
            mClBottomArea.setVisibility(View.GONE);
            mGroupPortIcon.setVisibility(View.GONE);
            if (mPlayState == PLAY_STATE_PLAYING) {
                showLandMenu();
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mClMiddleArea.getLayoutParams();
            // Clearing the ratio lets each container fill its constraints, so the video, loading
            // view and screenshot overlay use the whole landscape screen.
            params.dimensionRatio = "";
            mClMiddleArea.setLayoutParams(params);

            ConstraintLayout.LayoutParams paramsZoomContainer = (ConstraintLayout.LayoutParams)mZoomTextureViewLayout.getLayoutParams();
            paramsZoomContainer.dimensionRatio = "";
            mZoomTextureViewLayout.setLayoutParams(paramsZoomContainer);

            ConstraintLayout.LayoutParams paramsLodingContainer = (ConstraintLayout.LayoutParams)mVLoadBg.getLayoutParams();
            paramsLodingContainer.dimensionRatio = "";
            mVLoadBg.setLayoutParams(paramsLodingContainer);

            ConstraintLayout.LayoutParams paramsScreenshotContainer = (ConstraintLayout.LayoutParams)mIvAnimScreenshot.getLayoutParams();
            paramsScreenshotContainer.dimensionRatio = "";
            mIvAnimScreenshot.setLayoutParams(paramsScreenshotContainer);

            setLandRecordTips();

            ConstraintLayout.LayoutParams paramsPlayBar = (ConstraintLayout.LayoutParams)mClPlayProgress.getLayoutParams();
            // The landscape bar is taller, with wider margins and 12 sp labels, compared with 30
            // dp, 12 dp and 10 sp in portrait.
            paramsPlayBar.height = DensityUtil.dp2px(35);
            mClPlayProgress.setLayoutParams(paramsPlayBar);
            ConstraintLayout.LayoutParams paramsPlayTime = (ConstraintLayout.LayoutParams)mTvPlayTime.getLayoutParams();
            paramsPlayTime.leftMargin = DensityUtil.dp2px(20);
            mTvPlayTime.setLayoutParams(paramsPlayTime);
            mTvPlayTime.setTextSize(12);
            ConstraintLayout.LayoutParams paramsTtotalTime = (ConstraintLayout.LayoutParams)mTvTotalTime.getLayoutParams();
            paramsTtotalTime.rightMargin = DensityUtil.dp2px(20);
            mTvTotalTime.setLayoutParams(paramsTtotalTime);
            mTvTotalTime.setTextSize(12);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            actionBar.setVisibility(View.VISIBLE);
            mClBottomArea.setVisibility(View.VISIBLE);
            // The landscape groups are hidden; the portrait icon group returns only in day mode
            // while playing.
            mGroupLandIcon.setVisibility(View.GONE);
            mGroupLandCalendarRate.setVisibility(View.GONE);
            if (mPlayState == PLAY_STATE_PLAYING && mOneDayRecordBean == null) {
                mGroupPortIcon.setVisibility(View.VISIBLE);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mClMiddleArea.getLayoutParams();
            // The middle area is 16:14 so the 16:9 video leaves room below it inside the same
            // block.
            params.dimensionRatio = "H,16:14";
            mClMiddleArea.setLayoutParams(params);

            ConstraintLayout.LayoutParams paramsZoomContainer = (ConstraintLayout.LayoutParams)mZoomTextureViewLayout.getLayoutParams();
            paramsZoomContainer.dimensionRatio = "H,16:9";
            mZoomTextureViewLayout.setLayoutParams(paramsZoomContainer);

            ConstraintLayout.LayoutParams paramsLodingContainer = (ConstraintLayout.LayoutParams)mVLoadBg.getLayoutParams();
            paramsLodingContainer.dimensionRatio = "H,16:9";
            mVLoadBg.setLayoutParams(paramsLodingContainer);

            ConstraintLayout.LayoutParams paramsScreenshotContainer = (ConstraintLayout.LayoutParams)mIvAnimScreenshot.getLayoutParams();
            paramsScreenshotContainer.dimensionRatio = "H,16:9";
            mIvAnimScreenshot.setLayoutParams(paramsScreenshotContainer);

            setPortRecordTips();

            ConstraintLayout.LayoutParams paramsPlayBar = (ConstraintLayout.LayoutParams)mClPlayProgress.getLayoutParams();
            paramsPlayBar.height = DensityUtil.dp2px(30);
            mClPlayProgress.setLayoutParams(paramsPlayBar);
            ConstraintLayout.LayoutParams paramsPlayTime = (ConstraintLayout.LayoutParams)mTvPlayTime.getLayoutParams();
            paramsPlayTime.leftMargin = DensityUtil.dp2px(12);
            mTvPlayTime.setLayoutParams(paramsPlayTime);
            mTvPlayTime.setTextSize(10);
            ConstraintLayout.LayoutParams paramsTtotalTime = (ConstraintLayout.LayoutParams)mTvTotalTime.getLayoutParams();
            paramsTtotalTime.rightMargin = DensityUtil.dp2px(12);
            mTvTotalTime.setLayoutParams(paramsTtotalTime);
            mTvTotalTime.setTextSize(10);
        }
        // Stored last; showLandMenu, onKeyDown and hideLoading read it.
        mFullscreen = isFullscreen;
    }

    private void setLandRecordTips() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mTvRecordTips.getLayoutParams();
        // Landscape has no action bar above the video, so the recording tip sits 5 dp from the top
        // instead of 45 dp.
        params.topMargin = DensityUtil.dp2px(5);
        mTvRecordTips.setLayoutParams(params);
    }

    private void setPortRecordTips() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mTvRecordTips.getLayoutParams();
        params.topMargin = DensityUtil.dp2px(45);
        mTvRecordTips.setLayoutParams(params);
    }

    private void startOrStopRecordVideo() {
        // Recording is possible only while a stream plays.
        if (mPlayState != PLAY_STATE_PLAYING) {//play state
            return;
        }
        // Stopping from preparing (31) or recording (32) hides the tip, hands the elapsed time to
        // the presenter and makes the finished MP4 the thumbnail target.
        if (mLocalRecordState == 32 ||
                mLocalRecordState == 31) {//end record
            mRecordingTime = 0;
            mTvRecordTips.setVisibility(View.GONE);
            String saveDir = FileUtils.getVideoRecordPath(mUserId);
            mPresenter.stopRecordVideo(mRecordingTimeTotal);
            mSaveName = mSaveVideoName;
            mSavePath = saveDir + mSaveVideoName;
            mLocalRecordState = 30;
            mIvPortRecordVideo.setImageResource(R.drawable.icon_record_circle);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_record);
        } else if (mLocalRecordState == 30) {//start record
            String saveDir = FileUtils.getVideoRecordPath(mUserId);
            mSaveName = FileUtil.getMediaSaveName(HumanoidDetectionActivity.this, ".mp4");
            mSaveVideoName = mSaveName;
            mSavePath = saveDir + mSaveName;
            mTvRecordTips.setVisibility(View.VISIBLE);
            mLocalRecordState = 31;
            // The tip is reset to zero before the first tick arrives.
            mTvRecordTips.updateTimeTotal(0);
            mPresenter.startRecordVideo(mDevId, saveDir, mSaveName);
            mIvPortRecordVideo.setImageResource(R.drawable.icon_recording_circle);
            mIvPlayerLandRecord.setImageResource(R.drawable.fullscreen_recording);
        }
    }

    @Override
    public void onRecordingStart(boolean start) {
        KLog.d("startRecordMP4 mp4 start onRecordingStart :" + start);
        if (start) {
            // Starts the clock that the handler subtracts from, then starts the one-second tick
            // loop.
            mRecordingTime = System.currentTimeMillis();
            mLocalRecordState = 32;
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        } else {
            // This callback may arrive off the main thread, so the error text is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvRecordTips.setText("Record Error");
                }
            });
        }
    }

    private void stopAudioPlay() {
        KLog.d("stopAudioPlay mDevId=" + mDevId + ", mPlayState=" + mPlayState);
        // Sound is touched only while playing, and only when the presenter reports audio on, so
        // repeated calls are harmless.
        if (mPlayState != PLAY_STATE_PLAYING) {//pause
            return;
        }
        //close audio
        if (mPresenter.isAudioPlaying()) {
            mPresenter.audioVolumeEnable(false);
            offAudioVoice();
        }
    }

    private void startAudioPlay() {
        // Sound is turned on only during playback and only when it is not already on.
        if (mPlayState != PLAY_STATE_PLAYING) {//play state
            return;
        }
        KLog.d("startAudioPlay mDevId=" + mDevId + ", mPlayState=" + mPlayState);
        //open audio
        if (!mPresenter.isAudioPlaying()) {
            mPresenter.audioVolumeEnable(true);
            onAudioVoice();
        }
    }

    private void offAudioVoice() {
        mIvPortVoice.setImageResource(R.drawable.icon_volume_mute);
        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume_mute);
    }

    private void onAudioVoice() {
        mIvPortVoice.setImageResource(R.drawable.icon_volume);
        mIvLandVoice.setImageResource(R.drawable.fullscreen_volume);
    }

    private void initAnima() {
        // A new set is created on each call, so startScreenShootAnim can build a fresh animation
        // chain. The listener shows the overlay at start and resets it on end or cancel.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvAnimScreenshot.setVisibility(View.VISIBLE);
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

    private void resetImageView() {
        // Restores full scale, zero offset and zero alpha and hides the overlay, so the next
        // animation starts from the same state.
        if (mIvAnimScreenshot == null) return;
        mIvAnimScreenshot.setScaleX(1.0f);
        mIvAnimScreenshot.setScaleY(1.0f);
        mIvAnimScreenshot.setTranslationX(0f);
        mIvAnimScreenshot.setTranslationY(0f);
        mIvAnimScreenshot.setAlpha(0);
        mIvAnimScreenshot.setVisibility(View.GONE);
    }

    /***showCalendarDialog**/
    public Dialog showCalendarDialog() {
        // An open dialog is returned as is rather than stacked a second time.
        if (mCalendarDialog != null && mCalendarDialog.isShowing()) {
            return mCalendarDialog;
        }
        // The calendar view is inflated and wired again each time the dialog opens.
        View view = View.inflate(this, R.layout.dialog_calendar, null);
        initCalendarData(view);

        mCalendarDialog = new CustomDialog(this, view, R.style.MyDialog);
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
        mCalendarDialog.show();
        return mCalendarDialog;
    }

    private void initCalendarData(View view) {
        final CalendarView calendarview = (CalendarView) view.findViewById(R.id.calendarView);
        final TextView textMonth = (TextView) view.findViewById(R.id.tv_current_month);

        ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ImageView ivRight = (ImageView) view.findViewById(R.id.iv_right);

        // Falls back to today if no day has been chosen yet.
        if (mCurrentRecordCalendar == null) {
            mCurrentRecordCalendar = Calendar.getInstance();
        }

        // Calendar.MONTH is zero-based, so January (0) shows as "01".
        textMonth.setText(String.format("%02d", mCurrentRecordCalendar.get(Calendar.MONTH) + 1));

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarview.scrollToPre(true);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarview.scrollToNext(true);
            }
        });

        //set schemes-date
        List<com.haibin.calendarview.Calendar> mSchemeDates = convertToSchemes();
        // Without marked days the calendar is shown unmarked and not scrolled.
        if (mSchemeDates != null && mSchemeDates.size() > 0) {
            calendarview.setSchemeDate(mSchemeDates);
            KLog.d("s829 lastCalendar=" + mSchemeDates.get(mLastDayIndex));
            KLog.d("s829 mCurrentRecordCalendar=" + mCurrentRecordCalendar);
            // The calendar library uses one-based months, hence the +1.
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(Calendar.YEAR), mCurrentRecordCalendar.get(Calendar.MONTH) + 1, mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH));
        }

        //calendarview init
        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                KLog.d("weih onDateSelected calendar day=" + calendar.getDay() + ", month=" + calendar.getMonth() + ", isClick=" + isClick + ", getScheme = " + calendar.getScheme());
                // Only real clicks on days carrying TAG_RECORD switch playback; scrolls and
                // unmarked days are ignored.
                if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    // Converts the library's one-based month back and sets the time to midnight;
                    // Calendar.set leaves milliseconds as they were.
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    changeSelectData();
                    KLog.d("weih mCurrentRecordCalendar day=" + mCurrentRecordCalendar.get(Calendar.DAY_OF_MONTH) + ", month=" + mCurrentRecordCalendar.get(Calendar.MONTH));
                    dismissCalendarDialog();
                }
            }
        });

        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month from the library callback is printed as received, padded to two
                // digits.
                textMonth.setText(String.format("%02d", month));

            }
        });
    }

    private void changeSelectData(){
        //revert speed to 1X
        mCloudRate = 1;
        mTvPortRate.setText(mCloudRate + "X");
        mTvLandRate.setText(mCloudRate + "X");
        mPresenter.stopCloudPlay(mDevId);
        mPresenter.stopVideoFrame();
        stopAudioPlay();
        mPresenter.playCloudVideo(mDevId, mCurrentRecordCalendar);
    }

    /**
     * dismiss Dialog
     */
    public void dismissCalendarDialog() {
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            // Clearing the reference makes the next showCalendarDialog build a new dialog.
            mCalendarDialog = null;
        }
    }

    /***calendar初始化**/
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        //list-day, mark
        if (mRecordDaysList == null || mRecordDaysList.size() <= 0) return null;
        List<com.haibin.calendarview.Calendar> mSchemeDates = new ArrayList<>();
        //set item data
        for (Calendar cal : mRecordDaysList) {
            // Each recorded day becomes a library date with a one-based month, the primary dark
            // colour and TAG_RECORD as its scheme.
            mSchemeDates.add(getSchemeCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), getResources().getColor(R.color.colorPrimaryDark), TAG_RECORD));
        }
        return mSchemeDates;
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//if mark point, the color
        calendar.setScheme(text);//watermark
        return calendar;
    }

    @Override
    public void getRecordListResult(ArrayList<Calendar> list) {
        // An empty list means there is nothing to play, so the screen closes after the toast.
        if (list.size() <= 0) {
            //toast TF no video
            ToastUtil.showToast(R.string.toast_no_tf_video);
            DeviceConnApi.cleanSdkCallback();
            finish();
            return;
        }
        mRecordDaysList = list;
        // The last entry becomes the default day; with 3 days the index is 2. It is cloned so the
        // later Calendar.set in onDateSelected does not change the stored list entry.
        mLastDayIndex = mRecordDaysList.size() - 1;
        mCurrentRecordCalendar = (Calendar) mRecordDaysList.get(mLastDayIndex).clone();
    }

    @Override
    public void hideLoading() {
        // The update is posted to the main thread and skipped entirely when the bound label is
        // null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvNetSpeed != null) {
                    mPlayState = PLAY_STATE_PLAYING;
                    // A visible loading view marks the first frame after a load, so sound starts
                    // only then and not on every call.
                    if (mVLoadBg.getVisibility() == View.VISIBLE) {
                        startAudioPlay();
                        ViewUtils.hideLoadingView(mVLoadBg, mAnimationViewLoading, mTanakaLoading);
                    }
                    mTvNetSpeed.setVisibility(View.VISIBLE);
                    // In landscape the icons are shown, with calendar and rate only in day mode;
                    // in portrait, day mode hides those landscape controls and shows the portrait
                    // icons.
                    if (mFullscreen) {
                        mGroupLandIcon.setVisibility(View.VISIBLE);
                        if (mOneDayRecordBean == null) {
                            mGroupLandCalendarRate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mOneDayRecordBean == null) {
                            mTvLandRate.setVisibility(View.GONE);
                            mIvLandCalendar.setVisibility(View.GONE);
                            mGroupPortIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    mClPlayProgress.setVisibility(View.VISIBLE);
                    if (mOneDayRecordBean == null) {
                        // In day mode the duration is in milliseconds and becomes seconds, for
                        // example 90500 ms to 90 s. In clip mode the length is passed as is.
                        long time = (long) (mPresenter.getPlayDuration() / 1000.0);
                        mTvTotalTime.setText(mPresenter.secondToTime(time));
                    } else {
                        mTvTotalTime.setText(mPresenter.secondToTime(mOneDayRecordBean.getLength()));
                    }
                }
            }
        });
    }

    @Override
    public void startScreenShootAnim(Bitmap bitmap, boolean screenshot) {
        // The old set is cancelled and replaced so the new chain is not added to the old set's
        // animators.
        mAnimatorSet.cancel();
        initAnima();
        //States saved screenshot picture
        mIvAnimScreenshot.setBackground(new BitmapDrawable(bitmap));
        Animator mAlphaScaleAnim = AnimatorInflater.loadAnimator(this, R.animator.anim_alpha_scale);
        mAlphaScaleAnim.setTarget(mIvAnimScreenshot);
        ObjectAnimator mScaleXAnim = ObjectAnimator.ofFloat(mIvAnimScreenshot, "scaleX", 0.25f);
        ObjectAnimator mScaleYAnim = ObjectAnimator.ofFloat(mIvAnimScreenshot, "scaleY", 0.25f);

        // Offset from the overlay's centered position to the thumbnail; with a 1080-wide video, a
        // 200-wide thumbnail and thumbnail left 40, dx = 40 - (540 - 100) = -400.
        int dx = mIvScreenshotDisplay.getLeft() - (mZoomTextureViewLayout.getWidth() / 2 - mIvScreenshotDisplay.getWidth() / 2);
        int dy = mIvScreenshotDisplay.getTop() - mZoomTextureViewLayout.getTop() - (mZoomTextureViewLayout.getHeight() / 2 - mIvScreenshotDisplay.getHeight() / 2);
        ObjectAnimator mTransAnimX = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationX", dx);
        ObjectAnimator mTransAnimY = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationY", dy);

        // A ±3 px bob around dy, 500 ms per cycle, repeated 4 times for 5 cycles (2.5 s) once the
        // overlay reaches the thumbnail.
        ObjectAnimator mAnimZoom = ObjectAnimator.ofFloat(mIvAnimScreenshot, "translationY", dy - 3, dy + 3, dy - 3);
        mAnimZoom.setDuration(500);
        mAnimZoom.setRepeatCount(4);

        //The preview images plays the user on the conversion
        mAnimZoom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A screenshot leaves the thumbnail empty, while a recording shows a play icon on
                // it.
                if(screenshot) {
                    mIvScreenshotDisplay.setImageDrawable(null);
                    mIvScreenshotDisplay.setVisibility(View.VISIBLE);
                } else {
                    mIvScreenshotDisplay.setImageResource(R.drawable.icon_play);
                    mIvScreenshotDisplay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvScreenshotDisplay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIvScreenshotDisplay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The alpha-scale animation runs first, then the scale and translation together, then the
        // bob.
        mAnimatorSet.play(mScaleXAnim).with(mScaleYAnim).with(mTransAnimX).with(mTransAnimY).after(mAlphaScaleAnim).before(mAnimZoom);
        mAnimatorSet.start();
    }

    @Override
    public void videoPlayStop() {
        //Video playback stopped
        videoStop();
    }

    private void videoStop() {
        // Both sources are stopped whatever the mode, then the bar and time are pinned to the end
        // and the replay button appears.
        mPresenter.stopRecordPlay(mDevId);
        mPresenter.stopCloudPlay(mDevId);
        mPresenter.stopVideoFrame();
        stopAudioPlay();
        mPlayState = PLAY_STATE_STOP;
        mSbVideoPlay.setProgress(100);
        mTvPlayTime.setText(mTvTotalTime.getText());
        mIvVideoReplay.setVisibility(View.VISIBLE);
        mPresenter.setFirstLoad(true);
        KLog.e("Danny", "播放停止");
        // Clip mode leaves fullscreen and closes the screen when the clip ends, instead of
        // offering replay.
        if (mOneDayRecordBean != null) {
            if (mFullscreen) {
                setFullScreen(false, 0);
            }
            finishPlayerAcitity();
        }
    }

    private void showLandMenu() {
        // Only fullscreen has this menu. A running screenshot animation is cancelled before the
        // icons appear.
        if (mFullscreen) {
            if (mAnimatorSet.isRunning()) {
                mAnimatorSet.cancel();
            }
            mGroupLandIcon.setVisibility(View.VISIBLE);
            if (mOneDayRecordBean == null) {
                mGroupLandCalendarRate.setVisibility(View.VISIBLE);
            }
            mHandler.removeMessages(MSG_FULL_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_FULL_HIDE_MENU, 4000);
        }
    }

    @Override
    public void tfDisconnected() {
        // Only clip mode offers the refresh retry, which leads to refreshTfConnect.
        if (mOneDayRecordBean != null) {
            if (mVLoadBg != null && mGroupRefresh != null) {
                ViewUtils.hideLoadingView(mVLoadBg, mAnimationViewLoading, mTanakaLoading);
                mGroupRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void otherPlayView() {
        // Another viewer holds the stream; the screen shows a toast and closes, on the main
        // thread.
        runOnUiThread(() -> {
            ToastUtil.showToast(getString(R.string.str_other_watching));
            finishPlayerAcitity();
        });
    }

    /**
     * Static, holding only a weak reference, so delayed messages do not keep a finished activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<HumanoidDetectionActivity> mActivity;

        public MyHandler(HumanoidDetectionActivity activity) {
            mActivity = new WeakReference<HumanoidDetectionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HumanoidDetectionActivity activity = mActivity.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                if (msg.what == 123) {
                    //net speed from TrafficInfo
                    if (activity.mTvNetSpeed != null) {
                        activity.mTvNetSpeed.setText(msg.obj + "KB/s");
                    }
                } else if (msg.what == MSG_UPDATE_TIME) {
                    long time = System.currentTimeMillis();
                    // The label moves only while the tip is shown and the state is 32; during
                    // preparation the tick runs without updating it.
                    if (activity.mTvRecordTips != null && activity.mTvRecordTips.getVisibility() == View.VISIBLE) {
                        if (activity.mLocalRecordState == 32) {
                            // For example, a start at 1000000 and a tick at 1065000 give 65000 ms.
                            activity.mRecordingTimeTotal = time - activity.mRecordingTime;
                            activity.mTvRecordTips.updateTimeTotal(activity.mRecordingTimeTotal);
                        }
                    }
                    // Reposts itself whether recording or not, until onStop clears the queue.
                    this.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
                } else if (msg.what == MSG_FULL_HIDE_MENU) {
                    activity.mGroupLandIcon.setVisibility(View.GONE);
                    activity.mGroupLandCalendarRate.setVisibility(View.GONE);
                }
            }
        }
    }

    private String sec2Str(long sec) {
        long mins;
        long hours;
        int secs;
        //sec
        mins = sec / (60);
        hours = mins / (60);
        mins = mins % (60);
        secs = (int) (sec % (60));
        return String.format("%02d:%02d:%02d", hours, mins, secs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_humanoid_detection;
    }
}
