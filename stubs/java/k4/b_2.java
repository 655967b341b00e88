// Stand-in for the review library's ReviewInfo: the flow's intent, and whether there is nothing to show.
package k4;

import android.app.PendingIntent;

public final class b_2 extends a_2 {
    public final PendingIntent p;
    public final boolean q;

    public b_2(PendingIntent p, boolean q) {
        this.p = p;
        this.q = q;
    }
}
