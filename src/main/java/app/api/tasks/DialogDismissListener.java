/*
 * Dialog button listener for buttons that need no action beyond closing the dialog they belong to.
 */
package app.api.tasks;

import android.content.DialogInterface;

// Dismisses the dialog whichever button was pressed.
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int which;

    public DialogDismissListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
