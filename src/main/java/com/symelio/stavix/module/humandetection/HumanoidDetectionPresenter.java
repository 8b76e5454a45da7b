/*
 * Plays back recorded humanoid-detection video for one device, either from cloud storage (dates
 * and byte offsets fetched through the OSS manager, then DeviceConnApi.cloudStoragePlay) or from
 * the device's own recordings (startRecordPlay, started from onConnect after connectDevice).
 * Frames only reach VideoDataCallback after doUpdateCallBackSet has registered it. Each frame is
 * queued into the texture view's player and, while a surface exists, into a VideoDecoder5.
 * Progress comes from two places that share mTfLength, mTfStartTime, mBeginPro and mFirstLoad. For
 * cloud playback, where mTfLength is 0, it comes from the file offset of each frame. For device
 * playback it comes from the decoder's render timestamps. View updates are posted to the Android
 * main thread through RxJava.
 */
package com.symelio.stavix.module.humandetection;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.CLOUD_PLAY_TYPE;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.peltador.smarthome.PeltaDorTextureView;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.Mp4Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jalrofen.facevideosdateget.Videos;

public class HumanoidDetectionPresenter extends BasePresenter<IHumanoidDetectionView> {
    private PeltaDorTextureView mTrvVideo;
    private OneDayRecordBean mOneDayRecordBean;
    private String mStrDev;
    private long mPlayDuration;
    private long mPlayFileSize;
    private HumanoidDetectionActivity mContext;
    private boolean mFirstLoad = true;
    private List<Videos> mVideoList;
    VideoDecoder5 mVideoDecoder5;
    private long mTfStartTime = 0;
    private boolean mBeginPro = false;
    private long mTfLength = 0;
    private VideoDataCallback mVideoDataCallback;
    /**
     * Forwards each audio frame to the player, passing along everything except the sample rate.
     */
    private IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {
        @Override
        public void onAudioFrameBuffer(int sampleRate, byte[] pArray, long timeStamp, int length, int channelType) {
            mTrvVideo.getPeltaDor().startAudioFrame(pArray, timeStamp, length, channelType);
        }
    };
    /**
     * Reacts only to events for the device stored by connectDevice. mStrDev is dereferenced here,
     * so connectDevice must run before any connection event arrives.
     */
    private IDeviceConnCallback mConnCallback = new IDeviceConnCallback() {
        @Override
        public void onDisConnect(String deviceId) {
            if (mStrDev.equals(deviceId) && mView != null) {
                KLog.e("Human connectDevice onDisConnect deviceId=" + deviceId);
                // Resets mFirstLoad so playback after a reconnect is treated as a first load
                // again; the view call is then posted to the main thread.
                mFirstLoad = true;
                Observable.just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (mView != null) {
                                    mView.tfDisconnected();
                                }
                            }
                        });
            }
        }

        @Override
        public void onTimeout(String deviceId) {
        }

        @Override
        public void onConnect(String deviceId) {
            if (mStrDev.equals(deviceId) && mView != null) {
                KLog.e("Human connectDevice onConnect deviceId=" + deviceId);
                // Starts device playback for the day, start time and length captured by
                // connectDevice.
                startRecordPlay(deviceId, mOneDayCalendar, mOneDayRecordBean.getStartTime(), mOneDayRecordBean.getLength());
            }
        }
    };
    /**
     * Day whose device recording is replayed; set in connectDevice and read in onConnect.
     */
    private Calendar mOneDayCalendar;

    /**
     * 构造函数注入视图
     *
     * @param view
     */
    HumanoidDetectionPresenter(IHumanoidDetectionView view, PeltaDorTextureView trvVideo) {
        super(view);
        mContext = (HumanoidDetectionActivity) view;
        mTrvVideo = trvVideo;
        mVideoDataCallback = new VideoDataCallback();
        // Binds the player to this texture view so frames queued through getPeltaDor() render into
        // it.
        mTrvVideo.getPeltaDor().setTextureView(mTrvVideo);
    }

    /**
     * Registers the video and audio callbacks with the native layer; until this runs,
     * VideoDataCallback and mAudioDataCallback receive nothing.
     */
    public void doUpdateCallBackSet() {
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, false);
    }


    public void setFirstLoad(boolean firstLoad) {
        this.mFirstLoad = firstLoad;
    }

    /**
     * Called only after setVideoDecoder5 has created a decoder; with no decoder it does nothing.
     */
    private void setVideoDecoderListener() {
        if (mVideoDecoder5 != null) {
            mVideoDecoder5.setDecoderListener(new VideoDecoder5.DecoderListener() {

                @Override
                public void onError(int errorCode) {
                    KLog.e("VideoDecoder5 onError error:" + errorCode);
                }

                @Override
                public void onRender(long timeStamp) {
                    if (mView == null) {
                        return;
                    }
                    // Any rendered frame dismisses the loading indicator before the progress work
                    // is posted.
                    mView.hideLoading();
                    Disposable disposable = Observable.empty()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Log.i("Danny", "aaa not init 开始时间：" + mTfStartTime + " 当前时间：" + timeStamp + ", mBeginPro: " + mBeginPro);
                                    // Device-playback progress: mTfLength is nonzero only after
                                    // startRecordPlay, and mBeginPro turns true once the first key
                                    // frame sets mTfStartTime. Example: start 1,000,000, timestamp
                                    // 1,030,000, mTfLength 60 gives 30,000 / 60,000 = 0.5, so 50%
                                    // and "00:00:30".
                                    if (mTfLength != 0 && mBeginPro) {
                                        double progress = (double) (timeStamp - mTfStartTime) / (mTfLength * 1000L);
                                        // Snaps anything above 97% to 100% so the bar can reach
                                        // the end even when the last frame's timestamp falls short
                                        // of the full length.
                                        if (progress > 0.97) {
                                            progress = 1;
                                        }
                                        Log.i("Danny", "aaa 文件总时长：" + mTfLength + " 播放时间：" + secondToTime((long) (mTfLength * progress)) + "     播放百分比：" + progress);
                                        Log.i("Danny", "aaa 开始时间：" + mTfStartTime + " 当前时间：" + (timeStamp));
                                        if (mTfLength * progress > 0.5 && mFirstLoad) {
                                            mFirstLoad = false;
                                        }
                                        if (mView != null) {
                                            mView.playProgress((int) (progress * 100), secondToTime((long) (mTfLength * progress)));
                                        }
                                    } else {
                                        Log.e("Danny", "aaa eeee mTfLength：" + mTfLength + " timeStamp：" + timeStamp);
                                    }
                                }
                            })
                            .subscribe();
                    // The posted task is tracked with addDisposable like the presenter's other
                    // subscriptions.
                    addDisposable(disposable);
                }


                @Override
                public void onRelease() {
                    KLog.e("VideoDecoder5 onRelease");
                }
            });
        }
    }

    public long getPlayDuration() {
        return mPlayDuration;
    }

    public boolean isAudioPlaying() {
        return mTrvVideo.getPeltaDor().isAudioPlaying();
    }

    public void getRecordDayList(String deviceId) {
        // User id from preferences, defaulting to 0; it keys both the date list and the cloud file
        // path.
        int usrId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        addDisposable(mkIot.getOssManager().getFaceVideoDate(deviceId, usrId, new OnResponseListener<List<Videos>>() {
            @Override
            public void onResponse(long status, List<Videos> list) {
                if (status == MkIot.RESPONSE_SUCCESS) {
                    if (ObjUtil.notNull(list)) {
                        // An empty list yields an empty date list for the view. A null list
                        // produces no view call at all, and a failed status only shows a toast.
                        if (list.size() <= 0) {
                            if (mView != null) {
                                mView.getRecordListResult(new ArrayList<Calendar>());
                            }
                        } else {
                            processDate(deviceId, list);
                        }
                    }
                } else {
                    ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication(),(int) status));
                }
            }
        }));

    }

    /**
     * Waits 2 seconds, then parses every video's date string into a Calendar on an io thread. The
     * list is cached in mVideoList for getDuration. The dates go to the view on the main thread,
     * and the last one is then auto-played at progress 0 back on an io thread.
     */
    private void processDate(final String deviceId, List<Videos> list) {
        addDisposable(Observable.just(list)
                .delay(2, TimeUnit.SECONDS)
                .map(new Function<List<Videos>, ArrayList<Calendar>>() {
                    @Override
                    public ArrayList<Calendar> apply(List<Videos> list) throws Exception {
                        ArrayList<Calendar> dates = new ArrayList<>();
                        // Must be set before getDuration runs, since getDuration iterates this
                        // list.
                        mVideoList = list;
                        for (Videos videos : list) {
                            Date cDate = DateUtil.getDateFormatString(mContext,1).parse(videos.getFaceDates());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(cDate);
                            dates.add(calendar);
                        }
                        return dates;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ArrayList<Calendar>>() {
                    @Override
                    public void accept(ArrayList<Calendar> dates) throws Exception {
                        if (mView != null) {
                            mView.getRecordListResult(dates);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ArrayList<Calendar>>() {
                    @Override
                    public void accept(ArrayList<Calendar> dates) throws Exception {
                        if (dates.size() > 0) {
                            // The final entry in server order is the one played automatically.
                            Calendar calendar = dates.get(dates.size() - 1);
                            playCloudVideo(deviceId, calendar);
                        }
                    }
                })
                .subscribe()
        );


    }

    /**
     * Formats the calendar with the same pattern used for the server's date strings and takes
     * duration and size from the first matching entry. With no match, the values from the previous
     * call remain.
     */
    private void getDuration(Calendar calendar) {
        String date = DateUtil.getDateFormatString(mContext,1).format(calendar.getTime());
        for (Videos videos : mVideoList) {
            if (date.equals(videos.getFaceDates())) {
                mPlayDuration = videos.getDuration();
                mPlayFileSize = videos.getVideoSize();
                break;
            }
        }
    }

    /**
     * The progress argument is a percentage from 0 to 100. Example: mPlayDuration 120,000 and
     * progress 25 give startTime 30,000, which is sent to the server to look up the matching byte
     * offset in the file.
     */
    public void playCloudVideo(String deviceId, Calendar calendar, int progress) {
        getDuration(calendar);
        // Zeroing mTfLength switches progress reporting to the offset-based branch in
        // VideoDataCallback and disables the timestamp branch in onRender.
        mTfLength = 0;
        int usrId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        // The offset request uses a fixed yyyyMMdd day, while the file path uses the DateUtil
        // format that matches the server's date strings.
        String data = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
        int startTime = (int) ((double) mPlayDuration * progress / 100.0);
        String fileName;

        String date = DateUtil.getDateFormatString(mContext,1).format(calendar.getTime());
        // The cloud object key is built from user id, device id and formatted date.
        fileName = String.format("face-videos/%s/%s/%s/face_video.mk", usrId, deviceId, date);

        KLog.w("Danny","Human 请求的StartTime：" + startTime + "   " + secondToTime((long) (startTime / 1000.0)));

        addDisposable(mkIot.getOssManager().getFaceVideoOffset(deviceId, usrId, data, startTime, new OnResponseListener<Long>() {
            @Override
            public void onResponse(long status, Long offsetId) {
                if (status == MkIot.RESPONSE_SUCCESS) {
                    // Playback begins at the returned byte offset, with the file size found by
                    // getDuration used as the total.
                    DeviceConnApi.cloudStoragePlay(CLOUD_PLAY_TYPE.CLOUD_PLAY_FILE, deviceId, 1, 1, System.currentTimeMillis(), fileName, offsetId, mPlayFileSize, null);
                } else {
                    ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication(),(int) status));
                }
            }
        }));
    }

    public void playCloudVideo(String deviceId, Calendar calendar) {
        playCloudVideo(deviceId, calendar, 0);
    }

    public void stopCloudPlay(String deviceId) {
        KLog.d("Human stopCloudPlay deviceId=" + deviceId);
        DeviceConnApi.cloudStorageStop(deviceId, 1);
    }

    public void stopVideoFrame() {
        mTrvVideo.getPeltaDor().stopVideoFrame();
    }

    public void startRecordVideo(String path, String name, String type) {
        // Path and name are concatenated directly, so path needs its own trailing separator.
        String fullPath = path + name;
        KLog.i("Human fullPath2=" + fullPath);
        // The view is told that recording has started only when the MP4 writer reports that saving
        // began.
        mTrvVideo.getPeltaDor().startSaveMp4V5(fullPath, new Mp4Tools.Mp4Listener() {
            @Override
            public void onSaveStart() {
                KLog.i("MP4V5 onStartRecordMP4");
                if (mView != null) {
                    mView.onRecordingStart(true);
                }
            }
        });
    }

    public void stopRecordVideo(long durationTime) {
        // Once the MP4 is closed, the current frame of the view is grabbed and shown with isStart
        // false; if the view is gone or no bitmap is available, only the result is logged.
        mTrvVideo.getPeltaDor().stopSaveMp4V5(durationTime, new MediaUtils.OnSaveMp4Listener() {
            @Override
            public void onResult(final int result) {
                if (mTrvVideo == null) {
                    return;
                }
                Bitmap bitmap = mTrvVideo.getBitmap();
                if(bitmap != null) {
                    if (mView != null) {
                        mView.startScreenShootAnim(bitmap,false);
                    }
                }
                KLog.i("Human onStopRecordMP4 flag=" + result);
            }
        });
    }

    public void audioVolumeEnable(boolean isOpen) {
        mTrvVideo.getPeltaDor().audioVolumeEnable(isOpen);
    }

    public Bitmap startScreenShoot(String path, String name) {
        Bitmap bitmap = mTrvVideo.makeScreenShotWithFileAddr(path, name, true);
        // When no screenshot bitmap is produced, null is returned and the view is not notified.
        if(bitmap == null) {
            return null;
        }
        if(mView != null) {
            mView.startScreenShootAnim(bitmap,true);
        }
        return bitmap;
    }

    /**
     * Zero or negative input is clamped to 0, giving "00:00:00". Example: 3725 gives 1 hour, 125
     * left, 2 minutes, 5 seconds, so "01:02:05".
     */
    public String secondToTime(long second) {
        if (second <= 0) {
            KLog.e("Error secondToTime second=" + second);
            second = 0;
        }
        long hours = second / 3600;
        //转换小时
        second = second % 3600;
        //剩余秒数
        long minutes = second / 60;
        //转换分钟
        second = second % 60;
        //剩余秒数
        return String.format("%02d:%02d:%02d", hours, minutes, second);
    }

    /**
     * Receives every video frame from the native layer, feeds both renderers, and posts progress
     * and end-of-stream handling to the main thread.
     */
    class VideoDataCallback implements IVideoDataCallback {
        @Override
        public void onVideoFrameBuffer(final int frameRate,final byte[] pArray,final long timeStamp,final int frameType,final int length,final int keyFrame, final long playOffset) {
            KLog.i("aaa onVideoFrameBuffer keyFrame= " + keyFrame + "，timeStamp=" + timeStamp + ", fileOffset=" + playOffset + ", mTfLength=" + mTfLength);
            if (mTrvVideo == null) {
                return;
            }
            // The first key frame after startRecordPlay's reset becomes the timestamp baseline and
            // enables timestamp progress in onRender.
            if (mTfStartTime == 0 && keyFrame == 1) {
                mTfStartTime = timeStamp;
                mBeginPro = true;
            }
            mTrvVideo.getPeltaDor().addVideo2Queue(pArray, timeStamp, frameType, keyFrame, length, frameRate);
            // Read once into a local so the null check and the call use the same decoder, even if
            // onSurfaceTextureDestroyed clears the field meanwhile.
            VideoDecoder5 videoDecoder5 = mVideoDecoder5;
            if (videoDecoder5 != null) {
                videoDecoder5.add2Queue(pArray, timeStamp, frameType, keyFrame, length, frameRate);
            }

            Disposable disposable = Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (mView == null) {
                                return;
                            }
                            // A frame with timestamp 0 and an empty payload is treated as the end
                            // of the stream.
                            if (timeStamp == 0 && pArray.length == 0) {
                                mView.videoPlayStop();
                                return;
                            }
                            // Cloud-playback progress from bytes read. Example: playOffset 512,000
                            // of mPlayFileSize 2,048,000 gives 0.25. With mPlayDuration 120,000,
                            // the integer division yields 120, times 0.25 is 30, so the view gets
                            // 25% and "00:00:30".
                            if(mTfLength == 0) {
                                double progress = playOffset / (double) mPlayFileSize;
                                long rtxTotalLength = (long)((mPlayDuration / 1000 ) * progress);
                                if(rtxTotalLength > 1 && mFirstLoad) {
                                    mFirstLoad = false;
                                }
                                mView.playProgress((int) (progress * 100), secondToTime((long) ((mPlayDuration / 1000) * progress)));
                            }
                        }
                    })
                    .subscribe();
            addDisposable(disposable);
        }
    }

    /**
     * The day, record bean and device id are stored before connecting because onConnect reads all
     * three.
     */
    public void connectDevice(String strDev, Calendar calendar, OneDayRecordBean oneRecordBean) {
        mOneDayCalendar = calendar;
        mOneDayRecordBean = oneRecordBean;
        this.mStrDev = strDev;
        DeviceConnApi.connectDevice(strDev, mConnCallback);
    }

    public void startRecordPlay(String deviceId, Calendar calendar, long playTime, int length) {
        KLog.e("Human aaa startRecordPlay deviceId=" + deviceId + ", playTime=" + playTime + ", tfLength=" + length + ", mTfStartTime:" + mTfStartTime);
        // Setting a nonzero length and clearing the baseline hands progress reporting to onRender
        // once a new key frame arrives.
        mTfLength = length;
        mTfStartTime = 0;
        mBeginPro = false;
        Observable.just("")
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        // Calendar months are zero-based, hence the +1; for example, 5 March gives
                        // "20xx0305" style yyyyMMdd.
                        String data = String.format("%04d%02d%02d",
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH));
                        KLog.e("startPlayRecord data=" + data);
                        // The native start call runs on an io thread. A status code of 1 reported
                        // to its callback makes the view switch with otherPlayView.
                        return DeviceConnApi.startPlayRecordV2(deviceId, 1, data, playTime, null, (typeDeviceMsg, statusCode, obj) -> {
                            if(statusCode == 1) {
                                if(mView != null) {
                                    mView.otherPlayView();
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.i("Human startRecordPlay integer=" + integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e("Human startRecordPlay throwable=" + throwable.toString());
                    }
                });
    }

    /**
     * Guards against overlapping stops: repeat calls are dropped while one is in flight, and the
     * flag is cleared on both success and error.
     */
    private boolean mStopRecording = false;
    public void stopRecordPlay(String deviceId) {
        if(mStopRecording) {
            return;
        }
        mStopRecording = true;
        KLog.e("Human stopRecordPlay deviceId=" + deviceId + ", mStopRecording=" + mStopRecording);
        Observable.just("")
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        return DeviceConnApi.stopPlayRecord(deviceId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.i("Human stopRecordPlay integer=" + integer);
                        mStopRecording = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e("Human stopRecordPlay throwable=" + throwable.toString());
                        mStopRecording = false;
                    }
                });
    }

    /**
     * Separate from mStopRecording, so the callback variant and the plain variant do not block
     * each other.
     */
    private boolean mStopRecordingCallback = false;
    /**
     * 停止录像回放，结果通过回调返回
     * @param deviceId
     */
    public void stopRecordPlay(String deviceId, DeviceConnApi.INativeCallback<Integer> iNativeCallback) {
        if(mStopRecordingCallback) {
            return;
        }
        mStopRecordingCallback = true;
        KLog.e("Human stopRecordPlay deviceId=" + deviceId + ", mStopRecordingCallback=" + mStopRecordingCallback);
        Observable.just("")
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        return DeviceConnApi.stopPlayRecord(deviceId);
                    }
                })
                .timeout(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if(iNativeCallback != null) {
                            // The native return code is passed as both arguments of the callback.
                            iNativeCallback.onResult(integer,integer);
                        }
                        mStopRecordingCallback = false;
                        KLog.i("Human stopRecordPlay integer=" + integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if(iNativeCallback != null) {
                            iNativeCallback.onResult(-1, -1);
                        }
                        mStopRecordingCallback = false;
                        KLog.e("Human stopRecordPlay throwable=" + throwable.toString());
                    }
                });
    }

    /**
     * Ties the decoder's life to the surface: it is created and started when the surface appears
     * and stopped and cleared when it is destroyed. Returning false leaves releasing the
     * SurfaceTexture to the app under TextureView's contract.
     */
    public void setVideoDecoder5(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mVideoDecoder5 = mTrvVideo.getPeltaDor().createVideoDecoder5(surfaceTexture);
                // The listener is attached before start so the first render events reach it.
                setVideoDecoderListener();
                mVideoDecoder5.start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                mVideoDecoder5.stop();
                mVideoDecoder5 = null;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }
}
