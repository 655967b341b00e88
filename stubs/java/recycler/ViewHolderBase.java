// Stand-in for the RecyclerView library's view holder: one row's view.
package recycler;

import android.view.View;

public abstract class ViewHolderBase {
    public final View itemView;
    public int position = -1;

    public ViewHolderBase(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return position;
    }
}
