/*
 * Wraps socket monitoring calls as RPC requests: electricity history, total electricity, current
 * power, clearing history and sending a device command, each returning a Disposable. Every request
 * method fills a protobuf builder with the token in mUserToken, which setAccessToken sets, and the
 * device ids. It then follows the USE_GRPC flag. One path is baseRequestGrpc with the built
 * message and a typed handler. The other is baseRequest with an MkCommandId, the serialized bytes
 * and a handler that parses the RPCResponseBean itself. Either way the caller gets an error code
 * and a value through OnResponseListener.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IMonitorManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;

import jalnodor.IOTCMD;

import dordevan.mqttdeviceruniotcmd.MQTTDeviceRunIOTCmdRequest;
import dordevan.socketclearhistorydata.SocketClearHistoryDataRequest;
import dordevan.socketelectricityhistory.SocketElectricityHistoryRequest;
import dordevan.socketelectricityhistory.SocketElectricityHistoryResponse;
import dordevan.socketelectricitytotalusage.SocketElectricityTotalUsageRequest;
import dordevan.socketelectricitytotalusage.SocketElectricityTotalUsageResponse;
import dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest;
import dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse;

import java.util.List;

public class MonitorManager extends BaseSys implements IMonitorManager {

    private static final String TAG = MonitorManager.class.getSimpleName();

    @Override
    public IMonitorManager setAccessToken(String accessToken) {
        // A null token is stored as an empty string, so the request builders below never receive
        // null. Each later request reads mUserToken when its builder is filled, so the token must
        // be set before calling them. Returning this lets the call chain straight into a request.
        this.mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        return this;
    }

    @Override
    public Disposable getSocketElectricityList(String iotId, String deviceId, String beginDate, String endDate, int timeGranularity, int timeZone, OnResponseListener<List<Float>> callback) {

        // iotId fills the request's device id and deviceId its sub-device id, a mapping repeated
        // in every socket method here. timeGranularity becomes the mode field and timeZone the tz
        // field, both sent as given.
        SocketElectricityHistoryRequest.Builder builder = SocketElectricityHistoryRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(iotId);
        builder.setSubDeviceid(deviceId);
        builder.setBeginTime(beginDate);
        builder.setEndTime(endDate);
        builder.setMode(timeGranularity);
        builder.setTz(timeZone);

        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (long errorCode, SocketElectricityHistoryResponse response) -> {
                // The repeated electricity field is copied into a new list before it is handed to
                // the caller.
                callback.onResponse(errorCode, ObjUtil.newArrayList(response.getElectricityList()));
            });
        }
        return baseRequest(MkCommandId.SOCKET_ELECTRICITY_LIST, builder.build().toByteArray(), responseBean -> {
            // On the byte-based path a null callback makes the reply be dropped, while the request
            // itself is still sent.
            if (callback == null) {
                return;
            }
            // -1 is only a starting value. The real code is read before parsing, so a parse
            // failure reports the server's code together with null data.
            long errorCode = -1;
            try {
                // An empty or missing buffer is swapped for a zero-length array, which protobuf
                // parses into a message with default fields. An empty reply therefore yields an
                // empty list rather than an exception.
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                SocketElectricityHistoryResponse executeResp = SocketElectricityHistoryResponse.parseFrom(responseBean.getResponseBuffer());
                executeResp = ObjUtil.isNull(executeResp) ? SocketElectricityHistoryResponse.newBuilder().build() : executeResp;
                callback.onResponse(errorCode, ObjUtil.newArrayList(executeResp.getElectricityList()));
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable getSocketElectricity(String iotId, String deviceId, OnResponseListener<Float> callback) {

        SocketElectricityTotalUsageRequest.Builder builder = SocketElectricityTotalUsageRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(iotId);
        builder.setSubDeviceid(deviceId);
        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (long errorCode, SocketElectricityTotalUsageResponse response) -> {
                callback.onResponse(errorCode, response.getElectricity());
            });
        }
        return baseRequest(MkCommandId.SOCKET_ELECTRICITY_ONE, builder.build().toByteArray(), responseBean -> {
            if (callback == null) {
                return;
            }
            long errorCode = -1;
            try {
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                // A zero-length body parses to the default message, so the caller then receives
                // 0.0 for the electricity value along with the server's code.
                SocketElectricityTotalUsageResponse executeResp = SocketElectricityTotalUsageResponse.parseFrom(responseBean.getResponseBuffer());
                callback.onResponse(errorCode, executeResp.getElectricity());
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable getSocketPower(String iotId, String deviceId, OnResponseListener<Float> callback) {

        SocketPowerTotalUsageRequest.Builder builder = SocketPowerTotalUsageRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(iotId);
        builder.setSubDeviceid(deviceId);
        // The request carries its own command id field, set to a fixed value here, separate from
        // the MkCommandId passed to baseRequest below.
        builder.setCmdid(17003);
        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (long errorCode, SocketPowerTotalUsageResponse response) -> {
                callback.onResponse(errorCode, response.getPower());
            });
        }
        return baseRequest(MkCommandId.SOCKET_POWER_ONE, builder.build().toByteArray(), responseBean -> {
            if (callback == null) {
                return;
            }
            long errorCode = -1;
            try {
                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                }
                errorCode = responseBean.getErrorCode();
                SocketPowerTotalUsageResponse executeResp = SocketPowerTotalUsageResponse.parseFrom(responseBean.getResponseBuffer());
                callback.onResponse(errorCode, executeResp.getPower());
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                callback.onResponse(errorCode, null);
            }
        });
    }

    @Override
    public Disposable clearSocketHistory(String iotId, String deviceId, OnResponseListener<Void> callback) {

        SocketClearHistoryDataRequest.Builder builder = SocketClearHistoryDataRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(iotId);
        builder.setSubDeviceid(deviceId);
        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (errorCode, response) -> {
                // Only the error code reaches the caller. The response body is ignored and the
                // value passed is null.
                callback.onResponse(errorCode, null);
            });
        }
        return baseRequest(MkCommandId.SOCKET_CLEAR_HISTORY, builder.build().toByteArray(), responseBean -> {
            if (callback == null) {
                return;
            }
            callback.onResponse(responseBean.getErrorCode(), null);
        });
    }


    @Override
    public Disposable sendCmdToSocket(IOTCMD cmd, OnResponseListener<Void> callback) {

        MQTTDeviceRunIOTCmdRequest.Builder builder = MQTTDeviceRunIOTCmdRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        // The IOTCMD message is set as given, and the access token travels beside it in the same
        // request.
        builder.setCmd(cmd);
        if (USE_GRPC) {

            return baseRequestGrpc(builder.build(), (errorCode, response) -> {
                callback.onResponse(errorCode, null);
            });
        }
        return baseRequest(MkCommandId.SOCKET_SEND_CMD, builder.build().toByteArray(), responseBean -> {
            if (callback == null) {
                return;
            }
            // As with clearing history, the caller learns only whether the command was accepted,
            // through the error code.
            callback.onResponse(responseBean.getErrorCode(), null);
        });

    }
}
