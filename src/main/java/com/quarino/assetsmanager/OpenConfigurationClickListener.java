package com.quarino.assetsmanager;

import android.content.Intent;

import androidx.preference.Preference;

import e1.n_2;

public final class OpenConfigurationClickListener implements n_2
{
    public final SettingsActivity.SettingsFragment owner;

    public OpenConfigurationClickListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void a(Preference preference) {
        Intent myIntent = new Intent(owner.i().getApplicationContext(), ConfigurationActivity.class);
        owner.startActivityForResult(myIntent,2001);
    }
}
