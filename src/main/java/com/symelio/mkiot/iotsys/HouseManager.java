/*
 * Sends house, area, member and security requests as protobuf messages and reports each result
 * through an OnResponseListener. Each request method builds a fresh request, first copying in the
 * stored access token and then the caller's arguments. The inherited USE_GRPC flag then picks one
 * of two paths. One hands the message object to baseRequestGrpc with a typed callback. The other
 * serializes it and sends it with an MkCommandId through baseRequest, then decodes the
 * RPCResponseBean inside a Consumer. setAccessToken must be called before the request methods,
 * because each request reads the stored token at the moment it is built; single-item overloads
 * wrap their argument in a one-element list and delegate.
 */
package com.symelio.mkiot.iotsys;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IHouseManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseList.HouseInfo;
import garrovex.houseList.HouseListRequest;
import garrovex.houseList.HouseListResponse;
import garrovex.houseadd.HouseAddRequest;
import garrovex.houseadd.HouseAddResponse;
import garrovex.houseareaadd.HouseAreaAddRequest;
import garrovex.houseareaadd.HouseAreaAddResponse;
import garrovex.houseareadel.HouseAreaDelRequest;
import garrovex.houseareadevicedel.DelDevice;
import garrovex.houseareadevicedel.HouseAreaDeviceDelRequest;
import garrovex.houseareadeviceset.HouseAreaDeviceSetRequest;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.houseareaedit.HouseAreaEditRequest;
import garrovex.housearealist.AreaInfo;
import garrovex.housearealist.HouseAreaListRequest;
import garrovex.housearealist.HouseAreaListResponse;
import garrovex.housedel.HouseDelRequest;
import garrovex.houseedit.HouseEditRequest;
import garrovex.houseedit.HouseEditResponse;
import garrovex.housememberaclset.HouseMemberAclSetRequest;
import garrovex.housememberapply.HouseMemberApplyRequest;
import garrovex.housememberapply.HouseMemberApplyResponse;
import garrovex.housememberapplyconfirm.HouseMemberApplyConfirmRequest;
import garrovex.housememberinvite.HouseMemberInviteRequest;
import garrovex.housememberinviteconfirm.HouseMemberInviteConfirmRequest;
import garrovex.housememberlist.HouseMemberListRequest;
import garrovex.housememberlist.HouseMemberListResponse;
import garrovex.housememberlist.MemberInfo;
import garrovex.housememberquit.HouseMemberQuitRequest;
import garrovex.housememberremove.HouseMemberRemoveRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;
import jalriro.housedevsecuconfigget.HouseDevSecuConfigGetRequest;
import jalriro.housedevsecuconfigget.HouseDevSecuConfigGetResponse;
import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;
import jalriro.housedevsecuconfigset.HouseDevSecuConfigSetRequest;
import jalriro.housedevsecuconfigset.HouseDevSecuConfigSetResponse;
import jalriro.housesecunotifyget.HouseSecuNotifyGetRequest;
import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;
import jalriro.housesecunotifyset.HouseSecuNotifySetRequest;
import jalriro.housesecunotifyset.HouseSecuNotifySetResponse;
import jalriro.housesecustatusget.HouseSecuStatusGetRequest;
import jalriro.housesecustatusget.HouseSecuStatusGetResponse;
import jalriro.housesecustatusset.HouseSecuStatusSetRequest;
import jalriro.housesecustatusset.HouseSecuStatusSetResponse;

/**
 * Keeps no per-request state: every method builds a new request, and the only shared values are
 * the inherited mUserToken and USE_GRPC, so a token change affects only requests built after it.
 */
public class HouseManager extends BaseSys implements IHouseManager {
    /**
     * Log tag for the parse errors that the legacy decoding paths report through KLog.
     */
    private static final String TAG = HouseManager.class.getSimpleName();

    /**
     * Package-private, so instances can only be created from code in com.symelio.mkiot.iotsys.
     */
    HouseManager() {
    }

