// Stand-in for the appcompat library's AppCompatActivity, handing on to android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.p0_2;

public class AppCompatActivity extends Activity {

    // The fragment host that SettingsActivity reaches through G.p.
    public final p0_2 G = new p0_2(this);

    // The action bar, or null when the theme has none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
