/*
 * Sends user-device operations to the backend as protobuf requests and hands each decoded result
 * to the caller. The operations are device lists, add, edit and delete, sharing and access codes,
 * checks, acs and tag calls, category and sort queries, positions, doorbell personalization and
 * managed devices. Most request methods build their request from the arguments plus mUserToken, so
 * setAccessToken has to be called before them. Each then picks one of two transports inherited
 * from BaseSys. When USE_GRPC is set, the built message goes to baseRequestGrpc. Otherwise its
 * bytes go to baseRequest under a command id, with a Consumer that parses the RPCResponseBean and
 * calls the listener with the error code and a message, a list taken from it, or null.
 */
package com.symelio.mkiot.iotsys;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IUserDeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import zalberel.adminuntie.AdminUntieRequest;
import zalberel.adminuntie.AdminUntieResponse;

import iotai.scenelist.SceneListProto;

import jalnodor.DeviceInfos;
import jalnodor.ShareInfo;

import solrira.DeviceSortInfoMultiSet;
import solrira.UserMultiDevicePlaySetRequest;
import solrira.UserMultiDevicePlaySetResponse;
import solrira.devicerandnumget.DeviceRandnumGetRequest;
import solrira.devicerandnumget.DeviceRandnumGetResponse;
import solrira.managerdevicestatusget.ManagerDeviceStatusGetRpcRequest;
import solrira.managerdevicestatusget.ManagerDeviceStatusGetRpcResponse;
import solrira.userdeviceaclget.UserDeviceAclGetRequest;
import solrira.userdeviceaclget.UserDeviceAclGetResponse;
import solrira.userdeviceadd.UserDeviceAddRequest;
import solrira.userdeviceadd.UserDeviceAddResponse;
import solrira.userdevicecategoryinfo.DeviceInfoV2;
import solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest;
import solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse;
import solrira.userdevicecategorylist.DeviceCategoryInfo;
import solrira.userdevicecategorylist.UserDeviceCategoryListRequest;
import solrira.userdevicecategorylist.UserDeviceCategoryListResponse;
import solrira.userdevicecheck.UserDeviceCheckRequest;
import solrira.userdevicecheck.UserDeviceCheckResponse;
import solrira.userdevicecheckv2.UserDeviceCheckV2Request;
import solrira.userdevicecheckv2.UserDeviceCheckV2Response;
import solrira.userdeviceconfigget.UserDeviceConfigGetRequest;
import solrira.userdeviceconfigget.UserDeviceConfigGetResponse;
import solrira.userdevicedel.UserDeviceDelRequest;
import solrira.userdevicedel.UserDeviceDelResponse;
import solrira.userdevicedetailget.UserDeviceDetailGetRequest;
import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import solrira.userdeviceedit.UserDeviceEditRequest;
import solrira.userdeviceedit.UserDeviceEditResponse;
import solrira.userdevicegetowner.UserDeviceGetOwnerRequest;
import solrira.userdevicegetowner.UserDeviceGetOwnerResponse;
import solrira.userdeviceinfoget.UserDeviceInfoGetRequest;
import solrira.userdeviceinfoget.UserDeviceInfoGetResponse;
import solrira.userdevicelist.UserDeviceInfo;
import solrira.userdevicelist.UserDeviceListRequest;
import solrira.userdevicelist.UserDeviceListResponse;
import solrira.userdevicelistadv.UserDeviceAdvInfo;
import solrira.userdevicelistadv.UserDeviceListAdvRequest;
import solrira.userdevicelistadv.UserDeviceListAdvResponse;
import solrira.userdevicemanageradd.UserDeviceManagerAddRpcRequest;
import solrira.userdevicemanageradd.UserDeviceManagerAddRpcResponse;
import solrira.userdevicemanagerdel.UserDeviceManagerDelRpcRequest;
import solrira.userdevicemanagerdel.UserDeviceManagerDelRpcResponse;
import solrira.userdevicemanagerlist.UserDeviceManagerListRpcRequest;
import solrira.userdevicemanagerlist.UserDeviceManagerListRpcResponse;
import solrira.userdevicemanagerupdate.UserDeviceManagerUpdateRpcRequest;
import solrira.userdevicemanagerupdate.UserDeviceManagerUpdateRpcResponse;
import solrira.userdevicepositionget.UserDevicePositionGetRequest;
import solrira.userdevicepositionget.UserDevicePositionGetResponse;
import solrira.userdevicepositionset.UserDevicePositionSetRequest;
import solrira.userdevicepositionset.UserDevicePositionSetResponse;
import solrira.userdeviceshareaclset.UserDeviceShareAclSetRequest;
import solrira.userdeviceshareaclset.UserDeviceShareAclSetResponse;
import solrira.userdeviceshareadd.UserDeviceShareAddRequest;
import solrira.userdeviceshareadd.UserDeviceShareAddResponse;
import solrira.userdevicesharedel.UserDeviceShareDelRequest;
import solrira.userdevicesharedel.UserDeviceShareDelResponse;
import solrira.userdevicesharelist.UserDeviceShareListRequest;
import solrira.userdevicesharelist.UserDeviceShareListResponse;
import solrira.userdevicesharelistbyowner.UserDeviceShareListByOwnerRequest;
import solrira.userdevicesharelistbyowner.UserDeviceShareListByOwnerResponse;
import solrira.usergetlocaltoken.UserGetLocalTokenRequest;
import solrira.usergetlocaltoken.UserGetLocalTokenResponse;
import solrira.usermultideviceplayget.DeviceInfoMultiGet;
import solrira.usermultideviceplayget.UserMultiDevicePlayGetRequest;
import solrira.usermultideviceplayget.UserMultiDevicePlayGetResponse;
import solrira.usersortinfoget.SortInfo;
import solrira.usersortinfoget.UserSortInfoGetRequest;
import solrira.usersortinfoget.UserSortInfoGetResponse;
import solrira.usersortinfoset.DeviceSortInfo;
import solrira.usersortinfoset.UserSortInfoSetRequest;
import solrira.usersortinfoset.UserSortInfoSetResponse;

import java.util.ArrayList;
import java.util.List;

