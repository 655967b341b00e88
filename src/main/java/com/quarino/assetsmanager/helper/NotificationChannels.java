/*
 * Builds the notification channel that the app's notifications are posted on.
 */
package com.quarino.assetsmanager.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel "01" that notifications are posted on (API 26+).
 */
public final class NotificationChannels {
    public static NotificationChannel updates() {
        // Each call makes a new object, which must be registered through
        // NotificationManager.createNotificationChannel before use. IMPORTANCE_DEFAULT lets
        // notifications make a sound without popping up.
        return new NotificationChannel("01", "Updates", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
