/*
 * Keeps the camera preference enabled only while the watched switch is off: each new switch value
 * arrives here and the camera preference is set to its opposite.
 */
package com.quarino.assetsmanager;

import androidx.preference.Preference;

public final class InvertedSwitchChangeListener implements Preference.OnPreferenceChangeListener
{
    public final SettingsActivity.SettingsFragment owner;

    public InvertedSwitchChangeListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Object o) {
        Boolean currentvalue= (Boolean) o;
        if(currentvalue) {
            owner.cameraPref.setEnabled(false);
        }else {
            owner.cameraPref.setEnabled(true);
        }
    }
}
