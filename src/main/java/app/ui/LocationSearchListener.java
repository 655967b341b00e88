/*
 * Handles three click actions on the location management screen, chosen by the mode fixed at
 * construction: opening the add form, closing it back to the list, or saving it. Opening and
 * closing swap visibility between the form container and the list with its add button. Saving
 * copies the name and six address text fields into fields on the activity as strings, then starts
 * an ApiRequestTask on that activity.
 */
package app.ui;

import android.view.View;

import app.api.tasks.ApiRequestTask;

import com.quarino.assetsmanager.managedata.ManageLocationsActivity;

public final class LocationSearchListener implements View.OnClickListener {
    /**
     * 0 opens the form, 1 closes it, and any other value saves.
     */
    public final int mode;
    public final ManageLocationsActivity activity;

    public LocationSearchListener(ManageLocationsActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ManageLocationsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Open the form for a new location
                activity.selectedId = -1;
                // 8 is View.GONE and 0 is View.VISIBLE, so the add button and the list hide while
                // the form shows.
                activity.addButton.setVisibility(8);
                activity.listContainer.setVisibility(8);
                activity.addContainer.setVisibility(0);
                return;
            case 1:
                {
                    // Close the form and go back to the list
                    int noLocation = ManageLocationsActivity.NO_LOCATION;
                    // resetForm runs while the form is still visible, before the containers swap
                    // back.
                    activity.resetForm();
                    activity.addContainer.setVisibility(8);
                    activity.addButton.setVisibility(0);
                    activity.listContainer.setVisibility(0);
                    return;
                }
            default:
                {
                    // Save the form
                    activity.pendingName = activity.nameField.getText().toString();
                    // Each field is read with getText().toString(), so an empty field is stored as
                    // an empty string, not null.
                    activity.pendingAddress = activity.addressField.getText().toString();
                    activity.pendingAddress2 = activity.address2Field.getText().toString();
                    activity.pendingCity = activity.cityField.getText().toString();
                    activity.pendingState = activity.stateField.getText().toString();
                    activity.pendingCountry = activity.countryField.getText().toString();
                    activity.pendingZip = activity.zipField.getText().toString();
                    // The values are stored on the activity before the task is built with it and
                    // started with no arguments.
                    new ApiRequestTask(activity, 0).execute(new Void[0]);
                    return;
                }
        }
    }
}
