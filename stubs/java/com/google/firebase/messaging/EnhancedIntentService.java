// Stand-in for the messaging library's EnhancedIntentService (its intent service base): handles each
// intent, stops when idle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.api.tasks.DispatchingListener;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class EnhancedIntentService extends Service {
    private int lastStartId;
    private int running;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            running++;
        }
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            // Runs on the calling thread before onStartCommand returns, whereas the library's
            // service hands each intent to a background executor.
            handleIntent(intent);
            source.setResult(null);
        } catch (Exception failure) {
            source.setException(failure);
        }
        source.getTask().addOnCompleteListener(new DispatchingListener(this, intent, 1));
        return START_REDELIVER_INTENT;
    }

    /** Handles one delivered intent. */
    public abstract void handleIntent(Intent intent);

    /** One intent is done; stops the service when none is left. */
    public final void finishTask(Intent intent) {
        synchronized (this) {
            if (--running == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }
}
