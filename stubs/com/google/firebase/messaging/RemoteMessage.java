// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a data map and an
// optional notification part, built with the Builder as the library's own one is, or read from
// the extras of a received intent ("gcm.notification.title"/"gcm.notification.body" for the
// notification part, "from", "google.message_id", the rest as data) as the library reads them.
package com.google.firebase.messaging;

import android.os.Bundle;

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

    /** A received message from its intent's extras. */
    public RemoteMessage(Bundle extras) {
        Map<String, String> d = new HashMap<>();
        String title = null, body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) continue;
                if (key.equals("gcm.notification.title") || key.equals("gcm.n.title")) title = (String) value;
                else if (key.equals("gcm.notification.body") || key.equals("gcm.n.body")) body = (String) value;
                else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")) d.put(key, (String) value);
            }
        }
        this.data = Collections.unmodifiableMap(d);
        this.notification = title != null || body != null ? new Notification(title, body) : null;
        this.from = extras != null ? extras.getString("from") : null;
        // Only the google.message_id extra is read here; the Firebase library also falls back to a
        // plain message_id extra when that one is absent.
        this.messageId = extras != null ? extras.getString("google.message_id") : null;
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
            // The recipient given to the Builder is returned by getFrom() in this stub. The
            // Firebase library stores it as the google.to field, so getFrom() on a built message
            // gives null there.
            return new RemoteMessage(data, notification, to, messageId);
        }
    }
}
