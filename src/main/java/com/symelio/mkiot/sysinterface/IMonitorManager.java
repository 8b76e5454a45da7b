/*
 * Each request method takes an OnResponseListener typed with its result (List<Float>, Float or
 * Void) and returns an RxJava Disposable. setAccessToken returns an IMonitorManager, so a token
 * can be set in the same chain as a call.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import jalnodor.IOTCMD;

import java.util.List;

/**
 * Smart socket monitoring: electricity history and totals, power, clearing history and sending
 * commands.
 */
public interface IMonitorManager {
    IMonitorManager setAccessToken(String accessToken);
    /**
     * beginDate and endDate bound the range; timeGranularity and timeZone are plain ints, and the
     * result is typed as a list of Float values.
     */
    Disposable getSocketElectricityList(String iotId, String deviceId, String beginDate, String endDate, int timeGranularity, int timeZone, OnResponseListener<List<Float>> callback);
    Disposable getSocketElectricity(String iotId, String deviceId, OnResponseListener<Float> callback);
    Disposable getSocketPower(String iotId, String deviceId, OnResponseListener<Float> callback);
    Disposable clearSocketHistory(String iotId, String deviceId, OnResponseListener<Void> callback);
    /**
     * Unlike the other calls, this one takes no iotId or deviceId; its target travels inside the
     * IOTCMD.
     */
    Disposable sendCmdToSocket(IOTCMD cmd, OnResponseListener<Void> callback);
}
