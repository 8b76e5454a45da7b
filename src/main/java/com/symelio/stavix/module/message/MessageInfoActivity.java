/*
 * Shows a device's event messages as tabs, with one MsgInfoFragment for each detection type that
 * the device's product config enables. A calendar dialog sends a chosen recording date to the
 * selected tab's fragment. A fragment starts playback through playCloudMsg, which checks the
 * cloud-storage state fetched by the presenter and then requests the clip's short-video info.
 * Non-panoramic devices open MessagePlayActivity with the fragment's paging state. Panoramic ones
 * download or reuse a local copy, decode it with DeviceConnApi and draw through PeltaDor onto a
 * PanoCamView, and each frame re-arms a 500 ms stop message.
 */
package com.symelio.stavix.module.message;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.ijkplayer.utils.ResourceUtils;
import com.gaohui.xtablayout.XTabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.AudioFrameData;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.VideoMessageBean;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.module.addedservices.AddedServicesSelectActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.message.play.MessagePlayActivity;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.VideoMessageBeanManager;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.lazyviewpager.LazyFragmentPagerAdapter;
import com.peltador.smarthome.PeltaDor;
import com.fenrino.pano.panocam.LicenseInterface;
import com.fenrino.pano.panocam.PanoCamView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoActivity extends BaseActionBarActivity<MessageInfoPresenter> implements IMessageInfoView {
    /**
     * What PlayHandler treats as "stop decoding and hide the player". It is posted 500 ms after
     * every video frame, and at once when back is pressed while the player area is visible.
     */
    private static final int MSG_STOP = 11;
    /**
     * Kept parallel to mPageTitleList: the title at index i belongs to the fragment at index i.
     * MyPagerAdapter reads both by tab position, so entries must always be added in pairs.
     */
    private List<Fragment> mTabFragments;
    private List<String> mPageTitleList;
    /**
     * Scheme string that the date-selected listener compares against. Only days whose scheme
     * equals it change the date.
     */
    public static final String TAG_RECORD = "hasRecord";//代表有录像

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * These ids are passed as the third MsgInfoFragment argument and pick which events a tab
     * lists. EVENT_ALL is used for the single tab shown for sub-devices or when no device id is
     * given.
     */
    public static final int EVENT_ALL = 0;//查询所有事件
    public static final int EVENT_MOTION_DETECTION = 52;//侦测移动
    public static final int EVENT_VOICE_DETECTION = 53;//音频侦测
    public static final int EVENT_HUMAN_DETECTION = 65;//人体侦测
    public static final int EVENT_BODY_DETECTION = 50;//人体感应红外(门窗警)
    public static final int EVENT_BODY_DETECTION_RECORD = 109;//人体感应警录像（基于云存储）
    public static final int EVENT_CRY_DETECTION = 67;//哭声检测

    /**
     * Filled on the io thread in LicensePanoCamViewDevice just before getLicense is called with
     * it.
     */
    private int mServerArea;

    @BindView(R.id.activity_message_info_energy)
    WarningView powerView;

    /**
     * The tab fragment that the calendar dialog reads dates from and sends the chosen date to. It
     * starts as the first tab and is replaced in onTabSelected. It is always cast to
     * MsgInfoFragment.
     */
    private Fragment mCurrentFragment;

    private IPCCBean mIPCCBean;
    private Context mContext;

    /**
     * Created only for panoramic devices in initView, so it stays null otherwise. The back paths
     * and onDestroy release it and set it back to null.
     */
    private PeltaDor mPlayer;
    private VideoDataCallback mVideoDataCallback;
    /**
     * Handler built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity. The finishing back path sets it to null.
     */
    private PlayHandler mPlayHandler = new PlayHandler();

    /**
     * Treats msgCreateTime as seconds and compares it in milliseconds. It returns 1 when the time
     * is still in the future and 2 otherwise. For example, 1,000,000,000 becomes 1,000,000,000,000
     * ms, which is below the current clock, so the result is 2.
     */
    private static int outOfDate(long msgCreateTime) {
        DateUtil.millisToDateString(msgCreateTime);

        if (msgCreateTime * 1000 > System.currentTimeMillis()) { // 转换后时间如果大于当前时间，说明没有过期
            return 1;
        }
        return 2;

    }


    /**
     * Stays null until userCssCfgGet succeeds with a non-empty list. When set, playCloudMsg
     * decides by it and not by mCloudState.
     */
    private CheckUtil.CloudBean mCloudBean = null;
    /**
     * Starts as NOT_SUPPORT. initView moves it to NO_OPENING for alarm-capable devices before the
     * cloud query answers, and userCssCfgGet may overwrite it later.
     */
    private CheckUtil.CLOUD_STATE mCloudState = CheckUtil.CLOUD_STATE.NOT_SUPPORT;

    public CheckUtil.CLOUD_STATE getCloudState() {
        return mCloudState;
    }

    /**
     * Creates the presenter only if none exists yet. Device info and status are requested only for
     * a non-empty device id, and their answers arrive through the view callbacks such as
     * deviceStatus.
     */
    @Override
    protected void initPresenterData() {
        if (ObjUtil.isNull(mPresenter)) {
            mPresenter = new MessageInfoPresenter(this);
        }
        if (ObjUtil.notEmpty(mDevId)) {
            mPresenter.getDeviceInfo(mDevId, mSubDevId);
            mPresenter.getDeviceStatus(mDevId, mSubDevId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.e("s906 aaa MessageInfoActivity onStart ...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.e("s906 aaa MessageInfoActivity onStop ...");
    }

    @Override
    public void userDeviceAclList(long code, boolean result) {
        // A failed response leaves the flag at its default of true, so playCloudMsg then still
        // shows cloud_denied instead of no_access.
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            mHasCloudAuth = result;
        }
    }

    @Override
    public void isDeviceOwner(long code, boolean result) {
        // On failure mIsOwner keeps its default of true, which makes playCloudMsg offer the
        // subscribe dialog.
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            mIsOwner = result;
        }
    }

    @Override
    protected void initView() {
        mContext = this;
        mTabFragments = new ArrayList<>();
        mPageTitleList = new ArrayList<>();
        // The date the calendar dialog scrolls to. It defaults to now and moves only when the user
        // picks a day that has recordings.
        if (mCurrentCalendar == null) {
            mCurrentCalendar = java.util.Calendar.getInstance();
        }
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mIPCCBean = (IPCCBean) getIntent().getSerializableExtra("DEVICE_IPCC_BEAN");
        String mDevName = getIntent().getStringExtra("DEVICE_NAME");
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(mDevName);
        actionBar.showDividerLine(false);
        // The calendar button only exists when there is a device id, because the dialog needs a
        // MsgInfoFragment bound to that device.
        if (ObjUtil.notEmpty(mDevId)) {
            actionBar.setRightButtonResource(R.drawable.icon_calendar);
            actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendarDialog();
                }
            });
        }

        // A main device (no sub-device id) gets an "All" tab plus one tab per enabled detection.
        // For example, motion_detect=1 and voice_detect=1 with all other flags 0 gives the titles
        // All, move, sound with event ids 0, 52, 53. Every other case falls to the single
        // EVENT_ALL tab below.
        if (ObjUtil.notEmpty(mDevId) && TextUtils.isEmpty(mSubDevId)) {


            mPageTitleList.add(getString(R.string.activity_main_all));
            mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, 0));
            mCurrentFragment = mTabFragments.get(0);

            // Without the product bean only the "All" tab exists, mCloudState stays NOT_SUPPORT
            // and isPanoDev stays false, so playCloudMsg ends in its error toast.
            if (mIPCCBean == null) {
                ToastUtil.showToast("Get server's product info failed");
            } else {


                // mScreenWidth is read later to size the square panorama area, so it must be set
                // before any panoramic playback.
                getScreenSize();
                IPCCBean.ConfBean config = mIPCCBean.getConf();

                if (config.getMotion_detect() == 1) {
                    mPageTitleList.add(getString(R.string.activity_ipc_security_setting_move));
                    mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_MOTION_DETECTION));
                }
                if(config.getFace_detect() == 1) {
                    mPageTitleList.add(getString(R.string.str_face_detection));
                    mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_FACE_DETECT));
                }
                if (config.getHuman_detect() == 1) {
                    mPageTitleList.add(getString(R.string.activity_ipc_security_setting_people));
                    mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_HUMAN_DETECTION));
                }
                if (config.getVoice_detect() == 1) {
                    mPageTitleList.add(getString(R.string.activity_ipc_security_setting_sound));
                    mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_VOICE_DETECTION));
                }
                // Either flag adds one shared tab. With no sub-device id the record-based event id
                // is used; otherwise the infrared event id is used.
                if (config.getBody_induction() == 1 || config.getHuman_body_infrared() == 1) {
                    mPageTitleList.add(getString(R.string.prodt_name_SHHI));
                    if (ObjUtil.isEmpty(mSubDevId)) {
                        mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_BODY_DETECTION_RECORD));
                    } else {
                        mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_BODY_DETECTION));
                    }
                }
                if (config.getCry_detect() == 1) {
                    mPageTitleList.add(getString(R.string.cry_detection));
                    mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_CRY_DETECTION));
                }
                KLog.e("UserCssCfg eeee conf" + config);

                // NO_OPENING is only a provisional state until userCssCfgGet answers. A playback
                // tapped before then goes to the subscribe branch of playCloudMsg.
                if (AppUtil.isSupportAlarm(config)) {
                    mCloudState = CheckUtil.CLOUD_STATE.NO_OPENING;
                    getUserCloudState();

                    if (AppUtil.checkPanoIPCCDevice(mDevId, config)) {
                        isPanoDev = true;
                        mPlayer = PeltaDor.instance(mContext);
                        // The stored value is "x|y|r" under the device id. Only exactly three
                        // parts replace the 768 defaults; for example "800|760|740" gives center
                        // (800,760) and radius 740.
                        mFixParam = SharedPreferenceUtil.getString("XML_PANO_FIX", mDevId, "");
                        if (ObjUtil.notEmpty(mFixParam)) {
                            String[] params = mFixParam.split("\\|");
                            if (params.length == 3) {
                                mCenterX = Integer.valueOf(params[0]);
                                mCenterY = Integer.valueOf(params[1]);
                                mCenterR = Integer.valueOf(params[2]);
                            }
                        }
                        // The license check runs asynchronously, so initView does not wait for it
                        // and playback may start before it finishes.
                        LicensePanoCamViewDevice();
                    }
                    KLog.i("ms10 devId=" + mDevId + ", isPanoDev=" + isPanoDev);

                } else {
                    mCloudState = CheckUtil.CLOUD_STATE.NOT_SUPPORT;
                }
            }
        } else {
            mPageTitleList.add(getString(R.string.activity_main_all));
            mTabFragments.add(new MsgInfoFragment(mDevId, mSubDevId, EVENT_ALL));
            mCurrentFragment = mTabFragments.get(0);
        }

        // The tab count is captured here, so tabs added to the lists afterwards would not show.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mPageTitleList.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // With a single tab there is nothing to switch between, so the tab strip is hidden.
        if (mPageTitleList.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        }
        // Runs on every global layout pass. If the last tab's right edge plus 10 dp passes the
        // screen width, tabs become scrollable, unless the edge lands exactly on the screen width
        // in fixed mode. For example, on a 1080 px screen with 10 dp = 30 px, right 1060 gives
        // scrollable, right 1080 in fixed mode stays fixed, and right 1000 gives fixed.
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                XTabLayout.Tab tabAt = mTabLayout.getTabAt(mPageTitleList.size() - 1);
                if (tabAt != null) {
                    View tabView = tabAt.getTabView();
                    int right = tabView.getRight();
                    int screenWidth = ResourceUtils.getScreenWidth(MessageInfoActivity.this);
                    if (DensityUtil.dp2px(10) + right > screenWidth) {
                        if (right == screenWidth && mTabLayout.getTabMode() == XTabLayout.MODE_FIXED) {
                            mTabLayout.setTabMode(mTabLayout.MODE_FIXED);
                        } else {
                            //横向滑动
                            mTabLayout.setTabMode(mTabLayout.MODE_SCROLLABLE);
                        }
                    } else {
                        mTabLayout.setTabMode(mTabLayout.MODE_FIXED);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when the user left through the subscribe dialog. The cloud config is queried again
        // once on return so a new purchase takes effect.
        if (mCheckCloud) {
            getUserCloudState();
            mCheckCloud = false;
        }
    }

    public List<Calendar> mCalendarList;
    private java.util.Calendar mCurrentCalendar;
    private CalendarView mCalendarView;
    /**
     * Passed to CalendarView.setDisableInitSel. It becomes false after the first accepted date
     * pick and never returns to true.
     */
    private boolean mDisableInitSel = true;
    private String mDevId = "";
    private String mSubDevId = "";
    private String mFixParam;
    /**
     * Returns the existing dialog if it is already showing. On first use it builds the view, and
     * only then applies mCalendarList as scheme dates; a reused dialog just rescrolls. Tab changes
     * null the dialog so the next call rebuilds it with the new fragment's dates.
     */
    public Dialog showCalendarDialog() {
        mCalendarList = ((MsgInfoFragment) mCurrentFragment).getMCalendarList();
        if (mCalendarDialog != null && mCalendarDialog.isShowing()) {
            return mCalendarDialog;
        }
        if (mCalendarDialog == null) {
            View inflate = View.inflate(this, R.layout.dialog_msg_calendar, null);
            initCalendarData(inflate);
            mCalendarDialog = new CustomDialog(this, inflate, R.style.MyDialog);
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
        } else {
            mCalendarView.setDisableInitSel(mDisableInitSel);
            // java.util.Calendar months are 0-based while the calendar view takes 1-based months,
            // so MONTH 0 is passed as 1.
            mCalendarView.scrollToCalendar(mCurrentCalendar.get(java.util.Calendar.YEAR),
                    mCurrentCalendar.get(java.util.Calendar.MONTH) + 1,  mCurrentCalendar.get(java.util.Calendar.DAY_OF_MONTH));
        }

        mCalendarDialog.show();
        return mCalendarDialog;
    }

    /**
     * Nulling the dialog as well as dismissing it forces the next showCalendarDialog call to
     * rebuild it.
     */
    public void dismissCalendarDialog() {
        if (mCalendarDialog != null) {
            if (mCalendarDialog.isShowing()) {
                mCalendarDialog.dismiss();
            }
            mCalendarDialog = null;
        }
    }

    private CustomDialog mCalendarDialog;
    private void initCalendarData(View mCalendarLayout) {
        mCalendarView = (CalendarView) mCalendarLayout.findViewById(R.id.calendarView);
        mCalendarView.setDisableInitSel(mDisableInitSel);
        mCalendarView.setSelectedBold(false);
        TextView tv_current_month = (TextView) mCalendarLayout.findViewById(R.id.tv_current_month);
        ImageView iv_left = (ImageView) mCalendarLayout.findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) mCalendarLayout.findViewById(R.id.iv_right);
        // Zero-padded 1-based month, for example MONTH 2 is shown as "03".
        tv_current_month.setText(String.format("%02d", (mCurrentCalendar.get(java.util.Calendar.MONTH) + 1)));
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToPre(true);
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext(true);
            }
        });


        if (mCalendarList != null && mCalendarList.size() > 0) {
            mCalendarView.setSchemeDate(mCalendarList);
        }

        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // 只有点选了有录像的日期才切换
                if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    // Converts back to a 0-based month at midnight, so month 5 from the view is
                    // stored as MONTH 4. isClick keeps programmatic selections from changing the
                    // date.
                    mCurrentCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
                    ((MsgInfoFragment) mCurrentFragment).changeCalendar(calendar.formatShortDate());
                    mDisableInitSel = false;
                    // Only dismissed, not nulled, so the next showCalendarDialog call reuses this
                    // dialog and scrolls to the new date.
                    mCalendarDialog.dismiss();
                }
            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The listener's month is already 1-based, so it is printed directly without the
                // +1 used above.
                tv_current_month.setText(String.format("%02d", month));
            }
        });
    }
    private XTabLayout.OnTabSelectedListener onTabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // The dialog and view are dropped so they are rebuilt for the newly selected
            // fragment's recording dates.
            mCurrentFragment = mTabFragments.get(tab.getPosition());
            mCalendarDialog = null;
            mCalendarView = null;
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }
    };

    /**
     * Builds a fresh two-button dialog on each call. Confirming sets mCheckCloud so onResume
     * refreshes the cloud state after the purchase screens return.
     */
    private void showCloudDialog(String devid) {
        LinearLayout call_dialog_layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_cancel_sure, null);
        CustomDialog mCustomDialog = new CustomDialog(this, call_dialog_layout, R.style.MyDialog);
        final TextView dialog_cancel = (TextView) call_dialog_layout.findViewById(R.id.btn_dialog_cancel);
        final TextView dialog_msg = (TextView) call_dialog_layout.findViewById(R.id.tv_dialog_msg);
        dialog_msg.setText(R.string.error_code_8005);
        final TextView dialog_sure = (TextView) call_dialog_layout.findViewById(R.id.btn_dialog_sure);
        dialog_sure.setText(R.string.str_subscribe);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                mCheckCloud = true;
                // Alarm-only configs go straight to the cloud device list for "alarm_service"; all
                // others go to the service selection screen for this device.
                if (AppUtil.isSupportOnlyAlarm(mIPCCBean.getConf())) {
                    CloudDeviceListActivity.startCloudActivity(MessageInfoActivity.this, "alarm_service",devid);
                } else {
                    Intent intent = new Intent(MessageInfoActivity.this, AddedServicesSelectActivity.class);
                    intent.putExtra("DEVICE_ID", devid);
                    startActivity(intent);
                }
            }
        });
        mCustomDialog.show();
    }
    private boolean mCheckCloud = false;
    private final boolean mTabInited = false;
    /**
     * Both flags stay true until the presenter reports a successful answer. They pick the message
     * that non-owners see in playCloudMsg.
     */
    private boolean mHasCloudAuth = true;
    private boolean mIsOwner = true;
    /**
     * Fire-and-forget request whose answer arrives in userCssCfgGet and updates mCloudBean and
     * mCloudState.
     */
    private void getUserCloudState() {
        if (ObjUtil.isNull(mPresenter)) {
            mPresenter = new MessageInfoPresenter(this);
        }
        mPresenter.getUserCssCfgGet(mDevId);

    }

    /**
     * A snapshot of the calling fragment's list and paging state, saved by playCloudMsg and sent
     * unchanged to MessagePlayActivity by startMsgPlayView.
     */
    private int mPosition;
    private ArrayList<MessageBean> mDatas = new ArrayList<>();
    private int mEventId = 0;
    private int mDownLoadCount = 0;
    private int mDownLoadTotal = 0;
    private int mUpLoadCount = 0;
    private int mUpLoadTotal = 0;
    private int mCurrentDownPage = 1;
    private int mCurrentUpPage = 1;
    private String mReqDate = "";
    private String mDownReqDate = "";
    private List<String> mDayList = new ArrayList<>();
    private boolean mFirstLoadIsToday = false;

    /**
     * Stores the paging snapshot first, because startMsgPlayView may run later from the async
     * short-video result. Playback is allowed when the cloud bean says the message time needs no
     * purchase, or when there is no bean and the state is NORMAL or ALARM. A bean needing a
     * purchase, or NO_OPENING, blocks playback. Anything else, such as NOT_SUPPORT with no bean,
     * shows error_code_60012.
     */
    public void playCloudMsg(MessageBean msg, ArrayList<MessageBean> datas, int position, int eventId, int downLoadCount, int downLoadTotal, int downPage, int upLoadCount, int upLoadTotal, int upPage, String reqDate, String downReqDate, List<String> dayList, boolean firstLoadIsToday) {
        this.mPosition = position;
        this.mDatas = datas;
        this.mEventId = eventId;
        this.mDownLoadCount = downLoadCount;
        this.mDownLoadTotal = downLoadTotal;
        this.mCurrentDownPage = downPage;
        this.mUpLoadCount = upLoadCount;
        this.mUpLoadTotal = upLoadTotal;
        this.mCurrentUpPage = upPage;
        this.mReqDate = reqDate;
        this.mDownReqDate = downReqDate;
        this.mDayList = dayList;
        this.mFirstLoadIsToday = firstLoadIsToday;
        if ((this.mCloudBean != null && !CheckUtil.checkCloudNeedBuy(mCloudBean, msg.getCreateTime()))
                || (this.mCloudBean == null && (this.mCloudState == CheckUtil.CLOUD_STATE.NORMAL || this.mCloudState == CheckUtil.CLOUD_STATE.ALARM))) {
            //该设备已开通了云服务，且时间范围内的服务都是购买的
            showWaitingDialog().setCancelable(true);


            // The answer comes back in userGetShortVideoResult.
            mPresenter.getShortVideoInfo(mDevId, msg.getCreateTime(), 2);
        } else if ((this.mCloudBean != null && CheckUtil.checkCloudNeedBuy(mCloudBean, msg.getCreateTime()))
                || mCloudState == CheckUtil.CLOUD_STATE.NO_OPENING) {
            // Owners are offered a subscription. Non-owners get no_access when they lack the
            // device ACL and cloud_denied otherwise.
            if (this.mIsOwner) {
                showCloudDialog(mDevId);
            } else {
                if (!this.mHasCloudAuth) {
                    ToastUtil.showToast(R.string.no_access);
                } else {
                    ToastUtil.showToast(R.string.cloud_denied);
                }
            }
        } else {
            ToastUtil.showToast(R.string.error_code_60012);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (mRlytPlayerArea != null && mRlytPlayerArea.getVisibility() == View.VISIBLE) {
                // Removing first keeps a pending delayed stop from firing a second time after this
                // immediate one.
                mPlayHandler.removeMessages(MSG_STOP);
                mPlayHandler.sendEmptyMessage(MSG_STOP);
            } else {
                mVideoDataCallback = null;
                mPlayHandler.removeCallbacksAndMessages(null);

                mPlayHandler = null;
                if (mPlayer != null) {
                    mPlayer.releasePeltaDor();
                    mPlayer = null;
                }

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the player first; only a second back, with the player hidden, leaves the
        // screen.
        if (mRlytPlayerArea != null && mRlytPlayerArea.getVisibility() == View.VISIBLE) {
            mPlayHandler.removeMessages(MSG_STOP);
            mPlayHandler.sendEmptyMessage(MSG_STOP);
        } else {
            mVideoDataCallback = null;
            mPlayHandler.removeCallbacksAndMessages(null);

            mPlayHandler = null;
            if (mPlayer != null) {
                mPlayer.releasePeltaDor();
                mPlayer = null;
            }
            finish();
        }
    }

    /**
     * The clip being played. updateSeekBar takes its start and end as the progress range.
     */
    private VideoMessageBean mVideoMessageBean;
    /**
     * Downloads to the bean's local path without needing Wi-Fi. On completion the bean is saved so
     * later requests for the same URL reuse the file, and decoding starts. On error only the
     * waiting dialog is closed.
     */
    private void download(VideoMessageBean bean) {
        FileDownloader.getImpl().create(bean.getUrl())
                .setWifiRequired(false)
                .setPath(bean.getLocalPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // For example, 512,000 of 1,024,000 bytes logs 50.
                        int percent = (int) (((double) soFarBytes / (double) totalBytes) * 100);
                        KLog.e("(" + percent + "%)");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        KLog.e("(100%) path :" + task.getPath());

                        VideoMessageBeanManager.insertUserDeviceInfo(bean);
                        cloudStartDataDecode(bean);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dismissWaitingDialog();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // warn only logs progress through continueDownLoad; it does not restart or
                        // re-queue the task.
                        continueDownLoad(task);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }
                }).start();
    }

    private void continueDownLoad(BaseDownloadTask task) {
        // Logs a percentage only while the byte counts differ; nothing is resumed here.
        if (task.getSmallFileSoFarBytes() != task.getSmallFileTotalBytes()) {
            int percent = (int) (((double) task.getSmallFileSoFarBytes() / (double) task.getSmallFileTotalBytes()) * 100);
            KLog.e("(" + percent + "%)");
        }


    }

    private int mProgress = 0;
    private void cloudStartDataDecode(VideoMessageBean msg) {
        // The current clip is stored and the progress reset to 0, because updateSeekBar refuses to
        // move backwards. Any earlier decode is stopped before the new file is read.
        this.mVideoMessageBean = msg;
        mProgress = 0;
        KLog.d("cloudStartDataDecode run ");

        DeviceConnApi.cloudStopDataDecode();
        byte[] buffer = readFile(new File(msg.getLocalPath()));
        // A missing, unreadable or empty file returns before the player area is shown.
        if (buffer == null || buffer.length == 0) {
            KLog.d("cloudStartDataDecode buffer error ");
            return;
        }

        mRlytPlayerArea.setVisibility(View.VISIBLE);

        KLog.i("ms10 1 devId=" + mDevId + ", isPanoDev=" + isPanoDev);
        // Decoding starts only for panoramic devices. Non-panoramic playback goes through
        // MessagePlayActivity and never reaches this method.
        if (isPanoDev) {
            mLlytPanoArea.setVisibility(View.VISIBLE);
            setPanoramaParam(mCenterX, mCenterY, mCenterR);
            // The secret's length is passed as its String character count.
            doPlayClouc(buffer, buffer.length, msg.getAes_secret(), msg.getAes_secret().length());
        }
    }

    private void doPlayClouc(byte [] buffer, int length, String secret, int secretLength) {
        // The shared audio buffer is cleared so leftover samples from an earlier clip are not
        // played. A new video callback is created per clip, and frames then arrive in
        // VideoDataCallback and mAudioDataCallback.
        AudioFrameData.getInstance().clearAudioBuffer();
        if (mPlayer != null) {
            mPlayer.audioVolumeEnable(true);
        }
        mVideoDataCallback = new VideoDataCallback();
        DeviceConnApi.cloudStartDataDecode(buffer, length, secret, secretLength, true, mVideoDataCallback, mAudioDataCallback);
    }

    private byte[] readFile(File file) {
        // Reads the whole file into memory in 1024-byte chunks. It returns null for a non-file or
        // on IOException, and a zero-length array for an empty file; the caller rejects both.
        byte[] byteBuffer = null;
        if (file.isFile()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                }

                byteBuffer = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                byteBuffer = null;
            }
        } else {
            KLog.d("file isFile = false ");
            byteBuffer = null;
        }

        return byteBuffer;
    }

    @OnClick({2131298144, 2131297474})
    public void onViewClicked(View view) {
        // Only the play/pause button id has a case, so clicks on any other bound view do nothing.
        switch (view.getId()) {
            case R.id.item_iv_play_pause:
                // The decode status is passed to updatePlayPauseView as is: true calls
                // cloudPlayPauseDataDecode(false) and shows the pause icon, false calls it with
                // true and shows the play icon.
                boolean play = DeviceConnApi.cloudDataDecodeStatus();
                this.updatePlayPauseView(play);
                break;
        }
    }

    private Disposable panoInitDisp;
    private void LicensePanoCamViewDevice() {
        // observeOn(io) before map moves the license work off the main thread. An error code of 0
        // from getLicense counts as licensed. The result comes back on the main thread, and a
        // false result or an exception shows the same license toast.
        panoInitDisp = Observable.just("")
                .observeOn(Schedulers.io())
                .map(s -> {
                    Log.e("Holo", Thread.currentThread().getName());
                    boolean isLicensed = false;
                    isLicensed = LicenseInterface.isLicensed(this, mDevId);
                    if (!isLicensed) {
                        mServerArea = LicenseInterface.getServerAreaID();
                        int errorCode = LicenseInterface.getLicense(mContext, mDevId, mServerArea);
                        return (errorCode == 0);
                    } else {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (!b) {
                        ToastUtil.showToast(R.string.activity_panor_license_error);
                    }
                }, throwable -> ToastUtil.showToast(R.string.activity_panor_license_error));
    }

    @Override
    protected void onDestroy() {
        // The license job is disposed so its result cannot post a toast after destruction. The
        // handler can already be null when the finishing back path ran first.
        if (panoInitDisp != null) {
            panoInitDisp.dispose();
        }
        DeviceConnApi.cloudStopDataDecode();
        if (mPlayHandler != null) {
            mPlayHandler.removeCallbacksAndMessages(null);
        }
        if (mPlayer != null) {
            mPlayer.releasePeltaDor();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Created lazily by setPanoramaParam and kept for later clips.
     */
    private PanoCamView mPanoCamView = null;
    /**
     * 视图模式
     */
    private final int mPanoramaMode = 8;
    /**
     * 是否为全景设备
     */
    private boolean isPanoDev = false;
    /**
     * 鱼眼圆心点、半径
     */
    private int mCenterX = 768, mCenterY = 768, mCenterR = 768;

    /**
     * Sizes the panorama area to a square of screen width and re-adds the view, removing it from
     * the area first so it is never added twice. A taller-than-wide frame gets a centred square
     * viewport: width 1080 and height 1920 give setView(0, 420, 1080, 1080). The current caller
     * passes equal sides, so the else branch applies.
     */
    private void showPanoCamView(int orientation, int width,
                                 int height) {
        KLog.d("sven 1009 showPanoCamView width=" + width + ",height="
                + height);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlytPanoArea
                .getLayoutParams();
        params.height = params.width = mScreenWidth;
        mLlytPanoArea.setLayoutParams(params);
        if (mPanoCamView.getParent() != null) {
            mLlytPanoArea.removeView(mPanoCamView);
        }
        mLlytPanoArea.addView(mPanoCamView);
        mPanoCamView.setOrientation(orientation);
        if (height > width) {
            mPanoCamView.setView(0, (height - width) / 2, width, width);
        } else {
            mPanoCamView.setView(0, 0, width, width);
        }
        KLog.d("sven 1009 showPanoCamView addView");
        setPanoCamViewMode(mPanoramaMode);
    }

    private void setPanoCamViewMode(int Mode) {
        mPanoCamView.setMode(Mode, 2f, 2f, 1);
        KLog.d("sven 1009 setPanoCamViewMode");
    }

    private void setPanoramaParam(int centerX, int centerY, int centerR) {
        KLog.d("sven 1009 setPanoramaParam");
        // The view is built once with the first center and radius, so later calls reuse it and
        // ignore new values. It must be attached to mPlayer before frames arrive.
        if (mPanoCamView == null) {
            mPanoCamView = new PanoCamView(mContext, getAssets(), centerX,
                    centerY, centerR);
        }
        mPlayer.setPanoCamView(mPanoCamView);
        showPanoCamView(0, mScreenWidth, mScreenWidth);
        mPanoCamView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches go to mGestureDetector. Its onScroll and onFling return false, so drags are
                // not consumed by it.
                return mGestureDetector.onTouchEvent(motionEvent);

            }
        });
    }

    /**
     * Each frame pushes MSG_STOP 500 ms into the future, so decoding stops 500 ms after the last
     * frame. For example, frames at 0, 40 and 80 ms followed by silence stop decoding at 580 ms.
     * Only panoramic devices render frames here.
     */
    class VideoDataCallback implements IVideoDataCallback{

        @Override
        public void onVideoFrameBuffer(
                int iType, byte[] data, long timestamp, int iWidth,
                int iHeight, int len, long frameExtra) {
            mPlayHandler.removeMessages(MSG_STOP);
            mPlayHandler.sendEmptyMessageDelayed(MSG_STOP, 500);
            if (isPanoDev) {
                mPlayer.startPanoVideoFrame(data, iWidth, len, new PeltaDor.OnDecoderStartListener() {
                    @Override
                    public void onDecoderStartListener(int mediaCodecStatus) {
                        KLog.d("sven 0402 onDecoderStartListener");
                    }
                }, new PeltaDor.OnDecoderDrawYUVListener() {
                    @Override
                    public void onDecoderDrawYUVListener(byte[] yuvData, int width, int height) {
                        // Drawing and closing the waiting dialog are posted to the UI thread, and
                        // the null check skips frames if the view is gone.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPanoCamView != null) {
                                    dismissWaitingDialog();
                                    mPanoCamView.drawYUVFrame(yuvData, width, height);
                                }
                            }
                        });
                    }
                });

                // The seek bar is updated on the UI thread with the frame timestamp.
                runOnUiThread(() -> updateSeekBar(timestamp));
            }
        }
    }

    /**
     * Tap callbacks only log and return the SimpleOnGestureListener defaults.
     */
    private final GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            KLog.d("sven onSingleTapUp ");
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            KLog.d("sven onDoubleTap ");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            KLog.d("sven onDoubleTapEvent ");
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {


            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {


            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Set by getScreenSize only when the product bean exists; panoramic playback requires that
     * path.
     */
    private int mScreenWidth;
    private void updateSeekBarPercent(int mProgress)
    {
        if (mItemSeekbar == null) {
            return;
        }

        // Stores the value as well as showing it, so updateSeekBar's forward-only check starts
        // from it.
        this.mProgress = mProgress;
        mItemSeekbar.setProgress(mProgress);
    }

    private void updateSeekBar(long timestamp)
    {
        if (mItemSeekbar == null || mVideoMessageBean == null) {
            return;
        }

        long totalMS = mVideoMessageBean.getEnd() - mVideoMessageBean.getStart();
        long curProgressMs = timestamp - mVideoMessageBean.getStart();
        if (totalMS == 0) {
            return;
        }
        int per = (int)(curProgressMs * 100 / totalMS);
        if (mProgress > per) {
            return;
        }

        KLog.i("updateSeekBar per=" + per + ", mProgress=" + mProgress
                + ", timestamp=" + timestamp + ", getStart=" + mVideoMessageBean.getStart()
                + ", getEnd=" + mVideoMessageBean.getEnd());
        mProgress = per;
        mItemSeekbar.setProgress(mProgress);
    }

    @BindView(R.id.item_iv_play_pause)
    ImageView mItemIvPlayPause;
    @BindView(R.id.item_seek_bar)
    SeekBar mItemSeekbar;
    @BindView(R.id.llyt_pano_area)
    LinearLayout mLlytPanoArea;
    @BindView(R.id.rlyt_player_area)
    RelativeLayout mRlytPlayerArea;

    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
    }

    @Override
    public void deviceStatus(long errorCode, List<DeviceStatusInfo> devStatusList) {
        if (errorCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            if (!ObjUtil.isEmpty(devStatusList)) {
                getStatusNowData(devStatusList.get(0));
            } else {
                return;
            }
        } else {
            showErrorToast(errorCode);
        }
    }
    private void getStatusNowData(DeviceStatusInfo deviceStatus) {
        // Scans the last commands in order, and a null entry stops the scan. The first command
        // with id 502 or 100 decides the low-power banner and ends the scan, even when it has
        // fewer than three arguments and nothing changes.
        if (deviceStatus == null || deviceStatus.getLastCmdList() == null) {
            return;
        }
        for (int i = 0; i < deviceStatus.getLastCmdList().size(); i++) {
            YCMD subYcmd = deviceStatus.getLastCmdList().get(i);
            if (subYcmd == null) {
                return;
            }
            if (null != powerView) {
                if(subYcmd.getCmdid()==502){
                    List<Integer> argInt32List = subYcmd.getArgInt32List();
                    if (argInt32List.size()>=3){
                       // Arguments such as [1,1,0] show the banner; [0,1,0] or [1,0,0] hide it.
                       if(argInt32List.get(1)==1&&argInt32List.get(0)!=0){
                           powerView.setVisibility(View.VISIBLE);
                           String text_energy = getString(R.string.activity_device_settings_low_power);
                           powerView.setEnergyTxt(text_energy);
                       }else {
                           powerView.setVisibility(View.GONE);
                       }
                    }

                    return;
                }else if(subYcmd.getCmdid()==100){
                    List<Integer> argInt32List = subYcmd.getArgInt32List();
                    if (argInt32List.size()>=3){
                        // [0] 是否缺电，[1] 是否电池供电
                        if(argInt32List.get(1)==1&&argInt32List.get(0)!=0){
                            powerView.setVisibility(View.VISIBLE);
                            String text_energy = getString(R.string.activity_device_settings_low_power);
                            powerView.setEnergyTxt(text_energy);
                        }else {
                            powerView.setVisibility(View.GONE);
                        }
                    }

                    return;


                }else {

                    // Any other command hides the banner unless the device's online value is 2, so
                    // a later 502 or 100 command can still show it.
                    if (deviceStatus.getOnline() != 2) {
                        powerView.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    @Override
    public void userGetShortVideoResult(long code, UserGetShortVideoResponse res) {
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            if (ObjUtil.isEmpty(res)) {
                return;
            }
            final String url = res.getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showToast(getResources().getString(R.string.error_code_4));
                return;
            }

            if (!isPanoDev) {
                startMsgPlayView();
            } else {
                // The saved bean is looked up by URL. A new one is named by the current
                // milliseconds under the message video root. A saved bean whose file has been
                // deleted is downloaded again to its stored path.
                VideoMessageBean msg = VideoMessageBeanManager.getVideoMessageBean(url);
                if (msg == null) {
                    VideoMessageBean bean = new VideoMessageBean(url, res.getAesSecret(), res.getFileType(), res.getFileStat(), res.getStart(), res.getEnd(), FileUtils.getMessageVideoRootPath() + File.separator + System.currentTimeMillis());

                    download(bean);
                } else {
                    File file = new File(msg.getLocalPath());
                    if (file.exists()) {
                        cloudStartDataDecode(msg);
                    } else {
                        download(msg);
                    }
                }
            }
        } else {
            showErrorToast(code);
            dismissWaitingDialog();
        }
    }

    /**
     * Sends the snapshot saved in playCloudMsg, not the URL from the response, then closes the
     * waiting dialog.
     */
    private void startMsgPlayView() {
        Intent msgIntent = new Intent(mContext, MessagePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("event_id", mEventId);
        bundle.putString("DEVICE_ID",mDevId);
        bundle.putString("SUB_DEVICE_ID",mSubDevId);
        KLog.i("mDatas = " + mDatas);
        bundle.putSerializable("Datas", mDatas);
        bundle.putInt("Position", mPosition);
        bundle.putInt("downLoadCount", mDownLoadCount);
        bundle.putInt("downLoadTotal", mDownLoadTotal);
        bundle.putInt("downPage", mCurrentDownPage);
        bundle.putInt("upLoadCount", mUpLoadCount);
        bundle.putInt("upLoadTotal", mUpLoadTotal);
        bundle.putInt("upPage", mCurrentUpPage);
        bundle.putString("reqDate", mReqDate);
        bundle.putString("downReqDate", mDownReqDate);
        // The day list is passed through a Serializable cast because the field is typed as List.
        bundle.putSerializable("dayList", (Serializable) mDayList);
        bundle.putBoolean("firstLoadIsToday", mFirstLoadIsToday);
        msgIntent.putExtras(bundle);
        startActivity(msgIntent);
        dismissWaitingDialog();
    }

    private class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_STOP) {
                // Stops the cloud decode before hiding the player area, so no frames are drawn
                // into a hidden view.
                DeviceConnApi.cloudStopDataDecode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mRlytPlayerArea != null) {
                            mRlytPlayerArea.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void userCssCfgGet(long code, List<DevCssCfg> devCssCfgList) {
        if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
            KLog.e("UserCssCfg eeee response" + devCssCfgList);
            if (ObjUtil.isEmpty(devCssCfgList)) {
                return;
            }
            this.mCloudBean = CheckUtil.checkCloudBean(devCssCfgList);
            this.mCloudState = mCloudBean.getState();
        } else {
            mCloudState = CheckUtil.CLOUD_STATE.NO_OPENING;
            showErrorToast(code);
        }
    }

    private void showPauseBtnView() {
        if (mItemIvPlayPause == null) {
            return;
        }

        // The drawable is cleared before the resource is set, so the new icon always replaces the
        // old one.
        mItemIvPlayPause.setImageDrawable(null);
        mItemIvPlayPause.setImageResource(R.drawable.fullscreen_pause);
    }

    private void showPlayBtnView() {
        if (mItemIvPlayPause == null) {
            return;
        }

        mItemIvPlayPause.setImageDrawable(null);
        mItemIvPlayPause.setImageResource(R.drawable.fullscreen_play);
    }
    /**
     * 更新播放、暂停
     * @param isPlaying
     */
    private void updatePlayPauseView(boolean isPlaying)
    {
        KLog.i("mItemIvPlayPause =" + mItemIvPlayPause + ", toPlay=" + isPlaying);
        if (mItemIvPlayPause == null) {
            return;
        }
        // The pending MSG_STOP is removed in the else branch so the 500 ms watchdog does not end
        // decoding while no frames arrive. A null button skips both the decode call and the icon
        // change.
        if (isPlaying) {
            DeviceConnApi.cloudPlayPauseDataDecode(false);
            showPauseBtnView();
        } else {
            mPlayHandler.removeMessages(MSG_STOP);
            DeviceConnApi.cloudPlayPauseDataDecode(true);
            showPlayBtnView();
        }
    }





    /**
     * Returns the fragment instances already built in initView instead of creating new ones. The
     * count is fixed when the adapter is constructed.
     */
    public class MyPagerAdapter extends LazyFragmentPagerAdapter {

        int nNumOfTabs;

        public MyPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.nNumOfTabs = NumOfTabs;
        }

        @Override
        public int getCount() {
            return nNumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageTitleList.get(position);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return mTabFragments.get(position);
        }
    }

    public static final int EVENT_FACE_DETECT = 111;//人脸检测

    /**
     * Forwards decoded audio to mPlayer. Frames are dropped when no panoramic player was created
     * or it has already been released.
     */
    private final IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {

        @Override
        public void onAudioFrameBuffer(int iAudioFormat, byte[] buffer,
                                       long length, int iSampleRate, int iChannels) {
            if (mPlayer != null) {
                mPlayer.startAudioFrame(buffer, length, iSampleRate, iChannels);
            }
        }
    };
}
