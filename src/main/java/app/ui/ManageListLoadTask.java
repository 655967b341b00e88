/*
 * Loads one lookup list (categories, locations, manufacturers, models or status labels) from the
 * server and shows it in the host activity's list. The constructor that is called fixes mode, and
 * mode then chooses the activity cast, the endpoint and the row parser in every callback.
 * AsyncTask runs onPreExecute on the UI thread to build the progress dialog, then doInBackground
 * to fetch and parse through loadRows, then onPostExecute to bind or report through showResults.
 * The response, responseBody, rowCount, hasError and errorMessage fields carry the background
 * results to showResults.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import app.api.tasks.TaskHelpers;
import app.api.tasks.ThemedActivity;
import app.ui.list.LookupListAdapter;

import listener.Callback;
import network.ApiClient;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.ApiResponse;
import data.Category;
import model.LocationItem;
import data.Manufacturer;
import model.ModelItem;
import model.StatusLabelItem;

/**
 * Like any AsyncTask, an instance runs once, so a reload needs a new instance built with the
 * constructor for the host's type.
 */
public final class ManageListLoadTask
extends AsyncTask {
    /**
     * Last response from ApiClient.get. The catch blocks read its body and pass it to TaskHelpers
     * to build errorMessage.
     */
    public ApiResponse response;
    /**
     * Created in onPreExecute and dismissed in showResults, which relies on onPreExecute having
     * run first, as execute guarantees.
     */
    public ProgressDialog progressDialog;
    /**
     * The text that is parsed as JSON.
     */
    public String responseBody;
    /**
     * Row count of the last parsed rows array. It stays 0 when parsing fails before the array is
     * read.
     */
    public int rowCount;
    // 0 categories, 1 locations, 2 manufacturers, 3 models, 4 status labels
    public int mode;
    /**
     * Each constructor pairs mode with the matching host type, which keeps every cast on host
     * valid.
     */
    public final ThemedActivity host;
    /**
     * Set only when parsing fails and the response body is empty or gave no row. Otherwise
     * errorMessage stays "".
     */
    public Boolean hasError = Boolean.FALSE;
    public String errorMessage = "";

    /**
     * Sets categories mode.
     */
    public ManageListLoadTask(ManageCategoriesActivity activity) {
        mode = 0;
        host = activity;
    }

    /**
     * Runs on the background thread. It replaces the host's list with a new empty one, fetches the
     * endpoint for mode, and adds one item per element of rows. It always returns TRUE and reports
     * failure only through hasError and errorMessage. A JSONException ends the loop at the bad row
     * and keeps the rows read before it. For example, with five rows and a missing field in the
     * third, two items stay and hasError stays false.
     */
    public final Boolean loadRows() {
        int mode = this.mode;
        // One loop index for every branch. Only one branch runs per call, so starting it at 0 here
        // is enough.
        int i = 0;
        ThemedActivity host = this.host;
        switch (mode) {
            // The list is replaced before the request, so a failed load leaves an empty list
            // rather than the earlier rows.
            case 0:
                ((ManageCategoriesActivity) host).categories = new ArrayList<>();
                // serverUrl is prefixed as it stands. The server is asked to sort by name ascending,
                // and rows are added in that order.
                responseBody = (response = ApiClient.get(MainActivity.serverUrl + "/api/v1/categories?sort=name&order=asc")).body;
                try {
                    // The body must be a JSON object with a rows array. An empty or non-JSON body
                    // throws here, before any row is read.
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("rows");
                    // With zero rows the loop is skipped, the list stays empty and hasError stays
                    // false, so showResults shows the empty-list text.
                    if ((rowCount = jsonArray.length()) > 0) {
                        for (; i < rowCount; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each getter throws JSONException when its key is missing or cannot
                            // be read as that type, which ends the loop at this row.
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            String categoryType = jsonObject.getString("category_type");
                            Boolean hasEula = jsonObject.getBoolean("has_eula");
                            Boolean requireAcceptance = jsonObject.getBoolean("require_acceptance");
                            Boolean checkinEmail = jsonObject.getBoolean("checkin_email");
                            Category category = new Category(id, name, categoryType, hasEula, requireAcceptance, checkinEmail);
                            ((ManageCategoriesActivity) host).categories.add(category);
                        }
                    }
                } catch (JSONException e) {
                    // Report an error when the response had no body or no row could be read
                    if (response.body.equals("") || ((ManageCategoriesActivity) host).categories.isEmpty()) {
                        this.hasError = Boolean.TRUE;
                        StringBuilder builder = new StringBuilder();
                        // Two TaskHelpers calls fill one builder from the response, and the second
                        // returns the text kept in errorMessage.
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                // Returned even after an error, because onPostExecute ignores the result and reads
                // the task's fields instead.
                return Boolean.TRUE;
            case 1:
                ((ManageLocationsActivity) host).locations = new ArrayList<>();
                // Same flow as the category branch, but against the locations endpoint and with
                // seven required string fields per row.
                responseBody = (response = ApiClient.get(MainActivity.serverUrl + "/api/v1/locations?sort=name&order=asc")).body;
                try {
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("rows");
                    if ((rowCount = jsonArray.length()) > 0) {
                        for (; i < rowCount; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            String address = jsonObject.getString("address");
                            String address2 = jsonObject.getString("address2");
                            String city = jsonObject.getString("city");
                            String state = jsonObject.getString("state");
                            String country = jsonObject.getString("country");
                            String zip = jsonObject.getString("zip");
                            LocationItem location = new LocationItem(id, name, address, address2, city, state, country, zip);
                            ((ManageLocationsActivity) host).locations.add(location);
                        }
                    }
                } catch (JSONException e) {
                    // The same rule holds in every mode: a body that gave no row sets hasError,
                    // so the empty list then shows the error, not the empty-list text.
                    if (response.body.equals("") || ((ManageLocationsActivity) host).locations.isEmpty()) {
                        this.hasError = Boolean.TRUE;
                        StringBuilder builder = new StringBuilder();
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                return Boolean.TRUE;
            case 2:
                ((ManageManufacturersActivity) host).manufacturers = new ArrayList<>();
                // Same flow, against the manufacturers endpoint, reading only id and name.
                responseBody = (response = ApiClient.get(MainActivity.serverUrl + "/api/v1/manufacturers?sort=name&order=asc")).body;
                try {
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("rows");
                    if ((rowCount = jsonArray.length()) > 0) {
                        for (; i < rowCount; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            // Manufacturer takes the name before the id, the reverse order of the
                            // other item constructors here.
                            Manufacturer manufacturer = new Manufacturer(name, id);
                            ((ManageManufacturersActivity) host).manufacturers.add(manufacturer);
                        }
                    }
                } catch (JSONException e) {
                    if (response.body.equals("") || ((ManageManufacturersActivity) host).manufacturers.isEmpty()) {
                        this.hasError = Boolean.TRUE;
                        StringBuilder builder = new StringBuilder();
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                return Boolean.TRUE;
            case 3:
                ((ManageModelsActivity) host).models = new ArrayList<>();
                // Same flow, against the models endpoint.
                responseBody = (response = ApiClient.get(MainActivity.serverUrl + "/api/v1/models?sort=name&order=asc")).body;
                try {
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("rows");
                    if ((rowCount = jsonArray.length()) > 0) {
                        for (; i < rowCount; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            // manufacturer and category are nested objects. A missing or null one
                            // is read as an empty name, so the row is kept.
                            String manufacturerName = jsonObject.isNull("manufacturer") ? "" : jsonObject.getJSONObject("manufacturer").getString("name");
                            // model_number is read with getString, so unlike eol it is required,
                            // and a row without it ends the loop.
                            String modelNumber = jsonObject.getString("model_number");
                            String categoryName = jsonObject.isNull("category") ? "" : jsonObject.getJSONObject("category").getString("name");
                            // eol is read with optString, so a row without that key gets "".
                            String eol = jsonObject.optString("eol");
                            ModelItem model = new ModelItem(id, name, manufacturerName, modelNumber, categoryName, eol);
                            ((ManageModelsActivity) host).models.add(model);
                        }
                    }
                } catch (JSONException e) {
                    if (response.body.equals("") || ((ManageModelsActivity) host).models.isEmpty()) {
                        this.hasError = Boolean.TRUE;
                        StringBuilder builder = new StringBuilder();
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                return Boolean.TRUE;
            // Mode 4 and any other value land here, loading status labels.
            default:
                ((ManageStatusLabelsActivity) host).statusLabels = new ArrayList<>();
                responseBody = (response = ApiClient.get(MainActivity.serverUrl + "/api/v1/statuslabels?sort=name&order=asc")).body;
                try {
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("rows");
                    if ((rowCount = jsonArray.length()) > 0) {
                        for (; i < rowCount; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            String type = jsonObject.getString("type");
                            String color = jsonObject.getString("color");
                            Boolean showInNav = jsonObject.getBoolean("show_in_nav");
                            Boolean defaultLabel = jsonObject.getBoolean("default_label");
                            // notes is read with getString, so it is required like the other
                            // fields, and a row without it ends the loop.
                            String notes = jsonObject.getString("notes");
                            StatusLabelItem statusLabel = new StatusLabelItem(id, name, type, color, showInNav, defaultLabel, notes);
                            ((ManageStatusLabelsActivity) host).statusLabels.add(statusLabel);
                        }
                    }
                } catch (JSONException e) {
                    if (response.body.equals("") || ((ManageStatusLabelsActivity) host).statusLabels.isEmpty()) {
                        this.hasError = Boolean.TRUE;
                        StringBuilder builder = new StringBuilder();
                        TaskHelpers.appendErrorWithSeparator(response, builder, " : ");
                        errorMessage = TaskHelpers.appendMessage(response, builder);
                    }
                }
                return Boolean.TRUE;
        }
    }

    /**
     * Runs on the UI thread after loadRows. A non-empty list gets a new LookupListAdapter, whose
     * first argument is the mode's list type, and a Callback holding this task. An empty list
     * shows errorMessage in the container view when hasError is set, and the list_is_empty string
     * otherwise. Every branch ends by dismissing the progress dialog if it is still showing.
     */
    public final void showResults() {
        int mode = this.mode;
        ThemedActivity host = this.host;
        switch (mode) {
            case 0:
                {
                    ManageCategoriesActivity activity = (ManageCategoriesActivity) host;
                    // Rows read before a parse error still count, so a partly read list is shown
                    // and errorMessage is not.
                    if (activity.categories.size() > 0) {
                        ArrayList categories = activity.categories;
                        activity.getApplicationContext();
                        // Adapter type 0 goes with Callback code 25. The other modes pair types 1
                        // to 4 with codes 26 to 29 in the same order.
                        LookupListAdapter adapter = new LookupListAdapter(0, categories);
                        adapter.notifyDataSetChanged();
                        adapter.callback = new Callback(25, this);
                        activity.recyclerView.setAdapter(adapter);
                    } else {
                        View view;
                        String message;
                        // hasError is unboxed here. It starts as FALSE and is only ever set to
                        // TRUE, so it is never null.
                        if (hasError) {
                            view = activity.findViewById(R.id.container);
                            message = this.errorMessage;
                        } else {
                            view = activity.findViewById(R.id.container);
                            message = activity.getResources().getString(R.string.list_is_empty);
                        }
                        ApiClient.showMessage(view, message);
                    }
                    // The dialog is cancelable and may already be gone, so it is dismissed only if
                    // it is still showing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            case 1:
                {
                    ManageLocationsActivity activity = (ManageLocationsActivity) host;
                    // Same flow as categories, with adapter type 1 and callback 26.
                    if (activity.locations.size() > 0) {
                        ArrayList locations = activity.locations;
                        activity.getApplicationContext();
                        LookupListAdapter adapter = new LookupListAdapter(1, locations);
                        adapter.notifyDataSetChanged();
                        adapter.callback = new Callback(26, this);
                        activity.recyclerView.setAdapter(adapter);
                    } else {
                        View view;
                        String message;
                        if (hasError) {
                            view = activity.findViewById(R.id.container);
                            message = this.errorMessage;
                        } else {
                            view = activity.findViewById(R.id.container);
                            message = activity.getResources().getString(R.string.list_is_empty);
                        }
                        ApiClient.showMessage(view, message);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    ManageManufacturersActivity activity = (ManageManufacturersActivity) host;
                    // Same flow, with adapter type 2 and callback 27.
                    if (activity.manufacturers.size() > 0) {
                        ArrayList list = activity.manufacturers;
                        activity.getApplicationContext();
                        LookupListAdapter adapter = new LookupListAdapter(2, list);
                        adapter.notifyDataSetChanged();
                        adapter.callback = new Callback(27, this);
                        activity.recyclerView.setAdapter(adapter);
                    } else {
                        View view;
                        String message;
                        if (hasError) {
                            view = activity.findViewById(R.id.container);
                            message = this.errorMessage;
                        } else {
                            view = activity.findViewById(R.id.container);
                            message = activity.getResources().getString(R.string.list_is_empty);
                        }
                        ApiClient.showMessage(view, message);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            case 3:
                {
                    ManageModelsActivity activity = (ManageModelsActivity) host;
                    // Same flow, with adapter type 3 and callback 28.
                    if (activity.models.size() > 0) {
                        ArrayList models = activity.models;
                        activity.getApplicationContext();
                        LookupListAdapter adapter = new LookupListAdapter(3, models);
                        adapter.notifyDataSetChanged();
                        adapter.callback = new Callback(28, this);
                        activity.recyclerView.setAdapter(adapter);
                    } else {
                        View view;
                        String message;
                        if (hasError) {
                            view = activity.findViewById(R.id.container);
                            message = this.errorMessage;
                        } else {
                            view = activity.findViewById(R.id.container);
                            message = activity.getResources().getString(R.string.list_is_empty);
                        }
                        ApiClient.showMessage(view, message);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            default:
                {
                    ManageStatusLabelsActivity activity = (ManageStatusLabelsActivity) host;
                    // Same flow, with adapter type 4 and callback 29.
                    if (activity.statusLabels.size() > 0) {
                        ArrayList statusLabels = activity.statusLabels;
                        activity.getApplicationContext();
                        LookupListAdapter adapter = new LookupListAdapter(4, statusLabels);
                        adapter.notifyDataSetChanged();
                        adapter.callback = new Callback(29, this);
                        activity.recyclerView.setAdapter(adapter);
                    } else {
                        View view;
                        String message;
                        if (hasError) {
                            view = activity.findViewById(R.id.container);
                            message = this.errorMessage;
                        } else {
                            view = activity.findViewById(R.id.container);
                            message = activity.getResources().getString(R.string.list_is_empty);
                        }
                        ApiClient.showMessage(view, message);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] object) {
        switch (this.mode) {
        default: {
            return this.loadRows();
        }
        case 3: {
            return this.loadRows();
        }
        case 2: {
            return this.loadRows();
        }
        case 1: {
            return this.loadRows();
        }
        // Mode 0 leaves the switch and reaches the same call below it.
        case 0: 
        }
        return this.loadRows();
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.mode) {
        default: {
            this.showResults();
            return;
        }
        case 3: {
            this.showResults();
            return;
        }
        case 2: {
            this.showResults();
            return;
        }
        case 1: {
            this.showResults();
            return;
        }
        // Mode 0 leaves the switch and reaches the same call below it.
        case 0: 
        }
        this.showResults();
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
        default: {
            ManageStatusLabelsActivity activity = (ManageStatusLabelsActivity) this.host;
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(true);
            // When the host is finishing the dialog is never shown, so showResults later finds
            // isShowing false and skips dismiss.
            if (!activity.isFinishing()) {
                this.progressDialog.show();
            }
            return;
        }
        case 3: {
            ManageModelsActivity activity = (ManageModelsActivity) this.host;
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(true);
            if (!activity.isFinishing()) {
                this.progressDialog.show();
            }
            return;
        }
        case 2: {
            ManageManufacturersActivity activity = (ManageManufacturersActivity) this.host;
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(true);
            if (!activity.isFinishing()) {
                this.progressDialog.show();
            }
            return;
        }
        case 1: {
            ManageLocationsActivity activity = (ManageLocationsActivity) this.host;
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(true);
            if (!activity.isFinishing()) {
                this.progressDialog.show();
            }
            return;
        }
        case 0: {
            ManageCategoriesActivity activity = (ManageCategoriesActivity) this.host;
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage(activity.getResources().getString(R.string.loading_list));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(true);
            if (!activity.isFinishing()) {
                this.progressDialog.show();
            }
        }
        }
    }

    /**
     * The int argument is ignored, so this overload builds the same task as the one-argument
     * categories constructor.
     */
    public ManageListLoadTask(ManageCategoriesActivity activity, int n) {
        this(activity);
    }

    /**
     * Sets locations mode.
     */
    public ManageListLoadTask(ManageLocationsActivity activity) {
        mode = 1;
        host = activity;
    }

    /**
     * The int argument is ignored, as in the other two-argument constructors.
     */
    public ManageListLoadTask(ManageLocationsActivity activity, int n) {
        this(activity);
    }

    /**
     * Sets manufacturers mode.
     */
    public ManageListLoadTask(ManageManufacturersActivity activity) {
        mode = 2;
        host = activity;
    }

    /**
     * The int argument is ignored, as in the other two-argument constructors.
     */
    public ManageListLoadTask(ManageManufacturersActivity activity, int n) {
        this(activity);
    }

    /**
     * Sets models mode.
     */
    public ManageListLoadTask(ManageModelsActivity activity) {
        mode = 3;
        host = activity;
    }

    /**
     * The int argument is ignored, as in the other two-argument constructors.
     */
    public ManageListLoadTask(ManageModelsActivity activity, int n) {
        this(activity);
    }

    /**
     * Sets status labels mode, which every switch handles under default.
     */
    public ManageListLoadTask(ManageStatusLabelsActivity activity) {
        mode = 4;
        host = activity;
    }

    /**
     * The int argument is ignored, as in the other two-argument constructors.
     */
    public ManageListLoadTask(ManageStatusLabelsActivity activity, int n) {
        this(activity);
    }
}
