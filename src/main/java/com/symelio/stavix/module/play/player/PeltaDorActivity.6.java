package com.symelio.stavix.module.play.player;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BasePopupView;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.play.base.BasePlayActivity;
import com.symelio.stavix.module.play.common.OnResultCallback;
import com.symelio.stavix.module.play.doorbell.tf.DoorbellTfListActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.utils.anim.ExpandAnimUtils;
import com.symelio.stavix.widget.GraphicSetWindow;
import com.symelio.stavix.widget.TimeRuleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import pub.devrel.easypermissions.EasyPermissions;

public class PeltaDorActivity extends BasePlayActivity<PeltaDorPresenter> implements IMKPlayerView,
    EasyPermissions.PermissionCallbacks {
  @BindView(R.id.iv_refresh)
  ImageView mImageViewRefresh;

  @BindView(R.id.tv_net_config)
  TextView mTextViewNetConfig;

  @BindView(R.id.image_calendar)
  ImageView mImageCalendar;

  @BindView(R.id.image_cloud_del)
  ImageView mImageCloudDel;
  @BindView(R.id.tv_rate)
  TextView mTvRate;

  @BindView(R.id.tv_flip_menu)
  TextView mTvFlipMenu;
  @BindView(R.id.tv_flip_1)
  TextView mTvFlip1;

  @BindView(R.id.iv_kaci)
  ImageView mIvKaci;
  @BindView(R.id.iv_location)
  ImageView mIvLocation;
  @BindView(R.id.iv_humen_detection)
  ImageView mIvHumenDetection;
  @BindView(R.id.tv_super)
  TextView mTvSuper;
  @BindView(R.id.tv_high)
  TextView mTvHigh;
  @BindView(R.id.tv_stander)
  TextView mTvStander;

  @BindView(R.id.tv_quality_menu)
  TextView mTvQualityMenu;

  @BindView(R.id.timeline)
  TimeRuleView mTimeline;

  @BindView(R.id.tv_connect_tips)
  TextView mTvConnectTips;

  @BindView(R.id.llyt_connect_tips_area)
  RelativeLayout mLlytConnectTipsArea;

  @BindView(R.id.tv_timeline_tips)
  TextView mTvTimeLineTips;


  @BindView(R.id.activity_player_listen_voice)
  ImageView mListenVoiceViewV;


  @BindView(R.id.land_top_net_speed)
  TextView mNetSpeedViewH;

  @BindView(R.id.land_left_voice)
  ImageView mIvPlayerLandVoice;

  @BindView(R.id.land_right_rate)
  TextView mTvLandRate;

  @BindView(R.id.animation_view_loading)
  LottieAnimationView mAnimationViewLoading;

  @BindView(R.id.iv_tanaka_loading)
  ImageView mTanakaLoading;


  @BindView(R.id.iv_play_pause)
  ImageView ivPlayPause;

  @BindView(R.id.land_left_play_pause)
  ImageView ivLandPlayPause;

  @BindView(R.id.land_bottom_areas_talk_ic)
  ImageView mPlayerBottomTalkLand;

  @BindView(R.id.land_bottom_areas_talk)
  RelativeLayout mPlayerBottomRlytLottieLand;

  @BindView(R.id.llyt_vertical_flip)
  LinearLayout mLlytVerticalFlip;



  private BasePopupView mBasePopupView;

  private GraphicSetWindow mGraphicSetWindow;

  private MyHandler mHandler;

  /**
   * 11 is set whenever live play starts; showRefresh overwrites it with the refresh reason.
   */
  private int mUIMode = 11; //当前界面模式

  private int mVideoType = 11;

  private boolean mIsdoStartRecordIng = false;

  private int mQuality = 502;

  /**
   * This zone is applied to the cloud play calendar and passed by ID to the TF list.
   */
  private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

  private long mLastLineTime;

  private int mCloudRate = 1;

  private boolean mApType = false;

  private Calendar mCurrentRecordCalendar;

  private boolean mRecPlaying = true;   //播放录像的时候为true 暂停是为false

  private int mStrQualityId = -1;   //清晰度文字资源

  private int mCloudType = 1;  //云存录像模式

  private ExpandAnimUtils mLeft2RightAnimUtils;
  private ExpandAnimUtils mRight2LeftAnimUtils;
  private boolean mPtzDev = false;
  private boolean mPspDev = false;

  /**
   * The in-progress flag stays true until the start result arrives, but the buttons switch to the
   * playing state right away without waiting for that result.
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
    recUpdateBtnPlay();
  }

  private void recTfPause() {
    mPresenter.stopRecordPlay(mStrDeviceId, 1, new OnResultCallback() {
      @Override
      public void onResult(int result) {
        KLog.d("hw_play_pause stopRecordPlay result=" + result);
      }
    });

    recUpdateBtnPause();
  }

  private void recCloudPlay() {
    mPresenter.doCloucStoragePause(false);
    recUpdateBtnPlay();
  }

  private void recCloudPause() {
    mPresenter.doCloucStoragePause(true);
    recUpdateBtnPause();
  }

  /**
   * The stored rate is reapplied on every resume. Type 15 (cloud) sets it directly through
   * DeviceConnApi, and other types go through the presenter on channel 1.
   */
  private void recUpdateBtnPlay() {

    mPresenter.setCloudRate(mCloudRate);

    if (mVideoType == 15) {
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

  private void recUpdateBtnPause() {
    mRecPlaying = false;
    if (ivPlayPause != null) {
      ivPlayPause.setImageResource(R.drawable.fullscreen_play);
    }
    if (ivLandPlayPause != null) {
      ivLandPlayPause.setImageResource(R.drawable.fullscreen_play);
    }
  }

  private void startToTfActivity() {
    // Both flags are cleared before leaving, so onConnect ignores events while the TF list is in
    // front.
    mNeedDisLowConn = false;
    isActivityFront = false;
    Intent intent = new Intent(PeltaDorActivity.this, DoorbellTfListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("DEVICE_ID", mStrDeviceId);
    bundle.putString("SUB_DEVICE_ID", mStrSubDeviceId);
    bundle.putString("DEVICE_NAME", mStrDeviceName);
    // Keys are matched by exact string, including the DEVCE_TIMEZONE spelling.
    bundle.putString("DEVCE_TIMEZONE", mTimeZone.getID());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 设置视频翻转
   */
  private void doSetVideoFlip(int type) {
    mPresenter.doSetVideoFlip(mStrDeviceId, type);
    // Pending 114 messages are removed before a new one is queued, so only one fires, 4000 ms
    // after the last change.
    mHandler.removeMessages(114);
    mHandler.sendEmptyMessageDelayed(114, 4 * 1000);
  }

  private void openFlipView() {
    mLlytVerticalFlip.setVisibility(View.VISIBLE);
    mLeft2RightAnimUtils.beginOpenAnim();
    mTvFlipMenu.setBackgroundResource(R.drawable.fullscreen_close);
  }

  /**
   * 关闭翻转界面
   */
  private void closeFlipView() {
    if (mLlytVerticalFlip == null) {
      return;
    }
    // The container stays visible here. The close animation runs only while the first option is
    // showing, so a repeated close does not replay it.
    mLlytVerticalFlip.setVisibility(View.VISIBLE);
    if (mTvFlip1.getVisibility() == View.VISIBLE) {
      mLeft2RightAnimUtils.beginCloseAnim();
    }
    mTvFlipMenu.setBackgroundResource(R.drawable.fullscreen_rotation);
  }

  private void hideFlipView() {
    if (mLlytVerticalFlip != null) {
      mLlytVerticalFlip.setVisibility(View.GONE);
    }
  }

  private void doSetQuality(int quality) {
    mQuality = quality;
    updateVideoQualityView();
    closeQualityView();
    mPresenter.doSetVideoQuality(mStrDeviceId, mQuality);
    // The quality is stored per device, e.g. device id d1 is saved under key d1_QUALITY.
    SharedPreferenceUtil.putInt("DEVICE_INFO", mStrDeviceId + "_QUALITY", mQuality);
    mHandler.removeMessages(114);
    mHandler.sendEmptyMessageDelayed(114, 4 * 1000);
  }

  private void openQualityView() {
    KLog.i("VZDB openQualityView");
    mTvQualityMenu.setText("");
    mTvQualityMenu.setBackgroundResource(R.drawable.fullscreen_close);
    mRight2LeftAnimUtils.beginOpenAnim();
  }

  private void closeQualityView() {
    KLog.i("VZDB closeQualityView");
    // openQualityView clears the menu text, so empty text means the menu is open. The close
    // animation runs only in that case.
    if (TextUtils.isEmpty(getTvQualityMenuStr())) {
      mRight2LeftAnimUtils.beginCloseAnim();
    }
    if (mTvQualityMenu != null) {
      // -1 means no quality label has been resolved yet, and the current text is kept.
      if (mStrQualityId != -1) {
        mTvQualityMenu.setText(mContext.getResources().getString(mStrQualityId));
      }
      mTvQualityMenu.setVisibility(View.VISIBLE);
      // The location icon is touched only for devices that are both PTZ and PSP and whose
      // permission has bPsp set.
      if (mPtzDev && mPspDev) {
        if (mPermBean != null && mPermBean.bPsp) {
          mIvLocation.setVisibility(View.VISIBLE);
        }
      }
      mTvQualityMenu.setBackgroundResource(R.drawable.fullscreen_circle);
    }
  }

  /**
   * Never returns null. Null or empty text gives "", otherwise the trimmed text.
   */
  private String getTvQualityMenuStr() {
    if (mTvQualityMenu != null && mTvQualityMenu.getText() != null &&
            !TextUtils.isEmpty(mTvQualityMenu.getText().toString())) {
      return mTvQualityMenu.getText().toString().trim();
    }
    return "";
  }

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
   * 501 maps to high and 500 to super. Anything else, including the default 502, maps to standard.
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

  private void updateCloudRate(int rate) {
    mPresenter.setCloudRate(rate);
    mCloudRate = rate;
    if (mTvRate != null) {
      // The label is the rate followed by X, e.g. rate 2 shows "2X".
      mTvRate.setText(rate + "X");
    }
    if (mTvLandRate != null) {
      mTvLandRate.setText(rate + "X");
    }
  }

  private void startToAddDeviceActivity() {
    AddNewDeviceActivity.startAddDeviceActivity(this, mStrDeviceId, 1079);
  }

  private void initLanPlayerMenu() {
    mGraphicSetWindow = new GraphicSetWindow(PeltaDorActivity.this, mQuality);
    mGraphicSetWindow.setOnGraphicWindowListener(new GraphicSetWindow.OnGraphicWindowListener() {

      @Override
      public void progressChanged(int progress) {
        KLog.d("s823 progress =" + progress);
        // Quality is applied only when mLocalRecordState is 30. Otherwise a toast is shown and
        // nothing changes. Unlike doSetQuality, no 114 message is rescheduled.
        if (mLocalRecordState != 30) {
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

  private void showOnVoiceView() {
    // When audio is disabled, the icons are left as they are.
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

  private void showDisableTalkView() {
    mPlayerBottomTalk.setImageResource(R.drawable.button_talk_disable);
    mPlayerBottomTalkLand.setImageResource(R.drawable.button_talk_disable);
    mPlayerBottomRlytLottieLand.setVisibility(View.GONE);
  }

  @Override
  public void onOrientationChanged(int orientation) {
    // Rotation is ignored while the popup is showing.
    if (mBasePopupView != null && mBasePopupView.isShow()) {
      return;
    }
    super.onOrientationChanged(orientation);
  }

  @Override
  public void onConnect(final int state) {
    if (isExitState()) {
      // Connection events are dropped while exiting or while another screen is in front;
      // startToTfActivity clears isActivityFront, so events that arrive while the TF list is open
      // are ignored.
      return;
    }
    if (!isActivityFront) {
      return;
    }
    switch (state) {
      case 1111:
      case 1113:
        // A local connection with mApType set syncs the time instead of starting live video.
        if (mLocalDeviceBean != null && mApType) {
          userSynTime();
        } else {
          mPresenter.getTime(mStrDeviceId);
          // 低功耗设备或画面已就绪时立即开始播放，否则延迟300ms
          addDisposable(Observable.just(mPresenter.isViewAlready())
              .delay(AppUtil.checkLowPowerDevice(mIPCCBean) ? 0L : mPresenter.isViewAlready() ? 0 : 300,
                  TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Boolean>() {
                // The Boolean was read when the Observable was built and is only logged; live
                // start does not depend on it.
                @Override
                public void accept(Boolean viewAlready) throws Exception {
                  KLog.e("abc connectFristDevice onConnect viewAlready = " + viewAlready);
                  // The presenter is checked again because this runs after the delay of up to 300
                  // ms, not when the event arrived.
                  if (mPresenter != null) {
                    mUIMode = 11;
                    mPresenter.startVideoPlay(mStrDeviceId, mQuality);
                  }
                }
              }));
        }
        break;
      // Playback resumes according to mVideoType: 12 restarts TF record play, and 15 restarts
      // cloud play. Any other type only shows the loading animation.
      case 1112:
        showLoadingAnim();
        if (mVideoType == 12) {
          mIsdoStartRecordIng = true;
          mPresenter.startRecordPlay(mStrDeviceId, 1, mCurrentRecordCalendar
              , mLastLineTime, mTfPlayTimeListener, new OnResultCallback() {
                @Override
                public void onResult(int result) {
                  mIsdoStartRecordIng = false;
                  recUpdateBtnPlay();
                }
              }, mRecStartCallback);
        } else if (mVideoType == 15) {
          mIsdoStartRecordIng = true;
          // mCurrentRecordCalendar must be non-null here; it is forced to mTimeZone before cloud
          // play starts.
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
      case 1114:
        // This restart passes no start callback and does not update the play/pause buttons, unlike
        // the 1112 path.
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

  @Override
  public void showRefresh(final int reason) {
    KLog.e("showRefresh reason=" + reason + ", mStrDeviceId=" + mStrDeviceId);
    if (mPresenter == null) {
      return;
    }
    if (isExitState()) {
      return;
    }
    // All view work is posted to the main thread, so this method may be called from any thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mUIMode = reason;
        mLlytConnectTipsArea.setVisibility(View.VISIBLE);
        mTvConnectTips.setVisibility(View.VISIBLE);
        mImageViewRefresh.setVisibility(View.VISIBLE);

        // Only 14 and 13 set a message; other reasons keep the previous text.
        if (reason == 14) {
          mTvConnectTips.setText(getString(R.string.tips_reason_disconnect));
        } else if (reason == 13) {
          mTvConnectTips.setText(getString(R.string.tips_reason_timeout));
        }

        if (!mOnline) {
          // The network config entry appears only for the owner of a device that is not connected
          // locally.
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

        // Every stream kind is stopped regardless of which one was active, and the cloud rate is
        // reset to 1 before cloud play stops.
        mPresenter.stopAudioBuffer(mStrDeviceId);
        mPresenter.stopVideoPlay(mStrDeviceId, false);
        mPresenter.stopRecordPlay(mStrDeviceId, 1, null);

        updateCloudRate(1);
        mPresenter.stopCloudPlay(mStrDeviceId, 1);

        mPresenter.stopTalk(mStrDeviceId);
        // The MP4 recording is stopped whenever the local record state is not 30.
        if (mLocalRecordState != 30) {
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
}
