// Stand-in for the preference library's Preference: one setting (key, title, summary, default value) shown as a row of the settings screen; its value lives in the default shared preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Preference {
    // Told of a new value before it is stored.
    public OnPreferenceChangeListener mOnChangeListener;
    // Told of a click on the row.
    public OnPreferenceClickListener mOnClickListener;

    public final Context context;
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    // The key of the preference that must be on for this one to be enabled.
    public String dependency;
    public boolean dependencyMet = true;
    public final ArrayList<Preference> dependents = new ArrayList<>();
    public PreferenceGroup parent;
    public boolean enabled = true;
    public PreferenceManager manager;
    public View row;
    public TextView summaryView;

    public Preference(Context context) {
        this.context = context;
    }

    // Enables or disables the preference; a disabled row ignores clicks.
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (row != null) {
            showEnabled();
        }
        notifyDependents();
    }

    public boolean isEnabled() {
        return enabled && dependencyMet;
    }

    public boolean shouldDisableDependents() {
        return !isEnabled();
    }

    // Enables or disables the preferences that depend on this one.
    public void notifyDependents() {
        for (Preference dependent : dependents) {
            dependent.dependencyMet = !shouldDisableDependents();
            if (dependent.row != null) {
                dependent.showEnabled();
            }
            dependent.notifyDependents();
        }
    }

    // Sets the summary shown under the title.
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        showSummary();
    }

    // Attaches the preference to its manager, which stores its value.
    public void onAttachedToHierarchy(PreferenceManager manager) {
        this.manager = manager;
    }

    // The row: title above summary, with the widget of the kind at the end.
    public View createRow() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(16);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        summaryView = new TextView(context);
        texts.addView(summaryView);
        layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View widget = createWidget();
        if (widget != null) {
            layout.addView(widget);
        }
        // Tagging the row with its key is this stub's own doing, and the tests find rows by it;
        // the library's rows carry no such tag.
        layout.setTag(key);
        layout.setOnClickListener(view -> {
            if (isEnabled()) {
                onClick();
            }
        });
        row = layout;
        showSummary();
        showEnabled();
        return layout;
    }

    public View createWidget() {
        return null;
    }

    public void onClick() {
        if (mOnClickListener != null) {
            mOnClickListener.onPreferenceClick(this);
        }
    }

    // The text under the title.
    public CharSequence summaryText() {
        return summary;
    }

    public void showSummary() {
        if (summaryView != null) {
            CharSequence text = summaryText();
            summaryView.setText(text);
            summaryView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void showEnabled() {
        row.setEnabled(isEnabled());
        // The row only fades to 0.38 alpha, whereas the library sets the enabled state on each
        // child view.
        row.setAlpha(isEnabled() ? 1f : 0.38f);
    }

    // Whether a value is stored under the key.
    public boolean isStored() {
        return manager != null && key != null && manager.preferences().contains(key);
    }

    public void persistBoolean(boolean value) {
        if (manager != null && key != null) {
            SharedPreferences.Editor editor = manager.editor();
            editor.putBoolean(key, value);
            manager.save(editor);
        }
    }

    public void persistString(String value) {
        // Writes even when the same value is already stored and whatever the persistent flag says,
        // whereas the library skips the write in both cases.
        if (manager != null && key != null) {
            SharedPreferences.Editor editor = manager.editor();
            editor.putString(key, value);
            manager.save(editor);
        }
    }

    public int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    // Told of a new value before it is stored (the library's returns whether to store it).
    public interface OnPreferenceChangeListener {
        void onPreferenceChange(Preference preference, Object newValue);
    }

    // Told of a click on a preference's row (the library's returns whether it was handled).
    public interface OnPreferenceClickListener {
        void onPreferenceClick(Preference preference);
    }
}
