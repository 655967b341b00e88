// Stand-in for the coroutine library's cancellable continuation (resumed with a task's outcome).
package y7;

public interface f_2 {
    /** Resumes with a value, or with a failure result value. */
    void j(Object result);

    /** Cancels, with the cause when not null. */
    boolean m(Throwable cause);
}
