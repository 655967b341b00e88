// Stand-in for the fragment library's FragmentManager: hands on to the framework's fragment manager of the activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
