/*
 * Handles dialog buttons by mode; only mode 3 acts and every other mode ignores the press.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Dialog buttons chosen by mode. Mode 3 is the OK of the search screen's "already checked in"
 * dialog: it closes the dialog and the search form stays open for the next tag.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public DialogClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 3:
                // dismiss only closes the dialog; no cancel listener runs.
                dialog.dismiss();
                break;
        }
    }
}
