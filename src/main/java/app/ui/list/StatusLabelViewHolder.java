/*
 * Holds the name and notes text views of a status label row. LookupListAdapter writes the label
 * name and its notes, or a dash when the notes are empty or the text null.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class StatusLabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView name, notes;

    public StatusLabelViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_status_label_name);
        notes = v.findViewById(R.id.ui_status_label_notes);
    }
}
