/*
 * Exposes chat features: connection setup, user id, topic subscription and message sending are
 * handed to static DeviceConnApi calls whose int results are returned unchanged, while incoming
 * messages are packed into Message objects for a listener. The three history queries build
 * protobuf requests carrying the current user token and send them either over gRPC or as a
 * serialized command depending on the USE_GRPC flag, reporting an error code and result to an
 * OnResponseListener. Connection state lives in mChatEnable, which only the callback installed by
 * initChat changes, so chatIsInit stays false until initChat has run and the connection reports
 * success.
 */
package com.symelio.mkiot.iotsys;

import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IChatConnectStatusCallback;
import com.symelio.mkiot.NativeBean.IChatMessageCallback;
import com.symelio.mkiot.NativeBean.Message;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnMessageCallbackListener;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IChatManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import iotchat.getmsghistorydetails.GetMsgHistoryDetailsRequest;
import iotchat.getmsghistorydetails.GetMsgHistoryDetailsResponse;
import iotchat.getmsghistoryoverview.ChatInfo;
import iotchat.getmsghistoryoverview.GetMsgHistoryOverviewRequest;
import iotchat.getmsghistoryoverview.GetMsgHistoryOverviewResponse;
import iotchat.updatemsgstatus.UpdateMsgStatusRequest;
import iotchat.updatemsgstatus.UpdateMsgStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatManager extends BaseSys implements IChatManager {
    private static final String TAG = ChatManager.class.getSimpleName();
    /**
     * Starts false and is changed only from chatConnected and chatDisconnected, never from the
     * return values of initChat or deInitChat.
     */
    private boolean mChatEnable = false;

    /**
     * Package-private, so instances are created only from within com.symelio.mkiot.iotsys.
     */
    ChatManager() {
    }

    @Override
    public int initChat(int reConnect, IChatConnectStatusCallback callback) {
        // The caller's callback is wrapped so mChatEnable is updated before it is notified; a null
        // callback is allowed and then only the flag changes.
        return DeviceConnApi.initChat(reConnect, new IChatConnectStatusCallback() {
            @Override
            public void chatConnected() {
                mChatEnable = true;
                if (callback != null) {
                    callback.chatConnected();
                }
            }

            @Override
            public void chatDisconnected() {
                mChatEnable = false;
                if (callback != null) {
                    callback.chatDisconnected();
                }
            }
        });
    }

    @Override
    public int deInitChat() {
        return DeviceConnApi.deInitChat();
    }

    @Override
    public int setUserId(int uId) {
        return DeviceConnApi.setUserId(uId);
    }

    @Override
    public boolean chatIsInit() {
        // Reflects the last connect or disconnect event, so it stays false after initChat returns
        // until chatConnected arrives.
        return mChatEnable;
    }

    /**
     * Chat 模式下 收到 服务端转发的消息
     */
    @Override
    public void onChatMessageCallback(OnMessageCallbackListener listener) {
        // The ten fields of each incoming message are packed into one Message for the listener;
        // with a null listener the callback is still registered and messages are dropped.
        DeviceConnApi.onChatMessageCallback(new IChatMessageCallback() {
            @Override
            public void onMessage(String seqNo, String fromUserToken, int fromUserId, String fromDeviceId, int toUserId, String groupId, String msgType, String timestamp, String body, byte[] audio) {
                Message message = new Message(seqNo, fromUserToken, fromUserId, fromDeviceId, toUserId, groupId, msgType, timestamp, body, audio);
                if (null != listener) {
                    listener.onMessage(message);
                }
            }
        });
    }

    @Override
    public int subscribeChatTopic(String topic) {
        return DeviceConnApi.subscribeChatTopic(topic);
    }

    @Override
    public int unsubscribeChatTopic(String topic) {
        return DeviceConnApi.unsubscribeChatTopic(topic);
    }

    /**
     * Chat 模式下 发送 文本消息至其他用户
     *
     * @param seqNo    当前时间戳
     * @param fromUid  当前用户
     * @param toUid    目标用户
     * @param msgType  消息类型
     * @param txtPload 用于发送的文本
     */
    @Override
    public int userToUserMsg(String seqNo, int fromUid, int toUid, String msgType, String txtPload) {
        // The send helpers mark unused targets with 0 for the user id and empty strings for device
        // and group, so each variant fills exactly one target; the empty byte array means no audio
        // payload.
        return DeviceConnApi.chatSendMessage(new Message(seqNo, fromUid, "", toUid, "", "", msgType, txtPload, new byte[0]));
    }

    @Override
    public int userToDeviceMsg(String seqNo, int fromUid, String toDevice, String msgType, String txtPload) {
        return DeviceConnApi.chatSendMessage(new Message(seqNo, fromUid, "", 0, toDevice, "", msgType, txtPload, new byte[0]));
    }

    @Override
    public int userToGroupMsg(String seqNo, int fromUid, String toGroup, String msgType, String txtPload) {
        return DeviceConnApi.chatSendMessage(new Message(seqNo, fromUid, "", 0, "", toGroup, msgType, txtPload, new byte[0]));
    }

    /**
     * 发送语音至其他用户
     *
     * @param seqNo    当前时间戳
     * @param fromUid  当前用户
     * @param toUid    目标用户
     * @param msgType  消息类型
     * @param txtPload 用于发送的文本
     * @param audio    语音的byte 数据
     */
    @Override
    public int userToUserAudioMsg(String seqNo, int fromUid, int toUid, String msgType, String txtPload, byte[] audio) {
        // Same layout as userToUserMsg with the audio bytes in place of the empty array; the text
        // payload is still sent alongside.
        return DeviceConnApi.chatSendMessage(new Message(seqNo, fromUid, "", toUid, "", "", msgType, txtPload, audio));
    }

    @Override
    public int userToDeviceAudioMsg(int userId, String seqNo, String fileName, int routerId, String extid) {
        // Unlike the other audio senders, this one builds no Message and passes a file name and
        // routing values straight to chatSendAudioMessage.
        return DeviceConnApi.chatSendAudioMessage(userId, seqNo, fileName, routerId, extid);
    }

    @Override
    public int userToGroupAudioMsg(String seqNo, int fromUid, String toGroup, String msgType, String txtPload, byte[] audio) {
        return DeviceConnApi.chatSendMessage(new Message(seqNo, fromUid, "", 0, "", toGroup, msgType, txtPload, audio));
    }

    @Override
    public String getAuthUrl(String host, String path) {
        return DeviceConnApi.chatGetAuthUrl(host, path);
    }

    /**
     * 获取与所有群聊的消息概述
     *
     * @param groupIds           限定的群聊group Id，不提供为查询所有群聊
     * @param responseListener   请求返回callback
     */
    @Override
    public Disposable getHistoryMessageOverview(List<String> groupIds, OnResponseListener<List<ChatInfo>> responseListener) {
        // The request always carries the current user token; groupIds is added only when non-null,
        // so null asks for every group.
        GetMsgHistoryOverviewRequest.Builder request = GetMsgHistoryOverviewRequest.newBuilder();
        request.setAccessToken(mUserToken);
        if (ObjUtil.notNull(groupIds)) {
            request.addAllGroupId(groupIds);
        }

        if (USE_GRPC) {
            // On the gRPC path the chat list is copied into a new ArrayList before being handed to
            // the listener.
            return baseRequestGrpc(request.build(), (long errorCode, GetMsgHistoryOverviewResponse response) -> {
                responseListener.onResponse(errorCode, new ArrayList<>(response.getChatInfoList()));
            });
        } else {
            // The other path serializes the request to bytes, sends it under a command id, and
            // parses the reply buffer in this callback.
            return baseRequest(MkCommandId.GET_MSG_HISTORY_OVERVIEW, request.build().toByteArray(), new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean responseBean) throws Exception {
                    // A null listener means the reply is discarded without parsing.
                    if (responseListener == null) {
                        return;
                    }

                    // 在try 外定义byte[] resBuffer；在异常的时候可以根据它是不是null来区分哪个地方抛出的异常
                    byte[] resBuffer = null;

                    try {
                        if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                            // A null or empty buffer is swapped for a zero-length array, which
                            // protobuf parses into a default message, so a reply with no body
                            // still reaches the listener with its error code and an empty list.
                            responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                        }

                        resBuffer = responseBean.getResponseBuffer();
                        GetMsgHistoryOverviewResponse overviewResponse = GetMsgHistoryOverviewResponse.parseFrom(resBuffer);
                        if (ObjUtil.isNull(overviewResponse)) {
                            overviewResponse = GetMsgHistoryOverviewResponse.newBuilder().build();
                        }
                        // getChatInfoList returns an unmodifiable list, so copy it
                        responseListener.onResponse(responseBean.getErrorCode(), ObjUtil.newArrayList(overviewResponse.getChatInfoList()));

                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // Because resBuffer is assigned before parsing, a malformed body reports
                        // the reply's own error code, possibly 0, together with null data; only a
                        // failure before that assignment yields RESPONSE_PARSE_ERROR.
                        responseListener.onResponse(resBuffer != null ? responseBean.getErrorCode() : MkIot.RESPONSE_PARSE_ERROR, null);
                    }
                }
            });
        }
    }

    /**
     * 获取历史消息详情
     *
     * @param page               第几页
     * @param pageSize           这一页有多少条消息
     * @param oppositeUserId     限定历史消息查询为针对某个用户的聊天消息
     * @param oppositeDeviceId   限定历史消息查询为针对某个设备的聊天消息
     * @param oppositeGroupId    限定历史消息查询为针对某个群聊的聊天消息
     * @param isRead             已读/未读
     * @param msgType            消息类型 text or audio
     * @param startTime          开始时间
     * @param endTime            结束时间
     * @param responseListener   请求返回callback
     */
    @Override
    public Disposable getHistoryMessageDetails(int page, int pageSize, int oppositeUserId, String oppositeDeviceId,
                                               String oppositeGroupId, int isRead, String msgType, long startTime,
                                               long endTime, OnResponseListener<GetMsgHistoryDetailsResponse> responseListener) {

        GetMsgHistoryDetailsRequest.Builder request = GetMsgHistoryDetailsRequest.newBuilder();
        request.setAccessToken(mUserToken);
        request.setPage(page);
        request.setPageSize(pageSize);
        // Zero and empty strings mean no filter: the user, device and group restrictions are set
        // only when given, e.g. oppositeUserId 0 leaves that field unset.
        if (oppositeUserId != 0) {
            request.setOppositeUserId(oppositeUserId);
        }
        if (ObjUtil.notEmpty(oppositeDeviceId)) {
            request.setOppositeDeviceId(oppositeDeviceId);
        }
        if (ObjUtil.notEmpty(oppositeGroupId)) {
            request.setOppositeGroupId(oppositeGroupId);
        }
        // Read flag, message type and time range are always set; a null msgType makes the
        // generated protobuf setter throw NullPointerException.
        request.setIsRead(isRead);
        request.setMsgType(msgType);
        request.setStartTime(startTime);
        request.setEndTime(endTime);

        if (USE_GRPC) {
            // The gRPC path passes the listener straight through, so it gets the decoded response
            // without the empty-body handling done below.
            return baseRequestGrpc(request.build(), responseListener);
        } else {
            return baseRequest(MkCommandId.GET_MSG_HISTORY_DETAILS, request.build().toByteArray(), new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean responseBean) throws Exception {
                    if (responseListener == null) {
                        return;
                    }

                    // 在try 外定义byte[] resBuffer；在异常的时候可以根据它是不是null来区分哪个地方抛出的异常
                    byte[] resBuffer = null;

                    try {
                        // Same empty-body handling as the overview query: an empty reply becomes a
                        // default GetMsgHistoryDetailsResponse rather than a failure.
                        if (ObjUtil.isEmpty(responseBean.getResponseBuffer())) {
                            responseBean = new RPCResponseBean(responseBean.getErrorCode(), new byte[0]);
                        }

                        resBuffer = responseBean.getResponseBuffer();
                        GetMsgHistoryDetailsResponse detailsResponse = GetMsgHistoryDetailsResponse.parseFrom(resBuffer);
                        if (ObjUtil.isNull(detailsResponse)) {
                            detailsResponse = GetMsgHistoryDetailsResponse.newBuilder().build();
                        }
                        // Unlike the overview query, the parsed message is passed on whole rather
                        // than copied into a list.
                        responseListener.onResponse(responseBean.getErrorCode(), detailsResponse);

                    } catch (Exception e) {
                        KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                        // A parse failure gives the listener null with the reply's error code,
                        // which may be 0.
                        responseListener.onResponse(resBuffer != null ? responseBean.getErrorCode() : MkIot.RESPONSE_PARSE_ERROR, null);
                    }
                }
            });
        }

    }

    /**
     * 修改消息的已读状态
     *
     * @param msgIds             要修改的 消息id
     * @param isRead             已读/未读
     * @param responseListener   请求返回callback
     */
    @Override
    public Disposable updateMessageStatus(List<String> msgIds, int isRead, OnResponseListener<UpdateMsgStatusResponse> responseListener) {
        UpdateMsgStatusRequest.Builder request = UpdateMsgStatusRequest.newBuilder();
        request.setAccessToken(mUserToken);
        // msgIds must be non-null; the generated addAll rejects null with NullPointerException
        // before any request is sent.
        request.addAllMsgId(msgIds);
        request.setIsRead(isRead);

        if (USE_GRPC) {
            return baseRequestGrpc(request.build(), responseListener);
        } else {
            return baseRequest(MkCommandId.UPDATE_MSG_STATUS, request.build().toByteArray(), new Consumer<RPCResponseBean>() {
                @Override
                public void accept(RPCResponseBean responseBean) throws Exception {
                    if (responseListener == null) {
                        return;
                    }

                    // Only the error code is delivered on this path; any reply body is ignored and
                    // the listener gets null instead of an UpdateMsgStatusResponse.
                    responseListener.onResponse(responseBean.getErrorCode(), null);
                }
            });
        }
    }
}
