// Stand-in for the task library's TaskCompletionSource: owns a task that its producer completes.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public final Task getTask() {
        return task;
    }

    public final void setResult(Object result) {
        task.complete(result, null);
    }

    public final void setException(Exception exception) {
        task.complete(null, exception);
    }
}
