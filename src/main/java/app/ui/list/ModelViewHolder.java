/*
 * Holds two text views of a model row. LookupListAdapter puts the HTML-parsed model name in name,
 * and the model's category, or a dash, in manufacturer.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class ModelViewHolder extends RecyclerView.ViewHolder {
    public final TextView name, manufacturer;

    public ModelViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_model_name);
        manufacturer = v.findViewById(R.id.ui_model_manufacturer);
    }
}
