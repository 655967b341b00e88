// Stand-in for the preference library's PreferenceFragmentCompat: a framework fragment that shows the preferences of its screen as rows (each row tagged with its key) and hands clicks and changes to their listeners.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Extends the framework Fragment, while the library's class extends the androidx Fragment.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
    // The preference manager, made in onCreate.
    public PreferenceManager mPreferenceManager;
    // Set once a screen is given; it is shown when the view exists.
    public boolean mHavePrefs;
    // Set once the view exists.
    public boolean mInitDone;
    // Message 1 shows the current screen.
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                bindPreferences();
            }
        }
    };
    public LinearLayout rows;

    // Builds the screen.
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(requireContext());
        // The root key is always null here; the library passes the key stored in the fragment's
        // arguments under ARG_PREFERENCE_ROOT.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The rows go in a ScrollView and LinearLayout, where the library shows them in a
        // RecyclerView.
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mHavePrefs) {
            bindPreferences();
        }
        mInitDone = true;
    }

    // Fills the rows from the screen of the manager.
    public void bindPreferences() {
        PreferenceScreen screen = mPreferenceManager.mPreferenceScreen;
        if (rows != null && screen != null) {
            rows.removeAllViews();
            screen.addRows(rows);
        }
    }

    // The context, which must be there.
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    // The preference with this key on the screen, or null.
    public Preference findPreference(CharSequence key) {
        return mPreferenceManager == null || mPreferenceManager.mPreferenceScreen == null ? null
                : mPreferenceManager.mPreferenceScreen.findPreference(key);
    }
}
