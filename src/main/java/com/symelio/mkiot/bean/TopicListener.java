package com.symelio.mkiot.bean;

/**
 * Receives the messages parsed from a subscribed topic. The message is null when the payload could
 * not be parsed.
 */
public interface TopicListener<T> {
    void onMessage(T message);
}