import ixsarel.NotifyType;
import ixsarel.QuickReply;
import ixsarel.useracceptconfirm.UserAcceptConfirmRequest;
import ixsarel.useracceptconfirm.UserAcceptConfirmResponse;
import ixsarel.useracshistoryquery.History;
import ixsarel.useracshistoryquery.UserAcsHistoryQueryRequest;
import ixsarel.useracshistoryquery.UserAcsHistoryQueryResponse;
import ixsarel.userdevicetaghangup.UserDeviceTagHangUpRequest;
import ixsarel.userdevicetaghangup.UserDeviceTagHangUpResponse;
import ixsarel.userdevicetargadd.UserDeviceTargAddRequest;
import ixsarel.userdevicetargadd.UserDeviceTargAddResponse;
import ixsarel.userdevicetargdelete.UserDeviceTargDeleteRequest;
import ixsarel.userdevicetargdelete.UserDeviceTargDeleteResponse;
import ixsarel.userdevicetargget.DeviceTagInfo;
import ixsarel.userdevicetargget.UserDeviceTargGetRequest;
import ixsarel.userdevicetargget.UserDeviceTargGetResponse;
import ixsarel.userdevicetargset.UserDeviceTargSetRequest;
import ixsarel.userdevicetargset.UserDeviceTargSetResponse;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;
import ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse;
import ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest;

/**
 * Implements IUserDeviceManager on top of BaseSys, from which it inherits mUserToken, the USE_GRPC
 * switch and the baseRequest, baseRequestGrpc and baseReqGrpcSync helpers; the class declares no
 * instance fields of its own, so the token is the only per-instance state its methods read.
 */
public class UserDeviceManager extends BaseSys implements IUserDeviceManager {
    /**
     * Log tag used by every KLog.e call in the response handlers below; taken from the simple
     * class name.
     */
    private static final String TAG = UserDeviceManager.class.getSimpleName();

    /**
     * Package-private, so only code in com.symelio.mkiot.iotsys can create an instance; until
     * setAccessToken runs, requests carry whatever value mUserToken already has from BaseSys.
     */
    UserDeviceManager() {
    }

    /**
     * Stores the token that later request builders read when each request method is called, not
     * when its response arrives. A null argument is stored as an empty string, so
     * builder.setAccessToken is never handed null, which generated protobuf setters reject with an
     * exception. Returns this so calls can be chained, e.g. setAccessToken(t).getUserDeviceList(1,
     * 20, l).
     */
    @Override
    public IUserDeviceManager setAccessToken(String token) {
        this.mUserToken = ObjUtil.isNull(token) ? "" : token;
        return this;
    }

