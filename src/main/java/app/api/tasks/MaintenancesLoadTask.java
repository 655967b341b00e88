/*
 * Fetches every maintenance record for one asset and shows them in the maintenances screen's list.
 * onPreExecute shows a spinner dialog held by this task. doInBackground calls the maintenances
 * endpoint on a worker thread and rebuilds the activity's maintenances list from the rows.
 * onPostExecute, on the UI thread, dismisses the dialog and shows the list, the empty view or an
 * error. When rows exist it also installs two MaintenanceActionHandler instances that point back
 * to this task, 0 for editing and 1 for deleting; the activity's assetId must be set before
 * execute.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.MaintenancesActivity;
import com.quarino.assetsmanager.snipeit.R;

import app.ui.list.AssetItemAdapter;
import network.ApiClient;
import model.ApiResponse;
import model.MaintenanceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MaintenancesLoadTask extends AsyncTask<Void, Void, Boolean> {

    public final MaintenancesActivity activity;
    public ProgressDialog progressDialog;
    public Boolean hasError = false;
    public String errorMessage = "";
    /**
     * Scratch values for the row being parsed. The supplier fields are reset for each row, and
     * after the loop all of these hold the last row's values.
     */
    public String assetId;
    public String maintenanceId;
    public String title;
    public String type;
    public String supplierId;
    public String supplierName;
    public ApiResponse response;
    public String responseBody;

    public MaintenancesLoadTask(MaintenancesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // The dialog is kept on this task so that onPostExecute dismisses the same instance.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);

        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // With assetId "7" the request goes to serverUrl + "/api/v1/maintenances?asset_id=7". The
        // id is appended as is, without encoding.
        String uri = "/maintenances?asset_id=" + activity.assetId;
        response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + uri);
        responseBody = response.body;
        String startDate;
        // Get array of maintenances
        activity.maintenances = new ArrayList<>();
        // root stays null only when the body is not JSON, and the catch uses that to tell a
        // non-JSON body from a JSON error reply.
        JSONObject root = null;
        JSONArray rows = null;
        try {
            root = new JSONObject(responseBody);
            // A total of 0 leaves the new empty list, which onPostExecute shows as the empty view.
            // Rows added before a failing row stay in the list.
            if (root.getInt("total") > 0) {
                rows = root.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);

                    maintenanceId = row.getString("id");
                    // Each row needs an asset object with an id, or it throws.
                    assetId = row.getJSONObject("asset").getString("id");
                    title = row.getString("title");
                    type = row.getString("asset_maintenance_type");
                    // A JSON null supplier reads as the text "null" and is not parsed as an
                    // object; the row then has no supplier id or name, not the previous row's.
                    if (!row.getString("supplier").toString().equals("null")) {
                        JSONObject supplier = row.getJSONObject("supplier");
                        supplierId = supplier.getString("id");
                        supplierName = supplier.getString("name");
                    } else {
                        supplierId = supplierName = null;
                    }
                    // start_date must be an object with a "date" key. Otherwise this row throws,
                    // the loop stops, and the load is reported as failed.
                    startDate = row.getJSONObject("start_date").getString("date");
                    MaintenanceItem maintenanceItem = new MaintenanceItem(maintenanceId, assetId, title, type, supplierId, supplierName, startDate);

                    activity.maintenances.add(maintenanceItem);
                }
            }
        } catch (JSONException e) {
            // A parseable body with status "error" sets hasError with the server's messages. A
            // body that is not JSON, or any other parse failure without a status, gets
            // bad_response.
            e.getMessage();
            if (root != null) {
                try {
                    // A status other than "error" leaves hasError false, so onPostExecute then
                    // shows the rows parsed so far.
                    if (root.getString("status").toString().equals("error")) {
                        hasError = true;
                        errorMessage = root.getString("messages");
                    }
                } catch (JSONException e2) {
                    hasError = true;
                    errorMessage = activity.getResources().getString(R.string.bad_response);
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
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Only the exact code text "200" can show results. Within that branch, hasError chooses
        // the error message over the list.
        if (response.getCode().equals("200")) {
            if (!hasError) {
                if (activity.maintenances.size() > 0) {
                    activity.container.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    // A new adapter is built on every load over the activity's list, using the
                    // application context.
                    AssetItemAdapter adapter = new AssetItemAdapter(2, activity.getApplicationContext(), activity.maintenances);
                    activity.recyclerView.setAdapter(adapter);
                    // These are set on the adapter class rather than on the instance, so each
                    // later load replaces them. The handlers keep this task, and through it the
                    // activity, reachable.
                    AssetItemAdapter.maintenanceListener = new MaintenanceActionHandler(this, 0);
                    AssetItemAdapter.auditListener = new MaintenanceActionHandler(this, 1);
                } else {
                    activity.container.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
            }
        } else {
            // Any other code shows "Error " extended by the TaskHelpers calls, with " : " as the
            // separator.
            StringBuilder sb = new StringBuilder("Error ");
            TaskHelpers.appendErrorWithSeparator(response, sb, " : ");
            String message = TaskHelpers.appendMessage(response, sb);
            ApiClient.showMessage(activity.findViewById(R.id.container), message);
        }
    }

    /**
     * After a cancel, onPostExecute is skipped and nothing here dismisses the progress dialog.
     */
    @Override
    public void onCancelled() {
    }
}
