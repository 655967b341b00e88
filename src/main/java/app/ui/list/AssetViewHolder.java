/*
 * Looks up the header, the four detail cards with their text views, the owner icon and name, and
 * the comment view once per inflated asset row. AssetItemAdapter can then set text and visibility
 * on recycled rows without searching the view tree again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final TextView header;
    /**
     * The adapter shows or hides these cards as a group, depending on whether the asset has a last
     * audit type.
     */
    public final CardView modelContainer, serialContainer, nameContainer, ownerContainer;
    public final TextView model, serial, name, ownerName, comment;
    public final ImageView ownerType;

    public AssetViewHolder(View v) {
        super(v);
        header = v.findViewById(R.id.ui_asset_header);
        modelContainer = v.findViewById(R.id.ui_asset_model_container);
        model = v.findViewById(R.id.ui_asset_model);
        serialContainer = v.findViewById(R.id.ui_asset_serial_container);
        serial = v.findViewById(R.id.ui_asset_serial);
        nameContainer = v.findViewById(R.id.ui_asset_name_container);
        name = v.findViewById(R.id.ui_asset_name);
        ownerContainer = v.findViewById(R.id.ui_asset_owner_container);
        ownerType = v.findViewById(R.id.ui_asset_owner_type);
        ownerName = v.findViewById(R.id.ui_asset_owner_name);
        comment = v.findViewById(R.id.ui_asset_comment);
    }
}
