/*
 * Mirrors the state of a switch into its activity, picked by mode. Only mode 3 acts: it stores the
 * flag and shows or hides the manual key field to match.
 */
package com.quarino.assetsmanager;

import android.view.View;
import android.widget.CompoundButton;


/**
 * Switch listener chosen by mode. Mode 3 is the manual API key switch of the configuration screen:
 * on, the manual key field shows and the key is read from it; off, the field hides and the key is
 * read from the server's config file.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ConfigurationActivity activity;

    public SwitchChangeListener(int mode, ConfigurationActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 3:
                // The flag and the field's visibility are set together, so they agree after every
                // change.
                activity.manualApiKey = isChecked;
                // GONE, unlike INVISIBLE, also frees the field's space in the layout.
                activity.manualApiKeyLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
