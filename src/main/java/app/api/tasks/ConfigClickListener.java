/*
 * Handles the configuration screen's buttons, with mode choosing the action. Mode 0 opens the
 * guide URL from resources through an ACTION_VIEW intent. Mode 1 takes the typed server URL and,
 * in manual mode, the typed API key. Any other mode fills in a fixed development host. Modes 1 and
 * above store the URL in activity.serverUrl and start a new ServerConfigTask on the activity.
 */
package app.api.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarino.assetsmanager.ConfigurationActivity;
import com.quarino.assetsmanager.snipeit.R;

import network.ApiClient;

public final class ConfigClickListener implements View.OnClickListener {

    public final ConfigurationActivity activity;
    public final int mode;

    public ConfigClickListener(ConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.configuration_guide_url)));
                activity.startActivity(myIntent);
                break;
            case 1:
                String serverUrl;
                // Only an empty field is refused, with the server_empty message and no task
                // started; a field of spaces passes.
                if (activity.serverUrlInput.getText().toString().length() > 0) {
                    serverUrl = activity.serverUrlInput.getText().toString();
                    activity.serverUrl = serverUrl;

                    // Removes the "/" character at the end of the url (if necessary).
                    if (serverUrl.substring(serverUrl.length() - 1).equals("/")) {
                        activity.serverUrl = activity.serverUrl.substring(0, activity.serverUrl.length() - 1);
                    }

                    // ***********************************************************************
                    // Special rule for Snipe-IT development testing using "develop.snipeitapp.com" host.
                    // ***********************************************************************
                    if (activity.serverUrl.equals("https://develop.snipeitapp.com")) {
                        activity.alternativeMethod.setChecked(false);
                    }

                    // If authorization is needed, reads the typed credential.
                    if (activity.manualApiKey) {
                        // The credential is trimmed. It is read only when manualApiKey is set.
                        activity.apiKey = activity.manualApiKeyInput.getText().toString().trim();
                    }
                    // A new task is built on each click, since an AsyncTask instance can be
                    // executed only once.
                    new ServerConfigTask(activity).execute();
                } else {
                    ApiClient.showMessage(activity.findViewById(R.id.container), activity.getResources().getString(R.string.server_empty));
                }
                break;
            default:
                // Sets the default server URL and disables the special ssl option.
                activity.alternativeMethod.setChecked(false);
                // The URL is also written into the input field, so the screen shows what was set.
                // apiKey is left as it was.
                serverUrl = "https://develop.snipeitapp.com";
                activity.serverUrlInput.setText(serverUrl);
                activity.serverUrl=serverUrl;

                new ServerConfigTask(activity).execute();
                break;
        }


    }
}
