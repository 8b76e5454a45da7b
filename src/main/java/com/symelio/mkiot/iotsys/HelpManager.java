/*
 * Builds one iothelp protobuf request per method, stamps it with the access token held in the
 * inherited mUserToken, and hands it to the inherited request helpers, returning their Disposable.
 * On the mrpc path, each method that expects a reply body supplies a lambda that turns the raw
 * RPCResponseBean into the typed response before calling the listener. The two Void methods
 * forward only the error code. No state is kept here apart from the token, which is read when each
 * request is built.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IHelpManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;

import iothelp.DeviceGetBindSOSInfoResponse;
import iothelp.SetNotifyUserInfo;
import iothelp.UserGetSOSDeviceBindInfoResponse;
import iothelp.UserHelpServiceConfigGetResponse;
import iothelp.UserHelpServiceConfigSetResponse;
import iothelp.UserHelpServiceInfoQueryResponse;
import iothelp.UserHouseSOSDeviceListResponse;
import iothelp.UserSendPreBindCMDToDeviceResponse;
import iothelp.devicegetbindsosinfo.DeviceGetBindSOSInfoRequest;
import iothelp.sosdevicesendpress.SOSDeviceSendPressRequest;
import iothelp.usergetsosdevicebindinfo.UserGetSOSDeviceBindInfoRequest;
import iothelp.userhelpserviceconfigget.UserHelpServiceConfigGetRequest;
import iothelp.userhelpserviceconfigset.UserHelpServiceConfigSetRequest;
import iothelp.userhelpserviceinfoquery.UserHelpServiceInfoQueryRequest;
import iothelp.userhousesosdevicedel.UserHouseSOSDeviceDelRequest;
import iothelp.userhousesosdevicelist.UserHouseSOSDeviceListRequest;
import iothelp.usersendprebindcmdtodevice.UserSendPreBindCMDToDeviceRequest;

import java.util.List;

/**
 * SOS help service requests (iothelp): service plans and their settings, the SOS buttons of a
 * house, binding an SOS device, and the SOS press sent from a camera. As in the other managers,
 * each request goes over gRPC when USE_GRPC is set and otherwise as bytes on its mrpc command id;
 * the listener gets the error code and the response.
 */
public class HelpManager extends BaseSys implements IHelpManager {

    /**
     * Tag for the parse-failure log lines written by the mrpc callbacks below.
     */
    private static final String TAG = HelpManager.class.getSimpleName();

