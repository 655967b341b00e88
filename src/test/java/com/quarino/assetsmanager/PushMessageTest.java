/*
 * Feeds push messages to the messaging service through `onStartCommand` and reads back the
 * notification posted under id 1. The checks cover the title and body, taken from either
 * notification keys or plain data keys. They also cover the channel and the content intent, which
 * opens the main screen or, for an update, views the update URL.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.quarino.assetsmanager.helper.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushMessageTest extends ServerTestBase {
    /** Delivers a message the way the messaging host does: an intent whose extras are the message. */
    private Notification deliver(String... keysAndValues) {
        Bundle message = new Bundle();
        // "from" is set to the all topic, the one the main screen subscribes to.
        message.putString("from", "/topics/all");
        // The varargs are taken as key/value pairs. An odd count would throw on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A fresh service is built for each delivery.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onStartCommand(new Intent().putExtras(message), 0, 1);
        idle();
        // Id 1 is read after every delivery, so each call returns the notification just posted
        // under that id.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private static void assertShows(Notification notification, String title, String body) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(body, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void notificationOrDataMessageShowsANotificationThatOpensTheMainScreen() {
        // The first message uses the notification keys and the second uses plain data keys. Both
        // must produce the same kind of notification.
        Notification shown = deliver("gcm.notification.title", "Maintenance", "gcm.notification.body", "Server down at 22:00");
        assertShows(shown, "Maintenance", "Server down at 22:00");
        assertEquals("01", shown.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown = deliver("title", "News", "body", "Audits are due");
        assertShows(shown, "News", "Audits are due");
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void updateMessageOpensItsUrl() {
        // The update flag and URL make the content intent a view of that URL instead of the main
        // screen.
        Notification shown = deliver("title", "Update", "body", "A new version is out", "update", "true", "update_url", server.url() + "/app.apk");
        assertShows(shown, "Update", "A new version is out");
        assertEquals("01", shown.getChannelId());
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "/app.apk", opened.getDataString());
    }
}
