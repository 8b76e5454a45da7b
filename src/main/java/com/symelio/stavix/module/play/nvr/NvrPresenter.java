/*
 * Drives live multi-channel NVR viewing. connectDevice opens a connection through DeviceConnApi.
 * On success, mConnCallback asks for the online channels and subscribes to device messages, and
 * the view is told of each result. The video and audio frame callbacks from the base presenter go
 * to the PeltaDor media bound to a SurfaceTexture, found through the two sparse arrays. Stop,
 * quality and flip requests run as NvrModelImpl observables on the io scheduler, with results
 * delivered on the main thread. The channel filter (mChans) and the switch flag (mChange) decide
 * which video frames reach a surface.
 */
package com.symelio.stavix.module.play.nvr;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.SparseArray;
import android.widget.Toast;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.IMessageCallBack;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.play.base.BasePlayerPresenter;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.module.play.nvr.bean.PageChannelBean;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.WifiUtil;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Presenter for multi-channel NVR playback. Each channel number maps through
 * mChannelBeanSparseArray to a surface view number, then through mSurfaceSparseArray to the
 * SurfaceTexture whose PeltaDor media gets that channel's frames. Both arrays must be set before
 * frames arrive.
 */
public class NvrPresenter extends BasePlayerPresenter<INvrView, NvrModelImpl> {
    /**
     * Application context used for PeltaDor.instance, for the stopSaveMp4V5 call, and for the
     * Toast objects built in doStopVideoBuffer.
     */
    private Context mContext;

    private SparseArray<SurfaceTexture> mSurfaceSparseArray;
    private SparseArray<PageChannelBean> mChannelBeanSparseArray;

    /**
     * Set true by userSetChan once the channel request has been issued, and set false by
     * doStopVideoBuffer before the stop request runs.
     */
    private Boolean mIsVideoBufferRuning = false;


    public NvrPresenter(INvrView view, Context context) {
        super(view);
        this.mContext = context;
        // doStopVideoBuffer, doSetVideoQuality and doSetVideoFlip cast mBasePlayerModelImpl to
        // NvrModelImpl, which only holds because that type is assigned here.
        mBasePlayerModelImpl = new NvrModelImpl(this);
        // Obtained once here, so every later getMkMedia lookup and audio toggle goes through this
        // same PeltaDor object.
        mPeltaDor = PeltaDor.instance(mContext);
    }

    public SparseArray<SurfaceTexture> getSurfaceSparseArray() {
        return mSurfaceSparseArray;
    }

    public void setSurfaceSparseArray(SparseArray<SurfaceTexture> surfaceSparseArray) {
        this.mSurfaceSparseArray = surfaceSparseArray;
    }

    public SparseArray<PageChannelBean> getChannelBeanSparseArray() {
        return mChannelBeanSparseArray;
    }

    public void setChannelBeanSparseArray(SparseArray<PageChannelBean> channelBeanSparseArray) {
        this.mChannelBeanSparseArray = channelBeanSparseArray;
    }

    public Boolean getVideoBufferRuning() {
        return mIsVideoBufferRuning;
    }

    public void prepareAudioPlayer() {
        mPeltaDor.prepareAudio();
    }

    private int mQuality = 40;

    /**
     * Set by cancelConnectCallback. The next onDisConnect reads it to reconnect instead of showing
     * the refresh view, then clears it, so one cancel yields at most one automatic reconnect.
     */
    private boolean cancelConnOk = false;

    /**
     * 连接成功才能执行下一步
     */
    public void connectDevice(final String deviceId, int flag, int quality,int[] chans) {
        // Quality and channel list are stored before connecting, so frames arriving afterwards are
        // filtered against the new mChans. The connection outcome arrives on mConnCallback.
        KLog.i( "NVR connectFristDevice...");
        mQuality = quality;
        mChans = chans;
        getView().showLoadingAnim();
        WifiUtil.checkCellularType();
        this.mDeviceId = deviceId;

        DeviceConnApi.connectDevice(deviceId, mConnCallback);
    }

    public void cancelConnectCallback(String deviceId) {
        cancelConnOk = true;
        DeviceConnApi.cancelConnectCallback(deviceId);
    }

