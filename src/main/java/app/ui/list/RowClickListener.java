/*
 * Turns a click in a list row into that list's action. It looks up the row's record in the
 * adapter's items by the holder's current position, then hands it to a static listener of
 * AssetItemAdapter or to the LookupListAdapter's callback. The adapter must be the type the mode
 * expects, or the cast fails.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.MaintenanceItem;

/**
 * The app's click handler for a button or row of a list (not library code), chosen by mode. 2 is
 * the audit button of an audits row and 5 the delete button of a maintenance row, both in an
 * AssetItemAdapter; 3, 4, 6, 7 and 8 are the rows of a LookupListAdapter (categories, locations,
 * manufacturers, models, status labels). The record is the one the holder shows at click time.
 */
public final class RowClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public RowClickListener(RecyclerView.Adapter adapter, int mode, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition is read at click time, so a row that has moved since binding still
        // maps to its current record.
        switch (mode) {
            case 2:
                // The audits screen's Callback audits that asset and reloads the list.
                AssetItemAdapter.itemListener.onItemClick(((AssetItemAdapter) adapter).items.get(holder.getAdapterPosition()));
                return;
            // Mode 5's items must be MaintenanceItem records, since the record is cast before
            // dispatch.
            case 5:
                // Asks before deleting the maintenance.
                AssetItemAdapter.auditListener.dispatch((MaintenanceItem) ((AssetItemAdapter) adapter).items.get(holder.getAdapterPosition()));
                return;
            // The default branch takes 3, 4, 6, 7, 8 and every other mode, and treats each as a
            // LookupListAdapter row.
            default:
                // Opens the screen's form filled with that record.
                ((LookupListAdapter) adapter).callback.onItemClick(((LookupListAdapter) adapter).items.get(holder.getAdapterPosition()));
        }
    }
}
