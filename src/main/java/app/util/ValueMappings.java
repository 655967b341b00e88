/*
 * Table indexed by position in TaskHelpers._values(), giving 1 to 8 for the first eight positions
 * and 0 beyond. It needs at least eight values.
 */
package app.util;

import app.api.tasks.TaskHelpers;

public abstract class ValueMappings {
    public static final int[] mapping;

    static {
        int[] is = new int[TaskHelpers._values().length];
        is[0] = 1;
        is[1] = 2;
        is[6] = 3;
        is[2] = 4;
        is[3] = 5;
        is[4] = 6;
        is[5] = 7;
        is[7] = 8;
        mapping = is;
    }
}
