/*
 * Runs the action that a dialog button press stands for, picked by the mode given at construction.
 * Only mode 2 acts, so a press under any other mode does nothing here.
 */
package app.api.tasks;

import android.content.DialogInterface;

/**
 * Dialog button clicks chosen by mode. Mode 2 is the Cancel of MaintenanceActionHandler's delete
 * dialog: nothing is deleted and the dialog closes.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 2:
                // cancel, unlike dismiss, also runs any cancel listener the dialog has before it
                // closes.
                dialog.cancel();
                break;
        }
    }
}
