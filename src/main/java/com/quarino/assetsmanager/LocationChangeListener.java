/*
 * Sets a preference's summary whenever its value changes, showing the owner's entryValues item at
 * the index defaultLocationPref gives for the new value.
 */
package com.quarino.assetsmanager;

import androidx.preference.Preference;

public final class LocationChangeListener implements Preference.OnPreferenceChangeListener
{
    public final LoadLocationsTask task;

    public LocationChangeListener(LoadLocationsTask loadLocationsTask)
    {
        task = loadLocationsTask;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Object o) {

        // The new value must be one of defaultLocationPref's values, since findIndexOfValue
        // returns -1 for an unknown one.
        preference.setSummary(task.owner.entryValues[task.owner.defaultLocationPref.findIndexOfValue(o.toString())]);

    }
}
