/*
 * Wraps device connection calls for live audio, recorded playback, cloud storage playback and
 * recording lookups in RxJava Observables. Each Observable makes its call only when subscribed,
 * and makes it again for every subscriber, emitting the call's return value once. Video and audio
 * frames arrive through the callback fields that doUpdateCallBackSet hands to DeviceConnApi. Video
 * frames report their timestamp to the current play time listener and then go to the presenter.
 * Audio frames reach the presenter only while mCloudRate is 1. The start methods set the shared
 * listener, and the stop methods reset the rate.
 */
package com.symelio.stavix.module.play.base;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioDataCallback;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IRecStartCallback;
import com.symelio.mkiot.NativeBean.IResultCallBack;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

public class BasePlayerModelImpl<P extends BasePlayerPresenter> implements BasePlayerModel {
    /**
     * Only compared with 1, by the audio callback. Nothing in this class sets it to any other
     * value. Both stop methods put it back to 1, so sound is not left muted for the next playback.
     */
    protected int    mCloudRate = 1;//当前的倍速

    /**
     * May be null, so every use of it is guarded.
     */
    protected P mPresenter;
    /**
     * Shared by record and cloud playback, so whichever start was subscribed last decides the
     * listener. It is read on every video frame.
     */
    protected TfPlayTimeListener mTfPlayTimeListener;

