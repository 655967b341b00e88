// Stand-in for the task library's Tasks helpers: a task that has already failed.
package taskutils;

import tasks.ResultTask;

public final class TaskFactory {
    public static ResultTask forFailure(Exception exception) {
        ResultTask task = new ResultTask();
        task.c(null, exception);
        return task;
    }
}
