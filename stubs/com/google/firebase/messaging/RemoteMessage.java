// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message with its
// data map and optional notification title/body. Only a test's own call builds and delivers one.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() { return data; }

    public Notification getNotification() { return notification; }

    public static final class Notification {
        private final String title, body;
        Notification(String title, String body) { this.title = title; this.body = body; }
        public String getTitle() { return title; }
        public String getBody() { return body; }
    }

    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();
        private String title, body;

        public Builder(String to) { }

        public Builder setData(Map<String, String> data) { this.data.clear(); this.data.putAll(data); return this; }

        public Builder addData(String key, String value) { data.put(key, value); return this; }

        /** Stand-in only: the notification part a server would send. */
        public Builder setNotification(String title, String body) { this.title = title; this.body = body; return this; }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data), title == null && body == null ? null : new Notification(title, body));
        }
    }
}
