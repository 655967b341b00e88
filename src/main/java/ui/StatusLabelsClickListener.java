/*
 * Drives the status label screen's add, cancel and save buttons by showing or hiding the form and
 * list containers and, on save, copying every input into the activity's fields before the request
 * task starts. Instances share the activity's state, and selectedLabelId, reset when the form
 * opens for a new label, decides at save time whether the label is created or updated.
 */
package ui;

import android.view.View;

import app.api.tasks.ApiRequestTask;

import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;

/**
 * One click handler per button of the status label screen. mode picks the action: 0 opens the
 * form, 1 closes it, and any other value saves.
 */
public final class StatusLabelsClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageStatusLabelsActivity activity;

    public StatusLabelsClickListener(ManageStatusLabelsActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ManageStatusLabelsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Open the form for a new status label
                activity.selectedLabelId = -1;
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Close the form and go back to the list
                activity.clearForm();
                activity.addContainer.setVisibility(View.GONE);
                activity.addButton.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.VISIBLE);
                return;
            default:
                // Save the form: selectedLabelId -1 creates, any other id updates.
                activity.editedName = activity.nameInput.getText().toString();
                // The type is taken as the chosen entry's text, not its position, and a spinner
                // with no selection would give null here.
                activity.editedType = activity.typeSpinner.getSelectedItem().toString();
                activity.editedColor = activity.colorInput.getText().toString();
                // Both flags are read from the checkboxes at the moment of saving.
                activity.showInNav = activity.showInNavCheck.isChecked();
                activity.defaultLabel = activity.defaultLabelCheck.isChecked();
                activity.editedNotes = activity.notesInput.getText().toString();
                // The task reads the fields set above, so they must all be filled before execute.
                new ApiRequestTask(activity, 0).execute(new Void[0]);
        }
    }
}
