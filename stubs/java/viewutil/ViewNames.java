// Stand-in for the core library's view helper that reads a view's transition name.
package viewutil;

import android.view.View;

public final class ViewNames {
    private ViewNames() {
    }

    public static String nameOf(View view) {
        return view.getTransitionName();
    }
}
