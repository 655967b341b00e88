// Stand-in for the preference library's ListPreference: one choice among entries, stored as the matching entry value (a string); a click shows the choices in a framework dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

public class ListPreference extends Preference {
    // What the choices show.
    public CharSequence[] mEntries;
    // What each choice stores.
    public CharSequence[] mEntryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    // Sets what the choices show.
    public void setEntries(CharSequence[] entries) {
        this.mEntries = entries;
        showSummary();
    }

    // Chooses the entry at this index and stores its value.
    public void setValueIndex(int index) {
        if (mEntryValues != null) {
            setValue(mEntryValues[index].toString());
        }
    }

    // The index of this value among the entry values, or -1.
    public int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int index = mEntryValues.length - 1; index >= 0; index--) {
                if (mEntryValues[index].toString().equals(value)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        showSummary();
    }

    // Reads the stored value, storing the default when none is stored.
    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        if (isStored()) {
            value = manager.preferences().getString(key, null);
        } else if (defaultValue != null) {
            setValue(defaultValue);
        }
    }

    // The summary, or the chosen entry when there is none.
    @Override
    public CharSequence summaryText() {
        int index = findIndexOfValue(value);
        return summary != null || mEntries == null || index < 0 || index >= mEntries.length ? summary : mEntries[index];
    }

    // Shows the choices; a choice tells the change listener, then is stored.
    @Override
    public void onClick() {
        super.onClick();
        if (mEntries == null || mEntryValues == null || mEntries.length == 0) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(mEntries, findIndexOfValue(value), (dialog, which) -> {
                    dialog.dismiss();
                    String chosen = mEntryValues[which].toString();
                    // The listener cannot veto the choice here: the value is always stored. The
                    // library's ListPreference stores it only when the listener returns true.
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onPreferenceChange(this, chosen);
                    }
                    setValue(chosen);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
