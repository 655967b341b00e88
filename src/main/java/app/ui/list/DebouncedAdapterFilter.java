/*
 * Filters a SearchableArrayAdapter's items for an autocomplete field: source 0 handles asset items
 * and any other source handles assignee items. performFiltering does not match items itself. It
 * posts a DelayedFilterTask on the owner's searchHandler and returns a results object that is
 * still empty at that moment; the task receives that same object. publishResults likewise posts a
 * FilteredItemsPublisher on publishHandler, so list updates reach the owner through delayed tasks
 * rather than directly.
 */
package app.ui.list;

import android.widget.ArrayAdapter;
import android.widget.Filter;


import java.util.ArrayList;

import async.DelayedFilterTask;
import model.AssetItem;
import model.AssigneeItem;

public final class DebouncedAdapterFilter extends Filter {
    public final ArrayAdapter owner;
    /**
     * Only 0 gets its own branch. SearchableArrayAdapter passes 1 for assignees, which falls to
     * the default branch.
     */
    public final int source;

    public DebouncedAdapterFilter(final ArrayAdapter owner, final int source) {
        this.source = source;
        this.owner = owner;
    }
    /*
     * Searches are debounced: any pending search is cancelled and the new one
     * is posted to run 500 ms later.
     * */
    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (source) {
            case 0: {
                final Filter.FilterResults assetResults = new Filter.FilterResults();
                // The owner must be a SearchableArrayAdapter, because its handlers and
                // filteredItems are used here.
                final SearchableArrayAdapter assetsListAdapter = (SearchableArrayAdapter) owner;
                if (constraint != null) {
                    // Passing null removes every pending callback and message on this handler, so
                    // only the newest constraint's task remains queued. The framework calls
                    // performFiltering on a worker thread, but the handler posts to the looper of
                    // the thread that created the adapter.
                    assetsListAdapter.searchHandler.removeCallbacksAndMessages(null);
                    // The code passed is 3 for assets and 4 for assignees, together with the
                    // constraint and the results object returned below.
                    final Runnable input_finish_checker = new DelayedFilterTask(this, constraint, assetResults, 3);
                    assetsListAdapter.searchHandler.postDelayed(input_finish_checker, 500);
                } else {
                    if (assetsListAdapter.filteredItems.size() > 0) assetsListAdapter.filteredItems.clear();
                }
                return assetResults;
            }
            default: {
                final Filter.FilterResults assigneeResults = new Filter.FilterResults();
                final SearchableArrayAdapter assigneesListAdapter = (SearchableArrayAdapter) owner;
                if (constraint != null) {
                    assigneesListAdapter.searchHandler.removeCallbacksAndMessages(null);
                    final Runnable input_finish_checker = new DelayedFilterTask(this, constraint, assigneeResults, 4);
                    assigneesListAdapter.searchHandler.postDelayed(input_finish_checker, 500);
                } else {
                    if (assigneesListAdapter.filteredItems.size() > 0) assigneesListAdapter.filteredItems.clear();
                }
                return assigneeResults;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        switch (source) {
            case 0: {
                final ArrayList<AssetItem> filtered = (ArrayList<AssetItem>) results.values;
                final SearchableArrayAdapter assetItemAdapter = (SearchableArrayAdapter) owner;
                // Clearing first collapses several publishes within 500 ms into one run. For
                // example, publishes at 0 ms and 300 ms give a single FilteredItemsPublisher run
                // at 800 ms, carrying the second results.
                assetItemAdapter.publishHandler.removeCallbacksAndMessages(null);
                // FilteredItemsPublisher gets code 4 for assets and 5 for assignees, along with
                // the results object.
                final Runnable update_results = new FilteredItemsPublisher(this, 4, results);
                assetItemAdapter.publishHandler.postDelayed(update_results, 500);
                break;
            }
            default: {
                final ArrayList<AssigneeItem> filtered = (ArrayList<AssigneeItem>) results.values;
                final SearchableArrayAdapter assignee = (SearchableArrayAdapter) owner;
                assignee.publishHandler.removeCallbacksAndMessages(null);
                final Runnable update_results = new FilteredItemsPublisher(this, 5, results);
                assignee.publishHandler.postDelayed(update_results, 500);
                break;
            }
        }
    }

    @Override
    public final CharSequence convertResultToString(Object object) {
        // The returned name is the text the autocomplete field shows when a suggestion is picked.
        // The object must match the item type for source, or the cast throws.
        switch (source) {
            case 0: {
                final AssetItem asset = (AssetItem) object;
                return asset.name;
            }
            default: {
                final AssigneeItem assignee = (AssigneeItem) object;
                return assignee.name;
            }
        }
    }
}
