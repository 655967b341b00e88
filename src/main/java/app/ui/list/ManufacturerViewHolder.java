/*
 * Holds the single name text view of a manufacturer row, the only value LookupListAdapter sets for
 * that type.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class ManufacturerViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public ManufacturerViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_manufacturer_name);
    }
}
