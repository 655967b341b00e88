// Stand-in for the task library's TaskCompletionSource as the review and messaging code use it.
package tasks;

public class TaskSource {
    public final ResultTask task = new ResultTask();

    public final void setResult(Object result) {
        task.c(result, null);
    }

    public final void setException(Exception exception) {
        task.c(null, exception);
    }
}
