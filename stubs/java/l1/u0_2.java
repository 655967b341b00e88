// Stand-in for the RecyclerView library's scroll listener base.
package l1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class u0_2 {
    // Called after the list scrolled by dx, dy.
    public void b(RecyclerView recyclerView, int dx, int dy) {
    }
}
