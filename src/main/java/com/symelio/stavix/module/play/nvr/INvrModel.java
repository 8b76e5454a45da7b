/*
 * Model contract for the NVR player on top of the base player model. Talk start and stop, video
 * flip, video quality and video buffering are each requested for a device id and answered through
 * an Observable of an integer result, alongside two file-dump calls.
 */
package com.symelio.stavix.module.play.nvr;

import com.symelio.stavix.module.play.base.BasePlayerModel;

import io.reactivex.Observable;

public interface INvrModel extends BasePlayerModel {
    void createfile();

    void stopDumpFile();

    Observable<Integer> doStartTalk(String devId);

    Observable<Integer> doStopTalk(String devId);

    Observable<Integer> doSetVideoFlip(String devId, int flipType);

    Observable<Integer> doSetVideoQuality(String devId,int value);

    Observable<Integer> doStartVideoBuffer(String devId, int quality);

    Observable<Integer> doStopVideoBuffer(String devId);
}
