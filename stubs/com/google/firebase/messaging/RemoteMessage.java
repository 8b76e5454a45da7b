// Replaces Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): one message, its sender, its
// data payload and its notification part; built with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Firebase, where the sender and the notification part come only from a received message,
 * this stub lets a caller set them through Builder.setFrom and Builder.setNotification, and build
 * a Notification with its public constructor.
 */
public final class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final String to;
    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Builder b) {
        from = b.from;
        to = b.to;
        messageId = b.messageId;
        data = Collections.unmodifiableMap(new HashMap<>(b.data));
        notification = b.notification;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Builder {
        private final String to;
        private String from;
        private String messageId;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) {
            this.to = to;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder setNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
