/*
 * Click handler for the asset edit screen. Action 0 checks the form and copies the spinner choices
 * and text fields into EditActivity's public fields, then starts an EditDataTask to update or
 * create the asset. Any other action starts the scanner if the camera permission is held, or asks
 * for it. The values copied here are what EditDataTask.runRequest reads to build its form body.
 */
package app.api.tasks;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.quarino.assetsmanager.EditActivity;
import com.quarino.assetsmanager.snipeit.R;

import network.ApiClient;
import permission.PermissionHelper;

public final class FormClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int action;

    public FormClickListener(EditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity activity;
        int msg;
        switch (action) {
            case 0:
                // Validate the form, then create or update the asset
                activity = this.activity;
                // Position 0 counts as no choice. Model is checked before status, so with both
                // unset only the model message shows.
                if (activity.modelSpinner.getSelectedItemPosition() == 0) {
                    activity = this.activity;
                    msg = R.string.empty_model;

                } else if (activity.statusSpinner.getSelectedItemPosition() == 0) {
                    activity = this.activity;
                    msg = R.string.empty_status_label;

                } else {
                    activity = this.activity;
                    // A location is optional: position 0 gives an empty pendingQuery, and any
                    // other position indexes locationItems, the list behind the location spinner's
                    // adapter.
                    activity.pendingQuery = activity.locationSpinner.getSelectedItemPosition() == 0 ? "" : (String.valueOf(activity.locationItems.get(activity.locationSpinner.getSelectedItemPosition()).id));

                    // selectedLocationIndex receives the model id, later sent as model_id, and
                    // selectedModelIndex receives the status label id, later sent as status_id.
                    activity.selectedLocationIndex = activity.modelItems.get(activity.modelSpinner.getSelectedItemPosition()).id;
                    activity.selectedModelIndex = activity.statusLabelItems.get(activity.statusSpinner.getSelectedItemPosition()).id;
                    activity = this.activity;
                    // selectedModelId takes the asset tag text, selectedLocationName the serial
                    // and selectedLocationId the asset name; runRequest sends them as asset_tag,
                    // serial and name.
                    activity.selectedModelId = activity.assetTagField.getText().toString();
                    activity = this.activity;
                    activity.selectedLocationName = activity.serialField.getText().toString();
                    activity = this.activity;
                    activity.selectedLocationId = activity.assetNameField.getText().toString();
                    // A non-null assetId picks mode 1, a PATCH of that asset; null picks mode 0, a
                    // POST of a new one.
                    if (this.activity.assetId != null) {

                        EditDataTask editDataTask = new EditDataTask(this.activity, 1, 0);
                        editDataTask.execute(new Void[0]);

                    } else {

                        EditDataTask editDataTask = new EditDataTask(this.activity, 0, 0);
                        editDataTask.execute(new Void[0]);

                    }
                    return;
                }
                ApiClient.showMessage(activity.findViewById(R.id.container), activity.getString(msg));
                return;
            default:
                // Scanning needs the camera permission
                activity = this.activity;
                // A nonzero result leads to a permission request with code 1000, which Android
                // delivers to the activity's permission result callback; the scanner starts only
                // on 0.
                if (PermissionHelper.checkPermission(activity, "android.permission.CAMERA") != 0) {

                    boolean shouldShowPermissionRationale = PermissionHelper.shouldShowRationale(activity);
                    String[] strArr = {"android.permission.CAMERA"};
                    if (shouldShowPermissionRationale) {
                        ActivityCompat.requestPermissions(activity, strArr, 1000);
                    } else {
                        ActivityCompat.requestPermissions(activity, strArr, 1000);
                    }

                } else {

                    activity.launchScanner();

                }
                return;
        }
    }
}
