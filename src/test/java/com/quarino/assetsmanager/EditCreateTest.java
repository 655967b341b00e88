/*
 * Drives the asset edit and create screens against the test server, which is seeded before each
 * test, then reads the stored hardware rows back to check what each save sent. The edit test
 * reaches the form through the search screen by asset tag. The create test opens the form straight
 * from the main screen and walks one save through each validation message in turn. Both tests
 * depend on the seed file's models, status labels and locations, which the form's spinners list
 * and `select` finds by their shown names.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class EditCreateTest extends ServerTestBase {
    @Before
    public void seed() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
    }

    @Test
    public void editsFoundAsset() {
        SearchActivity search = open(R.id.ui_action_edit, SearchActivity.class);
        ((EditText) search.findViewById(R.id.ui_asset_tag)).setText("A0002");
        click(search, R.id.ui_button_search);
        // The action button is pressed only after it becomes visible, which here marks that the
        // search found A0002.
        waitUntil(() -> search.actionButton.getVisibility() == View.VISIBLE);
        click(search, R.id.ui_button_action);
        EditActivity edit = follow(search, EditActivity.class);
        // The spinner checks below run only once the form container is shown.
        waitUntil(() -> edit.container.getVisibility() == View.VISIBLE);
        assertEquals("Spare laptop", edit.assetNameField.getText().toString());
        assertEquals("Acme Book 13", edit.modelSpinner.getSelectedItem().toString());
        assertEquals("Archived", edit.statusSpinner.getSelectedItem().toString());
        assertEquals("Warehouse", edit.locationSpinner.getSelectedItem().toString());
        edit.assetNameField.setText("Loan laptop");
        edit.serialField.setText("SN0099");
        click(edit, R.id.ui_button_save);
        waitForMessage(edit, "Updated.");
        dismissMessages();
        assertTrue(edit.isFinishing());
        // Row 2 is the edited asset. Its tag, status and location were not touched in the form, so
        // the checks on them show that the save sent the unedited fields unchanged.
        Map<String, Object> asset = server.get("hardware", 2);
        assertEquals("Loan laptop", asset.get("name"));
        assertEquals("SN0099", asset.get("serial"));
        assertEquals("A0002", asset.get("asset_tag"));
        assertEquals(2, ((Map<?, ?>) asset.get("status_label")).get("id"));
        assertEquals(2, ((Map<?, ?>) asset.get("rtd_location")).get("id"));
    }

    @Test
    public void createsAssetWithModelStatusAndFreeTag() {
        EditActivity create = open(R.id.ui_action_create, EditActivity.class);
        // `select` throws when an item is not listed, so the test waits for the status spinner's
        // adapter before choosing anything.
        waitUntil(() -> create.statusSpinner.getAdapter() != null);
        create.assetTagField.setText("A0001");
        create.assetNameField.setText("New laptop");
        // Each save gets back exactly one message, and the test expects them in a fixed order:
        // model, then status label, then a unique tag. The location alone is never refused.
        click(create, R.id.ui_button_save);
        waitForMessage(create, "Select a model.");
        select(create.modelSpinner, "Acme Book 13");
        click(create, R.id.ui_button_save);
        waitForMessage(create, "Select a status label.");
        select(create.statusSpinner, "Ready to deploy");
        select(create.locationSpinner, "Head office");
        click(create, R.id.ui_button_save);
        // The test expects tag A0001 to be taken already, so the save is refused until the tag is
        // changed.
        waitForMessage(create, "The asset tag must be unique.");
        create.assetTagField.setText("A0100");
        click(create, R.id.ui_button_save);
        waitForMessage(create, "Created.");
        dismissMessages();
        assertTrue(create.isFinishing());
        // The new asset is expected as id 3, the row after the two edit-test assets.
        Map<String, Object> asset = server.get("hardware", 3);
        assertEquals("A0100", asset.get("asset_tag"));
        assertEquals("New laptop", asset.get("name"));
        assertEquals(1, ((Map<?, ?>) asset.get("model")).get("id"));
        assertEquals(1, ((Map<?, ?>) asset.get("rtd_location")).get("id"));
    }

    /**
     * Picks the first item whose `toString` equals the name. If no item matches, it fails with
     * that name instead of leaving the old selection in place.
     */
    private static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(name)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
