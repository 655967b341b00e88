// Stand-in for the task library's Task: the outcome of work that finishes later; completed once, listeners
// run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;
    private volatile boolean canceled;

    Task() {
    }

    /** Whether the task finished with a result (not failed, not cancelled). */
    public final synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    /** Whether the task was cancelled. */
    public final boolean isCanceled() {
        return canceled;
    }

    /** The result; null when the task failed. */
    public final synchronized Object getResult() {
        // Returns the stored value at any time; the library throws IllegalStateException before
        // completion and RuntimeExecutionException on failure.
        return result;
    }

    /** The failure, or null. */
    public final synchronized Exception getException() {
        return exception;
    }

    /** Calls the listener on the main thread once the task is done. */
    public final Task addOnCompleteListener(OnCompleteListener listener) {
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
    final void complete(Object result, Exception exception) {
        List<OnCompleteListener> waiting;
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
        for (OnCompleteListener listener : waiting) {
            post(listener);
        }
    }

    /** Runs the continuation on this task's result and returns the task it gives. */
    public final Task onSuccessTask(SuccessContinuation continuation) {
        Task next = new Task();
        addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                next.complete(null, task.getException());
                return;
            }
            try {
                continuation.then(task.getResult()).addOnCompleteListener(last -> next.complete(last.getResult(), last.getException()));
            } catch (Exception failure) {
                next.complete(null, failure);
            }
        });
        return next;
    }

    private void post(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
