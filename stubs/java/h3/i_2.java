// Stand-in for the task library's Task: the outcome of work that finishes later.
package h3;

public abstract class i_2 {
    /** Whether the task finished with a result (not failed, not cancelled). */
    public abstract boolean g();

    /** The result; null when the task failed. */
    public abstract Object e();

    /** The failure, or null. */
    public abstract Exception d();

    /** Calls the listener on the main thread once the task is done. */
    public abstract i_2 i(d_2 listener);
}
