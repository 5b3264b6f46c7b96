// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a data map and an
// optional notification part, built with the Builder as the library's own one is.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final String from;
    private final String messageId;

    RemoteMessage(Map<String, String> data, Notification notification, String from, String messageId) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
        this.from = from;
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The notification part of a message. */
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

    public static final class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;
        private String messageId;

        public Builder(String to) {
            this.to = to;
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

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, notification, to, messageId);
        }
    }
}
