/*
 * Shared base for device playback screens. initView reads the device identity, ownership, online
 * state and capability bean from the launching intent. It then wires the orientation detector,
 * action bar and talk guide, and sizes the controls to the screen. initPresenterData picks owner
 * or sharer permissions and, for a logged-in owner of a cloud device, asks for firmware info,
 * which comes back through versionGetResult. The firmware update dialog waits for the talk guide:
 * when online, the version reply or the guide's removal, whichever comes second, shows it, and the
 * orientation detector is disabled while it is open.
 */
package com.symelio.stavix.module.play.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.common.OrientationDetector;
import com.symelio.stavix.module.adddevice.apAdd.ApDevSettingsActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.module.share.ShareDeviceListActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager;
import com.symelio.stavix.widget.PlayerTimerLayout;
import com.symelio.stavix.widget.RomUpdateDialog;
import com.symelio.stavix.widget.VrPlayerActionBar;

import iotdevice.deviceverget.DeviceVer;

public abstract class BasePlayActivity<P extends BasePlayerPresenter>
        extends BaseActivity<P>
        implements IBasePlayerView, IVersionGetView,
        OrientationDetector.OrientationListener {

    /**
     * Set to this activity in initView; used as the context for launched intents and the update
     * dialog.
     */
    protected Context mContext;

    @BindView(R.id.vr_action_bar)
    public VrPlayerActionBar mActionBar;

    @BindView(R.id.player_timer_layout)
    protected PlayerTimerLayout mPlayerTimerLayout;

    @BindView(R.id.rom_version_new_icon)
    protected ImageView mImageRomNew;

    @BindView(R.id.player_bottom_screen_shoot)
    protected ImageView mPlayerBottomScreenShoot;
    @BindView(R.id.player_bottom_talk)
    protected ImageView mPlayerBottomTalk;
    @BindView(R.id.player_bottom_anim_talk)
    protected LottieAnimationView mPlayerBottomAnimTalk;
    @BindView(R.id.player_bottom_rlyt_lottie)
    protected RelativeLayout mPlayerBottomRlytLottie;
    @BindView(R.id.player_bottom_v_talk)
    protected View mPlayerBottomVTalk;
    @BindView(R.id.player_bottom_record_video)
    protected ImageView mPlayerBottomRecordVideo;

    @BindView(R.id.player_bottom_root)
    protected LinearLayout mPlayerBottomRoot;

    @BindView(R.id.activity_player_play_func1_layout)
    protected LinearLayout func1Layout;


    /**
     * Held so showRomUpdateDialog can refuse to stack a second dialog and dismissRomUpdateDialog
     * can close it.
     */
    protected RomUpdateDialog romUpdateDialog;
    /**
     * Null when talk is disabled, because the guide is then never built; versionGetResult treats
     * null as "no guide in the way".
     */
    protected Controller mShowGuideView;


    /**
     * Filled only by a successful versionGetResult; it stays null until then, so early calls to
     * showRomUpdateDialog do nothing.
     */
    protected DeviceVer mNetDeviceVer;
    protected Bundle mBundle;//注意空保护，获取需要做 null ！=
    protected String mUserName;
    protected String mUid;
    protected String mStrDeviceId;
    protected String mStrSubDeviceId;
    protected String mStrDeviceName;
    protected int mDeviceOwner;
    /**
     * True only when DEVICE_OWNER_TYPE is 1; any other value, including the default 0, is treated
     * as a shared account.
     */
    protected boolean mIsOwer;
    protected boolean mOnline;

    protected LocalDeviceBean mLocalDeviceBean;

    protected IPCCBean mIPCCBean;

    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Built in initPresenterData, with all four rights on for owners and all off for sharers.
     */
    protected PermBean mPermBean;
    public static final int DELAY_HIDE_TIME = 4000;

    //屏幕方向监听器
    protected OrientationDetector mDetector = null;
    /**
     * Set true in onStart and onResume, and false in onStop and just before the share or settings
     * screens are started.
     */
    protected boolean isActivityFront = false;
    //当前屏幕方向
    protected int mOrientation = 0;
    //是否需要横屏
    protected boolean mNeedLand = true;
    //是否需要竖屏
    protected boolean mNeedPort = true;

    /**
     * Feature switches that default to enabled; in this class only mDisableTalk is ever set, in
     * initControlViews.
     */
    protected boolean mDisableAudio = false;
    protected boolean mDisableTalk = false;
    protected boolean mDisableTf = false;
    protected boolean mDisableCloud = false;
    protected boolean mDisableTfRate = false;


    /**
     * Receives the flag reported by the update dialog's confirm button.
     */
    protected boolean mRomUpdateBtnOk = false;
    /**
     * Starts true and is cleared by settingsClick before it leaves for the settings screen.
     */
    protected boolean mNeedDisLowConn = true;

    /**
     * States for mLocalRecordState: idle 30, waiting 31, recording 32.
     */
    public static final int LOCAL_RECORD_IDLE = 30;//录像空闲
    public static final int LOCAL_RECORD_ONPREARE = 31;//录像等待
    public static final int LOCAL_RECORD_ING = 32;//录像中

    protected int mLocalRecordState = LOCAL_RECORD_IDLE;//录像状态
    protected long mErrorTimeMs = 0;
    //已经翻页天数
    protected long mFlipingDaySec = 0;

    @Override
    protected void initView() {
        // Keeps the display on for as long as this window is shown during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        // A missing user ID defaults to 0, so mUid becomes "0".
        mUserName = SharedPreferenceUtil.getString(
                "USERINFO_SFDDER", "USER_NAME", "");
        int id = SharedPreferenceUtil.getInt(
                "USERINFO_SFDDER", "USR_ID", 0);
        mUid = String.valueOf(id);

        mBundle = getIntent().getExtras();

        mStrDeviceId = mBundle.getString("DEVICE_ID");
        mStrDeviceName = mBundle.getString("DEVICE_NAME");
        mStrSubDeviceId = mBundle.getString("SUB_DEVICE_ID");
        mDeviceOwner = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mIsOwer = mDeviceOwner == 1;
        mOnline = mBundle.getBoolean("DEVICE_ONLINE");

        mIPCCBean = (IPCCBean) mBundle.getSerializable("DEVICE_IPCC_BEAN");

        // Read through the intent rather than mBundle, but from the same extras; its presence
        // forces online state, routes settings to ApDevSettingsActivity and skips the firmware
        // check.
        mLocalDeviceBean = (LocalDeviceBean) getIntent().getSerializableExtra("LocalDeviceBean");
        if (mLocalDeviceBean != null) {
            mOnline = true;//更改状态
        }

        // Order matters: the detector must exist before initControlViews, because closing the
        // guide can open the update dialog, which calls mDetector.
        initDetector();
        initActionBar();

        initControlViews();

        // Must run before updateItemSize; otherwise mScreenHeight is still 0, which is below 1280
        // and would always shrink the bars.
        getScreenSize();

        updateItemSize();
    }


    /**
     * 获取屏幕信息
     **/
    protected void getScreenSize() {
        DisplayMetrics dm_o = this.getResources().getDisplayMetrics();
        mScreenWidth = dm_o.widthPixels;
        mScreenHeight = dm_o.heightPixels;
    }


    /**
     * 适配不同屏幕分辨率的大小
     **/
    protected void updateItemSize() {

        // For example, a height of 1920 or 1024 sets both bars to 40dp, while 1280 or 2340 leaves
        // the layout sizes unchanged.
        if (mScreenHeight == 1920 || mScreenHeight < 1280) {
            //横幅 timerLayout
            ViewGroup.LayoutParams layoutparams = mPlayerTimerLayout.getLayoutParams();
            layoutparams.height = DensityUtil.dp2px(40);
            mPlayerTimerLayout.setLayoutParams(layoutparams);
            //功能 显示
            ViewGroup.LayoutParams layoutparams2 = func1Layout.getLayoutParams();
            layoutparams2.height = DensityUtil.dp2px(40);
            func1Layout.setLayoutParams(layoutparams2);
        }

    }

    @Override
    protected void initPresenterData() {
        // Cloud-account owners only: the reply comes back to versionGetResult, because this
        // activity is passed as the IVersionGetView.
        if (mIsOwer && SmartHomeApplication.mIsUserLogin
                &&mLocalDeviceBean == null) {
            //添加人请求ROM
            ApiNetUtil.checkFirmVersionUpdate(mStrDeviceId, mStrSubDeviceId, this);
        }

        //不是主人，是分享账号
        if (!mIsOwer && SmartHomeApplication.mIsUserLogin) {
            // Shared accounts ask the presenter for their share details instead.
            mPresenter.getSharedDeviceInfo(mStrDeviceId);
        }

        //主人权限
        if (mIsOwer) {
            //获取本地权限
            mPermBean = new PermBean();
            mPermBean.bRealTimeControl = true;
            mPermBean.bCloudSave = true;
            mPermBean.bLocalSave = true;
            mPermBean.bPsp = true;
            // Owners are handed full rights at once, with no request.
            userDeviceShareListCallback(mPermBean);
        } else {
            //分享权限
            mPermBean = new PermBean();
            mPermBean.bRealTimeControl = false;
            mPermBean.bCloudSave = false;
            mPermBean.bLocalSave = false;
            mPermBean.bPsp = false;
        }

        mPlayerTimerLayout.initDebugConn(mStrDeviceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityFront = true;
        // Runs every time the screen becomes visible again, not just once.
        mPresenter.doUpdateCallBackSet();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityFront = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityFront = false;

    }


    private void initDetector() {
        mDetector = new OrientationDetector(this);
        mDetector.setOrientationListener(this);
    }

    protected void initActionBar() {
        mActionBar.setOnPlayerActionBarListener(new VrPlayerActionBar.OnPlayerActionBarListener() {
            @Override
            public void shareClick() {
                // Marks the screen as no longer in front before the share list takes over.
                isActivityFront = false;
                Intent intent = new Intent(mContext, ShareDeviceListActivity.class);
                intent.putExtra("DEVICE_ID", mStrDeviceId);
                intent.putExtra("DEVICE_NAME", mStrDeviceName);
                intent.putExtra("DEVICE_OWNER_TYPE", mDeviceOwner);
                startActivity(intent);
            }

            @Override
            public void settingsClick() {
                // The screenshot is taken before the settings screen starts, while the video is
                // still on screen.
                makeScreenShoot();
                mNeedDisLowConn = false;
                isActivityFront = false;
                if (mLocalDeviceBean != null) {
                    Intent intent = new Intent(mContext, ApDevSettingsActivity.class);
                    intent.putExtra("LocalDeviceBean", mLocalDeviceBean);
                    startActivityForResult(intent, 7230);
                } else {
                    // Cloud devices go through AppUtil with the same request code 7230; the role
                    // extra defaults to 88 when absent.
                    AppUtil.startIpcSettings(BasePlayActivity.this, mStrDeviceId, mStrDeviceName, mStrSubDeviceId, mDeviceOwner, mIPCCBean,
                            7230, getIntent().getIntExtra("role", 88), mOnline);

                }
            }

            @Override
            public void backDown() {
                finishPlayerAcitity();
            }
        });
    }


    protected void initControlViews() {
        //即便是在线状态，没有支持对讲也不要弹出指引
        if (mIPCCBean.getConf().getSpeaker() == 0 || (mLocalDeviceBean != null && mLocalDeviceBean.getSpeaker() == 0)) {
            mDisableTalk = true;
            mPlayerBottomTalk.setImageResource(R.drawable.button_talk_disable);
        } else {
            RelativeGuide guide = new RelativeGuide(R.layout.view_guide_ipc, Gravity.TOP, 0) {
                @Override
                protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View tar) {
                    marginInfo.leftMargin = 0;
                }

                @Override
                protected void onLayoutInflated(View view, Controller controller) {
                    TextView tv_desc = view.findViewById(R.id.tv_desc);
                    // An audio value of 2 selects the fuller guide text; any other value uses the
                    // short one.
                    tv_desc.setText(mIPCCBean.getConf().getAudio() == 2 ? R.string.str_talk_to_device_guide_full : R.string.str_talk_to_device_guide);
                    View btn_skip = view.findViewById(R.id.btn_skip);
                    btn_skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            controller.remove();
                        }
                    });
                }
            };
            // Labelled with the device ID and limited to one showing, so each device gets its own
            // one-time talk guide. Clicks outside the highlight do not close it.
            mShowGuideView = NewbieGuide.with(this)
                    .setLabel(mStrDeviceId)
                    .setShowCounts(1)
                    .addGuidePage(GuidePage.newInstance().
                            addHighLight(mPlayerBottomVTalk, HighLight.Shape.CIRCLE, -5, guide).setEverywhereCancelable(false))
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            if (mOnline) {
                                // Shows the update dialog that versionGetResult held back while
                                // the guide was up; if no version has arrived yet,
                                // showRomUpdateDialog returns without showing anything.
                                showRomUpdateDialog(mNetDeviceVer, mIPCCBean.getProdt_code(), mIPCCBean);
                            }
                        }
                    }).show();
        }
    }

    /**
     * 横屏 90/270  竖屏 0
     */
    @Override
    public void onOrientationChanged(int orientation) {
        KLog.d("onOrientationChanged orientation = " + orientation + ", mNeedPort=" + mNeedPort + ",mNeedLand=" + mNeedLand + ", mOrientation=" + mOrientation);
        // Only 0, 90 and 270 act; other values, such as 180, are ignored. Here the flags are only
        // ever set true, so a flag cleared elsewhere blocks one switch until the device passes
        // through the other orientation, which re-arms it. For example, with mNeedLand false,
        // turning to 90 changes nothing but sets mNeedPort; turning back to 0 re-arms mNeedLand
        // and applies portrait.
        if (orientation == 270 || orientation == 90) {
            mNeedPort = true;
            if (mNeedLand) {
                setOrientationScreen(true, orientation);
            }
        } else if (orientation == 0) {
            mNeedLand = true;
            if (mNeedPort) {
                setOrientationScreen(false, orientation);
            }
        }
    }

    protected abstract void setOrientationScreen(boolean live, int orientation);

    protected abstract void makeScreenShoot();

    protected abstract void finishPlayerAcitity();


    /*------------------------------------ROM版本信息获取 界面回调------------------------------------*/
    @Override
    public void versionGetResult(long requestId, DeviceVer przDeviceVer) {
        // Any requestId other than the success code is treated as an error code and shown as a
        // toast.
        if (requestId == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(przDeviceVer) && notExitState()) {
                mNetDeviceVer = przDeviceVer;
                KLog.i("versionGetResult success mNetDeviceVer=" + mNetDeviceVer.toString());
                // A rom flag of 1 marks a newer firmware; upgrade statuses 1 and 5 suppress both
                // the badge and, in showRomUpdateDialog, the dialog.
                if (mNetDeviceVer.getRomFlag() == 1 && mImageRomNew != null) {
                    if (mNetDeviceVer.getUpgradeStatus() != 1 && mNetDeviceVer.getUpgradeStatus() != 5) {
                        mImageRomNew.setVisibility(View.VISIBLE);
                    }
                    // Held back while the talk guide is visible; the guide's onRemoved shows it
                    // later instead.
                    if ((mShowGuideView == null || !mShowGuideView.isShowing()) && mOnline) {
                        showRomUpdateDialog(mNetDeviceVer, mIPCCBean.getProdt_code(), mIPCCBean);
                    }
                }
            }
        } else {
            KLog.e("versionGetResult error");
            showErrorToast(requestId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode:" + resultCode + ", mStrDeviceId=" + mStrDeviceId + ", mOnline=" + mOnline);
        // Only request 1079 with result 6628 marks the device online and retries the update
        // dialog.
        if (requestCode == 1079 && resultCode == 6628) {
            mOnline = true;
            showRomUpdateDialog(mNetDeviceVer, mIPCCBean.getProdt_code(), mIPCCBean);
        }

    }

    /**
     * dev_id receives the product code from every caller here. The guards read the field
     * mNetDeviceVer, and every caller in this class passes that same field as netdeviceVer.
     */
    protected void showRomUpdateDialog(DeviceVer netdeviceVer, String dev_id, IPCCBean ipccBean) {
        if (romUpdateDialog != null && romUpdateDialog.isShowing()) {
            return;
        }
        if (mNetDeviceVer != null && mNetDeviceVer.getRomFlag() == 1) {
            if (ApiNetUtil.isOldUpdateFlag(mNetDeviceVer)) {
                return;
            }
            if (mNetDeviceVer.getUpgradeStatus() != 1 && mNetDeviceVer.getUpgradeStatus() != 5) {
                // Per device ID: once the notice is recorded as shown, the dialog is not offered
                // again.
                if (DeviceUpdateLogManager.queryUpdateNoticeShown(netdeviceVer.getDeviceId())) {
                    return;
                }
                romUpdateDialog = new RomUpdateDialog(mContext, netdeviceVer, dev_id, ipccBean);
                romUpdateDialog.setBtnOnclickListener(new RomUpdateDialog.BtnOnclickListener() {
                    @Override
                    public void onClickConfirm(boolean romUpdateBtnOk) {
                        BasePlayActivity.this.mRomUpdateBtnOk = romUpdateBtnOk;
                        mDetector.enable();
                    }
                });
                romUpdateDialog.show();
                // Rotation is frozen while the dialog is open; it is re-enabled by the confirm
                // callback or by dismissRomUpdateDialog.
                mDetector.disable();
            }
        }
    }

    protected void dismissRomUpdateDialog() {
        if (romUpdateDialog != null) {
            if (romUpdateDialog.isShowing()) {
                romUpdateDialog.dismiss();
            }
            // Cleared so the next showRomUpdateDialog builds a new dialog; the detector is
            // re-enabled even if the dialog was already closed.
            romUpdateDialog = null;
            mDetector.enable();
        }
    }
}
