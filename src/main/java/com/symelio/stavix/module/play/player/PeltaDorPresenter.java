/*
 * Drives one device's player screen. It opens a connection through DeviceConnApi, either by device
 * id through asynConn or by LAN address, and learns the connection id from mConnCallback. It then
 * starts buffers through the model and passes each video frame that passes the connection filter
 * to two sinks: mPeltaDor from the texture view, and mMkMedia, which draws on a separate
 * TextureView surface. Talk, recording, screenshots and the quality, flip and PTZ commands reuse
 * the shared state mDid, mConnId and mDevSdkBuildCode. Cloud recordings are listed through the OSS
 * manager, fetched page by page, and turned into offsets within the day in the device time zone
 * held in mTimeZone. Model observables run on the io scheduler and report on the main thread.
 */
package com.symelio.stavix.module.play.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.play.base.BasePlayerPresenter;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.widget.sidebar.MembersEntity;
import com.peltador.smarthome.ImgUtils;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.PeltaDorTextureView;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.listener.VolumeListener;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iothelp.DeviceGetBindSOSInfoResponse;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.uservideoidxget.VideoIdx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

/**
 * Presenter for live, TF-card and cloud playback of one device at a time. Frames go to both the
 * PeltaDor of the texture view and mMkMedia, and connection callbacks are ignored unless their
 * device id matches mDid.
 */
@SuppressWarnings("all")
public class PeltaDorPresenter extends BasePlayerPresenter<IMKPlayerView, PeltaDorModelImpl> {
    /***************************************************** data *****************************************************/
    MkMedia mMkMedia = new MkMedia(SmartHomeApplication.getApplication());
    /**
     * 回放的状态
     */
    private Boolean mIsVideoBufferRuning = false;
    /**
     * 当前视频的质量
     */
    private int mQuality = 502;
    /**
     * Set only by connectDeviceLan; the shown code stores and logs it but never branches on it.
     */
    private boolean mApType = false;
    /**
     * The LAN device of the current session; onDisConnect sets it back to null for the matching
     * device.
     */
    private LocalDeviceBean mLocalDeviceBean = null;
    /**
     * Time zone used for the second and later pages in getCloudVideoIdx. It keeps this default
     * until getTime receives the device's zone while a view is attached.
     */
    private TimeZone mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Controls the single automatic reconnect. While false, a disconnect of mDid schedules one
     * retry and then sets it to true, so the next disconnect shows the refresh state instead.
     * connectDevice clears it. connectDeviceTf, a successful connect and cancelConnectCallback set
     * it, which turns the retry off.
     */
    private boolean cancelConnOk = false;
    /**
     * Talk audio parameters reported by the device in startTalk. They are kept between calls so
     * startTalkSend can reuse them.
     */
    private int mFormat = 0;
    private int mRate = 0;
    private int mBit = 0;
    /**
     * Connection attempt counter, used only in log lines. connectDevice sets it to 1, a retry
     * increments it, and onConnect sets it to 3.
     */
    private int mConnSum = 0;
    /**
     * Build code that DeviceConnApi.getConnBuild returns for the connected device.
     * SDKUtil.isNewTalkSdk uses it to decide whether startTalk starts local talk itself.
     */
    private int mDevSdkBuildCode = 0;
    /**
     * The connect type of the latest connect call, passed back unchanged to the view's onConnect.
     */
    private int mFlagConnect = PeltaDorActivity.FLAG_CONNECT_NORMAL_LIVE;
    // 设备连接的id
    private int mConnId = -1;
    /**
     * The logged-in user id read from shared preferences as text. It is "0" when nothing is
     * stored, and it names the folder for automatic screenshots.
     */
    private String mUid;
    /**
     * The device whose callbacks are honoured. Each connect method overwrites it before
     * connecting, so callbacks for any other device id are ignored.
     */
    private String mDid;
    private PeltaDorTextureView mPeltaDorTextureView;
    /**
     * The end time of the last page fetched in getCloudVideoIdx. It is converted with
     * AppUtil.getAbsoluteTime and used as the begin time of the next page.
     */
    private long mLongBeginTime;
    private long mLongEndTime;
    private IPCCBean mIPCCBean;

    /**
     * Wires the model back to this presenter and takes the shared PeltaDor renderer from the given
     * texture view. That view must already hold a PeltaDor, because isViewAlready and most
     * playback calls go through it.
     */
    public PeltaDorPresenter(IMKPlayerView view, PeltaDorTextureView player) {
        super(view);
        mBasePlayerModelImpl = new PeltaDorModelImpl(this);
        this.mPeltaDorTextureView = player;
        this.mPeltaDor = this.mPeltaDorTextureView.getPeltaDor();
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
    }