    /**
     * Requests one page of the advanced device list, optionally narrowed to product codes, and
     * delivers only the device entries. This method has no gRPC branch, so it always goes through
     * baseRequest under MkCommandId.USER_DEVICE_LIST_ADV whatever USE_GRPC is set to.
     */
    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceListAdv(int page, int pageSize, List<String> strProdtCode
            , QUERY_DEVICE_TYPE strListType, OnResponseListener<List<UserDeviceAdvInfo>> listener) {
        UserDeviceListAdvRequest.Builder builder = UserDeviceListAdvRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // A null or empty code list adds nothing and leaves the repeated field empty; any other
        // list is added whole, e.g. [A, B] sends both codes in one request.
        if (strProdtCode != null && strProdtCode.size() > 0) {
            builder.addAllProdtCode(strProdtCode);
        }
        // strListType is dereferenced unconditionally, so passing null throws here before any
        // request is sent.
        builder.setListType(strListType.getType());

        // baseRequest returns the Disposable for the pending call; the cast gives the lambda its
        // Consumer<RPCResponseBean> type.
        return baseRequest(
                MkCommandId.USER_DEVICE_LIST_ADV, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    // With no listener the reply is dropped without parsing, but the request has
                    // still gone out.
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        // A null or empty body, as judged by ObjUtil.isEmpty, is swapped for a
                        // bean with the same error code and a zero-length array, so parseFrom
                        // always gets an array; zero bytes parse to the default message, whose
                        // device list is empty.
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceListAdvResponse retObject = UserDeviceListAdvResponse.parseFrom(vBufferArray);
                        // Falls back to an empty default message so getDevsList below is never
                        // called on null.
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceListAdvResponse.newBuilder().build();
                        }
                        // The error code is passed on unchanged, so a failed call still reaches
                        // the listener together with whatever the body parsed to, often an empty
                        // list; the devices are wrapped by ObjUtil.newArrayList before delivery.
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<UserDeviceAdvInfo>newArrayList(retObject.getDevsList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A malformed body gives the listener null in place of the list; the
                        // backend code is kept whenever vBufferArray was assigned, which has
                        // happened by the time parseFrom throws, and -1 is reserved for a failure
                        // before that assignment.
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Wraps one product code in a list and delegates to the list overload. An empty or null code
     * becomes a null list, which that overload treats as no filter; e.g. "P01" sends [P01], while
     * "" sends no code at all.
     */
    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceListAdv(int page, int pageSize, String strProdtCode
            , QUERY_DEVICE_TYPE strListType, OnResponseListener<List<UserDeviceAdvInfo>> listener) {
        List<String> list = new ArrayList<String>();
        if (TextUtils.isEmpty(strProdtCode)) {
            list = null;
        } else {
            list.add(strProdtCode);
        }
        return getUserDeviceListAdv(page, pageSize, list, strListType, listener);
    }

    /**
     * Fetches one page of the user's devices and hands the listener only the device entries,
     * dropping the rest of the response.
     */
    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceList(int page, int pageSize, OnResponseListener<List<UserDeviceInfo>> listener) {
        UserDeviceListRequest.Builder builder = UserDeviceListRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);

        // In gRPC mode a lambda adapts the typed response into a new ArrayList of its devices
        // before passing it on, so both transports deliver the same list type.
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (long errorCode, UserDeviceListResponse rsp) -> {
                listener.onResponse(errorCode, new ArrayList<>(rsp.getDevsList()));
            });
        }
        // Otherwise the bytes go out under command 6104, and an anonymous Consumer decodes the
        // reply with the same empty-body and parse-failure rules as the lambda handlers.
        return baseRequest(6104, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean rpcResponse) throws Exception {
                if (listener == null) return;
                byte[] vBufferArray = null;
                try {
                    if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                        rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                    }
                    vBufferArray = rpcResponse.getResponseBuffer();
                    UserDeviceListResponse retObject = UserDeviceListResponse.parseFrom(vBufferArray);
                    if (ObjUtil.isNull(retObject)) {
                        retObject = UserDeviceListResponse.newBuilder().build();
                    }
                    listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.newArrayList(retObject.getDevsList()));
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                }
            }
        });
    }

    /**
     * Fetches info for one device, or one sub-device of it, and delivers the whole parsed
     * response. Both ids are written into the request unconditionally, so neither may be null.
     */
    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceInfo(String deviceId, String subDeviceId
            , OnResponseListener<UserDeviceInfoGetResponse> listener) {
        UserDeviceInfoGetRequest.Builder builder = UserDeviceInfoGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);

        if (USE_GRPC) {
            // In gRPC mode the listener goes straight to baseRequestGrpc, so what it receives
            // there depends on that helper rather than on the fallbacks below.
            return baseRequestGrpc(builder.build(), listener);
        }
        // The byte path uses command 6117; an empty body yields a default message, and only a
        // malformed body yields null.
        return baseRequest(
                6117, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceInfoGetResponse retObject = UserDeviceInfoGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceInfoGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Binds a device to the user with its name, time zone text and UTC offset; utcOffset is copied
     * unchanged into the request's time offset field.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable addUserDevice(String deviceId, String deviceName, String timeZone
            , int utcOffset, OnResponseListener<UserDeviceAddResponse> listener) {
        UserDeviceAddRequest.Builder builder = UserDeviceAddRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setDeviceName(deviceName);
        builder.setTimeZone(timeZone);
        builder.setTimeOffset(utcOffset);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }

        // The byte path never reads a response body and always passes null as the response, so
        // callers can tell success only from the error code.
        return baseRequest(MkCommandId.USER_DEVICE_ADD, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Removes one device from the user's account by id; on the byte path, as with the other write
     * calls here, the listener gets the error code and a null response.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable deleteUserDevice(String deviceId, OnResponseListener<UserDeviceDelResponse> listener) {
        UserDeviceDelRequest.Builder builder = UserDeviceDelRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_DEL, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Renames the device deviceId to newDeviceName; both strings go into the request
     * unconditionally, and the byte path reports only the error code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable editUserDevice(String deviceId, String newDeviceName
            , OnResponseListener<UserDeviceEditResponse> listener) {
        UserDeviceEditRequest.Builder builder = UserDeviceEditRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setDeviceName(newDeviceName);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_EDIT, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Shares one device with the user whose id is userId, granting the given access codes. acls
     * must be non-null, because addAllShareAcls walks the whole list.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable addShareUserDevice(String deviceId, int userId, List<Integer> acls
            , OnResponseListener<UserDeviceShareAddResponse> listener) {
        UserDeviceShareAddRequest.Builder builder = UserDeviceShareAddRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setShareUserId(userId);
        builder.addAllShareAcls(acls);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_ADD, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Same share request as the single-device form, but it fills the repeated device id field
     * instead, so several devices are shared with one user in a single call while the single id
     * field stays unset. Both forms use MkCommandId.USER_DEVICE_SHARE_ADD.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable addShareUserDevice(List<String> strDeviceIds, int userId, List<Integer> acls
            , OnResponseListener<UserDeviceShareAddResponse> listener) {
        UserDeviceShareAddRequest.Builder builder = UserDeviceShareAddRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.addAllDeviceIds(strDeviceIds);
        builder.setShareUserId(userId);
        builder.addAllShareAcls(acls);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_ADD, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Revokes one device's sharing from every user id in the list in a single request; the byte
     * path hands the listener just the error code and null.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable deleteUserShareDevice(List<Integer> strShareUserIds, String deviceId
            , OnResponseListener<UserDeviceShareDelResponse> listener) {
        UserDeviceShareDelRequest.Builder builder = UserDeviceShareDelRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.addAllShareUserIds(strShareUserIds);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_DEL, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Delegates with -1 as the share user id, the sentinel the four-argument form reads as no user
     * filter.
     */
    @Override
    public Disposable getUserShareDeviceList(int page, int pageSize
            , OnResponseListener<List<ShareInfo>> listener) {
        return getUserShareDeviceList(page, pageSize, -1, listener);
    }

    /**
     * Lists one page of shares, optionally limited to one share user, and delivers the share
     * entries as a list.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserShareDeviceList(int page, int pageSize, int shareUserId
            , OnResponseListener<List<ShareInfo>> listener) {
        UserDeviceShareListRequest.Builder builder = UserDeviceShareListRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // -1 leaves the field unset, so -1 itself can never be sent as a filter value; e.g. 17
        // sets the field to 17, while -1 omits it.
        if (shareUserId != -1) {
            builder.setShareUserId(shareUserId);
        }

        if (USE_GRPC) {
            // The gRPC adapter copies the shares into a new ArrayList, so the listener receives a
            // plain list rather than the message.
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserDeviceShareListResponse>() {
                @Override
                public void onResponse(long errorCode, UserDeviceShareListResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<ShareInfo>(rsp.getSharesList()));
                }
            });
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_LIST, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceShareListResponse retObject = UserDeviceShareListResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceShareListResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<ShareInfo>newArrayList(retObject.getSharesList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Lists one page of shares through the by-owner query and delivers the same ShareInfo entries
     * as getUserShareDeviceList, so one listener type serves both queries.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserShareDeviceListByOwner(int page, int pageSize
            , OnResponseListener<List<ShareInfo>> listener) {
        UserDeviceShareListByOwnerRequest.Builder builder = UserDeviceShareListByOwnerRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);

        if (USE_GRPC) {
            // The adapter turns the by-owner response into a new ArrayList of its shares, matching
            // what the byte path delivers.
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserDeviceShareListByOwnerResponse>() {
                @Override
                public void onResponse(long errorCode, UserDeviceShareListByOwnerResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<ShareInfo>(rsp.getSharesList()));
                }
            });
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_LIST_BY_OWNER, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceShareListByOwnerResponse retObject = UserDeviceShareListByOwnerResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceShareListByOwnerResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<ShareInfo>newArrayList(retObject.getSharesList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Sends a set of access codes for one share user on one device; acls must be non-null, and the
     * byte path reports only the error code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable setUserShareDeviceAcl(String deviceId, int shareUserId, List<Integer> acls
            , OnResponseListener<UserDeviceShareAclSetResponse> listener) {
        UserDeviceShareAclSetRequest.Builder builder = UserDeviceShareAclSetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setShareUserId(shareUserId);
        builder.addAllShareAcls(acls);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_SHARE_ACL_SET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Reads the access codes the user holds on a device or sub-device, with referId written into
     * the sub-device id field, and delivers them as a list of integers.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceShareAclList(String deviceId, String referId
            , OnResponseListener<List<Integer>> listener) {
        UserDeviceAclGetRequest.Builder builder = UserDeviceAclGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(referId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserDeviceAclGetResponse>() {
                @Override
                public void onResponse(long errorCode, UserDeviceAclGetResponse rsp) {
                    // This adapter checks the listener for null before it dereferences it,
                    // mirroring the early return in the byte handler.
                    if (listener != null) {
                        listener.onResponse(errorCode, new ArrayList<Integer>(rsp.getAclsList()));
                    }
                }
            });
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_ACLGET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceAclGetResponse retObject = UserDeviceAclGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceAclGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.newArrayList(retObject.getAclsList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // Unlike most handlers here, a malformed body yields an empty list rather
                        // than null, so the listener can iterate the result without a null check.
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, new ArrayList<Integer>());
                    }
                });
    }


    /**
     * Checks one device id and delivers the whole parsed response; the list overload uses the same
     * request type and command but fills the repeated id field instead.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable checkUserDevice(String deviceId, OnResponseListener<UserDeviceCheckResponse> listener) {
        UserDeviceCheckRequest.Builder builder = UserDeviceCheckRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_CHECK, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceCheckResponse retObject = UserDeviceCheckResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceCheckResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Checks several devices in one request by filling the repeated device id field, leaving the
     * single id field unset; strDeviceIdList must be non-null.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable checkUserDevice(List<String> strDeviceIdList
            , OnResponseListener<UserDeviceCheckResponse> listener) {
        UserDeviceCheckRequest.Builder builder = UserDeviceCheckRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.addAllDeviceIds(strDeviceIdList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_CHECK, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceCheckResponse retObject = UserDeviceCheckResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceCheckResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Runs the V2 check over a list of device ids and passes the parsed V2 response through
     * unchanged on either transport.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable checkUserDeviceV2(List<String> strDeviceIdList
            , OnResponseListener<UserDeviceCheckV2Response> listener) {
        UserDeviceCheckV2Request.Builder builder = UserDeviceCheckV2Request.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.addAllDeviceIds(strDeviceIdList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6134, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceCheckV2Response retObject = UserDeviceCheckV2Response.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceCheckV2Response.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Requests local tokens for the listed devices and hands over the parsed response; its
     * parse-failure log carries only the exception message rather than the prefixed text the other
     * handlers use.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserGetLocalToken(List<String> strDeviceId
            , OnResponseListener<UserGetLocalTokenResponse> listener) {
        UserGetLocalTokenRequest.Builder builder = UserGetLocalTokenRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.addAllDeviceId(strDeviceId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6118, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserGetLocalTokenResponse retObject = UserGetLocalTokenResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserGetLocalTokenResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Sends an untie decision for a device: unBindStatus goes into the untie status field and
     * untieReply into the refuse field. It is sent as command 14054 on the byte path, with only
     * the error code reported.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable untieDevice(String deviceId, int unBindStatus, String untieReply
            , OnResponseListener<AdminUntieResponse> listener) {
        AdminUntieRequest.Builder builder = AdminUntieRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setUntieStatus(unBindStatus);
        builder.setRefuseUntie(untieReply);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                14054, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Looks up a random-number value; unlike the other calls it puts the caller's strUserToken
     * into the request rather than mUserToken, so setAccessToken has no effect on this request.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable deviceRandnumGet(String strUserToken, String strRandnum
            , OnResponseListener<DeviceRandnumGetResponse> listener) {
        DeviceRandnumGetRequest.Builder builder = DeviceRandnumGetRequest.newBuilder();
        builder.setAccessToken(strUserToken);
        builder.setRandnum(strRandnum);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.DEVICE_RANDNUMGET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        DeviceRandnumGetResponse retObject = DeviceRandnumGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = DeviceRandnumGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Confirms acceptance for a device and a targ string and delivers the parsed confirmation
     * response.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsAnswer(String deviceId, String targ
            , OnResponseListener<UserAcceptConfirmResponse> listener) {
        UserAcceptConfirmRequest.Builder builder = UserAcceptConfirmRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTarg(targ);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_ACCEPT_CONFIRM, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserAcceptConfirmResponse retObject = UserAcceptConfirmResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserAcceptConfirmResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retObject);
                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Sends a hang-up for a device and tag as command 16608; the byte path reports only the error
     * code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsHangup(String deviceId, String tag
            , OnResponseListener<UserDeviceTagHangUpResponse> listener) {
        UserDeviceTagHangUpRequest.Builder builder = UserDeviceTagHangUpRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTag(tag);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                16608, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Fetches one page of history entries for a device and tag and delivers just the entries as a
     * list.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsHistoryQuery(String strDeviceId, String strTag, int page, int pageSize
            , OnResponseListener<List<History>> listener) {
        UserAcsHistoryQueryRequest.Builder builder = UserAcsHistoryQueryRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(strDeviceId);
        builder.setTag(strTag);
        builder.setPage(page);
        builder.setPageSize(pageSize);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserAcsHistoryQueryResponse>() {
                @Override
                public void onResponse(long errorCode, UserAcsHistoryQueryResponse rsp) {
                    // The gRPC adapter copies the history entries into a new ArrayList so both
                    // transports hand over the same list type.
                    listener.onResponse(errorCode, new ArrayList<History>(rsp.getHistoryList()));
                }
            });
        }
        return baseRequest(
                16609, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserAcsHistoryQueryResponse retObject = UserAcsHistoryQueryResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserAcsHistoryQueryResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<History>newArrayList(retObject.getHistoryList()));
                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Adds a targ with a device name to a device; all three strings are set unconditionally, and
     * the byte path reports only the error code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsTagAdd(String deviceId, String targ, String deviceName
            , OnResponseListener<UserDeviceTargAddResponse> listener) {
        UserDeviceTargAddRequest.Builder builder = UserDeviceTargAddRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTarg(targ);
        builder.setDeviceName(deviceName);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_TARG_ADD, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Deletes a targ from a device; the byte path sends MkCommandId.USER_DEVICE_TARG_DELETE and
     * reports only the error code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsTagDelete(String deviceId, String targ
            , OnResponseListener<UserDeviceTargDeleteResponse> listener) {
        UserDeviceTargDeleteRequest.Builder builder = UserDeviceTargDeleteRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTarg(targ);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_TARG_DELETE, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Reads tag entries for a device, with targ included in the request, and delivers the
     * DeviceTagInfo entries as a list.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsTagGetList(String deviceId, String targ
            , OnResponseListener<List<DeviceTagInfo>> listener) {
        UserDeviceTargGetRequest.Builder builder = UserDeviceTargGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTarg(targ);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserDeviceTargGetResponse>() {
                @Override
                public void onResponse(long errorCode, UserDeviceTargGetResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<DeviceTagInfo>(rsp.getDeviceInfoList()));
                }
            });
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_TARG_GET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceTargGetResponse retObject = UserDeviceTargGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserDeviceTargGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<DeviceTagInfo>newArrayList(retObject.getDeviceInfoList()));
                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Updates a tag's device name and the receiveNotify integer for a device; the integer is sent
     * exactly as passed, without range checks here.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable acsTagSet(String deviceId, String targ, String deviceName, int receiveNotify
            , OnResponseListener<UserDeviceTargSetResponse> listener) {
        UserDeviceTargSetRequest.Builder builder = UserDeviceTargSetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setTarg(targ);
        builder.setDeviceName(deviceName);
        builder.setReceiveNotify(receiveNotify);


        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_TARG_SET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Fetches details for a device, with referId written into the sub-device id field, via command
     * 6135 on the byte path, and passes the parsed response through.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceDetails(String deviceId, String referId
            , OnResponseListener<UserDeviceDetailGetResponse> listener) {
        UserDeviceDetailGetRequest.Builder builder = UserDeviceDetailGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(referId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6135, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceDetailGetResponse retBuf = UserDeviceDetailGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceDetailGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Asks who owns strDeviceId and passes the parsed owner response through; an empty body yields
     * a default message rather than null.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceOwner(String strDeviceId
            , OnResponseListener<UserDeviceGetOwnerResponse> listener) {
        UserDeviceGetOwnerRequest.Builder builder = UserDeviceGetOwnerRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(strDeviceId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.USER_DEVICE_GET_OWNER, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceGetOwnerResponse retBuf = UserDeviceGetOwnerResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceGetOwnerResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Fetches config for a device or sub-device, with referId in the sub-device id field, and
     * passes the parsed response through.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceConfig(String strDeviceId, String referId
            , OnResponseListener<UserDeviceConfigGetResponse> listener) {
        UserDeviceConfigGetRequest.Builder builder = UserDeviceConfigGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(strDeviceId);
        builder.setSubDeviceId(referId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6134, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceConfigGetResponse retBuf = UserDeviceConfigGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceConfigGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Synchronous form of the category query. It returns the device list directly instead of using
     * a listener, and the caller waits until the call returns. Failure codes surface as an
     * exception rather than a callback.
     */
    @Override
    public List<DeviceInfoV2> getUserDeviceCategoryInfo(int nListType, int nDeviceType
            , int page, int pageSize) throws Exception {
        UserDeviceCategoryInfoRequest.Builder builder = UserDeviceCategoryInfoRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setListType(nListType);
        builder.setDeviceCategory(nDeviceType);
        builder.setPage(page);
        builder.setPageSize(pageSize);

        if (USE_GRPC) {
            // baseReqGrpcSync's result is cast to the category response, and the device list is
            // copied into a new ArrayList.
            UserDeviceCategoryInfoResponse retBuf = (UserDeviceCategoryInfoResponse) baseReqGrpcSync(builder.build());
            return new ArrayList<DeviceInfoV2>(retBuf.getDeviceInfosList());
        }
        byte[] requestBuffer = builder.build().toByteArray();
        // The response is used as soon as mrpcCall returns it, so the round trip runs on the
        // calling thread.
        RPCResponseBean rpcResponse = DeviceConnApi.mrpcCall(6133, requestBuffer);
        byte[] vBufferArray = null;
        // Only a success code leads to parsing. Any other code is thrown as ApiException with the
        // long code narrowed to int, so a value beyond int range wraps; e.g. 4294967297L arrives
        // as 1.
        if (rpcResponse.getErrorCode() == MkIot.RESPONSE_SUCCESS) {
            try {
                if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                    rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                }
                vBufferArray = rpcResponse.getResponseBuffer();

                UserDeviceCategoryInfoResponse retBuf = UserDeviceCategoryInfoResponse.parseFrom(vBufferArray);
                if (ObjUtil.isNull(retBuf)) {
                    retBuf = UserDeviceCategoryInfoResponse.newBuilder().build();
                }
                // An empty message, as judged by ObjUtil.isEmpty, yields a fresh empty list.
                // Otherwise the message's own list is returned, which protobuf makes read-only,
                // unlike the copied list in the gRPC branch.
                return ObjUtil.isEmpty(retBuf) ? new ArrayList<DeviceInfoV2>() : retBuf.getDeviceInfosList();
            } catch (InvalidProtocolBufferException e) {
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                // A malformed success body returns null, so callers must handle both an exception
                // for failure codes and null for an unreadable body.
                return null;
            }
        } else {
            throw new ApiException((int) rpcResponse.getErrorCode(), SceneListProto.SceneListRequest.class.getSimpleName());
        }
    }


    /**
     * Listener form of the category query, which can also narrow by device name; a null or empty
     * name leaves that field unset, so no name filter is sent.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserDeviceCategoryInfo(int nListType, int nDeviceType
            , int page, int pageSize, String strDeviceName
            , OnResponseListener<List<DeviceInfoV2>> listener) {
        UserDeviceCategoryInfoRequest.Builder builder = UserDeviceCategoryInfoRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setListType(nListType);
        builder.setDeviceCategory(nDeviceType);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        if (ObjUtil.notEmpty(strDeviceName)) {
            builder.setDeviceName(strDeviceName);
        }


        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserDeviceCategoryInfoResponse>() {
                @Override
                public void onResponse(long errorCode, UserDeviceCategoryInfoResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<DeviceInfoV2>(rsp.getDeviceInfosList()));
                }
            });
        }

        return baseRequest(
                6133, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    // This handler checks the code before parsing. Any non-success code reaches
                    // the listener with null, and the body is never read, unlike the handlers that
                    // parse whatever the code.
                    if (rpcResponse.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                        listener.onResponse(rpcResponse.getErrorCode(), null);
                        return;
                    }
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();

                        UserDeviceCategoryInfoResponse retBuf = UserDeviceCategoryInfoResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceCategoryInfoResponse.newBuilder().build();
                        }
                        // An empty parsed message gives a fresh empty list; otherwise the listener
                        // receives the message's read-only list directly.
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.isEmpty(retBuf) ? new ArrayList<DeviceInfoV2>() : retBuf.getDeviceInfosList());
                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Returns a cold Observable: nothing is sent until it is subscribed. Then the call runs on the
     * io scheduler and the category list is emitted once.
     */
    @Override
    public Observable<List<DeviceCategoryInfo>> getUserDeviceCategoryList(int listType) {
        UserDeviceCategoryListRequest.Builder builder = UserDeviceCategoryListRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setListType(listType);

        if (USE_GRPC) {
            return Observable.just(builder.build()).subscribeOn(Schedulers.io())
                    .map(request -> {
                        UserDeviceCategoryListResponse retBuf = (UserDeviceCategoryListResponse) baseReqGrpcSync(request);
                        // An empty response, as judged by ObjUtil.isEmpty, is emitted as a fresh
                        // empty list; otherwise the message's own list is emitted.
                        List<DeviceCategoryInfo> infos = ObjUtil.isEmpty(retBuf) ? new ArrayList<>() : retBuf.getDeviceCategoryInfosList();
                        return infos;
                    });
        }

        // The request bytes are wrapped by just, and mrpcCall with command 6132 runs inside map,
        // so the network call happens on the io thread chosen by subscribeOn.
        return Observable
                .just(builder.build().toByteArray()).subscribeOn(Schedulers.io())
                .map(requestBuffer -> DeviceConnApi.mrpcCall(6132, requestBuffer))
                .map(rpcResponse -> {
                    // A failing code is thrown as ApiException inside map, which RxJava turns into
                    // onError for the subscriber instead of an emitted list.
                    if (rpcResponse.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                        throw new ApiException((int) rpcResponse.getErrorCode(), SceneListProto.SceneListRequest.class.getSimpleName());
                    }
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();

                        UserDeviceCategoryListResponse retBuf = UserDeviceCategoryListResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceCategoryListResponse.newBuilder().build();
                        }
                        List<DeviceCategoryInfo> infos = ObjUtil.isEmpty(retBuf) ? new ArrayList<DeviceCategoryInfo>() : retBuf.getDeviceCategoryInfosList();
                        return infos;
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        return null;
                    }

                });
    }


    /**
     * Reads the multi-device play entries for screen sequence number nScreenSeqNo and delivers
     * them as a list of DeviceInfoMultiGet.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserMultiDevicePlay(int nScreenSeqNo
            , OnResponseListener<List<DeviceInfoMultiGet>> listener) {
        UserMultiDevicePlayGetRequest.Builder builder = UserMultiDevicePlayGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setScreenSeqNo(nScreenSeqNo);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserMultiDevicePlayGetResponse>() {
                @Override
                public void onResponse(long errorCode, UserMultiDevicePlayGetResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<DeviceInfoMultiGet>(rsp.getDeviceInfoList()));
                }
            });
        }

        return baseRequest(
                MkCommandId.USER_MULTI_DEVICE_PLAY_GET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserMultiDevicePlayGetResponse retObject = UserMultiDevicePlayGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retObject)) {
                            retObject = UserMultiDevicePlayGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<DeviceInfoMultiGet>newArrayList(retObject.getDeviceInfoList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Stores multi-device play entries for a screen sequence number. infoMutilList must be
     * non-null because every entry is added, and command 6140 reports only the error code.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable setUserMultiDevicePlay(int nScreenSeqNo
            , List<DeviceSortInfoMultiSet> infoMutilList, OnResponseListener<UserMultiDevicePlaySetResponse> listener) {
        UserMultiDevicePlaySetRequest.Builder builder = UserMultiDevicePlaySetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setScreenSeqNo(nScreenSeqNo);
        builder.addAllDeviceSortInfo(infoMutilList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6140, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Saves device order entries, such as those built by buildDeviceSortInfo, under the refer type
     * given as nListType; the byte path reports only the error code.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable setUserSortInfo(int nListType, List<DeviceSortInfo> deviceSortInfoList
            , OnResponseListener<UserSortInfoSetResponse> listener) {
        UserSortInfoSetRequest.Builder builder = UserSortInfoSetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setReferType(nListType);
        builder.addAllDeviceSortInfos(deviceSortInfoList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6141, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }


    /**
     * Reads one page of sort entries for a refer type, device category and house guid.
     * strHouseGuid is set unconditionally and so must be non-null, unlike buildDeviceSortInfo,
     * which skips an empty guid.
     */
    @Override
    @SuppressLint("CheckResult")
    public Disposable getUserSortInfo(int nListReferType, int listCategory, String strHouseGuid
            , int page, int pagesize, OnResponseListener<List<SortInfo>> listener) {
        UserSortInfoGetRequest.Builder builder = UserSortInfoGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setReferType(nListReferType);
        builder.setDeviceCategory(listCategory);
        builder.setPage(page);
        builder.setPageSize(pagesize);
        builder.setHouseGuid(strHouseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), new OnResponseListener<UserSortInfoGetResponse>() {
                @Override
                public void onResponse(long errorCode, UserSortInfoGetResponse rsp) {
                    listener.onResponse(errorCode, new ArrayList<SortInfo>(rsp.getSortInfosList()));
                }
            });
        }
        return baseRequest(
                6142, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserSortInfoGetResponse retBuf = UserSortInfoGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserSortInfoGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), ObjUtil.<SortInfo>newArrayList(retBuf.getSortInfosList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Static helper that builds one order entry for setUserSortInfo. referId and seqNum are always
     * set, while subDeviceId and houseGuid are set only when ObjUtil.notEmpty accepts them, so a
     * null or empty value leaves that field at its default. Example: ("d1", "", 3, "h9") gives
     * refer id d1, seq 3 and house h9, with no sub refer id.
     */
    public static DeviceSortInfo buildDeviceSortInfo(String referId, String subDeviceId, long seqNum
            , String houseGuid) {
        DeviceSortInfo.Builder builder = DeviceSortInfo.newBuilder();
        builder.setReferId(referId);
        if (ObjUtil.notEmpty(subDeviceId)) {
            builder.setSubReferId(subDeviceId);
        }
        builder.setSeqNum(seqNum);
        if (ObjUtil.notEmpty(houseGuid)) {
            builder.setHouseGuid(houseGuid);
        }
        return builder.build();
    }


    /**
     * Reads position entries for a device via command 6145 on the byte path; the request carries
     * mUserToken and the device id, and the parsed response is passed through.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDevicePositionGet(String userToken, String deviceId
            , OnResponseListener<UserDevicePositionGetResponse> listener) {
        UserDevicePositionGetRequest.Builder builder = UserDevicePositionGetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6145, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDevicePositionGetResponse retBuf = UserDevicePositionGetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDevicePositionGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Writes one position entry for a device. The id, name and the default and set flags go in as
     * passed, along with the picture bytes and the isDeleted value. It is sent as command 6144 on
     * the byte path, and the parsed response is handed back.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDevicePositionSet(String userToken, String deviceId, int pspId
            , String strPspName, int nPspIsDefault, int nPspIsSet, byte[] strPspPicData, int isDeleted
            , OnResponseListener<UserDevicePositionSetResponse> listener) {
        UserDevicePositionSetRequest.Builder builder = UserDevicePositionSetRequest.newBuilder();
        builder.setAccessToken(this.mUserToken);
        builder.setDeviceId(deviceId);
        builder.setPspId(pspId);
        builder.setPspName(strPspName);
        builder.setPspIsDefault(nPspIsDefault);
        builder.setPspIsSet(nPspIsSet);

        // picture data is left out when isDeleted is 2
        if (isDeleted != 2) {
            // ByteString.copyFrom copies the array, so later changes to strPspPicData do not
            // affect the request; the array must be non-null on this branch.
            ByteString resString = ByteString.copyFrom(strPspPicData);
            builder.setPspPicData(resString);
        }
        // The isDeleted value itself is always sent, whichever branch ran above.
        builder.setPspIsDelete(isDeleted);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6144, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDevicePositionSetResponse retBuf = UserDevicePositionSetResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDevicePositionSetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }


    /**
     * Requests the doorbell personalization settings for the listed type codes and passes the
     * parsed response through; the request text is logged at info level before it is sent.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDoorbellPersonalizationGet(String deviceId, List<Integer> personalizationTypes
            , OnResponseListener<UserDoorbellPersonalizationGetRpcResponse> listener) {
        UserDoorbellPersonalizationGetRpcRequest.Builder builder = UserDoorbellPersonalizationGetRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .setDeviceId(deviceId)
                .addAllPersonalizationType(personalizationTypes);
        KLog.i("userDoorbellPersonalizationGet builder:" + builder.toString());
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.USER_DOORBELL_PERSONALIZATION_GET
                , builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDoorbellPersonalizationGetRpcResponse retBuf =
                                UserDoorbellPersonalizationGetRpcResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDoorbellPersonalizationGetRpcResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Writes only the settings whose type code appears in personalizationTypes: code 1 carries
     * notifyType, code 2 carries soundChange and code 3 carries quickReplies. Any other passed
     * value stays unset. Example: types [1, 3] sends the notify type and quick replies but no
     * sound change.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDoorbellPersonalizationSet(String deviceId, List<Integer> personalizationTypes
            , NotifyType notifyType, int soundChange, List<QuickReply> quickReplies
            , OnResponseListener<UserDoorbellPersonalizationSetResponse> listener) {
        UserDoorbellPersonalizationSetRpcRequest.Builder builder = UserDoorbellPersonalizationSetRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .setDeviceId(deviceId)
                .addAllPersonalizationType(personalizationTypes);

        // personalizationTypes must be non-null, since contains is called on it; the int literal
        // is boxed to an Integer, so it matches the list's elements by value.
        if (personalizationTypes.contains(1)) {
            builder.setNotifyType(notifyType);
        }
        if (personalizationTypes.contains(2)) {
            builder.setSoundChange(soundChange);
        }
        if (personalizationTypes.contains(3)) {
            // quickReplies needs to be non-null only when code 3 is present, because otherwise
            // this line is skipped.
            builder.addAllQuickReply(quickReplies);
        }
        // Reads back what the builder now holds, so the loop logs nothing when code 3 was absent
        // and otherwise logs each reply's size.
        List<QuickReply> quickReplyList = builder.getQuickReplyList();
        for (QuickReply r : quickReplyList) {
            KLog.i("userDoorbellPersonalizationSet aaa quickReply:" + r.getSize());
        }

        KLog.i("userDoorbellPersonalizationSet builder:" + builder.toString());
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(MkCommandId.USER_DOORBELL_PERSONALIZATION_SET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Token form of the managed-device status query: the listed ids go out with mUserToken, and
     * the parsed status response is passed through.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable managerDeviceStatusGet(List<String> strDeviceId, OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener) {
        ManagerDeviceStatusGetRpcRequest.Builder builder = ManagerDeviceStatusGetRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .addAllDeviceIds(strDeviceId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.MANAGER_DEVICE_STATUS_GET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        ManagerDeviceStatusGetRpcResponse retBuf = ManagerDeviceStatusGetRpcResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = ManagerDeviceStatusGetRpcResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Signed form of the same query. Instead of the token it sends strClientId, nReqTime and
     * strSignKey, all supplied by the caller, since this class computes none of them. It uses the
     * same command id as the token form.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable managerDeviceStatusGet(List<String> strDeviceId, String strClientId, long nReqTime, String strSignKey, OnResponseListener<ManagerDeviceStatusGetRpcResponse> listener) {
        ManagerDeviceStatusGetRpcRequest.Builder builder = ManagerDeviceStatusGetRpcRequest.newBuilder();
        builder.setClientId(strClientId)
                .setReqTime(nReqTime)
                .setSignKey(strSignKey);
        builder.addAllDeviceIds(strDeviceId);
        KLog.i("managerDeviceStatusGet builder:" + builder.toString());
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                MkCommandId.MANAGER_DEVICE_STATUS_GET, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        ManagerDeviceStatusGetRpcResponse retBuf = ManagerDeviceStatusGetRpcResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = ManagerDeviceStatusGetRpcResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Adds managed devices from DeviceInfos entries using mUserToken; command 6120 on the byte
     * path, with only the error code reported.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerAdd(List<DeviceInfos> deviceInfosList, OnResponseListener<UserDeviceManagerAddRpcResponse> listener) {
        UserDeviceManagerAddRpcRequest.Builder builder = UserDeviceManagerAddRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .addAllDeviceInfos(deviceInfosList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6120, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Signed variant of the add: client id, request time and sign key take the place of the token,
     * while the device list and command 6120 stay the same.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerAdd(List<DeviceInfos> deviceInfosList, String strClientId, long nReqTime, String strSignKey, OnResponseListener<UserDeviceManagerAddRpcResponse> listener) {
        UserDeviceManagerAddRpcRequest.Builder builder = UserDeviceManagerAddRpcRequest.newBuilder();
        builder.setClientId(strClientId)
                .setReqTime(nReqTime)
                .setSignKey(strSignKey);
        builder.addAllDeviceInfos(deviceInfosList);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(6120, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Deletes the listed managed device ids using mUserToken; command 6121, error code only.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerDel(List<String> deviceIdsList, OnResponseListener<UserDeviceManagerDelRpcResponse> listener) {
        UserDeviceManagerDelRpcRequest.Builder builder = UserDeviceManagerDelRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .addAllDeviceIds(deviceIdsList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6121, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Signed variant of the delete, sending client id, request time and sign key instead of the
     * token, under the same command 6121.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerDel(List<String> deviceIdsList, String strClientId, long nReqTime, String strSignKey, OnResponseListener<UserDeviceManagerDelRpcResponse> listener) {
        UserDeviceManagerDelRpcRequest.Builder builder = UserDeviceManagerDelRpcRequest.newBuilder();
        builder.setClientId(strClientId)
                .setReqTime(nReqTime)
                .setSignKey(strSignKey);
        builder.addAllDeviceIds(deviceIdsList);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6121, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Lists one page of managed devices with mUserToken and passes the whole parsed response
     * rather than a list extracted from it.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerList(int page, int pageSize, OnResponseListener<UserDeviceManagerListRpcResponse> listener) {
        UserDeviceManagerListRpcRequest.Builder builder = UserDeviceManagerListRpcRequest.newBuilder();
        builder.setAccessToken(this.mUserToken)
                .setPage(page)
                .setPageSize(pageSize);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6123, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceManagerListRpcResponse retBuf = UserDeviceManagerListRpcResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceManagerListRpcResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Signed variant of the list. page and pageSize are chained after the signature fields, and
     * since setter order does not change the encoded message, the request matches one built in any
     * order.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerList(int page, int pageSize, String strClientId, long nReqTime, String strSignKey, OnResponseListener<UserDeviceManagerListRpcResponse> listener) {
        UserDeviceManagerListRpcRequest.Builder builder = UserDeviceManagerListRpcRequest.newBuilder();
        builder.setClientId(strClientId)
                .setReqTime(nReqTime)
                .setSignKey(strSignKey)
                .setPage(page)
                .setPageSize(pageSize);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(
                6123, builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    byte[] vBufferArray = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponse.getResponseBuffer())) {
                            rpcResponse = new RPCResponseBean(rpcResponse.getErrorCode(), new byte[0]);
                        }
                        vBufferArray = rpcResponse.getResponseBuffer();
                        UserDeviceManagerListRpcResponse retBuf = UserDeviceManagerListRpcResponse.parseFrom(vBufferArray);
                        if (ObjUtil.isNull(retBuf)) {
                            retBuf = UserDeviceManagerListRpcResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponse.getErrorCode(), retBuf);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, e.getMessage());
                        listener.onResponse(vBufferArray != null ? rpcResponse.getErrorCode() : -1, null);
                    }
                });
    }

    /**
     * Updates managed devices from DeviceInfos entries using mUserToken; command 6122, and the
     * listener gets the error code with a null response.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerUpdate(List<DeviceInfos> deviceInfosList, OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener) {
        UserDeviceManagerUpdateRpcRequest.Builder builder = UserDeviceManagerUpdateRpcRequest.newBuilder();
        builder.setAccessToken(mUserToken)
                .addAllDeviceInfos(deviceInfosList);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(6122
                , builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }

    /**
     * Signed variant of the update, sending client id, request time and sign key instead of the
     * token, under the same command 6122.
     */
    @SuppressLint("CheckResult")
    @Override
    public Disposable userDeviceManagerUpdate(List<DeviceInfos> deviceInfosList, String strClientId, long nReqTime, String strSignKey, OnResponseListener<UserDeviceManagerUpdateRpcResponse> listener) {
        UserDeviceManagerUpdateRpcRequest.Builder builder = UserDeviceManagerUpdateRpcRequest.newBuilder();
        builder.setClientId(strClientId)
                .setReqTime(nReqTime)
                .setSignKey(strSignKey);
        builder.addAllDeviceInfos(deviceInfosList);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        }
        return baseRequest(6122
                , builder.build().toByteArray()
                , (Consumer<RPCResponseBean>) rpcResponse -> {
                    if (listener == null) return;
                    listener.onResponse(rpcResponse.getErrorCode(), null);
                });
    }
}
