// Stand-in for the messaging library's RemoteMessage (a received message): its bundle, its notification part and its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import androidx.collection.ArrayMap;

public final class RemoteMessage {
    /** Notification title and body keys of the message bundle. */
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part, or null when the message has none. */
    public final Notification getNotification() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) {
            return null;
        }
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    /** The data entries: the bundle's string values other than the sender and notification keys. */
    public final Map<String, String> getData() {
        ArrayMap<String, String> data = new ArrayMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps keys that start with "google." as well as message_type and collapse_key, all
            // of which the library's getData drops along with "from" and the "gcm." keys.
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public static final class Notification {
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
}