    /**
     * Shared by every connect path, so one set of handlers serves cloud and LAN connections.
     * onConnect and onDisConnect act only when the device id equals mDid. onTimeout only logs.
     */
    private IDeviceConnCallbackV2 mConnCallback = new IDeviceConnCallbackV2() {
        // Only logs the timeout. No retry or view update happens here, so the loading state stays
        // until another callback or the caller changes it.
        @Override
        public void onTimeout(String deviceId, int connId) {
            KLog.e("abc connectFristDevice onTimeout deviceId=" + deviceId);
            KLog.e("first connect onTimeout time" + DateUtil.getMillTime(System.currentTimeMillis()) + "  mStrDeviceId :" + deviceId);
        }

        @Override
        public void onConnect(final String deviceId, int connId) {
            KLog.e("abc connectFristDevice onConnect deviceId=" + deviceId + ",mApType=" + mApType + ", connId = " + connId);
            KLog.e("first connect onConnect time" + DateUtil.getMillTime(System.currentTimeMillis()) + "  mStrDeviceId :" + deviceId + ", mFlagConnect=" + mFlagConnect);
            // This is set before the device check, so a connect event for any device changes the
            // counter.
            mConnSum = 3;

            // Saving connId here is what lets startVideoFrame drop frames from earlier or other
            // connections. The build code is read at this point because talk setup depends on it.
            if (deviceId.equals(mDid)) {
                mConnId = connId;
                cancelConnOk = true;
                mDevSdkBuildCode = DeviceConnApi.getConnBuild(deviceId);
                if (getView() != null) {
                    getView().onConnect(mFlagConnect);
                }
            }
        }

        // Clears the per-connection state and the running flags, so the next start call is not
        // blocked by a stale guard. It then either retries once or asks the view to show the
        // refresh state.
        @Override
        public void onDisConnect(final String deviceId, int connId) {
            if (!deviceId.equals(mDid)) {
                return;
            }
            mLocalDeviceBean = null;
            mHasShowImage = false;
            KLog.e("first connect onDisConnect time" + DateUtil.getMillTime(System.currentTimeMillis()) + "  mStrDeviceId :" + deviceId + ", mConnSum=" + mConnSum);
            KLog.e("abc connectFristDevice onDisConnect deviceId=" + deviceId + ", cancelConnOk=" + cancelConnOk);
            resetRuning();
            // Example: connectDevice sets cancelConnOk to false. The first disconnect sleeps 100
            // ms on a new thread and calls asynConn again, then sets cancelConnOk to true. A
            // second disconnect goes to showRefresh.
            if (!cancelConnOk) {
                mConnSum++;
                KLog.e("abc connectFristDevice connectDevice deviceId=" + deviceId + ", mConnSum=" + mConnSum);
                // A plain thread is used, so the 100 ms pause does not block the thread that
                // delivered the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        asynConn(deviceId);
                    }
                }).start();
                // This is set right after the thread starts, not after it reconnects, so at most
                // one automatic retry is queued for each connectDevice call.
                cancelConnOk = true;
            } else {
                // Uses mView directly rather than getView(). Any null view is skipped.
                if (mView != null) {
                    mView.showRefresh(14);
                }
            }
        }
    };

    public IPCCBean getIPCCBean() {
        return mIPCCBean;
    }

    public void setIPCCBean(IPCCBean IPCCBean) {
        mIPCCBean = IPCCBean;
    }

    public int getDevSdkBuildCode() {
        return mDevSdkBuildCode;
    }

    /**
     * Returns false while either the texture view or its PeltaDor is missing. Otherwise PeltaDor
     * decides whether the view is ready.
     */
    public boolean isViewAlready() {
        if (mPeltaDorTextureView != null && mPeltaDor != null) {
            return mPeltaDor.isViewAlready();
        } else {
            return false;
        }
    }

    public Boolean getVideoBufferRuning() {
        return this.mIsVideoBufferRuning;
    }

    /**
     * Clears the audio, video and record running flags together. Each start method checks its own
     * flag first, so without this a start after a disconnect would return early.
     */
    public void resetRuning() {
        mIsAudioBufferRuning = mIsVideoBufferRuning = mIsRecordBufferRuning = false;
    }

    /********************************************** 云录像Start ******************************************/
    public static long getLastTime(List<VideoIdx> resultList) {

        // Finds where the next page of cloud indexes should begin. The list must not be empty,
        // because element size-1 is read at once. The result is the end of the last entry, unless
        // a vflag 1 entry, found by scanning backward, ends earlier. Example: last entry
        // 1,000+500, so 1,500; the last vflag 1 entry ends at 1,200; the result is 1,200. With no
        // vflag 1 entry, lastTime2 stays 0 and the result is 1,500.
        int size = resultList.size();

        int position = size - 1;
        VideoIdx bean = resultList.get(position);
        long lastTime1 = bean.getStartTime() + bean.getDuration();

        long lastTime2 = 0;

        for (int i = position ; i >= 0 ; i--) {
            bean = resultList.get(i);
            if (bean.getVflag() == 1) {
                lastTime2 = bean.getStartTime() + bean.getDuration();
                break;
            }
        }

        KLog.i("1017 lastTime=" + lastTime1 + ", lastTime2=" + lastTime2);
        return (lastTime2 == 0 || lastTime1 < lastTime2) ? lastTime1 : lastTime2;
    }

    /**
     * Appends one OneDayRecordBean per index entry that starts on the given day in timeZone.
     * Entries from other days are logged and skipped. Entries with vflag 2 are kept only if they
     * overlap a vflag 1 entry, and they are clipped to it. All other flags are added as they are.
     * Start values are seconds since local midnight; durations are whole seconds.
     */
    public static void addData(ArrayList<OneDayRecordBean> oneDayRecordBeans, List<VideoIdx> resultList, TimeZone timeZone, String day) {

        String videoDay;

        // The vflag 1 spans are gathered first, because each vflag 2 entry is checked against all
        // of them, whatever their order in the list.
        List<VideoIdx> flag1List = new ArrayList<>();
        for (int i = 0 ; i < resultList.size() ; i++) {
            VideoIdx bean = resultList.get(i);

            if (bean.getVflag() == 1) {
                flag1List.add(bean);
            }
        }

        for (int i = 0 ; i < resultList.size() ; i++) {


            VideoIdx bean = resultList.get(i);

            videoDay = getVideoDay(bean.getStartTime(), timeZone);

            if (day.equalsIgnoreCase(videoDay)) {
                if (bean.getVflag() == 2) {

                    long startTime = bean.getStartTime();
                    long endTime = bean.getStartTime() + bean.getDuration();
                    boolean hasFlag1 = false;
                    for (VideoIdx idx : flag1List) {

                        // If the start falls inside a vflag 1 span, the end is clipped to that
                        // span and the search stops. Example: a span from 10,000 to 30,000 ms and
                        // an entry from 25,000 to 35,000 ms give 25,000 to 30,000, which is a 5 s
                        // duration.
                        if (startTime >= idx.getStartTime() && startTime <= (idx.getStartTime() + idx.getDuration())) {

                            if (endTime > (idx.getStartTime() + idx.getDuration())) {
                                endTime = idx.getStartTime() + idx.getDuration();
                                KLog.e("1017 000 idx=" + idx + ", videoIdx=" + bean);
                            }

                            hasFlag1 = true;

                            break;
                        }

                        // If only the end falls inside a span, the start is moved up to the span's
                        // start. There is no break here, so later spans are still checked against
                        // the updated times.
                        if (endTime >= idx.getStartTime() && endTime <= (idx.getStartTime() + idx.getDuration())) {

                            if (startTime < idx.getStartTime()) {
                                startTime = idx.getStartTime();
                                KLog.e("1017 111 idx=" + idx + ", videoIdx=" + bean);
                            }

                            hasFlag1 = true;
                        }
                    }

                    // The duration is truncated to whole seconds, so a clipped span shorter than
                    // 1,000 ms becomes 0.
                    if (hasFlag1) {
                        OneDayRecordBean secondInfo = new OneDayRecordBean(getStartTime(startTime, timeZone) / 1000,
                                (int) ((endTime - startTime) / 1000L), bean.getVflag());

                        oneDayRecordBeans.add(secondInfo);
                    } else {
                        KLog.e("1017 111 eee videoIdx=" + bean);
                    }
                } else {
                    OneDayRecordBean secondInfo = new OneDayRecordBean(getStartTime(bean.getStartTime(), timeZone) / 1000,
                            (int) (bean.getDuration() / 1000L), bean.getVflag());

                    oneDayRecordBeans.add(secondInfo);
                }
            } else {
                KLog.e("error Cloud date not one day, day:" + day + ", video:" + videoDay + ", mTimeZone:" + timeZone.getDisplayName());

            }
        }

    }

    /**
     * Returns the milliseconds from local midnight in timeZone to startTime. It sets a copy of the
     * instant to 00:00:00.000 and subtracts. Example: 08:30 local gives 30,600,000. One day of
     * milliseconds, even a 25-hour day, fits in an int.
     */
    private static int getStartTime(long startTime, TimeZone timeZone) {
        Calendar cld;

        cld = Calendar.getInstance();
        cld.setTimeZone(timeZone);               // 设置时区
        cld.setTimeInMillis(startTime);
        cld.set(Calendar.HOUR_OF_DAY, 0);
        cld.set(Calendar.MINUTE, 0);
        cld.set(Calendar.SECOND, 0);
        cld.set(Calendar.MILLISECOND, 0);

        KLog.d("s1010 startTime=" + startTime + ", mTimeZone=" + timeZone);
        long time = cld.getTime().getTime();
        return (int) (startTime - time);
    }

    /**
     * Builds the calendar day of startTime in timeZone. One is added to the month because Calendar
     * months start at 0. addData compares this text with the requested day, ignoring case.
     */
    private static String getVideoDay(long startTime, TimeZone timeZone) {
        Calendar cld;

        cld = Calendar.getInstance();
        cld.setTimeZone(timeZone);               // 设置时区
        cld.setTimeInMillis(startTime);

        String videoDay = DateUtil.getYYYYMMDDStr(cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1, cld.get(Calendar.DAY_OF_MONTH));

        KLog.d("s1010 startTime=" + startTime + ", mTimeZone=" + timeZone + ", videoDay:" + videoDay);

        return videoDay;
    }

    /********************************************** 云录像End ******************************************/

    /********************************************** 实时回放Start **************************************/
    public void prepareAudioPlayer() {
        // Prepares only the PeltaDor audio path. mMkMedia is not touched here.
        mPeltaDor.prepareAudio();
    }

    /**
     * Starts a connection by device id that allows one automatic reconnect, because cancelConnOk
     * is cleared. mDid must be set before asynConn so the callbacks for this device are accepted.
     * checkType is not read.
     */
    public void connectDevice(String deviceId, int checkType, int quality, int connectVideoType) {
        KLog.i("MKP abc connectFristDevice... mFlagConnect=" + mFlagConnect);
        this.mQuality = quality;
        getView().showLoadingAnim();
        mConnSum = 1;
        mFlagConnect = connectVideoType;

        this.mDid = deviceId;

        KLog.e("first connect start time" + DateUtil.getMillTime(System.currentTimeMillis()));
        cancelConnOk = false;
        asynConn(deviceId);
    }

    /**
     * Works like connectDevice but sets cancelConnOk to true first, so a disconnect goes straight
     * to the refresh state and is not retried. It also leaves mQuality and mConnSum unchanged.
     */
    public void connectDeviceTf(String deviceId, int checkType, int connectVideoType) {
        getView().showLoadingAnim();
        WifiUtil.checkCellularType();
        cancelConnOk = true;

        mFlagConnect = connectVideoType;
        this.mDid = deviceId;
        asynConn(deviceId);
    }

    /**
     * Runs connectDeviceV2 on an io thread so the caller is not blocked. The mapped value is
     * thrown away, and the outcome arrives only through mConnCallback. No error consumer is given.
     */
    private void asynConn(final String deviceId) {
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        DeviceConnApi.connectDeviceV2(deviceId, mConnCallback);
                        return 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Connects directly to a device on the local network, using its IP and listen port, from the
     * caller's thread. The device id is passed for all three id arguments. It records AP mode and
     * the LocalDeviceBean for this session.
     */
    public void connectDeviceLan(LocalDeviceBean localDevice, int quality, boolean isApType, int connectVideoType) {
        KLog.i("abc connectDeviceLan quality =" + quality);
        getView().showLoadingAnim();
        this.mQuality = quality;
        this.mApType = isApType;
        this.mLocalDeviceBean = localDevice;
        this.mFlagConnect = connectVideoType;
        mDid = localDevice.getDeviceID();
        DeviceConnApi.connectDeviceLanV2(localDevice.getDeviceID(), localDevice.getLocalIp(), localDevice.getListenPort(),
                localDevice.getDeviceID(), localDevice.getDeviceID(), mConnCallback);
    }

    /**
     * The LAN counterpart of connectDeviceTf. It does not store the LocalDeviceBean, the AP flag
     * or the quality, and it leaves cancelConnOk as it is.
     */
    public void connectDeviceLanTf(LocalDeviceBean localDevice, int connectVideoType) {
        getView().showLoadingAnim();
        this.mFlagConnect = connectVideoType;
        mDid = localDevice.getDeviceID();
        DeviceConnApi.connectDeviceLanV2(localDevice.getDeviceID(), localDevice.getLocalIp(),
                localDevice.getListenPort(), localDevice.getDeviceID(), localDevice.getDeviceID(), mConnCallback);
    }

    // 取消连接
    public void cancelConnectCallback(String deviceId) {
        // cancelConnOk is set before the SDK cancel, so a disconnect that the cancel triggers
        // shows refresh and does not reconnect.
        KLog.e("abc cancelConnectCallback deviceId=" + deviceId + ", cancelConnOk=" + cancelConnOk);

        cancelConnOk = true;
        DeviceConnApi.cancelConnectCallback(deviceId);
    }

    /**
     * The running flag makes a second call a no-op until stopVideoBuffer or resetRuning clears it.
     * mHasShowImage is reset so the first frame rendered for this stream hides the refresh state
     * again.
     */
    public void startVideoBuffer(String deviceId, int quality) {
        KLog.i("huangwei startVideoBuffer mIsVideoBufferRuning=" + mIsVideoBufferRuning);
        if (mIsVideoBufferRuning) {
            return;
        }
        mIsVideoBufferRuning = true;
        mHasShowImage = false;
        KLog.d("fff peltador startVideoBuffer mHasShowImage=" + mHasShowImage);
        mBasePlayerModelImpl.doStartVideoBuffer(deviceId, quality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * Captures the texture view into the given folder and file name. The screenshot animation
     * plays only when a bitmap was produced, and the bitmap is returned to the caller, possibly
     * null.
     */
    public Bitmap startScreenShoot(String screenShootDirAddr, String screenShootFileNameWithoutSuffix) {
        Bitmap bitmap = ImgUtils.startScreenShoot(mPeltaDorTextureView, screenShootDirAddr, screenShootFileNameWithoutSuffix, true);

        if (bitmap != null) {
            getView().startScreenShootAnim(bitmap, true);
        }

        return bitmap;
    }

    /**
     * Takes a screenshot into the user's automatic screenshot location, but only after a frame has
     * been rendered. Before that, mHasShowImage is false and the call does nothing.
     */
    public void makeScreenShotWithFileAddr(String inputFileAddr, boolean async) {

        KLog.i("n_dbl makeScreenShotWithFileAddr mHasShowImage=" + mHasShowImage + ", async=" + async);

        if (mPeltaDorTextureView != null && mHasShowImage) {
            String outputFile = FileUtils.getAutoScreenShoot(mUid);
            ImgUtils.startScreenShoot(mPeltaDorTextureView, outputFile, inputFileAddr, async);
        }
    }

    /**
     * Clears the running flag before sending the stop request, so a later startVideoBuffer is not
     * blocked while the stop is still in progress.
     */
    public void stopVideoBuffer(String deviceId, boolean needImg) {
        KLog.d("huangwei stopVideoBuffer deviceId=" + deviceId + ", mIsVideoBufferRuning = " + mIsVideoBufferRuning);
        mIsVideoBufferRuning = false;

        KLog.d("shinn 0402 mHasShowImage = " + mHasShowImage);
        mHasShowImage = false;

        mBasePlayerModelImpl.doStopVideoBuffer(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * Binds mMkMedia to this TextureView's surface once the surface exists, and starts it. The
     * first onRender after mHasShowImage was cleared hides the view's refresh state. When the
     * surface is destroyed the media is stopped; returning false tells TextureView not to release
     * the SurfaceTexture itself.
     */
    public void setVideoDecoder5(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mMkMedia.setSurface(surface);

                mMkMedia.getVideoDecoder5().setDecoderListener(new VideoDecoder5.DecoderListener() {
                    @Override
                    public void onError(int error) {
                        KLog.e("VideoDecoder5 onError error:" + error);
                    }

                    @Override
                    public void onRelease() {
                        KLog.e("VideoDecoder5 onRelease");
                    }

                    @Override
                    public void onRender(long pts) {
                        // Later frames return at once, so hideRefresh runs only once per stream
                        // until a start, a stop or a disconnect clears mHasShowImage.
                        if (mHasShowImage) {
                            return;
                        }
                        mHasShowImage = true;
                        getView().hideRefresh();
                    }
                });

                mMkMedia.start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mMkMedia.stop();
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Passes each frame to both renderers. It drops a frame only when both ids are set and differ.
     * Example: with mConnId 5, a frame from connection 4 is dropped, while a frame with id 0 is
     * kept. Before any connect, mConnId is -1, so every frame is kept.
     */
    @Override
    public void startVideoFrame(int deviceConnId, byte[] pData, long pts, int dataType, int cloudSubType, int pFrameType) {
        if (mPeltaDorTextureView != null && mPeltaDor != null) {
            // 丢弃不属于当前连接的帧
            if (deviceConnId != mConnId && deviceConnId != 0 && mConnId != -1) {
                KLog.e("connId = " + deviceConnId + ", mConnId = " + mConnId);
                return;
            }
            mPeltaDor.addVideo2Queue(pData, pts, dataType, pFrameType, cloudSubType, deviceConnId);

            mMkMedia.add2VideoQueue(pData, pts, dataType, pFrameType, cloudSubType, deviceConnId);
        }
    }

    /**
     * Audio in this path goes only to mMkMedia. PeltaDor receives no audio here, and the
     * connection id is not checked.
     */
    @Override
    public void startTfAudioPlay(int deviceConnId, byte[] pData, long pts, int dataType, int pFrameType) {
        mMkMedia.add2AudioQueue(pData, pts, dataType);
    }

    /**
     * Changes both renderers together, so their audio enable state matches.
     */
    @Override
    public void audioVolumeEnable(boolean enable) {
        mPeltaDor.audioVolumeEnable(enable);
        mMkMedia.audioVolumeEnable(enable);
    }

    /**
     * Only forwards to startVideoBuffer, so the same running-flag guard applies.
     */
    public void startVideoPlay(String deviceId, int quality) {
        startVideoBuffer(deviceId, quality);
    }

    public void stopVideoPlay(String deviceId, boolean needStop) {
        stopVideoBuffer(deviceId, needStop);
    }

    public void stopVideoFrame() {
        mPeltaDor.stopVideoFrame();
    }

    public boolean isAudioPlaying() {
        return mPeltaDor.isAudioPlaying();
    }

    /**
     * Clears only PeltaDor's media list. mMkMedia is stopped separately, when its surface is
     * destroyed.
     */
    public void releasePlayer(String deviceId) {
        KLog.d("releasePlayer deviceId=" + deviceId);
        mPeltaDor.clearMkMediaList();
    }
    /********************************************** 实时回放End ******************************************/

    /********************************************** 对讲Start ******************************************/
    public void startTalk(final String deviceId, final VolumeListener volumeListener) {

        // Starts talk on the device. The device then reports its audio format. Non-zero values are
        // saved for later startTalkSend calls; if any value is zero, the last saved values are
        // used. On devices that isNewTalkSdk does not report as new, local talk starts here, with
        // the per-device sound change preference (default 1) that getCallVolChanged stores.
        mBasePlayerModelImpl.doStartTalk(deviceId, new IAudioInfoCallback() {
            @Override
            public void onAudioInfo(int format, int rate, int bit) {
                if (format != 0 && rate != 0 && bit != 0) {
                    mFormat = format;
                    mRate = rate;
                    mBit = bit;
                }


                KLog.i("1121 startTalk format=" + format + " rate=" + rate + " bit=" + bit);
                KLog.i("1121 startTalk mFormat=" + mFormat + " mRate=" + mRate + " mBit=" + mBit);

                if (!SDKUtil.isNewTalkSdk(mDevSdkBuildCode, mIPCCBean)) {

                    int soundChange = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + deviceId, 1);

                    mPeltaDor.startTalkType(deviceId, SmartHomeApplication.getApplication(), mFormat, mRate, mBit, soundChange);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {

                                   KLog.i("1121 startTalk integer=" + integer);
                               }
                           }

                        , mOnErrorConsumer);
    }

    /**
     * The local PeltaDor talk is stopped right away on the calling thread, without waiting for the
     * device stop request on the io thread.
     */
    public void stopTalk(String deviceId) {
        mBasePlayerModelImpl.doStopTalk(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);

        mPeltaDor.stopTalk();
    }

    /**
     * Starts local talk with the audio values saved by the last startTalk callback. Before any
     * such callback they are still 0.
     */
    public void startTalkSend(String deviceId) {

        int soundChange = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + deviceId, 1);

        mPeltaDor.startTalkType(deviceId, SmartHomeApplication.getApplication(), mFormat, mRate, mBit, soundChange);
    }

    public void stopTalkSend() {
        mPeltaDor.stopTalk();
    }


    /**
     * Like the flip and PTZ methods below, this forwards one model command on the io scheduler and
     * sends the result and any error to the shared consumers.
     */
    public void doSetVideoQuality(String deviceId, int quality) {
        mBasePlayerModelImpl.doSetVideoQuality(deviceId, quality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    public void doSetVideoFlip(String deviceId, int direction) {
        mBasePlayerModelImpl.doSetVideoFlip(deviceId, direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    public void doUserPtzCtrl(String deviceId, int ptzCtrlCmd) {
        mBasePlayerModelImpl.userPtzCtrl(deviceId, ptzCtrlCmd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /********************************************** 对讲End ******************************************/

    /********************************************** 录像Start ******************************************/
    public PeltaDor.TalkStatus getTalkStatus() {
        return mPeltaDor.getTalkTaskStatus();
    }

    /**
     * Starts MP4 recording in mMkMedia to recordDir joined directly with saveRecordStr, with no
     * separator added. Live and TF sessions record from mConnId. Cloud playback records from
     * connection 0, the id that startVideoFrame never drops. The listener hears about the start
     * only once the MP4 writer reports it.
     */
    public void startRecord(String deviceId, String recordDir, String saveRecordStr, final IRecordIngListener recordIngListener) {
        String filePathAddr = recordDir + saveRecordStr;

        KLog.i("abcd fullPath2=" + filePathAddr);
        if (mMkMedia != null) {
            boolean notCloud = !mIsCloudBufferRuning;
            mMkMedia.startSaveMp4V5(notCloud ? mConnId : 0, filePathAddr, new Mp4Tools.Mp4Listener() {
                @Override
                public void onSaveStart() {
                    recordIngListener.onRecordingStart();
                    KLog.i("MP4V5 onStartRecordMP4");
                }
            });
        }

    }

    /**
     * Finishes the MP4 and passes the SDK result flag to the listener. When isAnim is set, a
     * snapshot animation of the current frame follows.
     */
    public void stopRecord(Context context, long recordTime, final boolean isAnim, final IStopRecordListener stopRecordListener) {
        if (mMkMedia != null) {
            mMkMedia.stopSaveMp4V5(context, recordTime, new MediaUtils.OnSaveMp4Listener() {
                @Override
                public void onResult(int flag) {
                    stopRecordListener.onResultOfStop(flag);
                    if (isAnim) {
                        recordAnima();
                    }
                    KLog.i("onStopRecordMP4 flag=" + flag + ", anim=" + isAnim);
                }
            });
        }
    }

    /**
     * Grabs the texture view's current frame and plays the non-screenshot animation with it, when
     * a bitmap exists.
     */
    private Bitmap recordAnima() {
        Bitmap bitmap = mPeltaDorTextureView.getBitmap();
        if (bitmap != null) {
            getView().startScreenShootAnim(bitmap, false);
        }
        return bitmap;
    }

    public boolean isPlaying() {
        return mPeltaDorTextureView.isPlaying();
    }
    /********************************************** 录像End ******************************************/

    public void doRecStartAquire(String did, int ch_no, IRecStartCallback iRecStartCallback) {
        // Calls recStartAquire off the main thread. Its return value is ignored, so results come
        // only through iRecStartCallback; errors go to the shared error consumer.
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.recStartAquire(did, ch_no, iRecStartCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                }, mOnErrorConsumer);
    }

    /********************************************** OSS start ******************************************/
    public void getUserCssCfgGet(List<String> dids) {

        // Asks the OSS manager for the cloud storage settings of the given devices, and passes the
        // raw error code and list to the view if one is attached. The request is registered with
        // addDisposable.
        addDisposable(mkIot
                .getOssManager()
                .getUserCssCfg(dids, new OnResponseListener<List<DevCssCfg>>() {
                    @Override
                    public void onResponse(final long errorCode, final List<DevCssCfg> result) {
                        if (ObjUtil.notNull(getView())) {
                            getView().userCssCfgGet(errorCode, result);
                        }
                    }
                }));
    }

    /**
     * Loads the days that have cloud recordings. Each yyyyMMdd string is parsed in the default
     * time zone. Strings that fail to parse are skipped, not reported. An error or an empty result
     * gives the view null. chNo, recType and clearEnd are not forwarded; 0 is sent for the first
     * two arguments.
     */
    public void getCloudVideoDay(String deviceId, int chNo, int recType, int clearEnd, String startDay, int getNum, int tz) {
        KLog.i("1017 cloud start_day=" + startDay + ", tz=" + tz);

        addDisposable(mkIot.getOssManager()
                .getUserVideoDay(0, 0, deviceId, startDay, getNum, tz, new OnResponseListener<List<String>>() {
                    @Override
                    public void onResponse(final long errorCode, final List<String> result) {
                        if (ObjUtil.notNull(getView())) {
                            if (errorCode == MkIot.RESPONSE_SUCCESS.longValue() && ObjUtil.notEmpty(result)) {
                                ArrayList<Calendar> days = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    try {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(new SimpleDateFormat("yyyyMMdd").parse(result.get(i)));
                                        days.add(cal);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                getView().showRecordDays(days, PeltaDorActivity.GET_RECORD_FROM_CLOUD, 0);
                            } else {
                                getView().showRecordDays(null, PeltaDorActivity.GET_RECORD_FROM_CLOUD, 0);
                            }
                        }

                    }
                }));
    }


    /**
     * Fetches one day's cloud index in pages of getNum and adds every page into the same list. The
     * view gets the list only after a page with fewer than getNum entries. If any page fails, the
     * view gets null and the entries gathered so far are not shown. The time zone offset is sent
     * in seconds without DST; for example, UTC+8 gives 28,800.
     */
    public void getCloudVideoIdx(final ArrayList<OneDayRecordBean> oneDayRecordBeens, final int recType, final String deviceId, final int clearEnd,
                                 final String clearDay, final long beginTime, final int getType, final int getNum, final TimeZone timeZone) {
        KLog.e("1017 getCloudVideoIdx day=" + clearDay + ", lastTime=" + beginTime);
        KLog.e("1017 recType=" + recType + ", deviceId=" + deviceId + ", day=" + clearDay + ", get_type=" + getType + ", getNum=" + getNum + ", tz=" + timeZone);


        addDisposable(mkIot.getOssManager()
                .getUserVideoIdx(recType, deviceId, clearDay, beginTime, getType, getNum, timeZone.getRawOffset() / 1000, new OnResponseListener<List<VideoIdx>>() {
                    @Override
                    public void onResponse(final long errorCode, final List<VideoIdx> result) {
                        if (errorCode == MkIot.RESPONSE_SUCCESS.longValue() && result != null) {
                            // A full page means more data may follow. The next request starts at
                            // getLastTime of this page, passes 1 for clearEnd and getType, and
                            // uses mTimeZone for later pages.
                            if (result.size() >= getNum) {
                                // 一页已取满，从本页最后时间继续取下一页
                                mLongEndTime = getLastTime(result);
                                PeltaDorPresenter.addData(oneDayRecordBeens, result, timeZone, clearDay);
                                Calendar nextTimeCal = Calendar.getInstance();
                                nextTimeCal.setTimeInMillis(mLongEndTime);
                                // Changing the zone after setTimeInMillis keeps the same instant.
                                // Only the calendar fields that getAbsoluteTime may read follow
                                // mTimeZone.
                                nextTimeCal.setTimeZone(mTimeZone);
                                mLongEndTime = AppUtil.getAbsoluteTime(nextTimeCal.getTime(), timeZone);
                                getCloudVideoIdx(oneDayRecordBeens, recType, deviceId, 1, clearDay, mLongEndTime, 1, getNum, mTimeZone);
                            } else {
                                PeltaDorPresenter.addData(oneDayRecordBeens, result, timeZone, clearDay);
                                if (ObjUtil.notNull(getView())) {
                                    getView().showOneDayRecords(oneDayRecordBeens, 0);
                                }
                            }
                        } else {
                            if (ObjUtil.notNull(getView())) {
                                getView().showOneDayRecords(null, 0);
                            }
                        }
                    }
                }));

    }

    public void setCloudRate(int rate) {
        mBasePlayerModelImpl.setCloudRate(rate);
    }

    public void doCloucStoragePause(boolean isPause) {
        KLog.i("hw_play_pause doCloucStoragePause=" + isPause);
        mBasePlayerModelImpl.doCloucStoragePause(isPause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }


    /********************************************** OSS End ******************************************/

    public void synTime(final String strDeviceId, String ntp1, String ntp2, long sendTimeMillSeconds, int tzOffset, final MembersEntity entity, String useNTP) {
        // Sends the time, the zone id from entity, the NTP servers and the offset to the device.
        // Video playback restarts with mQuality whether the sync succeeds or fails, so playback
        // does not depend on the time being set.
        final SetTimeBean setTimeBean = new SetTimeBean();
        setTimeBean.setNowTime(sendTimeMillSeconds);
        setTimeBean.setTimeZone(entity.getId());
        setTimeBean.setNtpServer1(ntp1);
        setTimeBean.setNtpServer2(ntp2);
        setTimeBean.setTimeOffset(tzOffset);
        KLog.d("setTime 同步时间-->" + new Gson().toJson(setTimeBean) + ", strDeviceId=" + strDeviceId);
        DeviceConnApi.setTime(strDeviceId, setTimeBean, new DeviceConnApi.IResponseCallback() {
            @Override
            public void onError() {
                KLog.d("setTime onError");

                startVideoPlay(strDeviceId, mQuality);
            }

            @Override
            public void onSuccess() {
                KLog.d("setTime onSuccess");

                startVideoPlay(strDeviceId, mQuality);

            }
        });
    }

    /**
     * Reads the device's time settings. The device time zone is stored in mTimeZone only when a
     * view is attached, and it is then used for the later cloud index pages.
     */
    public void getTime(String strDeviceId) {
        DeviceConnApi.getTime(strDeviceId, new DeviceConnApi.IGetTimeCallback() {
            @Override
            public void onError() {
                KLog.d("getTime onError");

            }

            @Override
            public void onSuccess(SetTimeBean deviceSetTimeBean) {
                KLog.d("getTime onSuccess:" + new Gson().toJson(deviceSetTimeBean));
                if (getView() != null) {
                    mTimeZone = TimeZone.getTimeZone(deviceSetTimeBean.getTimeZone());
                    getView().getTimeSuccess(deviceSetTimeBean);
                }
            }
        });
    }


    /**
     * Passes the SOS help device ids to the view. A null response becomes an empty list, so the
     * view never receives null for the list.
     */
    public void getDeviceBindSos(String strDeviceId) {
        addDisposable(mkIot.getHelpManager().DeviceGetBindSOSInfo(strDeviceId, new OnResponseListener<DeviceGetBindSOSInfoResponse>() {
            @Override
            public void onResponse(final long errorCode, final DeviceGetBindSOSInfoResponse result) {
                if (getView() != null) {
                    getView().getDeviceBindSosResult(errorCode, result != null ? result.getHelpDeviceIdsList() : new ArrayList<>());
                }
            }
        }));

    }

    /**
     * Sends an SOS press from strDeviceId on behalf of owerDid, stamped with the phone's current
     * time in milliseconds, and reports only the error code.
     */
    public void sendSos(String strDeviceId, String owerDid) {
        long currentTimeMillis = System.currentTimeMillis();
        addDisposable(mkIot.getHelpManager().SOSDeviceSendPress(strDeviceId, owerDid, currentTimeMillis, new OnResponseListener<Void>() {
            @Override
            public void onResponse(final long errorCode, final Void result) {
                if (getView() != null) {
                    getView().sendSosResult(errorCode);
                }
            }
        }));
    }

    /**
     * Requests only personalization attribute 2 for the device. When the request succeeds and a
     * response arrives, its soundChange value is stored under the per-device key that startTalk
     * and startTalkSend read. Failures change nothing, so the talk methods keep the stored value
     * or the default of 1.
     */
    public void getCallVolChanged(final String devId) {

        final List<Integer> attrType = new ArrayList<>();
        int attr = 2;
        attrType.add(attr);
        KLog.i("getCallVolChanged devId:" + devId + ", list:" + Arrays.toString(attrType.toArray()));

        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(devId, attrType, new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
            @Override
            public void onResponse(final long errorCode, final UserDoorbellPersonalizationGetRpcResponse response) {
                if (errorCode == MkIot.RESPONSE_SUCCESS.longValue()) {
                    KLog.i("getCallVolChanged devId:" + devId + ", errorCode:" + errorCode + ", response=" + response);
                    if (response != null) {
                        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + devId, response.getSoundChange());
                    }

                }
            }
        }));

    }
}
