/*
 * Walks one asset's maintenance records through the whole cycle against the seeded server. It
 * finds A0001, starts from an empty list, adds a record after one refused save, edits the record
 * and deletes it. It ends with rows inserted directly on the server, to check a row that has no
 * supplier. Every save and every delete goes through a confirmation dialog, handled by `save` and
 * `confirm`. `reload` hands a form's return to the list, so the list reloads and yields the row
 * that shows a title.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class MaintenanceTest extends ServerTestBase {
    @Test
    public void addsEditsAndDeletesMaintenance() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
        SearchActivity search = open(R.id.ui_action_maintenance, SearchActivity.class);
        ((EditText) search.findViewById(R.id.ui_asset_tag)).setText("A0001");
        click(search, R.id.ui_button_search);
        waitUntil(() -> search.actionButton.getVisibility() == View.VISIBLE);
        click(search, R.id.ui_button_action);
        MaintenancesActivity list = follow(search, MaintenancesActivity.class);
        // No maintenances are seeded, so the list must show its empty view before the first add.
        waitUntil(() -> list.emptyView.getVisibility() == View.VISIBLE);

        click(list, R.id.fab);
        NewMaintenanceActivity form = follow(list, NewMaintenanceActivity.class);
        // The supplier spinner fills only after loading, so the test waits for its two entries
        // before choosing position 1. The saved supplier id of 2 confirms that choice.
        waitUntil(() -> form.supplierSpinner.getCount() == 2);
        // Position 1 of the type spinner is stored as "Repair", as the later assertion shows.
        form.typeSpinner.setSelection(1);
        form.supplierSpinner.setSelection(1);
        save(form);
        waitForMessage(form, "The title field is required.");
        form.titleView.setText("Fan & filter cleaning");
        // DatePicker months are zero-based, so month 4 here is stored as month 05 in the saved
        // start date.
        form.startDatePicker.updateDate(2024, 4, 3);
        save(form);
        waitForMessage(form, "Created.");
        dismissMessages();
        assertTrue(form.isFinishing());
        // The first maintenance gets id 1, and it belongs to asset id 1, the A0001 that was
        // searched.
        Map<String, Object> saved = server.get("maintenances", 1);
        assertEquals("Fan & filter cleaning", saved.get("title"));
        assertEquals("Repair", saved.get("asset_maintenance_type"));
        assertEquals(2, ((Map<?, ?>) saved.get("supplier")).get("id"));
        assertEquals(1, ((Map<?, ?>) saved.get("asset")).get("id"));
        assertEquals("2024-05-03", ((Map<?, ?>) saved.get("start_date")).get("date"));

        View row = reload(list, form, "Fan & filter cleaning");
        assertTrue(shows(row, "Office Supplies") && shows(row, "Repair") && shows(row, "2024-05-03"));
        row.findViewById(R.id.ui_edit_button).performClick();
        NewMaintenanceActivity edit = follow(list, NewMaintenanceActivity.class);
        // The edit form selects the stored supplier only after the suppliers load. Waiting for
        // position 1 makes sure the form has been filled before its fields are read.
        waitUntil(() -> edit.supplierSpinner.getSelectedItemPosition() == 1);
        assertEquals("Fan & filter cleaning", edit.titleView.getText().toString());
        assertEquals("Repair", edit.typeSpinner.getSelectedItem());
        // The picker reads back zero-based month 4 and day 3, the same values set when the record
        // was created.
        assertEquals(4, edit.startDatePicker.getMonth());
        assertEquals(3, edit.startDatePicker.getDayOfMonth());
        edit.titleView.setText("Fan replaced");
        save(edit);
        waitForMessage(edit, "Updated.");
        dismissMessages();
        assertTrue(edit.isFinishing());
        assertEquals("Fan replaced", server.get("maintenances", 1).get("title"));

        reload(list, edit, "Fan replaced").findViewById(R.id.ui_delete_button).performClick();
        // A delete also asks for confirmation, and the list returns to empty once the server row
        // is gone.
        confirm();
        waitUntil(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(server.rows("maintenances").isEmpty());

        // A row without a supplier shows none, not the row before's, and opens for editing.
        server.add("maintenances", "asset_id=1&supplier_id=2&title=Fan&asset_maintenance_type=Repair&start_date=2024-05-03");
        server.add("maintenances", "asset_id=1&title=Battery&asset_maintenance_type=Upgrade&start_date=2024-06-01");
        // A cancelled result is enough to make the list reload and pick up the two rows added
        // directly.
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> list.recyclerView.getChildCount() == 2);
        // Child 1 is the supplier-less "Battery" row, the second one added.
        assertTrue(shows(list.recyclerView.getChildAt(1), "Battery"));
        assertFalse(shows(list.recyclerView.getChildAt(1), "Office Supplies"));
        list.recyclerView.getChildAt(1).findViewById(R.id.ui_edit_button).performClick();
        assertEquals("Battery", follow(list, NewMaintenanceActivity.class).titleView.getText().toString());
    }

    private void save(NewMaintenanceActivity form) {
        // Pressing save opens a confirmation dialog, and nothing is sent until its positive button
        // is pressed.
        click(form, R.id.ui_button_save);
        confirm();
    }

    private void confirm() {
        // The latest dialog is the one just opened by save or delete. `idle()` then runs the work
        // that the confirmation posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Hands the form's return to the list, which reloads; returns the row showing the title. */
    private View reload(MaintenancesActivity list, Activity form, String title) {
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_CANCELED, null);
        // The wait asks for exactly one row and the new title, so a list still showing the old
        // title does not pass.
        waitUntil(() -> list.recyclerView.getChildCount() == 1 && shows(list.recyclerView, title));
        return list.recyclerView.getChildAt(0);
    }
}
