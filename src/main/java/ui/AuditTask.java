/*
 * Fills the model screen's manufacturer and category lists from two name-sorted API requests, then
 * binds them to the form's spinners and starts the model list load. onPreExecute creates the
 * progress dialog, doInBackground replaces the activity's two lists on the worker thread, and
 * onPostExecute dismisses the dialog and reads those lists on the main thread. doInBackground
 * always returns TRUE and onPostExecute ignores it, so failure travels only in hasError and
 * errorMessage.
 */
package ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.tasks.TaskHelpers;
import app.ui.ManageListLoadTask;
import data.Category;
import data.Manufacturer;
import model.ApiResponse;
import network.ApiClient;

/**
 * Starts the models screen: loads the manufacturers and categories that the form's two spinners
 * offer, then the model list itself (ManageListLoadTask, mode 3).
 */
public final class AuditTask extends AsyncTask<Void, Void, Boolean> {
    public final ManageModelsActivity activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute only if it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the last reply read, so the error text describes the categories request if that
     * request was reached and the manufacturers request otherwise.
     */
    public ApiResponse response;
    public Boolean hasError = Boolean.FALSE;
    public String errorMessage = "";

    public AuditTask(ManageModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        // The dialog is shown only while the activity is not finishing, and the isShowing check in
        // onPostExecute means a dialog that was never shown is not dismissed.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // Fresh lists on every run, so a repeated load replaces the earlier entries. If parsing
        // stops partway, the spinners get whatever rows were added before the exception.
        activity.manufacturers = new ArrayList<>();
        activity.categories = new ArrayList<>();
        try {
            response = ApiClient.get(MainActivity.serverUrl + "/api/v1/manufacturers?sort=name&order=asc");
            // Each row must have name and id. A missing key or a body that is not JSON throws
            // JSONException, which skips the remaining rows and also the categories request.
            JSONArray rows = new JSONObject(response.body).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                activity.manufacturers.add(new Manufacturer(row.getString("name"), row.getInt("id")));
            }
            response = ApiClient.get(MainActivity.serverUrl + "/api/v1/categories?sort=name&order=asc");
            rows = new JSONObject(response.body).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // All six fields are required per category, and one bad row stops the loop at that
                // row.
                activity.categories.add(new Category(row.getInt("id"), row.getString("name"), row.getString("category_type"), row.getBoolean("has_eula"), row.getBoolean("require_acceptance"), row.getBoolean("checkin_email")));
            }
        } catch (JSONException e) {
            // As in ManageListLoadTask, a reply without a body, or one that left no category, is reported.
            if (response.body.equals("") || activity.categories.isEmpty()) {
                // Example: a manufacturers body that is not JSON leaves categories empty, so the
                // error is set. A bad second category row after a good first one leaves one
                // category and a non-empty body, so nothing is reported.
                hasError = Boolean.TRUE;
                StringBuilder builder = new StringBuilder();
                // The text combines the reply's error part and its message, with " : " between
                // them.
                TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                errorMessage = TaskHelpers.appendMessage(response, builder);
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (hasError) {
            // The spinners are still bound below even after an error, possibly to empty or partial
            // lists.
            ApiClient.showMessage(activity.findViewById(R.id.container), errorMessage);
        }
        // The spinners list the records by name, in the order of the two lists.
        activity.spinnerManufacturers.setAdapter(new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, activity.manufacturers));
        activity.spinnerCategories.setAdapter(new ArrayAdapter<>(activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, activity.categories));
        // The model list is started only here, after both spinners have adapters on the main
        // thread.
        new ManageListLoadTask(activity).execute();
    }
}
