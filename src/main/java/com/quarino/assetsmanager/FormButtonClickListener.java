/*
 * Handles the form buttons of two screens, picked by mode. Mode 3 starts a CheckOutTask for the
 * CheckOutActivity. Mode 5 copies the NewMaintenanceActivity's widgets into its plain fields and
 * then opens a DialogController confirmation. The target must be the activity its mode expects, or
 * the cast fails; any other mode does nothing.
 */
package com.quarino.assetsmanager;

import android.view.View;
import android.widget.DatePicker;


import java.util.Locale;

import app.api.tasks.CheckOutTask;
import model.NamedItem;
import ui.DialogController;

/**
 * Button clicks chosen by mode. Mode 3 is the check-out button of CheckOutActivity, mode 5 the
 * save button of NewMaintenanceActivity.
 */
public final class FormButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FormButtonClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3:
                // Checks the asset out to the user, location or asset chosen in the list.
                new CheckOutTask((CheckOutActivity) target, 0, 0).execute(new Void[0]);
                break;
            case 5:
                // Reads the form into the activity's fields, then asks before saving.
                NewMaintenanceActivity form = (NewMaintenanceActivity) target;
                // String.valueOf turns an empty selection into the text "null" instead of
                // throwing.
                form.assetMaintenanceType = String.valueOf(form.typeSpinner.getSelectedItem());
                NamedItem supplier = (NamedItem) form.supplierSpinner.getSelectedItem();
                // Without any supplier loaded, the supplier of an edited maintenance is kept.
                if (supplier != null) {
                    form.supplierId = supplier.id;
                    form.supplierName = supplier.name;
                }
                // All fields must be filled before the dialog opens, because the dialog is passed
                // the title read here.
                form.maintenanceTitle = form.titleView.getText().toString();
                // DatePicker months are zero-based; the server takes yyyy-MM-dd.
                DatePicker picker = form.startDatePicker;
                // %04d and %02d zero-pad, so month index 0 becomes "01" and day 5 becomes "05".
                form.startDate = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                // The dialog is given the save button's label and the maintenance title.
                new DialogController(form).show(form.saveButton.getText(), form.maintenanceTitle);
                break;
        }
    }
}
