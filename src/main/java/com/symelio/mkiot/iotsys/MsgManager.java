/*
 * Queries and updates messages for devices: paging through messages, listing days that have
 * messages, per-device overviews, setting a message's status and setting the app badge count.
 * Every request method builds a protobuf request carrying mUserToken, which setAccessToken sets.
 * It then follows the USE_GRPC flag to either a gRPC call or the byte-based transport, keyed by an
 * MkCommandId or a literal command number. getMsg also comes as an Observable that runs the call
 * synchronously inside map steps when subscribed and reports failures through onError. The
 * callback forms hand an error code and a possibly null value to OnResponseListener.
 */
package com.symelio.mkiot.iotsys;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IMsgManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import jalnodor.DeviceQueryInfo;

import iotdevice.devicestatusget.DeviceStatusGetRequest;

import ralmedex.appbadgeset.AppBadgeSetRequest;
import ralmedex.appbadgeset.AppBadgeSetResponse;
import ralmedex.getmsg.GetMsgRequest;
import ralmedex.getmsg.GetMsgResponse;
import ralmedex.getmsgday.GetMsgDayRequest;
import ralmedex.getmsgday.GetMsgDayResponse;
import ralmedex.getmsgoverview.GetMsgOverviewRequest;
import ralmedex.getmsgoverview.GetMsgOverviewResponse;
import ralmedex.getmsgoverview.OverViewMsgInfo;
import ralmedex.setmsgstatus.SetMsgStatusRequest;
import ralmedex.setmsgstatus.SetMsgStatusResponse;

import java.util.List;

public class MsgManager extends BaseSys implements IMsgManager {

    @Override
    public IMsgManager setAccessToken(String accessToken) {
        // A null token becomes an empty string. Requests read mUserToken when their builder is
        // filled, so this must run before them.
        this.mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        return this;
    }

