/*
 * Checks an asset out, or loads the people, places or assets it can go to, for CheckOutActivity,
 * off the UI thread. In mode 0 it posts a check-in and then a form-encoded checkout for
 * activity.assetId, and reads the JSON status into failed and errorMessage. Any other mode pages
 * through the users, locations or hardware named by activity.checkoutType and appends each row to
 * the activity's matching list. onPreExecute shows a spinner, doInBackground calls
 * fetchInBackground, and onPostExecute calls showResult, which dismisses the spinner and shows a
 * message or installs an adapter. The fields response, failed and errorMessage carry the outcome
 * from the background thread to showResult.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.quarino.assetsmanager.CheckOutActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.list.SearchableArrayAdapter;
import model.ApiResponse;
import model.AssetItem;
import model.AssigneeItem;
import model.LocationItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.ApiClient;

public final class CheckOutTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Both branches store activity and mode. The default branch also writes failed and
     * errorMessage, but with the same values their field initializers already gave, so every
     * branch ends in the same state.
     */
    public CheckOutTask(CheckOutActivity activity, int modo) {
        switch (modo) {
            case 1:
                this.activity = activity;
                this.mode = modo;
                break;
            default:
                this.failed = false;
                this.errorMessage = "";
                this.activity = activity;
                this.mode = modo;
                break;
        }

    }

    /**
     * Created in onPreExecute. showResult calls isShowing on it, so it must exist before
     * showResult runs; AsyncTask.execute runs onPreExecute first.
     */
    public ProgressDialog progressDialog;
    public final CheckOutActivity activity;
    /**
     * Written only on the background thread and read in showResult. A status other than "error" or
     * "success" leaves it at false, and errorMessage stays empty.
     */
    public Boolean failed = false;
    public String errorMessage = "";
    public String body;
    /**
     * 0 performs the checkout. Any other value loads the list for checkoutType.
     */
    public int mode;
    /**
     * Holds the last ApiResponse received. In list modes this is the final page request, whose
     * empty rows ended the paging, and showResult judges success by its code.
     */
    public ApiResponse response;

    @Override
    public final void onPreExecute() {
        // Mode 0 shows the checking text in a dialog the user can cancel. Other modes show the
        // loading text in a dialog that cannot be cancelled. Each branch skips show() when the
        // activity is finishing.
        switch (mode) {
            case 0:
                this.progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getResources().getString(R.string.checking));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!activity.isFinishing())
                    progressDialog.show();
                break;
            default:
                this.progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getResources().getString(R.string.loading));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                if (!activity.isFinishing())
                    progressDialog.show();
                break;
        }
    }

    @Override
    public final Boolean doInBackground(final Void... args) {
        // fetchInBackground returns true on every path, so the real outcome lives in failed,
        // errorMessage and response.
        return fetchInBackground();
    }

    /**
     * Empty. A cancelled task does not reach onPostExecute, so showResult does not run and nothing
     * here dismisses the spinner.
     */
    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onPostExecute(Boolean success) {
        // success is not read. showResult works only from the fields set in the background.
        showResult();
    }

    public final Boolean fetchInBackground() {
        switch (mode) {
            case 0:
                // The check-in POST goes out first with an empty body, and its response is not
                // kept. The endpoint variable is reused for the checkout below.
                String endpoint = String.format("/hardware/%s/checkin", activity.assetId);
                ApiClient.request( MainActivity.serverUrl + "/api/v1" +endpoint, "", "POST");
                String params;
                // LinkedHashMap keeps insertion order, so the body is checkout_to_type, then the
                // assigned_* key, then name. For checkoutType "USER", userId 7 and name "Laptop
                // A", the body is checkout_to_type=user&assigned_user=7&name=Laptop+A.
                Map<String, Object> arguments = new LinkedHashMap<>();
                arguments.put("checkout_to_type", activity.checkoutType.toLowerCase());
                String type;
                // Any checkoutType other than USER or LOCATION is sent as an asset checkout using
                // targetAssetId.
                if (activity.checkoutType.equals("USER")) {
                    type = "assigned_user";
                    arguments.put(type, activity.userId);
                } else if (activity.checkoutType.equals("LOCATION")) {
                    type = "assigned_location";
                    arguments.put(type, activity.locationId);
                } else{
                    type = "assigned_asset";
                    arguments.put(type, activity.targetAssetId);
                }
                arguments.put("name", activity.assetNameInput.getText().toString());
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Object> entry : arguments.entrySet()) {
                    // Adds '&' only between pairs, never before the first one.
                    if (sb.length() != 0) sb.append('&');
                    try {
                        sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        sb.append('=');
                        sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch does
                        // not run in practice.
                        e.printStackTrace();
                    }
                }
                params = sb.toString();

                endpoint = String.format("/hardware/%s/checkout", activity.assetId);
                // The checkout response replaces the field, so showResult reports on the checkout
                // and not on the check-in.
                response = ApiClient.request( MainActivity.serverUrl + "/api/v1" +endpoint, params, "POST");
                body = response.body;

                try {
                    // On "success", messages becomes the snackbar text whose dismissal closes the
                    // activity. On "error", it is the text shown instead.
                    JSONObject result = new JSONObject(body);
                    String status = result.getString("status");
                    if (status.equals("error")) {
                        failed = true;
                        errorMessage = result.getString("messages");
                    } else if (status.equals("success")) {
                        failed = false;
                        errorMessage = result.getString("messages");
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or lacks status or messages, sets failed.
                    // TaskHelpers builds the text from the response, but showResult uses it only
                    // when the code is "200".
                    failed = true;
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    errorMessage = TaskHelpers.appendMessage(response, builder);
                }
                return true;
            default:
                JSONArray assets;
                // offset grows by the number of rows received, so each request asks for the rows
                // after those already added.
                int offset = 0;
                int total;
                String offsetString;

                // LOAD DATA

                // USER
                if (activity.checkoutType.equals("USER")) {
                    offsetString = String.format("/users?sort=name&order=asc&offset=%s", offset);
                    response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                    body = response.body;

                    try {
                        JSONObject result = new JSONObject(body);
                        // A missing total throws and lands in the catch. A total of 0 sets failed
                        // with the no_users text and sends no more requests.
                        total = result.getInt("total");
                        if (total > 0) {
                            assets = result.getJSONArray("rows");
                            // The next page is requested before the size check. With total 120 and
                            // pages of 50, requests go out at offsets 0, 50, 100 and 120, and the
                            // last one's rows are never added. activity.users starts with the
                            // prompt entry, which the size check leaves out. A page with no rows
                            // ends the paging, even if fewer than total were listed.
                            do {
                                for (int i = 0; i < assets.length(); i++) {
                                    JSONObject obj = assets.getJSONObject(i);

                                    // A row without an integer id or a name throws and ends the
                                    // loop. Rows added before it stay in activity.users, but
                                    // failed is set.
                                    int id = obj.getInt("id");
                                    String name = obj.getString("name");

                                    AssigneeItem assignee = new AssigneeItem(name, id);
                                    activity.users.add(assignee);
                                }

                                offset += assets.length();
                                offsetString = String.format("/users?sort=name&order=asc&offset=%s", offset);
                                response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                                body = response.body;
                                // Every later page is parsed inside the same try, so a non-JSON
                                // page also ends the paging with failed set.
                                result = new JSONObject(body);
                                assets = result.getJSONArray("rows");
                            } while (assets.length() > 0 && activity.users.size() - 1 < total);
                        } else {
                            failed = true;
                            errorMessage = activity.getResources().getString(R.string.no_users);
                        }
                    } catch (JSONException e) {
                        failed = true;
                        StringBuilder builder = new StringBuilder("Error ");
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }

                // LOCATION
                else if (activity.checkoutType.equals("LOCATION")) {
                    // Same paging as the user list, and activity.locations starts with its prompt
                    // entry too.
                    offsetString = String.format("/locations?sort=name&order=asc&offset=%s", offset);
                    response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                    body = response.body;
                    try {
                        JSONObject result = new JSONObject(body);
                        total = result.getInt("total");
                        if (total > 0) {
                            assets = result.getJSONArray("rows");
                            do {
                                for (int i = 0; i < assets.length(); i++) {
                                    JSONObject obj = assets.getJSONObject(i);

                                    int id = obj.getInt("id");
                                    String name = obj.getString("name");

                                    LocationItem location = new LocationItem(name, id);
                                    activity.locations.add(location);
                                }

                                offset += assets.length();
                                offsetString = String.format("/locations?sort=name&order=asc&offset=%s", offset);
                                response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                                body = response.body;
                                result = new JSONObject(body);
                                assets = result.getJSONArray("rows");
                            } while (assets.length() > 0 && activity.locations.size() - 1 < total);
                        } else {
                            failed = true;
                            // As with users, a total of 0 fails with the matching no_locations
                            // text.
                            errorMessage = activity.getResources().getString(R.string.no_locations);
                        }
                    } catch (JSONException e) {
                        failed = true;
                        StringBuilder builder = new StringBuilder("Error ");
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }

                // ASSET
                else {
                    // Unlike users and locations, the hardware request carries no sort, so rows
                    // arrive in the server's default order.
                    offsetString = String.format("/hardware?offset=%s", offset);
                    response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                    body = response.body;

                    try {
                        JSONObject result = new JSONObject(body);
                        total = result.getInt("total");

                        if (total > 0) {
                            assets = result.getJSONArray("rows");
                            // Same paging as the user list, and activity.assets starts with its
                            // prompt entry too.
                            do {
                                for (int i = 0; i < assets.length(); i++) {
                                    JSONObject obj = assets.getJSONObject(i);
                                    // Each row needs a model object with a name and an asset_tag.
                                    // Otherwise the JSONException ends the loop with failed set.
                                    JSONObject modelObj = obj.getJSONObject("model");
                                    String assetName = modelObj.getString("name");

                                    int id = obj.getInt("id");

                                    // For tag "A100" and model name "Dell", the entry reads
                                    // "(A100) - Dell". Only the model name goes through
                                    // decodeText; the tag is used as is.
                                    String assetInfo = "(" + obj.getString("asset_tag") + ") - " + ApiClient.decodeText(assetName);
                                    AssetItem assetItem = new AssetItem(assetInfo, id);
                                    activity.assets.add(assetItem);
                                }

                                offset += assets.length();
                                offsetString = String.format("/hardware?offset=%s", offset);
                                response = ApiClient.get( MainActivity.serverUrl + "/api/v1" +offsetString);
                                body = response.body;
                                result = new JSONObject(body);
                                assets = result.getJSONArray("rows");
                            } while (assets.length() > 0 && activity.assets.size() - 1 < total);
                        } else {
                            failed = true;
                            errorMessage = activity.getResources().getString(R.string.no_assets);
                        }
                    } catch (JSONException e) {
                        failed = true;
                        StringBuilder builder = new StringBuilder("Error ");
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                // Like mode 0, this returns true whatever happened. The outcome is read from
                // failed and response.
                return true;
        }
    }
    /**
     * Runs on the UI thread from onPostExecute. Each branch dismisses the spinner before showing
     * anything.
     */
    public final void showResult(){
        switch (mode) {
            case 0:
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The code is compared as the string "200". Any other code ignores errorMessage
                // and builds a message from the response.
                String responseCode = response.getCode();
                if (responseCode.equals("200")) {
                    if (!failed) {
                        // CompletionCallback mode 0 finishes the activity when the snackbar is
                        // dismissed, so a successful checkout closes the screen only after its
                        // message goes away.
                        CompletionCallback task = new CompletionCallback(this,0);
                        ApiClient.showMessageWithCallback(activity.findViewById(R.id.container), errorMessage, task);
                    } else {
                        // A 200 response with an error status shows the server's messages and
                        // leaves the activity open so the user can retry.
                        ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    String message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage(activity.findViewById(R.id.container), message);
                }
                break;
            default:
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // responseCode was declared under case 0. The cases of a switch share one block
                // scope, so it is only assigned here.
                responseCode = response.getCode();
                if (responseCode.equals("200")) {
                    if (!failed) {
                        if (activity.checkoutType.equals("USER")) {
                            // setThreshold(1) makes the search field offer suggestions after one
                            // typed character. Users pass 1 and assets pass 0 as the adapter's
                            // third argument.
                            SearchableArrayAdapter adapter = new SearchableArrayAdapter(activity.getApplicationContext(), activity.users, 1);
                            activity.userListSearch.setThreshold(1);
                            activity.userListSearch.setAdapter(adapter);
                        } else if (activity.checkoutType.equals("LOCATION")) {
                            // Locations use a plain ArrayAdapter in a spinner dropdown, so each
                            // item is shown by its toString.
                            ArrayAdapter<LocationItem> adapter = new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, activity.locations);
                            activity.locationList.setAdapter(adapter);
                        } else {
                            @SuppressWarnings("rawtypes") SearchableArrayAdapter adapter;
                            //noinspection unchecked
                            adapter = new SearchableArrayAdapter(activity.getApplicationContext(), activity.assets, 0);
                            activity.assetListSearch.setThreshold(1);
                            activity.assetListSearch.setAdapter(adapter);
                        }
                    } else {
                        // With a 200 code, failed still covers an empty list, a bad row or a bad
                        // page. The errorMessage chosen in fetchInBackground is shown.
                        ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    String message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage(activity.findViewById(R.id.container), message);
                }
                break;
        }
    }

    /**
     * Maps any modo other than 1 to 0 and drops the third argument. new CheckOutTask(a, 5, 0)
     * therefore runs the checkout, while new CheckOutTask(a, 5) loads a list.
     */
    public CheckOutTask(CheckOutActivity activity, int modo, int ignored) {
        this(activity, modo != 1 ? 0 : 1);
    }
}