    /**
     * Replaces mChans, so startVideoFrame queues only frames of the new set from now on. The
     * running flag is set right after the request is issued, without waiting for the callback to
     * report a result.
     */
    public void userSetChan(String deviceId, int chNo, int[] chans, int chanCount, DeviceConnApi.IOnResultCallback callback) {
        KLog.d("NVR0424 ch_no=" + chNo + ", chan_count=" + chanCount);
        this.mChans = chans;
        this.mDeviceId = deviceId;
        if (getView() != null) {
            getView().showChanLoadingView();
        }
        DeviceConnApi.userSetChan(deviceId, chNo, chans, chanCount, callback, null);
        mIsVideoBufferRuning = true;
    }

    private IDeviceConnCallback mConnCallback = new IDeviceConnCallback() {

        @Override
        public void onTimeout(final String deviceId) {
            KLog.e("NVR connectFristDevice onTimeout deviceId=" + deviceId);
            if (getView() != null) {
                // Timeout and disconnect both fall back to showRefresh but pass different codes,
                // 13 here and 14 in onDisConnect.
                getView().showRefresh(13);
            }
        }

        @Override
        public void onDisConnect(final String deviceId) {
            if (cancelConnOk) {
                KLog.e("abc connectFristDevice connectDevice deviceId=" + deviceId);
                // reconnect after a short delay
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The 100 ms wait runs on a new thread, so the callback thread is not
                            // blocked. An interrupt is only printed, and the reconnect still
                            // happens.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Reuses mConnCallback, so the outcome of the reconnect goes through these
                        // same handlers again.
                        DeviceConnApi.connectDevice(deviceId, mConnCallback);
                    }
                }).start();
                // Cleared on the callback thread straight away, before the spawned thread has
                // slept and reconnected.
                cancelConnOk = false;
            } else if (getView() != null) {
                getView().showRefresh(14);
            }
            KLog.e("NVR connectFristDevice onDisConnect deviceId=" + deviceId);

        }

        @Override
        public void onConnect(final String deviceId) {
            KLog.i("NVR connectFristDevice onConnect deviceId=" + deviceId);

            // Runs asynchronously. Errors are only logged, and a null channel list or a detached
            // view leaves the channel status unchanged.
            DeviceConnApi.getOnlineChans(deviceId, 0, null, new DeviceConnApi.IOnChansCallback() {
                @Override
                public void onError() {
                    KLog.e("NVR getOnlineChans onError ");
                }

                @Override
                public void onSuccess(Integer[] channels) {
                    KLog.d("NVR getOnlineChans onSuccess ");
                    if (channels != null && getView() != null) {
                        KLog.d("s0718 integers = " + Arrays.toString(channels));
                        getView().updateChansStatus(channels);
                    }
                }
            });

            // Hides the refresh view at once, without waiting for the online-channel query to
            // answer.
            if (getView() != null)
                getView().hideRefresh();

            KLog.i("abcde updateChansStatus onMessageCallback subscribeMessage");
            // Called on every successful connect, including connects started by the automatic
            // reconnect in onDisConnect.
            subscribeMessage();
        }
    };

    public void subscribeMessage() {
        KLog.i("abcde onMessageCallback subscribeMessage");
        DeviceConnApi.subscribeMessage(new IMessageCallBack() {
            @Override
            public void onMessageCallback(String msgId, long msgTime, String title, int msgType, final String deviceId, String deviceName, int eventType, final int chNo, int status, String content, long startTime, long endTime, int fileType, String fileUrl, String extra) {
                KLog.i("abcde onMessageCallback subscribeMessage deviceId=" + deviceId + ", chno=" + chNo + ", mDeviceId=" + mDeviceId);
                // Messages for another device, or those arriving while no device id is stored, are
                // dropped. Only the channel number is passed to the view.
                if (getView() != null && ObjUtil.notEmpty(mDeviceId) && mDeviceId.equals(deviceId))
                    getView().updateSubscribeMessage(chNo);
            }
        });
    }

    /**
     * Channels whose video frames are accepted. While it is null, startVideoFrame drops every
     * frame.
     */
    private int[] mChans;
    private String mDeviceId;
    private int mNumFrame = 0;
    /**
     * Channel whose media receives the one-argument audioVolumeEnable toggle. Starts at 1 and is
     * updated by audioVolumeEnable(enable, ch).
     */
    private int mAudioChannel = 1;
    /**
     * While true, startVideoFrame discards all frames, e.g. during a channel switch. Changed only
     * through setChange.
     */
    private boolean mChange = false;

    /**
     * One stream per channel 1 to 4, stored at index channel minus 1.
     */
    private BufferedOutputStream[] mOutputStreamArray = new BufferedOutputStream[4];

    /**
     * Creates nvr_ch1.h264 to nvr_ch4.h264 under the store root, deleting any existing file first
     * so each dump starts empty. If opening a file fails, the error is printed and that slot keeps
     * its previous value.
     */
    private void createfile() {
        for (int i = 0; i < 4; i++) {
            String filePath = FileUtils.getStoreRootPath() + "/nvr_ch" + (i + 1) + ".h264";
            File file = new File(filePath);

            if (file.exists()) {
                file.delete();
            }


            try {
                mOutputStreamArray[i] = new BufferedOutputStream(new FileOutputStream(file));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Maps channel 1 to 4 onto index ch-1, e.g. ch 3 writes to mOutputStreamArray[2]. Any other
     * channel number is ignored, and write errors are only printed.
     */
    private void write2File(int ch, byte[] data) {
        try {
            switch (ch) {
                case 1:
                    mOutputStreamArray[0].write(data, 0, data.length);
                    break;
                case 2:
                    mOutputStreamArray[1].write(data, 0, data.length);
                    break;
                case 3:
                    mOutputStreamArray[2].write(data, 0, data.length);
                    break;
                case 4:
                    mOutputStreamArray[3].write(data, 0, data.length);
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes before closing so buffered bytes reach the file. An IOException on one stream is
     * printed and the loop still closes the rest.
     */
    private void stopDumpFile() {
        for (int i = 0; i < 4; i++) {
            try {
                mOutputStreamArray[i].flush();
                mOutputStreamArray[i].close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回一帧视频
     */
    @Override
    public void startVideoFrame(final int addr, final byte[] data, final long dataLen, final int frameType, final int channel, final int stamp) {
        // only frames of the selected channels are queued, and none while switching
        boolean flag = false;
        // Linear scan of the accepted channels, e.g. with mChans {1,3}, channel 3 passes while
        // channel 2 is dropped.
        if (mChans != null) {
            for (int i = 0; i < mChans.length; i++) {
                if (channel == mChans[i]) {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag || mChange

                ) {


            KLog.e("Tf0323 NVR startVideoFrame 000 channels=" + channel + ", type=" + frameType + ", keyFrame=" + stamp + ", return mChange:" + mChange + ", mChans:" + Arrays.toString(mChans));


            return;
        }
        if (getView() != null){
	    // Runs for every accepted frame, so the refresh overlay disappears as soon as video flows.
	    getView().hideRefreshOnly();
        }

        // Every accepted channel must have an entry in mChannelBeanSparseArray, and its surface
        // number must be a key of mSurfaceSparseArray.
        int surfaceViewNum = mChannelBeanSparseArray.get(channel).getSurfaceViewNum();

        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);

        // A frame whose texture has no media attached is discarded rather than queued.
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).add2VideoQueue(data, dataLen,
                    frameType, stamp, channel, addr);
        }


    }

    public void doStopVideoBuffer(String deviceId,boolean finish) {

        KLog.d("NVR0424 stopVideoBuffer deviceId=" + deviceId + ", mIsVideoBufferRuning = " + mIsVideoBufferRuning);

        // Cleared before the asynchronous stop, so getVideoBufferRuning reports false even if the
        // stop request later fails.
        mIsVideoBufferRuning = false;
	KLog.d("NVR0424 0402 mHasShowImage = " + mHasShowImage);
        
	((NvrModelImpl)mBasePlayerModelImpl).doStopVideoBuffer(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The model emits a status code. Any nonzero value is handled as a
                        // failure, like a thrown error.
                        KLog.d("NVR0424 doStopVideoBuffer  integer=" + integer);
                        if (integer != 0)
                            Toast.makeText(mContext, "doStopVideoBuffer onError integer=" + integer, Toast.LENGTH_SHORT);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(mContext, "doStopVideoBuffer onError throwable", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void startTfAudioPlay(int addr, byte[] data, long dataLen, int frameType, int channel) {

        // Unlike startVideoFrame, audio is not filtered by mChans or mChange. Any channel with a
        // mapping reaches its media.
        int surfaceViewNum = mChannelBeanSparseArray.get(channel).getSurfaceViewNum();

        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).add2AudioQueue(data, dataLen,
                    frameType);
        }
    }

    @Override
    public void audioVolumeEnable(boolean enable) {

        // Toggles the global PeltaDor audio first, then the media on the surface of mAudioChannel.
        mPeltaDor.audioVolumeEnable(enable);

        int surfaceViewNum = mChannelBeanSparseArray.get(mAudioChannel).getSurfaceViewNum();

        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).audioVolumeEnable(enable);
        }

    }

    public void audioVolumeEnable(boolean enable, int ch) {
        // Stores ch, so later one-argument calls target this channel. Here the per-media toggle
        // runs before the global one.
        mAudioChannel = ch;
        int surfaceViewNum = mChannelBeanSparseArray.get(ch).getSurfaceViewNum();

        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).audioVolumeEnable(enable);
        }

        mPeltaDor.audioVolumeEnable(enable);

    }


    public boolean isChange() {
        return mChange;
    }


    public void setChange(boolean change) {
        KLog.e("nvr setChange:" + change);
        this.mChange = change;
    }

    public boolean isAudioPlaying() {
        return mPeltaDor.isAudioPlaying();
    }

    /**
     * Result and error go to the shared consumers inherited from the base presenter, as in
     * doSetVideoFlip.
     */
    public void doSetVideoQuality(String deviceId, int quality) {
        ((NvrModelImpl)mBasePlayerModelImpl).doSetVideoQuality(deviceId, quality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.mOnNextConsumer, this.mOnErrorConsumer);
    }

    public void doSetVideoFlip(String deviceId, int flip) {
        ((NvrModelImpl)mBasePlayerModelImpl).doSetVideoFlip(deviceId, flip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.mOnNextConsumer, this.mOnErrorConsumer);
    }

    public PeltaDor.TalkStatus getTalkStatus() {
        return mPeltaDor.getTalkTaskStatus();
    }

    /**
     * The two path parts are joined with no separator, so saveFolderPath must end with one, e.g.
     * "rec/" + "a.mp4" gives "rec/a.mp4". With no texture or no media nothing is saved, and
     * recordIngListener is never called.
     */
    public void startRecord(int channel, String saveFolderPath, String fileNamePath, final IRecordIngListener recordIngListener) {
        String fullPath = saveFolderPath + fileNamePath;
        KLog.i("abcd fullPath2=" + fullPath);
        int surfaceViewNum = mChannelBeanSparseArray.get(channel).getSurfaceViewNum();

        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);
        if (surfaceTexture == null) {
            return;
        }
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).startSaveMp4V5(-2, fullPath, new Mp4Tools.Mp4Listener() {
                @Override
                public void onSaveStart() {
                    recordIngListener.onRecordingStart();
                }
            });
        }
    }

    /**
     * Does nothing if the channel's surface has no texture or media. Otherwise the listener gets
     * the result code first, and the animation follows it when needAnim is set.
     */
    public void stopRecord(int channel, long time, boolean needAnim, final IStopRecordListener listener) {
        int surfaceViewNum = mChannelBeanSparseArray.get(channel).getSurfaceViewNum();
        SurfaceTexture surfaceTexture = mSurfaceSparseArray.get(surfaceViewNum);
        if (surfaceTexture == null) {
            return;
        }
        if (mPeltaDor.getMkMedia(surfaceTexture) != null) {
            mPeltaDor.getMkMedia(surfaceTexture).stopSaveMp4V5(mContext, time, new MediaUtils.OnSaveMp4Listener() {
                @Override
                public void onResult(int res) {
                    listener.onResultOfStop(res);
                    if (needAnim) {
                        recordAnima();
                    }
                    KLog.i("NVR onStopRecordMP4 flag=" + res + ", runAnima=" + needAnim);
                }
            });
        }
    }

    private void recordAnima() {
        // Uses getView() directly, so it must only run while the view is attached.
        getView().startScreenShootAnim(null, false);
    }

    private boolean mBeginSave = false;

    /**
     * File creation is delegated to the model's createfile, not this class's private one.
     * mBeginSave records that saving is active.
     */
    public void startSaveAudio() {
        mBeginSave = true;
        mBasePlayerModelImpl.createfile();
    }

    public void stopSaveAudio() {
        mBeginSave = false;
        // Clears the flag before the model closes its files, so ismBeginSave reports false from
        // here on.
        mBasePlayerModelImpl.stopDumpFile();
    }

    public boolean ismBeginSave() {
        return mBeginSave;
    }


    public void subscribeMessageClean() {
        DeviceConnApi.subscribeMessageClean();
    }

}
