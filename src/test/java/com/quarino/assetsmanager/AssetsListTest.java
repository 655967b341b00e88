/*
 * Exercises the asset list screens against a local server seeded from a file before every test.
 * The tests cover typed tags, serials and asset URLs, camera and hardware-scanner input, the
 * hide_unexisting preference, paging through all assets with a small page size, and the error
 * shown when a page is not JSON. Each test drives the UI through the base class helpers and waits
 * for the asynchronous loads to finish before asserting.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

public class AssetsListTest extends ServerTestBase {
    @Before
    public void seed() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
    }

    private AssetsListActivity openList() {
        return open(R.id.ui_action_list, AssetsListActivity.class);
    }

    /**
     * Waits for the first row, because processing fills the list asynchronously after the click.
     */
    private ViewGroup process(AssetsListActivity screen) {
        click(screen, R.id.ui_button_process);
        ViewGroup list = screen.findViewById(R.id.ui_list);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsTagsSerialsAndUrlsWithErrorRows() {
        AssetsListActivity screen = openList();
        click(screen, R.id.ui_button_process);
        // Processing with nothing typed shows an alert instead of loading.
        assertEquals(context.getString(R.string.list_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) screen.findViewById(R.id.ui_asset_tags)).setText("A0001\nSN0002\n" + server.url() + "/hardware/2\nNOPE");
        ViewGroup list = process(screen);
        // One row per input line: A0001 is a tag, SN0002 a serial, and the URL points at asset 2,
        // so both of those resolve to the same asset, while NOPE gives an error row.
        String[] rows = {"Front desk laptop", "Spare laptop", "Spare laptop", "Asset not found"};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertTrue(shows(list.getChildAt(i), rows[i]));
        }
    }

    @Test
    public void scansWithTheCameraAndAHardwareScannerAndHidesUnknownTags() {
        // hide_unexisting makes unknown tags drop out of the result.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_unexisting", true).putBoolean("internal_scanner", false).commit();
        AssetsListActivity screen = openList();
        click(screen, R.id.ui_asset_scan);
        // The first scan click only requests the camera permission, and scanning starts after the
        // grant.
        assertEquals("android.permission.CAMERA", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions("android.permission.CAMERA");
        // Request code 1000 with result 0 reports the permission as granted, which starts the scan
        // activity checked next.
        screen.onRequestPermissionsResult(1000, new String[]{"android.permission.CAMERA"}, new int[]{0});
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(context.getPackageName(), scan.getPackage());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "NOPE"));
        EditText tags = screen.findViewById(R.id.ui_asset_tags);
        // A multi-character key event delivers "A0002" the way a hardware scanner would, as one
        // event.
        tags.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "A0002", 0, 0));
        // Each scanned value is appended with its own newline, the camera result first.
        assertEquals("NOPE\nA0002\n", tags.getText().toString());
        ViewGroup list = process(screen);
        // NOPE is hidden, so only A0002 remains.
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list.getChildAt(0), "Spare laptop"));
    }

    @Test
    public void pagesThroughAllAssets() {
        for (int i = 3; i <= 5; i++) {
            // Adds assets 3 to 5 after the two seeded ones, giving five in all.
            server.add("hardware", "asset_tag=A000" + i + "&name=Laptop+" + i + "&serial=SN000" + i + "&model_id=1&status_id=1");
        }
        // With 2 per page, five assets make pages of 2, 2 and 1, hence "Page 1 of 3".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("list_size", "2").commit();
        AssetsListAllActivity screen = open(R.id.ui_action_list_all, AssetsListAllActivity.class);
        ViewGroup list = screen.findViewById(R.id.ui_list);
        TextView label = screen.findViewById(R.id.ui_pag_text);
        waitUntil(() -> label.getText().toString().equals("Page 1 of 3"));
        assertEquals(2, list.getChildCount());
        assertFalse(screen.findViewById(R.id.ui_pag_previous).isEnabled());
        click(screen, R.id.ui_pag_next);
        waitUntil(() -> label.getText().toString().equals("Page 2 of 3"));
        click(screen, R.id.ui_pag_next);
        waitUntil(() -> label.getText().toString().equals("Page 3 of 3"));
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list.getChildAt(0), "Laptop 5"));
        assertFalse(screen.findViewById(R.id.ui_pag_next).isEnabled());
        click(screen, R.id.ui_pag_previous);
        // Page 2 holds assets 3 and 4, so Laptop 3 must be back after going to the previous page.
        waitUntil(() -> label.getText().toString().equals("Page 2 of 3") && shows(list, "Laptop 3"));
    }

    @Test
    public void showsAnErrorForAPageThatIsNotJson() {
        // The hardware endpoint now returns HTML, so parsing fails and the message falls back to
        // the HTTP status text.
        server.file("/api/v1/hardware", "<html>oops</html>".getBytes());
        AssetsListAllActivity screen = open(R.id.ui_action_list_all, AssetsListAllActivity.class);
        waitForMessage(screen, "200 : OK");
    }
}
