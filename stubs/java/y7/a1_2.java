// Stand-in for the coroutine library's JobSupport (shrunk name); q reads a job's parent handle.
package y7;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class a1_2 implements r0_2 {
    public static final AtomicReferenceFieldUpdater<a1_2, Object> q =
            AtomicReferenceFieldUpdater.newUpdater(a1_2.class, Object.class, "parentHandle");

    public volatile Object parentHandle;
}
