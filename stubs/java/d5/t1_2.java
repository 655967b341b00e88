// Stand-in for the library helpers used by the task listeners: a finished task, a failed result value.
package d5;

import base.ResultFailure;

import h3.p_2;

public final class t1_2 {
    /** A task already finished with the given result. */
    public static p_2 s(Object result) {
        p_2 task = new p_2();
        task.c(result, null);
        return task;
    }

    /** The result value that carries a failure, for a continuation's resume. */
    public static Object n(Throwable exception) {
        return new ResultFailure(exception);
    }
}
