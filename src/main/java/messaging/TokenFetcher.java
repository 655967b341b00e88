/*
 * Fetches this install's messaging token on a worker thread and completes the given
 * TaskCompletionSource with it. Callers therefore get a Task that resolves once the token is
 * known.
 */
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Background work handed to a service's executor. Kind 14 (the only one built) asks the
 * messaging service for this install's token and hands it (or the failure) to the source.
 */
public final class TokenFetcher implements Runnable {
    public final Object service;
    public final int kind;
    public final TaskCompletionSource source;

    public TokenFetcher(Object service, int kind, TaskCompletionSource source) {
        this.service = service;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            // blockingGetToken waits for the token, so this must run on a background executor and
            // never on the main thread.
            source.setResult(((FirebaseMessaging) service).blockingGetToken());
        } catch (Exception e) {
            // Every failure becomes the task's exception, so anything waiting on the task always
            // sees it finish.
            source.setException(e);
        }
    }
}
