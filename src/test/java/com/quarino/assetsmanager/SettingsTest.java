/*
 * Opens SettingsActivity from the main screen's menu, against the server from ServerTestBase, and
 * checks what its rows show, store and change. The first test walks the rows in order: server,
 * version, default location, SSL checks, scanner and error report. Each step relies on the state
 * the one before it left. The other tests follow a custom logo from the document picker to a
 * scaled file in app storage and onto two screens, and follow a theme choice into a stopped main
 * screen and the screens opened after it. Rows are found by the tag that Preference.createRow sets
 * to each key.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.quarino.assetsmanager.snipeit.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import preferences.PreferenceHelper;

public class SettingsTest extends ServerTestBase {
    private SettingsActivity openSettings(Activity main) {
        // The settings menu item must start SettingsActivity, and follow asserts that it did.
        shadowOf(main).clickMenuItem(R.id.settings);
        return follow(main, SettingsActivity.class);
    }

    private static View row(Activity settings, String key) {
        // findViewWithTag returns null when no row has the key, so callers then fail with a
        // NullPointerException.
        return settings.findViewById(android.R.id.content).findViewWithTag(key);
    }

    private void clickRow(Activity settings, String key) {
        row(settings, key).performClick();
        // Idling after the click lets dialogs and listeners posted by the row run before the test
        // looks.
        idle();
    }

    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    private SharedPreferences preferences() {
        return PreferenceHelper.getPreferences(context);
    }

    @Test
    public void showsServerVersionLocationsAndHandsOnItsRows() {
        server.add("locations", "name=Annex");
        // add returns the new record's id. Only Depot's id is kept, because Depot is the location
        // chosen below.
        int depot = server.add("locations", "name=Depot");
        // A new process: Robolectric gives each test its own platform verifier, the app's fields outlive a test.
        MainActivity.defaultHostnameVerifier = null;
        // The platform verifier is captured before any main screen exists, so later checks compare
        // by identity (==) against the real default.
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        SettingsActivity settings = openSettings(launchMain());
        assertTrue(shows(row(settings, "server"), server.url()));
        assertTrue(shows(row(settings, "version"), "0.7.6"));
        // Default location: listed from the server, a choice stores the location's id.
        waitUntil(() -> row(settings, "use_default_location").isEnabled() && shows(row(settings, "default_location"), "Annex"));
        // The switch has to be on before the click below: a row whose dependency is off ignores
        // clicks.
        clickRow(settings, "use_default_location");
        clickRow(settings, "default_location");
        // Items keep the order the server lists them in, Annex at 0 and Depot at 1, so item 1
        // picks Depot. The stored value is its id as a string, not its name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(String.valueOf(depot), preferences().getString("default_location", null));
        assertTrue(shows(row(settings, "default_location"), "Depot"));
        // Back from the server configuration, the locations are listed anew, each once.
        server.add("locations", "name=Yard");
        clickRow(settings, "server");
        // Feeds RESULT_OK back through onActivityResult as if the configuration screen had
        // finished, without building that screen.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Each pass opens the list and dismisses it again, so the next pass reads a fresh dialog.
        // Three items means Yard was added while Annex and Depot were not listed twice.
        waitUntil(() -> {
            clickRow(settings, "default_location");
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            list.dismiss();
            return shadowOf(list).getItems().length == 3;
        });
        // Verify SSL: off asks first and the API client keeps its checks until Yes; No puts it back on.
        clickRow(settings, "verify_ssl");
        // Turning the row off only shows a question; the verifier is still the platform's.
        assertTrue(HttpsURLConnection.getDefaultHostnameVerifier() == platform);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // No leaves the stored value true and the verifier unchanged.
        assertTrue(preferences().getBoolean("verify_ssl", false));
        assertTrue(HttpsURLConnection.getDefaultHostnameVerifier() == platform);
        clickRow(settings, "verify_ssl");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(preferences().getBoolean("verify_ssl", true));
        // After Yes the process-wide default verifier is a different object.
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier() == platform);
        // A main screen created while it is off keeps the platform's checks to put back.
        launchMain();
        clickRow(settings, "verify_ssl");
        assertTrue(preferences().getBoolean("verify_ssl", false));
        assertTrue(HttpsURLConnection.getDefaultHostnameVerifier() == platform);
        // The internal scanner turns the camera choice off.
        assertTrue(row(settings, "selected_camera").isEnabled());
        clickRow(settings, "internal_scanner");
        // Turning the internal scanner on disables the camera row through its dependency.
        assertFalse(row(settings, "selected_camera").isEnabled());
        // Report error opens a mail chooser.
        clickRow(settings, "report_error");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT. A bare "mailto:" means the intent
        // names no recipient.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void customLogoIsScaledAndShownOnMainAndManageData() {
        SettingsActivity settings = openSettings(launchMain());
        clickRow(settings, "use_custom_logo");
        // The logo row is enabled only once use_custom_logo is on, which is why that row is
        // clicked first.
        clickRow(settings, "custom_logo");
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://documents.test/image/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 900×150 picture (6:1). The asserts below expect 1800×300: scaled to a height of 300
        // with the ratio kept.
        Bitmap.createBitmap(900, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{"company.png"}});
        // The Robolectric content resolver serves this stream and this DISPLAY_NAME cursor for the
        // URI the result carries.
        shadowOf(context.getContentResolver()).setCursor(image, cursor);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The scaled file is already written when receiveResult returns, before any idle, so the
        // scaling runs inside the result handler.
        Bitmap logo = BitmapFactory.decodeFile(new File(context.getFilesDir(), "logo/logo.png").getPath());
        assertEquals(300, logo.getHeight());
        assertEquals(1800, logo.getWidth());
        // Finishes posted work before new screens are built, so they read the finished file.
        idle();
        ImageView shown = launchMain().findViewById(R.id.ui_logo);
        // Height 300 shows that the screen loads the scaled file, not the 150-high source.
        assertEquals(300, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        shown = open(R.id.ui_action_manage_data, ManageDataActivity.class).findViewById(R.id.ui_logo);
        assertEquals(300, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }

    private static int primaryColour(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, data holds the colour itself rather than a resource reference.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void chosenThemeRecreatesTheOpenScreenAndReachesEveryScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The theme's primary colour before any choice is made.
        assertEquals(Color.parseColor("#455A64"), primaryColour(main));
        SettingsActivity settings = openSettings(main);
        // The main screen is paused and stopped as if settings covered it, so the choice has to
        // reach it on its way back.
        controller.pause().stop();
        clickRow(settings, "use_custom_theme");
        clickRow(settings, "custom_theme");
        // Item 2 of the theme list stores "red".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("red", preferences().getString("custom_theme", null));
        controller.restart().resume();
        idle();
        // The controller now holds a different instance, which shows that the stopped screen was
        // recreated on its return.
        assertTrue(controller.get() != main);
        assertEquals(Color.parseColor("#D32F2F"), primaryColour(controller.get()));
        // A screen opened later from the recreated main screen also gets the chosen colour.
        assertEquals(Color.parseColor("#D32F2F"), primaryColour(open(R.id.ui_action_list_all, AssetsListAllActivity.class)));
    }
}
