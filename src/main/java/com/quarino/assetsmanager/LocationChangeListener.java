package com.quarino.assetsmanager;

import androidx.preference.Preference;

import e1.m_2;

import java.io.Serializable;

public final class LocationChangeListener implements m_2
{
    public final LoadLocationsTask task;

    public LocationChangeListener(LoadLocationsTask loadLocationsTask)
    {
        task = loadLocationsTask;
    }

    @Override
    public final void a(Preference preference, Serializable o) {

        preference.w(task.owner.entryValues[task.owner.defaultLocationPref.z(o.toString())]);

    }
}
