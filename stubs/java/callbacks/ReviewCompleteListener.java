// Stand-in for the review library's session listener: 1 drops a finished request from the pending ones.
package callbacks;

import h3.d_2;
import h3.i_2;

import playcore.PlayCoreSessionManager;

import tasks.TaskSource;

public class ReviewCompleteListener implements d_2 {
    public final PlayCoreSessionManager sessionManager;
    public final TaskSource source;
    public final int kind;

    public ReviewCompleteListener(PlayCoreSessionManager sessionManager, TaskSource source, int kind) {
        this.sessionManager = sessionManager;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void b(i_2 task) {
        synchronized (sessionManager.lock) {
            sessionManager.pendingSources.remove(source);
        }
    }
}
