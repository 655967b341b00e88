/*
 * Builds and shows a fresh two-button alert each time show is called. Both buttons get a
 * MaintenanceDialogClickListener that holds this controller plus an action code, so the listener
 * reaches the form through the controller's context.
 */
package ui;

import android.app.AlertDialog;
import android.content.Context;

import com.quarino.assetsmanager.snipeit.R;

import app.api.tasks.MaintenanceDialogClickListener;

/**
 * The confirmation asked before a maintenance is saved. context is the maintenance form: OK
 * (action 0) saves it, Cancel (action 1) only closes the dialog.
 */
public final class DialogController {
    /**
     * Used to build the dialog, and through the controller passed to the listeners it is also
     * their way back to the form.
     */
    public final Context context;

    public DialogController(Context context) {
        this.context = context;
    }

    public final void show(CharSequence title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new MaintenanceDialogClickListener(this, 0));
        builder.setNegativeButton(R.string.cancel, new MaintenanceDialogClickListener(this, 1));
        builder.create().show();
    }
}
