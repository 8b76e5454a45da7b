/*
 * Builds protobuf requests for cloud-stored device files, recordings, recording indexes, playback
 * addresses and per-device configuration, sends them, and hands the decoded result to an
 * OnResponseListener along with an error code. Each request method fills a request builder and
 * then takes one of two paths chosen by the inherited USE_GRPC flag: baseRequestGrpc with the
 * built message and a typed callback, or baseRequest with an MkCommandId, the serialized bytes and
 * a Consumer that decodes the raw RPCResponseBean itself. Most requests carry the token stored by
 * setAccessToken in mUserToken, read when the builder is filled, so a token set later only affects
 * later requests. Overloads that omit a channel number pass channel 1, and each method returns the
 * Disposable produced by whichever path it took.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IOssManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usercsscfgget.UserCssCfgGetRequest;
import dalvevia.usercsscfgget.UserCssCfgGetResponse;
import dalvevia.usergetshortvideo.UserGetShortVideoRequest;
import dalvevia.usergetshortvideo.UserGetShortVideoResponse;
import dalvevia.userobjectdel.DevInfo;
import dalvevia.userobjectdel.UserObjectDelRequest;
import dalvevia.userservechange.UserServeChangeRequest;
import dalvevia.uservideodayget.UserVideoDayGetRequest;
import dalvevia.uservideodayget.UserVideoDayGetResponse;
import dalvevia.uservideoidxget.UserVideoIdxGetRequest;
import dalvevia.uservideoidxget.UserVideoIdxGetResponse;
import dalvevia.uservideoidxget.VideoIdx;
import dalvevia.uservideourlget.UserVideoUrlGetRequest;
import dalvevia.uservideourlget.UserVideoUrlGetResponse;

import melderel.putobject.PutObjectResponse;

import java.util.ArrayList;
import java.util.List;

import jalrofen.facevideosdateget.FaceVideosDateGetRequest;
import jalrofen.facevideosdateget.FaceVideosDateGetResponse;
import jalrofen.facevideosdateget.Videos;
import jalrofen.facevideosoffsetget.FaceVideosOffsetGetRequest;
import jalrofen.facevideosoffsetget.FaceVideosOffsetGetResponse;

/**
 * Gets the shared token field mUserToken, the USE_GRPC switch and both request helpers from
 * BaseSys; every IOssManager method here follows the same build, send and decode shape.
 */
public class OssManager extends BaseSys implements IOssManager {
    /**
     * Log tag used when a byte-path reply fails to decode; it is the simple class name,
     * "OssManager".
     */
    private static final String TAG = OssManager.class.getSimpleName();

    /**
     * Package-private, so only code in com.symelio.mkiot.iotsys can create an instance; it adds
     * nothing to the BaseSys setup.
     */
    OssManager() {
        super();
    }

    @Override
    public IOssManager setAccessToken(String accessToken) {
        // A null token is stored as an empty string, because generated protobuf string setters
        // throw NullPointerException on null and every token-based builder below passes mUserToken
        // straight to setAccessToken.
        mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        // Returns this so a caller can chain, for example
        // setAccessToken(token).getUserVideoDay(...), and the chained request already sees the new
        // token.
        return this;
    }


