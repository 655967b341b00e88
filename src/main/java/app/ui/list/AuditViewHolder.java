/*
 * Keeps the header, model, serial, name and audit date text views of an audit row, plus its audit
 * button, for AssetItemAdapter to fill. Only the views the adapter writes to are stored as fields.
 * The containers and icon found here are left as the layout defines them.
 */
package app.ui.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class AuditViewHolder extends RecyclerView.ViewHolder {
    /**
     * auditDate receives both the next audit text and a text color that the adapter chooses by
     * comparing that date with today.
     */
    public final TextView header, model, serial, name, auditDate;
    public final Button auditButton;

    public AuditViewHolder(View v) {
        super(v);
        header = v.findViewById(R.id.ui_asset_header);
        final CardView modelContainer = v.findViewById(R.id.ui_asset_model_container);
        model = v.findViewById(R.id.ui_asset_model);
        final CardView serialContainer = v.findViewById(R.id.ui_asset_serial_container);
        serial = v.findViewById(R.id.ui_asset_serial);
        final CardView nameContainer = v.findViewById(R.id.ui_asset_name_container);
        name = v.findViewById(R.id.ui_asset_name);
        final CardView auditContainer = v.findViewById(R.id.ui_asset_audit_container);
        final ImageView auditType = v.findViewById(R.id.ui_asset_audit_icon);
        auditDate = v.findViewById(R.id.ui_asset_audit_date);
        auditButton = v.findViewById(R.id.ui_audit_button);
    }
}