    @Override
    public Observable<GetMsgResponse> getMsg(int page, int pageSize, String iotId, String deviceId, int msgType, String date, int flag) {

        // The request is built when getMsg is called, but no RPC happens until the returned
        // Observable is subscribed.
        GetMsgRequest.Builder builder = GetMsgRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setDeviceId(iotId);
        builder.setSubDeviceId(deviceId);
        // The msgType argument goes into the event id, the message type field is always 0, and
        // flag becomes the data type. So getMsg(1, 20, "a", "b", 3, d, 1) sends event id 3, msg
        // type 0 and data type 1.
        builder.setEventId(msgType);
        builder.setDate(date);
        builder.setMsgType(0);
        builder.setDataType(flag);
        // log the request without the access token
        Log.i("Fulu", builder.build().toBuilder().clearAccessToken().build().toString() + "\n");
        if (USE_GRPC) {
            // Observable.just picks no scheduler, so the blocking call inside map runs on whatever
            // thread the subscriber arranges, for example with subscribeOn.
            return Observable.just(builder.build())
                    .map(new Function<GetMsgRequest, GetMsgResponse>() {
                        @Override
                        public GetMsgResponse apply(GetMsgRequest getMsgRequest) throws Exception {

                            // baseReqGrpcSync's result is cast to GetMsgResponse. A null result is
                            // replaced by the default instance, because RxJava's map may not emit
                            // null and would otherwise fail the stream.
                            GetMsgResponse apiResult = (GetMsgResponse) baseReqGrpcSync(getMsgRequest);
                            return ObjUtil.isNull(apiResult) ? GetMsgResponse.getDefaultInstance() : apiResult;
                        }
                    });
        } else {
            return Observable.just(builder.build().toByteArray())
                    .map(new Function<byte[], RPCResponseBean>() {
                        @Override
                        public RPCResponseBean apply(byte[] bytes) throws Exception {

                            // mrpcCall runs synchronously on the subscribing thread, and its
                            // RPCResponseBean feeds the next map step.
                            return DeviceConnApi.mrpcCall(MkCommandId.GET_MSG, bytes);
                        }
                    })
                    .map(new Function<RPCResponseBean, GetMsgResponse>() {
                        @Override
                        public GetMsgResponse apply(RPCResponseBean rpcResponse) throws Exception {

                            // 返回结果异常,抛出ApiException
                            if (rpcResponse.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                                // The exception carries the server code cast to int and the
                                // request class name, and it ends the stream without parsing the
                                // body.
                                throw new ApiException((int) rpcResponse.getErrorCode(), GetMsgRequest.class.getSimpleName());
                            }
                            try {
                                // An empty or missing buffer becomes a zero-length array, which
                                // parses into a default GetMsgResponse. A successful reply with no
                                // body still emits a message.
                                if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                                    rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                                }

                                GetMsgResponse apiResult = GetMsgResponse.parseFrom(rpcResponse.getResponseBuffer());
                                return ObjUtil.isNull(apiResult) ?GetMsgResponse.newBuilder().build() : apiResult;
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                                // Unlike the callback form, a parse failure here reaches
                                // subscribers through onError.
                                throw e;
                            }
                        }
                    });
        }
    }

    @Override
    public Disposable getMsg(int page, int pageSize, String iotId, String deviceId, int msgType, String date, int flag, OnResponseListener<GetMsgResponse> callback) {

        GetMsgRequest.Builder builder = GetMsgRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setDeviceId(iotId);
        builder.setSubDeviceId(deviceId);
        builder.setEventId(msgType);
        builder.setDate(date);
        builder.setMsgType(0);
        builder.setDataType(flag);
        // log the request without the access token
        Log.i("Fulu", builder.build().toBuilder().clearAccessToken().build().toString() + "\n");
        if (USE_GRPC) {

            // The callback goes straight to baseRequestGrpc, so in this form it receives the
            // parsed GetMsgResponse itself.
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.GET_MSG, builder.build().toByteArray(), responseBean -> {
            // The callback is called here without a null check, so callers must pass one. The code
            // is read before parsing, and a malformed body reports that code with a null response.
            long errorCode = -1;
            try {
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                GetMsgResponse executeResp = GetMsgResponse.parseFrom(responseBean.getResponseBuffer());
                executeResp = ObjUtil.isNull(executeResp) ? GetMsgResponse.getDefaultInstance() : executeResp;
                callback.onResponse(errorCode,  executeResp);
            } catch (InvalidProtocolBufferException e) {
                KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable getMsgDay(String iotId, String deviceId, int msgType, OnResponseListener<List<String>> callback) {

        GetMsgDayRequest.Builder builder = GetMsgDayRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(iotId);
        builder.setSubDeviceId(deviceId);
        builder.setMsgType(0);
        builder.setEventId(msgType);
        if (USE_GRPC) {

            // The days list is copied into a new list. On the byte path an empty body yields an
            // empty list with the server's code.
            return baseRequestGrpc(builder.build(), (long errorCode, GetMsgDayResponse response) -> {
                callback.onResponse(errorCode, ObjUtil.newArrayList(response.getDaysList()));
            });
        }
        return baseRequest(MkCommandId.GET_MSG_DAY, builder.build().toByteArray(), responseBean -> {
            long errorCode = -1;
            try {
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                GetMsgDayResponse executeResp = GetMsgDayResponse.parseFrom(responseBean.getResponseBuffer());
                executeResp = ObjUtil.isNull(executeResp) ? GetMsgDayResponse.newBuilder().build() : executeResp;
                callback.onResponse(errorCode, ObjUtil.newArrayList(executeResp.getDaysList()));
            } catch (InvalidProtocolBufferException e) {
                KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable getMsgOverview(List<DeviceQueryInfo> deviceInfo, OnResponseListener<List<OverViewMsgInfo>> callback) {

        GetMsgOverviewRequest.Builder builder = GetMsgOverviewRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        // All entries of deviceInfo are sent in one request, and the reply's msgs list is copied
        // into a new list for the caller.
        builder.addAllDeviceInfo(deviceInfo);
        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (long errorCode, GetMsgOverviewResponse response) -> {
                callback.onResponse(errorCode, ObjUtil.newArrayList(response.getMsgsList()));
            });
        }
        return baseRequest(MkCommandId.GET_MSG_OVERVIEW, builder.build().toByteArray(), responseBean -> {
            long errorCode = -1;
            try {
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    // As in the other handlers, an empty reply keeps the server's code.
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                GetMsgOverviewResponse executeResp = GetMsgOverviewResponse.parseFrom(responseBean.getResponseBuffer());
                executeResp = ObjUtil.isNull(executeResp) ? GetMsgOverviewResponse.newBuilder().build() : executeResp;
                callback.onResponse(errorCode, ObjUtil.newArrayList(executeResp.getMsgsList()));
            } catch (InvalidProtocolBufferException e) {
                KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable setMsgStatus(int msgId, int msgStatus, OnResponseListener<SetMsgStatusResponse> callback) {

        SetMsgStatusRequest.Builder builder = SetMsgStatusRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setId(msgId);
        // msgId and msgStatus are sent as given; nothing here checks their values.
        builder.setStatus(msgStatus);

        if (USE_GRPC) {

            // With gRPC the callback receives the parsed SetMsgStatusResponse, while the byte path
            // below passes only the error code and null.
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.SET_MSG_STATUS, builder.build().toByteArray(), responseBean -> {
            callback.onResponse(responseBean.getErrorCode(), null);
        });
    }


    @Override
    public Disposable setAppBadge(int appMsgCount, OnResponseListener<AppBadgeSetResponse> callback) {

        AppBadgeSetRequest.Builder builder = AppBadgeSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setBadgeSet(appMsgCount);
        if (USE_GRPC) {

            // With gRPC the callback receives the parsed AppBadgeSetResponse rather than null.
            return baseRequestGrpc(builder.build(), callback);
        }

        // This path uses a literal command number instead of an MkCommandId constant and reports
        // only the error code. The body is parsed so that a malformed reply gets logged, but both
        // the success and failure branches give the callback null as its value.
        return baseRequest(16805, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean responseBean) throws Exception {

                long errorCode = -1;
                try {
                    if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                        // An empty reply keeps the server's code, as in getMsgOverview.
                        responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                    }
                    errorCode = responseBean.getErrorCode();
                    AppBadgeSetResponse executeResp = AppBadgeSetResponse.parseFrom(responseBean.getResponseBuffer());

                    executeResp = ObjUtil.isNull(executeResp) ? AppBadgeSetResponse.newBuilder().build() : executeResp;
                    callback.onResponse(errorCode, null);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                    callback.onResponse(errorCode, null);
                }
            }
        });
    }

}
