/*
 * Starts the system document picker for an image when the custom logo preference is tapped; the
 * result returns to the owning SettingsFragment under request code 5001.
 */
package com.quarino.assetsmanager;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * Click on the custom logo preference: picks an image, which SettingsFragment.onActivityResult
 * copies and scales when request 5001 returns.
 */
public final class CustomLogoListener implements Preference.OnPreferenceClickListener
{
    public final SettingsActivity.SettingsFragment owner;

    public CustomLogoListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        // An opened document, so that onActivityResult can take a persistable permission on it.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The request code is how onActivityResult tells this result apart, so the two values must
        // stay equal.
        owner.startActivityForResult(intent, 5001);
    }
}
