// Stand-in for the preference library's PreferenceFragmentCompat: a framework fragment that shows the preferences of its screen as rows (each row tagged with its key) and hands clicks and changes to their listeners.
package e1;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

public abstract class t_2 extends Fragment {
    // The preference manager, made in onCreate.
    public b0_2 k0;
    // Set once a screen is given; it is shown when the view exists.
    public boolean m0;
    // Set once the view exists.
    public boolean n0;
    // Message 1 shows the current screen.
    public final Handler p0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                bindPreferences();
            }
        }
    };
    public LinearLayout rows;

    // Builds the screen (onCreatePreferences).
    public abstract void T(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k0 = new b0_2(M());
        T(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(M());
        rows = new LinearLayout(M());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (m0) {
            bindPreferences();
        }
        n0 = true;
    }

    // Fills the rows from the screen of the manager.
    public void bindPreferences() {
        PreferenceScreen screen = k0.g;
        if (rows != null && screen != null) {
            rows.removeAllViews();
            screen.addRows(rows);
        }
    }

    // The context, which must be there (requireContext).
    public Context M() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    // The preference with this key on the screen, or null.
    public Preference S(CharSequence key) {
        return k0 == null || k0.g == null ? null : k0.g.z(key);
    }

    // The activity (getActivity).
    public Activity i() {
        return getActivity();
    }

    // The context (getContext).
    public Context k() {
        return getContext();
    }

    // The resources (requireContext().getResources()).
    public Resources n() {
        return M().getResources();
    }

    // The result of an activity started with startActivityForResult (onActivityResult).
    public void u(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        u(requestCode, resultCode, data);
    }
}
