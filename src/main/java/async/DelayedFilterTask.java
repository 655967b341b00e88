/*
 * Filters a searchable adapter's full item list by the text typed so far and writes the matches
 * into the adapter's filteredItems, which FilteredItemsPublisher then shows. The match is a
 * case-insensitive substring test on each item's name. The item type is cast by mode, so mode 3
 * needs AssetItem records and mode 4 needs AssigneeItem records.
 */
package async;

import java.util.Locale;

import app.ui.list.DebouncedAdapterFilter;
import app.ui.list.SearchableArrayAdapter;
import model.AssetItem;
import model.AssigneeItem;

/**
 * Filtering step of DebouncedAdapterFilter, run once typing pauses, chosen by mode: 3 for assets,
 * 4 for assignees. Fills the adapter's filteredItems with the originalItems whose name holds the
 * typed text, in any case. The filter's results object is not written.
 */
public final class DelayedFilterTask implements Runnable {
    public final DebouncedAdapterFilter filter;
    public final CharSequence text;
    public final int mode;

    public DelayedFilterTask(DebouncedAdapterFilter filter, CharSequence text, Object results, int mode) {
        this.filter = filter;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        SearchableArrayAdapter adapter = (SearchableArrayAdapter) filter.owner;
        // Locale.ROOT keeps lowercasing independent of the device language. "Lap" becomes "lap",
        // and the name "Laptop 12" becomes "laptop 12", which contains it, so that item is kept.
        String typed = text.toString().toLowerCase(Locale.ROOT);
        // The list is cleared on every run so earlier matches never linger. An empty text matches
        // every name, because every string contains "". A mode other than 3 or 4 leaves the list
        // empty.
        adapter.filteredItems.clear();
        switch (mode) {
            case 3:
                for (Object item : adapter.originalItems) {
                    if (((AssetItem) item).name.toLowerCase(Locale.ROOT).contains(typed)) {
                        adapter.filteredItems.add(item);
                    }
                }
                break;
            case 4:
                for (Object item : adapter.originalItems) {
                    if (((AssigneeItem) item).name.toLowerCase(Locale.ROOT).contains(typed)) {
                        adapter.filteredItems.add(item);
                    }
                }
                break;
        }
    }
}
