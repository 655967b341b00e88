/*
 * Drives the model screen's add, cancel and save buttons by switching which containers are visible
 * and, on save, copying the form into the activity's fields before starting the request task. Each
 * instance is made for one button with a fixed mode, and all instances share the activity's state.
 * selectedModelId is reset when the form opens for a new entry and decides, at save time, whether
 * the request creates or updates.
 */
package ui;

import android.view.View;

import app.api.tasks.ApiRequestTask;

import com.quarino.assetsmanager.managedata.ManageModelsActivity;

import data.Category;
import data.Manufacturer;

/**
 * One click handler per button of the model screen. mode picks the action: 0 opens the form, 1
 * closes it, and any other value saves.
 */
public final class ModelsClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageModelsActivity activity;

    public ModelsClickListener(ManageModelsActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ManageModelsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Open the form for a new model
                activity.selectedModelId = -1;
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
                // Save the form: selectedModelId -1 creates, any other id updates. The two
                // "index" fields carry the ids of the chosen manufacturer and category, which the
                // request sends as manufacturer_id and category_id.
                activity.editedName = activity.nameInput.getText().toString();
                // The spinner position indexes the manufacturers list because AuditTask bound the
                // spinner to that same list in the same order. Example: with manufacturers [A id
                // 7, B id 3] and the second row chosen, position 1 gives id 3. An empty list makes
                // the spinner report position -1, and get then throws.
                activity.selectedManufacturerIndex = ((Manufacturer) activity.manufacturers.get(activity.spinnerManufacturers.getSelectedItemPosition())).id;
                activity.editedNumber = activity.numberInput.getText().toString();
                // Same lookup for the category list, which the other spinner was bound to.
                activity.selectedCategoryIndex = ((Category) activity.categories.get(activity.spinnerCategories.getSelectedItemPosition())).id;
                activity.editedEol = activity.eolInput.getText().toString();
                // The request reads the values through the activity's fields, so every field above
                // must be set before execute.
                new ApiRequestTask(activity, 0).execute(new Void[0]);
        }
    }
}
