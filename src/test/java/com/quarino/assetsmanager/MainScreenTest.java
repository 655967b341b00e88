/*
 * Checks the main screen's launches and refreshes. One test takes every action button from a table
 * and reads each started intent from the Robolectric shadow, then checks the connection label
 * after a return from settings. The other two cover an update extra, which opens a URL and
 * finishes the screen, and the run counter, which asks for a review on the fifth launch and
 * registers for push messages.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import preferences.PreferenceHelper;

public class MainScreenTest extends ServerTestBase {
    /**
     * Each row holds the button id, the activity it must start, the expected TYPE extra and the
     * expected MODE extra. A null means the extra must be absent, because `getStringExtra` returns
     * null for a missing key.
     */
    private static final Object[][] BUTTONS = {
            {R.id.ui_action_list, AssetsListActivity.class, null, null},
            {R.id.ui_action_edit, SearchActivity.class, "EDIT", null},
            {R.id.ui_action_create, EditActivity.class, null, null},
            {R.id.ui_action_manage_data, ManageDataActivity.class, null, null},
            {R.id.ui_action_check_in, SearchActivity.class, "CHECKIN", null},
            {R.id.ui_action_check_out_user, SearchActivity.class, "CHECKOUT", "USER"},
            {R.id.ui_action_check_out_location, SearchActivity.class, "CHECKOUT", "LOCATION"},
            {R.id.ui_action_check_out_asset, SearchActivity.class, "CHECKOUT", "ASSET"},
            {R.id.ui_action_maintenance, SearchActivity.class, "MAINTENANCE", null},
            {R.id.ui_action_audit, SearchActivity.class, "AUDIT", null},
            {R.id.ui_action_audits, AuditsActivity.class, null, null},
            {R.id.ui_action_list_all, AssetsListAllActivity.class, null, null}};

    @Test
    public void showsServerOpensScreensAndRefreshesAfterSettings() throws Exception {
        MainActivity main = launchMain();
        TextView connection = main.findViewById(R.id.data_connection);
        assertEquals("Connected to: " + server.url(), connection.getText().toString());
        for (Object[] button : BUTTONS) {
            main.findViewById((Integer) button[0]).performClick();
            // `getNextStartedActivity` removes the intent it returns, so each pass sees only the
            // launch from its own button.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            assertEquals(button[2], next.getStringExtra("TYPE"));
            assertEquals(button[3], next.getStringExtra("MODE"));
        }
        // Settings from the menu; the server changed there shows once the main screen is back.
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The app's preferences file is named after the device's ANDROID_ID. The new server is
        // committed synchronously so it is already stored when the result arrives.
        context.getSharedPreferences(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), 0).edit().putString("snipeit_server", server.url() + "/other").commit();
        // Delivering the settings result makes the screen reread the server, which the next check
        // on the same label view shows.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("Connected to: " + server.url() + "/other", connection.getText().toString());
    }

    @Test
    public void updateExtraOpensItsUrl() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("update", "true").putExtra("update_url", server.url() + "/app.apk");
        // `setup()` runs the activity through create, start and resume, so the update extra is
        // handled before the assertions.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(server.url() + "/app.apk"), next.getData());
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksForReviewAfterFiveRunsAndRegistersForMessages() {
        // The topic set is cleared first, so the final check sees only what these launches
        // subscribed.
        FirebaseMessaging.getInstance().topics.clear();
        // Four launches leave the stored counter at 5 with no review request logged yet. The fifth
        // launch is the one that asks.
        for (int run = 1; run <= 4; run++) {
            launchMain();
        }
        assertEquals(5, PreferenceHelper.getPreferences(context).getInt("executionTimes", 1));
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());
        launchMain();
        // `idle()` runs the posted work, so the review request's failure log exists before it is
        // checked.
        idle();
        // The store app is not installed here, so the review request takes its failure branch.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("not installed")));
        // The service logs the token under the "FCM Service" tag, and this comparison is made
        // against that token.
        String token = FirebaseMessaging.getInstance().blockingGetToken();
        waitUntil(() -> ShadowLog.getLogsForTag("FCM Service").stream().anyMatch(log -> log.msg.equals(token)));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("all"));
    }
}
