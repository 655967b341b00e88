// Stand-in for the preference library's PreferenceManager: the store of the preferences (the default shared preferences) and the screen shown.
package e1;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class b0_2 {
    public final Context context;
    // The edits collected while e is set; whoever set e applies them.
    public SharedPreferences.Editor d;
    // Set while edits are collected in d instead of being applied one by one.
    public boolean e;
    // The screen shown.
    public PreferenceScreen g;

    public b0_2(Context context) {
        this.context = context;
    }

    // The default shared preferences of the app: "<package>_preferences".
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences preferences() {
        return a(context);
    }

    // The editor to write to: the collecting one while e is set, else a new one.
    public SharedPreferences.Editor editor() {
        if (!e) {
            return preferences().edit();
        }
        if (d == null) {
            d = preferences().edit();
        }
        return d;
    }

    // Applies an editor from editor() unless edits are being collected.
    public void save(SharedPreferences.Editor editor) {
        if (!e) {
            editor.apply();
        }
    }
}
