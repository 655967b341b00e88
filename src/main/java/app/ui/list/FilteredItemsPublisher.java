/*
 * Runs after DelayedFilterTask has filled the adapter's filteredItems and swaps the adapter's rows
 * for that list. The two tasks must run in that order for one query, or the rows show the previous
 * matches.
 */
package app.ui.list;


/**
 * Publishing step of DebouncedAdapterFilter, chosen by mode: 4 for assets, 5 for assignees. Both
 * show the adapter's filteredItems, which the DelayedFilterTask that ran just before filled, as
 * the adapter's rows. The filter's results object (still empty) is not read.
 */
public final class FilteredItemsPublisher implements Runnable {
    public final DebouncedAdapterFilter filter;
    public final int mode;

    public FilteredItemsPublisher(DebouncedAdapterFilter filter, int mode, Object results) {
        this.filter = filter;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4:
            case 5:
                // The cast holds only when the filter's owner is a SearchableArrayAdapter; any
                // mode but 4 or 5 leaves the rows untouched.
                SearchableArrayAdapter adapter = (SearchableArrayAdapter) filter.owner;
                // clear and addAll notify the text field, which then shows the new rows.
                adapter.clear();
                // After the clear, only this run's matches remain, and an empty filteredItems
                // leaves the list with no rows.
                adapter.addAll(adapter.filteredItems);
                break;
        }
    }
}
