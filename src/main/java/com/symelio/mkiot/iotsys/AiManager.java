/*
 * Sends scene, scene-panel and event-rule requests to the server, each built as a protobuf message
 * that carries the access token held in mUserToken. The request methods branch on the inherited
 * USE_GRPC flag: the gRPC helpers receive the built message, while the other path serializes it to
 * bytes, sends it with a command id and decodes the reply inside a Consumer. Callback methods
 * return a Disposable and report an error code plus a result to an OnResponseListener. The scene
 * and rule lists can also be fetched in a blocking form that throws ApiException, and scenes as an
 * Observable. setAccessToken changes mUserToken, which each request reads while it is being built,
 * so a new token only affects requests built after the change. The two static helpers build
 * SceneInfo and SceneSequence values for callers.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IAiManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iotai.eventruleadd.EventRuleAddRequest;
import iotai.eventruleadd.EventRuleAddResponse;
import iotai.eventruleaddv2.EventRuleAddv2Request;
import iotai.eventruleaddv2.EventRuleAddv2Response;
import iotai.eventruledel.EventRuleDelRequest;
import iotai.eventruledel.EventRuleDelResponse;
import iotai.eventruledelv2.EventRuleDelV2Response;
import iotai.eventruledelv2.EventRuleDelv2Request;
import iotai.eventruleedit.EventRuleEditRequest;
import iotai.eventruleedit.EventRuleEditResponse;
import iotai.eventruleeditv2.EventRuleEditv2Request;
import iotai.eventruleeditv2.EventRuleEditv2Response;
import iotai.eventrulelist.EventRuleListProto;
import iotai.eventrulelistv2.EventRuleListv2Request;
import iotai.eventrulelistv2.EventRuleListv2Response;
import iotai.eventruleset.EventRuleSetRequest;
import iotai.eventruleset.EventRuleSetResponse;
import iotai.eventrulesetv2.EventRuleSetv2Request;
import iotai.eventrulesetv2.EventRuleSetv2Response;
import iotai.sceneactive.SceneActiveRequest;
import iotai.sceneactive.SceneActiveResponse;
import iotai.sceneadd.SceneAddRequest;
import iotai.sceneadd.SceneAddResponse;
import iotai.scenedel.SceneDelRequest;
import iotai.scenedel.SceneDelResponse;
import iotai.sceneedit.SceneEditRequest;
import iotai.sceneedit.SceneEditResponse;
import iotai.scenelist.SceneListProto;
import iotai.scenepanelget.ScenePanelGetRequest;
import iotai.scenepanelget.ScenePanelGetResponse;
import iotai.scenepanelset.ScenePanelSetRequest;
import iotai.scenepanelset.ScenePanelSetResponse;

import jalnodor.IOTCMD;
import jalnodor.RuleInfo;
import jalnodor.SceneInfo;
import jalnodor.SceneSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能控制管理器
 */
public class AiManager extends BaseSys implements IAiManager {

    /**
     * Log tag used for the parse-error messages that the response callbacks write through KLog.
     */
    private static final String TAG = HouseManager.class.getSimpleName();

    /**
     * Returns this, so the token can be set and a request method called in one chained expression.
     */
    @Override
    public IAiManager setAccessToken(String accessToken) {
        // A token flagged by ObjUtil.isNull is stored as an empty string, which keeps null out of
        // the builders' setAccessToken calls; generated protobuf string setters throw
        // NullPointerException when given null.
        mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        return this;
    }

    /**
     * Builds a SceneInfo in the shape that addScene and editScene read. The scene type is fixed at
     * 2 and enable at 0. The cmd field is set only when iotcmd is non-null, because protobuf
     * message setters reject null. The string arguments have no such guard, so each of them must
     * be non-null.
     */
    public static SceneInfo buildSceneInfo(String sceneId, String houseGuid, String sceneName,
                                           String resId, IOTCMD iotcmd) {

        SceneInfo.Builder builder = SceneInfo.newBuilder();
        builder.setSceneId(sceneId);
        builder.setSceneType(2);//手动添加
        builder.setEnable(0);
        builder.setResId(resId);
        builder.setHouseGuid(houseGuid);
        builder.setSceneName(sceneName);
        if (iotcmd != null) {
            builder.setCmd(iotcmd);
        }
        return builder.build();
    }

