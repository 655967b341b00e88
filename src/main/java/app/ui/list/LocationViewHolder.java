/*
 * Holds the name and address text views of a location row. LookupListAdapter fills them with the
 * location name and its address, or a dash.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final TextView name, address;

    public LocationViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_location_name);
        address = v.findViewById(R.id.ui_location_address);
    }
}
