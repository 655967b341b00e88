/*
 * Dialog button handler that turns SSL verification back on: it checks the fragment's verify_ssl
 * switch and passes true to ApiClient. owner.owner must be set when the button is clicked.
 */
package com.quarino.assetsmanager;

import android.content.DialogInterface;

import network.ApiClient;

public final class VerifySslEnableListener implements DialogInterface.OnClickListener {
    public final SslVerifyChangeListener owner;

    public VerifySslEnableListener(SslVerifyChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Vuelve a marcar la verificación SSL
        this.owner.owner.verifySslPref.setChecked(true);
        ApiClient.setVerifySsl(true);
    }
}
