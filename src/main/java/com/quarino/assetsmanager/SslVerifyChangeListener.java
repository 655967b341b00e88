package com.quarino.assetsmanager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import network.ApiClient;

import com.quarino.assetsmanager.snipeit.R;

import java.util.Objects;

public final class SslVerifyChangeListener implements Preference.OnPreferenceChangeListener
{
    public final SettingsActivity.SettingsFragment owner;

    public SslVerifyChangeListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Object o) {
        Objects.toString(o);
        // o must be a non-null Boolean, as a switch preference delivers; otherwise the cast or the
        // unboxing throws.
        Boolean currentvalue= (Boolean) o;
        if(!currentvalue)
        {
            // Ask for confirmation before disabling the SSL verification; only Yes turns it off in the client
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
            // Fields of the builder's AlertParams are written directly, and params.mContext is the
            // fragment context the builder was created with.
            AlertController.AlertParams params = builder.P;
            params.mTitle = owner.getResources().getString(R.string.disable_verify_ssl_title);
            params.mMessage = owner.getResources().getString(R.string.disable_verify_ssl_message);
            VerifySslDisableListener positiveListener = new VerifySslDisableListener(this);
            params.mPositiveButtonText = params.mContext.getText(android.R.string.yes);
            params.mPositiveButtonListener = positiveListener;
            VerifySslEnableListener negativeListener = new VerifySslEnableListener(this);
            params.mNegativeButtonText = params.mContext.getText(android.R.string.no);
            params.mNegativeButtonListener = negativeListener;
            // Set the Icon for the Dialog
            params.mIconId = android.R.drawable.ic_dialog_alert;
            builder.create().show();
        }
        else
        {
            // Enabling needs no confirmation; currentvalue is always true on this branch.
            ApiClient.setVerifySsl(currentvalue);
        }
    }
}
