// Stand-in for Firebase Cloud Messaging (firebase-messaging): RemoteMessage, a received push
// message with its sender, data payload and optional notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** Extras keys that FirebaseMessagingService reads from a start Intent (stand-in only). */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification.title";
    public static final String EXTRA_NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * The real SDK has no such constructor; messages are built with RemoteMessage.Builder.
     */
    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    /**
     * Reads a message from Intent extras: EXTRA_FROM, the notification keys, and every other
     * String extra as a data entry.
     */
    public RemoteMessage(Bundle extras) {
        Map<String, String> map = new HashMap<>();
        String title = null;
        String body = null;
        boolean hasNotification = false;
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            if (EXTRA_FROM.equals(key)) {
                continue;
            }
            if (EXTRA_NOTIFICATION_TITLE.equals(key)) {
                title = value;
                hasNotification = true;
            } else if (EXTRA_NOTIFICATION_BODY.equals(key)) {
                body = value;
                hasNotification = true;
            } else if (value != null) {
                map.put(key, value);
            }
        }
        this.from = extras.getString(EXTRA_FROM);
        this.data = Collections.unmodifiableMap(map);
        this.notification = hasNotification ? new Notification(title, body) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message has no notification part. */
    public Notification getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + ", notification=" + notification + "}";
    }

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

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
