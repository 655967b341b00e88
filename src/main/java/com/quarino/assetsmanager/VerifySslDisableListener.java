package com.quarino.assetsmanager;

import android.content.DialogInterface;

import network.ApiClient;

/**
 * Dialog button that turns SSL verification off; it needs owner.owner to be set when clicked.
 */
public final class VerifySslDisableListener implements DialogInterface.OnClickListener {
    public final SslVerifyChangeListener owner;

    public VerifySslDisableListener(SslVerifyChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Desmarca la verificación SSL
        this.owner.owner.verifySslPref.setChecked(false);
        ApiClient.setVerifySsl(false);
    }
}
