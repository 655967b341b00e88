// Stand-in for the fragment library's BackStackRecord (a fragment transaction): hands on to the framework's FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    // The operation that replaces what the container holds (declared by the library's FragmentTransaction).
    public static final int OP_REPLACE = 2;

    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.activity.getFragmentManager().beginTransaction();
    }

    // Adds an operation: OP_REPLACE replaces what the container holds, any other value adds.
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Operations other than OP_REPLACE, such as a remove, become an add here, whereas the
        // library records the operation as given.
        if (opcmd == OP_REPLACE) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    // Commits; the fragment is shown when the activity starts.
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