    /**
     * @param devInfoList 删除文件的信息
     * @param listener    回调对象
     * @Title: delUserObject
     * @Description: 删除OSS云文件。
     */
    @Override
    public Disposable delUserObject(
            List<DevInfo> devInfoList,
            OnResponseListener<String> listener) {
        // The delete request holds the current token plus every DevInfo entry from devInfoList, so
        // one call can remove objects for several devices.
        UserObjectDelRequest.Builder fetBuilder = UserObjectDelRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.addAllDevs(devInfoList);

        Disposable disposable;
        if (USE_GRPC) {
            // baseRequestGrpc receives no command id, only the built message, so on this path the
            // message itself identifies the call.
            disposable = baseRequestGrpc(fetBuilder.build(), (errcode, rsp) -> {
                // The gRPC reply body is not read; the listener gets the error code and an empty
                // string, so callers on this path can judge the result only by errcode.
                listener.onResponse(errcode, "");
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    // With no listener the reply is dropped on this path, although the request has
                    // already been sent.
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        // A null or empty reply buffer is swapped for a zero-length array so
                        // parseFrom gets real input; protobuf decodes zero bytes into a default
                        // message, so for example error code 5 with no body reaches the listener
                        // as code 5 with the default empty fileId.
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        // The reply is decoded as a PutObjectResponse and only its fileId is
                        // forwarded, passed through ObjUtil.newString.
                        PutObjectResponse response = PutObjectResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = PutObjectResponse.newBuilder().build();
                        }
                        listener.onResponse(
                                rpcResponseBean.getErrorCode(),
                                ObjUtil.newString(response.getFileId()));
                    } catch (InvalidProtocolBufferException e) {
                        // responseBuffer is assigned before parseFrom runs, so when decoding fails
                        // the listener is given the bean's own error code together with an empty
                        // string rather than null.
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), "");
                    }
                }
            };
            // On the byte path the MkCommandId constant selects the server operation, and the
            // request travels as the serialized builder output.
            disposable = baseRequest(MkCommandId.USER_OBJECT_DEL, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * @param deviceIdList 需要获取信息的设备列表 deviceId
     * @param listener     回调对象
     * @Title: getUserCssCfg
     * @Description: 获取用户判定自定义物体区域。
     */
    @Override
    public Disposable getUserCssCfg(
            List<String> deviceIdList,
            OnResponseListener<List<DevCssCfg>> listener) {
        // The configuration request takes the token plus all device ids in the list, so one reply
        // can hold DevCssCfg entries for several devices.
        UserCssCfgGetRequest.Builder fetBuilder = UserCssCfgGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.addAllDeviceId(deviceIdList);

        Disposable disposable;
        if (USE_GRPC) {
            // Protobuf repeated-field getters return unmodifiable lists, so the configurations are
            // copied into a new ArrayList before the listener receives them and may change them.
            disposable = baseRequestGrpc(fetBuilder.build(), (long errcode, UserCssCfgGetResponse rsp) -> {
                listener.onResponse(errcode, new ArrayList<>(rsp.getCfgList()));
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    // No listener means the decoded reply is discarded; the request itself is
                    // still sent.
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        // An empty reply body is decoded from zero bytes, which yields an empty
                        // cfg list, so the listener gets an empty list with the error code instead
                        // of null.
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserCssCfgGetResponse response = UserCssCfgGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserCssCfgGetResponse.newBuilder().build();
                        }
                        // ObjUtil.newArrayList builds the list handed to the listener on the byte
                        // path, mirroring the copy made on the gRPC path.
                        listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(response.getCfgList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A decode failure delivers null instead of a list, so listeners must
                        // handle both null and an empty list.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_CSS_CFG_GET, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * Wraps the single id in a one-element list and forwards it to the list overload, so this form
     * is token-based.
     */
    @Override
    public Disposable getUserCssCfg(String deviceId, OnResponseListener<List<DevCssCfg>> listener) {
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        return getUserCssCfg(deviceIdList, listener);
    }

    @Override
    public Disposable getUserCssCfg(String deviceId, String clientId, long requestTime, String signKey, OnResponseListener<List<DevCssCfg>> listener) {
        // Builds the same configuration request for one device, but authenticates with clientId,
        // reqTime and signKey instead of the access token; mUserToken is never set on this
        // builder.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        UserCssCfgGetRequest.Builder fetBuilder = UserCssCfgGetRequest.newBuilder();
        fetBuilder.addAllDeviceId(deviceIdList);
        fetBuilder.setClientId(clientId);
        fetBuilder.setReqTime(requestTime);
        fetBuilder.setSignKey(signKey);
        // the sign key is left out of the log
        KLog.i("getUserCssCfg deviceId:" + deviceIdList + " clientId:" + clientId + " reqTime:" + requestTime);
        Disposable disposable;
        if (USE_GRPC) {
            // Apart from the credentials, sending and decoding are the same as in the list
            // overload: copy the cfg list on gRPC, parse bytes on the byte path.
            disposable = baseRequestGrpc(fetBuilder.build(), (long errcode, UserCssCfgGetResponse rsp) -> {
                listener.onResponse(errcode, new ArrayList<>(rsp.getCfgList()));
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        // Same empty-body rule as above: no bytes decode to an empty cfg list
                        // rather than a failure.
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserCssCfgGetResponse response = UserCssCfgGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserCssCfgGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(response.getCfgList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // Here too a decode failure sends null with the bean's error code.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_CSS_CFG_GET, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }


    /**
     * @param deviceId  设备id
     * @param chNo      通道号
     * @param timeStamp 需要播放的时间戳
     * @param vidType   视频类型
     * @param listener  回调对象
     * @Title: getUserShortVideo
     * @Description: 下载短视频。
     */
    @Override
    public Disposable getUserShortVideo(
            String deviceId,
            int chNo,
            long timeStamp,
            int vidType,
            OnResponseListener<UserGetShortVideoResponse> listener) {
        // Forwards with an empty clientId, requestTime 0 and an empty signKey, which makes the
        // full overload take the access-token branch.
        return getUserShortVideo(deviceId, chNo, timeStamp, vidType, "", 0, "", listener);
    }


    /**
     * Uses the access token when clientId is empty, otherwise the client signature.
     */
    @Override
    public Disposable getUserShortVideo(
            String deviceId, int chNo, long timeStamp,
            int vidType, String clientId, long requestTime,
            String signKey, OnResponseListener<UserGetShortVideoResponse> listener) {
        // The short-video request identifies one clip by device, channel, timestamp and video
        // type; credentials are added after.
        UserGetShortVideoRequest.Builder fetBuilder = UserGetShortVideoRequest.newBuilder();
        fetBuilder.setDeviceId(deviceId);
        fetBuilder.setChNo(chNo);
        fetBuilder.setTimestamp(timeStamp);
        fetBuilder.setVType(vidType);
        // The two credential forms are exclusive: with an empty clientId only the token is sent
        // and requestTime and signKey are ignored, while a non-empty clientId sends clientId,
        // reqTime and signKey and leaves the token out.
        if (ObjUtil.isEmpty(clientId)) {
            fetBuilder.setAccessToken(mUserToken);
        } else {
            fetBuilder.setClientId(clientId);
            fetBuilder.setReqTime(requestTime);
            fetBuilder.setSignKey(signKey);
        }

        Disposable disposable;
        if (USE_GRPC) {
            // The listener is passed to baseRequestGrpc as is, because its type already matches
            // the response message and no field needs extracting.
            disposable = baseRequestGrpc(fetBuilder.build(), listener);
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    // Null listener: the reply is ignored on the byte path.
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // An empty reply becomes a default UserGetShortVideoResponse, so the
                            // listener still receives a non-null object when the server sends no
                            // body.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserGetShortVideoResponse response = UserGetShortVideoResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserGetShortVideoResponse.newBuilder().build();
                        }
                        // The whole decoded response goes to the listener rather than a single
                        // field, so callers read whichever fields they need.
                        listener.onResponse(rpcResponseBean.getErrorCode(), response);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // On a decode failure the listener receives null in place of the response,
                        // with the bean's error code.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_GET_SHORT_VIDEO, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * @param deviceId  deviceId
     * @param timeStamp 需要播放的时间戳
     * @param vidType   视频类型
     * @param listener  回调对象
     * @Title: getUserShortVideo
     * @Description: 下载短视频。
     */
    @Override
    public Disposable getUserShortVideo(String deviceId,
                                        long timeStamp,
                                        int vidType,
                                        OnResponseListener<UserGetShortVideoResponse>
                                                listener) {
        // Fills in channel 1 and goes through the five-argument overload, which in turn adds the
        // empty credentials; for example (dev, ts, type) becomes (dev, 1, ts, type) and then (dev,
        // 1, ts, type, "", 0, "").
        return getUserShortVideo(deviceId, 1, timeStamp, vidType, listener);
    }


    /**
     * @param oldDevId 原设备Id
     * @param newDevId 新设备Id
     * @param listener 回调对象
     * @Title: userServeChange
     * @Description: 用户设备更换接口，使用之前登录的结果。
     */
    @Override
    public Disposable userServeChange(String oldDevId,
                                      String newDevId,
                                      OnResponseListener<Integer> listener) {
        // The change request carries the current token and both device ids, old first and new
        // second.
        UserServeChangeRequest.Builder fetBuilder = UserServeChangeRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setOldDid(oldDevId);
        fetBuilder.setNewDid(newDevId);

        Disposable disposable;
        if (USE_GRPC) {
            disposable = baseRequestGrpc(fetBuilder.build(), (errcode, rsp) -> {
                // The gRPC reply is not read; the listener gets the error code and the constant 0.
                listener.onResponse(errcode, 0);
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        // An empty body is decoded from zero bytes, so it passes the check below
                        // without an exception.
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        // The reply bytes are decoded with UserVideoDayGetResponse only as a check
                        // that they parse; the decoded message is discarded and the listener gets
                        // 0.
                        UserVideoDayGetResponse.parseFrom(responseBuffer);
                        listener.onResponse(rpcResponseBean.getErrorCode(), 0);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A decode failure delivers null rather than 0, so the Integer must be
                        // checked before it is unboxed into an int.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_SERVE_CHANGE, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * @param page      页
     * @param perPage   每页的数据
     * @param deviceId  用户设备Id
     * @param startDay  开始日期
     * @param recType   录像类型
     * @param timeZone  设备时区
     * @param listener  回调对象
     * @Title: getUserVideoDay
     * @Description: 获取录像的日期。
     */
    @Override
    public Disposable getUserVideoDay(int page,
                                      int perPage,
                                      String deviceId,
                                      String startDay,
                                      int recType,
                                      int timeZone,
                                      OnResponseListener<List<String>> listener) {
        // Adds channel 1 and forwards, so callers that ignore channels get the first one.
        return getUserVideoDay(page, perPage, deviceId, 1, startDay, recType, timeZone, listener);
    }


    /**
     * @param page      页
     * @param perPage   每页的数据
     * @param deviceId  用户设备Id
     * @param chNo      通道号
     * @param startDay  开始日期
     * @param recType   录像类型
     * @param timeZone  设备时区
     * @param listener  回调对象
     * @Title: getUserVideoDay
     * @Description: 获取录像的日期。
     */
    @Override
    public Disposable getUserVideoDay(int page,
                                      int perPage,
                                      String deviceId,
                                      int chNo,
                                      String startDay,
                                      int recType,
                                      int timeZone,
                                      OnResponseListener<List<String>> listener) {
        // Builds a paged query: page and perPage become the page and pageSize fields, next to
        // device, channel, start day, recording type and the device time zone.
        UserVideoDayGetRequest.Builder fetBuilder = UserVideoDayGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setPage(page);
        fetBuilder.setPageSize(perPage);
        fetBuilder.setDeviceId(deviceId);
        fetBuilder.setChNo(chNo);
        fetBuilder.setStartDay(startDay);
        fetBuilder.setRecType(recType);
        fetBuilder.setTz(timeZone);

        Disposable disposable;
        if (USE_GRPC) {
            // The days list is copied into a new ArrayList, since the protobuf getter returns an
            // unmodifiable list.
            disposable = baseRequestGrpc(fetBuilder.build(), (long errcode, UserVideoDayGetResponse rsp) -> {
                listener.onResponse(errcode, new ArrayList<>(rsp.getDaysList()));
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        // An empty body decodes to a response with no days, which reaches the
                        // listener as an empty list.
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserVideoDayGetResponse response = UserVideoDayGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserVideoDayGetResponse.newBuilder().build();
                        }
                        // On the byte path ObjUtil.newArrayList produces the list handed to the
                        // listener.
                        listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(response.getDaysList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // Decode failure: the listener receives null for the day list and the
                        // bean's error code.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_VIDEO_DAY_GET, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * @param recType   录像类型
     * @param deviceId  用户设备Id
     * @param day       获取录像的天
     * @param startTime lastTime
     * @param getType   获取录像的类型
     * @param getNum    获取录像的个数
     * @param timeZone  设备时区
     * @param listener  回调对象
     * @Title: getUserVideoIdx
     * @Description: 获取设备上的录像索引。
     */
    @Override
    public Disposable getUserVideoIdx(int recType,
                                      String deviceId,
                                      String day,
                                      long startTime,
                                      int getType,
                                      int getNum,
                                      int timeZone,
                                      OnResponseListener<List<VideoIdx>> listener) {
        // Supplies channel 1 and passes every other argument through in the same order.
        return getUserVideoIdx(recType, deviceId, 1, day, startTime, getType,
                getNum, timeZone, listener);
    }

    /**
     * @param recType   录像类型
     * @param deviceId  用户设备Id
     * @param chNo      通道号
     * @param day       获取录像的天
     * @param startTime lastTime
     * @param getType   获取录像的类型
     * @param getNum    获取录像的个数
     * @param tz        设备时区
     * @param listener  回调对象
     * @Title: getUserVideoIdx
     * @Description: 获取设备上的录像索引。
     */
    @Override
    public Disposable getUserVideoIdx(int recType,
                                      String deviceId,
                                      int chNo,
                                      String day,
                                      long startTime,
                                      int getType,
                                      int getNum,
                                      int tz,
                                      OnResponseListener<List<VideoIdx>> listener) {
        // The index request carries the token plus device, channel, day, recording type, how many
        // entries to fetch and the time zone.
        UserVideoIdxGetRequest.Builder fetBuiler = UserVideoIdxGetRequest.newBuilder();
        fetBuiler.setAccessToken(mUserToken);
        fetBuiler.setRecType(recType);
        fetBuiler.setDeviceId(deviceId);
        fetBuiler.setChNo(chNo);
        fetBuiler.setDay(day);
        // startTime is sent in the request's lastTime field.
        fetBuiler.setLastTime(startTime);
        fetBuiler.setGetType(getType);
        fetBuiler.setGetNum(getNum);
        fetBuiler.setTz(tz);

        Disposable disposable;
        if (USE_GRPC) {
            // The VideoIdx entries are copied out of the unmodifiable protobuf list before the
            // listener gets them.
            disposable = baseRequestGrpc(fetBuiler.build(), (long errcode, UserVideoIdxGetResponse rsp) -> {
                listener.onResponse(errcode, new ArrayList<>(rsp.getVidxsList()));
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // A reply with no bytes decodes to an empty vidxs list, which the
                            // listener receives as an empty list.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserVideoIdxGetResponse response = UserVideoIdxGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserVideoIdxGetResponse.newBuilder().build();
                        }
                        // ObjUtil.newArrayList builds the index list passed on the byte path.
                        listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(response.getVidxsList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // On a decode failure the index list is null.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_VIDEO_IDX_GET, fetBuiler.build().toByteArray(), consumer);
        }
        return disposable;
    }

    /**
     * @param deviceId  设备id
     * @param timestamp 请求连接播放录像时候的时间戳
     * @param recType   录像类型
     * @param listener  回调对象
     * @Title: getUserVideoUrl
     * @Description: 设备录像对应的直播连接请求。
     */
    @Override
    public Disposable getUserVideoUrl(String deviceId,
                                      long timestamp,
                                      int recType,
                                      OnResponseListener<UserVideoUrlGetResponse> listener) {
        // Adds channel 1; the long timestamp argument makes Java pick the timestamp overload below
        // rather than the int fIdx one.
        return getUserVideoUrl(deviceId, 1, timestamp, recType, listener);
    }

    /**
     * @param deviceId  设备id
     * @param chNo      通道号
     * @param timestamp 请求连接播放录像时候的时间戳
     * @param recType   录像类型
     * @param listener  回调对象
     * @Title: getUserVideoUrl
     * @Description: 设备录像对应的直播连接请求。
     */
    @Override
    public Disposable getUserVideoUrl(String deviceId,
                                      int chNo,
                                      long timestamp,
                                      int recType,
                                      OnResponseListener<UserVideoUrlGetResponse> listener) {
        // Requests a playback address for the recording at a point in time: the builder gets the
        // token, device, channel, timestamp and recording type, but no fidx.
        UserVideoUrlGetRequest.Builder fetBuilder = UserVideoUrlGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setDeviceId(deviceId);
        fetBuilder.setChNo(chNo);
        fetBuilder.setTimestamp(timestamp);
        fetBuilder.setRecType(recType);
        Disposable disposable;
        if (USE_GRPC) {
            // The listener already takes a UserVideoUrlGetResponse, so it is passed directly.
            disposable = baseRequestGrpc(fetBuilder.build(), listener);
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // An empty reply body becomes a default response object, not null.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserVideoUrlGetResponse response = UserVideoUrlGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserVideoUrlGetResponse.newBuilder().build();
                        }
                        // The complete response goes to the listener so the caller can read
                        // whichever address fields it needs.
                        listener.onResponse(rpcResponseBean.getErrorCode(), response);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // null response with the bean's error code when the bytes do not decode.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_VIDEO_URL_GET, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }


    /**
     * Same request as the timestamp form but sets fidx instead of timestamp; both use
     * USER_VIDEO_URL_GET. Overload choice follows the third argument's type: getUserVideoUrl(dev,
     * 1, 5, 0, l) selects this fIdx form, while getUserVideoUrl(dev, 1, 5L, 0, l) selects the
     * timestamp form.
     */
    @Override
    public Disposable getUserVideoUrl(String deviceId,
                                      int chNo,
                                      int fIdx,
                                      int recType,
                                      OnResponseListener<UserVideoUrlGetResponse> listener) {
        UserVideoUrlGetRequest.Builder fetBuilder = UserVideoUrlGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setDeviceId(deviceId);
        fetBuilder.setChNo(chNo);
        fetBuilder.setFidx(fIdx);
        fetBuilder.setRecType(recType);
        Disposable disposable;
        if (USE_GRPC) {
            // Passes the listener through directly, as in the timestamp overload.
            disposable = baseRequestGrpc(fetBuilder.build(), listener);
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // Empty reply: default response object sent to the listener.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        UserVideoUrlGetResponse response = UserVideoUrlGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = UserVideoUrlGetResponse.newBuilder().build();
                        }
                        listener.onResponse(rpcResponseBean.getErrorCode(), response);
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A decode failure hands the listener null with the bean's error code.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            disposable = baseRequest(MkCommandId.USER_VIDEO_URL_GET, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }

    @Override
    public Disposable getUserVideoUrl(String deviceId,
                                      int fIdx,
                                      int recType,
                                      OnResponseListener<UserVideoUrlGetResponse> listener) {
        // Supplies channel 1; fIdx is an int, so the call resolves to the fIdx overload above, not
        // the timestamp one.
        return getUserVideoUrl(deviceId, 1, fIdx, recType, listener);
    }

    /**
     * 获取人的录像日期信息列表
     */
    @Override
    public Disposable getFaceVideoDate(String deviceId,
                                       int userId,
                                       OnResponseListener<List<Videos>> listener) {
        // Builds the date query from the token, the device id and the user id.
        FaceVideosDateGetRequest.Builder fetBuilder = FaceVideosDateGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setDeviceId(deviceId);
        // The int userId is sent as its decimal string, for example 42 becomes "42".
        fetBuilder.setUserId(String.valueOf(userId));

        Disposable disposable;

        if (USE_GRPC) {
            disposable = baseRequestGrpc(fetBuilder.build(), (long errcode, FaceVideosDateGetResponse rsp) -> {
                // The Videos entries are copied into a new list so the listener is not handed the
                // unmodifiable protobuf list.
                listener.onResponse(errcode, new ArrayList<>(rsp.getVideosList()));
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // No bytes decode to a response with no videos, which arrives as an
                            // empty list.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        FaceVideosDateGetResponse response = FaceVideosDateGetResponse.parseFrom(responseBuffer);
                        if (ObjUtil.isNull(response)) {
                            response = FaceVideosDateGetResponse.newBuilder().build();
                        }
                        // ObjUtil.newArrayList produces the videos list on the byte path.
                        listener.onResponse(rpcResponseBean.getErrorCode(), ObjUtil.newArrayList(response.getVideosList()));
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // When decoding fails the videos list passed on is null.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }

                }
            };
            disposable = baseRequest(MkCommandId.FACEVIDEOS_DATE_GET, fetBuilder.build().toByteArray(), consumer);
        }

        return disposable;
    }


    /**
     * 获取人的录像偏移信息
     */
    @Override
    public Disposable getFaceVideoOffset(String deviceId,
                                         int userId,
                                         String date,
                                         int sTime, OnResponseListener<Long> listener) {
        // The offset request carries the token, device, the user id as a decimal string, the date
        // and the start time sTime.
        FaceVideosOffsetGetRequest.Builder fetBuilder = FaceVideosOffsetGetRequest.newBuilder();
        fetBuilder.setAccessToken(mUserToken);
        fetBuilder.setDeviceId(deviceId);
        fetBuilder.setUserId(String.valueOf(userId));
        fetBuilder.setDate(date);
        fetBuilder.setStartTime(sTime);

        Disposable disposable;

        if (USE_GRPC) {
            disposable = baseRequestGrpc(fetBuilder.build(), (long errcode, FaceVideosOffsetGetResponse rsp) -> {
                // getOffset returns a long, which is autoboxed into the Long the listener expects.
                listener.onResponse(errcode, rsp.getOffset());
            });
        } else {
            Consumer<RPCResponseBean> consumer = new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                    if (listener == null) {
                        return;
                    }
                    byte[] responseBuffer = null;
                    try {
                        if (ObjUtil.isEmpty(rpcResponseBean.getResponseBuffer())) {
                            // An empty body decodes to a default message whose offset is 0, so the
                            // listener gets 0 rather than null.
                            rpcResponseBean = new RPCResponseBean(rpcResponseBean.getErrorCode(), new byte[0]);
                        }
                        responseBuffer = rpcResponseBean.getResponseBuffer();
                        // No null fallback sits between parsing and use here; the offset is read
                        // straight from the parsed message.
                        FaceVideosOffsetGetResponse response = FaceVideosOffsetGetResponse.parseFrom(responseBuffer);
                        listener.onResponse(rpcResponseBean.getErrorCode(), response.getOffset());
                    } catch (InvalidProtocolBufferException e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A decode failure delivers a null Long, so callers must check before
                        // unboxing it.
                        listener.onResponse((responseBuffer != null ? rpcResponseBean.getErrorCode() : -1L), null);
                    }
                }
            };
            // The command id is given as a plain int literal, and the serialized offset request
            // goes out with the consumer above.
            disposable = baseRequest(16506, fetBuilder.build().toByteArray(), consumer);
        }
        return disposable;
    }


}
