/*
 * Carries out the per-item actions of the maintenance list for the MaintenancesLoadTask that
 * created it. Action 0 opens the maintenance editor prefilled from the item, and any other value
 * asks for confirmation before deleting. Both paths use the owner task's activity as the context.
 * The load task installs one instance of each kind as the list adapter's static listeners.
 */
package app.api.tasks;

import android.app.AlertDialog;
import android.content.Intent;

import com.quarino.assetsmanager.NewMaintenanceActivity;
import com.quarino.assetsmanager.snipeit.R;

import model.MaintenanceItem;

public final class MaintenanceActionHandler {
    public final int actionType;
    public final MaintenancesLoadTask owner;

    public MaintenanceActionHandler(MaintenancesLoadTask owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    public final void dispatch(MaintenanceItem item) {
        int actionType = this.actionType;
        MaintenancesLoadTask owner = this.owner;
        switch (actionType) {
            case 0:
                Intent intent = new Intent(owner.activity, NewMaintenanceActivity.class);
                intent.putExtra("EDIT", "EDIT");
                intent.putExtra("MAINTENANCE_ID", item.id);
                intent.putExtra("ASSET_ID", item.assetId);
                intent.putExtra("SUPPLIER_ID", item.supplierId);
                intent.putExtra("SUPPLIER_NAME", item.supplier);
                intent.putExtra("ASSET_MAINTENANCE_TYPE", item.type);
                intent.putExtra("TITLE", item.title);
                intent.putExtra("START_DATE", item.date);
                // The result returns to the activity's onActivityResult under request code 4001.
                // Extras are copied straight from the item, so a row parsed without a supplier
                // passes null supplier id and name.
                owner.activity.startActivityForResult(intent, 4001);
                return;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle(R.string.sure_delete_maintenance_title);
                builder.setMessage(R.string.sure_delete_maintenance_message);
                // Deletion happens only on OK, through DeleteConfirmListener, which keeps a
                // reference to this handler to reach the activity.
                builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, item));
                builder.setNegativeButton(R.string.cancel, new DialogButtonClickListener(2, this));
                builder.create().show();
                return;
        }
    }
}
