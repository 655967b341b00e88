// Stand-in for the messaging library's service: a delivered intent's extras become the message handed to c().
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import y5.g_2;
import y5.s_2;

public class FirebaseMessagingService extends g_2 {
    @Override
    public final void b(Intent intent) {
        Bundle extras = intent.getExtras();
        c(new s_2(extras != null ? extras : new Bundle()));
    }

    /** Called with each received message. */
    public void c(s_2 remoteMessage) {
    }
}
