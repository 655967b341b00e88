// Stand-in for the appcompat library's compat activity base, handing on to android.app.Activity.
package d;

import android.app.ActionBar;
import android.app.Activity;

import androidx.fragment.app.p0_2;

public class q extends Activity {

    // The fragment host that SettingsActivity reaches through G.p.
    public final p0_2 G = new p0_2(this);

    // The action bar, or null when the theme has none.
    public y0_2 n() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new y0_2(bar);
    }

    public y0_2 getSupportActionBar() {
        return n();
    }
}
