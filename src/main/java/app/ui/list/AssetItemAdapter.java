/*
 * Fills a RecyclerView from one list whose element type and row layout depend on source. Asset
 * rows and audit rows read AssetItem fields, and maintenance rows read MaintenanceItem fields.
 * onCreateViewHolder and onBindViewHolder switch on the same final source, so each holder cast
 * during binding matches the holder created for it. Row buttons get ItemClickListener or
 * RowClickListener objects that hold this adapter. ItemClickListener later reads this adapter's
 * items and the static maintenanceListener when an edit button is clicked.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.tasks.MaintenanceActionHandler;
import model.AssetItem;
import model.MaintenanceItem;
import listener.Callback;
import text.HtmlHelper;

// source 0 lists assets, source 1 assets to audit, any other source maintenances.
public final class AssetItemAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one value is shared by every adapter instance. ItemClickListener with source 0
     * calls it with the clicked MaintenanceItem, and skips the call while it is null.
     */
    public static MaintenanceActionHandler maintenanceListener;
    public static MaintenanceActionHandler auditListener;
    public final Context context;
    /**
     * Holds the same list reference the constructor receives, not a copy. Elements must be
     * AssetItem for sources 0 and 1 and MaintenanceItem for any other source, or the casts in
     * onBindViewHolder throw.
     */
    public final List items;
    public static Callback itemListener;
    /**
     * Set once at construction. It selects the layout, the holder class and the bind logic, so one
     * adapter never mixes row kinds.
     */
    public final int source;

    public AssetItemAdapter(final int source, final Context context, final ArrayList items) {
        this.source = source;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void release() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each branch returns the holder class that onBindViewHolder casts to for the same source
        // value.
        switch (source) {
            case 0: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
                return new AssetViewHolder(view);
            }
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_audit_item, parent, false);
                return new AuditViewHolder(view);
            }
            default: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_item, parent, false);
                return new MaintenanceViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (source) {
            case 0: {
                // The tag is inserted into the localized format string, so the tag only appears if
                // that string holds a placeholder for it.
                final String assetTag = String.format(context.getResources().getString(R.string.list_asset_tag), ((AssetItem) items.get(position)).tag);
                ((AssetViewHolder) holder).header.setText(assetTag);
                // An empty lastAuditType shows the detail cards and hides the comment; any other
                // value hides all four cards and shows only that text. Both branches set the
                // visibility of every container and of the comment, because a recycled holder
                // keeps whatever the previous row set.
                if (((AssetItem) items.get(position)).lastAuditType.equals("")) {
                    ((AssetViewHolder) holder).modelContainer.setVisibility(View.VISIBLE);
                    // Non-empty text is parsed as HTML by HtmlHelper; an empty field shows the
                    // empty_value string instead. A null field throws here, because equals is
                    // called on it.
                    final CharSequence finalModel = (!((AssetItem) items.get(position)).model.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).model) : context.getResources().getString(R.string.empty_value);
                    ((AssetViewHolder) holder).model.setText(finalModel);
                    ((AssetViewHolder) holder).serialContainer.setVisibility(View.VISIBLE);
                    final CharSequence finalSerial = (!((AssetItem) items.get(position)).serial.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).serial) : context.getResources().getString(R.string.empty_value);
                    ((AssetViewHolder) holder).serial.setText(finalSerial);
                    ((AssetViewHolder) holder).nameContainer.setVisibility(View.VISIBLE);
                    final CharSequence finalName = (!((AssetItem) items.get(position)).name.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).name) : context.getResources().getString(R.string.empty_value);
                    ((AssetViewHolder) holder).name.setText(finalName);
                    // An empty ownerType hides the owner card. A non-empty one shows the owner
                    // name, and shows an icon only for user or location. For any other type the
                    // icon is INVISIBLE, so it is hidden but still takes its space in the layout.
                    if (!((AssetItem) items.get(position)).ownerType.equals("")) {
                        ((AssetViewHolder) holder).ownerContainer.setVisibility(View.VISIBLE);
                        final String finalOwner = ((AssetItem) items.get(position)).ownerName;
                        ((AssetViewHolder) holder).ownerName.setText(finalOwner);
                        if (((AssetItem) items.get(position)).ownerType.equals("user")) {
                            ((AssetViewHolder) holder).ownerType.setVisibility(View.VISIBLE);
                            ((AssetViewHolder) holder).ownerType.setImageResource(R.drawable.type_user);
                        } else if (((AssetItem) items.get(position)).ownerType.equals("location")) {
                            ((AssetViewHolder) holder).ownerType.setVisibility(View.VISIBLE);
                            ((AssetViewHolder) holder).ownerType.setImageResource(R.drawable.type_location);
                        } else {
                            ((AssetViewHolder) holder).ownerType.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ((AssetViewHolder) holder).ownerContainer.setVisibility(View.GONE);
                    }
                    ((AssetViewHolder) holder).comment.setVisibility(View.GONE);
                } else {
                    ((AssetViewHolder) holder).modelContainer.setVisibility(View.GONE);
                    ((AssetViewHolder) holder).serialContainer.setVisibility(View.GONE);
                    ((AssetViewHolder) holder).nameContainer.setVisibility(View.GONE);
                    ((AssetViewHolder) holder).ownerContainer.setVisibility(View.GONE);
                    ((AssetViewHolder) holder).comment.setVisibility(View.VISIBLE);
                    ((AssetViewHolder) holder).comment.setText(((AssetItem) items.get(position)).lastAuditType);
                }
                break;
            }
            case 1: {
                final String assetTag = String.format(context.getResources().getString(R.string.list_asset_tag), ((AssetItem) items.get(position)).tag);
                ((AuditViewHolder) holder).header.setText(assetTag);
                final CharSequence finalModel = (!((AssetItem) items.get(position)).model.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).model) : context.getResources().getString(R.string.empty_value);
                ((AuditViewHolder) holder).model.setText(finalModel);
                final CharSequence finalSerial = (!((AssetItem) items.get(position)).serial.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).serial) : context.getResources().getString(R.string.empty_value);
                ((AuditViewHolder) holder).serial.setText(finalSerial);
                final CharSequence finalName = (!((AssetItem) items.get(position)).name.equals("")) ? HtmlHelper.fromHtml(((AssetItem) items.get(position)).name) : context.getResources().getString(R.string.empty_value);
                ((AuditViewHolder) holder).name.setText(finalName);
                // nextAudit is shown as received and then compared as plain text with today's
                // yyyy-MM-dd string. A value equal to today's string compares as 0 and counts as
                // due. Text order matches date order only when nextAudit uses the same zero-padded
                // form.
                final String nextDate = (((AssetItem) items.get(position)).nextAudit);
                ((AuditViewHolder) holder).auditDate.setText(nextDate);
                // Today's date is taken from the device clock in the default time zone.
                final String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // Audits due today or earlier are shown in red, upcoming ones in orange
                final String color = (nextDate.compareTo(currentDate) <= 0) ? "#e53935" : "#fb8c00";
                ((AuditViewHolder) holder).auditDate.setTextColor(Color.parseColor(color));
                // A new listener is built on every bind and replaces the one the recycled holder
                // carried from its previous row. Code 2 and the holder itself, not a position, are
                // handed to RowClickListener.
                final RowClickListener startAudit = new RowClickListener(this, 2, (AuditViewHolder) holder);
                ((AuditViewHolder) holder).auditButton.setOnClickListener(startAudit);
                break;
            }
            default: {
                final String type = ((MaintenanceItem) items.get(position)).type;
                ((MaintenanceViewHolder) holder).type.setText(type);
                final String date = ((MaintenanceItem) items.get(position)).date;
                ((MaintenanceViewHolder) holder).date.setText(date);
                final String title = ((MaintenanceItem) items.get(position)).title;
                ((MaintenanceViewHolder) holder).title.setText(title);
                final String supplier = ((MaintenanceItem) items.get(position)).supplier;
                ((MaintenanceViewHolder) holder).supplier.setText(supplier);
                // The position is captured at bind time. ItemClickListener with source 0 casts
                // items.get(position) to MaintenanceItem when the button is clicked.
                final ItemClickListener edit = new ItemClickListener(this, position, 0);
                ((MaintenanceViewHolder) holder).editButton.setOnClickListener(edit);
                // Delete uses RowClickListener with code 5 and the holder, in the same way the
                // audit button uses code 2.
                final RowClickListener delete = new RowClickListener(this, 5, (MaintenanceViewHolder) holder);
                ((MaintenanceViewHolder) holder).deleteButton.setOnClickListener(delete);
            }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Every source, 2 included, returns the size of the same list.
        switch (source) {
            case 0:
            case 1:
            default:
                return items.size();
            case 2:
                return items.size();
        }
    }
}