    public BasePlayerModelImpl(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Logs only key frames, where keyFrame equals 1, so ordinary frames add no log traffic. The
     * frame is dropped silently when there is no presenter.
     */
    protected void handlerBuffer(int handle, byte[] data, long timeStamp, int type, int channels, int keyFrame) {
        if (keyFrame == 1) {
            KLog.d("Tf0323 NVR onVideoFrameBuffer channels=" + channels + ", type=" + type + ", keyFrame=" + keyFrame + "，timeStamp=" + timeStamp);
        }
        if (mPresenter != null) {
            mPresenter.startVideoFrame(handle, data, timeStamp, type, channels, keyFrame);
        }
    }

    /**
     * Registers the video and audio frame callback fields in a single call, passing false as the
     * flag.
     */
    public void doUpdateCallBackSet() {
        DeviceConnApi.updateCallBackSet(mVideoDataCallback, mAudioDataCallback, false);
    }

    /**
     * The mAudioInfoCallback passed here only logs the codec, sample rate and bit values it
     * receives.
     */
    public Observable<Integer> doStartAudioBuffer(final String strDeviceId, final int chan_no) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.startAudioV3(strDeviceId, chan_no, mAudioInfoCallback));
            }
        });
    }

    public Observable<Integer> doStopAudioBuffer(final String strDeviceId, final int chan_no) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopAudio(strDeviceId, chan_no));
            }
        });
    }

    /**
     * The result callback goes straight to getRecList. dayCount is passed through unchecked.
     */
    public Observable<ArrayList<Calendar>> doGetRecordDayList(final String strDeviceId, final int chan_no, final int dayCount, final IResultCallBack<Integer> integerIResultCallBack) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Calendar>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Calendar>> emitter) throws Exception {
                KLog.e("Tf0323 doGetRecordDayList strDeviceId=" + strDeviceId + ", chan_no=" + chan_no + ", dayCount=" + dayCount);
                emitter.onNext(DeviceConnApi.getRecList(strDeviceId, chan_no, dayCount, integerIResultCallBack));
            }
        });
    }

    public Observable<ArrayList<OneDayRecordBean>> doGetOneDayRecordList(final String strDeviceId, final int chan_no, final Calendar calendar, final long lastSecondOfDay, final int type, final IResultCallBack<Integer> integerIResultCallBack) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<OneDayRecordBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OneDayRecordBean>> emitter) throws Exception {
                KLog.e("Tf0323 doGetRecordDayList strDeviceId=" + strDeviceId + ", chan_no=" + chan_no + ", lastSecondOfDay=" + lastSecondOfDay);
                // The 200 is a fixed argument, so callers cannot change it.
                emitter.onNext(DeviceConnApi.getRecByDate(strDeviceId, chan_no, calendar, lastSecondOfDay, type, 200, integerIResultCallBack));
            }
        });
    }

    public Observable<Integer> doStartRecordBuffer(final String strDeviceId, final int chan_no, final Calendar calendar, final long playTime, final TfPlayTimeListener tfPlayTimeListener, final IRecStartCallback recStartCallback) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Calendar.MONTH counts from zero, hence the +1. The fields are padded to an eight
                // digit year, month, day string. For example, year 7, month index 2 and day 5 give
                // "00070305".
                String data = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                KLog.e("Tf0323 startPlayRecord data=" + data + ", playTime=" + playTime + "， chan_no=" + chan_no);
                // Set before the start call, so that frames arriving right after playback starts
                // can already report their time.
                mTfPlayTimeListener = tfPlayTimeListener;
                emitter.onNext(DeviceConnApi.startPlayRecordV2(strDeviceId, chan_no, data, playTime, null, recStartCallback));
            }
        });
    }

    public Observable<Integer> doStopRecordBuffer(final String strDeviceId, final int chan_no) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Reset before stopping, so a later playback starts with audio enabled.
                mCloudRate = 1;
                KLog.e("Tf0323 doStopRecordBuffer strDeviceId=" + strDeviceId + ", chan_no = " + chan_no);
                emitter.onNext(DeviceConnApi.stopPlayRecord(strDeviceId, chan_no));
            }
        });
    }

    public Observable<Integer> doStartCloudBuffer(final String strDeviceId, final int recType, final int ch_no, final long timeStamp, final TfPlayTimeListener tfPlayTimeListener) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Replaces any listener left by record playback before the cloud stream starts.
                mTfPlayTimeListener = tfPlayTimeListener;
                emitter.onNext(DeviceConnApi.cloudStoragePlay(strDeviceId, recType, ch_no, timeStamp, null));
            }
        });
    }

    public Observable<Integer> doStopCloudBuffer(final String strDeviceId, final int ch_no) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                mCloudRate = 1;
                emitter.onNext(DeviceConnApi.cloudStorageStop(strDeviceId, ch_no));
            }
        });
    }

    protected IVideoDataCallback mVideoDataCallback = new IVideoDataCallback() {
        @Override
        public void onVideoFrameBuffer(int handle, byte[] data, long timeStamp, int type, int channels, int keyFrame, long reserved) {
            // Wraps the field's value as it stands when the frame arrives. Both get() calls below
            // therefore see this snapshot, even if a start method swaps the field meanwhile.
            WeakReference<TfPlayTimeListener> listenerWefRef = new WeakReference<>(mTfPlayTimeListener);
            if (keyFrame == 1) {
                KLog.i("Tf0323 timeStamp=" + timeStamp + ", type=" +type + ", keyFrame=" +keyFrame +", channels=" +channels);
            }
            // The listener receives the timestamp before the frame is passed on to handlerBuffer.
            // Subclasses can override handlerBuffer to change that forwarding.
            if (listenerWefRef.get() != null) {
                listenerWefRef.get().onTfCurrentTime(timeStamp);
            }
            handlerBuffer(handle, data, timeStamp, type, channels, keyFrame);
        }
    };

    protected IAudioDataCallback mAudioDataCallback = new IAudioDataCallback() {
        @Override
        public void onAudioFrameBuffer(int handle, byte[] data, long timeStamp, int type, int channels) {
            if (mCloudRate != 1) {//当前的播放倍速不为1,则不播放声音
                return;
            }
            // Audio frames are dropped when no presenter is set, just as video frames are in
            // handlerBuffer.
            if (mPresenter != null) {
                mPresenter.startTfAudioPlay(handle, data, timeStamp, type, channels);
            }
        }
    };

    /**
     * Audio format information is only logged here and is not passed to the presenter.
     */
    protected IAudioInfoCallback mAudioInfoCallback = new IAudioInfoCallback() {
        @Override
        public void onAudioInfo(int audio_codec, int sample_rate, int bit) {
            KLog.i("mAudioInfoCallback audio_codec=" + audio_codec + " sample_rate=" + sample_rate + " bit=" + bit);
        }
    };
}
