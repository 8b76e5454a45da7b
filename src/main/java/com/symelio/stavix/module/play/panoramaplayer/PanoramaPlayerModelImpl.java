/*
 * Panorama player commands are wrapped in cold Observables: each subscription makes one
 * DeviceConnApi call and emits its integer result once, with no onComplete. Exceptions are sent to
 * onError by Observable.create. Two methods change state held in BasePlayerModelImpl. setCloudRate
 * writes mCloudRate at once. doStartVideoBuffer installs mTfPlayTimeListener only when its
 * Observable is subscribed, not when it is built. A caller that builds an Observable but never
 * subscribes therefore starts nothing and changes no listener.
 */
package com.symelio.stavix.module.play.panoramaplayer;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.play.base.BasePlayerModelImpl;
import com.symelio.stavix.module.play.common.TfPlayTimeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Model of the panorama player: each call wraps its DeviceConnApi call in an Observable that emits the call's
 * result. Frames reach the presenter through the callbacks of BasePlayerModelImpl; the live stream's time listener
 * is told each frame's time, as for record and cloud playback.
 */
public class PanoramaPlayerModelImpl extends BasePlayerModelImpl<PanoramaPlayerPresenter> implements IPanPlayerModel {

    public PanoramaPlayerModelImpl(PanoramaPlayerPresenter presenter) {
        super(presenter);
    }

    @Override
    public void setCloudRate(int rate) {
        // A plain store into the base's mCloudRate, made outside any Observable, so it takes
        // effect immediately.
        mCloudRate = rate;
    }

    @Override
    public Observable<Integer> doStartTalk(final String devid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Talk-back replies go to the base's mAudioInfoCallback rather than to a callback
                // the caller supplies.
                emitter.onNext(DeviceConnApi.startTalkBack(devid, mAudioInfoCallback));
            }
        });
    }

    @Override
    public Observable<Integer> doStopTalk(final String devid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopTalkBack(devid));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoFlip(final String devid, final int value) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoFlip(devid, value));
            }
        });
    }

    @Override
    public Observable<Integer> doSetVideoQuality(final String devid, final int value) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.setVideoQuality(devid, value));
            }
        });
    }

    @Override
    public Observable<Integer> doStartVideoBuffer(final String devId, final int channel, final TfPlayTimeListener playTime) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                KLog.i("Pano doStartVideoBuffer devId=" + devId + ", quality=" + channel);
                // The listener is set before startVideo, so it is already in place when frames of
                // the new stream arrive. Each later subscription replaces the listener set before
                // it.
                mTfPlayTimeListener = playTime;
                // channel is passed as startVideo's second argument, the position where the other
                // player models pass the video quality.
                emitter.onNext(DeviceConnApi.startVideo(devId, channel, null));
            }
        });
    }

    @Override
    public Observable<Integer> doStopVideoBuffer(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(DeviceConnApi.stopVideo(devId));
            }
        });
    }
}
