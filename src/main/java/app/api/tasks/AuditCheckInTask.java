/*
 * Background task that either audits an asset or checks it in on the server and then reports the
 * outcome in a snackbar. Mode 0 audits the asset named by the activity's lookupTag, and any other
 * mode checks in the asset whose id is the activity's lookupResult, optionally sending a location.
 * onPreExecute creates the progress dialog, doInBackground runs runRequest, and onPostExecute
 * calls showResult. runRequest records the response, error flag and message in fields on the
 * background thread, and showResult reads those fields on the UI thread.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.SearchActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import model.ApiResponse;
import network.ApiClient;
import util.UrlBuilder;

public final class AuditCheckInTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 0 selects the audit request and any other value selects check-in. It also picks the progress
     * text and the snackbar callback code.
     */
    public int mode;

    public final SearchActivity activity;

    /**
     * Set by runRequest. It is only true when the body has status "error" or cannot be read as
     * JSON with a status.
     */
    public Boolean hasError;

    /**
     * Holds the server's "messages" on success as well as on error, so it is also the text of the
     * success snackbar.
     */
    public String errorMessage;

    /**
     * Read by showResult for its code, so runRequest must have run first.
     */
    public ApiResponse response;

    /**
     * Created in onPreExecute and dismissed in showResult.
     */
    public ProgressDialog progressDialog;

    public String responseBody;

    public AuditCheckInTask(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
        // Both modes start with no error and an empty message. A response without a readable
        // status sets the error with the response's "Error" line.
        switch (this.mode) {
            case 0:
                this.hasError = Boolean.FALSE;
                this.errorMessage = "";
                return;
            default:
                this.hasError = Boolean.FALSE;
                this.errorMessage = "";
                return;
        }
    }

    /**
     * Any value of i other than 1 maps to mode 0 (audit). For example, a value of 2 gives an
     * audit. The third argument does not change the mode.
     */
    public AuditCheckInTask(SearchActivity searchActivity, int i, int variant) {
        this(searchActivity, i == 1 ? 1 : 0);
    }

    /**
     * Always returns TRUE. The outcome is carried in the response, hasError and errorMessage
     * fields.
     */
    public final Boolean runRequest() {
        Map<String, Object> map;
        switch (this.mode) {
            case 0: {
                // The body is built as URL-form-encoded key=value pairs joined with '&'. The map's
                // insertion order sets the order of the pairs.
                map = new LinkedHashMap<>();
                map.put("asset_tag", this.activity.lookupTag);
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (builder.length() != 0) {
                        builder.append('&');
                    }
                    try {
                        // URLEncoder encodes a space as '+' in UTF-8. For example, the tag "A 1"
                        // becomes "asset_tag=A+1".
                        builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        builder.append('=');
                        builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                this.response = ApiClient.send(UrlBuilder.concat(new StringBuilder(), MainActivity.serverUrl, "/api/v1/hardware/audit"), builder.toString(), "POST");
                this.responseBody = this.response.body;
                try {
                    JSONObject json = new JSONObject(this.responseBody);
                    // getString throws when "status" is absent, which sends a parsed body without
                    // a status to the catch as an error.
                    String status = json.getString("status");
                    // A status other than "error" or "success" leaves hasError and errorMessage
                    // unchanged, and a body that fails to parse or has no status is an error. On
                    // success the server's message is kept for the snackbar.
                    if (status.equals("error")) {
                        this.hasError = Boolean.TRUE;
                        this.errorMessage = json.getString("messages");
                    } else if (status.equals("success")) {
                        this.hasError = Boolean.FALSE;
                        this.errorMessage = json.getString("messages");
                    }
                } catch (JSONException e2) {
                    this.hasError = Boolean.TRUE;
                    // The message starts with "Error " and TaskHelpers appends details taken from
                    // the response.
                    StringBuilder errorBuilder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, errorBuilder, " : ");
                    this.errorMessage = TaskHelpers.appendMessage(this.response, errorBuilder);
                }
                break;
            }
            default: {
                StringBuilder builder = new StringBuilder();
                // location_id is sent only when the activity asks for its default location.
                // Otherwise the check-in body is empty.
                if (this.activity.useDefaultLocation) {
                    map = new LinkedHashMap<>();
                    map.put("location_id", this.activity.defaultLocation);
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        if (builder.length() != 0) {
                            builder.append('&');
                        }
                        try {
                            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                            builder.append('=');
                            builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                        } catch (UnsupportedEncodingException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // For example, a lookupResult of "42" gives serverUrl +
                // "/api/v1/hardware/42/checkin".
                String url = MainActivity.serverUrl + "/api/v1" + String.format("/hardware/%s/checkin", this.activity.lookupResult);
                String body = this.activity.useDefaultLocation.booleanValue() ? builder.toString() : "";
                this.response = ApiClient.send(url, body, "POST");
                this.responseBody = this.response.body;
                try {
                    JSONObject json = new JSONObject(this.responseBody);
                    String status = json.getString("status");
                    if (status.equals("error")) {
                        this.hasError = Boolean.TRUE;
                        this.errorMessage = json.getString("messages");
                    } else if (status.equals("success")) {
                        this.hasError = Boolean.FALSE;
                        this.errorMessage = json.getString("messages");
                    }
                } catch (JSONException e4) {
                    this.hasError = Boolean.TRUE;
                    StringBuilder errorBuilder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, errorBuilder, " : ");
                    this.errorMessage = TaskHelpers.appendMessage(this.response, errorBuilder);
                }
                break;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Shows the result for both modes. The branches differ only in the CompletionCallback code: 4
     * for audit and 5 for check-in.
     */
    public final void showResult() {
        View container;
        String message;
        switch (this.mode) {
            case 0:
                // The dialog may never have been shown if the activity was finishing, so it is
                // only dismissed when showing.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                // The code is compared as the string "200". Any other code, including another 2xx,
                // is reported with an "Error " message built from the response. A 200 reply can
                // still carry a server error flagged by runRequest.
                if (this.response.getCode().equals("200")) {
                    if (this.hasError.booleanValue()) {
                        container = this.activity.findViewById(R.id.container);
                        message = this.errorMessage;
                    } else {
                        CompletionCallback callback = new CompletionCallback(this, 4);
                        ApiClient.showSnackbarWithAction(this.activity.findViewById(R.id.container), this.errorMessage, callback);
                        return;
                    }
                } else {
                    container = this.activity.findViewById(R.id.container);
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                    message = TaskHelpers.appendMessage(this.response, builder);
                }
                ApiClient.showSnackbar(container, message);
                return;
            default:
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                if (this.response.getCode().equals("200")) {
                    if (this.hasError.booleanValue()) {
                        container = this.activity.findViewById(R.id.container);
                        message = this.errorMessage;
                    } else {
                        CompletionCallback callback = new CompletionCallback(this, 5);
                        ApiClient.showSnackbarWithAction(this.activity.findViewById(R.id.container), this.errorMessage, callback);
                        return;
                    }
                } else {
                    container = this.activity.findViewById(R.id.container);
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                    message = TaskHelpers.appendMessage(this.response, builder);
                }
                ApiClient.showSnackbar(container, message);
                return;
        }
    }

    /**
     * The mode only matters inside runRequest, so both branches do the same thing.
     */
    @Override // android.os.AsyncTask
    public final Boolean doInBackground(Void[] voidArr) {
        switch (this.mode) {
            case 0:
                return runRequest();
            default:
                return runRequest();
        }
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean bool) {
        switch (this.mode) {
            case 0:
                showResult();
                break;
            default:
                showResult();
                break;
        }
    }

    /**
     * The dialog is always created, even when the activity is finishing, because showResult reads
     * it unconditionally. Only the show call is skipped. The message text depends on the mode.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage(this.activity.getResources().getString(R.string.auditing));
                this.progressDialog.setIndeterminate(false);
                // Style 0 is ProgressDialog.STYLE_SPINNER.
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setCancelable(true);
                if (this.activity.isFinishing()) {
                    return;
                }
                this.progressDialog.show();
                break;
            default:
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage(this.activity.getResources().getString(R.string.checking));
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setCancelable(true);
                if (this.activity.isFinishing()) {
                    return;
                }
                this.progressDialog.show();
                break;
        }
    }
}
