/*
 * Handles the OK button of the maintenance delete dialog. On click it starts an ApiRequestTask on
 * the owner's activity with the item's id as its only argument, shows an action message for that
 * id in the container view, then closes the dialog.
 */
package app.api.tasks;

import android.content.DialogInterface;

import com.quarino.assetsmanager.snipeit.R;

import network.ApiClient;
import model.MaintenanceItem;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MaintenanceActionHandler handler;
    public final MaintenanceItem item;

    public DeleteConfirmListener(MaintenanceActionHandler handler, MaintenanceItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApiRequestTask(handler.owner.activity, 0).execute(new String[]{item.id});
        ApiClient.showActionMessage(handler.owner.activity.findViewById(R.id.container), item.id, null);
        dialog.dismiss();
    }
}
