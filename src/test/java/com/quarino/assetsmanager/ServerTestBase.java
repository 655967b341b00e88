/*
 * Runs an AssetServer for each Robolectric test and writes its URL and encoded key into the
 * preferences file that the device's ANDROID_ID names, so every screen a test builds reads that
 * server. The helpers launch MainActivity, turn the intent a screen fired into a created and
 * resumed activity, click views, and pump the paused main looper. waitUntil mixes looper passes
 * with real sleeps, because replies from the server come back on other threads. follow only finds
 * intents started by activities built through these helpers, since it reads the Robolectric
 * shadow's record.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AssetServer;

/** Starts the server stand-in, stores its address and key as the configuration screen does, and drives the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static final String KEY = "test-key";
    protected AssetServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // The address and key are read back from this server, so the stored preferences always
        // match the instance the test talks to.
        server = AssetServer.start(0, KEY);
        context = RuntimeEnvironment.getApplication();
        // The ANDROID_ID names both the preferences file and the entry holding the key; Base64
        // flag 0 is DEFAULT. commit() writes at once, so the values are there before any activity
        // is built.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        context.getSharedPreferences(androidId, 0).edit()
                .putString("snipeit_server", server.url())
                .putString(androidId, Base64.encodeToString(KEY.getBytes("UTF-8"), 0)).commit();
    }

    @After
    public void stopServer() {
        // Each test gets its own server, started in startServer and stopped here.
        server.stop();
    }

    protected MainActivity launchMain() {
        // setup() takes the activity through create, start, post-create, resume and making it
        // visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen that the given one started last, created and shown. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // The shadow hands each recorded intent out once, so a second call sees another one. When
        // nothing was started it gives null, and the next line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names first gives a readable failure when the wrong screen was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the intent gives the new screen the extras a real start would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens a main-screen button's screen. */
    protected <T extends Activity> T open(int buttonId, Class<T> type) {
        MainActivity main = launchMain();
        main.findViewById(buttonId).performClick();
        return follow(main, type);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void idle() {
        // Runs only the main-looper tasks already due and does not move the clock forward; timed
        // work needs dismissMessages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks finish and the main looper run until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        // A 15-second real-time limit. Each pass first runs due looper work and then checks the
        // condition. The 20 ms sleep lets worker threads post their results. fail throws, which
        // ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a message containing the text at the bottom of the screen. */
    protected void waitForMessage(Activity activity, String text) {
        // Any visible TextView in the window whose text contains the given text counts, wherever
        // it sits.
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Lets shown messages time out, so that their callbacks run. */
    protected void dismissMessages() {
        // Moves the paused looper's clock four seconds ahead and runs everything that falls due,
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * Depth-first search by substring. A view that is not VISIBLE ends the search of its whole
     * subtree, so text under a hidden parent never counts.
     */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
