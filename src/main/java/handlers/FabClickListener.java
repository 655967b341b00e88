/*
 * Opens the new maintenance form from MaintenancesActivity and waits for its result, passing the
 * asset that the list belongs to. Any mode other than 4 does nothing, and the target must be a
 * MaintenancesActivity.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.quarino.assetsmanager.MaintenancesActivity;
import com.quarino.assetsmanager.NewMaintenanceActivity;

/**
 * Add-button clicks chosen by mode. Mode 4 opens a new maintenance for MaintenancesActivity's
 * asset; request code 4001 reloads the list when the form returns.
 */
public final class FabClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FabClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4:
                MaintenancesActivity activity = (MaintenancesActivity) target;
                Intent intent = new Intent(activity, NewMaintenanceActivity.class);
                // The "ASSET_ID" key must match the one NewMaintenanceActivity reads to learn
                // which asset the maintenance is for.
                intent.putExtra("ASSET_ID", activity.assetId);
                // startActivityForResult, not startActivity, so the activity hears back when the
                // form closes.
                activity.startActivityForResult(intent, 4001);
                break;
        }
    }
}
