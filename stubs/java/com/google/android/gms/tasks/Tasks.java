// Stand-in for the task library's Tasks helpers: tasks that have already finished.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task already finished with the given result. */
    public static Task forResult(Object result) {
        Task task = new Task();
        task.complete(result, null);
        return task;
    }

    /** A task that has already failed. */
    public static Task forException(Exception exception) {
        Task task = new Task();
        task.complete(null, exception);
        return task;
    }
}
