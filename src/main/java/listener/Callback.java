/*
 * Carries out a tap on a list row, picked by mode. The task supplies the screen, through an
 * AuditsLoadTask's activity or a ManageListLoadTask's host. In the edit modes, the record's fields
 * are copied into the form widgets and the record id is stored so the save knows which record to
 * update. The screen then switches from list to form by hiding the add button and list container
 * and showing the add container. The casts require the task, host and item types each mode
 * expects.
 */
package listener;

import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.AuditsActivity;
import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.tasks.ApiRequestTask;
import app.api.tasks.AuditsLoadTask;
import app.ui.ManageListLoadTask;
import data.Category;
import data.Manufacturer;
import model.AssetItem;
import model.LocationItem;
import model.ModelItem;
import model.StatusLabelItem;

/**
 * What a tapped list row does, chosen by mode. 24 audits the row's asset on the audits screen
 * (task is an AuditsLoadTask). 25 to 29 open the form of the categories, locations,
 * manufacturers, models or status labels screen filled with the row's record, keeping its id so
 * that saving updates it (task is the ManageListLoadTask that filled the list).
 */
public final class Callback {
    public final int mode;
    /**
     * The task that built this callback; its activity or host is the screen whose form is filled.
     */
    public final AsyncTask task;

    public Callback(int mode, AsyncTask task) {
        this.mode = mode;
        this.task = task;
    }

    /**
     * Called with the record behind the tapped row; the mode decides that record's type.
     */
    public final void onItemClick(Object item) {
        switch (mode) {
            case 24: {
                AuditsActivity activity = ((AuditsLoadTask) task).activity;
                // Set before the request starts, so the request audits this row's asset.
                activity.assetTag = ((AssetItem) item).tag;
                // Mode 2 audits assetTag and reloads the list on success.
                new ApiRequestTask(activity).execute(new Void[0]);
                return;
            }
            case 25: {
                ManageCategoriesActivity activity = (ManageCategoriesActivity) ((ManageListLoadTask) task).host;
                Category category = (Category) item;
                // Storing the id turns the form's next save into an update of this category.
                activity.selectedId = category.id;
                activity.nameField.setText(category.name);
                // The spinner position is where description sits in category_type_entries, so the
                // spinner's entries must follow that array's order; if "accessory" is second in
                // the array, position 1 is selected.
                activity.typeSpinner.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.category_type_entries)).indexOf(category.description));
                activity.useDefaultEulaBox.setChecked(category.hasEula);
                activity.requireAcceptanceBox.setChecked(category.requireAcceptance);
                activity.checkinEmailBox.setChecked(category.checkinEmail);
                // The same list-to-form swap as ManufacturerClickListener's mode 0, but with a
                // record id set instead of -1.
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 26: {
                ManageLocationsActivity activity = (ManageLocationsActivity) ((ManageListLoadTask) task).host;
                LocationItem location = (LocationItem) item;
                activity.selectedId = location.id;
                activity.nameField.setText(location.name);
                // Optional address fields go through text, so a server null shows as an empty
                // field rather than the word "null".
                activity.addressField.setText(text(location.address));
                activity.address2Field.setText(text(location.address2));
                activity.cityField.setText(text(location.city));
                activity.stateField.setText(text(location.state));
                activity.countryField.setText(text(location.country));
                activity.zipField.setText(text(location.zip));
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 27: {
                ManageManufacturersActivity activity = (ManageManufacturersActivity) ((ManageListLoadTask) task).host;
                Manufacturer manufacturer = (Manufacturer) item;
                activity.selectedId = manufacturer.id;
                activity.nameField.setText(manufacturer.name);
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 28: {
                ManageModelsActivity activity = (ManageModelsActivity) ((ManageListLoadTask) task).host;
                ModelItem model = (ModelItem) item;
                // Models keep the id in selectedModelId, not selectedId.
                activity.selectedModelId = model.id;
                activity.nameInput.setText(model.name);
                activity.numberInput.setText(text(model.modelNumber));
                activity.eolInput.setText(text(model.eol));
                // The list row knows the manufacturer and category by name; the spinners hold
                // the records that AuditTask loaded.
                activity.spinnerManufacturers.setSelection(indexOf(activity.manufacturers, model.manufacturer));
                // As with the manufacturer, a category name that is not found, or a list that is
                // still null, selects position 0.
                activity.spinnerCategories.setSelection(indexOf(activity.categories, model.category));
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                // The default branch takes mode 29 and any unknown mode, so every such item must
                // be a StatusLabelItem.
                ManageStatusLabelsActivity activity = (ManageStatusLabelsActivity) ((ManageListLoadTask) task).host;
                StatusLabelItem statusLabel = (StatusLabelItem) item;
                activity.selectedLabelId = statusLabel.id;
                activity.nameInput.setText(statusLabel.name);
                // Same lookup as the category type: the position of the label's type in
                // status_label_type_entries.
                activity.typeSpinner.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.status_label_type_entries)).indexOf(statusLabel.type));
                activity.colorInput.setText(text(statusLabel.color));
                activity.showInNavCheck.setChecked(statusLabel.showInNav);
                activity.defaultLabelCheck.setChecked(statusLabel.defaultLabel);
                activity.notesInput.setText(text(statusLabel.notes));
                activity.addButton.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.addContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // A JSON null is read as the text "null"; the form shows it as an empty field.
    private static String text(String value) {
        // value must not be null, since equals is called on it; "null" gives "" and "12" stays
        // "12".
        return value.equals("null") ? "" : value;
    }

    // Position of the record with that name (records print as their name), or 0, the first entry.
    private static int indexOf(ArrayList records, String name) {
        // A null list ends the loop at once and yields 0. With records [A, B] and the name "B" the
        // result is 1; with "C" it is 0.
        for (int i = 0; records != null && i < records.size(); i++) {
            // String.valueOf compares by the record's toString, which for NamedItem is its name.
            if (String.valueOf(records.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