    /**
     * Pairs an id with a sequence number for setScenePanel. The value passed as devId is stored in
     * the message's sceneId field.
     */
    public static SceneSequence buildSceneSequence(String devId, int sequence) {
        SceneSequence.Builder builder = SceneSequence.newBuilder();
        builder.setSceneId(devId);
        builder.setSequence(sequence);
        return builder.build();
    }

    /**
     * 新增情景模式，若传入cmd，将将其作为第一条执行的cmd
     */
    @Override
    public Disposable addScene(SceneInfo sceneInfo, OnResponseListener<String> listener) {
        // Reads house, name and resource id from sceneInfo into a new add request. The caller's
        // SceneInfo is only read, never modified.
        SceneAddRequest.Builder builder = SceneAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(sceneInfo.getHouseGuid());
        builder.setSceneName(sceneInfo.getSceneName());
        builder.setResId(sceneInfo.getResId());// 	图片资源ID
        // The scene id is sent only when ObjUtil.notEmpty accepts it. Otherwise the field stays
        // unset, and the sceneId the listener receives comes only from the reply.
        if (ObjUtil.notEmpty(sceneInfo.getSceneId())) {
            builder.setSceneId(sceneInfo.getSceneId());
        }
        // 首条规则命令,没有可以不传
        if (ObjUtil.notNull(sceneInfo.getCmd())) {
            builder.setCmd(sceneInfo.getCmd());
        }
        // On the gRPC path the lambda adapts the typed SceneAddResponse to the String listener by
        // passing on only getSceneId().
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), (long errorCode, SceneAddResponse rsp) -> listener.onResponse(errorCode, rsp.getSceneId()));
        } else {
            // Otherwise the request is serialized and sent under MkCommandId.SCENE_ADD, and the
            // Consumer below decodes the reply bytes.
            return baseRequest(MkCommandId.SCENE_ADD, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            // With no listener there is no one to report to, so the reply is not
                            // decoded at all.
                            if (null == listener) return;
                            byte[] body = null;

                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                // An empty or missing buffer is replaced by a zero-length array.
                                // Parsing zero bytes gives a default SceneAddResponse whose
                                // sceneId is the empty string. parseFrom(null) would throw
                                // NullPointerException instead, and the catch below only handles
                                // InvalidProtocolBufferException.
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                // body is assigned before parseFrom runs, so when parsing throws,
                                // body is already non-null and the catch reports the reply's own
                                // error code.
                                body = responseBean.getResponseBuffer();
                                SceneAddResponse response = SceneAddResponse.parseFrom(body);
                                SceneAddResponse nonNullResponse = ObjUtil.isNull(response) ? SceneAddResponse.newBuilder().build() : response;
                                // The error code is passed through unchanged next to the decoded
                                // id. A failed add is reported here rather than thrown, so
                                // listeners must check the code before trusting the id.
                                listener.onResponse(responseBean.getErrorCode(), ObjUtil.newString(nonNullResponse.getSceneId()));
                            } catch (InvalidProtocolBufferException e) {
                                // A malformed reply is logged, and the listener gets an empty
                                // scene id with the reply's code.
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, "");
                            }

                        }
                    });
        }
    }

    @Override
    public Disposable deleteScene(String houseGuid, String sceneId, OnResponseListener<SceneDelResponse> listener) {
        // Only the house GUID and scene id identify the scene to delete; the token comes from
        // mUserToken.
        SceneDelRequest.Builder builder = SceneDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);
        builder.setSceneId(sceneId);
        if (USE_GRPC) {
            // On the gRPC path the listener is handed straight to baseRequestGrpc together with
            // the typed request.
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.SCENE_DEL, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            // The reply body is never decoded here. The listener gets the error
                            // code and a null response object, so on this path callers must not
                            // dereference the second argument.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable editScene(SceneInfo sceneInfo, OnResponseListener<SceneEditResponse> listener) {
        SceneEditRequest.Builder builder = SceneEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(sceneInfo.getHouseGuid());
        // Unlike addScene, the scene id is copied unconditionally, because it selects the scene to
        // change.
        builder.setSceneId(sceneInfo.getSceneId());
        builder.setSceneName(sceneInfo.getSceneName());
        builder.setResId(sceneInfo.getResId());//图片资源代号
        // 首条规则命令,没有可以不传
        if (ObjUtil.notNull(sceneInfo.getCmd())) {
            builder.setCmd(sceneInfo.getCmd());
        }
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.SCENE_EDIT, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            // Same reply handling as deleteScene: the error code with a null
                            // response.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    /**
     * @param page      page of list
     * @param pageSize  size
     * @param houseGuid house guid
     * @throws ApiException
     */
    @Override
    public List<SceneInfo> getSceneList(int page, int pageSize, String houseGuid) {
        SceneListProto.SceneListRequest.Builder builder = SceneListProto.SceneListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);    // 楼盘GUID
        builder.setPage(page);
        builder.setPageSize(pageSize);
        if (USE_GRPC) {
            // The gRPC branch casts the result of baseReqGrpcSync to the list response and copies
            // its scenes through ObjUtil.newArrayList.
            return ObjUtil.newArrayList(((SceneListProto.SceneListResponse) baseReqGrpcSync(builder.build())).getScenesList());
        } else {
            // 应该调用此方法，保证不会再主线程被调用
            final RPCResponseBean responseBean = DeviceConnApi.mrpcCall(MkCommandId.SCENE_LIST, builder.build().toByteArray());
            //判断返回错误码，-1 为本地错误，必须处理
            if (responseBean.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                // Any code other than MkIot.RESPONSE_SUCCESS, including the local -1 mentioned
                // above, becomes an ApiException that carries the code narrowed from long to int.
                // Callers must catch it.
                throw new ApiException((int) responseBean.getErrorCode(), SceneListProto.SceneListRequest.class.getSimpleName());
            } else {
                SceneListProto.SceneListResponse response;
                try {
                    response = SceneListProto.SceneListResponse.parseFrom((responseBean.getResponseBuffer()));
                    SceneListProto.SceneListResponse rsp = ObjUtil.isNull(response) ? SceneListProto.SceneListResponse.newBuilder().build() : response;
                    // On success the message's own scene list is returned. Generated protobuf
                    // repeated-field getters return an unmodifiable list, so callers should copy
                    // it before changing it.
                    return rsp.getScenesList();
                } catch (InvalidProtocolBufferException e) {
                    // A malformed reply is logged and returned as an empty list rather than
                    // thrown. An empty result therefore cannot tell "no scenes" apart from a
                    // decode failure.
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    response = SceneListProto.SceneListResponse.newBuilder().build();
                    return ObjUtil.newArrayList(response.getScenesList());
                }
            }
        }
    }

    /**
     * @param page      page of list
     * @param pageSize  size
     * @param houseGuid house guid
     */
    @Override
    public Observable<List<SceneInfo>> getSceneListObservable(int page, int pageSize, String houseGuid) {
        // The request, including the current mUserToken, is built when this method is called and
        // not when the Observable is subscribed. A token set in between is not used.
        final SceneListProto.SceneListRequest.Builder builder = SceneListProto.SceneListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);    // 楼盘GUID
        builder.setPage(page);
        builder.setPageSize(pageSize);
        if (USE_GRPC) {
            // The gRPC branch sets no scheduler, so baseReqGrpcSync blocks on whichever thread
            // subscribes. Callers choose that thread with their own subscribeOn.
            return Observable.just(builder.build())
                    .map(req -> {
                        SceneListProto.SceneListResponse response = (SceneListProto.SceneListResponse) baseReqGrpcSync(req);
                        // A null reply is replaced by the default instance, whose empty scene list
                        // leads to the new ArrayList branch below.
                        if (ObjUtil.isNull(response)) {
                            response = SceneListProto.SceneListResponse.getDefaultInstance();
                        }
                        final List<SceneInfo> result;
                        if (ObjUtil.isEmpty(response.getScenesList())) {
                            result = new ArrayList<>();
                        } else {
                            result = ObjUtil.newArrayList(response.getScenesList());
                        }
                        return result;
                    });
        } else {
            //rxjava方式，需要手动查工作在其他线程，不能在主线程会卡顿
            return Observable.just(builder.build().toByteArray())
                    .subscribeOn(Schedulers.io())
                    // 应该调用此方法。为了保证其不被调用在主线程
                    .map(new Function<byte[], RPCResponseBean>() {
                        @Override
                        public RPCResponseBean apply(byte[] bytes) throws Exception {
                            return DeviceConnApi.mrpcCall(MkCommandId.SCENE_LIST, bytes);
                        }
                    })
                    //判断返回错误码，-1 为本地错误，必须处理
                    .map(new Function<RPCResponseBean, List<SceneInfo>>() {
                        @Override
                        public List<SceneInfo> apply(RPCResponseBean rpcResponseBean) throws Exception {
                            // Throwing inside map sends a non-success code to the subscriber's
                            // onError as an ApiException, and no list is emitted.
                            if (rpcResponseBean.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                                throw new ApiException((int) rpcResponseBean.getErrorCode(), SceneListProto.SceneListRequest.class.getSimpleName());
                            } else {
                                SceneListProto.SceneListResponse response;
                                try {

                                    RPCResponseBean responseBean = rpcResponseBean;
                                    // Same zero-length substitution as in addScene: an empty body
                                    // decodes to a default message and so to an empty scene list.
                                    if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                        responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                    }
                                    response = SceneListProto.SceneListResponse.parseFrom((responseBean.getResponseBuffer()));
                                    if (ObjUtil.isNull(response)) {
                                        response = SceneListProto.SceneListResponse.newBuilder().build();
                                    }
                                    return ObjUtil.isEmpty(response) ? new ArrayList<>() : response.getScenesList();
                                } catch (InvalidProtocolBufferException e) {
                                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                    // A decode failure emits an empty list and not an error, so
                                    // onError comes only from a non-success code or a failure
                                    // thrown by the RPC call itself.
                                    return new ArrayList<>();
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public Disposable getSceneList(int page, int pageSize, String houseGuid, OnResponseListener<List<SceneInfo>> listener) {
        SceneListProto.SceneListRequest.Builder builder = SceneListProto.SceneListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);    // 楼盘GUID
        builder.setPage(page);
        builder.setPageSize(pageSize);
        if (USE_GRPC) {
            // The gRPC lambda copies the scenes into a new ArrayList, so the listener gets a list
            // it can modify instead of the message's unmodifiable one.
            return baseRequestGrpc(builder.build(), (long errorCode, SceneListProto.SceneListResponse rsp) -> listener.onResponse(errorCode, new ArrayList<>(rsp.getScenesList())));
        } else {
            return baseRequest(MkCommandId.SCENE_LIST, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (null == listener) return;
                            byte[] body = null;
                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                body = responseBean.getResponseBuffer();
                                SceneListProto.SceneListResponse response;
                                response = SceneListProto.SceneListResponse.parseFrom(body);
                                if (ObjUtil.isNull(response)) {
                                    response = SceneListProto.SceneListResponse.newBuilder().build();
                                }
                                SceneListProto.SceneListResponse rsp = ObjUtil.isNull(response) ? SceneListProto.SceneListResponse.newBuilder().build() : response;
                                // Success and failure codes both reach the listener here with the
                                // decoded list. On a parse failure the list argument is null
                                // instead, so listeners must check for null.
                                listener.onResponse(responseBean.getErrorCode(), ObjUtil.newArrayList(rsp.getScenesList()));
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    @Override
    public Disposable activeScene(String houseGuid, String sceneId, int enable, OnResponseListener<SceneActiveResponse> listener) {

        SceneActiveRequest.Builder builder = SceneActiveRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(houseGuid);    // 楼盘GUID
        builder.setSceneId(sceneId);
        // enable is forwarded unchecked, so any value other than the documented 1 or 0 is sent as
        // is.
        builder.setEnable(enable);    // 启动1/结束0
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            // Sent under a literal command id rather than an MkCommandId constant, and the reply
            // is reduced to its error code for the listener.
            return baseRequest(6305, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable addEventRule(RuleInfo ruleInfo, OnResponseListener<String> listener) {
        // The whole rule is copied from ruleInfo: house GUID, device id, name, priority, enable
        // flag, timing mode, lhs, every expr, every rhs and isEnd. No etId is sent; the server's
        // new id comes back in the reply.
        EventRuleAddRequest.Builder builder = EventRuleAddRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setHouseGuid(ruleInfo.getHouseGuid());
        builder.setDeviceId(ruleInfo.getDeviceId());
        builder.setEtName(ruleInfo.getEtName());
        builder.setPrio(ruleInfo.getPrio()); // 设备的优先级
        builder.setEnable(ruleInfo.getEnable());// 1----表示启动
        builder.setOnlyTime(ruleInfo.getOnlyTime());// 0----触发计算结果后执行命令； 1----一分钟内
        builder.setLhs(ruleInfo.getLhs());
        builder.addAllExprs(ruleInfo.getExprsList());
        builder.addAllRhs(ruleInfo.getRhsList());
        builder.setIsEnd(ruleInfo.getIsEnd());
        if (USE_GRPC) {
            // The gRPC lambda passes the listener only the new rule id (etId) from the typed
            // response.
            return baseRequestGrpc(builder.build(), (long errorCode, EventRuleAddResponse rsp) -> listener.onResponse(errorCode, rsp.getEtId()));
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_ADD, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (null == listener) return;
                            byte[] body = null;
                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                // Zero-length substitution, so an empty body decodes to a default
                                // response with an empty etId.
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                body = responseBean.getResponseBuffer();
                                EventRuleAddResponse response = EventRuleAddResponse.parseFrom(body);
                                EventRuleAddResponse rsp = ObjUtil.isNull(response) ? EventRuleAddResponse.newBuilder().build() : response;
                                listener.onResponse(responseBean.getErrorCode(), ObjUtil.newString(rsp.getEtId()));
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                // Unlike addScene, a parse failure here reports a null id instead
                                // of an empty string, so String listeners for rule adds must
                                // handle both.
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }

                        }
                    });
        }
    }

    @Override
    public Disposable delEventRule(String etId, OnResponseListener<EventRuleDelResponse> listener) {
        // A single rule id is the only target; no house or device is sent with the delete.
        EventRuleDelRequest.Builder builder = EventRuleDelRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setEtId(etId);// 规则ID
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_DEL, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            // The error code alone reaches the listener, with a null response.
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable editEventRule(RuleInfo ruleInfo, OnResponseListener<EventRuleEditResponse> listener) {
        // Edits the rule named by etId. Unlike addEventRule, it sends no house GUID, priority or
        // enable flag, so those values stay out of this request. The start/stop state is changed
        // through setEventRule.
        EventRuleEditRequest.Builder builder = EventRuleEditRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setEtId(ruleInfo.getEtId());
        builder.setDeviceId(ruleInfo.getDeviceId());
        builder.setEtName(ruleInfo.getEtName());
        builder.setOnlyTime(ruleInfo.getOnlyTime());// 事件等同一分钟 0----触发计算结果后执行命令； 1----一分钟内都执行
        builder.setLhs(ruleInfo.getLhs());
        builder.addAllExprs(ruleInfo.getExprsList());
        builder.addAllRhs(ruleInfo.getRhsList());
        builder.setIsEnd(ruleInfo.getIsEnd());
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_EDIT, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    /**
     * @throws ApiException
     */
    @Override
    public EventRuleListProto.EventRuleListResponse getEventRuleList(int page, int pageSize, String houseGuid) {
        EventRuleListProto.EventRuleListRequest.Builder builder = EventRuleListProto.EventRuleListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setHouseGuid(houseGuid);    // 	楼盘GUID

        if (USE_GRPC) {
            // The gRPC branch returns the cast result of baseReqGrpcSync without the
            // null-to-default replacement that the other branch applies.
            return (EventRuleListProto.EventRuleListResponse) baseReqGrpcSync(builder.build());
        } else {
            RPCResponseBean responseBean = DeviceConnApi.mrpcCall(6309, builder.build().toByteArray());
            //判断返回错误码，-1 为本地错误，必须处理
            if (responseBean.getErrorCode() != MkIot.RESPONSE_SUCCESS) {
                throw new ApiException((int) responseBean.getErrorCode(), SceneListProto.SceneListRequest.class.getSimpleName());
            } else {
                EventRuleListProto.EventRuleListResponse response;
                try {
                    response = EventRuleListProto.EventRuleListResponse.parseFrom((responseBean.getResponseBuffer()));
                    if (ObjUtil.isNull(response)) response = EventRuleListProto.EventRuleListResponse.newBuilder().build();
                    return response;
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    return EventRuleListProto.EventRuleListResponse.newBuilder().build();
                }
            }
        }
    }

    @Override
    public Disposable setEventRule(String eTid, int setType, int setVaule, OnResponseListener<EventRuleSetResponse> listener) {
        EventRuleSetRequest.Builder builder = EventRuleSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        // setType and setVaule are sent exactly as given. Unlike socketEventRuleSet, the value is
        // not read from a RuleInfo, so the caller supplies it directly.
        builder.setEtId(eTid);
        builder.setSetType(setType);// 1-----启动停止
        builder.setSetValue(setVaule);// 0-----停止 1------启动
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_SET, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable getScenePanel(String deviceId, String subDeviceId, OnResponseListener<ScenePanelGetResponse> listener) {
        // Queries by device id and sub-device id only; no house GUID is sent.
        ScenePanelGetRequest.Builder builder = ScenePanelGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.SCENE_PANEL_GET, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (null == listener) return;
                            byte[] body = null;
                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                body = responseBean.getResponseBuffer();
                                ScenePanelGetResponse response = ScenePanelGetResponse.parseFrom(body);
                                response = ObjUtil.isNull(response) ? ScenePanelGetResponse.newBuilder().build() : response;
                                // The whole decoded response is passed on: a default instance when
                                // the body was empty, and null when parsing fails.
                                listener.onResponse(responseBean.getErrorCode(), response);
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    @Override
    public Disposable setScenePanel(String deviceId, String subDeviceId, List<SceneSequence> sceneSequences, String houseGuid, OnResponseListener<ScenePanelSetResponse> listener) {
        ScenePanelSetRequest.Builder builder = ScenePanelSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);// 	开关开发的索引号--唯一标识
        // Sequences are added in list order. Protobuf addAll throws NullPointerException for a
        // null list or a null element, so every entry must be non-null.
        builder.addAllSenceSequence(sceneSequences);
        builder.setHouseGuid(houseGuid);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.SCENE_PANEL_SET, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable setScenePanel(String deviceId, String subDeviceId, SceneSequence sceneSequence, String houseGuid, OnResponseListener<ScenePanelSetResponse> listener) {
        // Wraps the single sequence in a one-element list and delegates, so both overloads share
        // one request path and the same transport choice.
        List<SceneSequence> sceneSequences = new ArrayList<>();
        sceneSequences.add(sceneSequence);
        return setScenePanel(deviceId, subDeviceId, sceneSequences, houseGuid, listener);
    }


    @Override
    public Disposable socketAddEventRule(RuleInfo ruleInfo, OnResponseListener<String> listener) {
        // Carries the same rule fields as addEventRule except the house GUID, which this v2
        // request does not set.
        EventRuleAddv2Request.Builder builder = EventRuleAddv2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(ruleInfo.getDeviceId());
        builder.setEtName(ruleInfo.getEtName());
        builder.setPrio(ruleInfo.getPrio()); // 设备的优先级
        builder.setEnable(ruleInfo.getEnable());// 1----表示启动
        builder.setOnlyTime(ruleInfo.getOnlyTime());// 0----触发计算结果后执行命令； 1----一分钟内
        builder.setLhs(ruleInfo.getLhs());
        builder.addAllExprs(ruleInfo.getExprsList());
        builder.addAllRhs(ruleInfo.getRhsList());
        builder.setIsEnd(ruleInfo.getIsEnd());
        if (USE_GRPC) {
            // As in addEventRule, the gRPC path passes only the new etId; the other path reports
            // null on a parse failure.
            return baseRequestGrpc(builder.build(), (long errorCode, EventRuleAddv2Response rsp) -> listener.onResponse(errorCode, rsp.getEtId()));
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_ADD_V2, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (null == listener) return;
                            byte[] body = null;
                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                body = responseBean.getResponseBuffer();
                                EventRuleAddv2Response response = EventRuleAddv2Response.parseFrom(body);
                                EventRuleAddv2Response rsp = ObjUtil.isNull(response) ? EventRuleAddv2Response.newBuilder().build() : response;
                                listener.onResponse(responseBean.getErrorCode(), ObjUtil.newString(rsp.getEtId()));
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }

    @Override
    public Disposable socketDelEventRule(List<String> eventRuleIds, String deviceId, String subDeviceId, OnResponseListener<EventRuleDelV2Response> listener) {
        EventRuleDelv2Request.Builder builder = EventRuleDelv2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        // Deletes several rules in one request. The ids are added in the given order and must each
        // be non-null for protobuf addAll.
        builder.addAllEtIds(eventRuleIds);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);// 开关开发的索引号--唯一标识
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            // Literal command id; the listener gets only the error code and a null response.
            return baseRequest(6322, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable socketEditEventRule(RuleInfo ruleInfo, OnResponseListener<EventRuleEditv2Response> listener) {
        // Like editEventRule, this request is keyed by etId, but it also sends the enable flag.
        // Priority is still not part of this edit.
        EventRuleEditv2Request.Builder builder = EventRuleEditv2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setEtId(ruleInfo.getEtId());
        builder.setDeviceId(ruleInfo.getDeviceId());
        builder.setEtName(ruleInfo.getEtName());
        builder.setOnlyTime(ruleInfo.getOnlyTime());// 0----触发计算结果后执行命令； 1----一分钟内
        builder.setLhs(ruleInfo.getLhs());
        builder.addAllExprs(ruleInfo.getExprsList());
        builder.addAllRhs(ruleInfo.getRhsList());
        builder.setIsEnd(ruleInfo.getIsEnd());
        builder.setEnable(ruleInfo.getEnable());
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_EDIT_V2, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable socketEventRuleSet(RuleInfo ruleInfo, int setType, OnResponseListener<EventRuleSetv2Response> listener) {
        EventRuleSetv2Request.Builder builder = EventRuleSetv2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setEtId(ruleInfo.getEtId());
        builder.setSetType(setType);// 1----启动停止 2-----优先级
        // setType decides which RuleInfo field becomes the value: type 2 sends the priority, and
        // any other type sends the enable flag. For example, setType 2 with prio 5 sends 5, while
        // setType 1 with enable 0 sends 0.
        if (setType == 2) {
            builder.setSetValue(ruleInfo.getPrio());
        } else {
            builder.setSetValue(ruleInfo.getEnable());
        }
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), listener);
        } else {
            return baseRequest(6320, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) {
                            if (null == listener) return;
                            listener.onResponse(rpcResponseBean.getErrorCode(), null);
                        }
                    });
        }
    }

    @Override
    public Disposable getSocketEventRuleList(String deviceId, String subDeviceId, OnResponseListener<List<RuleInfo>> listener) {
        EventRuleListv2Request.Builder builder = EventRuleListv2Request.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setSubDeviceId(subDeviceId);// 开关开发的索引号--唯一标识

        if (USE_GRPC) {
            // The gRPC lambda copies the rules into a new ArrayList, so the listener gets a
            // modifiable list as it does on the other path.
            return baseRequestGrpc(builder.build(), (long errorCode, EventRuleListv2Response rsp) -> listener.onResponse(errorCode, new ArrayList<>(rsp.getRulesList())));
        } else {
            return baseRequest(MkCommandId.EVENT_RULE_LIST_V2, builder.build().toByteArray()
                    , new Consumer<RPCResponseBean>() {
                        @Override
                        public void accept(RPCResponseBean rpcResponseBean) throws Exception {
                            if (null == listener) return;

                            byte[] body = null;
                            try {
                                RPCResponseBean responseBean = rpcResponseBean;
                                if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {//必须执行，否则返回buff为null的通知会出错
                                    responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                                }
                                body = responseBean.getResponseBuffer();
                                EventRuleListv2Response response = EventRuleListv2Response.parseFrom(body);
                                EventRuleListv2Response rsp = ObjUtil.isNull(response) ? EventRuleListv2Response.newBuilder().build() : response;
                                // The error code is forwarded with the copied rule list. An empty
                                // body gives an empty list, because the default response has no
                                // rules.
                                listener.onResponse(responseBean.getErrorCode(), ObjUtil.newArrayList(rsp.getRulesList()));
                            } catch (InvalidProtocolBufferException e) {
                                KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                                // A parse failure hands the listener null rather than an empty
                                // list, matching getSceneList's callback form.
                                listener.onResponse(body != null ? rpcResponseBean.getErrorCode() : -1, null);
                            }
                        }
                    });
        }
    }



}
