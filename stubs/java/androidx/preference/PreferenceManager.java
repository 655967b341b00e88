// Stand-in for the preference library's PreferenceManager: the store of the preferences (the default shared preferences) and the screen shown.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final Context context;
    // The edits collected while mNoCommit is set; whoever set it applies them.
    public SharedPreferences.Editor mEditor;
    // Set while edits are collected in mEditor instead of being applied one by one.
    public boolean mNoCommit;
    // The screen shown.
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    // The default shared preferences of the app: "<package>_preferences".
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The store is always the default one here, while the library uses whatever name
     * setSharedPreferencesName gave it.
     */
    public SharedPreferences preferences() {
        return getDefaultSharedPreferences(context);
    }

    // The editor to write to: the collecting one while mNoCommit is set, else a new one.
    public SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return preferences().edit();
        }
        if (mEditor == null) {
            mEditor = preferences().edit();
        }
        return mEditor;
    }

    // Applies an editor from editor() unless edits are being collected.
    public void save(SharedPreferences.Editor editor) {
        if (!mNoCommit) {
            editor.apply();
        }
    }
}
