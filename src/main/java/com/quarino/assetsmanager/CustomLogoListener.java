package com.quarino.assetsmanager;

import android.content.Intent;

import androidx.preference.Preference;

import e1.n_2;

/**
 * Click on the custom logo preference: picks an image, which SettingsFragment.u copies and scales
 * when request 5001 returns.
 */
public final class CustomLogoListener implements n_2
{
    public final SettingsActivity.SettingsFragment owner;

    public CustomLogoListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void a(Preference preference) {
        // An opened document, so that u(...) can take a persistable permission on it.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        owner.startActivityForResult(intent, 5001);
    }
}
