// Stand-in for the messaging library's FirebaseMessagingService: a delivered intent's extras become the
// message handed to onMessageReceived().
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class FirebaseMessagingService extends EnhancedIntentService {
    @Override
    public final void handleIntent(Intent intent) {
        // Takes every intent as a message, whatever its action, unlike the library's service.
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
    }

    /** Called with each received message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
