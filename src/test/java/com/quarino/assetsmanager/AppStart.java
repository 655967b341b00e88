/*
 * Launches the app under Robolectric with stored connection settings and dumps the main screen's
 * visible text to standard output. start first writes the server address and key into the
 * preferences file the app reads, then builds MainActivity through its lifecycle, and print walks
 * the resulting view tree depth-first.
 */
package com.quarino.assetsmanager;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric with its server setting pointed at -Dserver (and -Dkey) and prints
 * what the main screen shows. Not one of the tests: run it with -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences file is named by the device's ANDROID_ID, and the key is stored under
        // that same id.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The key is saved as Base64 of its UTF-8 bytes, and both system properties fall back to a
        // local default and "KEY" when unset.
        context.getSharedPreferences(androidId, 0).edit()
                .putString("snipeit_server", System.getProperty("server", "http://127.0.0.1:8080"))
                .putString(androidId, Base64.encodeToString(System.getProperty("key", "KEY").getBytes("UTF-8"), 0)).commit();
        // setup runs the activity through create, start and resume, so the screen has read the
        // stored settings before it is printed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen: " + main.getTitle());
        print(main.findViewById(android.R.id.content));
    }

    /**
     * Only a TextView's own visibility is checked, so children of a hidden container are still
     * visited. Button is tested inside the TextView branch because a Button is a TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println((view instanceof android.widget.Button ? "[button] " : "") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
