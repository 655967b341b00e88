// Stand-in for the coroutine library's CompletableJob (completeExceptionally only).
package jobs;

public interface CompletableJob {
    boolean completeExceptionally(Throwable exception);
}
