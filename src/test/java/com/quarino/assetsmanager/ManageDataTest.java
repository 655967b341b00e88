/*
 * Exercises the five manage-data screens through shared helpers. `screen` opens one through main
 * and manage data, then stores its list view in the `list` field. `save` waits for the server's
 * message and then the reloaded row count. `tap` opens a row for editing, and `leave` checks how
 * cancel and Back move between the form and the list. Each screen test is expected to call
 * `screen` first, because the other helpers read `list`. Further tests cover an unreadable list
 * body, models missing their references, and a custom logo on the manage-data screen.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;
import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import preferences.PreferenceHelper;

/** Each manage-data screen: two records created through its form, one edited from its row, then cancel and Back. */
public class ManageDataTest extends ServerTestBase {
    /**
     * Set by `screen`, or directly in the unreadable-list test, and read by `save`, `tap` and
     * `leave`. It always refers to the current test's list.
     */
    private ViewGroup list;

    /** Opens main > manage data > the button's screen and waits for its (empty) list. */
    private <T extends Activity> T screen(int button, Class<T> type, int listId) {
        // Each call starts again from the main screen, so no manage-data state carries over from
        // an earlier screen.
        ManageDataActivity data = open(R.id.ui_action_manage_data, ManageDataActivity.class);
        click(data, button);
        T screen = follow(data, type);
        list = screen.findViewById(listId);
        // Waiting for the empty-list message shows that the first load finished before the test
        // opens the form.
        waitForMessage(screen, screen.getString(R.string.list_is_empty));
        dismissMessages();
        return screen;
    }

    /** Saves the open form; after the server's message the form closes and the reloaded list shows the name. */
    private void save(Activity screen, String message, int rows, String name) {
        click(screen, R.id.ui_button_save);
        waitForMessage(screen, message);
        dismissMessages();
        // `rows` is the total expected after this save. `name` can be any text the row shows, such
        // as notes or a category, not just the record's name.
        waitUntil(() -> list.getChildCount() == rows && shows(list, name));
        // The fab being visible again shows that the form closed back to the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
    }

    private void tap(int row) {
        list.getChildAt(row).performClick();
        // `idle()` lets the form fill in from the tapped record before the test reads it.
        idle();
    }

    /** Cancel and Back leave the form for the list; Back on the list closes the screen. */
    private void leave(Activity screen) {
        click(screen, R.id.fab);
        click(screen, R.id.ui_button_cancel);
        assertEquals(View.VISIBLE, list.getVisibility());
        click(screen, R.id.fab);
        // From the open form, the first Back returns to the list and leaves the screen running.
        // Only the second Back, on the list, finishes the screen.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locations() {
        ManageLocationsActivity s = screen(R.id.ui_action_data_locations, ManageLocationsActivity.class, R.id.ui_locations_list);
        click(s, R.id.fab);
        // Only the first location gets a city. The edit later proves the city survives a rename.
        s.nameField.setText("Depot");
        s.cityField.setText("Leeds");
        save(s, "Created.", 1, "Depot");
        click(s, R.id.fab);
        s.nameField.setText("Annex");
        save(s, "Created.", 2, "Annex");
        // Row 1 turns out to be "Depot", as the Leeds city and the rename of location 1 show, so
        // rows are not in creation order.
        tap(1);
        assertEquals("Leeds", s.cityField.getText().toString());
        s.nameField.setText("Depot 2");
        save(s, "Updated.", 2, "Depot 2");
        assertEquals(2, server.rows("locations").size());
        assertEquals("Depot 2", server.get("locations", 1).get("name"));
        assertEquals("Leeds", server.get("locations", 1).get("city"));
        leave(s);
    }

    @Test
    public void statusLabels() {
        ManageStatusLabelsActivity s = screen(R.id.ui_action_data_status_labels, ManageStatusLabelsActivity.class, R.id.ui_status_label_list);
        click(s, R.id.fab);
        s.nameInput.setText("Broken");
        // Type position 3 is stored as "undeployable", as checked below.
        s.typeSpinner.setSelection(3);
        s.notesInput.setText("In repair");
        // This row is matched by its notes text, which the list shows.
        save(s, "Created.", 1, "In repair");
        click(s, R.id.fab);
        s.nameInput.setText("Ready");
        s.showInNavCheck.setChecked(true);
        save(s, "Created.", 2, "Ready");
        // Row 1 here is "Ready", which the name field confirms.
        tap(1);
        assertEquals("Ready", s.nameInput.getText().toString());
        assertTrue(s.showInNavCheck.isChecked());
        s.nameInput.setText("Ready now");
        save(s, "Updated.", 2, "Ready now");
        assertEquals("undeployable", server.get("statuslabels", 1).get("type"));
        Map<String, Object> ready = server.get("statuslabels", 2);
        assertEquals("Ready now", ready.get("name"));
        // The nav checkbox reaches the server as a boolean true.
        assertEquals(true, ready.get("show_in_nav"));
        leave(s);
    }

