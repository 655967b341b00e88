// Stand-in for the core library's ViewCompat: a view's transition name.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }
}
