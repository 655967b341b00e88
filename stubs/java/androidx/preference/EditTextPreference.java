// Stand-in for the preference library's EditTextPreference: a text setting stored as a string; a click edits it in a framework dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import e1.b0_2;

public class EditTextPreference extends Preference {
    public String value;

    public EditTextPreference(Context context) {
        super(context);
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

    // The summary, or the value when there is none.
    @Override
    public CharSequence summaryText() {
        return summary != null ? summary : value;
    }

    // Edits the text; OK tells the change listener, then stores it.
    @Override
    public void onClick() {
        super.onClick();
        EditText input = new EditText(context);
        input.setText(value);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    if (t != null) {
                        t.a(this, text);
                    }
                    setValue(text);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
