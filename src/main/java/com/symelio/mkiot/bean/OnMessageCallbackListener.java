package com.symelio.mkiot.bean;

import com.symelio.mkiot.NativeBean.Message;

/**
 * Receives the chat messages the server forwards to this user.
 */
public interface OnMessageCallbackListener {
    void onMessage(Message message);
}