    /**
     * Asks for one page of help service plans; page and pageSize go into the request unchanged,
     * with no range check here, so any paging rules are the server's.
     */
    @Override
    public Disposable QueryServiceInfo(int page, int pageSize, OnResponseListener<UserHelpServiceInfoQueryResponse> listener) {
        UserHelpServiceInfoQueryRequest.Builder builder = UserHelpServiceInfoQueryRequest.newBuilder();
        // The token is copied into the request now, so a later change of mUserToken does not
        // affect a request already built.
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // The gRPC branch returns early and gets the caller's listener as is, so the parsing
        // lambda below runs only on the mrpc path.
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        // The lambda receives the raw reply, and its buffer is decoded here into the typed
        // response.
        return baseRequest(MkCommandId.HELP_SERVICE_INFO_QUERY, builder.build().toByteArray(), rpcResponseBean -> {
            // With no listener the reply is dropped without parsing or logging.
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                // An empty reply buffer is swapped for a zero-length array that keeps the error
                // code, so parseFrom yields a default message instead of failing; for example,
                // code 0 with no body reaches the listener as (0, a response with every field
                // unset).
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                UserHelpServiceInfoQueryResponse result = UserHelpServiceInfoQueryResponse.parseFrom(bytes);
                // A null parse result is replaced by the default instance, so on this path the
                // listener never sees a null result.
                result = ObjUtil.isNull(result) ? UserHelpServiceInfoQueryResponse.newBuilder().build() : result;
                // The server's error code is passed through as is; a non-null result does not mean
                // success, so callers must check the code first.
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                // A buffer that is not a valid message is logged and reported with a null result;
                // the code becomes -1 only when bytes was never assigned, and otherwise the
                // server's code is kept.
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Reads the settings of one service plan by serviceId; the reply goes through the same
     * empty-buffer and parse handling as QueryServiceInfo.
     */
    @Override
    public Disposable getServiceConfig(String serviceId, OnResponseListener<UserHelpServiceConfigGetResponse> listener) {
        UserHelpServiceConfigGetRequest.Builder builder = UserHelpServiceConfigGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setServiceId(serviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.HELP_SERVICE_CONFIG_GET, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                UserHelpServiceConfigGetResponse result = UserHelpServiceConfigGetResponse.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? UserHelpServiceConfigGetResponse.newBuilder().build() : result;
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Writes a plan's settings: the SOS house, its address, who gets notified and which devices
     * belong to it.
     */
    @Override
    public Disposable setServiceConfig(String serviceId, String sosHouseGuid, String sosHouseAddress,
                                       List<SetNotifyUserInfo> notifyUsers, List<String> deviceGuids,
                                       OnResponseListener<UserHelpServiceConfigSetResponse> listener) {
        UserHelpServiceConfigSetRequest.Builder builder = UserHelpServiceConfigSetRequest.newBuilder();
        // Protobuf builders throw NullPointerException for a null string, a null list or a null
        // list element, so a null argument fails here before any request is sent and the listener
        // is not called.
        builder.setAccessToken(mUserToken);
        builder.setServiceId(serviceId);
        builder.setSosHouseGuid(sosHouseGuid);
        builder.setSosHouseAddress(sosHouseAddress);
        // Both lists are appended in their own order; an empty list sends no entries for that
        // field.
        builder.addAllNotifyUsers(notifyUsers);
        builder.addAllDeviceGuids(deviceGuids);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.HELP_SERVICE_CONFIG_SET, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                UserHelpServiceConfigSetResponse result = UserHelpServiceConfigSetResponse.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? UserHelpServiceConfigSetResponse.newBuilder().build() : result;
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Lists the SOS buttons of one house, identified by houseGuid, with the same reply handling as
     * the methods above.
     */
    @Override
    public Disposable getSOSDeviceList(String houseGuid, OnResponseListener<UserHouseSOSDeviceListResponse> listener) {
        UserHouseSOSDeviceListRequest.Builder builder = UserHouseSOSDeviceListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.HOUSE_SOS_DEVICE_LIST, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                UserHouseSOSDeviceListResponse result = UserHouseSOSDeviceListResponse.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? UserHouseSOSDeviceListResponse.newBuilder().build() : result;
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Removes the SOS devices named by helpIds from the house; any reply body is ignored, and on
     * both paths the listener gets only the code with a null result.
     */
    @Override
    public Disposable deleteSOSDevice(String houseGuid, List<String> helpIds, OnResponseListener<Void> listener) {
        UserHouseSOSDeviceDelRequest.Builder builder = UserHouseSOSDeviceDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.addAllHelpIds(helpIds);
        if (USE_GRPC) {
            // The wrapper discards the gRPC result so that the caller's Void listener fits, and it
            // skips the call when no listener is given.
            return baseRequestGrpc(builder.build(), (errorCode, result) -> {
                if (listener != null) {
                    listener.onResponse(errorCode, null);
                }
            });
        }
        // On mrpc the buffer is never parsed, so an empty or malformed body cannot produce a parse
        // error here.
        return baseRequest(MkCommandId.HOUSE_SOS_DEVICE_DEL, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener != null) {
                listener.onResponse(rpcResponseBean.getErrorCode(), null);
            }
        });
    }

    /**
     * Sends the given pre-bind commands to a device by deviceId, with the reply typed as
     * UserSendPreBindCMDToDeviceResponse.
     */
    @Override
    public Disposable sendPreBindCMDToDevice(String deviceId, List<String> cmds,
                                             OnResponseListener<UserSendPreBindCMDToDeviceResponse> listener) {
        UserSendPreBindCMDToDeviceRequest.Builder builder = UserSendPreBindCMDToDeviceRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        // Commands are added in the list's order, and a null list or element throws before the
        // request is sent.
        builder.addAllCmds(cmds);
        // The device is reached through the cloud over gRPC only; this command has no mrpc id.
        return baseRequestGrpc(builder.build(), listener);
    }

    /**
     * Looks up SOS device bind information for a house; randomNum is sent unchanged alongside
     * houseGuid.
     */
    @Override
    public Disposable getSOSDeviceBindInfo(String houseGuid, String randomNum,
                                           OnResponseListener<UserGetSOSDeviceBindInfoResponse> listener) {
        UserGetSOSDeviceBindInfoRequest.Builder builder = UserGetSOSDeviceBindInfoRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setRandomNum(randomNum);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.GET_SOS_DEVICE_BIND_INFO, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                UserGetSOSDeviceBindInfoResponse result = UserGetSOSDeviceBindInfoResponse.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? UserGetSOSDeviceBindInfoResponse.newBuilder().build() : result;
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Asks for the SOS binding of a device by deviceId; the request carries the user's access
     * token together with that id.
     */
    @Override
    public Disposable DeviceGetBindSOSInfo(String deviceId, OnResponseListener<DeviceGetBindSOSInfoResponse> listener) {
        DeviceGetBindSOSInfoRequest.Builder builder = DeviceGetBindSOSInfoRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.DEVICE_GET_BIND_SOS_INFO, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener == null) {
                return;
            }
            byte[] bytes = null;
            try {
                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                }
                bytes = rpcResponseBean.getResponseBuffer();
                DeviceGetBindSOSInfoResponse result = DeviceGetBindSOSInfoResponse.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? DeviceGetBindSOSInfoResponse.newBuilder().build() : result;
                listener.onResponse(rpcResponseBean.getErrorCode(), result);
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
            }
        });
    }

    /**
     * Reports an SOS press made on deviceId, with ownerDeviceId and pressTime sent unchanged; as
     * in deleteSOSDevice, only the error code reaches the listener.
     */
    @Override
    public Disposable SOSDeviceSendPress(String deviceId, String ownerDeviceId, long pressTime, OnResponseListener<Void> listener) {
        SOSDeviceSendPressRequest.Builder builder = SOSDeviceSendPressRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setOwnerDeviceId(ownerDeviceId);
        builder.setPressTime(pressTime);
        if (USE_GRPC) {
            // This is the same wrapper as in deleteSOSDevice: the result is dropped and a null
            // listener is skipped.
            return baseRequestGrpc(builder.build(), (errorCode, result) -> {
                if (listener != null) {
                    listener.onResponse(errorCode, null);
                }
            });
        }
        // The mrpc reply body is not read; only getErrorCode is forwarded.
        return baseRequest(MkCommandId.SOS_DEVICE_SEND_PRESS_INFO, builder.build().toByteArray(), rpcResponseBean -> {
            if (listener != null) {
                listener.onResponse(rpcResponseBean.getErrorCode(), null);
            }
        });
    }
}
