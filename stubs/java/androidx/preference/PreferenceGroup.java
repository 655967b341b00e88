// Stand-in for the preference library's PreferenceGroup (and PreferenceCategory): preferences under one title, shown as a header row above theirs.
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Not abstract here, and it also stands for PreferenceCategory; the library's PreferenceGroup is
 * abstract.
 */
public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public void add(Preference preference) {
        preference.parent = this;
        children.add(preference);
    }

    // The preference with this key, this group or one inside it, or null.
    public Preference findPreference(CharSequence key) {
        // A null key is accepted and matches a preference without a key; the library throws
        // IllegalArgumentException.
        if (TextUtils.equals(this.key, key)) {
            return this;
        }
        for (Preference child : children) {
            if (TextUtils.equals(child.key, key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(manager);
        }
        PreferenceGroup root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        for (Preference child : children) {
            Preference dependency = child.dependency == null ? null : root.findPreference(child.dependency);
            if (dependency != null && !dependency.dependents.contains(child)) {
                dependency.dependents.add(child);
                child.dependencyMet = !dependency.shouldDisableDependents();
            }
        }
    }

    // Detaches the group and its preferences from the screen they were shown on.
    public void onDetached() {
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).onDetached();
            }
            child.row = null;
            child.summaryView = null;
        }
    }

    // Adds the rows of the preferences inside, each group with its header first.
    public void addRows(LinearLayout rows) {
        for (Preference child : children) {
            rows.addView(child.createRow());
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).addRows(rows);
            }
        }
    }

    @Override
    public View createRow() {
        TextView header = new TextView(context);
        header.setText(title);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dp(16);
        header.setPadding(padding, padding, padding, padding / 4);
        header.setTag(key);
        row = header;
        return header;
    }
}