    /**
     * 用户角色
     * <p>
     * 创建者、管理员、成员、未知
     */
    public static final class FamilyMember {
        /**
         * Role codes are not contiguous: MEMBER is 0, CREATOR 1, MANAGER 2 and UNKNOWN 88, so a
         * role check has to match these constants one by one rather than test a numeric range.
         */
        public static final int CREATOR = 1;
        public static final int MANAGER = 2;
        public static final int MEMBER = 0;
        public static final int UNKNOWN = 88;

        /**
         * SOURCE retention drops this marker annotation at compile time; it declares no members
         * and adds no runtime check on the int it marks.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Members {
        }
    }

    /**
     * Confirmation codes come in two groups of three, invites at 0 to 2 and applications at 10 to
     * 12, each in the order not-sure, sure, refuse.
     */
    public static final class FamilyMemberConfirm {
        public static final int INVITE_NOT_SURE = 0;
        public static final int INVITE_SURE = 1;
        public static final int INVITE_REFUSE = 2;
        /**
         * The apply group is the invite group plus 10, e.g. APPLY_REFUSE 12 = INVITE_REFUSE 2 +
         * 10, so the tens digit tells the two flows apart and the units digit gives the decision.
         */
        public static final int APPLY_NOT_SURE = 10;
        public static final int APPLY_SURE = 11;
        public static final int APPLY_REFUSE = 12;