    @Test
    public void models() {
        // Manufacturers and categories are added before the screen opens, so its spinners list
        // them. Manufacturer position 1 ends up as Zeta and category position 0 as Laptops.
        server.add("manufacturers", "name=Acme");
        server.add("manufacturers", "name=Zeta");
        server.add("categories", "name=Laptops&category_type=asset");
        server.add("categories", "name=Phones&category_type=asset");
        ManageModelsActivity s = screen(R.id.ui_action_data_models, ManageModelsActivity.class, R.id.ui_models_list);
        click(s, R.id.fab);
        s.nameInput.setText("Book");
        s.spinnerManufacturers.setSelection(1);
        s.spinnerCategories.setSelection(0);
        s.numberInput.setText("B1");
        save(s, "Created.", 1, "Book");
        click(s, R.id.fab);
        s.nameInput.setText("Phone");
        s.spinnerCategories.setSelection(1);
        // The second model is found by its category "Phones", which its row shows.
        save(s, "Created.", 2, "Phones");
        tap(0);
        assertEquals("B1", s.numberInput.getText().toString());
        // Editing "Book" restores the manufacturer position chosen at creation.
        assertEquals(1, s.spinnerManufacturers.getSelectedItemPosition());
        s.nameInput.setText("Book 2");
        s.eolInput.setText("24");
        save(s, "Updated.", 2, "Book 2");
        Map<String, Object> book = server.get("models", 1);
        assertEquals("Zeta", ((Map<?, ?>) book.get("manufacturer")).get("name"));
        assertEquals("Laptops", ((Map<?, ?>) book.get("category")).get("name"));
        // `String.valueOf` compares eol as text, whether the server holds it as a number or as a
        // string.
        assertEquals("24", String.valueOf(book.get("eol")));
        assertEquals("Phones", ((Map<?, ?>) server.get("models", 2).get("category")).get("name"));
        leave(s);
    }

    @Test
    public void categories() {
        ManageCategoriesActivity s = screen(R.id.ui_action_data_categories, ManageCategoriesActivity.class, R.id.ui_categories_list);
        click(s, R.id.fab);
        s.nameField.setText("Phones");
        // Type position 2 is stored as "consumable", and the row is matched by that type.
        s.typeSpinner.setSelection(2);
        s.checkinEmailBox.setChecked(true);
        save(s, "Created.", 1, "consumable");
        click(s, R.id.fab);
        s.nameField.setText("Cables");
        save(s, "Created.", 2, "Cables");
        tap(1);
        // Row 1 is "Phones", whose type and check-in email box come back as they were saved.
        assertEquals(2, s.typeSpinner.getSelectedItemPosition());
        assertTrue(s.checkinEmailBox.isChecked());
        s.nameField.setText("Mobiles");
        save(s, "Updated.", 2, "Mobiles");
        Map<String, Object> phones = server.get("categories", 1);
        assertEquals("Mobiles", phones.get("name"));
        assertEquals("consumable", phones.get("category_type"));
        assertEquals(true, phones.get("checkin_email"));
        assertEquals(2, server.rows("categories").size());
        leave(s);
    }

    @Test
    public void manufacturers() {
        ManageManufacturersActivity s = screen(R.id.ui_action_data_manufacturers, ManageManufacturersActivity.class, R.id.ui_manufacturers_list);
        click(s, R.id.fab);
        // Saving with an empty name is refused by the server with the message below.
        click(s, R.id.ui_button_save);
        waitForMessage(s, "The name field is required.");
        dismissMessages();
        // A refused save keeps the form open.
        assertEquals(View.VISIBLE, s.addContainer.getVisibility());
        assertEquals(0, server.rows("manufacturers").size());
        s.nameField.setText("Acme");
        save(s, "Created.", 1, "Acme");
        click(s, R.id.fab);
        s.nameField.setText("Zeta");
        save(s, "Created.", 2, "Zeta");
        // Row 0 is "Acme", the record that is then renamed.
        tap(0);
        assertEquals("Acme", s.nameField.getText().toString());
        s.nameField.setText("Acme Corp");
        save(s, "Updated.", 2, "Acme Corp");
        assertEquals("Acme Corp", server.get("manufacturers", 1).get("name"));
        assertEquals(2, server.rows("manufacturers").size());
        leave(s);
    }

    /** A list body that is not JSON shows the error; a model without manufacturer, category or eol is listed. */
    @Test
    public void unreadableListAndModelsWithoutReferences() {
        // The categories endpoint answers with HTML. The screen then shows the response's status
        // code and reason, because the body cannot be read as a list.
        server.file("/api/v1/categories", "<html>oops</html>".getBytes());
        ManageDataActivity data = open(R.id.ui_action_manage_data, ManageDataActivity.class);
        click(data, R.id.ui_action_data_categories);
        waitForMessage(follow(data, ManageCategoriesActivity.class), "200 : OK");
        // "Alpha" has null manufacturer and category and no eol at all. "Beta" has all three. Both
        // rows must still be listed.
        server.file("/api/v1/models", ("{\"total\":2,\"rows\":[{\"id\":1,\"name\":\"Alpha\",\"model_number\":\"A1\",\"manufacturer\":null,\"category\":null},"
                + "{\"id\":2,\"name\":\"Beta\",\"model_number\":\"B1\",\"manufacturer\":{\"name\":\"Acme\"},\"category\":{\"name\":\"Phones\"},\"eol\":\"24\"}]}").getBytes());
        click(data, R.id.ui_action_data_models);
        ManageModelsActivity models = follow(data, ManageModelsActivity.class);
        // `screen` is not used here, so `list` is set by hand for the wait below.
        list = models.findViewById(R.id.ui_models_list);
        waitUntil(() -> list.getChildCount() == 2 && shows(list, "Alpha") && shows(list, "Phones"));
    }

    @Test
    public void showsCustomLogo() throws Exception {
        File dir = new File(context.getFilesDir(), "logo");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "logo.png"))) {
            // A 7 by 5 PNG is written where the custom logo is read. The final check looks for its
            // width of 7.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The custom-logo flag has to be set before the screen opens.
        PreferenceHelper.getPreferences(context).edit().putBoolean("use_custom_logo", true).commit();
        ManageDataActivity data = open(R.id.ui_action_manage_data, ManageDataActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) data.findViewById(R.id.ui_logo)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
    }
}
