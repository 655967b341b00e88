// Stand-in for the preference library's SwitchPreference: an on/off setting stored as a boolean, shown with a framework Switch.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import e1.b0_2;

public class SwitchPreference extends Preference {
    // Whether it is on.
    public boolean c0;
    public Switch widget;
    private boolean showing;

    public SwitchPreference(Context context) {
        super(context);
    }

    // Turns it on or off and stores that (setChecked); the change listener is not told.
    public void z(boolean checked) {
        c0 = checked;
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
        return !c0 || super.shouldDisableDependents();
    }

    // Reads the stored value, storing the default when none is stored.
    @Override
    public void k(b0_2 manager) {
        super.k(manager);
        if (isStored()) {
            c0 = manager.preferences().getBoolean(key, false);
        } else if (defaultValue != null) {
            z(Boolean.parseBoolean(defaultValue));
        }
    }

    // A click on the row or the switch: the change listener is told, then the value is stored.
    public void change(boolean checked) {
        if (t != null) {
            t.a(this, checked);
        }
        z(checked);
    }

    @Override
    public void onClick() {
        super.onClick();
        change(!c0);
    }

    @Override
    public View createWidget() {
        widget = new Switch(context);
        widget.setChecked(c0);
        widget.setOnCheckedChangeListener((button, checked) -> {
            if (!showing && checked != c0) {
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
