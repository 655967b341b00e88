/*
 * Runs one server request off the UI thread for the screen that created it, then updates that
 * screen. Each constructor stores the screen and sets mode, and every later step switches on it:
 * onPreExecute shows a spinner dialog, doInBackground sends the request, and onPostExecute hands
 * over to updateView. The background step reads its inputs from the screen's public fields. It
 * leaves results in this task's response, responseBody, hasError and errorMessage, and for the two
 * list screens in the screen's item lists, and updateView reads them on the UI thread. Lookups use
 * GET, audits POST, maintenance removal DELETE, and edit screens POST new records or PATCH
 * existing ones.
 */
package app.api.tasks;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.AssetsListActivity;
import com.quarino.assetsmanager.AssetsListAllActivity;
import com.quarino.assetsmanager.AuditsActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.MaintenancesActivity;
import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;
import com.quarino.assetsmanager.snipeit.R;

import network.ApiClient;
import util.UrlBuilder;
import model.ApiResponse;
import model.AssetItem;
import app.ui.list.AssetItemAdapter;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask is used as a raw type, so params arrive as Object[] and each branch casts them to the
 * array type it needs. Every branch that completes returns Boolean true, so the outcome is carried
 * by hasError and response instead of the result value.
 */
public final class ApiRequestTask extends AsyncTask {
    /**
     * Created in onPreExecute for every mode and dismissed in updateView, so updateView relies on
     * onPreExecute having run first on this task.
     */
    public ProgressDialog progressDialog;
    /**
     * Set true by a failed parse or a server status of "error". In mode 0 nothing inside the tag
     * loop resets it, so one failing tag keeps it true for the whole run.
     */
    public Boolean hasError = false;
    /**
     * Body of the most recent reply. In mode 0 it may instead hold one row copied out of a
     * by-serial search result.
     */
    public String responseBody;
    /**
     * Shown by updateView in both outcomes: success branches pass it to showMessageWithAction,
     * failure branches to showMessage.
     */
    public String errorMessage = "";
    /**
     * Last ApiResponse received. updateView reads its status code in modes 2 to 8, and TaskHelpers
     * reads it to build error text. In mode 0 with several tags it ends up as the reply to the
     * last request sent.
     */
    public ApiResponse response;
    /**
     * Selects the branch in every switch: 0 tag lookup list, 1 paged full list, 2 audit, 3
     * maintenance removal, 4 categories, 5 locations, 6 manufacturers, 7 models, 8 status labels.
     * Only the AssetsListActivity constructors leave it at 0.
     */
    public int mode = 0;

    /**
     * Held as the common base type and cast back to the concrete screen in each branch. The cast
     * matches only while mode keeps the value its constructor set, and mode is a public field that
     * other code can change.
     */
    public final AppCompatActivity activity;

    /**
     * Leaves mode at its default of 0, the tag lookup branch.
     */
    public ApiRequestTask(AssetsListActivity activity) {
        this.activity = activity;
    }

