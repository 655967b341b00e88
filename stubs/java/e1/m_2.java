// Stand-in for the preference library's Preference.OnPreferenceChangeListener: told of a new value before it is stored.
package e1;

import androidx.preference.Preference;

import java.io.Serializable;

public interface m_2 {
    void a(Preference preference, Serializable newValue);
}
