/*
 * Abstract base for one page of the multi-device live view. It connects each device in
 * mPageDevList, starts its video once connected, and routes the incoming video and audio frames to
 * the player surface bound to that device. connectDevsAll calls connectDevs per device, which
 * hands mConnCallback to the model. onConnect records connId→deviceId in mConnIdMaps and starts
 * video with mVideoDataCallback. Frames then flow through startNvrVideoFrame, which resolves the
 * device from mConnIdMaps and its MkMedia through mSurfaceMaps. mPageDevList must be set before
 * connecting, and mSurfaceMaps before frames can render. Subclasses draw the loading, refresh and
 * click UI.
 */
package com.symelio.stavix.module.multiplay2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.multiplay2.callback.ArrowClickCallback;
import com.symelio.stavix.module.multiplay2.callback.DoubleClickCallback;
import com.symelio.stavix.module.multiplay2.callback.SingleClickCallback;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;
import com.symelio.stavix.utils.MultiSpUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.media.MkMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class MultiPageBaseFragment extends BaseFragment<MultiPagePresenter> {
    protected static final int MSG_UPDATE_TIME = 111;//刷新页面上的视频播放进度时间
    protected static final int MSG_UPDATE_TIME_TIMEOUT = 1000;//刷新页面上的视频播放进度时间,
    protected static final int UI_MODE_DISCONNECT = 14;//ui状态 devId未连接上
    protected static final int UI_MODE_P_LIVE = 11;//ui状态 实时视频
    protected static final int UI_MODE_P_TF = 12;//ui状态 tf视频
    protected static final int UI_MODE_TIME_OUT = 13;//ui状态 连接超时
    protected static final int UI_MODE_P_CLOUD = 15;//ui状态 云视频
    protected static final int UI_MODE_P_LOADING = 16;//ui状态 加载中...
    /**
     * Set back to UI_MODE_P_LIVE each time a device connects and its video start is issued.
     */
    protected int mUIMode = UI_MODE_P_LIVE;//ui控件显示的状态
    protected static final int GET_RECORD_FROM_TF_ICON = 21;
    protected static final int GET_RECORD_FROM_CLOUD = 22;
    protected MultiPlay2Model mModel = new MultiPlay2Model();

    protected PeltaDor mPeltaDor; // 播放器
    protected Context mContext;
    /**
     * Connection id to device id, written by every connection callback (timeout, connect,
     * disconnect) and read by the frame callbacks to find the target device.
     */
    protected HashMap<Integer, String> mConnIdMaps = new HashMap<>();
    protected Handler mHandler = new Handler();
    /**
     * While false, connectDevsAll and the start-video step in onConnect wait 300 ms before
     * running; this class only reads the flag.
     */
    protected boolean mViewAlready = false;//用于标识视图是否加载完成
    protected String mUid;//用户ID
    protected List<DeviceBaseBean> mPageDevList;//分页面的dev list data
    protected List<SurfaceBean> mSurfaceMaps;//Activity上所有的Surface列表
    protected int mPageNum;
    /**
     * Together with mPageNum this gives a device's position across all pages. For example, a limit
     * of 4 on page 2 puts list item 1 at 4*2+1 = 9.
     */
    protected int mPageDevLimit;

    protected SingleClickCallback mSingleClickCallback;
    protected DoubleClickCallback mDoubleClickCallback;
    protected ArrowClickCallback mArrowClickCallback;

    /**
     * Must be assigned before cover2MultiPlayPageDevBean runs; this class only clears and fills
     * it.
     */
    protected List<MultiPlayPageDevBean> mMultiPlayPageDevBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id is stored as an int (default 0) and kept as a string; it is used as the key
        // for per-device video quality in onConnect.
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
        mContext = getContext();
        mPeltaDor = PeltaDor.instance(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast ties this fragment to MultiPlay2Activity as its host.
        int currItem = ((MultiPlay2Activity) getActivity()).getCurrItem();
        // Only the page the activity is currently showing points the shared DeviceConnApi frame
        // callbacks at itself when it starts.
        if (mPageNum == currItem) {
            doUpdateCallBackSet();
        }
        KLog.i("MultiPlay MultiPageBaseFragment onStart mConnIdMaps:" + mConnIdMaps.toString()
                + ", mPageNum:" + mPageNum + ", getCurrItem:" + currItem);
    }

    public void doUpdateCallBackSet() {
        // After this call, frames reach this fragment's mVideoDataCallback and mAudioDataCallback.
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, false);
    }

    //==================================Get,Set================================================
    public List<DeviceBaseBean> getmPageDevList() {
        return mPageDevList;
    }

    public void setmPageDevList(List<DeviceBaseBean> mPageDevList) {
        this.mPageDevList = mPageDevList;
    }

    public int getmPageNum() {
        return mPageNum;
    }

    public void setmPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public int getmPageDevLimit() {
        return mPageDevLimit;
    }

    public void setmPageDevLimit(int mPageDevLimit) {
        this.mPageDevLimit = mPageDevLimit;
    }

    public SingleClickCallback getmSingleClickCallback() {
        return mSingleClickCallback;
    }

    public void setmSingleClickCallback(SingleClickCallback mSingleClickCallback) {
        this.mSingleClickCallback = mSingleClickCallback;
    }

    public DoubleClickCallback getmDoubleClickCallback() {
        return mDoubleClickCallback;
    }

    public void setmDoubleClickCallback(DoubleClickCallback mDoubleClickCallback) {
        this.mDoubleClickCallback = mDoubleClickCallback;
    }

    public ArrowClickCallback getmArrowClickCallback() {
        return mArrowClickCallback;
    }

    public void setmArrowClickCallback(ArrowClickCallback mArrowClickCallback) {
        this.mArrowClickCallback = mArrowClickCallback;
    }

    // 转换成多画面播放类。
    public void cover2MultiPlayPageDevBean() {
        // Cleared first so repeated calls rebuild the list rather than append duplicates; if
        // mPageDevList is null or empty the result stays empty.
        mMultiPlayPageDevBeanList.clear();
        if (mPageDevList != null && mPageDevList.size() > 0) {
            for (int i = 0; i < mPageDevList.size(); i++) {
                DeviceBaseBean devBaseBean = mPageDevList.get(i);
                mMultiPlayPageDevBeanList.add(new MultiPlayPageDevBean(devBaseBean, 0, mPageDevLimit * mPageNum + i));
            }
        }
    }

    // 一次连接所有设备
    public void connectDevsAll() {
        // The delay is chosen when the method is called, not when it fires. Results are observed
        // on the main thread, so connectDevs and its loading view run on the UI thread.
        Observable.just(mViewAlready)//viewAlready用于标识视图是否加载完成
                .delay(mViewAlready ? 0 : 300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        KLog.e("MultiPlay connectDevsAll onConnect viewAlready = " + b);
                        for (int i = 0; i < mPageDevList.size(); i++) {
                            // The list position i is passed on as the index that showLoadingView
                            // receives in its connId slot.
                            connectDevs(mPageDevList.get(i), i);
                        }
                    }
                });
    }

    // 连接设备
    public void connectDevs(DeviceBaseBean dev, int index) {
        if (mModel != null) {
            // The loading view is shown before the connection request, so the later connect or
            // disconnect callback can replace it.
            showLoadingView(dev.getDeviceId(), index);
            mModel.doConnectDevsV2(dev.getDeviceId(), mConnCallback);
        }
    }

    //获取mPageDevList中devId的index, 找不到返回-1
    public int getIndexByDeviceId(String devId) {
        // Returns the first position whose device id matches, or -1 if none does; onConnect and
        // onDisConnect use -1 to drop devices not on this page.
        int devIndex = -1;
        for (int i = 0; i < mPageDevList.size(); i++) {
            if (mPageDevList.get(i).getDeviceId().equals(devId)) {
                devIndex = i;
                break;
            }
        }
        return devIndex;
    }

    public abstract void showLoadingView(String devId, int connId);

    public abstract void showRefreshView(String devId, int connId);

    public abstract void hideLoadingView(String devId, int connectId);

    protected MkMedia getMkMediaByDid(String did) {
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        if (mSurfaceMaps == null || mSurfaceMaps.size() == 0) {
            return null;
        }
        // The loop does not stop at a match, so if several surfaces share a device id the last one
        // wins. A null result here, like an empty id or no surfaces, means no MkMedia and the
        // frame is dropped.
        SurfaceTexture surfaceTexture = null;
        for (int i = 0; i < mSurfaceMaps.size(); i++) {
            if (mSurfaceMaps.get(i).getDid().equals(did)) {
                surfaceTexture = mSurfaceMaps.get(i).getSurface();
            }
        }
        if (surfaceTexture == null) {
            return null;
        }
        return this.mPeltaDor.getMkMedia(surfaceTexture);
    }

    /**
     * 播放着时，视频帧回调对应成不同的mkmedia
     */
    public void startNvrVideoFrame(int connId, byte[] data, long ts, int rate, int streamId, int keyFrame) {
        String devId = mConnIdMaps.get(connId);
        // Connection id 0 always goes to the page's first device, whatever the map holds. Any
        // other id unknown to the map gives a null device id, and the frame is dropped.
        MkMedia mkMedia = getMkMediaByDid(connId == 0 ? mPageDevList.get(0).getDeviceId() : devId);
        if (mkMedia != null) {
            // The video callback hands channels in as rate and type in as streamId.
            mkMedia.add2VideoQueue(data, ts, rate, keyFrame, 1, connId);
        }
    }

    //停视频
    public void stopAllNvrVideoFrame() {
        if (mModel != null) {
            // Cloud playback is stopped first, then each page device's live video, and finally the
            // player's own frame handling.
            stopCloudPlay();
            for (int i = 0; i < mPageDevList.size(); i++) {
                DeviceBaseBean deviceBaseBean = mPageDevList.get(i);
                // Subscribed with no handlers, so neither the result nor an error of each stop
                // request is observed.
                mModel.doStopVideo(deviceBaseBean.getDeviceId())
                        .subscribe();
            }
        }
        if (mPeltaDor != null) {
            mPeltaDor.stopAllNvrVideoFrame();
        }
    }

    //停视频时候, 停止云播
    public void stopCloudPlay() {
        // Only the page's first device is targeted, so the page list must not be empty here.
        String devId = mPageDevList.get(0).getDeviceId();
        KLog.d("cloud stopCloudPlay deviceId=" + devId);
        mModel.doStopCloudBuffer(devId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * 视频帧回调
     */
    protected TfPlayTimeListener mTfPlayTimeListener = null;

    protected IVideoDataCallback mVideoDataCallback = new IVideoDataCallback() {
        @Override
        public void onVideoFrameBuffer(int connId, byte[] data, long timeStamp, int type, int channels, int keyFrame, long pts) {
            // Only key frames are logged, which keeps per-frame logging down.
            if (keyFrame == 1) {
                KLog.i("MultiPlay onVideoFrameBuffer connId=" + connId + ", timeStamp="
                        + timeStamp + ", type=" + type + ", channels=" + channels + ", keyFrame=" + keyFrame);
            }
            // Every frame's timestamp is reported to the TF time listener before routing, so the
            // playback time tracks frames even when no surface is found.
            if (mTfPlayTimeListener != null) {
                mTfPlayTimeListener.onTfCurrentTime(timeStamp);
            }
            startNvrVideoFrame(connId, data, timeStamp, channels, type, keyFrame);
        }
    };

    /**
     * Audio frames are queued only while this is 1; in any other state they are dropped in
     * onAudioFrameBuffer.
     */
    protected int mCloudRate = 1;//1:表示正常打开mediaTrack播放

    //==========================================Audio================================================
    protected IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {
        @Override
        public void onAudioFrameBuffer(int connId, byte[] data, long timeStamp, int type, int channels) {
            KLog.i("Multi onAudioFrameBuffer type=" + type);
            if (mCloudRate == 1) {//mCloudRate = 1,表示正常打开mediaTrack播放
                String devId = mConnIdMaps.get(connId);
                // Same routing rule as video: connection id 0 maps to the first page device,
                // others go through mConnIdMaps.
                devId = connId == 0 ? mPageDevList.get(0).getDeviceId() : devId;
                MkMedia mkMedia = getMkMediaByDid(devId);
                if (mkMedia != null) {
                    mkMedia.add2AudioQueue(data, timeStamp, type);
                }
            }
        }
    };

    // 视频请求的回调
    protected Consumer<Integer> mOnNextConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            KLog.d("common mOnNextConsumer integer=" + integer);
        }
    };
    protected Consumer<Throwable> mOnErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            KLog.e("common mOnErrorConsumer throwable=" + throwable);
        }
    };

    /**
     * 设备连接回调
     */
    protected IDeviceConnCallbackV2 mConnCallback = new IDeviceConnCallbackV2() {
        @Override
        public void onTimeout(String deviceId, int connId) {
            KLog.i("onTimeout deviceId=" + deviceId + ", connId=" + connId);
            // A timeout only records the mapping; the UI is left unchanged here.
            mConnIdMaps.put(connId, deviceId);
        }

        @Override
        public void onConnect(final String deviceId, final int connId) {
            KLog.i("onConnect deviceId=" + deviceId + ", connId=" + connId + ", thread.name=" + Thread.currentThread().getName());
            int index = getIndexByDeviceId(deviceId);// 找到和devId相等的位置
            if (index < 0) {//mPageDevList找不到该deviceId, 直接返回
                return;
            }

            // The ready flag is captured once, so the delay for this connection is fixed even if
            // the view finishes loading meanwhile.
            final boolean viewLaterAlready = mViewAlready;
            Observable.just(viewLaterAlready)//viewAlready用于标识视图是否加载完成
                    .delay(viewLaterAlready ? 0 : 300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            KLog.e("abc connectFristDevice onConnect viewAlready = " + b);
                            if (mModel != null) {
                                mUIMode = UI_MODE_P_LIVE;
                                // The stream quality is read per user and device, and frames for
                                // this stream arrive in mVideoDataCallback.
                                mModel.doStartVideo(deviceId, MultiSpUtils.getSpMultiVideoQuality(mUid, deviceId), mVideoDataCallback)
                                        .subscribe(mOnNextConsumer, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                KLog.e("MultiPlay doStartVideo error deviceId=" + deviceId + ", throwable=" + throwable);
                                                // If the start request fails, that device's tile
                                                // switches to the refresh view.
                                                showRefreshView(deviceId, connId);
                                            }
                                        });
                            }
                        }
                    });
            // The mapping is written on the callback thread right away, while the start request
            // runs later on the main thread.
            mConnIdMaps.put(connId, deviceId);
        }

        @Override
        public void onDisConnect(String deviceId, int connId) {
            KLog.i("onDisConnect deviceId=" + deviceId + ", connId=" + connId);
            int index = getIndexByDeviceId(deviceId);// 找到和devId相等的位置
            if (index < 0) {//mPageDevList找不到该deviceId, 直接返回
                return;
            }
            // After a disconnect the tile shows the refresh view, and the mapping is kept so later
            // frames with this id still resolve.
            showRefreshView(deviceId, connId);
            mConnIdMaps.put(connId, deviceId);
        }
    };

    protected void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Linear reverse lookup: the last key whose value matches wins, and -1 is returned when none
     * matches.
     */
    public Integer getKey(HashMap<Integer, String> maps, String value) {
        Integer key = -1;
        for (Integer mapKey : maps.keySet()) {
            if (maps.get(mapKey).equals(value)) {
                key = mapKey;
            }
        }
        return key;
    }

    public void startAudio(String devId) {
        MkMedia mkMedia = getMkMediaByDid(devId);
        if (mkMedia != null) {
            // Audio is turned on or off by toggling volume on the device's MkMedia; if the device
            // has no bound surface, nothing happens.
            mkMedia.audioVolumeEnable(true);
        }
    }

    public void stopAudio(String devId) {
        MkMedia mkMedia = getMkMediaByDid(devId);
        if (mkMedia != null) {
            mkMedia.audioVolumeEnable(false);
        }
    }

    /**
     * Subclasses decide what a single tap on the tile at this position does.
     */
    public abstract void onSingleClickFragment(int index);
}
