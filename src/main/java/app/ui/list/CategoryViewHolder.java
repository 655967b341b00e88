/*
 * Holds the name and type text views of a category row. LookupListAdapter writes the category
 * description, or a dash, into type.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView name, type;

    public CategoryViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_category_name);
        type = v.findViewById(R.id.ui_category_type);
    }
}
