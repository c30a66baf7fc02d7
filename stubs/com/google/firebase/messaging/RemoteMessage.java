/* Stand-in for Firebase Messaging's RemoteMessage: a small replacement written for this app. Push
 * delivery (FCM) is a host the app cannot have here, and the served firebase-messaging is built on
 * androidx; this reads a message from the extras it was delivered with, so the app's code runs. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    /** Extras under this prefix make up the notification block; all other string extras are data. */
    static final String NOTIFICATION_PREFIX = "gcm.notification.";
    static final String KEY_TITLE = NOTIFICATION_PREFIX + "title";
    static final String KEY_BODY = NOTIFICATION_PREFIX + "body";

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new HashMap<>();
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (KEY_TITLE.equals(key)) {
                    title = (String) value;
                } else if (KEY_BODY.equals(key)) {
                    body = (String) value;
                } else if (!key.startsWith(NOTIFICATION_PREFIX)) {
                    values.put(key, (String) value);
                }
            }
        }
        data = Collections.unmodifiableMap(values);
        notification = (title != null || body != null) ? new Notification(title, body) : null;
    }

    /** The data payload (never null; empty when there is none). */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification block, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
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
}
