/*
 * Shows one kind of lookup record per adapter, with type choosing the row layout, the holder class
 * and the item class read during binding. Creation and binding switch on the same final type, so
 * each holder cast matches the holder created. Each bound row gets a RowClickListener on its whole
 * item view, built from this adapter, the holder and a per-kind code.
 */
package app.ui.list;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;
import java.util.List;

import data.Category;
import model.LocationItem;
import data.Manufacturer;
import model.ModelItem;
import model.StatusLabelItem;
import listener.Callback;
import text.HtmlHelper;

// type 0 lists categories, 1 locations, 2 manufacturers, 3 models, any other type status labels.
public final class LookupListAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be Category, LocationItem, Manufacturer, ModelItem or StatusLabelItem to match
     * type, or the casts on bind fail. callback belongs to each instance, unlike the static
     * one in AssetItemAdapter.
     */
    public final List items;
    /**
     * Set once at construction, so created and bound holders always agree.
     */
    public final int type;
    /**
     * Public and assigned from outside; the constructor leaves it null.
     */
    public Callback callback;

    public LookupListAdapter(final int type, final ArrayList items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (type) {
            case 0: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
                return new CategoryViewHolder(view);
            }
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
                return new LocationViewHolder(view);
            }
            case 2: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manufacturer_item, parent, false);
                return new ManufacturerViewHolder(view);
            }
            case 3: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_item, parent, false);
                return new ModelViewHolder(view);
            }
            default: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_label_item, parent, false);
                return new StatusLabelViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (type) {
            case 0: {
                final String name = ((Category) items.get(position)).name;
                ((CategoryViewHolder) holder).name.setText(name);
                // Both the literal text null and an empty description show as a dash. A real null
                // description throws on equals.
                final String description = (((Category) items.get(position)).description.equals("null") || ((Category) items.get(position)).description.equals("")) ? "-" : ((Category) items.get(position)).description;
                ((CategoryViewHolder) holder).type.setText(description);
                // Each bind installs a new listener in place of the item view's previous one. Code
                // 3 is passed for categories; locations, manufacturers, models and status labels
                // pass 4, 6, 7 and 8.
                final RowClickListener onSelectionClick = new RowClickListener(this, 3, (CategoryViewHolder) holder);
                ((CategoryViewHolder) holder).itemView.setOnClickListener(onSelectionClick);
                break;
            }
            case 1: {
                final String name = ((LocationItem) items.get(position)).name;
                ((LocationViewHolder) holder).name.setText(name);
                final String address = (((LocationItem) items.get(position)).address.equals("null") || ((LocationItem) items.get(position)).address.equals("")) ? "-" : ((LocationItem) items.get(position)).address;
                ((LocationViewHolder) holder).address.setText(address);
                final RowClickListener onSelectionClick = new RowClickListener(this, 4, (LocationViewHolder) holder);
                ((LocationViewHolder) holder).itemView.setOnClickListener(onSelectionClick);
                break;
            }
            case 2: {
                final String name = ((Manufacturer) items.get(position)).name;
                ((ManufacturerViewHolder) holder).name.setText(name);
                final RowClickListener onSelectionClick = new RowClickListener(this, 6, (ManufacturerViewHolder) holder);
                ((ManufacturerViewHolder) holder).itemView.setOnClickListener(onSelectionClick);
                break;
            }
            case 3: {
                // Model names are parsed as HTML, while the other kinds show their text as it is.
                final Spanned name = HtmlHelper.fromHtml(((ModelItem) items.get(position)).name);
                ((ModelViewHolder) holder).name.setText(name);
                // The model's category goes into the holder's manufacturer view, using the same
                // rule that turns null text or an empty value into a dash.
                final String manufacturer = (((ModelItem) items.get(position)).category.equals("null") || ((ModelItem) items.get(position)).category.equals("")) ? "-" : ((ModelItem) items.get(position)).category;
                ((ModelViewHolder) holder).manufacturer.setText(manufacturer);
                final RowClickListener onSelectionClick = new RowClickListener(this, 7, (ModelViewHolder) holder);
                ((ModelViewHolder) holder).itemView.setOnClickListener(onSelectionClick);
                break;
            }
            default: {
                final String name = ((StatusLabelItem) items.get(position)).name;
                ((StatusLabelViewHolder) holder).name.setText(name);
                final String notes = (((StatusLabelItem) items.get(position)).notes.equals("null") || ((StatusLabelItem) items.get(position)).notes.equals("")) ? "-" : ((StatusLabelItem) items.get(position)).notes;
                ((StatusLabelViewHolder) holder).notes.setText(notes);
                final RowClickListener onSelectionClick = new RowClickListener(this, 8, (StatusLabelViewHolder) holder);
                ((StatusLabelViewHolder) holder).itemView.setOnClickListener(onSelectionClick);
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every type returns the size of the same list.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
                return this.items.size();

            default:
            case 3:
                return this.items.size();
        }
    }

    @Override
    public final void release() { }
}
