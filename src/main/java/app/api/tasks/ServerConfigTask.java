/*
 * Checks the server address and API key from the configuration screen. When the server accepts the
 * key, it saves both to preferences named after the device's Android ID. doInBackground either
 * stores fixed settings for the demo address and cancels itself, or does the full check. The full
 * check takes the key from the server's config file unless the user typed it, Base64-encodes it,
 * puts address and key into MainActivity's static fields and probes the companies endpoint.
 * onCancelled or onPostExecute then dismisses the activity's progress dialog and shows a snackbar;
 * on success, FinishCallback closes the activity.
 */
package app.api.tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Base64;

import com.quarino.assetsmanager.ConfigurationActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import model.ApiResponse;

public final class ServerConfigTask extends AsyncTask<Void, Void, Boolean> {
    public final ConfigurationActivity activity;
    /**
     * Stays empty after a companies reply that is neither 200 nor 404; onPostExecute then builds
     * its own Error line from the response.
     */
    public String errorMessage = "";
    public Boolean failed = Boolean.FALSE;
    /**
     * Holds the latest reply: the config file fetch or, once a key is known, the companies check.
     * It stays null when a typed key is empty.
     */
    public ApiResponse response;
    public String responseBody;

    public ServerConfigTask(ConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        ConfigurationActivity activity = this.activity;
        String baseUrl = activity.serverUrl;
        // Exact string match only, so the same address with a trailing slash takes the normal
        // path.
        if (baseUrl.equals("https://develop.snipeitapp.com")) {
            // Demo server: store its settings directly and cancel the check
            String androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "android_id");
            // The preferences file and the key's entry are both named by the Android ID; mode 0 is
            // MODE_PRIVATE.
            SharedPreferences.Editor editor = activity.getSharedPreferences(androidId, 0).edit();
            baseUrl = "https://develop.snipeitapp.com";

            editor.putString("snipeit_server", baseUrl);
            editor.putString(androidId, "YOUR_ENCODED_API_KEY");
            editor.apply();
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, and
            // onCancelled shows the success text for this address.
            cancel(true);
        } else {

            // With manualApiKey set, activity.apiKey is used as typed and no config request is
            // made.
            if (!activity.manualApiKey) {
                response = ApiClient.get(baseUrl + "/snipeitapp_config.php");
                responseBody = response.body;
            }

            try {
                if (!activity.manualApiKey) {
                    // A config body that is not JSON, or has no api_key, throws into the catch
                    // below, which keeps the exception text as errorMessage.
                    activity.apiKey = new JSONObject(responseBody).getString("api_key");
                }
                if (activity.apiKey.length() > 0) {
                    // Flag 0 is Base64.DEFAULT. The statics are set before the companies request
                    // and keep these values even if the check fails.
                    MainActivity.serverApiKey = activity.encodedApiKey = Base64.encodeToString(activity.apiKey.getBytes("UTF-8"), 0);
                    MainActivity.serverUrl = activity.serverUrl;
                    response = ApiClient.get(MainActivity.serverUrl + "/api/v1/companies");
                    String statusCode = response.getStatusCode();
                    // Only a 200 saves the address and key, in the same preference layout as the
                    // demo branch.
                    if (statusCode.equals("200")) {
                        String androidId2 = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "android_id");
                        SharedPreferences.Editor sharedPrefs = activity.getSharedPreferences(androidId2, 0).edit();
                        sharedPrefs.putString("snipeit_server", activity.serverUrl);
                        sharedPrefs.putString(androidId2, activity.encodedApiKey);
                        sharedPrefs.apply();
                    } else if (statusCode.equals("404")) {
                        failed = Boolean.TRUE;
                        errorMessage = String.format(activity.getResources().getString(R.string.api_not_valid), baseUrl);
                    } else {
                        // Other codes leave errorMessage empty; onPostExecute builds its message
                        // from the response instead.
                        failed = Boolean.TRUE;
                    }
                } else {
                    failed = Boolean.TRUE;
                    errorMessage = activity.getResources().getString(R.string.no_api_key);
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                e.getMessage();
                failed = Boolean.TRUE;
                errorMessage = e.getMessage();
            }
        }


        return Boolean.TRUE;
    }

    @Override
    public final void onCancelled() {
        ConfigurationActivity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        FinishCallback callback = new FinishCallback(this, 1);

        String baseUrl = activity.serverUrl;
        // The demo branch is the only caller of cancel in this class, so cancelling is how that
        // address reports success; any other cancellation shows configuration_ko without finishing
        // the activity.
        if (baseUrl.equals("https://develop.snipeitapp.com")) {
            ApiClient.showMessageWithCallback(activity.findViewById(R.id.container), activity.getResources().getString(R.string.configuration_ok), callback);
        } else {
            ApiClient.showMessage(activity.findViewById(R.id.container), activity.getResources().getString(R.string.configuration_ko));
        }

    }

    @Override
    public final void onPostExecute(Boolean result) {
        ConfigurationActivity activity = this.activity;
        // Skips all UI work once the activity reports itself destroyed.
        if (!activity.destroyed) {

            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }


            // response is null only for an empty typed key, which then shows no_api_key. A 200
            // here comes from either the companies check or a config fetch whose key was empty.
            if ((activity.manualApiKey && response == null) || response.getStatusCode().equals("200")) {

                if (failed) {

                    ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);

                } else {

                    FinishCallback callback = new FinishCallback(this, 0);
                    ApiClient.showMessageWithCallback(activity.findViewById(R.id.container),
                            activity.getResources().getString(R.string.configuration_ok), callback);

                }
            } else {
                // A 404 of the companies check shows the api_not_valid text that doInBackground
                // prepared; any other 404 is the config file's, and the message names its path.
                // Other statuses show "Error" plus the status and message.
                if (response.getStatusCode().equals("404")) {

                    String apiNotValid = String.format(activity.getResources().getString(R.string.api_not_valid), activity.serverUrl);
                    ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage.equals(apiNotValid) ? apiNotValid : String.format(activity.getResources().getString(R.string.config_file_not_found), "/snipeitapp_config.php"));

                } else {

                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    ApiClient.showMessage(activity.findViewById(R.id.container), TaskHelpers.appendMessage(response, builder));

                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        ConfigurationActivity activity = this.activity;
        // The dialog is kept on the activity, so onCancelled and onPostExecute can dismiss it;
        // style 0 is ProgressDialog.STYLE_SPINNER.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.checking_server_configuration));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setProgressStyle(0);
        activity.progressDialog.setCancelable(true);
        if (!activity.isFinishing()) {
            activity.progressDialog.show();
        }
    }
}
