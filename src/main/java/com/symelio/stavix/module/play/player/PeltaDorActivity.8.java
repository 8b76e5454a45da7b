package com.symelio.stavix.module.play.player;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.message.util.CheckUtil;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.player.location.LocationBottomPopupView;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.TimeRuleView;
import com.symelio.stavix.widget.WarningView;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import dalvevia.usercsscfgget.DevCssCfg;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Player screen that switches between live view (mode 11) and recorded playback (mode 12), keeping
 * portrait and landscape controls, timelines and source icons in step with the current mode.
 */
public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter>
        implements IMKPlayerView, EasyPermissions.PermissionCallbacks {

    /**
     * UI mode: 11 is live, 12 is set once a day's records arrive. The value is also sent as the
     * handler message code.
     */
    private int    mUIMode          = 11;
    /**
     * Source being viewed: 11 is live, and 12 and 15 are the two playback sources. Reset to 11
     * whenever records are missing or playback returns to live.
     */
    private int    mVideoType       = 11;
    private boolean mCloudDisConnect = false;

    private boolean                        mFullscreen = false;
    private ArrayList<OneDayRecordBean>    mOneDayRecordBeanList;

    /**
     * Stream quality passed to every live start or reconnect.
     */
    private int mQuality=502;
    private boolean                         mSwitchIng = false;
    /**
     * Timeline cursor position. It is cast to int when applied, so it must fit an int.
     */
    private long  mLastLineTime;
    private int zoneMinute;
    /**
     * Used until the device reports its own zone in getTimeSuccess.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    private MembersEntity mEntity;
    /**
     * Playback rate. Leaving cloud playback resets the shown rate to 1.
     */
    private int mCloudRate = 1;
    private int mCloudType = 1;
    private CheckUtil.CLOUD_STATE mCloudState;
    private Calendar mCurrentRecordCalendar;

    @BindView(R.id.timeline)
    TimeRuleView mTimeline;
    @BindView(R.id.timeline_land)
    TimeRuleView mTimeLineLand;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.tv_rate)
    TextView mTvRate;

    @BindView(R.id.animation_view_loading)
    LottieAnimationView mAnimationViewLoading;
    @BindView(R.id.iv_tanaka_loading)
    ImageView mTanakaLoading;
    @BindView(R.id.activity_player_cloud)
    ImageView mCloudViewV;

    @BindView(R.id.iv_kaci)
    ImageView mIvKaci;

    @BindView(R.id.land_left_play_pause)
    ImageView ivLandPlayPause;
    @BindView(R.id.player_image_view)
    ImageView mPlayerImageView;
    @BindView(R.id.tv_timeline_tips)
    TextView  mTvTimeLineTips;

    @BindView(R.id.land_bottom_areas_talk)
    RelativeLayout mPlayerBottomRlytLottieLand;
    @BindView(R.id.land_right_calendar)
    ImageView mIvPlayerLandCalendar;
    @BindView(R.id.image_calendar)
    ImageView mImageCalendar;
    @BindView(R.id.warning_view)
    WarningView warningView;
    @BindView(R.id.land_right_more_menu)
    ImageView mIvPlayerLandMoreMenu;
    private MyHandler mHandler;

    @BindView(R.id.activity_player_tfcard)
    ImageView mActivityPlayerTfcard;

    @BindView(R.id.iv_humen_detection)
    ImageView mIvHumenDetection;


    @BindView(R.id.image_cloud_del)
    ImageView mImageCloudDel;
    @BindView(R.id.land_right_rate)
    TextView mTvLandRate;


    private Drawable drawable;
    private CustomDialog mDialogWaiting;

    private LocationBottomPopupView mLocationBottomPopupView;
    private UserDevicePositionGetResponse mUserDevicePositionGetResponse;
    private ArrayList<PspInfoBean> mPspInfoBeanList = new ArrayList<>();

    @BindView(R.id.land_top_video_type)
    ImageView landTopVideoType;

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
            // Shallow copy, so later changes to the caller's list do not alter the timeline data.
            // The elements themselves are shared.
            mOneDayRecordBeanList = (ArrayList<OneDayRecordBean>) oneDayRecordBeanList.clone();
            mUIMode=12;
            mHandler.sendEmptyMessage(mUIMode);

            // The landscape timeline is filled as soon as records arrive, so rotating later finds
            // data ready.
            if(mTimeLineLand != null) {
                initTimeLineLandData();
            }

            if(mOneDayRecordBeanList.size()<=0){
                mVideoType=11;
                if(mCloudDisConnect) {
                    showRefresh(14);
                }
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            }else if(mVideoType==15) {
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage_disable);
            }else if(mVideoType==12) {
                mCloudViewV.setImageResource(R.drawable.icon_cloud_disable);
            }
        }else {
            // A null or empty result always falls back to live type 11. For type 12, an sdStatus
            // of 0 means simply no footage; any other status gets its own message.
            if(mVideoType==12) {
                if(sdStatus==0) {
                    Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
                }else {
                    ErrorUtils.toastSdStatus(sdStatus);
                }
            }else {
                Toast.makeText(mContext, getString(R.string.toast_no_tf_video), Toast.LENGTH_SHORT).show();
            }
            mVideoType=11;
            if(mCloudDisConnect) {
                showRefresh(14);
            }
            KLog.e("s831 showOneDayRecords 111 eee mVideoType="+mVideoType+", mUImode="+mUIMode+", mCurrentRecordCalendar="+mCurrentRecordCalendar);
        }

    }


    @Override
    public void userCssCfgGet(long errorCode, List<DevCssCfg> list) {
        // On success with an empty list this returns early and leaves mCloudState unchanged. Only
        // a failed call forces NO_OPENING.
        if (errorCode == MkIot.RESPONSE_SUCCESS ) {
            if (ObjUtil.isEmpty(list)) return;
            KLog.d( "=====userCssCfgGet  :" + new Gson().toJson(list));
            CheckUtil.CloudBean bean = CheckUtil.checkCloudBean(list);
            if(CheckUtil.checkCloudBeanExp3Day( list)){
                // The expiry warning is shown to the owner only, and only when the view is bound.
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

    @Override
    public void userSynTime() {
        if (mLocalDeviceBean != null) {
            KLog.d("setTime userSynTime");
            MembersEntity defaultMembersEntity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.ZONE);
            // Truncated to whole seconds, so timeMilliSecond drops the sub-second part (1234567 ms
            // becomes 1234 s, then 1234000 ms).
            long timeSecond = System.currentTimeMillis() / 1000;
            long timeMilliSecond = timeSecond * 1000;
            MembersEntity timeZone = MembersEntityUtils.getTimeZone(timeMilliSecond, defaultMembersEntity, "device_ipc_type");

            Calendar devCalendar = Calendar.getInstance();
            devCalendar.setTimeZone(TimeZone.getTimeZone(timeZone.getId()));
            int offsetMinute = DateUtil.timeZone(devCalendar);
            // Device-local seconds are UTC seconds plus the zone offset. For example, an offset of
            // 480 minutes adds 28800 s.
            long devTimeSecond = timeSecond + (offsetMinute * 60);
            long devTimeMilliSecond = devTimeSecond * 1000;
            String timeString = DateUtil.longToETC_0String(devTimeMilliSecond, DateUtil.getDateFormatByContext(this));

            // UTC seconds and the offset are sent separately. timeString is only the device-local
            // wall time, formatted for display.
            mPresenter.synTime(mLocalDeviceBean.getDeviceID(), "","",timeSecond,offsetMinute, timeZone, timeString);
        }
    }

    @Override
    public void getTimeSuccess(SetTimeBean setTimeBean) {
        // When the device reports no zone, the previous zone is kept.
        if(ObjUtil.notEmpty(setTimeBean.getTimeZone())){
            mTimeZone = TimeZone.getTimeZone(setTimeBean.getTimeZone());
        }
        // Calendar.setTimeZone keeps the same instant and only changes how its fields read, so the
        // current record time now reads in device time.
        if(mCurrentRecordCalendar != null) {
            mCurrentRecordCalendar.setTimeZone(mTimeZone);
        }
        KLog.i("getTimeSuccess setTimeBean=" + new Gson().toJson(setTimeBean)+", mTimeZone:"+mTimeZone.toString());
        mEntity = MembersEntityUtils.getEntity(setTimeBean.getTimeZone(), MembersEntityUtils.MembersEntityType.ZONE);
        Calendar devCalendar = Calendar.getInstance();
        devCalendar.setTimeZone(TimeZone.getTimeZone(mEntity.getId()));
        // Offset in minutes of the device zone at the current moment.
        zoneMinute = DateUtil.timeZone(devCalendar);

    }


    /**
     * Undoes any zoom and pan on the overlay image and hides it fully, with alpha 0 and GONE.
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
     * Switches controls to playback. The rate label appears for type 15, or when TF rate is not
     * disabled.
     */
    private void showUIModePTf(){
        if(mTvLandRate==null) return;
        if(mVideoType==15||(!mDisableTfRate)) {
            mTvLandRate.setVisibility(View.VISIBLE);
        }
        mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
        mIvPlayerLandCalendar.setVisibility(View.VISIBLE);
        mIvPlayerLandMoreMenu.setVisibility(View.GONE);

        hideQualityView();
        hideFlipView();
        landTopVideoType.setImageResource(R.drawable.sign_record);
        mPlayerTimerLayout.updateVideoType(11);

        // The calendar and rate controls apply to portrait only. In landscape, only the landscape
        // play/pause button is shown.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            mImageCalendar.setVisibility(View.VISIBLE);
            if(mVideoType==15||(!mDisableTfRate)) {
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

        // Layout params are changed in place, pinning the icon to the parent's bottom each time
        // this runs.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvKaci.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIvKaci.setLayoutParams(layoutParams);
        mIvKaci.setVisibility(View.VISIBLE);
        // For type 15 the cloud button becomes the "back to live" button; otherwise the TF button
        // does. The cloud one requires owner or cloud-save permission.
        if(mVideoType==15) {
            if(mIsOwer || (mPermBean != null && mPermBean.bCloudSave)) {
                mCloudViewV.setImageResource(R.drawable.icon_live);
            }
        }else {
            if(!mDisableTf) {
                mActivityPlayerTfcard.setImageResource(R.drawable.icon_live);
            }
        }
        KLog.d("huangwei showUIModePTf mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
        initTimeLineData();
        // The cursor is placed 500 ms after the timeline data is set. mLastLineTime is read when
        // the runnable runs, not when it is posted.
        handlerDelayTimeline();
        showLandMenu();
    }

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
     * Switches controls to live view. The landscape talk bar appears only in fullscreen with talk
     * enabled.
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
        // In either landscape orientation, or on low-power devices, quality and flip panels are
        // hidden outright. In portrait they are only closed.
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
        // Keeps the stored cloud rate rather than resetting it to 1.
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

    private void showTimeLineLand() {
        mTimeLineLand.setVisibility(View.VISIBLE);
        // The landscape timeline is filled lazily the first time it has no parts, with the cursor
        // set after a delay. Otherwise the cursor moves at once.
        if(ObjUtil.isNull(mTimeLineLand.getTimePartList())) {
            initTimeLineLandData();
            handlerDelayTimeLineLand();
        }else {
            mTimeLineLand.setCurrentTime((int) mLastLineTime, true);
        }
        KLog.d("s910 showTimeLineLand mFlipingDaySec="+mFlipingDaySec+", mLastLineTime="+mLastLineTime);
    }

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

    @Override
    public CustomDialog showWaitingDialog(String tip) {
        // An already visible dialog is returned as is, and the new tip is ignored.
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

    @Override
    public void dismissWaitingDialog() {
        if (mDialogWaiting != null) {
            if (mDialogWaiting.isShowing()) mDialogWaiting.dismiss();
            // Cleared so the next call builds a fresh dialog.
            mDialogWaiting = null;
        }
    }
    /**
     * Icons and rate are reset right away. Live starts only after the cloud stop reports back, and
     * the UI message is sent then too.
     */
    private void modeCloud2Live() {
        mUIMode=11;
        mVideoType=11;
        if(!mDisableTf) {
            mActivityPlayerTfcard.setImageResource(R.drawable.icon_storage);
        }
        mCloudViewV.setImageResource(R.drawable.icon_cloud);
        updateCloudRate(1);
        mPresenter.stopCloudPlay(mStrDeviceId, 1, new OnResultCallback() {
            @Override
            public void onResult(int result) {
                // If the cloud link dropped, the device is reconnected with a 5000 timeout instead
                // of just restarting video.
                if (mCloudDisConnect) {
                    WifiUtil.checkCellularType();
                    mPresenter.connectDevice(mStrDeviceId, 5000, mQuality,1111);
                }else {
                    mPresenter.startVideoPlay(mStrDeviceId, mQuality);
                }
                mHandler.sendEmptyMessage(mUIMode);
            }
        });
    }

    /**
     * Unlike the cloud path, the record stop is not awaited: live starts immediately after the
     * stop request.
     */
    private void modeTf2Livie() {
        mUIMode=11;
        mVideoType=11;
        if(!mDisableCloud) {
            mCloudViewV.setImageResource(R.drawable.icon_cloud);
        }
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);
        updateCloudRate(1);
        mPresenter.startVideoPlay(mStrDeviceId, mQuality);
        mHandler.sendEmptyMessage(mUIMode);
    }

    private void doNetGetPspPic() {
        String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER","ACCESS_TOKEN","");
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionGet(accessToken, mStrDeviceId, new OnResponseListener<UserDevicePositionGetResponse>() {
            @Override
            public void onResponse(long errorCode, final UserDevicePositionGetResponse response) {
                KLog.i( "psp userDevicePositionGet errorCode = " + errorCode + ", " + "response=" + response );
                // A failed lookup leaves any earlier response in place without notice.
                if (errorCode == 0L){
                    mUserDevicePositionGetResponse = response;
                }
            }
        }));
    }

    private void netShowPspBottomDialog() {
        showWaitingDialog();
        String accessToken = SharedPreferenceUtil.getString("USERINFO_SFDDER","ACCESS_TOKEN","");
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDevicePositionGet(accessToken, mStrDeviceId, new OnResponseListener<UserDevicePositionGetResponse>() {
            @Override
            public void onResponse(long errorCode, final UserDevicePositionGetResponse response) {
                KLog.i( "psp userDevicePositionGet errorCode = " + errorCode + ", " + "response=" + response );
                dismissWaitingDialog();
                if (errorCode == 0L){
                    mUserDevicePositionGetResponse = response;
                }
                showErrorToast(errorCode);
                // The popup opens whether or not the position lookup succeeded. The preset list is
                // fetched afterwards and filled in when it arrives.
                showPspBottomDialog();
                addDisposable(IPCManager.getPsp(mStrDeviceId, 1, new OnResponseListener<ArrayList<PspInfoBean>>() {
                    @Override
                    public void onResponse(long errorCode, ArrayList<PspInfoBean> pspInfoBeans) {
                        // On failure the previous list stays and a toast is shown.
                        if (errorCode == 0L && null != pspInfoBeans) {
                            mPspInfoBeanList = pspInfoBeans;
                            if (mIsOwer) {
                                // For owners, a placeholder with id -1 is put at index 0 as the
                                // "add preset" entry. This changes the list received from the
                                // callback.
                                mPspInfoBeanList.add(0, new PspInfoBean(-1,getString(R.string.str_add_preset_position), false, false));
                            }
                            // The popup may not exist yet, in which case the list waits in
                            // mPspInfoBeanList.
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

}
