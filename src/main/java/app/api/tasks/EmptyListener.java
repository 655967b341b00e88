/*
 * Completion listener that ignores every task, for callers that must attach a listener but want no
 * follow-up.
 */
package app.api.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Takes no action.
 */
public final class EmptyListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
    }
}