    /**
     * The int argument is ignored here and in every other two-argument constructor; each one
     * delegates to the one-argument form for the same screen and so gets the same mode.
     */
    public ApiRequestTask(AssetsListActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 4: POSTs or PATCHes a category built from the screen's pending fields.
     */
    public ApiRequestTask(ManageCategoriesActivity activity) {
        this.activity = activity;
        this.mode = 4;
    }

    public ApiRequestTask(ManageCategoriesActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 5: POSTs or PATCHes a location.
     */
    public ApiRequestTask(ManageLocationsActivity activity) {
        this.activity = activity;
        this.mode = 5;
    }

    public ApiRequestTask(ManageLocationsActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 6: POSTs or PATCHes a manufacturer.
     */
    public ApiRequestTask(ManageManufacturersActivity activity) {
        this.activity = activity;
        this.mode = 6;
    }

    public ApiRequestTask(ManageManufacturersActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 7: POSTs or PATCHes a model.
     */
    public ApiRequestTask(ManageModelsActivity activity) {
        this.activity = activity;
        this.mode = 7;
    }

    public ApiRequestTask(ManageModelsActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 8: POSTs or PATCHes a status label, through saveStatusLabel.
     */
    public ApiRequestTask(ManageStatusLabelsActivity activity) {
        this.activity = activity;
        this.mode = 8;
    }

    public ApiRequestTask(ManageStatusLabelsActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 2: POSTs an audit for the screen's assetTag.
     */
    public ApiRequestTask(AuditsActivity activity) {
        this.activity = activity;
        this.mode = 2;
    }

    public ApiRequestTask(AuditsActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 1: fetches one page of all assets.
     */
    public ApiRequestTask(AssetsListAllActivity activity) {
        this.activity = activity;
        this.mode = 1;
    }

    public ApiRequestTask(AssetsListAllActivity activity, int i) {
        this(activity);
    }

    /**
     * Mode 3: deletes one maintenance record, whose id is passed to execute.
     */
    public ApiRequestTask(MaintenancesActivity activity) {
        this.activity = activity;
        this.mode = 3;
    }

    public ApiRequestTask(MaintenancesActivity activity, int i) {
        this(activity);
    }

    @Override
    public final void onPreExecute() {

        // Every branch builds the same spinner dialog and differs only in the cast and message
        // resource: loading_list for mode 1, auditing for 2, deleting for 3, updating for 4 to 8,
        // and procesing_list for 0 or any other value.
        switch (this.mode) {
            case 1:
                AssetsListAllActivity assetsListAllActivity = (AssetsListAllActivity) this.activity;
                progressDialog = new ProgressDialog(assetsListAllActivity);
                progressDialog.setMessage(assetsListAllActivity.getResources().getString(R.string.loading_list));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Being cancelable lets the user close the dialog with back. That does not cancel
                // the task, which still runs and calls updateView; updateView checks isShowing, so
                // a dialog closed this way is not dismissed twice.
                progressDialog.setCancelable(true);
                // The dialog is not shown on a screen that is already finishing, but
                // progressDialog is still assigned, so updateView's isShowing check works in both
                // cases.
                if (!assetsListAllActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 2:
                AuditsActivity auditsActivity = (AuditsActivity) this.activity;
                progressDialog = new ProgressDialog(auditsActivity);
                progressDialog.setMessage(auditsActivity.getResources().getString(R.string.auditing));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!auditsActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 3:
                MaintenancesActivity maintenancesActivity = (MaintenancesActivity) this.activity;
                progressDialog = new ProgressDialog(maintenancesActivity);
                progressDialog.setMessage(maintenancesActivity.getResources().getString(R.string.deleting));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!maintenancesActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 4:
                ManageCategoriesActivity manageCategoriesActivity = (ManageCategoriesActivity) this.activity;
                progressDialog = new ProgressDialog(manageCategoriesActivity);
                progressDialog.setMessage(manageCategoriesActivity.getResources().getString(R.string.updating));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!manageCategoriesActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 5:
                ManageLocationsActivity manageLocationsActivity = (ManageLocationsActivity) this.activity;
                progressDialog = new ProgressDialog(manageLocationsActivity);
                progressDialog.setMessage(manageLocationsActivity.getResources().getString(R.string.updating));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!manageLocationsActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 6:
                ManageManufacturersActivity manageManufacturersActivity = (ManageManufacturersActivity) this.activity;
                progressDialog = new ProgressDialog(manageManufacturersActivity);
                progressDialog.setMessage(manageManufacturersActivity.getResources().getString(R.string.updating));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!manageManufacturersActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 7:
                ManageModelsActivity manageModelsActivity = (ManageModelsActivity) this.activity;
                progressDialog = new ProgressDialog(manageModelsActivity);
                progressDialog.setMessage(manageModelsActivity.getResources().getString(R.string.updating));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!manageModelsActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            case 8:
                ManageStatusLabelsActivity manageStatusLabelsActivity = (ManageStatusLabelsActivity) this.activity;
                progressDialog = new ProgressDialog(manageStatusLabelsActivity);
                progressDialog.setMessage(manageStatusLabelsActivity.getResources().getString(R.string.updating));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!manageStatusLabelsActivity.isFinishing()) {
                    progressDialog.show();
                }
                break;
            default:
                // Also reached for any mode outside 1 to 8, not only 0.
                AssetsListActivity assetsListActivity = (AssetsListActivity) this.activity;
                progressDialog = new ProgressDialog(assetsListActivity);
                progressDialog.setMessage(assetsListActivity.getResources().getString(R.string.procesing_list));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                if (!assetsListActivity.isFinishing()) {
                    progressDialog.show();
                }
        }

    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Runs on a worker thread. Network calls and parsing happen here, and screen widgets are
        // touched only in updateView; the list branches do fill the screen's item lists from this
        // thread.
        switch (this.mode) {
            case 1:
                // Every mode except 3 and 8 goes through performRequest, which switches on mode
                // again.
                return performRequest((Void[]) params);
            case 2:
                return performRequest((Void[]) params);
            case 3:
                // Mode 3 alone takes an argument: params must be a String array whose first
                // element is the id of the maintenance record to delete.
                String id = ((String[]) params)[0];
                // The DELETE carries an empty body, and the id goes straight into the path, so id
                // "12" gives MainActivity.serverUrl + "/api/v1/maintenances/12". serverUrl is read
                // from that static field at the moment the request is sent.
                response = ApiClient.send(MainActivity.serverUrl + "/api/v1" + String.format("/maintenances/%s", id), "", "DELETE");
                responseBody = response.body;

                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    // Only "error" and "success" change the fields; any other status leaves
                    // hasError and errorMessage with their earlier values. On success,
                    // errorMessage carries the server's success text.
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    // A body that fails to parse, or has no status, is an error with the parser's
                    // message; updateView shows it when the HTTP status code is 200.
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }
                // Returns true whatever happened; updateView decides from the response's status
                // code and hasError.
                return true;
            case 4:
                return performRequest((Void[]) params);
            case 5:
                return performRequest((Void[]) params);
            case 6:
                return performRequest((Void[]) params);
            case 7:
                return performRequest((Void[]) params);
            case 8:
                // Status labels go straight to saveStatusLabel. performRequest's case 8 does the
                // same, so both routes give one result.
                return saveStatusLabel();
            default:
                return performRequest((Void[]) params);
        }

    }

    @Override
    public final void onPostExecute(Object result) {
        // AsyncTask calls this on the UI thread after doInBackground. The result value is ignored
        // because the outcome is carried in the task's fields.
        updateView();
    }

    /**
     * Left empty. After a cancel, AsyncTask calls this instead of onPostExecute, so updateView
     * does not run for a cancelled task.
     */
    @Override
    public final void onCancelled() {

    }

    public final void updateView() {

        // Runs on the UI thread. Every branch needs progressDialog from onPreExecute, and modes 2
        // to 8 also read response's status code, so they depend on doInBackground having stored a
        // response.
        switch (this.mode) {

            case 0:
                AssetsListActivity assetsListActivity = (AssetsListActivity) this.activity;
                // The list is shown whenever at least one item was gathered, including placeholder
                // items for tags the server reported as errors. In that case no error message is
                // shown, even if hasError is set.
                if (assetsListActivity.assetItems.size() > 0) {
                    assetsListActivity.searchContainer.setVisibility(View.GONE);
                    assetsListActivity.listContainer.setVisibility(View.VISIBLE);
                    AssetItemAdapter adapter = new AssetItemAdapter(0, assetsListActivity.getApplicationContext(), assetsListActivity.assetItems);
                    assetsListActivity.list.setAdapter(adapter);
                } else {

                    String message = "";

                    // With no items, an error message takes priority over the empty-list text. For
                    // example, if every tag came back with status "error" and hideUnexisting is
                    // set, no item is added and the last server message is shown.
                    if (hasError) {
                        message = errorMessage;
                    } else {
                        message = assetsListActivity.getResources().getString(R.string.list_is_empty);
                    }
                    ApiClient.showMessage(assetsListActivity.findViewById(R.id.container), message);
                }

                // isShowing is false if the user already closed the dialog with back, or if it was
                // never shown because the screen was finishing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            case 2:

                String message = "";

                // In modes 2 to 8 the dialog is closed before any message is shown.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Only a status code equal to "200" reaches the parsed result. Any other value
                // shows "Error " followed by TaskHelpers' text, whatever hasError says.
                if (response.getStatusCode().equals("200")) {

                    AuditsActivity auditsActivity = (AuditsActivity) this.activity;

                    if (!hasError) {
                        // On success the server's text is shown with no action, and then a new
                        // AuditsLoadTask is started for the same screen.
                        ApiClient.showMessageWithAction(auditsActivity.findViewById(R.id.container), errorMessage, null);

                        AuditsLoadTask auditsLoadTask = new AuditsLoadTask(auditsActivity);
                        auditsLoadTask.execute();

                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(auditsActivity.findViewById(R.id.container), message);
                    }

                } else {
                    // Starts the text with "Error " and lets TaskHelpers add the error part using
                    // the " : " separator it is given; appendMessage returns the finished text
                    // that is shown.
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage(((AuditsActivity) this.activity).findViewById(R.id.container), message);
                }

                break;
            case 1:

                AssetsListAllActivity assetsListAllActivity = (AssetsListAllActivity) this.activity;
                int items = assetsListAllActivity.total;

                // Unlike mode 0, the search container is not toggled here; the adapter is replaced
                // with one over the page that was just fetched.
                if (assetsListAllActivity.items.size() > 0) {
                    RecyclerView.Adapter adapter = new AssetItemAdapter(0, assetsListAllActivity.getApplicationContext(), assetsListAllActivity.items);
                    adapter.notifyDataSetChanged();
                    assetsListAllActivity.list.setAdapter(adapter);
                } else {
                    // message is the variable declared under case 2. All cases of one switch share
                    // a scope, so it is visible here but not yet assigned, and both branches
                    // assign it before it is used. Moving that declaration into a block would stop
                    // this case from compiling.
                    if (hasError) {
                        message = errorMessage;
                    } else {
                        message = assetsListAllActivity.getResources().getString(R.string.list_is_empty);
                    }
                    ApiClient.showMessage(assetsListAllActivity.findViewById(R.id.container), message);
                }

                // currentPage is zero-based, so index 0 has no previous page. As well as being
                // disabled, the button is dimmed to alpha 63 out of 255, about a quarter of full
                // opacity.
                if (assetsListAllActivity.currentPage == 0) {
                    assetsListAllActivity.previousButton.setEnabled(false);
                    assetsListAllActivity.previousButton.setClickable(false);
                    assetsListAllActivity.previousButton.setImageAlpha(63);
                } else {
                    assetsListAllActivity.previousButton.setEnabled(true);
                    assetsListAllActivity.previousButton.setClickable(true);
                    assetsListAllActivity.previousButton.setImageAlpha(255);
                }

                // currentPage is zero-based, so the last page is reached when currentPage + 1
                // reaches totalPages. For example, page index 2 of 3 disables the next button, and
                // so does page index 0 when there are no assets and totalPages is 0.
                if (assetsListAllActivity.currentPage + 1 >= assetsListAllActivity.totalPages) {
                    assetsListAllActivity.nextButton.setEnabled(false);
                    assetsListAllActivity.nextButton.setClickable(false);
                    assetsListAllActivity.nextButton.setImageAlpha(63);
                } else {
                    assetsListAllActivity.nextButton.setEnabled(true);
                    assetsListAllActivity.nextButton.setClickable(true);
                    assetsListAllActivity.nextButton.setImageAlpha(255);
                }

                assetsListAllActivity.previousButton.isEnabled();
                assetsListAllActivity.nextButton.isEnabled();
                // The label shows a one-based page number: page index 1 of 3 pages fills
                // pagination_text with 2 and 3.
                assetsListAllActivity.pageText.setText(String.format(assetsListAllActivity.getResources().getString(R.string.pagination_text), assetsListAllActivity.currentPage+1, assetsListAllActivity.totalPages));

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            // Follows the audit branch: a 200 reply without an error shows the server's text and
            // starts a MaintenancesLoadTask for the same screen; an error shows the error text.
            case 3:

                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    MaintenancesActivity maintenancesActivity = (MaintenancesActivity) this.activity;

                    if (!hasError) {
                        ApiClient.showMessageWithAction(maintenancesActivity.findViewById(R.id.container), errorMessage, null);

                        MaintenancesLoadTask maintenancesLoadTask = new MaintenancesLoadTask(maintenancesActivity);
                        maintenancesLoadTask.execute();

                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(maintenancesActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage(((MaintenancesActivity) this.activity).findViewById(R.id.container), message);
                }

                break;
            // Modes 4 to 8 share this shape. A 200 reply with hasError false shows the server's
            // text with a CompletionCallback as the message action; unlike modes 2 and 3, no load
            // task is started in this method.
            case 4:

                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    ManageCategoriesActivity manageCategoriesActivity = (ManageCategoriesActivity) this.activity;

                    if (!hasError) {
                        // Each manage screen passes its own number to CompletionCallback, always
                        // mode + 2: 6 through 10 for modes 4 through 8. The task itself goes along
                        // as the first argument.
                        CompletionCallback manageCategoriesCallback = new CompletionCallback(this, 6);
                        ApiClient.showMessageWithAction(manageCategoriesActivity.findViewById(R.id.container), errorMessage, manageCategoriesCallback);
                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(manageCategoriesActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage((((ManageCategoriesActivity) this.activity).findViewById(R.id.container)), message);
                }

                break;
            case 5:
                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    ManageLocationsActivity manageLocationsActivity = (ManageLocationsActivity) this.activity;

                    if (!hasError) {
                        CompletionCallback manageLocationsCallback = new CompletionCallback(this, 7);
                        ApiClient.showMessageWithAction(manageLocationsActivity.findViewById(R.id.container), errorMessage, manageLocationsCallback);
                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(manageLocationsActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage((((ManageLocationsActivity) this.activity).findViewById(R.id.container)), message);
                }

                break;
            case 6:
                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    ManageManufacturersActivity manageManufacturersActivity = (ManageManufacturersActivity) this.activity;

                    if (!hasError) {
                        CompletionCallback manageManufacturersCallback = new CompletionCallback(this, 8);
                        ApiClient.showMessageWithAction(manageManufacturersActivity.findViewById(R.id.container), errorMessage, manageManufacturersCallback);
                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(manageManufacturersActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage((((ManageManufacturersActivity) this.activity).findViewById(R.id.container)), message);
                }

                break;
            case 7:
                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    ManageModelsActivity manageModelsActivity = (ManageModelsActivity) this.activity;

                    if (!hasError) {
                        CompletionCallback manageModelsCallback = new CompletionCallback(this, 9);
                        ApiClient.showMessageWithAction(manageModelsActivity.findViewById(R.id.container), errorMessage, manageModelsCallback);
                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(manageModelsActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage((((ManageModelsActivity) this.activity).findViewById(R.id.container)), message);
                }

                break;
            // Reached for mode 8, and for any mode value not handled by the cases above.
            default:
                message = "";

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.getStatusCode().equals("200")) {

                    ManageStatusLabelsActivity manageStatusLabelsActivity = (ManageStatusLabelsActivity) this.activity;

                    if (!hasError) {
                        CompletionCallback manageStatusLabelsCallback = new CompletionCallback(this, 10);
                        ApiClient.showMessageWithAction(manageStatusLabelsActivity.findViewById(R.id.container), errorMessage, manageStatusLabelsCallback);
                    } else {
                        message = errorMessage;
                        ApiClient.showMessage(manageStatusLabelsActivity.findViewById(R.id.container), message);
                    }
                } else {
                    StringBuilder builder = new StringBuilder("Error ");
                    TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                    message = TaskHelpers.appendMessage(response, builder);
                    ApiClient.showMessage((((ManageStatusLabelsActivity) this.activity).findViewById(R.id.container)), message);
                }
        }
    }

    /**
     * Called from doInBackground on the worker thread. Each branch sends its request, stores the
     * outcome in the task's fields and returns true. Mode 3 does not come here because
     * doInBackground handles it itself.
     */
    public final Boolean performRequest(Void... params) {
        switch (this.mode) {
            case 1:
                AssetsListAllActivity assetsListAllActivity = (AssetsListAllActivity) this.activity;
                // A new list replaces the screen's items before the request is sent, so a failed
                // request leaves the page empty instead of showing the previous page's rows.
                assetsListAllActivity.items = new ArrayList<>();
                // pageSize and offset come from the screen; for pageSize 20 and offset 40 the
                // query is hardware?limit=20&offset=40.
                response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + String.format("/hardware?limit=%s&offset=%s", assetsListAllActivity.pageSize, assetsListAllActivity.offset));
                responseBody = response.body;
                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    ((AssetsListAllActivity) this.activity).total = apiResponse.getInt("total");

                    // totalPages is total divided by pageSize, rounded up. Total 45 with pageSize
                    // 20 leaves remainder 5, giving 2 + 1 = 3 pages, while total 40 gives exactly
                    // 2. pageSize must be non-zero, because a zero divisor makes the remainder
                    // throw ArithmeticException.
                    if (((AssetsListAllActivity) this.activity).total % ((AssetsListAllActivity) this.activity).pageSize == 0) {
                        assetsListAllActivity = (AssetsListAllActivity) this.activity;
                        assetsListAllActivity.totalPages = assetsListAllActivity.total / assetsListAllActivity.pageSize;
                    } else {
                        assetsListAllActivity = (AssetsListAllActivity) this.activity;
                        assetsListAllActivity.totalPages = (assetsListAllActivity.total / assetsListAllActivity.pageSize) + 1;
                    }

                    int pages = assetsListAllActivity.totalPages;

                    // rowCount is the number of rows on this page, not the overall total, and the
                    // loop below runs that many times.
                    JSONArray rows = apiResponse.getJSONArray("rows");
                    ((AssetsListAllActivity) this.activity).rowCount = rows.length();

                    if (((AssetsListAllActivity) this.activity).rowCount > 0) {
                        for (int counter = 0; counter < ((AssetsListAllActivity) this.activity).rowCount; counter++) {
                            JSONObject row = rows.getJSONObject(counter);

                            // Every key read below is required: a missing key throws
                            // JSONException, which ends the loop and keeps the rows added so far.
                            // id and status_meta are read but not passed to AssetItem, so their
                            // only effect is that a row lacking them also ends the loop.
                            String itemTag = row.getString("asset_tag");
                            String itemAssetId = row.getString("id");
                            String itemAssetTitle = row.getString("name");
                            String itemAssetSerial = row.getString("serial");
                            String itemAssetModel = row.getJSONObject("model").getString("name");
                            String itemAssetStatus = row.getJSONObject("status_label").getString("status_meta");
                            String itemAssignedToTitle = "";
                            String itemAssignedToType = "";

                            // The check treats the text "null" as no assignee; any other value is
                            // read as an object with type and name. row is reassigned to that
                            // nested object, so all of the row's own fields must be read before
                            // this point.
                            if (!row.getString("assigned_to").toString().equals("null")) {
                                row = row.getJSONObject("assigned_to");
                                itemAssignedToType = row.getString("type");
                                itemAssignedToTitle = row.getString("name");
                            }

                            // AssetItem gets the tag, model, serial, name, assignee name and
                            // assignee type, plus an empty last slot that mode 0 fills with a
                            // server error message.
                            AssetItem item = new AssetItem(itemTag, itemAssetModel, itemAssetSerial, itemAssetTitle, itemAssignedToTitle, itemAssignedToType, "");
                            ((AssetsListAllActivity) this.activity).items.add(item);
                        }
                    }
                } catch (JSONException e) {

                    // An empty body, or one that fails to parse before any row is listed (an
                    // error page, say), is flagged as an error. Rows read before a later failure
                    // are still listed. Unlike updateView's error branches, this message has no
                    // "Error " prefix.
                    if (response.body.equals("") || assetsListAllActivity.items.isEmpty()) {
                        hasError = true;
                        StringBuilder builder = new StringBuilder();
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                // Returns true even after an error; updateView reads hasError and the screen's
                // items.
                return true;
            case 2:
                // The audit body holds the single field asset_tag. A tag "AB 12" is sent as
                // asset_tag=AB+12, because URLEncoder encodes a space as a plus sign.
                LinkedHashMap<String, Object> params2 = new LinkedHashMap<>();
                params2.put("asset_tag", ((AuditsActivity) this.activity).assetTag);

                StringBuilder bodyBuilder2 = new StringBuilder();

                // This loop, repeated in every form branch and in saveStatusLabel, joins the
                // entries in insertion order as key=value pairs, with '&' before every pair except
                // the first. String.valueOf turns a null value into the text "null". Java always
                // supports UTF-8, so the catch is not expected to run.
                for (Map.Entry<String, Object> param2 : params2.entrySet()) {
                    if (bodyBuilder2.length() != 0) bodyBuilder2.append('&');
                    try {
                        bodyBuilder2.append(URLEncoder.encode(param2.getKey(), "UTF-8"));
                        bodyBuilder2.append('=');
                        bodyBuilder2.append(URLEncoder.encode(String.valueOf(param2.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // The URL comes from UrlBuilder.appendPath, given the server address and the audit
                // path, and the form body is sent with POST.
                response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, "/api/v1/hardware/audit"), bodyBuilder2.toString(), "POST");
                responseBody = response.body;

                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }

                return true;
            case 4:

                String apiSlug4 = "";
                StringBuilder bodyBuilder4 = new StringBuilder();
                LinkedHashMap<String, Object> params4 = new LinkedHashMap<>();
                params4.put("name", ((ManageCategoriesActivity) this.activity).pendingName);
                params4.put("category_type", ((ManageCategoriesActivity) this.activity).pendingType);
                // Booleans from the screen are sent as 1 or 0. With name Laptops, category_type
                // asset and only the default EULA flag set, the body is
                // name=Laptops&category_type=asset&use_default_eula=1&require_acceptance=0&checkin_email=0.
                params4.put("use_default_eula", (((ManageCategoriesActivity) this.activity).useDefaultEula) ? 1 : 0);
                params4.put("require_acceptance", (((ManageCategoriesActivity) this.activity).requireAcceptance) ? 1 : 0);
                params4.put("checkin_email", (((ManageCategoriesActivity) this.activity).checkinEmail) ? 1 : 0);

                for (Map.Entry<String, Object> param4 : params4.entrySet()) {
                    if (bodyBuilder4.length() != 0) bodyBuilder4.append('&');
                    try {
                        bodyBuilder4.append(URLEncoder.encode(param4.getKey(), "UTF-8"));
                        bodyBuilder4.append('=');
                        bodyBuilder4.append(URLEncoder.encode(String.valueOf(param4.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // A selectedId of -1 marks a new record, which is POSTed to the collection path.
                // Any other id is PATCHed to that record's own path, so id 7 gives serverUrl +
                // "/api/v1/categories/7"; that branch joins the strings directly instead of going
                // through UrlBuilder.
                if (((ManageCategoriesActivity) this.activity).selectedId == -1) {
                    apiSlug4 = "/api/v1/categories";
                    response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, apiSlug4), bodyBuilder4.toString(), "POST");

                } else {
                    apiSlug4 = String.format("/api/v1/categories/%s", ((ManageCategoriesActivity) this.activity).selectedId);
                    response = ApiClient.send(MainActivity.serverUrl + apiSlug4, bodyBuilder4.toString(), "PATCH");
                }

                responseBody = response.body;
                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }

                return true;
            case 5:

                String apiSlug5 = "";
                StringBuilder bodyBuilder5 = new StringBuilder();
                LinkedHashMap<String, Object> params5 = new LinkedHashMap<>();
                // All seven fields are sent, in the order listed, on both create and update.
                params5.put("name", ((ManageLocationsActivity) this.activity).pendingName);
                params5.put("address", ((ManageLocationsActivity) this.activity).pendingAddress);
                params5.put("address2", ((ManageLocationsActivity) this.activity).pendingAddress2);
                params5.put("city", ((ManageLocationsActivity) this.activity).pendingCity);
                params5.put("state", ((ManageLocationsActivity) this.activity).pendingState);
                params5.put("country", ((ManageLocationsActivity) this.activity).pendingCountry);
                params5.put("zip", ((ManageLocationsActivity) this.activity).pendingZip);

                for (Map.Entry<String, Object> param5 : params5.entrySet()) {
                    if (bodyBuilder5.length() != 0) bodyBuilder5.append('&');
                    try {
                        bodyBuilder5.append(URLEncoder.encode(param5.getKey(), "UTF-8"));
                        bodyBuilder5.append('=');
                        bodyBuilder5.append(URLEncoder.encode(String.valueOf(param5.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // The same -1 rule as categories: -1 creates with POST, and any other selectedId
                // PATCHes that location.
                if (((ManageLocationsActivity) this.activity).selectedId == -1) {
                    apiSlug5 = "/api/v1/locations";
                    response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, apiSlug5), bodyBuilder5.toString(), "POST");

                } else {
                    apiSlug5 = String.format("/api/v1/locations/%s", ((ManageLocationsActivity) this.activity).selectedId);
                    response = ApiClient.send(MainActivity.serverUrl + apiSlug5, bodyBuilder5.toString(), "PATCH");
                }

                responseBody = response.body;
                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }

                return true;
            case 6:

                String apiSlug6 = "";
                StringBuilder bodyBuilder6 = new StringBuilder();
                LinkedHashMap<String, Object> params6 = new LinkedHashMap<>();
                // Manufacturers send only the name, so the body is a single pair such as
                // name=Example+Co.
                params6.put("name", ((ManageManufacturersActivity) this.activity).pendingName);

                for (Map.Entry<String, Object> param6 : params6.entrySet()) {
                    if (bodyBuilder6.length() != 0) bodyBuilder6.append('&');
                    try {
                        bodyBuilder6.append(URLEncoder.encode(param6.getKey(), "UTF-8"));
                        bodyBuilder6.append('=');
                        bodyBuilder6.append(URLEncoder.encode(String.valueOf(param6.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // The -1 rule again: POST to the collection for a new manufacturer, PATCH to its
                // own path otherwise.
                if (((ManageManufacturersActivity) this.activity).selectedId == -1) {
                    apiSlug6 = "/api/v1/manufacturers";
                    response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, apiSlug6), bodyBuilder6.toString(), "POST");

                } else {
                    apiSlug6 = String.format("/api/v1/manufacturers/%s", ((ManageManufacturersActivity) this.activity).selectedId);
                    response = ApiClient.send(MainActivity.serverUrl + apiSlug6, bodyBuilder6.toString(), "PATCH");
                }

                responseBody = response.body;
                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }

                return true;
            case 7:

                String apiSlug7 = "";
                StringBuilder bodyBuilder7 = new StringBuilder();
                LinkedHashMap<String, Object> params7 = new LinkedHashMap<>();
                params7.put("name", ((ManageModelsActivity) this.activity).editedName);
                params7.put("model_number", ((ManageModelsActivity) this.activity).editedNumber);
                // These values are sent as the screen holds them; no lookup here turns them into
                // other ids.
                params7.put("category_id", ((ManageModelsActivity) this.activity).selectedCategoryIndex);
                params7.put("manufacturer_id", ((ManageModelsActivity) this.activity).selectedManufacturerIndex);
                params7.put("eol", ((ManageModelsActivity) this.activity).editedEol);

                for (Map.Entry<String, Object> param7 : params7.entrySet()) {
                    if (bodyBuilder7.length() != 0) bodyBuilder7.append('&');
                    try {
                        bodyBuilder7.append(URLEncoder.encode(param7.getKey(), "UTF-8"));
                        bodyBuilder7.append('=');
                        bodyBuilder7.append(URLEncoder.encode(String.valueOf(param7.getValue()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // Models are keyed on selectedModelId instead of selectedId, with the same -1
                // rule.
                if (((ManageModelsActivity) this.activity).selectedModelId == -1) {
                    apiSlug7 = "/api/v1/models";
                    response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, apiSlug7), bodyBuilder7.toString(), "POST");

                } else {
                    apiSlug7 = String.format("/api/v1/models/%s", ((ManageModelsActivity) this.activity).selectedModelId);
                    response = ApiClient.send(MainActivity.serverUrl + apiSlug7, bodyBuilder7.toString(), "PATCH");
                }

                responseBody = response.body;
                try {
                    JSONObject apiResponse = new JSONObject(responseBody);
                    String status = apiResponse.getString("status");
                    if (status.equals("error")) {
                        hasError = true;
                        errorMessage = apiResponse.getString("messages");
                    } else if (status.equals("success")) {
                        hasError = false;
                        errorMessage = apiResponse.getString("messages");
                    }

                } catch (JSONException e) {
                    String message = e.getMessage();
                    hasError = true;
                    errorMessage = message;
                }

                return true;
            // Same work as doInBackground's case 8.
            case 8:
                return saveStatusLabel();
            default:
                AssetsListActivity assetsListActivity = (AssetsListActivity) this.activity;
                // Each entry of assetTags is looked up in turn, one request per entry. Every
                // success appends an AssetItem, and a server-reported failure appends a
                // placeholder unless hideUnexisting is set.
                for (String assetTag : assetsListActivity.assetTags) {

                    try {
                        // a value that is a URL ends with the asset id
                        new URL(assetTag);
                        // The URL object is only a format check and is discarded; a
                        // MalformedURLException means the value is treated as a plain tag.
                        // Everything after the last '/' is the id, so a value ending in
                        // "/hardware/42" gives "42", and a URL ending in '/' gives an empty id.
                        String assetId = assetTag.substring(assetTag.lastIndexOf('/') + 1);

                        response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + String.format("/hardware/%s", assetId));

                    } catch (MalformedURLException e) {
                        // Plain tags are looked up by tag. Uri.encode escapes the tag for the
                        // path, so "A B" becomes "A%20B".
                        response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + String.format("/hardware/bytag/%s", Uri.encode(assetTag)));
                    }

                    responseBody = response.body;

                    try {
                        JSONObject apiResponse = new JSONObject(responseBody);

                        // Only when the server reports the asset missing, with exactly one of
                        // these two message texts, is the same value tried again as a serial
                        // number. Any other error text is left for the parse below.
                        if(apiResponse.getString("status").equals("error")){
                            if(apiResponse.getString("messages").equals("Asset not found") || apiResponse.getString("messages").equals("Asset does not exist.")){
                                // response now refers to the by-serial reply. responseBody is
                                // replaced only when that search finds exactly one asset, so with
                                // 0 or 2 matches it keeps the earlier error body.
                                response = ApiClient.get(MainActivity.serverUrl + "/api/v1" + String.format("/hardware/byserial/%s", Uri.encode(assetTag)));
                                JSONObject byserialResponse = new JSONObject(response.body);
                                if(byserialResponse.getInt("total") == 1){
                                    // The single row is stored as JSON text so the parse below can
                                    // read it the same way as a direct lookup reply.
                                    responseBody = byserialResponse.getJSONArray("rows").getJSONObject(0).toString();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A parse failure here is ignored; the parse below works from responseBody
                        // either way and handles a body that is not JSON.
                        String message = e.getMessage();
                    }

                    // row stays null when the body is not JSON, which tells the catch below to
                    // skip the status check.
                    JSONObject row = null;

                    try {
                        row = new JSONObject(responseBody);

                        // A reply that still holds a rows array is reduced to its first row; an
                        // empty array throws and goes to the catch.
                        if(row.has("rows")){
                            row = row.getJSONArray("rows").getJSONObject(0);
                        }

                        // As in the paged list, every key read here is required, and id and
                        // status_meta are read without being stored.
                        String itemAssetId = row.getString("id");
                        String itemAssetTitle = row.getString("name");
                        String itemAssetSerial = row.getString("serial");
                        String itemAssetModel = row.getJSONObject("model").getString("name");
                        String itemAssetStatus = row.getJSONObject("status_label").getString("status_meta");
                        String itemAssignedToTitle = "";
                        String itemAssignedToType = "";

                        boolean isAssigned = !row.getString("assigned_to").toString().equals("null");

                        if (isAssigned) {
                            JSONObject assignedObj = row.getJSONObject("assigned_to");
                            itemAssignedToType = assignedObj.getString("type");
                            itemAssignedToTitle = assignedObj.getString("name");
                        }

                        // The item keeps the value as it was scanned or typed, even a full URL,
                        // and not the server's asset_tag.
                        AssetItem item = new AssetItem(assetTag, itemAssetModel, itemAssetSerial, itemAssetTitle, itemAssignedToTitle, itemAssignedToType, "");
                        assetsListActivity.assetItems.add(item);

                    } catch (JSONException e) {
                        // A row that parsed but lacks a required field is checked for a server
                        // error status; on a match the server's message is recorded before moving
                        // to the next tag.
                        if (row != null) {
                            try {
                                if (row.getString("status").equals("error")) {
                                    hasError = true;
                                    errorMessage = row.getString("messages");
                                    // Unless hideUnexisting is set, the failing tag still gets a
                                    // list entry, with the server message in the last slot and
                                    // every other field empty.
                                    if(!assetsListActivity.hideUnexisting) {
                                        AssetItem item = new AssetItem(assetTag, "", "", "", "", "", errorMessage);
                                        assetsListActivity.assetItems.add(item);
                                    }
                                }
                                // continue also runs when status is present but is not "error", so
                                // such a tag is skipped with no item and without setting hasError.
                                continue;
                            } catch (JSONException statusException) {
                                // no readable status: fall back to the response's error message
                            }
                        }
                        // Reached when the body is not JSON or has no status. The message comes
                        // from response, which after a by-serial retry is that retry's reply.
                        hasError = true;
                        errorMessage = response.getErrorMessage();
                    }
                }
                // Returns true after the last entry. An empty assetTags list sends no request,
                // leaves response null and hasError false, and updateView then shows
                // list_is_empty.
                return true;
        }
    }

    /**
     * Saves a status label from the screen's edited fields. It form-encodes six fields, POSTs them
     * when selectedLabelId is -1 and otherwise PATCHes that label, then reads status and messages
     * into hasError and errorMessage as the other edit branches do. Each call that completes
     * returns true.
     */
    private Boolean saveStatusLabel() {

        String apiSlug = "";
        StringBuilder bodyBuilder = new StringBuilder();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("name", ((ManageStatusLabelsActivity) this.activity).editedName);
        params.put("type", ((ManageStatusLabelsActivity) this.activity).editedType);
        params.put("color", ((ManageStatusLabelsActivity) this.activity).editedColor);
        // show_in_nav and default_label go out as 1 or 0. notes is sent as it stands, so an empty
        // note becomes notes= with nothing after it.
        params.put("show_in_nav", (((ManageStatusLabelsActivity) this.activity).showInNav) ? 1 : 0);
        params.put("default_label", (((ManageStatusLabelsActivity) this.activity).defaultLabel) ? 1 : 0);
        params.put("notes", ((ManageStatusLabelsActivity) this.activity).editedNotes);

        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (bodyBuilder.length() != 0) bodyBuilder.append('&');
            try {
                bodyBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                bodyBuilder.append('=');
                bodyBuilder.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The -1 rule on selectedLabelId: new labels go to the collection with POST, and existing
        // ones go to /api/v1/statuslabels/{id} with PATCH.
        if (((ManageStatusLabelsActivity) this.activity).selectedLabelId == -1) {
            apiSlug = "/api/v1/statuslabels";
            response = ApiClient.send(UrlBuilder.appendPath(new StringBuilder(), MainActivity.serverUrl, apiSlug), bodyBuilder.toString(), "POST");

        } else {
            apiSlug = String.format("/api/v1/statuslabels/%s", ((ManageStatusLabelsActivity) this.activity).selectedLabelId);
            response = ApiClient.send(MainActivity.serverUrl + apiSlug, bodyBuilder.toString(), "PATCH");
        }

        responseBody = response.body;
        try {
            JSONObject apiResponse = new JSONObject(responseBody);
            // An AsyncTask runs only once, so a status other than "error" or "success" leaves
            // hasError false and errorMessage empty. With a 200 code, updateView then takes the
            // success path and shows that empty text.
            String status = apiResponse.getString("status");
            if (status.equals("error")) {
                hasError = true;
                errorMessage = apiResponse.getString("messages");
            } else if (status.equals("success")) {
                hasError = false;
                errorMessage = apiResponse.getString("messages");
            }

        } catch (JSONException e) {
            String message = e.getMessage();
            hasError = true;
            errorMessage = message;
        }

        return true;
    }
}
