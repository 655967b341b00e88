/*
 * Handles the two buttons of the assets list screen, chosen by action. Action 0 checks the camera
 * permission and either requests it or opens the scanner. Any other action turns the typed text
 * into tags in the activity's assetTags and starts ApiRequestTask(…, 0), or shows an empty-list
 * dialog when no tags were gathered. The listener keeps no state of its own beyond the activity
 * and the action.
 */
package app.api.tasks;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

import com.quarino.assetsmanager.AssetsListActivity;
import com.quarino.assetsmanager.snipeit.R;

import dialogs.DialogActionListener;
import permission.PermissionHelper;

public final class AssetsListClickListener implements View.OnClickListener {
    public final AssetsListActivity activity;
    public final int action;

    public AssetsListClickListener(AssetsListActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Any result other than 0 requests the camera permission instead of opening the
                // scanner, so the scanner does not open on this click. The answer comes back with
                // request code 1000 in the activity's permission callback.
                if (PermissionHelper.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    boolean showRationale = PermissionHelper.shouldShowRationale(activity);
                    String[] strArr = new String[]{"android.permission.CAMERA"};
                    if (showRationale) {
                        ActivityCompat.requestPermissions(activity, strArr, 1000);
                    } else {
                        ActivityCompat.requestPermissions(activity, strArr, 1000);
                    }
                    break;
                }
                activity.openScanner();
                break;
            default:
                AssetsListActivity assetsListActivity = this.activity;
                // The soft keyboard is hidden first. Any exception, such as getCurrentFocus()
                // returning null when no view has focus, is swallowed so the tag handling still
                // runs.
                try {
                    ((InputMethodManager) assetsListActivity.getSystemService("input_method")).hideSoftInputFromWindow(assetsListActivity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception unused) {
                }
                // Any run of line breaks separates tags, so "A1\n\nB2" gives A1 and B2. Tags are
                // appended to assetTags; the empty string that an empty input gives is left out.
                for (String add : assetsListActivity.tagsInput.getText().toString().split("[\r\n]+")) {
                    if (!add.isEmpty()) assetsListActivity.assetTags.add(add);
                }
                int size = assetsListActivity.assetTags.size();
                // assetTags.size() cannot be negative, so this branch is only the empty case: a
                // dialog reports the empty list and no request is sent.
                if (size <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(assetsListActivity);
                    builder.setMessage(R.string.list_empty);
                    builder.setPositiveButton(R.string.ok, new DialogActionListener(1, this));
                    builder.create().show();
                    break;
                } else {
                    new ApiRequestTask(assetsListActivity, 0).execute(new Void[0]);
                    break;
                }
        }
    }
}
