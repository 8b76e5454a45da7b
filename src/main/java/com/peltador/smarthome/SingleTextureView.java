/*
 * Shows one device channel on a TextureView and drives its playback through an MkMedia instance.
 * When the surface becomes available, the view hands it to MkMedia, wraps the decoder events and
 * starts playback; when the surface is destroyed, it stops MkMedia and cancels pending requests.
 * Each do* method runs an RxJava chain on the io scheduler: connect to the device by id, store the
 * connection id, make one DeviceConnApi call, then report the code on the main thread. Frames from
 * the two data callbacks are queued into MkMedia only when their connection id matches mConnId,
 * which starts at 0 until a do* call connects.
 */
package com.peltador.smarthome;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.utils.logger.KLog;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * TextureView - 单一通道显示
 */
public class SingleTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Kept only because stopSaveMp4V5 needs a Context when the MP4 is finished.
     */
    private Context mContext;
    /**
     * Created once in the constructor and never reassigned in this class; it receives the surface,
     * every queued frame and the MP4 start and stop calls.
     */
    private MkMedia mMkMedia;
    //设备连接ID
    private int mConnId = 0;
    /**
     * Reported when syncConnDev returns zero or a negative id; in that case the second
     * DeviceConnApi call is never made.
     */
    public static final int ERR_NO_CONN = -110; // 设备未连接
    /**
     * Reported for any error in a chain, not only timeouts: a TimeoutException from either timeout
     * operator or an exception thrown by a DeviceConnApi call all end up here.
     */
    public static final int ERR_TIMEOUT = -111; // 超时或出错
    /**
     * Read each time a decoder event arrives, so a listener set after the surface is available
     * still receives later events.
     */
    private VideoDecoder5.DecoderListener mDecoderListener;
    /**
     * The code delivered is either the DeviceConnApi return value, ERR_NO_CONN or ERR_TIMEOUT, and
     * it always arrives on the main thread because of observeOn.
     */
    public interface IApiResult {
        /**
         * 接口调用结果
         *
         * @param errCode 结果码
         */
        void onApiResult(int errCode);
    }

    public SingleTextureView(Context context) {
        this(context, null);
    }

    public SingleTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * MkMedia is built here rather than when the surface appears, so the data callbacks and
     * doSaveMp4 have an instance from construction onward.
     */
    public SingleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        KLog.i("SingleTextureView...");
        mContext = context;
        mMkMedia = new MkMedia(mContext);
    }

    /**
     * The listener can be set before or after the surface exists, because the wrapper installed in
     * onSurfaceTextureAvailable looks up this field on every event.
     */
    public void setDecoderListener(VideoDecoder5.DecoderListener listener){
        this.mDecoderListener = listener;
    }

    /**
     * 视频数据回调
     */
    private IVideoDataCallback mVideoDataCallback = new IVideoDataCallback() {
        @Override
        public void onVideoFrameBuffer(int connId, byte[] bytes, long timeStamp, int type, int channels, int keyFrame, long reserved) {
            // This drops frames from any connection other than the one last stored. For example,
            // after a new call sets mConnId from 3 to 5, late frames tagged 3 are ignored.
            if(mConnId!=connId){ // 移除无效回调
                return;
            }
            if (mMkMedia != null) {
                // The reserved argument is not forwarded; everything else goes to MkMedia's video
                // queue tagged with the connection id.
                mMkMedia.add2VideoQueue(bytes, timeStamp, type, keyFrame, channels, connId);
            }
        }
    };

    /**
     * 音频数据回调
     */
    private IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {
        @Override
        public void onAudioFrameBuffer(int connId, byte[] bytes, long timeStamp, int type,int channels) {
            // Audio uses the same connection-id filter as video, so it only plays once a do* call
            // has stored the matching id.
            if(mConnId!=connId){ // 移除无效回调
                return;
            }
            if (mMkMedia != null) {
                // Only the payload, timestamp and type reach the audio queue; the channel count is
                // not passed on.
                mMkMedia.add2AudioQueue(bytes, timeStamp, type);
            }
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        KLog.i("Single onSurfaceTextureAvailable");
        // The surface and the decoder listener are both set before start(), so the decoder has its
        // output target and event forwarding in place when the pipeline begins.
        mMkMedia.setSurface( surface);
        // A new wrapper is installed each time the surface becomes available. It logs each event
        // and passes it to mDecoderListener if one is set, so callers never register directly on
        // VideoDecoder5.
        mMkMedia.getVideoDecoder5().setDecoderListener(new VideoDecoder5.DecoderListener() {
            @Override
            public void onError(int error) {
                KLog.e("Single VideoDecoder5 onError error:"+error);
                if (mDecoderListener!= null){
                    mDecoderListener.onError(error);
                }
            }

            @Override
            public void onRelease() {
                KLog.e("Single VideoDecoder5 onRelease");
                if (mDecoderListener!= null){
                    mDecoderListener.onRelease();
                }
            }

            @Override
            public void onRender(long timestamp) {
                if (mDecoderListener!= null){
                    mDecoderListener.onRender(timestamp);
                }
            }
        });
        mMkMedia.start();
    }

    /**
     * Size changes are ignored; MkMedia keeps rendering into the same SurfaceTexture.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        KLog.i("Single onSurfaceTextureDestroyed");
        // Playback stops before the pending RxJava chains are cleared. Returning false tells
        // TextureView not to release the SurfaceTexture itself.
        mMkMedia.stop();
        releaseDisposable();
        return false;
    }

    /**
     * No work is done per rendered frame; render timing is reported through the decoder listener
     * instead.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 更新回调
     */
    public void doUpdateCallBackSet() {
        // Registers the same two callback instances again. This is the only place in this class
        // where mAudioDataCallback is handed to DeviceConnApi.
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, false);
    }

    /**
     * 开启播放视频, 成功后将会回调视频数据
     *
     * 通过{@link IVideoDataCallback} 进行视频数据回调
     *
     * @param did     设备ID
     * @param chan    通道
     * @param quality 质量
     */
    public void doStartVideo(final String did, final int chan, final int quality, final IApiResult iApiResult) {
        // Both timeouts start counting at subscription, so the connect step must finish within 3 s
        // and connect plus startVideo within 5 s. For example, 2 s to connect and 3.5 s to start
        // give 5.5 s, and the caller gets ERR_TIMEOUT even though the connection succeeded.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        // Only a positive id counts as connected; zero or a negative value leaves
                        // mConnId unchanged and short-circuits to ERR_NO_CONN.
                        if (connId > 0) {
                            // The id is stored before startVideo, so frames on the new connection
                            // pass the callback filter as soon as they arrive.
                            mConnId = connId;
                            return DeviceConnApi.startVideo(did, chan, quality, mVideoDataCallback);
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        // On the success path the SDK's code is passed through unchanged, so a
                        // negative value from startVideo itself also reaches the caller here.
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's type is discarded; a timeout and an exception from the
                        // SDK both look the same to the caller.
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * 停止视频
     *
     * @param did       设备ID
     * @param iApiResult
     */
    public void doStopVideo(final String did, IApiResult iApiResult) {
        // Stopping also connects first and overwrites mConnId with the returned id. It uses the
        // same 3 s and 5 s limits and the same error mapping as starting.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        if (connId > 0) {
                            mConnId = connId;
                            return DeviceConnApi.stopVideo(did);
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * 开启播放音频
     *
     * @param did   设备ID
     * @param chan  通道
     */
    public void doStartAudio(final String did, final int chan, IApiResult iApiResult) {
        // mAudioDataCallback is not passed to startAudioV3. Audio frames reach add2AudioQueue only
        // through the callback set that doUpdateCallBackSet registers.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        if (connId > 0) {
                            mConnId = connId;
                            // The codec, rate and bit values reported by the SDK are received here
                            // but not stored or used.
                            return DeviceConnApi.startAudioV3(did, chan, new IAudioInfoCallback() {
                                @Override
                                public void onAudioInfo(int audioCodec, int audioRate, int audioBit) {
                                    // 音频信息回调
                                }
                            });
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * 停止音频
     *
     * @param did       设备ID
     * @param iApiResult
     */
    public void doStopAudio(final String did, IApiResult iApiResult) {
        // This follows the same connect, store-id, call and report sequence as the other do*
        // methods, ending in stopAudio.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        if (connId > 0) {
                            mConnId = connId;
                            return DeviceConnApi.stopAudio(did);
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * 开启播放录像, 成功后将会回调视频数据
     *
     * 通过{@link IVideoDataCallback} 进行视频数据回调
     *
     * @param did     设备ID
     * @param chan    通道
     * @param day     日期
     * @param time    开始时间
     */
    public void doStartRecVideo(final String did, final int chan, final String day,  final long time, IApiResult iApiResult,final IRecStartCallback iRecStartCallback) {
        // Playback of recorded video feeds the same mVideoDataCallback and connection-id filter as
        // live video. The caller's IRecStartCallback goes straight to the SDK, separate from the
        // IApiResult code.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        if (connId > 0) {
                            mConnId = connId;
                            return DeviceConnApi.startPlayRecordV2(did, chan, day, time,mVideoDataCallback,iRecStartCallback);
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * 停止播放录像
     *
     * @param did   设备ID
     */
    public void doStopRecVideo(final String did, IApiResult iApiResult) {
        // Stopping recorded playback connects again and overwrites mConnId, with the same timeouts
        // and error mapping as the start call.
        addDisposable(Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.syncConnDev(did);
                    }
                })
                .timeout(3, TimeUnit.SECONDS)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer connId) throws Exception {
                        if (connId > 0) {
                            mConnId = connId;
                            return DeviceConnApi.stopPlayRecord(did);
                        } else {
                            return ERR_NO_CONN;
                        }
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errCode) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(errCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (iApiResult != null) {
                            iApiResult.onApiResult(ERR_TIMEOUT);
                        }
                    }
                }));
    }

    /**
     * Wall-clock milliseconds taken in doSaveMp4; it stays 0 until the first recording starts.
     */
    long mRecordingStartTime;
    /**
     * Elapsed milliseconds computed in doStopMp4 and passed to stopSaveMp4V5.
     */
    long mRecordingTimeTotal;

    /**
     * 录像
     *
     * @param fileName 文件名
     */
    public void doSaveMp4(String fileName, Mp4Tools.Mp4Listener listener) {
        if (mMkMedia != null) {
            // The start time is taken whether or not MkMedia actually starts writing, so the total
            // reflects call times, not confirmed recording time.
            mRecordingStartTime = System.currentTimeMillis();
            // The current mConnId is used, so the recording is tied to whichever connection the
            // most recent do* call stored, or 0 if none has.
            mMkMedia.startSaveMp4V5(mConnId, fileName, listener);
        }
    }

    /**
     * 停止录像
     *
     * @param listener     保存状态回调
     */
    public void doStopMp4(MediaUtils.OnSaveMp4Listener listener) {
        if (mMkMedia != null) {
            // For example, a start at 1,000,000 ms and a stop at 1,015,000 ms give 15,000 ms.
            // Without a prior doSaveMp4, mRecordingStartTime is 0 and the total equals the current
            // time in milliseconds.
            mRecordingTimeTotal = System.currentTimeMillis() - mRecordingStartTime;
            // The stored Context and the computed duration are handed to MkMedia, which reports
            // completion through the caller's listener.
            mMkMedia.stopSaveMp4V5(mContext, mRecordingTimeTotal, listener);
        }
    }

    /**
     * Created lazily on the first do* call; it holds every request chain so they can all be
     * cancelled together.
     */
    private CompositeDisposable mDisposable;

    /**
     * Every do* chain is registered here, which is what lets onSurfaceTextureDestroyed cancel a
     * request whose result would otherwise reach IApiResult later.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    private void releaseDisposable() {
        // clear() cancels the pending chains but keeps the CompositeDisposable usable, so a chain
        // added later by a do* call still runs and reports through its IApiResult.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

}
