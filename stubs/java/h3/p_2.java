// Stand-in for the task library's Task implementation: completed once, listeners run on the main thread.
package h3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class p_2 extends i_2 {
    private final List<d_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;
    /** Whether the task was cancelled. */
    public volatile boolean d;

    @Override
    public final synchronized boolean g() {
        return complete && !d && exception == null;
    }

    @Override
    public final synchronized Object e() {
        return result;
    }

    @Override
    public final synchronized Exception d() {
        return exception;
    }

    @Override
    public final i_2 i(d_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** Finishes the task with a result, or with a failure when exception is not null. */
    public final void c(Object result, Exception exception) {
        List<d_2> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2 listener : waiting) {
            post(listener);
        }
    }

    /** Runs the continuation on this task's result and returns the task it gives. */
    public final p_2 k(h_2 continuation) {
        p_2 next = new p_2();
        i(task -> {
            if (!task.g()) {
                next.c(null, task.d());
                return;
            }
            try {
                continuation.a(task.e()).i(last -> next.c(last.e(), last.d()));
            } catch (Exception failure) {
                next.c(null, failure);
            }
        });
        return next;
    }

    private void post(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(this));
    }
}
