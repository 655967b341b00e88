/*
 * Listens to the audit confirmation dialog that SearchActionClickListener builds. The instance
 * made with index 0 serves as the OK button and starts an audit for the parent's activity. Any
 * other index only closes the dialog.
 */
package app.api.tasks;

import android.content.DialogInterface;

public final class AuditConfirmListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public final SearchActionClickListener parent;

    public AuditConfirmListener(SearchActionClickListener searchActionClickListener, int i) {
        this.buttonIndex = i;
        this.parent = searchActionClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The action follows the index fixed at construction, not the button id the dialog passes
        // in.
        int buttonIndex = this.buttonIndex;
        SearchActionClickListener searchActionClickListener = this.parent;
        switch (buttonIndex) {
            case 0:
                // Passing 0 as the mode selects the audit request of AuditCheckInTask.
                new AuditCheckInTask(searchActionClickListener.activity, 0, 0).execute(new Void[0]);
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
