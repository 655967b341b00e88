package com.quarino.assetsmanager;

import androidx.preference.Preference;

import network.ApiClient;

import com.quarino.assetsmanager.snipeit.R;

import e1.m_2;

import java.util.Objects;

import java.io.Serializable;

public final class SslVerifyChangeListener implements m_2
{
    public final SettingsActivity.SettingsFragment owner;

    public SslVerifyChangeListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void a(Preference preference, Serializable o) {
        Objects.toString(o);
        Boolean currentvalue= (Boolean) o;
        if(!currentvalue)
        {
            // Ask for confirmation before disabling the SSL verification; only Yes turns it off in the client
            d.m_2 builder = new d.m_2(owner.k());
            d.i_2 params = (d.i_2) builder.q;
            params.e = owner.n().getString(R.string.disable_verify_ssl_title);
            params.g = owner.n().getString(R.string.disable_verify_ssl_message);
            VerifySslDisableListener positiveListener = new VerifySslDisableListener(this);
            params.h = params.a.getText(android.R.string.yes);
            params.i = positiveListener;
            VerifySslEnableListener negativeListener = new VerifySslEnableListener(this);
            params.j = params.a.getText(android.R.string.no);
            params.k = negativeListener;
            // Set the Icon for the Dialog
            params.c = android.R.drawable.ic_dialog_alert;
            builder.c().show();
        }
        else
        {
            ApiClient.setVerifySsl(currentvalue);
        }
    }
}
