package d;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel "01" that update messages are posted on (API 26+).
 */
public final class f0_2 {
    public static NotificationChannel b() {
        return new NotificationChannel("01", "Updates", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
