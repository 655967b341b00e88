package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;

import recycler.ViewHolderBase;

/**
 * Holds the single name text view of a manufacturer_item row.
 */
public final class ManufacturerViewHolder extends ViewHolderBase {
    public final TextView name;

    public ManufacturerViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_manufacturer_name);
    }
}
