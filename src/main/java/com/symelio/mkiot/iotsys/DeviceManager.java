/*
 * Builds protobuf requests for device queries and commands, sends them to the backend and hands
 * the decoded replies to callers. Nearly every request method follows the same pattern: fill a
 * request builder, usually with mUserToken, then take one of two paths. When USE_GRPC is set, the
 * built message goes to baseRequestGrpc, or to baseReqGrpcSync for the blocking variants.
 * Otherwise it is serialized and sent under a numeric command id through baseRequest or
 * DeviceConnApi.mrpcCall, and the reply buffer is parsed here. The static builders nest YCMD
 * inside SIOTCMD inside IOTCMD for runDeviceIotCmd, and read the shared mUid. Topic, app-state and
 * reconnect calls are thin adapters over BaseSys, so setAccessToken must run before requests that
 * need a token.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAppStateChangedCallBack;
import com.symelio.mkiot.NativeBean.ISubTopicCallback;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.APP_STATE;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnAppStateChangedListener;
import com.symelio.mkiot.bean.OnIotgwKickedOutListener;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.bean.TopicListener;
import com.symelio.mkiot.sysinterface.IDeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import iotai.scenelist.SceneListProto;

import jalnodor.BindInfo;
import jalnodor.CmdRecord;
import jalnodor.DeviceQueryInfo;
import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.TopicResp;
import jalnodor.YCMD;

import iotdevice.deviceaddprocessget.DeviceAddProcessGetRequest;
import iotdevice.deviceaddprocessget.DeviceAddProcessGetResponse;
import iotdevice.devicecategorylist.DeviceCategoryInfo;
import iotdevice.devicecategorylist.DeviceCategoryListRequest;
import iotdevice.devicecategorylist.DeviceCategoryListResponse;
import iotdevice.devicecmdget.DeviceCmdGetRequest;
import iotdevice.devicecmdget.DeviceCmdGetResponse;
import iotdevice.devicecmdlast.DeviceCmdLastRequest;
import iotdevice.devicecorrectioninfoget.CorrectionInfo;
import iotdevice.devicecorrectioninfoget.DeviceCorrectionInfoGetRequest;
import iotdevice.devicecorrectioninfoget.DeviceCorrectionInfoGetResponse;
import iotdevice.devicecorrectioninfoset.DeviceCorrectionInfoSetRequest;
import iotdevice.devicedoorlockrecordget.DeviceDoorLockRecordGetRequest;
import iotdevice.devicedoorlockrecordget.DeviceDoorLockRecordGetResponse;
import iotdevice.devicedoorlockrecordget.Record;
import iotdevice.devicedoorlockuseredit.DeviceDoorLockUserEditRequest;
import iotdevice.devicedoorlockuseredit.DeviceDoorLockUserEditResponse;
import iotdevice.devicedoorlockuserget.DeviceDoorLockUserGetRequest;
import iotdevice.devicedoorlockuserget.DeviceDoorLockUserGetResponse;
import iotdevice.devicedoorlockuserget.User;
import iotdevice.devicefailcodeget.DeviceFailCodeGetRequest;
import iotdevice.devicefailcodeget.DeviceFailCodeGetResponse;
import iotdevice.devicefailcodeget.FailCodeInfo;
import iotdevice.devicehistorystatus.DeviceHistoryStatusRequest;
import iotdevice.devicehistorystatus.DeviceHistoryStatusResponse;
import iotdevice.devicehistorystatus.HistoryQueryInfo;
import iotdevice.devicehistorystatus.HistoryStatus;
import iotdevice.devicehubdevicelist.DeviceHubDeviceListRequest;
import iotdevice.devicehubdevicelist.DeviceHubDeviceListResponse;
import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.devicehubdevicename.Button;
import iotdevice.devicehubdevicename.DeviceHubDeviceNameRequest;
import iotdevice.devicehubdevicename.DeviceHubDeviceNameResponse;
import iotdevice.devicehubdevicename.SubDeviceName;
import iotdevice.devicehubdevicereset.DeviceHubDeviceResetRequest;
import iotdevice.devicehubdevicereset.DeviceHubDeviceResetResponse;
import iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest;
import iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse;
import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;
import iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest;
import iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse;
import iotdevice.devicehubtopologyget.NetworkTopology;
import iotdevice.deviceinfoget.DeviceInfo;
import iotdevice.deviceinfoget.DeviceInfoRequest;
import iotdevice.deviceinfoget.DeviceInfoResponse;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdRequest;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusGetRequest;
import iotdevice.devicestatusget.DeviceStatusGetResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.devicesubdevcfgget.DeviceSubDevCfgGetRequest;
import iotdevice.devicesubdevcfgget.DeviceSubDevCfgGetResponse;
import iotdevice.deviceverget.DeviceVer;
import iotdevice.deviceverget.DeviceVerGetRequest;
import iotdevice.deviceverget.DeviceVerGetResponse;
import iotdevice.deviceverget.QueryInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;
import iotdevice.productcategorylist.ProductCategoryListRequest;
import iotdevice.productcategorylist.ProductCategoryListResponse;

import java.util.ArrayList;
import java.util.List;

import melsalia.infrareddefkeyadd.InfraredDefKeyAddRequest;
import melsalia.infrareddefkeyadd.InfraredDefKeyAddResponse;
import melsalia.infrareddefkeydel.InfraredDefKeyDelRequest;
import melsalia.infrareddefkeydel.InfraredDefKeyDelResponse;
import melsalia.infrareddefkeyedit.InfraredDefKeyEditRequest;
import melsalia.infrareddefkeyedit.InfraredDefKeyEditResponse;
import melsalia.infrareddefkeyget.InfraredDefKeyGetRequest;
import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;
import melsalia.infrareddefkeyreview.InfraredDefKeyReviewRequest;
import melsalia.infrareddefkeyreview.InfraredDefKeyReviewResponse;
import melsalia.userinfrareddeviceadd.UserInfraredDeviceAddRequest;
import melsalia.userinfrareddeviceadd.UserInfraredDeviceAddResponse;
import melsalia.userinfrareddevicelist.InfraredDeviceInfo;
import melsalia.userinfrareddevicelist.UserInfraredDeviceListRequest;
import melsalia.userinfrareddevicelist.UserInfraredDeviceListResponse;

public class DeviceManager extends BaseSys implements IDeviceManager {
    /**
     * Log tag, taken from the simple class name when the class loads.
     */
    private static final String TAG = DeviceManager.class.getSimpleName();

    /**
     * Package-private, so instances come only from code in com.symelio.mkiot.iotsys.
     */
    DeviceManager() {
    }

    /** History运行记录 */
    public static HistoryQueryInfo buildDeviceHistoryQuery(String deviceId, String subDeviceId,
            int cmdId, int page, int pageSize) {
        // Copies all five values into the message as given, with no check on page or pageSize.
        // Protobuf string setters throw NullPointerException on null, so deviceId and subDeviceId
        // must be non-null. The result is what getDeviceHistoryStatus expects as a query element.
        HistoryQueryInfo.Builder builder = HistoryQueryInfo.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.setCmdid(cmdId);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        return builder.build();
    }

    /** DeviceQueryInfo */
    public static DeviceQueryInfo buildDeviceQueryInfo(String deviceId, String subDeviceId) {
        // Pairs a device id with a sub-device id into the query type that getDeviceStatus,
        // getDeviceFailCode and getCurtainReverse take. Both ids must be non-null, because
        // protobuf setters reject null.
        DeviceQueryInfo.Builder builder = DeviceQueryInfo.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        return builder.build();
    }

    /** QueryInfo */
    public static QueryInfo buildQueryInfo(String deviceId, String subDeviceId) {
        // Same shape as buildDeviceQueryInfo, but it produces the QueryInfo type that
        // getDeviceVersion takes, which is a distinct protobuf message. Null ids are rejected by
        // the setters.
        QueryInfo.Builder builder = QueryInfo.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        return builder.build();
    }

    /** YCMD int */
    public static YCMD buildYCmdInt(int cmdId, int argInt) {
        // Wraps the single int in a one-element list and delegates to the list-based buildYCmd
        // with null strings and bytes. For example, buildYCmdInt(7, 1) yields cmdid 7, argInt32
        // [1], no string args and no byte payload.
        List<Integer> intArgs = new ArrayList<>();
        intArgs.add(argInt);
        return buildYCmd(cmdId, intArgs, null, null);
    }

    /**
     * Keeps argument order in the repeated field, so buildYCmdInt(7, 3, 5) yields argInt32 [3, 5].
     * A receiver reading by index sees argInt1 at index 0.
     */
    public static YCMD buildYCmdInt(int cmdId, int argInt1, int argInt2) {
        List<Integer> intArgs = new ArrayList<>();
        intArgs.add(argInt1);
        intArgs.add(argInt2);
        return buildYCmd(cmdId, intArgs, null, null);
    }

    /**
     * Passes the list straight through. A null list adds no int args at all, which differs from
     * buildYCmd(int, int, String, byte[]) because that overload always writes one int.
     */
    public static YCMD buildYCmdInt(int cmdId, List<Integer> intArgs) {
        return buildYCmd(cmdId, intArgs, null, null);
    }

    /**
     * Combines int and string args into one YCMD without bytes. Either list may be null, and a
     * null list is simply skipped by the delegate.
     */
    public static YCMD buildYCmdInt(int cmdId, List<Integer> intArgs, List<String> stringArgs) {
        return buildYCmd(cmdId, intArgs, stringArgs, null);
    }

    /** YCMD string */
    public static YCMD buildYCmdStr(int cmdId, String arg) {
        // Wraps one string in a list. Protobuf addAll rejects null elements, so a null arg throws
        // NullPointerException when the list is added.
        List<String> args = new ArrayList<>();
        args.add(arg);
        return buildYCmd(cmdId, null, args, null);
    }

    /**
     * String-only variant: the int list is null, so argInt32 stays empty.
     */
    public static YCMD buildYCmdStr(int cmdId, List<String> args) {
        return buildYCmd(cmdId, null, args, null);
    }

    /** YCMD byte[] */
    public static YCMD buildYCmdByte(int cmdId, byte[] bytes) {
        // Byte-only variant. The bytes end up copied into a ByteString by the delegate, so later
        // writes to the caller's array do not change the built command.
        return buildYCmd(cmdId, null, null, bytes);
    }

    /** YCMD it all */
    public static YCMD buildYCmd(int cmdId, int argInt, String argString, byte[] argBytes) {
        // Unlike the list overload, argInt is always added, so even 0 becomes one element. The
        // string is added only when ObjUtil.notEmpty accepts it, and bytes only when non-null.
        // Example: buildYCmd(10, 1, "x", null) gives cmdid 10, argInt32 [1], argString ["x"] and
        // no bytes.
        YCMD.Builder builder = YCMD.newBuilder();
        builder.setCmdid(cmdId);
        builder.addArgInt32(argInt);
        if (ObjUtil.notEmpty(argString)) {
            builder.addArgString(argString);
        }
        if (null != argBytes) {
            builder.setArgBytes(ByteString.copyFrom(argBytes));
        }
        return builder.build();
    }

    /**
     * Every part is optional: each null argument is skipped, so all-null input produces a YCMD
     * carrying only cmdid. queryTopology depends on that to send a command with no arguments.
     */
    public static YCMD buildYCmd(int cmdId, List<Integer> intArgs, List<String> strArgs,
            byte[] argBytes) {
        YCMD.Builder builder = YCMD.newBuilder();
        builder.setCmdid(cmdId);
        if (null != intArgs) {
            builder.addAllArgInt32(intArgs);
        }
        if (null != strArgs) {
            builder.addAllArgString(strArgs);
        }
        // ByteString.copyFrom copies the array at build time, which decouples the message from the
        // caller's buffer.
        if (null != argBytes) {
            builder.setArgBytes(ByteString.copyFrom(argBytes));
        }
        return builder.build();
    }

    /** SIOTCMD it all */
    public static SIOTCMD buildSiotCmd(String deviceId, String subDeviceId, YCMD cmd) {
        // Lets a single YCMD use the list overload, so both forms share the same header fields and
        // log line.
        List<YCMD> ycmds = new ArrayList<>();
        ycmds.add(cmd);
        return buildSiotCmd(deviceId, subDeviceId, ycmds);
    }

    /**
     * Fills the per-device header around one or more YCMDs. The list must be non-null and free of
     * null elements because addAllCmds rejects them.
     */
    public static SIOTCMD buildSiotCmd(String deviceId, String subDeviceId, List<YCMD> cmds) {
        SIOTCMD.Builder builder = SIOTCMD.newBuilder();
        // cmdType is fixed at 1 for every SIOTCMD built here; no overload lets a caller choose
        // another value.
        builder.setCmdType(1);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.addAllCmds(cmds);
        // The user id comes from the static mUid of BaseSys at build time. A command built before
        // mUid holds the current user keeps whatever value mUid had then.
        builder.setUserId(mUid);

        // Logs the target ids and the user id once for each SIOTCMD built, including those built
        // for queryTopology.
        KLog.i("buildSiotCmd deviceId:" + deviceId + ", subDeviceId:" + subDeviceId + ", mUid:"
                + mUid);
        return builder.build();
    }

    /** IOTCMD int */
    public static IOTCMD buildIotCmdInt(String deviceId, String subDeviceId, int cmdId, int intArg) {
        // Shows the usual chain: YCMD, then one SIOTCMD for the device, then one IOTCMD holding
        // it. buildIotCmdInt("d", "s", 7, 1) gives an IOTCMD with one SIOTCMD for d/s containing
        // cmdid 7 with argInt32 [1].
        return buildIotCmd(buildSiotCmd(deviceId, subDeviceId, buildYCmdInt(cmdId, intArg)));
    }

    /**
     * Two-int form of the same chain; the order is preserved as [intArg1, intArg2].
     */
    public static IOTCMD buildIotCmdInt(String deviceId, String subDeviceId, int cmdId, int intArg1,
            int intArg2) {
        return buildIotCmd(buildSiotCmd(deviceId, subDeviceId, buildYCmdInt(cmdId, intArg1, intArg2)));
    }

    /**
     * List form of the chain. A null intArgs produces a command with no int args.
     */
    public static IOTCMD buildIotCmdInt(String deviceId, String subDeviceId, int cmdId,
            List<Integer> intArgs) {
        return buildIotCmd(buildSiotCmd(deviceId, subDeviceId, buildYCmdInt(cmdId, intArgs)));
    }

    /**
     * Parameter order here puts stringArgs before cmdId, unlike the other overloads. Callers must
     * match this order when passing both lists.
     */
    public static IOTCMD buildIotCmdInt(String deviceId, String subDeviceId,
            List<String> stringArgs, int cmdId, List<Integer> intArgs) {
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmdInt(cmdId, intArgs, stringArgs)));
    }

    /** IOTCMD string */
    public static IOTCMD buildIotCmdStr(String deviceId, String subDeviceId, int cmdId,
            String strArg) {
        // Single-string form; strArg must be non-null because it becomes a list element.
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmdStr(cmdId, strArg)));
    }

    /**
     * Several strings in one YCMD, kept in list order.
     */
    public static IOTCMD buildIotCmdStr(String deviceId, String subDeviceId, int cmdId,
            List<String> stringsArg) {
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmdStr(cmdId, stringsArg)));
    }

    /** IOTCMD it all */
    public static IOTCMD buildIotCmd(String deviceId, String subDeviceId, int cmdId, int argInt,
            String argString) {
        // Uses the scalar buildYCmd, so argInt is always sent and argString only when non-empty
        // per ObjUtil.
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmd(cmdId, argInt, argString, null)));
    }

    /**
     * List-based form without bytes; either list may be null.
     */
    public static IOTCMD buildIotCmd(String deviceId, String subDeviceId, int cmdId,
            List<Integer> intArgs, List<String> stringArgs) {
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmd(cmdId, intArgs, stringArgs, null)));
    }

    /**
     * Most general form: ints, strings and a byte payload, each skipped when null.
     */
    public static IOTCMD buildIotCmd(String deviceId, String subDeviceId, int cmdId,
            List<Integer> intArgs, List<String> stringArgs, byte[] argBytes) {
        return buildIotCmd(
                buildSiotCmd(deviceId, subDeviceId, buildYCmd(cmdId, intArgs, stringArgs, argBytes)));
    }

    /**
     * Byte-only chain; the payload is copied into the command when it is built.
     */
    public static IOTCMD buildIotCmdByte(String deviceId, String subDeviceId, int cmdId, byte[] argBytes) {
        return buildIotCmd(buildSiotCmd(deviceId, subDeviceId, buildYCmdByte(cmdId, argBytes)));
    }

    /** IOTCMD it all */
    public static IOTCMD buildIotCmd(SIOTCMD cmd) {
        // Wraps one SIOTCMD so single-device commands reuse the list builder below.
        List<SIOTCMD> cmds = new ArrayList<>();
        cmds.add(cmd);
        return buildIotCmd(cmds);
    }

    public static IOTCMD buildIotCmd(List<SIOTCMD> cmds) {
        // Top-level container sent by runDeviceIotCmd. Several SIOTCMDs let one request address
        // several devices; the list must be non-null.
        IOTCMD.Builder builder = IOTCMD.newBuilder();
        builder.addAllCmd(cmds);
        return builder.build();
    }

    @Override
    public IDeviceManager setAccessToken(String accessToken) {
        // Null becomes an empty string, so later builder.setAccessToken calls do not throw. Each
        // request method reads mUserToken when it is called, so requests started before this call
        // keep the old token. It returns this for chaining.
        mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        return this;
    }

    @Override
    public Disposable getDeviceHistoryStatus(HistoryQueryInfo query,
            OnResponseListener<List<HistoryStatus>> callback) {
        // Single-query convenience: wraps the query in a list and delegates, so both overloads
        // share one request path.
        List<HistoryQueryInfo> querys = new ArrayList<>();
        querys.add(query);
        return getDeviceHistoryStatus(querys, callback);
    }

    @Override
    public Disposable getDeviceHistoryStatus(List<HistoryQueryInfo> query,
            OnResponseListener<List<HistoryStatus>> callback) {
        // Packs every query into one request; the list must be non-null for addAllDevs.
        DeviceHistoryStatusRequest.Builder builder = DeviceHistoryStatusRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllDevs(query);
        // USE_GRPC decides the transport for the whole call. The gRPC branch copies the status
        // list into a new ArrayList before handing it to the callback.
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceHistoryStatusResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getStatusList())));
        }
        // The RPC path uses the literal command id 6024 rather than an MkCommandId constant; the
        // receiver routes by this id, so it must stay paired with this request type.
        return baseRequest(6024,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        // With no callback the reply is dropped, but the request is still sent and
                        // the Disposable still returned.
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            // An empty or missing buffer is swapped for a zero-length array.
                            // Protobuf parses zero bytes as a default message, so the callback
                            // gets an empty list instead of a parse failure.
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceHistoryStatusResponse response =
                                    DeviceHistoryStatusResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceHistoryStatusResponse.newBuilder().build();
                            }
                            // The callback receives the RPC's own error code alongside the data,
                            // so a non-success code can still arrive with an empty list.
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getStatusList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            // On a parse failure the code reported is -1 if responseBytes was
                            // never assigned, otherwise the RPC's code. The data is always null
                            // here, so callbacks must handle null as well as empty.
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Observable<DeviceStatusInfo> getDeviceStatus(DeviceQueryInfo query) {
        // Builds a one-query request for the reactive variant; nothing is sent until the returned
        // Observable is subscribed.
        List<DeviceQueryInfo> querys = new ArrayList<>();
        querys.add(query);
        DeviceStatusGetRequest.Builder builder = DeviceStatusGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllDevs(querys);
        if (USE_GRPC) {
            // gRPC variant: baseReqGrpcSync blocks inside map on the subscribing thread. A null
            // reply or an empty list maps to a default DeviceStatusInfo, otherwise to the first
            // entry.
            return Observable.just(builder.build())
                    .map(request -> {
                        DeviceStatusGetResponse resp = baseReqGrpcSync(request);
                        return ObjUtil.isNull(resp) || resp.getStatusList().isEmpty()
                                ? DeviceStatusInfo.newBuilder().build()
                                : resp.getStatusList().get(0);
                    });
        }
        // RPC variant: the serialized request flows through two maps. The first performs the
        // blocking mrpcCall, the second decodes the reply, so both run on whatever scheduler the
        // subscriber applies.
        return Observable.just(builder.build().toByteArray())
                .map(new Function<byte[], RPCResponseBean>() {
                    @Override
                    public RPCResponseBean apply(byte[] request) throws Exception {
                        return DeviceConnApi.mrpcCall(MkCommandId.DEVICE_STATUS_GET, request);
                    }
                })
                .map(new Function<RPCResponseBean, DeviceStatusInfo>() {
                    @Override
                    public DeviceStatusInfo apply(RPCResponseBean rpcResponseBean)
                            throws Exception {
                        // A non-success code becomes an ApiException carrying that code. Thrown
                        // inside map, it reaches subscribers through onError rather than as a
                        // value.
                        if (rpcResponseBean.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                            throw new ApiException((int)rpcResponseBean.getErrorCode(),
                                    DeviceStatusGetRequest.class.getSimpleName());
                        }
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(
                                        rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            DeviceStatusGetResponse response = DeviceStatusGetResponse.parseFrom(
                                    rpcResponseBean.getResponseBuffer());
                            if (ObjUtil.isNull(response)) {
                                response = DeviceStatusGetResponse.newBuilder().build();
                            }
                            return ObjUtil.isEmpty(response)
                                    ? DeviceStatusInfo.newBuilder().build()
                                    : response.getStatusList().get(0);
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        }
                        return null;
                    }
                });
    }

    /**
     * Callback form for one device; it delegates to the list overload below.
     */
    @Override
    public Disposable getDeviceStatus(DeviceQueryInfo query,
            OnResponseListener<List<DeviceStatusInfo>> callback) {
        List<DeviceQueryInfo> querys = new ArrayList<>();
        querys.add(query);
        return getDeviceStatus(querys, callback);
    }

    @Override
    public Disposable getDeviceStatus(List<DeviceQueryInfo> query,
            OnResponseListener<List<DeviceStatusInfo>> callback) {
        // Several devices can be queried in one request. The callback's list follows the reply's
        // order, which this code does not match back to the queries.
        DeviceStatusGetRequest.Builder builder = DeviceStatusGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllDevs(query);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceStatusGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getStatusList())));
        }
        // Uses the DEVICE_STATUS_GET constant, the same id the reactive variant passes to
        // mrpcCall.
        return baseRequest(MkCommandId.DEVICE_STATUS_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            // Same empty-buffer normalization as the history request, so a success
                            // code with no body yields an empty list.
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceStatusGetResponse response =
                                    DeviceStatusGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceStatusGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getStatusList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            // Parse failures log and report null data; the -1 code appears only
                            // when the catch runs before responseBytes was assigned.
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    /**
     * Single-query form of the token-based version lookup.
     */
    @Override
    public Disposable getDeviceVersion(QueryInfo deviceQuery,
            OnResponseListener<List<DeviceVer>> callback) {
        List<QueryInfo> queries = new ArrayList<>();
        queries.add(deviceQuery);
        return getDeviceVersion(queries, callback);
    }

    @Override
    public Disposable getDeviceVersion(List<QueryInfo> deviceQuery, String clientID, long reqTime,
            String sigKey, OnResponseListener<List<DeviceVer>> callback) {
        // This overload sets no access token; instead the request carries clientID, reqTime and
        // sigKey exactly as given. All three must be non-null for the protobuf setters.
        DeviceVerGetRequest.Builder builder = DeviceVerGetRequest.newBuilder();
        builder.addAllQuery(deviceQuery).setClientId(clientID).setReqTime(reqTime)
                .setSignKey(sigKey);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceVerGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getVersList())));
        }
        // Same command id as the token-based overload; only the request's authentication fields
        // differ.
        return baseRequest(MkCommandId.DEVICE_VER_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceVerGetResponse response =
                                    DeviceVerGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceVerGetResponse.newBuilder().build();
                            }
                            // Each DeviceVer entry is copied into a fresh list, so callers may
                            // modify it without touching the parsed message.
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getVersList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getDeviceVersion(List<QueryInfo> deviceQuery,
            OnResponseListener<List<DeviceVer>> callback) {
        // Token-based version lookup; the token is read from mUserToken at call time.
        DeviceVerGetRequest.Builder builder = DeviceVerGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllQuery(deviceQuery);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceVerGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getVersList())));
        }
        return baseRequest(MkCommandId.DEVICE_VER_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceVerGetResponse response =
                                    DeviceVerGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceVerGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getVersList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getDeviceCmd(int page, int pageSize, String deviceId, String subDeviceId,
            OnResponseListener<List<CmdRecord>> callback) {
        // page and pageSize go to the server unchanged. Neither is checked for zero, negatives or
        // overflow here, so paging rules live on the receiving side.
        DeviceCmdGetRequest.Builder builder = DeviceCmdGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceCmdGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getCmdsList())));
        }
        // The reply is a list of CmdRecord for the requested page, copied out of the parsed
        // message.
        return baseRequest(MkCommandId.DEVICE_CMD_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceCmdGetResponse response =
                                    DeviceCmdGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceCmdGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getCmdsList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getDeviceCmdLast(String deviceId, String subDevId, int cmdId,
            OnResponseListener<List<CmdRecord>> callback) {
        // Requests the most recent record for one cmdId on a device or sub-device. The reply is
        // still delivered as a list of CmdRecord.
        DeviceCmdLastRequest.Builder builder = DeviceCmdLastRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDevId);
        builder.setCmdId(cmdId);
        if (USE_GRPC) {
            // Both branches read the reply as DeviceCmdGetResponse, the same type getDeviceCmd
            // uses, so the callback type matches that method.
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceCmdGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getCmdsList())));
        }
        // RPC routing uses DEVICE_CMD_LAST, distinct from DEVICE_CMD_GET, even though the reply is
        // decoded the same way.
        return baseRequest(MkCommandId.DEVICE_CMD_LAST,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceCmdGetResponse response =
                                    DeviceCmdGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceCmdGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getCmdsList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getDeviceFailCode(DeviceQueryInfo query,
            OnResponseListener<List<FailCodeInfo>> callback) {
        // Single-query wrapper for the fail-code lookup.
        List<DeviceQueryInfo> querys = new ArrayList<>();
        querys.add(query);
        return getDeviceFailCode(querys, callback);
    }

    @Override
    public Disposable getDeviceFailCode(List<DeviceQueryInfo> query,
            OnResponseListener<List<FailCodeInfo>> callback) {
        // The query list feeds the repeated query field; a null list throws NullPointerException
        // from addAllQuery before anything is sent.
        DeviceFailCodeGetRequest.Builder builder = DeviceFailCodeGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllQuery(query);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceFailCodeGetResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getFailcodesList())));
        }
        return baseRequest(MkCommandId.DEVICE_FAIL_CODE_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceFailCodeGetResponse response =
                                    DeviceFailCodeGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceFailCodeGetResponse.newBuilder().build();
                            }
                            // Reply entries come from the failcodes field and are copied into a
                            // new list.
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getFailcodesList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getSubDeviceList(String deviceId, List<String> productCode,
            OnResponseListener<List<SubDeviceInfo>> callback) {
        // The productCode list is added unconditionally, so it must be non-null; an empty list
        // sends no product filter values.
        DeviceHubDeviceListRequest.Builder builder = DeviceHubDeviceListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.addAllProductCode(productCode);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceHubDeviceListResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getSubDevsList())));
        }
        // The reply is the sub-device list of the given hub device, copied before delivery.
        return baseRequest(MkCommandId.DEVICE_HUB_DEVICE_LIST,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceHubDeviceListResponse response =
                                    DeviceHubDeviceListResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceHubDeviceListResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getSubDevsList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable resetSocketDevice(String devId, String subDevId,
            OnResponseListener<DeviceHubDeviceResetResponse> callback) {
        // Targets one sub-device under a device; note the setter spelling setSubDeviceid from the
        // generated message.
        DeviceHubDeviceResetRequest.Builder builder = DeviceHubDeviceResetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(devId);
        builder.setSubDeviceid(subDevId);
        if (USE_GRPC) {
            // In the gRPC branch the callback goes to baseRequestGrpc unchanged, so it may receive
            // a typed response object.
            return baseRequestGrpc(builder.build(), callback);
        }
        // The RPC path uses the literal id 6032. The reply body is not parsed, so the callback
        // only gets the error code with null data.
        return baseRequest(6032,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable getHubIPCDeviceList(String deviceId,
            OnResponseListener<List<IPCDeviceInfo>> callback) {
        // Callback form of the IPC device listing; the blocking form below sends the same request.
        DeviceHubIPCRequest.Builder builder = DeviceHubIPCRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceHubIPCResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getIpcDevsList())));
        }
        // The list delivered comes from the ipcDevs field, copied into a new list.
        return baseRequest(MkCommandId.DEVICE_HUB_IPC_DEVICE_LIST,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceHubIPCResponse response =
                                    DeviceHubIPCResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceHubIPCResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getIpcDevsList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public List<IPCDeviceInfo> getHubIPCDeviceList(String deviceId) {
        // Blocking form: it returns on the calling thread only after the round trip. Calling it
        // from a thread that must stay responsive stalls that thread.
        DeviceHubIPCRequest.Builder builder = DeviceHubIPCRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);

        // gRPC branch of the blocking form; the reply's list is copied into an ArrayList before
        // returning.
        if (USE_GRPC) {
            // grpc
            DeviceHubIPCResponse response = baseReqGrpcSync(builder.build());
            return new ArrayList<>(response.getIpcDevsList());
        }
        // rpc
        RPCResponseBean bean = DeviceConnApi
                .mrpcCall(MkCommandId.DEVICE_HUB_IPC_DEVICE_LIST,
                        builder.build().toByteArray());
        // A non-success code throws ApiException carrying that code, so callers must catch it.
        // Only success replies reach parsing.
        if (bean.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
            throw new ApiException((int) bean.getErrorCode(),
                    SceneListProto.SceneListRequest.class.getSimpleName());
        }
        // No empty-buffer normalization here, so an empty body parses straight from the buffer as
        // returned by mrpcCall.
        try {
            DeviceHubIPCResponse resp = DeviceHubIPCResponse.parseFrom(
                    bean.getResponseBuffer());
            return ObjUtil.newArrayList((ObjUtil.isNull(resp)
                    ? DeviceHubIPCResponse.newBuilder().build() : resp)
                    .getIpcDevsList());
        } catch (InvalidProtocolBufferException e) {
            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
            // A parse failure returns an empty list rather than throwing, which callers cannot
            // tell apart from a hub with no IPC devices.
            return new ArrayList<>();
        }
    }

    @Override
    public Disposable setSubDeviceName(String deviceId, String subDevId, String devName,
            List<Button> button, List<SubDeviceName> names,
            OnResponseListener<DeviceHubDeviceNameResponse> callback) {
        // names fills the names field and button fills the buttons field. Both lists must
        // be non-null for addAll.
        DeviceHubDeviceNameRequest.Builder builder = DeviceHubDeviceNameRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDevId);
        builder.setDeviceName(devName);
        builder.addAllNames(names);
        builder.addAllButtons(button);
        if (USE_GRPC) {
            // The gRPC path gets the typed callback directly; the RPC path below reports only the
            // error code.
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.DEVICE_HUB_DEVICE_NAME,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        // Rename results carry no parsed data on the RPC path; success is judged
                        // from the error code alone.
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable runDeviceIotCmd(IOTCMD cmd,
            OnResponseListener<DeviceRunIOTCmdResponse> callback) {
        // Sends a prebuilt IOTCMD, typically made with the static builders above, under the
        // current token.
        DeviceRunIOTCmdRequest.Builder builder = DeviceRunIOTCmdRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setCmd(cmd);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.DEVICE_RUN_IOT_CMD,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }

                        // The run reply is not decoded on the RPC path, so callers receive only
                        // the error code and a null response.
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable runDeviceIotCmd(IOTCMD cmd, String clientId, long reqTime, String signKey,
            OnResponseListener<DeviceRunIOTCmdResponse> callback) {
        // This overload sets no access token; the command is authenticated by clientId, reqTime
        // and signKey instead, all of which must be non-null.
        DeviceRunIOTCmdRequest.Builder builder = DeviceRunIOTCmdRequest.newBuilder();
        builder.setCmd(cmd).setClientId(clientId).setReqTime(reqTime).setSignKey(signKey);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.DEVICE_RUN_IOT_CMD,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }

                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    @Deprecated
    public Disposable getDeviceInfo(String deviceId,
            OnResponseListener<List<DeviceInfo>> callback) {
        // Deprecated single-id wrapper; it delegates to the list form.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        return getDeviceInfo(deviceIdList, callback);
    }

    @Override
    @Deprecated
    public Disposable getDeviceInfo(List<String> devicelist,
            OnResponseListener<List<DeviceInfo>> callback) {
        // Ids go into the repeated deviceId field; the reply entries come from the vers field and
        // are copied for the callback.
        DeviceInfoRequest.Builder builder = DeviceInfoRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllDeviceId(devicelist);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceInfoResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getVersList())));
        }
        return baseRequest(MkCommandId.DEVICE_INFO_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceInfoResponse response =
                                    DeviceInfoResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceInfoResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getVersList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable addInfraredDefKey(String devId, String subDevId, List<BindInfo> bindInfo,
            final OnResponseListener<InfraredDefKeyAddResponse> callback) {
        // bindInfo must be non-null for addAllBindInfo; an empty list sends a request with no
        // bindings.
        InfraredDefKeyAddRequest.Builder builder = InfraredDefKeyAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(devId);
        builder.setSubDeviceId(subDevId);
        builder.addAllBindInfo(bindInfo);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.INFRARED_DEFKEY_ADD,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        // Adding keys yields no parsed data on the RPC path, only the error code.
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable deleteInfraredDefKey(String deviceId, String subDeviceId, List<Integer>
            infraredDefKey, final OnResponseListener<InfraredDefKeyDelResponse> callback) {
        // infraredDefKey feeds the repeated defkey field as a list of ints, so several keys can be
        // deleted in one request.
        InfraredDefKeyDelRequest.Builder builder = InfraredDefKeyDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.addAllDefkey(infraredDefKey);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.INFRARED_DEFKEY_DEL,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable editInfraredDefKey(String deviceId, String subDeviceId, String matchCode,
            List<BindInfo> bindInfo, final OnResponseListener<InfraredDefKeyEditResponse> callback) {
        // matchCode is sent as given and must be non-null; bindInfo replaces nothing locally and
        // is only forwarded.
        InfraredDefKeyEditRequest.Builder builder = InfraredDefKeyEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.setMatchCode(matchCode);
        builder.addAllBindInfo(bindInfo);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.INFRARED_DEFKEY_EDIT,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable getInfraredDefKey(String deviceId, String subDeviceId,
            final OnResponseListener<InfraredDefKeyGetResponse> callback) {
        // Fetches the custom infrared keys of one sub-device; the callback gets the whole response
        // message.
        InfraredDefKeyGetRequest.Builder builder = InfraredDefKeyGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.INFRARED_DEFKEY_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            InfraredDefKeyGetResponse response =
                                    InfraredDefKeyGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = InfraredDefKeyGetResponse.newBuilder().build();
                            }
                            // Unlike the list readers, the full parsed message is passed, which
                            // after normalization is a default instance when the body was empty.
                            callback.onResponse(bean.getErrorCode(), response);
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable reviewInfraredDefKey(String deviceId, String subDeviceId,
            List<Integer> infraredDefKey, int confirmState,
            final OnResponseListener<InfraredDefKeyReviewResponse> callback) {
        // confirmState is sent as given into isConfirm without range checks. infraredDefKey
        // fills defkey and must be non-null.
        InfraredDefKeyReviewRequest.Builder builder = InfraredDefKeyReviewRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.addAllDefkey(infraredDefKey);
        builder.setIsConfirm(confirmState);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.INFRARED_DEFKEY_REVIEW,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable addInfraredDevice(String deviceId, String deviceType, String deviceBrand,
            String deviceMode, String fileId, String name, String matchCode,
            OnResponseListener<String> callback) {
        // Every string parameter goes through a protobuf setter, so none of them may be null; name
        // fills the subDeviceName field.
        UserInfraredDeviceAddRequest.Builder builder = UserInfraredDeviceAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setDeviceType(deviceType);
        builder.setDeviceBrand(deviceBrand);
        builder.setDeviceMode(deviceMode);
        builder.setFileId(fileId);
        builder.setSubDeviceName(name);
        builder.setMatchCode(matchCode);
        // The gRPC branch hands the callback only the new sub-device id from the response.
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, UserInfraredDeviceAddResponse response) ->
                            callback.onResponse(errorCode, response.getSubDeviceId()));
        }
        return baseRequest(MkCommandId.USER_INFRARED_DEVICE_ADD,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }

                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            UserInfraredDeviceAddResponse response =
                                    UserInfraredDeviceAddResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = UserInfraredDeviceAddResponse.newBuilder().build();
                            }
                            // The RPC branch also delivers only the sub-device id, routed through
                            // ObjUtil.newString.
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newString(response.getSubDeviceId()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            // On parse failure this method reports an empty string instead of
                            // null, unlike the list readers in this class.
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), "");
                        }
                    }
                });
    }

    @Override
    public Disposable getInfraredDevice(String deviceId,
            OnResponseListener<List<InfraredDeviceInfo>> callback) {
        // Lists infrared devices registered under one device id; the result comes from the
        // infraredDeviceInfo field.
        UserInfraredDeviceListRequest.Builder builder = UserInfraredDeviceListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, UserInfraredDeviceListResponse response) ->
                            callback.onResponse(errorCode,
                                    new ArrayList<>(response.getInfraredDeviceInfoList())));
        }
        return baseRequest(MkCommandId.USER_INFRARED_DEVICE_LIST,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            UserInfraredDeviceListResponse response =
                                    UserInfraredDeviceListResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = UserInfraredDeviceListResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getInfraredDeviceInfoList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public void subAppStateChanged(OnAppStateChangedListener listener) {
        // Adapts the native int callback to the typed listener by converting the state with
        // APP_STATE.valueOf. A null listener still registers a callback that does nothing.
        super.subAppStateChanged(new IAppStateChangedCallBack() {
            @Override
            public void onAppStateChanged(int appState) {
                if (null != listener) {
                    listener.onAppStateChanged(APP_STATE.valueOf(appState));
                }
            }
        });
    }

    @Override
    public void subIotgwKickedOut(OnIotgwKickedOutListener listener) {
        // Bridges the DeviceConnApi kick-out callback to the public listener. It carries no
        // arguments, so the listener only learns that the event happened.
        super.subIotgwKickedOut(new DeviceConnApi.IIotgwKickedOutCallBack() {
            @Override
            public void onIotgwKickedOutChanged() {
                if (null != listener) {
                    listener.onIotgwKickedOutChanged();
                }
            }
        });
    }

    @Override
    public int subTopic(String topic, TopicListener<TopicResp> callback) {
        // Registers a raw topic callback with BaseSys and filters what reaches the typed listener.
        // The int returned by super.subTopic is passed back unchanged.
        return super.subTopic(topic, new ISubTopicCallback() {
            @Override
            public void onMessage(int status, String topic, byte[] payload, int msgType,
                    int msgID, int retCode) {
                if (null == callback) {
                    return;
                }
                // Only messages with msgID 6025 are decoded as TopicResp. Any other id is ignored
                // silently, so other message kinds need the raw subTopic overload below.
                if (msgID == 6025) {
                    // 设备上报消息监听
                    try {
                        TopicResp topicRes = TopicResp.parseFrom(payload);
                        callback.onMessage(topicRes);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A payload that fails to parse is reported as a null TopicResp, so
                        // listeners must accept null.
                        callback.onMessage(null);
                    }
                }
            }
        });
    }

    @Override
    public int subTopic(String topic, ISubTopicCallback callback) {
        // Raw subscription: every message reaches the callback with status, msgType, msgID and
        // retCode, without filtering or parsing.
        return super.subTopic(topic, callback);
    }

    @Override
    public int unsubTopic(String topic) {
        // Pass-through to BaseSys; the return code is whatever BaseSys reports.
        return super.unsubTopic(topic);
    }

    @Override
    public int publishMessage(int qos, String topic, byte[] payload, int msgID, int msgType) {
        // Publishes bytes as given; qos, msgID and msgType are not checked here.
        return super.publishMessage(qos, topic, payload, msgID, msgType);
    }

    @Override
    public void userRetryConn() {
        super.userRetryConn();
    }

    @Override
    public void puaseReconn(boolean pause) {
        // Pass-through using the method name as declared in IDeviceManager.
        super.puaseReconn(pause);
    }

    @Override
    public Disposable getTopology(String deviceId, OnResponseListener<NetworkTopology> callback) {
        // Requests the network topology of one hub device; both branches deliver only the topo
        // field of the reply.
        DeviceHubTopologyGetRequest.Builder builder = DeviceHubTopologyGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceHubTopologyGetResponse response) ->
                            callback.onResponse(errorCode, response.getTopo()));
        }
        // The RPC path uses the literal id 6021. After empty-buffer normalization, an empty body
        // yields the default topology message, not null.
        return baseRequest(6021,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceHubTopologyGetResponse response =
                                    DeviceHubTopologyGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceHubTopologyGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(), response.getTopo());
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable editDoorLockUser(String deviceId, String subDeviceId, int userId,
            String userName, OnResponseListener<DeviceDoorLockUserEditResponse> callback) {
        // userId and userName are sent as given; the name must be non-null for the setter.
        DeviceDoorLockUserEditRequest.Builder builder = DeviceDoorLockUserEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.setUserId(userId);
        builder.setUserName(userName);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.DEVICE_DOORLOCK_USER_EDIT,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable getDoorLockUser(String deviceId, String subDeviceId,
            OnResponseListener<List<User>> callback) {
        // Callback form of the door-lock user list; the reactive form below sends the same
        // request.
        DeviceDoorLockUserGetRequest.Builder builder = DeviceDoorLockUserGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceDoorLockUserGetResponse response) ->
                            callback.onResponse(errorCode,
                                    new ArrayList<>(response.getUsersList())));
        }
        return baseRequest(MkCommandId.DEVICE_DOORLOCK_USER_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            // This reader parses the raw buffer without the empty-buffer swap and
                            // catches any Exception, not only parse errors. Any exception in the
                            // try reaches the catch, which reports null data.
                            responseBytes = bean.getResponseBuffer();
                            DeviceDoorLockUserGetResponse response =
                                    DeviceDoorLockUserGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceDoorLockUserGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getUsersList()));
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Observable<List<User>> getDoorLockUser(String deviceId, String subDeviceId) {
        DeviceDoorLockUserGetRequest.Builder builder = DeviceDoorLockUserGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            // gRPC reactive form: a null reply becomes the default instance, and the users are
            // copied into a new ArrayList, or a fresh empty list when there are none.
            return Observable.just(builder.build())
                    .map(request -> {
                        DeviceDoorLockUserGetResponse resp = baseReqGrpcSync(request);
                        if (ObjUtil.isNull(resp)) {
                            resp = DeviceDoorLockUserGetResponse.getDefaultInstance();
                        }
                        return ObjUtil.isEmpty(resp.getUsersList())
                                ? new ArrayList<>() : ObjUtil.newArrayList(resp.getUsersList());
                    });
        }
        // RPC reactive form: the blocking mrpcCall runs inside map when subscribed. Unlike
        // getDeviceStatus, the error code is not checked before parsing.
        return Observable.just(builder.build().toByteArray())
                // 请求
                .map(new Function<byte[], RPCResponseBean>() {
                    @Override
                    public RPCResponseBean apply(byte[] bytes) throws Exception {
                        return DeviceConnApi
                                .mrpcCall(MkCommandId.DEVICE_DOORLOCK_USER_GET, bytes);
                    }
                })
                // 解析
                .map(new Function<RPCResponseBean, List<User>>() {
                    @Override
                    public List<User> apply(RPCResponseBean rpcResponseBean)
                            throws Exception {
                        try {
                            // Same empty-buffer normalization as the callback readers, so a
                            // success with no body decodes to a default message.
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(
                                        rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            DeviceDoorLockUserGetResponse response =
                                    DeviceDoorLockUserGetResponse.parseFrom(
                                            rpcResponseBean.getResponseBuffer());
                            if (ObjUtil.isNull(response)) {
                                response = DeviceDoorLockUserGetResponse.newBuilder().build();
                            }
                            return ObjUtil.isEmpty(response)
                                    ? new ArrayList<>() : response.getUsersList();
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        }

                        return null;
                    }
                });
    }

    @Override
    public Disposable getDoorLockRecord(String deviceId, String subDeviceId,
            OnResponseListener<List<Record>> callback) {
        // Request for a sub-device's door-lock records; the reply entries come from the records
        // field.
        DeviceDoorLockRecordGetRequest.Builder builder =
                DeviceDoorLockRecordGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceDoorLockRecordGetResponse response) ->
                            callback.onResponse(errorCode,
                                    new ArrayList<>(response.getRecordsList())));
        }
        return baseRequest(MkCommandId.DEVICE_DOORLOCK_RECORD_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            // Like the user reader, this one skips empty-buffer normalization and
                            // catches any Exception.
                            responseBytes = bean.getResponseBuffer();
                            DeviceDoorLockRecordGetResponse response =
                                    DeviceDoorLockRecordGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceDoorLockRecordGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getRecordsList()));
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable queryTopology(String deviceId, String subDeviceId,
            OnResponseListener<DeviceRunIOTCmdResponse> callback) {
        // Passing null as the second argument selects the list overload of buildYCmd, because null
        // cannot be an int. The result is cmdid 504 with no arguments at all, wrapped for one
        // device/sub-device pair.
        IOTCMD cmd = buildIotCmd(buildSiotCmd(deviceId, subDeviceId,
                buildYCmd(504,
                        null, null, null)));
        // Sent through runDeviceIotCmd, so token use, transport choice and the error-code-only RPC
        // callback all match that method.
        return runDeviceIotCmd(cmd, callback);
    }

    @Override
    public Disposable getDeviceTimeOutCfg(String deviceId, List<String> subDeviceIds,
            OnResponseListener<DeviceSubDevCfgGetResponse> callback) {

        // Several sub-device ids go in one request and must be a non-null list; the callback gets
        // the whole response message.
        DeviceSubDevCfgGetRequest.Builder builder = DeviceSubDevCfgGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.addAllSubDeviceId(subDeviceIds);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        return baseRequest(MkCommandId.DEVICE_SUBDEV_CFG_GET,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            if (ObjUtil.isEmpty(bean.getResponseBuffer())) {
                                bean = new RPCResponseBean(bean.getErrorCode(), new byte[0]);
                            }
                            responseBytes = bean.getResponseBuffer();
                            DeviceSubDevCfgGetResponse response =
                                    DeviceSubDevCfgGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceSubDevCfgGetResponse.newBuilder().build();
                            }
                            // The parsed message is passed whole, and after normalization it is
                            // never null on this path.
                            callback.onResponse(bean.getErrorCode(), response);
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getMultiSwitchKeys(String deviceId, String subDeviceId,
            OnResponseListener<List<MultSwitchKeyGetProto.MultSwitchKeyInfo>> callback) {
        // Reads the key configuration of a multi-key switch; the callback receives the keyInfos
        // entries.
        MultSwitchKeyGetProto.MultSwitchKeyGetRequest.Builder builder =
                MultSwitchKeyGetProto.MultSwitchKeyGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, MultSwitchKeyGetProto.MultSwitchKeyGetResponse response) ->
                            callback.onResponse(errorCode,
                                    new ArrayList<>(response.getKeyInfosList())));
        }
        // The RPC path uses the literal id 6034 and parses the raw buffer, catching any Exception.
        return baseRequest(6034,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            responseBytes = bean.getResponseBuffer();
                            MultSwitchKeyGetProto.MultSwitchKeyGetResponse response =
                                    MultSwitchKeyGetProto.MultSwitchKeyGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = MultSwitchKeyGetProto.MultSwitchKeyGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getKeyInfosList()));
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable setMultiSwitchKey(String deviceId, String subDeviceId,
            int switchKeyIndex, String switchKeyName,
            List<MultSwitchKeySetProto.BindingSubDevInfo> subDevices,
            OnResponseListener<MultSwitchKeySetProto.MultSwitchKeyGetResponse> callback) {
        // Writes one key's name and its bound sub-devices; switchKeyIndex is sent unchanged with
        // no range check.
        MultSwitchKeySetProto.MultSwitchKeySetRequest.Builder builder =
                MultSwitchKeySetProto.MultSwitchKeySetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.setSwitchKeyIndex(switchKeyIndex);
        builder.setSwitchKeyName(switchKeyName);
        // subDevices fills the subDeviceIds field and must be non-null; each element is a
        // BindingSubDevInfo, not a plain id.
        builder.addAllSubDeviceIds(subDevices);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }

        // The RPC path uses the literal id 6033 and reports only the error code with null data.
        return baseRequest(6033,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        callback.onResponse(bean.getErrorCode(), null);
                    }
                });
    }

    @Override
    public Disposable getSubDeviceAddParams(String prodtCode, String productCode,
            OnResponseListener<DeviceAddProcessGetResponse> callback) {
        // Sends both prodtCode and productCode exactly as given; each must be non-null for its
        // setter.
        DeviceAddProcessGetRequest.Builder builder = DeviceAddProcessGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setProdtCode(prodtCode);
        builder.setProductCode(productCode);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }

        // The RPC path uses the literal id 6036; the whole parsed response goes to the callback.
        return baseRequest(6036,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            responseBytes = bean.getResponseBuffer();
                            DeviceAddProcessGetResponse response =
                                    DeviceAddProcessGetResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceAddProcessGetResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(), response);
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getDeviceCateGoryList(int listType, OnResponseListener<List<DeviceCategoryInfo>>
            callback) {
        // listType is forwarded unchanged; the reply's deviceCategoryInfos are copied into a new
        // list.
        DeviceCategoryListRequest.Builder builder = DeviceCategoryListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setListType(listType);
        if (USE_GRPC) {
            return baseRequestGrpc(
                    builder.build(),
                    (long errorCode, DeviceCategoryListResponse response) -> callback.onResponse(errorCode,
                            new ArrayList<>(response.getDeviceCategoryInfosList())));
        }
        return baseRequest(MkCommandId.DEVICE_CATEGORY_LIST,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            // No empty-buffer swap here; the buffer is parsed directly and any
                            // Exception leads to null data.
                            responseBytes = bean.getResponseBuffer();
                            DeviceCategoryListResponse response =
                                    DeviceCategoryListResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = DeviceCategoryListResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(),
                                    ObjUtil.newArrayList(response.getDeviceCategoryInfosList()));
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable getProductCategoryList(int listType, List<String> productCodes,
            OnResponseListener<ProductCategoryListResponse> callback) {
        // Builds the product category request; a null or empty productCodes list is skipped, so
        // the request then carries no prodtCode filter.
        ProductCategoryListRequest.Builder builder = ProductCategoryListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setListType(listType);
        // The guard keeps addAllProdtCode from seeing null, which it would reject.
        if (!ObjUtil.isEmpty(productCodes)) {
            builder.addAllProdtCode(productCodes);
        }
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), callback);
        }
        // The RPC path uses the literal id 6035 and returns the full parsed message.
        return baseRequest(6035,
                builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
                    @Override
                    public void accept(RPCResponseBean bean) throws Exception {
                        if (null == callback) {
                            return;
                        }
                        byte[] responseBytes = null;
                        try {
                            responseBytes = bean.getResponseBuffer();
                            ProductCategoryListResponse response =
                                    ProductCategoryListResponse.parseFrom(responseBytes);
                            if (ObjUtil.isNull(response)) {
                                response = ProductCategoryListResponse.newBuilder().build();
                            }
                            callback.onResponse(bean.getErrorCode(), response);
                        } catch (Exception e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            callback.onResponse(
                                    null == responseBytes ? -1 : bean.getErrorCode(), null);
                        }
                    }
                });
    }

    @Override
    public Disposable curtainReverse(String devId, String subDevId, boolean reverse,
            OnResponseListener<Void> callback) {
        // Maps the boolean onto the request's direction field: reverse true sends 2, false sends
        // 1.
        DeviceCorrectionInfoSetRequest.Builder builder =
                DeviceCorrectionInfoSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(devId);
        builder.setSubDeviceId(subDevId);
        //1 正向 2 反向
        builder.setDirection(reverse ? 2 : 1);

        if (USE_GRPC) {
            // The gRPC reply value is discarded; the callback sees only the error code and null,
            // matching the RPC branch.
            return baseRequestGrpc(builder.build(),
                    (errorCode, value) -> callback.onResponse(errorCode, null));
        }

        // Uses a lambda consumer; the reply body is ignored and only the error code is reported.
        return baseRequest(MkCommandId.DEVICE_CORRECTION_INFO_SET,
                builder.build().toByteArray(), bean -> {
                    if (null == callback) {
                        return;
                    }
                    callback.onResponse(bean.getErrorCode(), null);
                });
    }

    /** 查询单个窗帘的反向设置 */
    @Override
    public Disposable getCurtainReverse(DeviceQueryInfo query,
            OnResponseListener<List<CorrectionInfo>> callback) {
        // Single-curtain wrapper: it wraps the query in a list and delegates to the list form.
        List<DeviceQueryInfo> querys = new ArrayList<>();
        querys.add(query);
        return getCurtainReverse(querys, callback);
    }

    /** 查询多个窗帘的反向设置 */
    @Override
    public Disposable getCurtainReverse(List<DeviceQueryInfo> query,
            OnResponseListener<List<CorrectionInfo>> callback) {
        // All queried devices go in one request under the current token; the list must be non-null
        // for addAllDevInfo.
        DeviceCorrectionInfoGetRequest.Builder builder =
                DeviceCorrectionInfoGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllDevInfo(query);
        if (USE_GRPC) {
            // The gRPC branch passes the message's info list straight through, without copying
            // into an ArrayList.
            return baseRequestGrpc(builder.build(),
                    (long errorCode, DeviceCorrectionInfoGetResponse response) ->
                            callback.onResponse(errorCode, response.getInfoList()));
        }
        // This consumer checks the buffer itself rather than using the shared normalization, and
        // it does not test callback for null first.
        return baseRequest(MkCommandId.DEVICE_CORRECTION_INFO_GET,
                builder.build().toByteArray(), bean -> {
                    byte[] responseBytes = bean.getResponseBuffer();
                    // A non-empty buffer is parsed and its info list passed through. A parse
                    // exception is not caught here, so it propagates out of the consumer to
                    // baseRequest.
                    if (ObjUtil.notEmpty(responseBytes)) {
                        DeviceCorrectionInfoGetResponse response =
                                DeviceCorrectionInfoGetResponse.parseFrom(responseBytes);
                        callback.onResponse(bean.getErrorCode(), response.getInfoList());

                    } else {
                        // An empty or missing buffer is reported as -1 with an empty list,
                        // whatever error code the RPC itself returned.
                        callback.onResponse(-1L, new ArrayList<>());
                    }
                });
    }

}
