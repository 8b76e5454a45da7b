/*
 * Runs the doorbell live view: it connects to one device through DeviceConnApi, retries a dropped
 * connection a limited number of times, and starts the video stream once connected. Video frames
 * arriving in mVideoDataCallback go into the PeltaDor player of the injected texture view, and
 * also into a VideoDecoder5 while a surface exists. Audio frames reach the same player through
 * mAudioDataCallback. Boolean flags make repeated start calls do nothing until a stop call or a
 * disconnect clears them. Most SDK start and stop calls run on the RxJava io scheduler, while
 * screenshot, recording and talkback work is handed to the player and reported back through
 * IDoorbellView.
 */
package com.symelio.stavix.module.play.doorbell;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.play.common.IRecordIngListener;
import com.symelio.stavix.module.play.common.IStopRecordListener;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.PeltaDorTextureView;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.decoder.listener.OnRenderListener;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DoorbellPlayPresenter extends BasePresenter<IDoorbellView> {

    private boolean mHasShowImage;//标志是否解码出图像

    private int mNumFrame = 0;

    private int mQuality = 40;

    private boolean mIs265 = false;

    /**
     * Set by startAudioBuffer before it calls the SDK and cleared by stopAudioBuffer or
     * resetRuning; while it is true, further startAudioBuffer calls return at once.
     */
    private Boolean mIsAudioBufferRuning = false;

    private OnRenderListener mOnRenderListener = new OnRenderListener() {
        @Override
        public void onFrameRender() {
            KLog.i("onFrameRender mHasShowImage=" + mHasShowImage + ", mStrDevId=" + mStrDevId);
            mView.hideRefresh();
            mHasShowImage = true;
        }
    };

    private PeltaDorTextureView mPeltaDorTextureView;
    /**
     * Handed to DeviceConnApi.startVideo and to updateCallBackSet; every frame goes to the player
     * queue first, then to the VideoDecoder5 queue if one exists.
     */
    private IVideoDataCallback mVideoDataCallback = new IVideoDataCallback() {
        @Override
        public void onVideoFrameBuffer(int videoStreamIndex, byte[] bytes, long timeStamp, int frameType, int dataSize, int keyFrame, long dataId) {
            if (keyFrame == 1) {
                KLog.i("onVideoFrameBuffer timeStamp=" + timeStamp + ", type=" + frameType + ", channels=" + dataSize + ", keyFrame=" + keyFrame + ", connId=" + videoStreamIndex + ", mStrDevId=" + mStrDevId);
            }
            // With no player, for example after the one-argument constructor, the frame is dropped
            // and only an error is logged.
            if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
                mPeltaDorTextureView.getPeltaDor().addVideo2Queue(bytes, timeStamp, frameType, keyFrame, dataSize, videoStreamIndex);
                // The field is read once into a local, so onSurfaceTextureDestroyed setting it to
                // null between the check and the call cannot cause a NullPointerException here.
                VideoDecoder5 videoDecoder5 = mVideoDecoder5;
                if (videoDecoder5 != null) {
                    videoDecoder5.add2Queue(bytes, timeStamp, frameType, keyFrame, dataSize, videoStreamIndex);
                }
            } else {
                KLog.e("mPeltaDorTextureView =" + mPeltaDorTextureView + ", getPeltaDor()="
                        + (mPeltaDorTextureView == null ? null : mPeltaDorTextureView.getPeltaDor()));
            }
        }
    };
    /**
     * Passes each audio frame to the player and drops it silently when no player exists; in this
     * class it reaches the SDK only through doUpdateCallBackSet.
     */
    private IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {
        @Override
        public void onAudioFrameBuffer(int videoStreamIndex, byte[] bytes, long timeStamp, int frameType, int dataSize) {
            if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
                mPeltaDorTextureView.getPeltaDor().startAudioFrame(bytes, timeStamp, frameType, dataSize);
            }
        }
    };
    /**
     * Given to IPCManager.startAudioV3; it only logs the codec, sample rate and bit depth the
     * device reports.
     */
    private IAudioInfoCallback mAudioInfoCallback = new IAudioInfoCallback() {
        @Override
        public void onAudioInfo(int audioCodec, int sampleRate, int bit) {
            KLog.i("mAudioInfoCallback audio_codec=" + audioCodec + " sample_rate=" + sampleRate + " bit=" + bit);
        }
    };
    /**
     * Created in onSurfaceTextureAvailable and set to null in onSurfaceTextureDestroyed, so the
     * video callback may find it null before the surface appears or after it goes away.
     */
    VideoDecoder5 mVideoDecoder5;

    /**
     * Use this constructor for playback; the other leaves mPeltaDorTextureView null, and methods
     * without a null check would then throw.
     */
    public DoorbellPlayPresenter(IDoorbellView view, PeltaDorTextureView peltaDorTextureView) {
        this(view);
        mPeltaDorTextureView = peltaDorTextureView;
    }

    DoorbellPlayPresenter(IDoorbellView view) {
        super(view);
    }

    /**
     * Replaces any surface listener already on textureView. The decoder is built from
     * mPeltaDorTextureView's player when the surface becomes available, so a player must exist by
     * then, and frames reach the decoder only from that point on.
     */
    public void setVideoDecoder5(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mVideoDecoder5 = mPeltaDorTextureView.getPeltaDor().createVideoDecoder5(surface);
                mVideoDecoder5.setDecoderListener(new VideoDecoder5.DecoderListener() {
                    @Override
                    public void onError(int errorCode) {
                        KLog.e("VideoDecoder5 onError error:" + errorCode);
                    }

                    @Override
                    public void onRelease() {
                        KLog.e("VideoDecoder5 onRelease");
                    }

                    @Override
                    public void onRender(long renderTime) {
                        // Runs on every rendered frame, so the refresh overlay is hidden again
                        // each time, not only once.
                        if (mView != null) {
                            mView.hideRefresh();
                        }
                    }
                });
                mVideoDecoder5.start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mVideoDecoder5.stop();
                mVideoDecoder5 = null;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
        });
    }

    /**
     * Registers both frame callbacks with the SDK; audio frames have no other path into the player
     * in this class.
     */
    public void doUpdateCallBackSet() {
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, false);
    }

    /**
     * Same guard pattern as the audio flag: set by startVideoBuffer, cleared by stopVideoBuffer or
     * resetRuning.
     */
    private Boolean mIsVideoBufferRuning = false;

    private Boolean mIsRecordBufferRuning = false;

    private Boolean mIsCloudBufferRuning = false;

    public Boolean getAudioBufferRuning() {
        return mIsAudioBufferRuning;
    }

    public Boolean getVideoBufferRuning() {
        return mIsVideoBufferRuning;
    }

    public Boolean getRecordBufferRuning() {
        return mIsRecordBufferRuning;
    }

    public Boolean getCloudBufferRuning() {
        return mIsCloudBufferRuning;
    }

    /**
     * Called on disconnect so that start calls after a reconnect are not blocked by flags left
     * over from the dropped session; it makes no SDK call.
     */
    public void resetRuning() {
        mIsAudioBufferRuning = false;
        mIsVideoBufferRuning = false;
        mIsRecordBufferRuning = false;
    }

    public void prepareAudioPlayer() {
        mPeltaDorTextureView.getPeltaDor().prepareAudio();
    }

    /**
     * Shared by both connectDevice overloads and by its own reconnect attempts; events for any
     * device other than mStrDevId are ignored.
     */
    private IDeviceConnCallbackV2 mConnCallback = new IDeviceConnCallbackV2() {
        @Override
        public void onTimeout(String deviceId, int isDevice) {
            KLog.e("abc connectFristDevice onTimeout deviceId=" + deviceId);
        }

        @Override
        public void onDisConnect(final String deviceId, int isDevice) {
            if (deviceId.equals(mStrDevId)) {
                resetRuning();
                // reconnect until mConnSum exceeds 1, then show the refresh view
                if (mConnSum > 1) {
                    if (mView != null) {
                        mView.showRefresh(DoorbellPlayActivity.UI_MODE_DISCONNECT);
                    }
                } else {
                    mConnSum++;
                    KLog.e("abc connectFristDevice connectDevice deviceId=" + deviceId + ", mConnSum=" + mConnSum);
                    // The reconnect runs on a separate thread rather than inside this callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceConnApi.connectDeviceV2(deviceId, mConnCallback);
                        }
                    }).start();
                }
                KLog.e("abc connectFristDevice onDisConnect deviceId=" + deviceId);
            }
        }

        @Override
        public void onConnect(String deviceId, int isDevice) {
            if (deviceId.equals(mStrDevId)) {
                KLog.i("abc connectFristDevice onConnect deviceId=" + deviceId);
                // Setting the counter above 1 makes any later disconnect in this session show the
                // disconnect UI at once, with no retry.
                mConnSum = 3;
                mStrDevId = deviceId;
                // Uses the quality stored by connectDevice, or 40 if neither overload has run.
                startVideoPlay(deviceId, mQuality);
            }
        }
    };

    /**
     * Leaves mConnSum as it is; starting from 0, a drop raises it to 1 and then to 2 with a
     * reconnect each time, so two retries happen before the disconnect UI appears.
     */
    public void connectDevice(String strDevId, int intP2P, int quality) {
        KLog.i("MKP abc connectFristDevice...");
        mQuality = quality;
        mView.showLoadingAnim();
        mStrDevId = strDevId;
        DeviceConnApi.connectDeviceV2(strDevId, mConnCallback);
    }
    /**
     * Reconnect counter read and raised by onDisConnect; 1 or less means another retry is allowed.
     */
    private int mConnSum = 0;

    /**
     * Setting mConnSum to 1 allows exactly one automatic reconnect before the disconnect UI is
     * shown.
     */
    public void connectDevice(String strDevId, int intP2P, int quality, int extra) {
        KLog.i("abc connectFristDevice...");
        mQuality = quality;
        mView.showLoadingAnim();
        mConnSum = 1;
        mStrDevId = strDevId;
        DeviceConnApi.connectDeviceV2(strDevId, mConnCallback);
    }

    /**
     * Cancels the connect callback for deviceId first, then calls cleanSdkCallback.
     */
    public void cancelConnectCallback(String deviceId) {
        DeviceConnApi.cancelConnectCallback(deviceId);
        DeviceConnApi.cleanSdkCallback();
    }

    public void disConnCallback(String deviceId) {
        DeviceConnApi.disConnCallback(deviceId);
    }

    /**
     * Receives the integer returned by each SDK start or stop call on the main thread and only
     * logs it.
     */
    private Consumer<Integer> mOnNextConsumer = new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
            KLog.d("common mOnNextConsumer integer=" + integer);
        }
    };

    /**
     * Any exception thrown inside the io-thread calls ends up here and is not acted on.
     */
    private Consumer<Throwable> mOnErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) throws Exception {}
    };

    /**
     * The flag is set before the asynchronous startVideo call, so a second call made while the
     * first is still in flight returns early too.
     */
    public void startVideoBuffer(final String deviceId, final int quality) {
        KLog.i("huangwei startVideoBuffer mIsVideoBufferRuning=" + mIsVideoBufferRuning);
        if (mIsVideoBufferRuning) {
            return;
        }
        mHasShowImage = false;
        mIsVideoBufferRuning = true;

        // startVideo runs on an io thread, and its return code is delivered to mOnNextConsumer on
        // the main thread.
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.startVideo(deviceId, quality, mVideoDataCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);

    }

    /**
     * Unlike the other start and stop calls, this one calls the SDK directly on the caller's
     * thread.
     */
    public void startAudioBuffer(final String deviceId) {
        KLog.i("huagnwei startAudioBuffer mIsAudioBufferRuning=" + mIsAudioBufferRuning);
        if (mIsAudioBufferRuning) {
            return;
        }
        mIsAudioBufferRuning = true;

        IPCManager.startAudioV3(deviceId, 1, mAudioInfoCallback);
    }

    /**
     * Returns null when no image is captured; the animation, with shootType true, plays only for a
     * non-null bitmap while a view is attached.
     */
    public Bitmap startScreenShoot(String path, String fileName) {
        Bitmap lastImage = mPeltaDorTextureView.makeScreenShotWithFileAddr(path, fileName, true);
        if (lastImage != null && mView != null) {
            mView.startScreenShootAnim(lastImage, true);
        }
        return lastImage;
    }

    /**
     * Device of the current session; set by connectDevice and used to filter connection events and
     * to build the talkback preference key.
     */
    private String mStrDevId;

    /**
     * The flag is cleared with no prior check, so every call sends stopVideo even if nothing was
     * started.
     */
    public void stopVideoBuffer(final String deviceId) {
        KLog.d("huangwei stopVideoBuffer deviceId=" + deviceId + ", mIsVideoBufferRuning = " + mIsVideoBufferRuning);
        mHasShowImage = false;

        mIsVideoBufferRuning = false;

        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.stopVideo(deviceId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    public void stopAudioBuffer(final String deviceId) {
        KLog.d("huangwei stopAudioBuffer deviceId=" + deviceId + ", mIsAudioBufferRuning=" + mIsAudioBufferRuning);
        mIsAudioBufferRuning = false;

        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.stopAudio(deviceId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * Only switches the player's volume output on; the audio stream started by startAudioBuffer
     * keeps running either way, and stopAudioPlay only mutes it.
     */
    public void startAudioPlay(final String deviceId) {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().audioVolumeEnable(true);
        }
    }

    public void stopAudioPlay(final String deviceId) {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().audioVolumeEnable(false);
        }
    }

    /**
     * onConnect starts playback through this method, so the video flag guard also applies there.
     */
    public void startVideoPlay(final String deviceId, int quality) {
        startVideoBuffer(deviceId, quality);
    }

    public void stopVideoPlay(String deviceId) {
        stopVideoBuffer(deviceId);
    }

    public void stopVideoFrame() {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().stopVideoFrame();
        }
    }

    public boolean isAudioPlaying() {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            return mPeltaDorTextureView.getPeltaDor().isAudioPlaying();
        }
        return false;
    }

    /**
     * Last complete talkback audio format reported by the device, kept across startTalk calls.
     */
    private int mFormat = 0,mRate = 0 ,mBit = 0;

    /**
     * startTalkBack runs on an io thread, but the player's talk task starts only inside the audio
     * info callback, after the device has reported its format.
     */
    public void startTalk(final String deviceId) {
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.startTalkBack(deviceId, new IAudioInfoCallback() {
                            @Override
                            public void onAudioInfo(int format, int rate, int bit) {
                                // A report with any zero value keeps the previous triple, so once
                                // rates like 8000/16 are stored, a later report of 0 does not
                                // reset them; if the first report has a zero, the zeros stored at
                                // start are passed on.
                                if (format != 0 && rate != 0 && bit != 0) {
                                    mFormat = format;
                                    mRate = rate;
                                    mBit = bit;
                                }
                                KLog.i("1121 startTalk format=" + format + " rate=" + rate + " bit=" + bit);
                                KLog.i("1121 startTalk mFormat=" + mFormat + " mRate=" + mRate + " mBit=" + mBit);
                                // The per-device preference is keyed by mStrDevId and defaults to
                                // 1 when nothing has been stored.
                                int changeFlag = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "SP_KEY_SOUND_CHANGE_" + mStrDevId, 1);
                                mPeltaDorTextureView.getPeltaDor().startTalkType(deviceId,
                                        SmartHomeApplication.getApplication(),
                                        mFormat, mRate, mBit, changeFlag);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);
    }

    /**
     * The remote stop is queued on an io thread, while the local talk task is stopped right away
     * below without waiting for it.
     */
    public void stopTalk(final String deviceId) {
        Observable.just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        return DeviceConnApi.stopTalkBack(deviceId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnNextConsumer, mOnErrorConsumer);

        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().stopTalk();
        }
    }

    /**
     * Reports NOTINIT whenever no player exists.
     */
    public PeltaDor.TalkStatus getTalkStatus() {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            return mPeltaDorTextureView.getPeltaDor().getTalkTaskStatus();
        }
        return PeltaDor.TalkStatus.NOTINIT;
    }

    public void startRecord(final String devId, String path, String fileName, final IRecordIngListener recordIngListener) {
        // The parts are joined with no separator, so path must end with one, as in "/rec/" +
        // "a.mp4" giving "/rec/a.mp4".
        String absFile = path + fileName;
        KLog.i("abcd fullPath2=" + absFile);

        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().startSaveMp4V5(
                    absFile,
                    new Mp4Tools.Mp4Listener() {
                        @Override
                        public void onSaveStart() {
                            // recordIngListener is called only once the MP4 writer reports that
                            // saving has started, not when this method returns; it must be
                            // non-null by then.
                            recordIngListener.onRecordingStart();
                            KLog.i("MP4V5 onStartRecordMP4");
                        }
                    }
            );
        }

    }

    /**
     * Does nothing when no player exists, and in that case listener is never called.
     */
    public void stopRecord(long recordId, final IStopRecordListener listener) {
        if (mPeltaDorTextureView != null && mPeltaDorTextureView.getPeltaDor() != null) {
            mPeltaDorTextureView.getPeltaDor().stopSaveMp4V5(recordId, new MediaUtils.OnSaveMp4Listener() {
                @Override
                public void onResult(int result) {
                    // The caller gets the result code first; the frame animation plays after it,
                    // whatever the result.
                    listener.onResultOfStop(result);
                    recordAnima();
                    KLog.i("onStopRecordMP4 flag=" + result);
                }
            });
        }
    }

    /**
     * Takes the texture view's current frame and plays the capture animation with shootType false,
     * which sets it apart from a screenshot.
     */
    private Bitmap recordAnima() {
        Bitmap bitmap = mPeltaDorTextureView.getBitmap();
        if (bitmap != null && mView != null) {
            mView.startScreenShootAnim(bitmap, false);
        }
        return bitmap;
    }

    /**
     * Releases the texture view's playback resources, if a texture view exists.
     */
    public void playRelease() {
        if (mPeltaDorTextureView != null) {
            mPeltaDorTextureView.playRelease();
        }
    }

    @Override
    public void onDestroy() {
        // The base presenter's cleanup runs before playback is released.
        super.onDestroy();
        playRelease();
    }
}
