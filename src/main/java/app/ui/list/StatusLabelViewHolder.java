package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;

import recycler.ViewHolderBase;

/**
 * Holds the name and notes text views of a status_label_item row.
 */
public final class StatusLabelViewHolder extends ViewHolderBase {
    public final TextView name, notes;

    public StatusLabelViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_status_label_name);
        notes = v.findViewById(R.id.ui_status_label_notes);
    }
}
