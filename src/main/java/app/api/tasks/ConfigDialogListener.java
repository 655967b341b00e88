/*
 * Handles a configuration dialog's button: mode 0 finishes the activity, and any other mode only
 * dismisses the dialog and leaves the screen open.
 */
package app.api.tasks;

import android.content.DialogInterface;

import com.quarino.assetsmanager.ConfigurationActivity;

public final class ConfigDialogListener implements DialogInterface.OnClickListener {

    public final ConfigurationActivity activity;
    public final int mode;

    public ConfigDialogListener(ConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode)  {
            case 0:
                activity.finish();
                break;
            default:
                dialog.dismiss();
        }
    }
}
