/*
 * Handles a dialog button: action 0 starts a save through MaintenanceAsyncTask in mode 0, and
 * every action then dismisses the dialog. The dialog controller's context must be a
 * NewMaintenanceActivity for that cast to succeed.
 */
package app.api.tasks;

import android.content.DialogInterface;

import com.quarino.assetsmanager.NewMaintenanceActivity;

import ui.DialogController;

public final class MaintenanceDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DialogController dialog;

    public MaintenanceDialogClickListener(DialogController dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                new MaintenanceAsyncTask((NewMaintenanceActivity) this.dialog.context, 0, 0).execute(new Void[0]);
                break;
        }
        dialogInterface.dismiss();
    }
}
