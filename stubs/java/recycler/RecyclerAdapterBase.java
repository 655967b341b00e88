// Stand-in for the RecyclerView library's adapter: makes and binds the rows a RecyclerView shows.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapterBase {
    // The RecyclerView showing this adapter, set by RecyclerView.setAdapter.
    public RecyclerView recyclerView;

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(ViewHolderBase holder, int position);

    public abstract int getItemCount();

    public abstract void release();

    // The data changed: the attached RecyclerView rebuilds its rows.
    public final void refresh() {
        if (recyclerView != null) {
            recyclerView.showRows();
        }
    }
}
