/*
 * Declares the device player operations behind BasePlayerModel: streaming, talk, PTZ, flip,
 * quality and cloud-storage pause. Each returns an RxJava Observable of Integer that callers
 * subscribe to for the result, and setCloudRate is the one plain setter.
 */
package com.symelio.stavix.module.play.player;

import com.symelio.mkiot.NativeBean.IAudioInfoCallback;
import com.symelio.stavix.module.play.base.BasePlayerModel;

import io.reactivex.Observable;

/**
 *
 * 此类为 设备播放的model层接口
 */
public interface IMKPlayerModel extends BasePlayerModel {

    Observable<Integer> doStartVideoBuffer(String deviceId, int videoQuality);

    Observable<Integer> doStopVideoBuffer(String deviceId);

    Observable<Integer> doCloucStoragePause(boolean isPause);

    /**
     * The audio callback is handed over together with the talk request.
     */
    Observable<Integer> doStartTalk(String deviceId, IAudioInfoCallback audioInfoCallback);

    Observable<Integer> doStopTalk(String deviceId);

    Observable<Integer> userPtzCtrl(String strDeviceID, int iCmd);

    Observable<Integer> doSetVideoFlip(String deviceId, int flipType);

    Observable<Integer> doSetVideoQuality(String deviceId,int quality);

    void setCloudRate(int rate);
}
