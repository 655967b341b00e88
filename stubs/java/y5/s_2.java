// Stand-in for the messaging library's received message: its bundle, its notification part and its data map.
package y5;

import android.os.Bundle;

import java.util.Map;

import androidx.collection.ArrayMap;

public final class s_2 {
    /** Notification title and body keys of the message bundle. */
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";
    public final Bundle p;

    public s_2(Bundle p) {
        this.p = p;
    }

    /** The notification part, or null when the message has none. */
    public final Notification c() {
        if (!p.containsKey(TITLE) && !p.containsKey(BODY)) {
            return null;
        }
        return new Notification(p.getString(TITLE), p.getString(BODY));
    }

    /** The data entries: the bundle's string values other than the sender and notification keys. */
    public final Map<String, String> b() {
        ArrayMap<String, String> data = new ArrayMap<>();
        for (String key : p.keySet()) {
            Object value = p.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public static final class Notification {
        public final String a;
        public final String b;

        public Notification(String a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
