/*
 * Loads one asset from the server's hardware endpoint and fills the edit screen's form with it.
 * onPreExecute shows a spinner dialog stored on the activity. doInBackground fetches and parses
 * the record on a worker thread into this task's fields and several activity fields.
 * onPostExecute, back on the UI thread, dismisses that dialog and either fills the form or shows
 * an error. The activity's assetId must be set before execute, and its location, model and status
 * name lists must already be loaded for the spinner selections to find matches.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.EditActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;

import network.ApiClient;
import model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class HardwareLookupTask extends AsyncTask<Void, Void, Boolean> {

    public final EditActivity activity;
    /**
     * Set when parsing fails and the body is either not JSON or carries status "error". A JSON
     * body without a status leaves it false, and the form is then filled with whatever fields were
     * read before the failure.
     */
    public Boolean hasError = false;
    public String errorMessage = "";
    public String assetTag;
    public String name;
    public JSONObject model;
    public int modelId;
    public String modelName;
    public JSONObject statusLabel;
    public int statusLabelId;
    public String statusLabelName;
    public String serial;
    public JSONObject location;
    public String locationName;
    public JSONObject assignedTo;
    public ApiResponse response;
    public String responseBody;

    public HardwareLookupTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // The dialog is kept on the activity so onPostExecute dismisses the same instance. Because
        // it is cancelable, the back key closes it without cancelling this task.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setCancelable(true);

        if (!activity.isFinishing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // With assetId "42" the request goes to serverUrl + "/api/v1/hardware/42".
        String uri = "/hardware" + String.format("/%s", activity.assetId);
        response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + uri);
        responseBody = response.body;
        JSONObject responseRoot = null;
        try {
            responseRoot = new JSONObject(responseBody);
            activity.assetId = responseRoot.getString("id");
            name = responseRoot.getString("name");
            activity.selectedLocationId = name;
            assetTag = responseRoot.getString("asset_tag");
            activity.selectedModelId = assetTag;
            serial = responseRoot.getString("serial");
            activity.selectedStatusId = serial;
            activity.selectedLocationName = serial;
            // A JSON null reads back through getString as the text "null", so this test skips a
            // missing model instead of failing on getJSONObject. In that case modelId stays 0 and
            // modelName stays null.
            if (!responseRoot.getString("model").toString().equals("null")) {
                model = responseRoot.getJSONObject("model");
                modelId = model.getInt("id");
                modelName = model.getString("name");
            }
            if (!responseRoot.getString("status_label").toString().equals("null")) {
                statusLabel = responseRoot.getJSONObject("status_label");
                statusLabelId = statusLabel.getInt("id");
                statusLabelName = statusLabel.getString("name");
            }
            if (!responseRoot.getString("rtd_location").toString().equals("null")) {
                location = responseRoot.getJSONObject("rtd_location");
                // The id is not stored, but a location without a numeric id still throws and ends
                // the parse.
                location.getInt("id");
                locationName = location.getString("name");
            }
            // image and assigned_to must be present, because a missing key throws into the catch
            // below.
            responseRoot.getString("image");
            if (!responseRoot.getString("assigned_to").toString().equals("null")) {
                assignedTo = responseRoot.getJSONObject("assigned_to");
                assignedTo.getString("type");
                assignedTo.getString("name");
            }
        } catch (JSONException e) {
            e.getMessage();
            // responseRoot is null here only when the body itself was not JSON, which is reported
            // as bad_response.
            if (responseRoot != null) {
                try {
                    if (responseRoot.getString("status").equals("error")) {
                        hasError = true;
                        errorMessage = responseRoot.getString("messages");
                    }
                } catch (JSONException e2) {
                    e2.getMessage();
                }

            } else {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.bad_response);
            }
        }
        // Always true, because the outcome travels in hasError, errorMessage and response.
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (!activity.disabled) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (response == null) {
                ApiClient.showMessage(activity.findViewById(R.id.container), "Error ");
            } else if (response.getCode().equals("200")) {
                if (!hasError) {
                    activity.selectedLocationIndex = modelId;
                    activity.selectedModelIndex = statusLabelId;
                    // The +1 offset maps list index i to spinner position i+1. A name at index 2
                    // selects position 3, and a missing name (-1) selects position 0.
                    int position = activity.locationNames.indexOf(locationName) + 1;
                    activity.locationSpinner.setSelection(position);
                    position = activity.modelIds.indexOf(modelName) + 1;
                    activity.modelSpinner.setSelection(position);
                    position = activity.statusLabelIds.indexOf(statusLabelName) + 1;
                    activity.statusSpinner.setSelection(position);
                    activity.assetTagField.setText(assetTag);
                    activity.serialField.setText(serial);
                    activity.assetNameField.setText(name);
                    activity.container.setVisibility(View.VISIBLE);
                } else {
                    ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
                }
            } else {
                // Any other code shows "Error " extended by the TaskHelpers calls, with " : " as
                // the separator.
                StringBuilder sb = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(response, sb, " : ");
                String message = TaskHelpers.appendMessage(response, sb);
                ApiClient.showMessage(activity.findViewById(R.id.container), message);
            }
        }
    }

    /**
     * After a cancel, AsyncTask skips onPostExecute and this override does nothing, so this task
     * never dismisses the dialog.
     */
    @Override
    public void onCancelled() {
    }
}
