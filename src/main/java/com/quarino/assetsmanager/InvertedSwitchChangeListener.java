package com.quarino.assetsmanager;

import androidx.preference.Preference;

import e1.m_2;

import java.io.Serializable;

public final class InvertedSwitchChangeListener implements m_2
{
    public final SettingsActivity.SettingsFragment owner;

    public InvertedSwitchChangeListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void a(Preference preference, Serializable o) {
        Boolean currentvalue= (Boolean) o;
        if(currentvalue) {
            owner.cameraPref.u(false);
        }else {
            owner.cameraPref.u(true);
        }
    }
}
