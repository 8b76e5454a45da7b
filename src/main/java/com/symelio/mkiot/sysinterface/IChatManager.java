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
 * messages take a String duration with byte[] content, whereas device messages take an int
 * duration with String content.
 */
public interface IChatManager {
    // 初始化聊天系统
    int initChat(int appId, IChatConnectStatusCallback cb);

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
    int userToUserMsg(String msgId, int msgType, int user, String title, String content);

    // 发送消息给用户音频聊天
    int userToUserAudioMsg(String msgId, int msgType, int user, String title, String duration, byte[] content);

    // 发送消息给设备
    int userToDeviceMsg(String msgId, int msgType, String device, String title, String content);

    // 发送消息给设备音频
    int userToDeviceAudioMsg(int msgType, String device, String title, int duration, String content);

    // 发给设备群组消息
    int userToGroupMsg(String msgId, int msgType, String group, String title, String content);

    // 发给设备群组音频消息
    int userToGroupAudioMsg(String msgId, int msgType, String group, String title, String duration, byte[] content);

    // 获取消息历史概览
    Disposable getHistoryMessageOverview(List<String> list, OnResponseListener<List<ChatInfo>> listener);

    // 获取消息历史详情
    Disposable getHistoryMessageDetails(int chatType, int senderType, int receiverType, String senderId,
                                        String receiverId, int msgType, String startTime, long msgIndex,
                                        long queryType, OnResponseListener<GetMsgHistoryDetailsResponse>listener);

    // 更新消息状态
    Disposable updateMessageStatus(List <String>mIds, int status, OnResponseListener<UpdateMsgStatusResponse>listener);

    // 生成授权地址
    String getAuthUrl(String authKey, String thirdUserId);
}
