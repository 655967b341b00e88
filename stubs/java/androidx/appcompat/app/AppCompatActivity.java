// Stand-in for the appcompat library's AppCompatActivity, handing on to android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentController;

public class AppCompatActivity extends Activity {

    // The fragment host that SettingsActivity reaches through mFragments.mHost.
    public final FragmentController mFragments = new FragmentController(this);

    // The action bar, or null when the theme has none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Each call wraps the framework bar anew, whereas the library's activity keeps and returns
        // one ActionBar.
        return bar == null ? null : new ActionBar(bar);
    }
}
