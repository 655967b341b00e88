/*
 * Both methods return the framework's default SharedPreferences for the context, and
 * getPreferences only forwards to getDefaultSharedPreferences, so either name reads and writes the
 * same store.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// The settings screen's store: the app's default shared preferences.
public final class PreferenceHelper {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getDefaultSharedPreferences(context);
    }
}
