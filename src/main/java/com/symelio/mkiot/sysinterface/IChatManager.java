package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.NativeBean.IChatConnectStatusCallback;
import com.symelio.mkiot.bean.OnMessageCallbackListener;
import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import iotchat.getmsghistorydetails.GetMsgHistoryDetailsResponse;
import iotchat.getmsghistoryoverview.ChatInfo;
import iotchat.updatemsgstatus.UpdateMsgStatusResponse;

import java.util.List;

/**
 * Send, subscribe and init calls return an int result directly, while history and status queries
 * return a Disposable and answer through a listener. Audio sends differ by target: user and group
 * messages take a String txtPload with byte[] audio, whereas device messages take a file name,
 * an int routerId and a String extid.
 */
public interface IChatManager {
    // 初始化聊天系统
    int initChat(int reConnect, IChatConnectStatusCallback cb);

    // 反初始化聊天系统
    int deInitChat();

    // 判断是否初始化聊天系统
    boolean chatIsInit();

    // 设置用户ID
    int setUserId(int userId);

    // 订阅指定主题的消息
    int subscribeChatTopic(String topic);

    // 取消订阅指定主题的消息
    int unsubscribeChatTopic(String topic);

    // 设置消息回调
    void onChatMessageCallback(OnMessageCallbackListener callback);

    // 发送消息给用户聊天
    int userToUserMsg(String seqNo, int fromUid, int toUid, String msgType, String txtPload);

    // 发送消息给用户音频聊天
    int userToUserAudioMsg(String seqNo, int fromUid, int toUid, String msgType, String txtPload, byte[] audio);

    // 发送消息给设备
    int userToDeviceMsg(String seqNo, int fromUid, String toDevice, String msgType, String txtPload);

    // 发送消息给设备音频
    int userToDeviceAudioMsg(int userId, String seqNo, String fileName, int routerId, String extid);

    // 发给设备群组消息
    int userToGroupMsg(String seqNo, int fromUid, String toGroup, String msgType, String txtPload);

    // 发给设备群组音频消息
    int userToGroupAudioMsg(String seqNo, int fromUid, String toGroup, String msgType, String txtPload, byte[] audio);

    // 获取消息历史概览
    Disposable getHistoryMessageOverview(List<String> groupIds, OnResponseListener<List<ChatInfo>> listener);

    // 获取消息历史详情
    Disposable getHistoryMessageDetails(int page, int pageSize, int oppositeUserId, String oppositeDeviceId,
                                        String oppositeGroupId, int isRead, String msgType, long startTime,
                                        long endTime, OnResponseListener<GetMsgHistoryDetailsResponse>listener);

    // 更新消息状态
    Disposable updateMessageStatus(List <String>msgIds, int isRead, OnResponseListener<UpdateMsgStatusResponse>listener);

    // 生成授权地址
    String getAuthUrl(String host, String path);
}
