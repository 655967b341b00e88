/*
 * Drives the add-and-edit form of ManageManufacturersActivity by toggling the add button, the list
 * and the form, and by starting the save request. selectedId carries the edited record between the
 * steps. The open step resets it to -1 for a new record, Callback mode 27 sets it to a tapped
 * row's id, and the save uses it.
 */
package manage;

import android.view.View;

import app.api.tasks.ApiRequestTask;

import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;

/**
 * One click handler per button of the manufacturer screen. mode picks the action: 0 opens the
 * form, 1 closes it, and any other value saves.
 */
public final class ManufacturerClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageManufacturersActivity activity;

    /**
     * Here the mode comes second in the arguments, unlike the other listeners.
     */
    public ManufacturerClickListener(ManageManufacturersActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ManageManufacturersActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Open the form for a new manufacturer
                activity.selectedId = -1;
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Close the form and go back to the list
                activity.nameField.setText("");
                activity.addContainer.setVisibility(View.GONE);
                activity.addButton.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.VISIBLE);
                return;
            default:
                // Save the form: selectedId -1 creates, any other id updates.
                activity.pendingName = activity.nameField.getText().toString();
                // pendingName must be set before the task starts, which is why it is read first.
                new ApiRequestTask(activity, 0).execute(new Void[0]);
        }
    }
}
