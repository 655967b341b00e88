/*
 * Opens ConfigurationActivity when a preference is clicked, launching it through the owning
 * settings fragment so the result returns to that fragment.
 */
package com.quarino.assetsmanager;

import android.content.Intent;

import androidx.preference.Preference;

public final class OpenConfigurationClickListener implements Preference.OnPreferenceClickListener
{
    public final SettingsActivity.SettingsFragment owner;

    public OpenConfigurationClickListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        // The fragment must be attached, since getActivity supplies the context.
        Intent myIntent = new Intent(owner.getActivity().getApplicationContext(), ConfigurationActivity.class);
        // Request code 2001 lets the fragment match the returned result to this launch.
        owner.startActivityForResult(myIntent,2001);
    }
}
