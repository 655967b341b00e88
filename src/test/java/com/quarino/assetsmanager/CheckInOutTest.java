/*
 * Drives check-out, check-in and audit through the search screen against a server seeded with two
 * free assets plus A0003, which is already assigned to user 1. Helpers search for a tag, confirm
 * the action dialog, open the check-out form and pick from its searchable lists or the location
 * spinner. Several tests add more than a page of users or locations, so the pick lists must load
 * every page before the wanted entry exists.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import androidx.preference.PreferenceManager;

public class CheckInOutTest extends ServerTestBase {
    @Before
    public void seed() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
        // A0003 starts checked out to user 1, which makes it the asset that can be checked in.
        server.add("hardware", "asset_tag=A0003&name=Lent+laptop&serial=SN0003&model_id=1&status_id=1&assigned_type=user&assigned_id=1");
    }

    private SearchActivity find(int button, String tag) {
        SearchActivity search = open(button, SearchActivity.class);
        ((EditText) search.findViewById(R.id.ui_asset_tag)).setText(tag);
        click(search, R.id.ui_button_search);
        // Stops when the asset is ready for its action or when the latest dialog is no longer the
        // progress dialog, meaning the search ended with a message.
        waitUntil(() -> search.checkinState == 1 || !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return search;
    }

    private void confirm(SearchActivity search, String message) {
        click(search, R.id.ui_button_action);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForMessage(search, message);
        dismissMessages();
        // A confirmed action closes the search screen.
        assertTrue(search.isFinishing());
    }

    private CheckOutActivity checkOutScreen(int button, String tag) {
        SearchActivity search = find(button, tag);
        click(search, R.id.ui_button_action);
        return follow(search, CheckOutActivity.class);
    }

    /** Types into a searchable list and picks its first row once the delayed filter has shown it. */
    private void pick(AutoCompleteTextView field, String text) {
        // The adapter is set only after the list has loaded.
        waitUntil(() -> field.getAdapter() != null);
        field.setText(text);
        waitUntil(() -> {
            // The filter runs after a delay, so the looper is advanced 100 ms per try until
            // exactly one matching row shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return field.getAdapter().getCount() == 1 && field.getAdapter().getItem(0).toString().contains(text);
        });
        field.showDropDown();
        idle();
        ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).performItemClick(0);
    }

    private void checkOut(CheckOutActivity screen, String message) {
        click(screen, R.id.ui_button_checkout);
        waitForMessage(screen, message);
    }

    @Test
    public void checksOutToAUser() throws Exception {
        for (int i = 10; i < 59; i++) {
            server.add("users", "name=Extra+" + i); // 51 users: the last one (Sam Roe) is on the second page
        }
        // Sam Roe must be found after the list loaded both pages.
        CheckOutActivity screen = checkOutScreen(R.id.ui_action_check_out_user, "A0001");
        pick(screen.findViewById(R.id.ui_user_list_search), "Sam");
        checkOut(screen, "Asset checked out.");
        dismissMessages();
        assertTrue(screen.isFinishing());
        // The server records the assignment as id, name and type.
        assertEquals("{id=2, name=Sam Roe, type=user}", String.valueOf(server.get("hardware", 1).get("assigned_to")));
    }

    @Test
    public void checksOutToALocationOrAnAssetAndShowsARefusal() throws Exception {
        for (int i = 10; i < 59; i++) {
            server.add("locations", "name=Site+" + i); // 51 locations: Warehouse, the last, is on the second page
        }
        CheckOutActivity screen = checkOutScreen(R.id.ui_action_check_out_location, "A0001");
        // Position 51 is the last row of the 52-entry spinner.
        pickLocation(screen, 51);
        checkOut(screen, "Asset checked out.");
        assertEquals("{id=2, name=Warehouse, type=location}", String.valueOf(server.get("hardware", 1).get("assigned_to")));

        screen = checkOutScreen(R.id.ui_action_check_out_asset, "A0003");
        pick(screen.findViewById(R.id.ui_asset_list_search), "A0001");
        checkOut(screen, "Asset checked out.");
        // A0003 is assigned to asset 1, which shows that an asset can be the target.
        assertEquals("{id=1, name=Front desk laptop, type=asset}", String.valueOf(server.get("hardware", 3).get("assigned_to")));

        screen = checkOutScreen(R.id.ui_action_check_out_location, "A0002");
        // A0002 cannot be checked out, so the server refuses and nothing is assigned.
        pickLocation(screen, 1);
        checkOut(screen, "That asset is not available for checkout!");
        assertNull(server.get("hardware", 2).get("assigned_to"));
    }

    @Test
    public void loadsThePickListsWhenAPageComesBackEmptyBeforeTheTotal() throws Exception {
        // Both lists report a total of 5 but return no rows, so loading must end on the empty page
        // instead of requesting pages forever.
        server.file("/api/v1/users", "{\"total\":5,\"rows\":[]}".getBytes());
        server.file("/api/v1/hardware", "{\"total\":5,\"rows\":[]}".getBytes());
        AutoCompleteTextView users = checkOutScreen(R.id.ui_action_check_out_user, "A0001").findViewById(R.id.ui_user_list_search);
        waitUntil(() -> users.getAdapter() != null);
        AutoCompleteTextView assets = checkOutScreen(R.id.ui_action_check_out_asset, "A0003").findViewById(R.id.ui_asset_list_search);
        waitUntil(() -> assets.getAdapter() != null);
    }

    private void pickLocation(CheckOutActivity screen, int position) {
        Spinner locations = screen.findViewById(R.id.ui_location_list);
        // 52 entries means both pages arrived, with one more entry than the 51 locations.
        waitUntil(() -> locations.getCount() == 52);
        locations.setSelection(position);
        idle();
    }

    @Test
    public void checksInToTheDefaultLocationOrSaysAlreadyCheckedIn() throws Exception {
        // With use_default_location on, check-in sends location 2.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("use_default_location", true).putString("default_location", "2").commit();
        SearchActivity search = find(R.id.ui_action_check_in, "A0003");
        confirm(search, "Asset checked in.");
        Map<String, Object> asset = server.get("hardware", 3);
        assertNull(asset.get("assigned_to"));
        // Location 2 is Warehouse.
        assertEquals("Warehouse", ((Map<?, ?>) asset.get("location")).get("name"));

        // A0001 is not checked out, so the search answers with a message instead of the action.
        find(R.id.ui_action_check_in, "A0001");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not checked out"));
    }

    @Test
    public void auditsAnAsset() throws Exception {
        SearchActivity search = find(R.id.ui_action_audit, "A0001");
        confirm(search, "Asset audited.");
        // Auditing moves the next audit date one year ahead of today.
        assertEquals(LocalDate.now().plusYears(1).toString(), ((Map<?, ?>) server.get("hardware", 1).get("next_audit_date")).get("date"));
    }
}
