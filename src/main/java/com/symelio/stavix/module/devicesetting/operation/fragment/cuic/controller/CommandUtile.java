/*
 * Static helpers that subscribe to and unsubscribe from the command-info topic of one access token
 * through the native connection API, both building the topic as /iot/cmdinfo/ followed by the
 * token. Each incoming message is parsed as a TopicResp, and the IOTCMD inside is passed to the
 * listener, while a parse failure reports false with a null command. Unsubscribing must use the
 * same token as the subscription to reach the same topic.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import com.google.common.base.Charsets;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.ISubTopicCallback;
import com.symelio.mkiot.utils.logger.KLog;

import jalnodor.IOTCMD;
import jalnodor.TopicResp;

public class CommandUtile {

    /**
     * Callback pair for the two helpers; the command argument is null whenever isSuccess is false.
     */
    public interface TopicListener {
        void subTopicStartResponse(boolean isSuccess, IOTCMD iotcmd);

        void unSubTopicStopResponse(boolean isSuccess);
    }

    /**
     * 启动对TOPIC数据的订阅
     *
     * @param listener             TopicListener回调接口
     */
    public static int subTopicStart(String accessToken, final TopicListener listener) {
        // The native call's return code is passed back unchanged, and messages arrive later on the
        // callback.
        int result = DeviceConnApi.subTopicStart(String.format("/iot/cmdinfo/%s", accessToken), new ISubTopicCallback() {
            @Override
            public void onMessage(int msgid, String topic, byte[] msg, int code, int len, int flags) {
                // the topic carries the access token, so it is not logged
                KLog.d("hml   :\n" + new String(msg, Charsets.UTF_8) + "\n" + code + "\n" + len + "\n" + flags);
                TopicResp msgResp = null;
                try {
                    // mergeFrom throws InvalidProtocolBufferException when the bytes are not a
                    // valid TopicResp, which moves control to the failure branch.
                    msgResp = TopicResp.newBuilder().mergeFrom(msg).build();
                    // With a null listener, parsed messages are dropped silently.
                    if (listener != null) {
                        KLog.d(new Gson().toJson(msgResp));
                        listener.subTopicStartResponse(true, msgResp.getCmd());
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (listener != null) {
                        listener.subTopicStartResponse(false, null);
                    }
                    e.printStackTrace();
                }
            }
        });
        return result;
    }

    /**
     * 停止订阅TOPIC数据
     */
    public static void unsubTopicStop(String accessToken, final TopicListener listener) {
        int result = DeviceConnApi.unsubTopicStop(String.format("/iot/cmdinfo/%s", accessToken));
        // A return code of 0 counts as success, and any other value is reported as failure.
        listener.unSubTopicStopResponse(result == 0 ? true : false);
    }
}
