// Stand-in for the appcompat library's action bar, handing on to android.app.ActionBar.
package d;

import android.app.ActionBar;

public class y0_2 {
    private final ActionBar bar;

    public y0_2(ActionBar bar) {
        this.bar = bar;
    }

    // Shows the Up arrow.
    public void n(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
