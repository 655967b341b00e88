/*
 * Loads the assets whose audit is due from the server and shows them in the audits activity's
 * list. doInBackground rebuilds activity.audits from the JSON rows and records an error flag and
 * message. onPostExecute then shows the list, the empty-state text, or a snackbar with the error.
 * Per-row values pass through the task's own fields while each row is parsed.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.quarino.assetsmanager.AuditsActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.AssetItemAdapter;
import listener.Callback;
import model.ApiResponse;
import model.AssetItem;
import network.ApiClient;

public final class AuditsLoadTask extends AsyncTask<Void, Void, Boolean> {
    public final AuditsActivity activity;

    public Boolean hasError = false;

    public String errorMessage = "";

    public ApiResponse response;

    public ProgressDialog progressDialog;

    public String responseBody;

    /**
     * These per-row fields are overwritten for each row, so after the loop they hold the last
     * parsed row's values.
     */
    public String assetTag;

    public String assetName;

    public String serial;

    public String modelName;

    /**
     * Set only for rows with an assignee, so a row without one leaves the previous row's value in
     * place.
     */
    public JSONObject assignedTo;

    public String auditDate;

    public AuditsLoadTask(AuditsActivity auditsActivity) {
        this.activity = auditsActivity;
    }

    @Override // android.os.AsyncTask
    public final Boolean doInBackground(Void[] voidArr) {
        this.response = ApiClient.get(MainActivity.serverUrl + "/api/v1/hardware/audit/due");
        this.responseBody = this.response.body;
        AuditsActivity auditsActivity = this.activity;
        // The list is replaced before parsing. A parse failure leaves it empty, or holding only
        // the rows read before the failure, and is reported instead of the list.
        auditsActivity.audits = new ArrayList<>();
        JSONObject json = null;
        try {
            json = new JSONObject(this.responseBody);
            // A missing "total" throws and goes to the error handling. A total of 0 or less skips
            // the rows and leaves the list empty.
            if (json.getInt("total") > 0) {
                JSONArray rows = json.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // The value is not kept, but getString still throws when "id" (and likewise
                    // "image") is missing, so such a row ends parsing.
                    row.getString("id");
                    this.assetTag = row.getString("asset_tag");
                    this.assetName = row.getString("name");
                    this.serial = row.getString("serial");
                    this.modelName = row.getJSONObject("model").getString("name");
                    row.getString("image");
                    // next_audit_date must be an object with a "date" key. Otherwise the parse
                    // stops here.
                    this.auditDate = row.getJSONObject("next_audit_date").getString("date");
                    // org.json returns "null" from getString for a JSON null, so a row without an
                    // assignee skips this block.
                    if (!row.getString("assigned_to").toString().equals("null")) {
                        JSONObject assignee = row.getJSONObject("assigned_to");
                        this.assignedTo = assignee;
                        assignee.getString("type");
                        this.assignedTo.getString("name");
                    }
                    // The constructor takes the tag, model name, serial, asset name and due date
                    // in that order.
                    auditsActivity.audits.add(new AssetItem(this.assetTag, this.modelName, this.serial, this.assetName, this.auditDate));
                }
            }
        } catch (JSONException e) {
            e.getMessage();
            // If the body could not be parsed at all, or has no status, the generic bad-response
            // text is used. Otherwise the server's "messages" is used, but only when status is
            // "error".
            if (json == null) {
                this.hasError = true;
                this.errorMessage = auditsActivity.getResources().getString(R.string.bad_response);
            } else {
                try {
                    // A parsed body without "status" throws again and is reported with the
                    // bad-response text.
                    if (json.getString("status").equals("error")) {
                        // A status other than "error" records no error, so onPostExecute shows
                        // whatever rows were added before the failure.
                        this.hasError = true;
                        this.errorMessage = json.getString("messages");
                    }
                } catch (JSONException e2) {
                    this.hasError = true;
                    this.errorMessage = auditsActivity.getResources().getString(R.string.bad_response);
                }
            }
        }
        return Boolean.TRUE;
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean bool) {
        View view;
        String message;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Only the string "200" counts as a successful HTTP reply. Any other code shows an "Error
        // " message built from the response.
        if (this.response.getCode().equals("200")) {
            if (!this.hasError.booleanValue()) {
                if (this.activity.audits.size() > 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so only one of the list and the empty
                    // text is visible.
                    this.activity.listContainer.setVisibility(0);
                    this.activity.emptyText.setVisibility(8);
                    ArrayList<AssetItem> arrayList = this.activity.audits;
                    AssetItemAdapter assetItemAdapter = new AssetItemAdapter(1, this.activity.getApplicationContext(), arrayList);
                    this.activity.list.setAdapter(assetItemAdapter);
                    // itemListener is a static field, so this assignment affects every
                    // AssetItemAdapter, not only this one.
                    AssetItemAdapter.itemListener = new Callback(24, this);
                    return;
                }
                this.activity.listContainer.setVisibility(8);
                this.activity.emptyText.setVisibility(0);
                return;
            }
            view = this.activity.findViewById(R.id.container);
            message = this.errorMessage;
        } else {
            view = this.activity.findViewById(R.id.container);
            StringBuilder builder = new StringBuilder("Error ");
            TaskHelpers.appendErrorWithSeparator(this.response, builder, " : ");
            message = TaskHelpers.appendMessage(this.response, builder);
        }
        ApiClient.showSnackbar(view, message);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // onPostExecute checks this dialog without a null test, so it must be created here even
        // when it is not shown.
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        this.progressDialog = progressDialog;
        progressDialog.setMessage(this.activity.getResources().getString(R.string.loading));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setCancelable(true);
        if (this.activity.isFinishing()) {
            return;
        }
        this.progressDialog.show();
    }
}
