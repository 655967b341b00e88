/*
 * Checks the server configuration screen reached from the main menu: it fetches the config file at
 * the typed address, verifies the key against the API, and stores both in the preferences file
 * named by ANDROID_ID. check types an address, presses the save button, waits for the expected
 * message and dismisses it, so each call starts from a clean dialog state. Covers errors, a
 * hand-typed key, the back-button confirmation, the guide link and the demo button.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConfigurationTest extends ServerTestBase {
    private String androidId;

    /** Main > Settings > server. */
    private ConfigurationActivity openConfiguration() {
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        // The server preference is found by its view tag, and clicking it opens the configuration
        // screen.
        settings.findViewById(android.R.id.content).findViewWithTag("server").performClick();
        return follow(settings, ConfigurationActivity.class);
    }

    /**
     * Reads the same preferences file the app writes, named by ANDROID_ID, with the key stored
     * under that id.
     */
    private SharedPreferences login() {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return context.getSharedPreferences(androidId, 0);
    }

    private void check(ConfigurationActivity config, String url, String message) {
        ((EditText) config.findViewById(R.id.ui_config_server)).setText(url);
        click(config, R.id.ui_config_app);
        waitForMessage(config, message);
        dismissMessages();
    }

    @Test
    public void storesServerAndKeyFromTheServersConfigFile() {
        ConfigurationActivity config = openConfiguration();
        // The server's config file will now hand out this key.
        server.key = "new-key";
        // The trailing slash is dropped before the address is stored, as the next assertion shows.
        check(config, server.url() + "/", "Configuration saved.");
        assertTrue(config.isFinishing());
        assertEquals(server.url(), login().getString("snipeit_server", null));
        // The key is stored Base64-encoded.
        assertEquals(Base64.encodeToString("new-key".getBytes(), 0), login().getString(androidId, null));
    }

    @Test
    public void showsErrorsAndTakesAKeyTypedByHand() {
        ConfigurationActivity config = openConfiguration();
        // Errors in order: an empty address, no config file at the path, a config file under /sub
        // but no API there, and a config file with an empty key.
        check(config, "", "Enter the server address.");
        check(config, server.url() + "/missing", "The configuration file /snipeitapp_config.php was not found on the server.");
        server.file("/sub/snipeitapp_config.php", ("{\"api_key\":\"" + KEY + "\"}").getBytes());
        check(config, server.url() + "/sub", "No API answered at " + server.url() + "/sub.");
        server.key = "";
        check(config, server.url(), "Enter an API key.");
        server.key = KEY;
        // The alternative method reveals the field for typing a key by hand.
        click(config, R.id.ui_alternative_method);
        assertEquals(View.VISIBLE, config.findViewById(R.id.ui_manual_api_key).getVisibility());
        ((EditText) config.findViewById(R.id.ui_manual_api_key_data)).setText("wrong-key");
        // A wrong key gets the server's 401 and the screen stays open.
        check(config, server.url(), "Error 401");
        assertFalse(config.isFinishing());
        ((EditText) config.findViewById(R.id.ui_manual_api_key_data)).setText(" " + KEY + " ");
        // Spaces around the typed key are trimmed, so it is accepted.
        check(config, server.url(), "Configuration saved.");
        assertTrue(config.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscardingDemoFillsAndGuideOpens() {
        ConfigurationActivity config = openConfiguration();
        ((EditText) config.findViewById(R.id.ui_config_server)).setText(server.url() + "/changed");
        // An edited address makes back ask first instead of closing.
        config.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(config.isFinishing());
        // Confirming discards the edit and closes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(config.isFinishing());

        config = openConfiguration();
        // Tapping the key text opens the guide address in a browser intent.
        click(config, R.id.ui_api_key_text);
        Intent guide = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals(config.getString(R.string.configuration_guide_url), guide.getDataString());
        // The demo address is stored as the code does, without a request.
        click(config, R.id.ui_config_app_default);
        String demo = ((EditText) config.findViewById(R.id.ui_config_server)).getText().toString();
        // The demo address replaces the local server's address in the field.
        assertNotEquals(server.url(), demo);
        waitForMessage(config, "Configuration saved.");
        assertEquals(demo, login().getString("snipeit_server", null));
        dismissMessages();
        assertTrue(config.isFinishing());
    }
}