        /**
         * Same source-only marker as Members: it documents an int but is absent from the compiled
         * class.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ConfirmType {
        }
    }

    @Override
    public IHouseManager setAccessToken(String token) {
        // A null token is stored as the empty string because every request passes mUserToken to a
        // generated protobuf setter, and those setters throw NullPointerException on null.
        mUserToken = ObjUtil.isNull(token) ? "" : token;
        return this;
    }

    /**
     * Creates a house and reports the new house GUID read from HouseAddResponse on both
     * transports; on the legacy path a decoding failure yields an empty string in place of the
     * GUID.
     */
    @Override
    public Disposable addHouse(String houseName, String addrName, int longitude, int latitude, OnResponseListener<String> listener) {
        // The token is copied into the builder now, so calling setAccessToken after this point
        // does not change this request.
        HouseAddRequest.Builder builder = HouseAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseName(houseName);
        builder.setAddrName(addrName);
        // Coordinates go into the request as plain ints with no scaling or range check, so
        // whatever unit the caller uses is sent unchanged.
        builder.setLongitude(longitude);
        builder.setLatitude(latitude);

        // The built request is the same on both branches; only sending and decoding differ, so a
        // new request field belongs above this test to reach both transports.
        if (USE_GRPC) {
            // The gRPC branch calls listener without a null check, so a null listener is tolerated only
            // on the legacy branch. The same holds in every method below.
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseAddResponse result) -> listener.onResponse(errorCode, result.getHouseGuid()));
        } else {
            // Legacy path: the request is serialized and sent under MkCommandId.HOUSE_ADD, and the
            // reply arrives as an RPCResponseBean holding an error code and a raw protobuf buffer.
            return baseRequest(MkCommandId.HOUSE_ADD, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        // With no listener there is nobody to report to, so the reply is not
                        // decoded at all.
                        if (listener == null) {
                            return;
                        }
                        // bytes stays null until the buffer is read, which lets the catch block
                        // tell a failure before that point from a failure while parsing.
                        byte[] bytes = null;
                        try {
                            // An empty buffer is replaced by a bean with a zero-length array and
                            // the same error code, so an empty reply still parses; zero bytes give
                            // the default message, whose GUID is the empty string.
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseAddResponse result = HouseAddResponse.parseFrom(bytes);
                            // Falls back to a default instance if the parser yields null, so the
                            // getHouseGuid call below needs no null check.
                            result = ObjUtil.isNull(result) ? HouseAddResponse.newBuilder().build() : result;
                            // The error code is passed through even when it reports a failure, so
                            // the listener must check it before trusting the GUID.
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newString(result.getHouseGuid()));
                        } catch (Exception e) {
                            // This catch takes any Exception, not only
                            // InvalidProtocolBufferException, so a failure anywhere in the try
                            // block, the listener call included, ends here.
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            // The server's code is kept once bytes was read; -1 marks a failure
                            // before that. Example: code 0 with a malformed buffer reports (0,
                            // "").
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, "");
                        }
                    });
        }
    }

    /**
     * Deletes a house; the reply body is not used, so both transports report only the error code,
     * with null as the value.
     */
    @Override
    public Disposable deleteHouse(String houseGuid, OnResponseListener<Void> listener) {
        HouseDelRequest.Builder builder = HouseDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            // The gRPC response object is ignored here; only errorCode reaches the listener.
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            // Nothing is parsed on this path: the buffer is never read, so a malformed body cannot
            // make the call report a decoding error.
            return baseRequest(MkCommandId.HOUSE_DEL, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Edits a house and reports the GUID returned in HouseEditResponse, decoding it in the same
     * steps as addHouse but inside an anonymous Consumer.
     */
    @Override
    public Disposable editHouse(String houseGuid, String houseName, String addrName, int longitude, int latitude, OnResponseListener<String> listener) {
        HouseEditRequest.Builder builder = HouseEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setHouseName(houseName);
        builder.setAddrName(addrName);
        builder.setLongitude(longitude);
        // Every field is written on each call, so there is no way to leave name, address or
        // coordinates out of an edit request.
        builder.setLatitude(latitude);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseEditResponse result) -> listener.onResponse(errorCode, result.getHouseGuid()));
        } else {
            return baseRequest(MkCommandId.HOUSE_EDIT, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            byte[] bytes = null;
                            try {
                                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                    // Rebuilding the bean keeps the server's error code while
                                    // giving parseFrom a zero-length array to work on.
                                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                                }
                                bytes = rpcResponseBean.getResponseBuffer();
                                HouseEditResponse result = HouseEditResponse.parseFrom(bytes);
                                result = ObjUtil.isNull(result) ? HouseEditResponse.newBuilder().build() : result;
                                listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newString(result.getHouseGuid()));
                            } catch (InvalidProtocolBufferException e) {
                                // Unlike addHouse, only InvalidProtocolBufferException is caught
                                // here; any other exception propagates out of accept.
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                // Reports an empty GUID rather than null, matching the failure
                                // value of addHouse.
                                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, "");
                            }
                        }
                    });
        }
    }

    /**
     * Lists houses for the given houseGuid; the listener receives the houses repeated field
     * wrapped by ObjUtil.newArrayList.
     */
    @Override
    public Disposable getHouseList(String houseGuid, OnResponseListener<List<HouseInfo>> listener) {
        HouseListRequest.Builder builder = HouseListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        // houseGuid goes straight to a protobuf setter, so a null value throws
        // NullPointerException while building the request.
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            // gRPC path: the typed callback converts the response to a list before calling the
            // listener, so the listener never sees the response message itself.
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseListResponse result) -> listener.onResponse(errorCode, ObjUtil.newArrayList(result.getHousesList())));
        } else {
            return baseRequest(MkCommandId.HOUSE_LIST, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        byte[] bytes = null;
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseListResponse result = HouseListResponse.parseFrom(bytes);
                            result = ObjUtil.isNull(result) ? HouseListResponse.newBuilder().build() : result;
                            // A default message, e.g. from an empty buffer, yields an empty houses
                            // list rather than null.
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(result.getHousesList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            // List getters report null on a decoding failure, unlike the empty
                            // string used by the GUID methods, so a listener has to handle both
                            // null and empty lists.
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                        }
                    });
        }
    }

    /**
     * Adds an area to the house named by houseGuid and reports the new area GUID; resId is sent
     * unchanged.
     */
    @Override
    public Disposable addHouseArea(String houseGuid, String areaName, String resId, OnResponseListener<String> listener) {
        HouseAreaAddRequest.Builder builder = HouseAreaAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setAreaName(areaName);
        // resId is set without an emptiness check, unlike subDevId in buildSetAreaDeviceInfo, so a
        // null value is rejected by the builder.
        builder.setResId(resId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseAreaAddResponse result) -> listener.onResponse(errorCode, result.getAreaGuid()));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_ADD, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        byte[] bytes = null;
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseAreaAddResponse result = HouseAreaAddResponse.parseFrom(bytes);
                            result = ObjUtil.isNull(result) ? HouseAreaAddResponse.newBuilder().build() : result;
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newString(result.getAreaGuid()));
                        } catch (Exception e) {
                            // As in addHouse, any Exception is caught, and the listener gets the
                            // empty string instead of an area GUID.
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, "");
                        }
                    });
        }
    }

    /**
     * Deletes one area of a house; both GUIDs are required and only the error code is reported.
     */
    @Override
    public Disposable deleteHouseArea(String houseGuid, String areaGuid, OnResponseListener<Void> listener) {
        HouseAreaDelRequest.Builder builder = HouseAreaDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setAreaGuid(areaGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_DEL, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        // The reply buffer is ignored; success and failure differ only in the
                        // error code.
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Updates an area's name and resId; both are always written into the request, so neither can
     * be left out of an edit.
     */
    @Override
    public Disposable editHouseArea(String houseGuid, String areaGuid, String areaName, String resId, OnResponseListener<Void> listener) {
        HouseAreaEditRequest.Builder builder = HouseAreaEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setAreaGuid(areaGuid);
        builder.setAreaName(areaName);
        builder.setResId(resId);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_EDIT, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Lists the areas of one house; the listener receives the areas repeated field, or null if
     * decoding fails on the legacy path.
     */
    @Override
    public Disposable getHouseAreaList(String houseGuid, OnResponseListener<List<AreaInfo>> listener) {
        HouseAreaListRequest.Builder builder = HouseAreaListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseAreaListResponse result) -> listener.onResponse(errorCode, ObjUtil.newArrayList(result.getAreasList())));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_LIST, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        byte[] bytes = null;
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseAreaListResponse result = HouseAreaListResponse.parseFrom(bytes);
                            result = ObjUtil.isNull(result) ? HouseAreaListResponse.newBuilder().build() : result;
                            // Zero bytes decode to a default message, so an empty reply gives an
                            // empty area list while a corrupt one gives null.
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(result.getAreasList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                        }
                    });
        }
    }

    /**
     * Single-device convenience: wraps info in a one-element list and delegates, so both overloads
     * send the same kind of request.
     */
    @Override
    public Disposable setHouseAreaDevice(SetAreaDeviceInfo info, OnResponseListener<Void> listener) {
        List<SetAreaDeviceInfo> list = new ArrayList<>();
        // info is added as it is; a null element would reach addAllSets in the list overload,
        // which protobuf rejects with NullPointerException.
        list.add(info);
        return setHouseAreaDevice(list, listener);
    }

    /**
     * Sends every assignment in one HouseAreaDeviceSetRequest, so one error code covers the whole
     * batch; each SetAreaDeviceInfo carries its own house and area GUID.
     */
    @Override
    public Disposable setHouseAreaDevice(List<SetAreaDeviceInfo> list, OnResponseListener<Void> listener) {
        HouseAreaDeviceSetRequest.Builder builder = HouseAreaDeviceSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        // An empty list is not rejected here and is sent as a request with no sets.
        builder.addAllSets(list);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_DEVICE_SET, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Removes the listed devices from one area; unlike the set call, house and area are given once
     * for the whole request rather than per device.
     */
    @Override
    public Disposable deleteHouseAreaDevice(List<DelDevice> list, String houseGuid, String areaGuid, OnResponseListener<Void> listener) {
        HouseAreaDeviceDelRequest.Builder builder = HouseAreaDeviceDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setAreaGuid(areaGuid);
        // The list is appended without an emptiness check, so it must be non-null.
        builder.addAllDelDevices(list);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_AREA_DEVICE_DEL, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Invites a user, given by numeric id, to a house, with an optional list of ACL codes for the
     * new member.
     */
    @Override
    public Disposable inviteHouseMember(String houseGuid, int userId, List<Integer> acls, OnResponseListener<Void> listener) {
        HouseMemberInviteRequest.Builder builder = HouseMemberInviteRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setInviteUserId(userId);
        // Only a non-empty acls list is added; otherwise the request carries no member ACLs.
        if (ObjUtil.notEmpty(acls)) {
            builder.addAllMemberAcls(acls);
        }

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_INVITE, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Answers an invitation to the house; action is sent as given with no range check here, and
     * FamilyMemberConfirm defines invite codes 0 to 2.
     */
    @Override
    public Disposable confirmHouseMemberInvite(String houseGuid, int action, OnResponseListener<Void> listener) {
        HouseMemberInviteConfirmRequest.Builder builder = HouseMemberInviteConfirmRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setAction(action);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_INVITE_CONFIRM, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Asks to join a house. The two transports differ in what the listener receives: the gRPC path
     * passes the listener itself to baseRequestGrpc, while the legacy path never decodes the
     * reply.
     */
    @Override
    public Disposable applyHouseMember(String houseGuid, OnResponseListener<HouseMemberApplyResponse> listener) {
        HouseMemberApplyRequest.Builder builder = HouseMemberApplyRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            // The listener is handed over directly instead of through an adapting lambda, because
            // its result type already matches HouseMemberApplyResponse.
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_APPLY, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        // The reply body is not decoded on this path, so the listener gets null as
                        // the result even when the error code reports success.
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Answers another user's application; userId names the applicant, action carries the decision,
     * and a non-empty acls list is attached as member ACLs.
     */
    @Override
    public Disposable confirmHouseMemberApply(String houseGuid, int userId, int action, List<Integer> acls, OnResponseListener<Void> listener) {
        HouseMemberApplyConfirmRequest.Builder builder = HouseMemberApplyConfirmRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setUserId(userId);
        builder.setAction(action);
        if (ObjUtil.notEmpty(acls)) {
            builder.addAllMemberAcls(acls);
        }

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_APPLY_CONFIRM, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Removes several members in one request; userIds is appended without an emptiness check, so
     * it must be non-null.
     */
    @Override
    public Disposable removeHouseMember(String houseGuid, List<Integer> userIds, OnResponseListener<Void> listener) {
        HouseMemberRemoveRequest.Builder builder = HouseMemberRemoveRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.addAllUserIds(userIds);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_REMOVE, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Leaves a house; only the token and houseGuid are sent, and the request carries no user id.
     */
    @Override
    public Disposable quitHouseMember(String houseGuid, OnResponseListener<Void> listener) {
        HouseMemberQuitRequest.Builder builder = HouseMemberQuitRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_QUIT, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Lists the members of one house; the listener receives the users repeated field as MemberInfo
     * entries.
     */
    @Override
    public Disposable getHouseMemberList(String houseGuid, OnResponseListener<List<MemberInfo>> listener) {
        HouseMemberListRequest.Builder builder = HouseMemberListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseMemberListResponse result) -> listener.onResponse(errorCode, ObjUtil.newArrayList(result.getUsersList())));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_LIST, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        byte[] bytes = null;
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseMemberListResponse result = HouseMemberListResponse.parseFrom(bytes);
                            result = ObjUtil.isNull(result) ? HouseMemberListResponse.newBuilder().build() : result;
                            // Members are read from the users field; a default message gives an
                            // empty list.
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(result.getUsersList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                        }
                    });
        }
    }

    /**
     * Sends the ACL codes for one member; acls is appended unconditionally, so an empty list goes
     * out as an empty ACL list and null is rejected by the builder.
     */
    @Override
    public Disposable setHouseMemberAcl(String houseGuid, int memberUserId, List<Integer> acls, OnResponseListener<Void> listener) {
        HouseMemberAclSetRequest.Builder builder = HouseMemberAclSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setMemberUserId(memberUserId);
        builder.addAllMemberAcls(acls);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        } else {
            return baseRequest(MkCommandId.HOUSE_MEMBER_ACLSET, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), null);
                    });
        }
    }

    /**
     * Fetches the per-device security configuration entries of the given confType for a house and
     * reports the deviceSecuConfigInfos list.
     */
    @Override
    public Disposable getHouseDevSecuConfig(String houseGuid, int confType, OnResponseListener<List<DeviceSecuConfigInfoGet>> listener) {
        HouseDevSecuConfigGetRequest.Builder builder = HouseDevSecuConfigGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        // confType is forwarded as an int with no check here; any value goes to the request.
        builder.setSecurityConfType(confType);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseDevSecuConfigGetResponse result) -> listener.onResponse(errorCode, ObjUtil.newArrayList(result.getDeviceSecuConfigInfosList())));
        } else {
            return baseRequest(MkCommandId.HOUSE_DEV_SECU_CONFIG_GET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            byte[] bytes = null;
                            try {
                                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                                }
                                bytes = rpcResponseBean.getResponseBuffer();
                                HouseDevSecuConfigGetResponse result = HouseDevSecuConfigGetResponse.parseFrom(bytes);
                                result = ObjUtil.isNull(result) ? HouseDevSecuConfigGetResponse.newBuilder().build() : result;
                                // The list is read from the parsed message, so a zero-byte reply
                                // reports an empty list with the server's error code.
                                listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(result.getDeviceSecuConfigInfosList()));
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a house-wide status together with per-device configurations in one request. The gRPC
     * path passes the listener to baseRequestGrpc, while the legacy path always reports a null
     * response.
     */
    @Override
    public Disposable setHouseDevSecuConfig(String houseGuid, int status, List<DeviceSecuConfigInfoSet> configs, OnResponseListener<HouseDevSecuConfigSetResponse> listener) {
        HouseDevSecuConfigSetRequest.Builder builder = HouseDevSecuConfigSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setStatus(status);
        // configs is appended as a whole; an empty list sends only the status, and null is
        // rejected by the builder.
        builder.addAllDeviceSecuConfigInfos(configs);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_DEV_SECU_CONFIG_SET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            // HouseDevSecuConfigSetResponse is never decoded here, so callers that
                            // read the result must accept null on this transport.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    /**
     * Single-config overload: wraps config in a one-element list and delegates with the same
     * status and listener.
     */
    @Override
    public Disposable setHouseDevSecuConfig(String houseGuid, int status, DeviceSecuConfigInfoSet config, OnResponseListener<HouseDevSecuConfigSetResponse> listener) {
        List<DeviceSecuConfigInfoSet> list = new ArrayList<>();
        list.add(config);
        return setHouseDevSecuConfig(houseGuid, status, list, listener);
    }

    /**
     * Fetches a house's security notification settings. Unlike the list getters, the legacy path
     * passes the whole parsed response to the listener.
     */
    @Override
    public Disposable getHouseSecuNotify(String houseGuid, OnResponseListener<HouseSecuNotifyGetResponse> listener) {
        HouseSecuNotifyGetRequest.Builder builder = HouseSecuNotifyGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_SECU_NOTIFY_GET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            byte[] bytes = null;
                            try {
                                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                                }
                                bytes = rpcResponseBean.getResponseBuffer();
                                HouseSecuNotifyGetResponse result = HouseSecuNotifyGetResponse.parseFrom(bytes);
                                result = ObjUtil.isNull(result) ? HouseSecuNotifyGetResponse.newBuilder().build() : result;
                                // The full response message is passed on, a default instance when
                                // the reply was empty, so the listener reads whichever fields it
                                // needs.
                                listener.onResponse(rpcResponseBean.getErrorCode(), result);
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    /**
     * Sets notification types and the users to notify for a house; both lists are appended
     * unconditionally and must be non-null.
     */
    @Override
    public Disposable setHouseSecuNotify(String houseGuid, List<Integer> notifyTypes, List<Integer> notifyUserIds, OnResponseListener<HouseSecuNotifySetResponse> listener) {
        HouseSecuNotifySetRequest.Builder builder = HouseSecuNotifySetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.addAllNotifyTypes(notifyTypes);
        builder.addAllNotifyUserIds(notifyUserIds);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_SECU_NOTIFY_SET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            // As with the other setters on this path, the result is always null;
                            // only the error code tells success from failure.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    /**
     * Single-type overload: wraps notifyType in a one-element list and delegates, keeping
     * notifyUserIds as given.
     */
    @Override
    public Disposable setHouseSecuNotify(String houseGuid, int notifyType, List<Integer> notifyUserIds, OnResponseListener<HouseSecuNotifySetResponse> listener) {
        List<Integer> notifyTypes = new ArrayList<>();
        notifyTypes.add(notifyType);
        return setHouseSecuNotify(houseGuid, notifyTypes, notifyUserIds, listener);
    }

    /**
     * Fetches a house's security status; the legacy path decodes the full
     * HouseSecuStatusGetResponse and the gRPC path passes the listener directly.
     */
    @Override
    public Disposable getHouseSecuStatus(String houseGuid, OnResponseListener<HouseSecuStatusGetResponse> listener) {
        HouseSecuStatusGetRequest.Builder builder = HouseSecuStatusGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_SECU_STATUS_GET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            byte[] bytes = null;
                            try {
                                if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                    rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                                }
                                bytes = rpcResponseBean.getResponseBuffer();
                                HouseSecuStatusGetResponse result = HouseSecuStatusGetResponse.parseFrom(bytes);
                                result = ObjUtil.isNull(result) ? HouseSecuStatusGetResponse.newBuilder().build() : result;
                                // An empty reply gives a default response object rather than null;
                                // only a corrupt buffer leads to a null result.
                                listener.onResponse(rpcResponseBean.getErrorCode(), result);
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    /**
     * Sets a house's security status as a plain int, sent without validation.
     */
    @Override
    public Disposable setHouseSecuStatus(String houseGuid, int status, OnResponseListener<HouseSecuStatusSetResponse> listener) {
        HouseSecuStatusSetRequest.Builder builder = HouseSecuStatusSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setStatus(status);

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.HOUSE_SECU_STATUS_SET, builder.build().toByteArray(),
                    new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (listener == null) {
                                return;
                            }
                            // The reply is not decoded, so the listener receives null with the
                            // server's error code.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    /**
     * Fetches one page of a house's devices, optionally limited to one area; page, pageSize and
     * deviceFlag are forwarded unchecked, and the listener gets the houseDeviceInfos list of that
     * page.
     */
    @Override
    public Disposable getHouseDeviceListV2(int page, int pageSize, String houseGuid, String areaGuid, int deviceFlag, OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>> listener) {
        HouseDeviceListV2Proto.HouseDeviceListV2Request.Builder builder = HouseDeviceListV2Proto.HouseDeviceListV2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setHouseGuid(houseGuid);
        builder.setDeviceFlag(deviceFlag);
        // areaGuid is set only when it is neither null nor empty, as TextUtils.isEmpty checks
        // both; skipping the setter avoids a protobuf NullPointerException for null and leaves the
        // field at its default.
        if (!TextUtils.isEmpty(areaGuid)) {
            builder.setAreaGuid(areaGuid);
        }

        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(),
                    (long errorCode, HouseDeviceListV2Proto.HouseDeviceListV2Response result) -> listener.onResponse(errorCode, ObjUtil.newArrayList(result.getHouseDeviceInfosList())));
        } else {
            return baseRequest(MkCommandId.HOUSE_DEVICE_LIST_V2, builder.build().toByteArray(),
                    rpcResponseBean -> {
                        if (listener == null) {
                            return;
                        }
                        byte[] bytes = null;
                        try {
                            if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                                rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                            }
                            bytes = rpcResponseBean.getResponseBuffer();
                            HouseDeviceListV2Proto.HouseDeviceListV2Response result = HouseDeviceListV2Proto.HouseDeviceListV2Response.parseFrom(bytes);
                            result = ObjUtil.isNull(result) ? HouseDeviceListV2Proto.HouseDeviceListV2Response.newBuilder().build() : result;
                            // Only the device list of this page reaches the listener; any other
                            // fields of the response are not passed on.
                            listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(result.getHouseDeviceInfosList()));
                        } catch (InvalidProtocolBufferException e) {
                            KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                            listener.onResponse(bytes != null ? rpcResponseBean.getErrorCode() : -1, null);
                        }
                    });
        }
    }

    /**
     * Blocking variant of the same request: it returns the device list instead of calling a
     * listener and signals a failed error code by throwing ApiException.
     */
    @Override
    public List<HouseDeviceListV2Proto.HouseDeviceInfoV2> getHouseDeviceListV2(int page, int pageSize, String houseGuid, String areaGuid, int deviceFlag) {
        HouseDeviceListV2Proto.HouseDeviceListV2Request.Builder builder = HouseDeviceListV2Proto.HouseDeviceListV2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setHouseGuid(houseGuid);
        builder.setDeviceFlag(deviceFlag);
        // Same optional-area rule as the asynchronous variant, so both send identical requests for
        // identical arguments.
        if (!TextUtils.isEmpty(areaGuid)) {
            builder.setAreaGuid(areaGuid);
        }

        if (USE_GRPC) {
            // The untyped result of baseReqGrpcSync is cast to the response type, and its list is
            // wrapped by ObjUtil.newArrayList as in the asynchronous variant.
            return ObjUtil.newArrayList(((HouseDeviceListV2Proto.HouseDeviceListV2Response) baseReqGrpcSync(builder.build())).getHouseDeviceInfosList());
        } else {
            // mrpcCall returns the RPCResponseBean itself, so the calling thread waits here for
            // the reply.
            RPCResponseBean responseBean = DeviceConnApi.mrpcCall(MkCommandId.HOUSE_DEVICE_LIST_V2, builder.build().toByteArray());
            // Any code other than MkIot.RESPONSE_SUCCESS stops before parsing; the long code is
            // narrowed to int for ApiException, so e.g. 4294967297 becomes 1.
            if (responseBean.getErrorCode() != MkIot.RESPONSE_SUCCESS.longValue()) {
                // The message of the exception is the request class's simple name, which
                // identifies the failed call in logs.
                throw new ApiException((int) responseBean.getErrorCode(), HouseDeviceListV2Proto.HouseDeviceListV2Request.class.getSimpleName());
            }
            // An empty buffer is replaced by zero bytes, which parse to the default response with
            // an empty device list.
            byte[] bytes = ObjUtil.isEmpty(responseBean.getResponseBuffer()) ? new byte[0] : responseBean.getResponseBuffer();
            try {
                HouseDeviceListV2Proto.HouseDeviceListV2Response result = HouseDeviceListV2Proto.HouseDeviceListV2Response.parseFrom(bytes);
                result = ObjUtil.isNull(result) ? HouseDeviceListV2Proto.HouseDeviceListV2Response.newBuilder().build() : result;
                // The success path returns the message's own repeated field, which protobuf makes
                // unmodifiable, whereas the failure path below returns a list from
                // ObjUtil.newArrayList, so callers should not add to the result.
                return result.getHouseDeviceInfosList();
            } catch (InvalidProtocolBufferException e) {
                // A decoding failure is only logged; the method then continues to the empty result
                // below instead of throwing.
                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
            }
            // Built from a default response, so this is an empty device list rather than null.
            return ObjUtil.newArrayList(HouseDeviceListV2Proto.HouseDeviceListV2Response.newBuilder().build().getHouseDeviceInfosList());
        }
    }

    /**
     * Builds one per-device entry for setHouseDevSecuConfig; all three strings are set
     * unconditionally, so each must be non-null, unlike subDevId in buildSetAreaDeviceInfo, and
     * deviceSecuConfig is passed through unchanged.
     */
    public static DeviceSecuConfigInfoSet buildDeviceSecuConfigInfoSet(String deviceId, String subDeviceId, String deviceSecuConfig) {
        DeviceSecuConfigInfoSet.Builder builder = DeviceSecuConfigInfoSet.newBuilder();
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        builder.setDeviceSecuConfig(deviceSecuConfig);

        return builder.build();
    }

    /**
     * set area device Info
     * @param deviceId    device Id
     * @param subDevId    subDevice Id
     * @param houseGuid   houseGuid
     * @param areaGuid    areaGuid
     * @return            SetAreaDeviceInfo
     */
    public static SetAreaDeviceInfo buildSetAreaDeviceInfo(String deviceId, String subDevId,
                                                           String houseGuid, String areaGuid) {
        SetAreaDeviceInfo.Builder deviceInfo = SetAreaDeviceInfo.newBuilder();
        deviceInfo.setDeviceId(deviceId);
        // A null or empty subDevId is skipped, so a device with no sub-device id can be given
        // either value; the other three strings are set directly and must be non-null.
        if (!TextUtils.isEmpty(subDevId)) {
            deviceInfo.setSubDeviceId(subDevId);
        }
        deviceInfo.setHouseGuid(houseGuid);
        deviceInfo.setAreaGuid(areaGuid);
        return deviceInfo.build();
    }
}
