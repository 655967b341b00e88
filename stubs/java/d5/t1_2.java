// Stand-in for the library helpers used by the task listeners: a finished task.
package d5;

import h3.p_2;

public final class t1_2 {
    /** A task already finished with the given result. */
    public static p_2 s(Object result) {
        p_2 task = new p_2();
        task.c(result, null);
        return task;
    }
}
