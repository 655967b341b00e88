// Stand-in for the fragment library's FragmentController and FragmentManager: hands on to the framework's fragment manager of the activity.
package androidx.fragment.app;

import android.app.Activity;

public class p0_2 {
    // The host of the fragments (a z_2), whose M is this manager.
    public final Object p;
    public final Activity activity;

    public p0_2(Activity activity) {
        this.activity = activity;
        this.p = new z_2(this);
    }
}
