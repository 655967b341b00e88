// Stand-in for the preference library's SwitchPreference: an on/off setting stored as a boolean, shown with a framework Switch.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class SwitchPreference extends Preference {
    // Whether it is on.
    public boolean mChecked;
    public Switch widget;
    private boolean showing;

    public SwitchPreference(Context context) {
        super(context);
    }

    // Turns it on or off and stores that; the change listener is not told.
    public void setChecked(boolean checked) {
        // Stores and notifies dependents even when the value is unchanged; the library does so
        // only on a change or on the first set.
        mChecked = checked;
        persistBoolean(checked);
        if (widget != null) {
            showing = true;
            widget.setChecked(checked);
            showing = false;
        }
        notifyDependents();
    }

    // Off disables the preferences that depend on it.
    @Override
    public boolean shouldDisableDependents() {
        return !mChecked || super.shouldDisableDependents();
    }

    // Reads the stored value, storing the default when none is stored.
    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        if (isStored()) {
            mChecked = manager.preferences().getBoolean(key, false);
        } else if (defaultValue != null) {
            setChecked(Boolean.parseBoolean(defaultValue));
        }
    }

    // A click on the row or the switch: the change listener is told, then the value is stored.
    public void change(boolean checked) {
        // The value is set whatever the listener answers; the library keeps the old value when
        // onPreferenceChange returns false.
        if (mOnChangeListener != null) {
            mOnChangeListener.onPreferenceChange(this, checked);
        }
        setChecked(checked);
    }

    @Override
    public void onClick() {
        super.onClick();
        change(!mChecked);
    }

    @Override
    public View createWidget() {
        widget = new Switch(context);
        widget.setChecked(mChecked);
        widget.setOnCheckedChangeListener((button, checked) -> {
            if (!showing && checked != mChecked) {
                change(checked);
            }
        });
        return widget;
    }

    @Override
    public void showEnabled() {
        super.showEnabled();
        if (widget != null) {
            widget.setEnabled(isEnabled());
        }
    }
}
