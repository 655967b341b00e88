// Stand-in for the fragment library's BackStackRecord (a fragment transaction): hands on to the framework's FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(p0_2 manager) {
        this.transaction = manager.activity.getFragmentManager().beginTransaction();
    }

    // Adds an operation: 2 replaces what the container holds, any other value adds.
    public void e(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    // Commits; the fragment is shown when the activity starts.
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
