/*
 * Holds the four text views of a maintenance row and its edit and delete buttons. On every bind,
 * AssetItemAdapter fills the text, attaches an ItemClickListener to edit and attaches a
 * RowClickListener to delete.
 */
package app.ui.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class MaintenanceViewHolder extends RecyclerView.ViewHolder {
    public final TextView type, date, title, supplier;
    public final Button editButton, deleteButton;

    public MaintenanceViewHolder(View v) {
        super(v);
        type = v.findViewById(R.id.ui_maintenance_type);
        date = v.findViewById(R.id.ui_maintenance_date);
        title = v.findViewById(R.id.ui_maintenance_title);
        supplier = v.findViewById(R.id.ui_maintenance_supplier);
        editButton = v.findViewById(R.id.ui_edit_button);
        deleteButton = v.findViewById(R.id.ui_delete_button);
    }
}
