/*
 * Tests the asset search screen, opened in check-out-to-user mode over the seeded server. One test
 * adds an asset with an image and owner, then checks every detail the found asset shows. The other
 * finds assets by asset tag, by full server URL, by a scanned serial from the scanner activity's
 * result and by a string typed in a single key event. It also checks the messages shown for a
 * missing asset and for one without a model.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

public class SearchTest extends ServerTestBase {
    private SearchActivity openSearch() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
        return open(R.id.ui_action_check_out_user, SearchActivity.class);
    }

    private void search(SearchActivity screen, String tag) {
        ((EditText) screen.findViewById(R.id.ui_asset_tag)).setText(tag);
        click(screen, R.id.ui_button_search);
    }

    private void waitForAsset(SearchActivity screen, String name) {
        waitUntil(() -> shows(screen.findViewById(R.id.ui_checkin_container), name));
    }

    @Test
    public void showsTheFoundAsset() throws Exception {
        SearchActivity screen = openSearch();
        // The added asset points at an image path that is served next from the app's own logo
        // file, and it is assigned to user 1.
        server.add("hardware", "asset_tag=A0003&name=Desk+laptop&serial=SN0003&model_id=1&status_id=1"
                + "&notes=New+battery&image=/uploads/a.png&assigned_type=user&assigned_id=1");
        server.file("/uploads/a.png", Files.readAllBytes(Path.of("src/main/res/drawable/logo.png")));
        search(screen, "A0003");
        waitForAsset(screen, "Desk laptop");
        View details = screen.findViewById(R.id.ui_checkin_container);
        for (String shown : new String[]{"Acme Book 13", "SN0003", "New battery", "Alex Doe"}) {
            assertTrue(shown, shows(details, shown));
        }
        // Because assigned_type is user, the owner icon must be the user drawable.
        assertEquals(R.drawable.type_user, shadowOf(((ImageView) screen.findViewById(R.id.ui_asset_owner_type)).getDrawable()).getCreatedFromResId());
        ImageView assetImage = screen.findViewById(R.id.ui_asset_image);
        // The image loads asynchronously, so the test waits until the served image has been
        // decoded into the view.
        waitUntil(() -> assetImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) assetImage.getDrawable()).getBitmap().getWidth() == 144);
    }

    @Test
    public void findsByUrlSerialScanAndScannerTypingOrShowsTheServerMessage() throws Exception {
        SearchActivity screen = openSearch();
        search(screen, "NOPE");
        waitForMessage(screen, "Asset not found");
        // This asset has no model_id. The test expects the "unexpected response" message for it
        // instead of details.
        server.add("hardware", "asset_tag=A0003&name=No+model&serial=SN0003&status_id=1");
        search(screen, "A0003");
        waitForMessage(screen, "The server sent an unexpected response.");

        // A full hardware URL is accepted in the tag field and resolves to asset 2.
        search(screen, server.url() + "/hardware/2");
        waitForAsset(screen, "Spare laptop");
        // Back hides the found asset and keeps the search screen open for the next lookup.
        screen.onBackPressed();

        // With camera permission granted, the scan button starts the scanner activity for a
        // result.
        shadowOf(screen.getApplication()).grantPermissions("android.permission.CAMERA");
        click(screen, R.id.ui_asset_scan);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scanner result carries serial SN0001, which is found as the front-desk laptop.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SN0001"));
        waitForAsset(screen, "Front desk laptop");
        screen.onBackPressed();

        EditText tag = screen.findViewById(R.id.ui_asset_tag);
        tag.setText("");
        // This KeyEvent constructor delivers the whole string as one ACTION_MULTIPLE event, the
        // way a keyboard-style scanner types. The search must start without the search button.
        tag.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "A0002", 0, 0));
        waitForAsset(screen, "Spare laptop");
    }
}
