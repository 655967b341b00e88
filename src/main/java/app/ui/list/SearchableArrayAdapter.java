/*
 * Backs a dropdown of asset or assignee items and gives the framework a DebouncedAdapterFilter as
 * its filter. It owns the state that the filter and its delayed tasks use: a snapshot of the
 * starting items, a list for matches and two handlers that queue search and publish work. getView
 * draws each entry as one line holding the item's name.
 */
package app.ui.list;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.AssetItem;
import model.AssigneeItem;

public final class SearchableArrayAdapter extends ArrayAdapter {
    public final Context context;
    public final int source;
    public final List items;
    public final DebouncedAdapterFilter filter;
    /**
     * originalItems is a copy made at construction, so later changes to items leave it unchanged.
     * filteredItems starts empty, and the filter clears it when the constraint is null.
     */
    public final ArrayList originalItems, filteredItems;
    /**
     * Both are made with the no-argument Handler constructor, so the adapter must be built on a
     * thread that has a Looper, and posted work runs on that thread.
     */
    public final Handler searchHandler, publishHandler;

    /**
     * Main constructor for initializing the array adapter.
     * */
    public SearchableArrayAdapter(Context context, ArrayList items, int source) {
        // The items list becomes ArrayAdapter's backing data and the same reference is kept in
        // items, so getView reads the list the base class counts.
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
        this.source = source;
        // Source 1 gives a filter with source 1, which is handled as assignees. Any other value
        // gives a filter with source 0, which is handled as assets.
        this.filter = (source == 1) ? new DebouncedAdapterFilter(this, 1) : new DebouncedAdapterFilter(this, 0);
        this.context = context;
        this.items = items;
        originalItems = new ArrayList(items);
        filteredItems = new ArrayList();
        searchHandler = new Handler();
        publishHandler = new Handler();
    }
    /**
     * Overridden method to provide a custom filter.
     * */
    @Override
    public final Filter getFilter() {
        return filter;
    }
    /**
     * Overridden method to provide a custom view for each item in the spinner dropdown.
     * */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        switch (source) {
            case 0: {
                // A recycled row view is reused; a new one is inflated only when none is passed
                // in.
                if (convertView == null) {
                    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }
                // position indexes items, which must hold AssetItem here and AssigneeItem in the
                // default branch. A null entry leaves the row's earlier text in place.
                final AssetItem asset = (AssetItem) items.get(position);
                if (asset != null) {
                    final TextView textView = convertView.findViewById(android.R.id.text1);
                    if (textView != null) {
                        textView.setText(asset.name);
                    }
                }
            break;
            }
            default: {
                if (convertView == null) {
                    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                }
                final AssigneeItem assignee = (AssigneeItem) items.get(position);
                if (assignee != null) {
                    final TextView textView = convertView.findViewById(android.R.id.text1);
                    if (textView != null) {
                        textView.setText(assignee.name);
                    }
                }
                break;
            }
        }
        return convertView;
    }
}
