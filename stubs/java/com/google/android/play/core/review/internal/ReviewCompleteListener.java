// Stand-in for the review library's session listener: 1 drops a finished request from the pending ones.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * When the task completes, removes its source from pendingSources under the manager's lock.
 */
public class ReviewCompleteListener implements OnCompleteListener {
    public final PlayCoreSessionManager sessionManager;
    public final TaskCompletionSource source;
    public final int kind;

    public ReviewCompleteListener(PlayCoreSessionManager sessionManager, TaskCompletionSource source, int kind) {
        this.sessionManager = sessionManager;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (sessionManager.lock) {
            sessionManager.pendingSources.remove(source);
        }
    }
}
