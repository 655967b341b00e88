/*
 * Handles dialog buttons by mode; only mode 1 acts and any other mode ignores the press.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * Dialog buttons chosen by mode. Mode 1 is the OK of the asset list's "list empty" dialog: it
 * closes the dialog and leaves the tags field as it is.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public DialogActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                // dismiss closes the dialog without running a cancel listener.
                dialog.dismiss();
                break;
        }
    }
}
