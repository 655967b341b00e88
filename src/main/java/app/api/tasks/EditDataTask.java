/*
 * Runs one asset-form request off the UI thread and reports the outcome on the UI thread. Mode 0
 * posts a new asset, mode 1 patches the asset named by the activity's assetId, and any other mode
 * loads the location, model and status label lists into the activity. onPreExecute creates the
 * progress dialog, doInBackground calls runRequest, and onPostExecute calls showResult. showResult
 * dismisses that dialog and reads the failed, message and response fields that runRequest left
 * behind. Both sides read and write EditActivity's public fields directly, so for a save those
 * fields must already hold the form values.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.quarino.assetsmanager.EditActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import model.ApiResponse;
import model.LocationItem;
import model.ModelItem;
import model.StatusLabelItem;
import util.UrlBuilder;

public final class EditDataTask extends AsyncTask<Void, Void, Boolean> {
    public final EditActivity activity;
    /**
     * Chooses the request: 0 creates, 1 updates, and anything else loads. runRequest, showResult
     * and onPreExecute all branch on it the same way.
     */
    public int mode;
    /**
     * Text shown to the user; it starts empty and is replaced by the server's messages field or by
     * an error line built from the response.
     */
    public String message;
    /**
     * Holds the latest reply. In load mode each of the three requests overwrites it, so showResult
     * sees the status label reply's code.
     */
    public ApiResponse response;
    /**
     * Created in onPreExecute in every mode, which showResult relies on when it calls isShowing
     * without a null check.
     */
    public ProgressDialog progressDialog;
    public String responseBody;
    /**
     * Set TRUE by any failing step. In load mode nothing sets it back, so one failed list marks
     * the whole load as failed.
     */
    public Boolean failed;

    /**
     * Stores mode as given, so every value other than 0 and 1 takes the load path; failed starts
     * FALSE and message empty whichever branch runs.
     */
    public EditDataTask(EditActivity activity, int mode) {
        this.mode = mode;
        failed = Boolean.FALSE;
        this.message = "";
        if (mode == 1) {
            this.activity = activity;
            failed = Boolean.FALSE;
            this.message = "";
            return;
        }
        if (mode != 2) {
            this.activity = activity;
            failed = Boolean.FALSE;
            this.message = "";
            return;
        }
        this.activity = activity;
        failed = Boolean.FALSE;
        this.message = "";
    }

    // Any mode other than 1 (update) or 2 (load) becomes 0 (create)
    public EditDataTask(EditActivity activity, int mode, int variant) {
        // Example: mode 5 becomes 0, so this task posts a new asset rather than loading lists;
        // variant is not read.
        this(activity, mode == 1 ? 1 : (mode == 2 ? 2 : 0));
    }

    /**
     * Returns TRUE on every path that returns; success or failure travels in failed, message and
     * response, not in the return value.
     */
    public final Boolean runRequest() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                try {
                    // Lists are requested sorted by name ascending, and rows are appended in that
                    // order after whatever the activity's lists already hold.
                    ApiResponse response = ApiClient.get(MainActivity.serverUrl + "/api/v1/locations?sort=name&order=asc");
                    this.responseBody = response.body;
                    this.response = response;

                    JSONObject responseObject = new JSONObject(responseBody);

                    // A total of 0 marks the load failed with the no_locations text, and a body
                    // that fails to parse with the response's "Error" line; the same holds for
                    // the model and status label lists below.
                    if (responseObject.getInt("total") > 0) {
                        JSONArray rowsArray = responseObject.getJSONArray("rows");

                        for (int i = 0; i < rowsArray.length(); ++i) {
                            JSONObject row = rowsArray.getJSONObject(i);
                            // The item gets the text from toDisplayText, while locationNames keeps
                            // the raw name string.
                            String locationName = ApiClient.toDisplayText(row.getString("name")).toString();
                            activity.locationItems.add(new LocationItem(locationName, row.getInt("id")));
                            activity.locationNames.add(row.getString("name"));
                        }
                    } else {
                        failed = Boolean.TRUE;
                        this.message = this.activity.getResources().getString(R.string.no_locations);
                    }
                } catch (JSONException error) {
                    // A parse failure does not stop the load; a later list's failure replaces this
                    // message.
                    failed = Boolean.TRUE;
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                    this.message = TaskHelpers.appendMessage(this.response, builder);
                }

                // Sits outside the try, so the model list is requested whatever happened to the
                // locations request.
                ApiResponse response = ApiClient.get(MainActivity.serverUrl + "/api/v1/models?sort=name&order=asc");
                this.responseBody = response.body;
                this.response = response;
                try {
                    JSONObject responseObject = new JSONObject(this.responseBody);
                    if (responseObject.getInt("total") > 0) {
                        JSONArray rowsArray = responseObject.getJSONArray("rows");

                        for (int i = 0; i < rowsArray.length(); ++i) {
                            JSONObject row = rowsArray.getJSONObject(i);
                            String modelName = ApiClient.toDisplayText(row.getString("name")).toString();
                            // This id is what FormClickListener later copies into
                            // selectedLocationIndex, which goes out as model_id.
                            activity.modelItems.add(new ModelItem(modelName, row.getInt("id")));
                            activity.modelIds.add(row.getString("name"));
                        }

                    } else {
                        failed = Boolean.TRUE;
                        message = activity.getResources().getString(R.string.no_models);
                    }
                } catch (JSONException error) {
                    failed = Boolean.TRUE;
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                    this.message = TaskHelpers.appendMessage(this.response, builder);
                }
                ApiResponse response2 = ApiClient.get(MainActivity.serverUrl + "/api/v1/statuslabels?sort=name&order=asc");
                this.responseBody = response2.body;
                this.response = response2;
                try {
                    JSONObject responseObject = new JSONObject(this.responseBody);
                    if (responseObject.getInt("total") > 0) {
                        JSONArray rowsArray = responseObject.getJSONArray("rows");
                        for (int i = 0; i < rowsArray.length(); ++i) {
                            JSONObject row = rowsArray.getJSONObject(i);
                            String statusLabelName = ApiClient.toDisplayText(row.getString("name")).toString();
                            // This id is later copied into selectedModelIndex and sent as
                            // status_id.
                            activity.statusLabelItems.add(new StatusLabelItem(statusLabelName, row.getInt("id")));
                            activity.statusLabelIds.add(row.getString("name"));
                        }
                    } else {
                        failed = Boolean.TRUE;
                        message = activity.getResources().getString(R.string.no_status_labels);
                    }
                } catch (JSONException error) {
                    failed = Boolean.TRUE;
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                    this.message = TaskHelpers.appendMessage(this.response, builder);
                }

                // Load mode ends here with TRUE even when failed was set.
                return Boolean.TRUE;
            }

            // Update path. LinkedHashMap keeps insertion order, so the form body lists the fields
            // in the order they are put.
            LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
            // asset_tag goes out on update even when empty, while the create path drops an empty
            // one.
            payload.put("asset_tag", activity.selectedModelId);
            String URL_ENCODING = "UTF-8";
            // Only send the serial when it was changed (selectedStatusId keeps it as loaded)
            if (!activity.selectedStatusId.equals(activity.selectedLocationName)) {
                payload.put("serial", activity.selectedLocationName);
            }
            payload.put("name", activity.selectedLocationId);
            payload.put("status_id", activity.selectedModelIndex);
            payload.put("model_id", activity.selectedLocationIndex);
            // pendingQuery is an empty string when no location was picked, so rtd_location_id is
            // sent with an empty value.
            payload.put("rtd_location_id", activity.pendingQuery);
            StringBuilder urlBuilder = new StringBuilder();
            // Form-encodes each pair with UTF-8. Example: tag A1, name My PC, status 3, model 7,
            // no location and an unchanged serial give
            // asset_tag=A1&name=My+PC&status_id=3&model_id=7&rtd_location_id=
            for (Map.Entry<?, ?> entry : payload.entrySet()) {
                // The '&' goes before every pair except the first.
                if (urlBuilder.length() != 0) {
                    urlBuilder.append('&');
                }

                try {
                    urlBuilder.append(URLEncoder.encode((String) entry.getKey(), URL_ENCODING));
                    urlBuilder.append('=');
                    // String.valueOf turns the numeric ids into text and a null value into the
                    // text null.
                    urlBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), URL_ENCODING));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                }
            }
            // PATCHes the hardware entry for activity.assetId. FormClickListener picks this mode
            // only when assetId is set, so the path segment is never the text null from that
            // caller.
            response = ApiClient.request(MainActivity.serverUrl + "/api/v1" + String.format("/hardware/%s", activity.assetId), urlBuilder.toString(), "PATCH");
            String.format("/hardware/%s", activity.assetId);
            responseBody = response.body;
            try {
                // A body status of "error" sets failed and "success" clears it. Any other status
                // keeps failed FALSE and message "", and a body that does not parse or has no
                // status sets failed with the response's "Error" line.
                String urlParam = new JSONObject(responseBody).getString("status");
                if (urlParam.equals("error")) {
                    failed = Boolean.TRUE;
                    // The server's messages field becomes the text shown by showResult.
                    message = new JSONObject(responseBody).getString("messages");
                } else if (urlParam.equals("success")) {
                    failed = Boolean.FALSE;
                    message = new JSONObject(responseBody).getString("messages");
                }
            } catch (JSONException e) {
                failed = Boolean.TRUE;
                StringBuilder builder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                message = TaskHelpers.appendMessage(response, builder);
            }
            return Boolean.TRUE;
        }
        // Create path: the same fields, but asset_tag is left out when the tag field is empty, and
        // serial is always sent.
        LinkedHashMap<String, Object> payload = new LinkedHashMap<>();

        if (!activity.selectedModelId.equals("")) {
            payload.put("asset_tag", activity.selectedModelId);
        }

        payload.put("serial", activity.selectedLocationName);
        payload.put("name", activity.selectedLocationId);
        payload.put("status_id", activity.selectedModelIndex);
        payload.put("model_id", activity.selectedLocationIndex);
        payload.put("rtd_location_id", activity.pendingQuery);

        String URL_ENCODING = "UTF-8";
        StringBuilder urlBuilder = new StringBuilder();

        for (Map.Entry<?, ?> entry : payload.entrySet()) {

            if (urlBuilder.length() != 0) {
                urlBuilder.append('&');
            }
            try {
                urlBuilder.append(URLEncoder.encode((String) entry.getKey(), URL_ENCODING));
                urlBuilder.append('=');
                urlBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), URL_ENCODING));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // POSTs to the hardware collection URL built by UrlBuilder.concat.
        response = ApiClient.request(UrlBuilder.concat(new StringBuilder(), MainActivity.serverUrl, "/api/v1/hardware"), urlBuilder.toString(), "POST");
        responseBody = response.body;
        try {
            // The status handling matches the update path: only error or success change failed and
            // message.
            String status = new JSONObject(responseBody).getString("status");
            if (status.equals("error")) {
                failed = Boolean.TRUE;
                message = new JSONObject(responseBody).getString("messages");
            } else if (status.equals("success")) {
                failed = Boolean.FALSE;
                message = new JSONObject(responseBody).getString("messages");
            }
        } catch (JSONException e) {
            failed = Boolean.TRUE;
            StringBuilder builder = new StringBuilder("Error ");
            TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
            message = TaskHelpers.appendMessage(response, builder);
        }

        return Boolean.TRUE;
    }

    /**
     * Runs on the UI thread after runRequest. It dismisses the dialog first, then shows a plain
     * message, shows a message with a CompletionCallback, or fills the spinners.
     */
    public final void showResult() {
        if (mode != 0) {
            if (mode != 1) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                // In load mode a 200 with failed unset fills the spinners; a 200 with failed set
                // shows the stored message from whichever list failed last.
                if (this.response.getStatusCode().equals("200")) {
                    if (this.failed) {
                        ApiClient.showMessage(this.activity.findViewById(R.id.container), this.message);
                        return;
                    }
                    // Each adapter wraps the activity's own list, so the spinner positions
                    // FormClickListener reads index straight into these items.
                    ArrayAdapter<LocationItem> adapter = new ArrayAdapter<>(this.activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.activity.locationItems);
                    this.activity.locationSpinner.setAdapter(adapter);
                    ArrayAdapter<ModelItem> modelAdapter = new ArrayAdapter<>(this.activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.activity.modelItems);
                    this.activity.modelSpinner.setAdapter(modelAdapter);
                    ArrayAdapter<StatusLabelItem> statusAdapter = new ArrayAdapter<>(this.activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.activity.statusLabelItems);
                    this.activity.statusSpinner.setAdapter(statusAdapter);
                    // The asset lookup starts only after all three spinners have adapters, and
                    // only when assetId is set; a new asset stops here.
                    if (this.activity.assetId != null) {
                        new HardwareLookupTask(this.activity).execute(new Void[0]);
                        return;
                    }
                    return;
                }
                // Non-200 status: the shown text is built by TaskHelpers from the response,
                // starting with "Error ".
                StringBuilder builder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                ApiClient.showMessage(this.activity.findViewById(R.id.container), TaskHelpers.appendMessage(this.response, builder));
                return;
            }

            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            View container;
            String param;
            // A 200 whose body reported "error" shows the message without a callback. Only success
            // gets a CompletionCallback, with code 2 for update and 1 for create.
            if (this.response.getStatusCode().equals("200")) {
                if (!this.failed) {
                    CompletionCallback callback = new CompletionCallback(this, 2);
                    ApiClient.showMessageWithCallback(this.activity.findViewById(R.id.container), this.message, callback);
                    return;
                }
                container = this.activity.findViewById(R.id.container);
                param = this.message;
            } else {
                container = this.activity.findViewById(R.id.container);
                StringBuilder builder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                param = TaskHelpers.appendMessage(this.response, builder);
            }
            ApiClient.showMessage(container, param);
        } else {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            View container;
            String param;
            // Create mode follows the same rules as update, passing code 1 to CompletionCallback.
            if (this.response.getStatusCode().equals("200")) {

                if (!this.failed) {
                    CompletionCallback callback = new CompletionCallback(this, 1);
                    ApiClient.showMessageWithCallback(this.activity.findViewById(R.id.container), this.message, callback);
                    return;
                }
                container = this.activity.findViewById(R.id.container);
                param = this.message;
            } else {
                container = this.activity.findViewById(R.id.container);
                StringBuilder builder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
                param = TaskHelpers.appendMessage(this.response, builder);
            }
            ApiClient.showMessage(container, param);
        }
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        // Calls runRequest off the UI thread; its TRUE result reaches onPostExecute but is not
        // read there.
        return runRequest();
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPostExecute(Boolean result) {
        showResult();
    }

    @Override
    public final void onPreExecute() {
        // Update and create show the saving text and load shows the loading text; every mode
        // creates the dialog before any request starts.
        if (mode != 0) {
            String message;
            if (mode != 1) {
                progressDialog = new ProgressDialog(activity);
                message = activity.getResources().getString(R.string.loading);
            } else {
                progressDialog = new ProgressDialog(activity);
                message = activity.getResources().getString(R.string.saving);
            }
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(false);
            // Style 0 is ProgressDialog.STYLE_SPINNER.
            progressDialog.setProgressStyle(0);
            // Cancelable lets the user close the dialog with back; closing it does not cancel the
            // task.
            progressDialog.setCancelable(true);
            if (!activity.isFinishing()) {
                progressDialog.show();
                return;
            }
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.saving));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(true);
        // The dialog is still created when the activity is finishing, so showResult can query it
        // even though it was never shown.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }
}
