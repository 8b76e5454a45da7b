/*
 * Declares the message calls: paged message queries, the days that have messages, per-message
 * status, an overview per device, and the app badge count. getMsg comes in two forms: one takes a
 * listener and returns a Disposable, and the other returns an Observable the caller subscribes to.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import jalnodor.DeviceQueryInfo;

import ralmedex.appbadgeset.AppBadgeSetResponse;
import ralmedex.getmsg.GetMsgResponse;
import ralmedex.getmsgoverview.OverViewMsgInfo;
import ralmedex.setmsgstatus.SetMsgStatusResponse;

import java.util.List;

public interface IMsgManager {
    IMsgManager setAccessToken(String accessToken);
    Disposable getMsg(int page, int pageSize, String iotId,
                      String deviceId, int msgType, String date, int flag,
                      OnResponseListener<GetMsgResponse> listener);
    /**
     * Takes the same parameters as the listener form, but the caller subscribes and owns the
     * resulting Disposable.
     */
    Observable<GetMsgResponse> getMsg(int page, int pageSize, String iotId,
                      String deviceId, int msgType, String date, int flag);
    Disposable getMsgDay(String iotId, String deviceId, int msgType,
                         OnResponseListener<List<String>> listener);
    /**
     * msgId and msgStatus are ints, so each call covers one message.
     */
    Disposable setMsgStatus(int msgId, int msgStatus,
                            OnResponseListener<SetMsgStatusResponse> listener);
    Disposable getMsgOverview(List<DeviceQueryInfo> deviceQueryInfos,
                      OnResponseListener<List<OverViewMsgInfo>> listener);
    Disposable setAppBadge(int badgeCount, OnResponseListener<AppBadgeSetResponse> listener);
}
