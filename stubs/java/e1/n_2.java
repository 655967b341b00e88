// Stand-in for the preference library's Preference.OnPreferenceClickListener: told of a click on a preference's row.
package e1;

import androidx.preference.Preference;

public interface n_2 {
    void a(Preference preference);
}
