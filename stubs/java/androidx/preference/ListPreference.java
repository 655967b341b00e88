// Stand-in for the preference library's ListPreference: one choice among entries, stored as the matching entry value (a string); a click shows the choices in a framework dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;

import e1.b0_2;

public class ListPreference extends Preference {
    // What the choices show.
    public CharSequence[] entries;
    // What each choice stores.
    public CharSequence[] j0;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    // Sets what the choices show (setEntries).
    public void B(CharSequence[] entries) {
        this.entries = entries;
        showSummary();
    }

    // Chooses the entry at this index and stores its value (setValueIndex).
    public void D(int index) {
        if (j0 != null) {
            setValue(j0[index].toString());
        }
    }

    // The index of this value among the entry values, or -1 (findIndexOfValue).
    public int z(String value) {
        if (value != null && j0 != null) {
            for (int index = j0.length - 1; index >= 0; index--) {
                if (j0[index].toString().equals(value)) {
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
    public void k(b0_2 manager) {
        super.k(manager);
        if (isStored()) {
            value = manager.preferences().getString(key, null);
        } else if (defaultValue != null) {
            setValue(defaultValue);
        }
    }

    // The summary, or the chosen entry when there is none.
    @Override
    public CharSequence summaryText() {
        int index = z(value);
        return summary != null || entries == null || index < 0 || index >= entries.length ? summary : entries[index];
    }

    // Shows the choices; a choice tells the change listener, then is stored.
    @Override
    public void onClick() {
        super.onClick();
        if (entries == null || j0 == null || entries.length == 0) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, z(value), (dialog, which) -> {
                    dialog.dismiss();
                    String chosen = j0[which].toString();
                    if (t != null) {
                        t.a(this, chosen);
                    }
                    setValue(chosen);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
