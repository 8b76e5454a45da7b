/*
 * Each command method builds a cold Observable whose subscribe makes one DeviceConnApi call and
 * emits its integer result once, with no onComplete. Exceptions reach onError through
 * Observable.create, and subscribing again repeats the call. Unlike the NVR and panorama models,
 * talk-back here uses the IAudioInfoCallback the caller passes in. This model also adds pan-tilt
 * control and a cloud-storage pause. setCloudRate is the only method that acts without a
 * subscription.
 */
package com.symelio.stavix.module.play.player;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.play.base.BasePlayerModelImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Model of the live-view player: each call wraps its DeviceConnApi call in an Observable that emits the call's
 * result. Video and audio frames reach the presenter through the callbacks of BasePlayerModelImpl.
 */
public class PeltaDorModelImpl extends BasePlayerModelImpl<PeltaDorPresenter> implements IMKPlayerModel {

    public PeltaDorModelImpl(PeltaDorPresenter presenter) {
        super(presenter);
    }

    @Override
    public Observable<Integer> doStartVideoBuffer(final String deviceId, final int videoQuality) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The log runs inside subscribe, so one line appears per subscription, not per
                // Observable built.
                KLog.i("doStartVideoBuffer deviceId=" + deviceId + ", videoQuality=" + videoQuality);
                emitter.onNext(DeviceConnApi.startVideo(deviceId, videoQuality, null));
            }
        });
    }

    @Override
    public Observable<Integer> doStopVideoBuffer(final String deviceId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopVideo(deviceId));
            }
        });
    }

    @Override
    public Observable<Integer> doCloucStoragePause(final boolean isPause) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // No device id is passed; the call depends only on isPause.
                emitter.onNext(DeviceConnApi.cloudStoragePause(isPause));
            }
        });
    }

    @Override
    public Observable<Integer> doStartTalk(final String deviceId, final IAudioInfoCallback audioInfoCallback) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The callback comes from the caller, not from the base's mAudioInfoCallback, so
                // each talk session can route its replies elsewhere.
                emitter.onNext(DeviceConnApi.startTalkBack(deviceId, audioInfoCallback));
            }
        });
    }

    @Override
    public Observable<Integer> doStopTalk(final String deviceId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopTalkBack(deviceId));
            }
        });
    }

    @Override
    public Observable<Integer> userPtzCtrl(final String strDeviceID, final int iCmd) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The second argument is fixed at 0 for every command; only strDeviceID and iCmd
                // vary between calls.
                emitter.onNext(DeviceConnApi.userPtzCtrl(strDeviceID, 0, iCmd));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoFlip(final String deviceId, final int flipType) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoFlip(deviceId, flipType));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoQuality(final String deviceId, final int quality) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoQuality(deviceId, quality));
            }
        });
    }

    /**
     * Audio frames are dropped while the rate is not 1 (see BasePlayerModelImpl).
     */
    @Override
    public void setCloudRate(int rate) {
        // The rate is stored outside any Observable, so it applies at once without a subscription.
        mCloudRate = rate;
    }
}
