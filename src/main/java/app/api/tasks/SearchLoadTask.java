/*
 * Looks up one asset for SearchActivity from activity.lookupTag and shows its details.
 * doInBackground requests by id when the tag parses as a URL and by tag otherwise. If the server
 * reports the asset missing, it retries by serial number and keeps the row when exactly one
 * matches. It then parses the asset into fields and writes id, name and tag back into the
 * activity, or sets failed and errorMessage. onPostExecute, while the activity is not destroyed,
 * dismisses activity.progressDialog, then shows an error, an already-checked-in dialog, or the
 * details and starts ImageLoadTask.
 */
package app.api.tasks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.SearchActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.net.MalformedURLException;
import java.net.URL;

import listeners.DialogClickListener;
import model.ApiResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.ApiClient;

public final class SearchLoadTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Stays null when assigned_to is JSON null, and onPostExecute takes null to mean the asset is
     * unassigned.
     */
    public JSONObject assignedTo;
    public String assetName;
    public String assignedName;
    public String assignedType;
    public String modelName;
    public String imageUrl;
    public String notes;
    public String serial;
    public String body;
    public Boolean failed = false;
    public String errorMessage = "";
    public final SearchActivity activity;
    public ApiResponse response;
    public SearchLoadTask(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onPreExecute() {

        // Stored on the activity rather than the task, and onPostExecute dismisses it through that
        // field.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.searching));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setCancelable(true);
        if (!activity.isFinishing())
            activity.progressDialog.show();
    }

    @Override
    public final Boolean doInBackground(final Void... args) {
        // If the tag is a URL, the asset id is taken from its last path segment
        try {
            // The URL object is built only to classify the tag. A MalformedURLException sends a
            // plain tag, such as one with no scheme, to the bytag branch below, where it is
            // encoded as one path segment.
            new URL(activity.lookupTag);
            String delimiter = "/";

            int position = activity.lookupTag.lastIndexOf(delimiter);
            activity.lookupResult = activity.lookupTag.substring(position+1);

            // Unlike the bytag branch, the segment goes into the path without Uri.encode.
            String endpoint = String.format("/hardware/%s", activity.lookupResult);
            response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +endpoint);
        } catch (MalformedURLException e) {
            String endpoint = String.format("/hardware/bytag/%s", Uri.encode(activity.lookupTag));
            response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +endpoint);
        }
        body = response.body;

        // search by serial number
        try {
            // The serial search runs only when status is error and messages is exactly one of the
            // two not-found texts. If total is not 1, body keeps the first error, and the parse
            // below ends with failed set and that error's messages.
            JSONObject result = new JSONObject(body);
            if (result.getString("status").equals("error")) {
                if (result.getString("messages").equals("Asset not found") || result.getString("messages").equals("Asset does not exist.")) {
                    String endpoint = String.format("/hardware/byserial/%s", Uri.encode(activity.lookupTag));
                    // response is replaced here, so onPostExecute checks the serial request's code
                    // even when the first body is kept.
                    response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +endpoint);
                    result = new JSONObject(response.body);
                    // checks if the byserial endpoint response with only one result
                    if (result.getInt("total") == 1) {
                        JSONArray assets = result.getJSONArray("rows");
                        JSONObject item = assets.getJSONObject(0);
                        // The single row becomes the body, so the parse below sees a plain asset
                        // object.
                        body = item.toString();
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is dropped; e.getMessage() has no effect. A bad body is handled by the
            // parse below.
            e.getMessage();
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(body);
            // A list response takes its first row. An empty rows array throws before obj is
            // reassigned, so the catch checks the outer object's status.
            if (obj.has("rows")) {
                JSONArray array = obj.getJSONArray("rows");
                obj = array.getJSONObject(0);
            }
            activity.lookupResult = obj.getString("id");
            // The asset name goes both into the activity's lookupMessage and into this task's
            // assetName.
            activity.lookupMessage = assetName = obj.getString("name");
            activity.lookupTag = obj.getString("asset_tag");
            serial = obj.getString("serial");

            JSONObject modelObj = obj.getJSONObject("model");
            modelName = modelObj.getString("name");
            // On Android, org.json's getString returns the text "null" for a JSON null. A null
            // image therefore reaches ImageLoadTask as "null".
            imageUrl = obj.getString("image");

                /*
                Checks if the asset is assigned to anyone
                 */
            String assignedObj = obj.getString("assigned_to").toString();
            // assigned_to is read as text first because a JSON null comes back as "null". Only a
            // real object is then read for type and name.
            if (!assignedObj.equals("null")) {
                assignedTo = obj.getJSONObject("assigned_to");
                assignedType = assignedTo.getString("type");
                assignedName = assignedTo.getString("name");
            }
            notes = obj.getString("notes");

        } catch (JSONException e) {
            e.getMessage();
            // A parse failure with an error status sets failed with the server's messages. If
            // there is no status either, as for an asset without a model, failed is set with the
            // bad_response text.
            if (obj != null) {
                // With no status in the object, as for an asset whose model is null, getString
                // throws, and failed is set with the bad_response text.
                try {
                    String status = obj.getString("status");
                    if (status.equals("error")) {
                        failed = true;
                        errorMessage = obj.getString("messages");
                    }
                } catch (JSONException e2) {
                    failed = true;
                    errorMessage = activity.getResources().getString(R.string.bad_response);
                }
            } else {
                failed = true;
                errorMessage = activity.getResources().getString(R.string.bad_response);
            }
        }

        return true;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        // Once isDestroyed is set, nothing is shown and the dialog is left as it is.
        if (!activity.isDestroyed) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            // With no stored response, only the bare text "Error " is shown.
            if (response == null) {
                ApiClient.showMessage(activity.findViewById(R.id.container), "Error ");
            } else {

                String responseCode = response.getCode();
                if (responseCode.equals("200")) {
                    // Show result
                    if (!failed) {

                        // For a CHECKIN action, an unassigned asset gets the already_checkedin
                        // dialog instead of the details. DialogClickListener mode 3 handles its OK
                        // button.
                        if (activity.actionType.equals("CHECKIN") && assignedTo == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(R.string.already_checkedin);
                            builder.setPositiveButton(R.string.ok, new DialogClickListener(3,this));
                            final AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Shows the asset details
                            activity.checkinState = 1;
                            activity.searchContainer.setVisibility(View.GONE);
                            activity.checkinContainer.setVisibility(View.VISIBLE);
                            activity.actionButton.setVisibility(View.VISIBLE);


                            // Empty strings show the empty_value text. decodeText is applied to
                            // model, serial, name and owner, but not to notes.
                            activity.assetModelView.setText(!modelName.equals("") ? ApiClient.decodeText(modelName) : activity.getResources().getString(R.string.empty_value));
                            activity.assetSerialView.setText(!serial.equals("") ? ApiClient.decodeText(serial) : activity.getResources().getString(R.string.empty_value));
                            activity.assetNameView.setText(!assetName.equals("") ? ApiClient.decodeText(assetName) : activity.getResources().getString(R.string.empty_value));
                            if (assignedTo != null) {
                                activity.ownerCard.setVisibility(View.VISIBLE);
                                activity.ownerTypeImage.setVisibility(View.VISIBLE);
                                // A type other than user, location or asset hides the icon but
                                // still shows the owner name.
                                if (assignedType.equals("user")) {
                                    activity.ownerTypeImage.setImageResource(R.drawable.type_user);
                                } else if (assignedType.equals("location")) {
                                    activity.ownerTypeImage.setImageResource(R.drawable.type_location);
                                } else if (assignedType.equals("asset")) {
                                    activity.ownerTypeImage.setImageResource(R.drawable.type_asset);
                                } else {
                                    activity.ownerTypeImage.setVisibility(View.GONE);
                                }
                                activity.ownerNameView.setText(!assignedName.equals("") ? ApiClient.decodeText(assignedName) : activity.getResources().getString(R.string.empty_value));
                            } else {
                                activity.ownerCard.setVisibility(View.GONE);
                            }

                            // Notes that are JSON null arrive as the text "null" and are shown
                            // blank.
                            activity.assetNotesView.setText(!notes.equals("null") ? notes : "");

                            ImageLoadTask imageLoadTask = new ImageLoadTask(activity);
                            imageLoadTask.execute(imageUrl);
                        }

                    } else {
                        ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    String message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage(activity.findViewById(R.id.container), message);
                }
            }
        }
    }

    /**
     * Empty. A cancelled task skips onPostExecute, so nothing here dismisses
     * activity.progressDialog.
     */
    @Override
    public final void onCancelled() {}
}
