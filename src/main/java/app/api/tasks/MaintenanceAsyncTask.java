/*
 * Runs one of two requests against the server on a background thread and applies the outcome to
 * NewMaintenanceActivity on the UI thread. Mode 0 saves a maintenance record, creating it with
 * POST or updating it with PUT. Any other mode loads the supplier list into the activity's entries
 * and fills the form. onPreExecute shows a progress dialog, runRequest stores response, hasError
 * and message in fields, and applyResult reads those fields after dismissing the dialog.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.NewMaintenanceActivity;
import com.quarino.assetsmanager.snipeit.R;

import model.ApiResponse;
import model.NamedItem;
import network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MaintenanceAsyncTask extends AsyncTask<Void, Void, Boolean> {
    public final NewMaintenanceActivity activity;
    public int mode;
    public String responseBody;
    public ApiResponse response;
    /**
     * hasError and message carry the outcome from runRequest to applyResult; they stay false and
     * empty unless a branch below sets them.
     */
    public Boolean hasError = Boolean.valueOf(false);
    public String message = "";
    public ProgressDialog progress;

    public MaintenanceAsyncTask(NewMaintenanceActivity newMaintenanceActivity, int i) {
        super();
        mode = i;
        activity = newMaintenanceActivity;
        if (mode != 1) {
            hasError = Boolean.valueOf(false);
            message = "";
        }
    }

    /**
     * Maps i to mode 1 only when it equals 1 and to mode 0 otherwise, and ignores i2. For example,
     * (activity, 2, 0) gives mode 0.
     */
    public MaintenanceAsyncTask(NewMaintenanceActivity newMaintenanceActivity, int i, int i2) {
        this(newMaintenanceActivity, i != 1 ? 0 : 1);
    }

    /**
     * Always returns true; success or failure is reported only through response, responseBody,
     * hasError and message. A JSON body whose status is neither "error" nor "success" leaves
     * hasError and message as they were.
     */
    public final Boolean runRequest() {
        NewMaintenanceActivity maintenanceActivity = activity;
        switch (mode) {
            case 0: {
                // All fields go in the query string, and the request body is sent empty. The type
                // and the typed title are encoded, so spaces, '&' or accents arrive as entered.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("?asset_id=");
                stringBuilder.append(maintenanceActivity.assetId);
                stringBuilder.append("&supplier_id=");
                stringBuilder.append(maintenanceActivity.supplierId);
                stringBuilder.append("&asset_maintenance_type=");
                stringBuilder.append(Uri.encode(maintenanceActivity.assetMaintenanceType));
                stringBuilder.append("&title=");
                stringBuilder.append(Uri.encode(maintenanceActivity.maintenanceTitle));
                stringBuilder.append("&start_date=");
                stringBuilder.append(maintenanceActivity.startDate);
                String query = stringBuilder.toString();
                String url;
                String method;
                // A new maintenance is created; an existing one is updated.
                if (maintenanceActivity.editMode == null) {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(MainActivity.serverUrl);
                    urlBuilder.append("/api/v1/maintenances");
                    urlBuilder.append(query);
                    url = urlBuilder.toString();
                    method = "POST";
                } else {
                    // With maintenanceId 7, for instance, the update goes by PUT to serverUrl +
                    // "/api/v1/maintenances/7?asset_id=…", while a create goes by POST to
                    // serverUrl + "/api/v1/maintenances?asset_id=…".
                    String path = String.format("/maintenances/%s", maintenanceActivity.maintenanceId);
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(MainActivity.serverUrl);
                    urlBuilder.append("/api/v1");
                    urlBuilder.append(path);
                    urlBuilder.append(query);
                    url = urlBuilder.toString();
                    method = "PUT";
                }
                ApiResponse result = ApiClient.send(url, "", method);
                response = result;
                responseBody = result.body;
                // If the body isn't JSON or has no status, hasError is set and message is the
                // "Error <code> : <message>" line of the response.
                try {
                    JSONObject json = new JSONObject(responseBody);
                    String status = json.getString("status");
                    if (status.equals("error")) {
                        hasError = Boolean.valueOf(true);
                        message = json.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = Boolean.valueOf(false);
                        message = json.getString("messages");
                    }
                } catch (JSONException e) {
                    hasError = Boolean.valueOf(true);
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                }
                break;
            }
            default: {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(MainActivity.serverUrl);
                // Suppliers are requested sorted by name in ascending order, so the spinner lists
                // them in the order the server returns.
                urlBuilder.append("/api/v1/suppliers?sort=name&order=asc");
                ApiResponse result = ApiClient.get(urlBuilder.toString());
                response = result;
                responseBody = result.body;
                try {
                    JSONObject json = new JSONObject(responseBody);
                    // A total of zero is reported as an error with the no_users text, and a body
                    // that fails to parse as an error with the response's "Error" line. Rows are
                    // appended to entries without clearing what is already there.
                    if (json.getInt("total") > 0) {
                        JSONArray rows = json.getJSONArray("rows");
                        // Each row becomes a NamedItem(name, id). A row lacking either key throws
                        // JSONException, which is caught below after the earlier rows have already
                        // been added.
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            int id = row.getInt("id");
                            String name = row.getString("name");
                            maintenanceActivity.entries.add(new NamedItem(name, id));
                        }
                    } else {
                        hasError = Boolean.valueOf(true);
                        message = maintenanceActivity.getResources().getString(R.string.no_users);
                    }
                } catch (JSONException e) {
                    hasError = Boolean.valueOf(true);
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                }
                break;
            }
        }
        return Boolean.valueOf(true);
    }

    /**
     * Runs on the UI thread after runRequest, and both modes dismiss the progress dialog first. It
     * then branches three ways: code "200" with no error, code "200" with hasError set, which
     * shows message, and any other code, which shows "Error <code> : <message>". For example, a
     * 404 with message "Not Found" reads "Error 404 : Not Found". Only the first branch of each
     * mode returns early; the others reach the single showMessage call at the end.
     */
    public final void applyResult() {
        String string;
        View findViewById;
        StringBuilder stringBuilder;
        NewMaintenanceActivity maintenanceActivity = activity;
        if (mode == 0) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // The code is compared as a string, so only the exact text "200" counts as success.
            if (response.getCode().equals("200")) {
                if (!hasError.booleanValue()) {
                    CompletionCallback listener = new CompletionCallback(this, 3);
                    // A successful save shows the server message with an action handled by
                    // CompletionCallback kind 3.
                    ApiClient.showMessageWithAction(maintenanceActivity.findViewById(R.id.container), message, listener);
                    return;
                }
                findViewById = maintenanceActivity.findViewById(R.id.container);
                string = message;
            } else {
                findViewById = maintenanceActivity.findViewById(R.id.container);
                stringBuilder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(response, stringBuilder, " : ");
                string = TaskHelpers.appendMessage(response, stringBuilder);
            }
        } else {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            if (response.getCode().equals("200")) {
                if (!hasError.booleanValue()) {
                    // The adapter wraps entries directly, so the spinner shows every item in
                    // entries in list order.
                    ArrayList entries = maintenanceActivity.entries;
                    ArrayAdapter adapter = new ArrayAdapter<>(maintenanceActivity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, entries);
                    maintenanceActivity.supplierSpinner.setAdapter(adapter);
                    if (maintenanceActivity.editMode != null) {
                        // In edit mode the form is filled from the activity's stored values. The
                        // type and supplier are selected by their position in the maintenance_type
                        // array and in the supplier name list, matched on the exact text.
                        maintenanceActivity.typeSpinner.setSelection(Arrays.asList(maintenanceActivity.getResources().getStringArray(R.array.maintenance_type)).indexOf(maintenanceActivity.assetMaintenanceType));
                        String[] supplierNames = new String[entries.size()];
                        for (int i = 0; i < entries.size(); i++) {
                            supplierNames[i] = ((NamedItem) entries.get(i)).name;
                        }
                        maintenanceActivity.supplierSpinner.setSelection(Arrays.asList(supplierNames).indexOf(maintenanceActivity.supplierName));
                        maintenanceActivity.titleView.setText(maintenanceActivity.maintenanceTitle);
                        // startDate is "yyyy-MM-dd"; DatePicker months are zero-based.
                        String[] dateParts = maintenanceActivity.startDate.split("-");
                        // For a month part of "05" the picker receives 4; the year and day pass
                        // through as parsed integers.
                        maintenanceActivity.startDatePicker.updateDate(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]).intValue() - 1, Integer.valueOf(dateParts[2]));
                    }
                    return;
                }
                findViewById = maintenanceActivity.findViewById(R.id.container);
                string = message;
            } else {
                findViewById = maintenanceActivity.findViewById(R.id.container);
                stringBuilder = new StringBuilder("Error ");
                TaskHelpers.appendErrorWithSeparator(response, stringBuilder, " : ");
                string = TaskHelpers.appendMessage(response, stringBuilder);
            }
        }
        ApiClient.showMessage(findViewById, string);
    }

    @Override
    public final Boolean doInBackground(Void... voidArr) {
        return runRequest();
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPostExecute(Boolean bool) {
        applyResult();
    }

    @Override
    public final void onPreExecute() {
        // Both modes build the same cancelable, non-indeterminate dialog and differ only in its
        // text: saving for mode 0, loading otherwise. It is not shown when the activity is
        // finishing, and applyResult still checks isShowing before dismissing.
        switch (mode) {
            case 0:
                progress = new ProgressDialog(activity);
                progress.setMessage(activity.getResources().getString(R.string.saving));
                progress.setIndeterminate(false);
                progress.setProgressStyle(0);
                progress.setCancelable(true);
                if (!activity.isFinishing()) {
                    progress.show();
                }
                return;
            default:
                progress = new ProgressDialog(activity);
                progress.setMessage(activity.getResources().getString(R.string.loading));
                progress.setIndeterminate(false);
                progress.setProgressStyle(0);
                progress.setCancelable(true);
                if (!activity.isFinishing()) {
                    progress.show();
                }
                return;
        }
    }
}
