package com.symelio.stavix.module.play.player;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.eventbus.FormatEvent;
import com.symelio.stavix.module.addedservices.TanakaCloudWebActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.TrafficInfo;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.PeltaDorTextureView;
import java.util.ArrayList;
import java.util.Calendar;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter>
        implements IMKPlayerView, EasyPermissions.PermissionCallbacks {
    PeltaDorTextureView mPlayerView;
    @BindView(R.id.land_top_title)
    TextView mVideoTitleH;

    private AnimatorSet mAnimatorSet;

    private MyHandler mHandler;

    private ArrayList<OneDayRecordBean> mOneDayRecordBeanList;

    /**
     * 0x0B is 11, the same mode value Event posts to the handler.
     */
    private int mUIMode = 0x0B;

    private boolean mFullscreen = false;

    private ArrayList<Calendar> mRecordDaysList;

    private TrafficInfo speed;

    private boolean mIsFormatOk = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The name is reread on every resume so a rename saved elsewhere shows up; the current
        // name is the fallback.
        mStrDeviceName = SharedPreferenceUtil.getString("DEVICE_INFO", mStrDeviceId, mStrDeviceName);
        // With a local device bean, both titles show the device id instead of the name.
        if (mLocalDeviceBean != null) {
            mActionBar.setTitleText(mStrDeviceId);
            mVideoTitleH.setText(mStrDeviceId);
        } else {
            mActionBar.setTitleText(mStrDeviceName);
            mVideoTitleH.setText(mStrDeviceName);
        }

        // The voice icon is only synced when audio is enabled.
        if (!mDisableAudio) {
            if (mPresenter.isAudioPlaying()) {
                showOnVoiceView();
            } else {
                showOffVoiceView();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.e("PeltaDorActivity onStop");
        mDetector.setFristTime(-1);
        mDetector.disable();
        speed.stopCalculateNetSpeed();
        mPlayerView.getPeltaDor().stopVideoFrame();
        // Passing null drops every pending message and callback, so no UI update runs after the
        // activity stops.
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
        // Talk is stopped and its icon reset only while a session is running.
        if (mPresenter.getTalkStatus() == PeltaDor.TalkStatus.RUNNING) {
            mPresenter.stopTalk(mStrDeviceId);
            showOffTalkView();
        }
        dismissWaitingDialog();
        dismissCalendarDialog();
        dismissCloudDelDialog();
        dismissRomUpdateDialog();
        // The connect callback is cancelled only for low-power devices and only when
        // mNeedDisLowConn is set.
        if (mNeedDisLowConn && AppUtil.checkLowPowerDevice(mIPCCBean)) {
            mPresenter.cancelConnectCallback(mStrDeviceId);
        }
        KLog.e("s906 aaa PeltaDorActivity onStop ...");
    }

    @Override
    protected void onDestroy() {
        KLog.d("dev player activity onDestroy");
        // The player is released before super.onDestroy(); the handler is null-checked here,
        // unlike in onStop.
        mPresenter.releasePlayer(mStrDeviceId);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FormatEvent event) {
        mIsFormatOk = event.isSuccess();
        mUIMode = 11;
        mHandler.sendEmptyMessage(mUIMode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In fullscreen, Back only returns to portrait; returning true keeps the system from
            // also closing the activity.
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

    @Override
    protected void finishPlayerAcitity() {
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }

        stopMp4Record(false);
        // The screenshot is taken while video is still playing, before the streams below are
        // stopped.
        makeScreenShoot();

        mPresenter.stopAudioBuffer(mStrDeviceId);
        mPresenter.stopVideoPlay(mStrDeviceId,true);
        mPresenter.stopRecordPlay(mStrDeviceId,1,null);
        mPresenter.stopCloudPlay(mStrDeviceId,1);

        mRecordDaysList = null;
        mOneDayRecordBeanList = null;
        mPresenter.stopVideoFrame();
        // SDK callbacks are cleared before the player is released and the activity finishes.
        DeviceConnApi.cleanSdkCallback();
        mPresenter.releasePlayer(mStrDeviceId);
        finish();
    }

    @OnClick({R.id.page_player_cloud_warning})
    public void onWarningClick(View view) {
        isActivityFront=false;
        if(CompanyUtil.isTANAKA()){
            startActivity(new Intent(this,TanakaCloudWebActivity.class));
        }else{
            CloudDeviceListActivity.startCloudActivity(this, "cloud_service", mStrDeviceId);
        }
    }
}
