/*
 * Reads two settings, whether a custom theme is on and which name it has, and maps the name to a
 * style. onCreate keeps both values. onResume compares them with the current settings, so a change
 * made on another screen takes effect when the user returns.
 */
package app.api.tasks;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarino.assetsmanager.snipeit.R;

import preferences.PreferenceHelper;

// Base activity that applies the theme chosen in the settings and recreates itself when that choice changes.
public abstract class ThemedActivity extends AppCompatActivity {

    /**
     * Snapshot of the two settings taken at creation. onResume compares against it.
     */
    public Boolean useCustomTheme;
    public String customTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences settings = PreferenceHelper.getDefaultSharedPreferences(getApplicationContext());
        useCustomTheme = settings.getBoolean("use_custom_theme", false);
        customTheme = settings.getString("custom_theme", "snipe");

        // An unknown name and a disabled custom theme both fall back to AppTheme.
        if (useCustomTheme) {
            switch (customTheme) {
                case "snipe":
                    setTheme(R.style.AppTheme);
                    break;
                case "purple":
                    setTheme(R.style.AppThemePurple);
                    break;
                case "red":
                    setTheme(R.style.AppThemeRed);
                    break;
                case "blue":
                    setTheme(R.style.AppThemeBlue);
                    break;
                case "green":
                    setTheme(R.style.AppThemeGreen);
                    break;
                default:
                    setTheme(R.style.AppTheme);
                    break;
            }
        } else {
            setTheme(R.style.AppTheme);
        }

        // setTheme is called before super.onCreate so the chosen style is in place before the
        // activity builds its views.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences settings = PreferenceHelper.getDefaultSharedPreferences(getApplicationContext());
        boolean newPreferenceUseCustomTheme = settings.getBoolean("use_custom_theme", false);
        String newPreferenceCustomTheme = settings.getString("custom_theme", "snipe");

        // For example, switching the setting from "snipe" to "red" recreates the activity on
        // return. The new onCreate re-reads the settings, so the next check passes.
        if (useCustomTheme != newPreferenceUseCustomTheme || !customTheme.equals(newPreferenceCustomTheme)) {
            recreate();
        }
    }
}
