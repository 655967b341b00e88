package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;

import recycler.ViewHolderBase;

/**
 * Holds the two text views of a category_item row; type shows the category's description.
 */
public final class CategoryViewHolder extends ViewHolderBase {
    public final TextView name, type;

    public CategoryViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.ui_category_name);
        type = v.findViewById(R.id.ui_category_type);
    }
}
