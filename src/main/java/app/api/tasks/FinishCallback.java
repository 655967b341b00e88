/*
 * Snackbar callback that finishes the ServerConfigTask's activity when the snackbar is dismissed,
 * for every kind value and every dismissal event.
 */
package app.api.tasks;

import com.google.android.material.snackbar.Snackbar;

public final class FinishCallback extends Snackbar.Callback {
    public final ServerConfigTask task;
    public final int kind;

    public FinishCallback(ServerConfigTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        switch (kind) {
            case 0:
                task.activity.finish();
                return;
            default:
                task.activity.finish();
                return;
        }
    }
}
