// Stand-in for the task library's Task as the review and messaging code use it.
package tasks;

import h3.d_2;
import h3.p_2;

public class ResultTask extends p_2 {
    public final void addCompleteListener(d_2 listener) {
        i(listener);
    }
}
