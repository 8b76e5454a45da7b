/*
 * Wraps DeviceConnApi calls for the multi-view player: connecting a device, starting and stopping
 * live video, audio and talk-back, changing quality or flip, cloud-storage playback and pan-tilt
 * control. Apart from the connection call, each method builds a cold Observable that does nothing
 * until subscribed. On subscription, the single seed value 0 is mapped into the SDK call on the io
 * scheduler, and the Integer that call returns is delivered on the Android main thread. An
 * exception thrown inside the SDK call goes to the subscriber's error path, not to the caller. The
 * class keeps no state of its own.
 */
package com.symelio.stavix.module.multiplay2;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.IVideoDataCallback;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MultiPlay2Model {
    /**
     * Unlike the other methods, this one connects directly on the caller's thread and reports
     * through the given callback instead of an Observable.
     */
    public void doConnectDevsV2(String did, IDeviceConnCallbackV2 callback) {
        DeviceConnApi.connectDeviceV2(did, callback);
    }

    /**
     * The returned Observable is raw, so subscribers must cast the emitted Integer from
     * startVideo. The callback and quality are passed straight through to the SDK.
     */
    public Observable doStartVideo(final String did, final int quality, final IVideoDataCallback iVideoDataCallback) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) {
                        // Logs the executing thread name, which shows the io worker chosen by
                        // subscribeOn below.
                        KLog.i("multi startVideo did=" + did + ", thread.name=" + Thread.currentThread().getName() + ", quality = " + quality);
                        return DeviceConnApi.startVideo(did, quality, iVideoDataCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Counterpart of doStartVideo for the same did; it runs stopVideo on io and emits its result
     * on the main thread.
     */
    public Observable doStopVideo(final String did) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) {
                        return DeviceConnApi.stopVideo(did);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable doStartAudio(final String did, final IAudioInfoCallback audioInfoCallback) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        KLog.i("multi startAudio did=" + did + ", thread.name=" + Thread.currentThread().getName());
                        // Always passes the fixed value 1 as the middle argument of startAudioV3;
                        // using another value would need a new parameter on this method.
                        return DeviceConnApi.startAudioV3(did, 1, audioInfoCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stops the audio that doStartAudio started for the same did.
     */
    public Observable doStopAudio(final String did) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.stopAudio(did);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable doStartTalk(final String did, final IAudioInfoCallback audioInfoCallback) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        // Logs the worker thread before starting talk-back with the given
                        // callback.
                        KLog.i("multi startTalkBack did=" + did + ", thread.name=" + Thread.currentThread().getName());
                        return DeviceConnApi.startTalkBack(did, audioInfoCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stops talk-back for did and emits the result of stopTalkBack on the main thread.
     */
    public Observable doStopTalk(final String did) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.stopTalkBack(did);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes did and quality to setVideoQuality off the main thread. No range check is done here.
     */
    public Observable doSetVideoQuality(final String did, final int quality) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.setVideoQuality(did, quality);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flipType is forwarded untouched to setVideoFlip, with no validation in this class.
     */
    public Observable doSetVideoFlip(final String did, final int flipType) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.setVideoFlip(did, flipType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recType, ch_no, timeStamp and the callback are passed unchanged to cloudStoragePlay.
     */
    public Observable doStartCloudBuffer(final String strDeviceId, final int recType, final int ch_no,final long timeStamp, final IVideoDataCallback iVideoDataCallback) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.cloudStoragePlay(strDeviceId, recType, ch_no,timeStamp, iVideoDataCallback);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pairs with doStartCloudBuffer; it takes the same device id and channel number.
     */
    public Observable doStopCloudBuffer(final String strDeviceId, final int ch_no) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.cloudStorageStop(strDeviceId, ch_no);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no device id, so the pause flag goes to cloudStoragePause without naming a device or
     * channel.
     */
    public Observable doCloucStoragePause(final boolean pause) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        return DeviceConnApi.cloudStoragePause(pause);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable doUserPtzCtrl(final String deviceId, final int code) {
        return Observable
                .just(0)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer o) throws Exception {
                        // Passes the fixed value 1 as the middle argument. The return value is
                        // logged with the device id and code before it is emitted.
                        int value = DeviceConnApi.userPtzCtrl(deviceId, 1, code);
                        KLog.i("zoom user_ptz_ctrl ret=" + value + ", deviceId=" + deviceId +", code=" + code );
                        return value;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
