/*
 * Serves the action buttons of the search screen, and the action number fixed at construction
 * chooses what a click does. 0 opens the editor, 1 starts a scan after checking camera permission,
 * and 2 runs a search. 3 and 5 ask for confirmation before a check-in or audit, 4 opens check-out,
 * and any other value opens maintenances. The asset id, name and mode are read from the activity's
 * lookupResult, lookupMessage and actionMode fields. The branches that open another screen also
 * finish the search activity, so it is not left on the back stack.
 */
package app.api.tasks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.quarino.assetsmanager.CheckOutActivity;
import com.quarino.assetsmanager.EditActivity;
import com.quarino.assetsmanager.MaintenancesActivity;
import com.quarino.assetsmanager.SearchActivity;
import com.quarino.assetsmanager.snipeit.R;

import permission.PermissionHelper;

public final class SearchActionClickListener implements View.OnClickListener {
    public final int action;

    public final SearchActivity activity;

    public SearchActionClickListener(SearchActivity searchActivity, int i) {
        this.action = i;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SearchActivity searchActivity = this.activity;
        switch (action) {
            case 0:
                Intent intent = new Intent(searchActivity, EditActivity.class);
                intent.putExtra("ASSET_ID", searchActivity.lookupResult);
                searchActivity.startActivity(intent);
                searchActivity.finish();
                return;
            case 1:
                // A result other than 0 (PackageManager.PERMISSION_GRANTED) is treated as not
                // granted. Permission is then requested and the click ends without scanning. The
                // grant result comes back to the activity with request code 1000.
                if (PermissionHelper.checkPermission(searchActivity, "android.permission.CAMERA") != 0) {
                    boolean shouldShowRequestPermissionRationale = PermissionHelper.shouldShowRationale(searchActivity);
                    String[] strArr = {"android.permission.CAMERA"};
                    if (shouldShowRequestPermissionRationale) {
                        ActivityCompat.requestPermissions(searchActivity, strArr, 1000);
                        return;
                    } else {
                        ActivityCompat.requestPermissions(searchActivity, strArr, 1000);
                        return;
                    }
                }
                // Reached only when camera permission is already granted.
                searchActivity.startScan();
                return;
            case 2:
                // The keyboard is hidden before the search task starts.
                searchActivity.hideKeyboard();
                new SearchLoadTask(searchActivity).execute(new Void[0]);
                return;
            case 3:
                // The OK button gets the listener with index 0, which runs the check-in. Cancel
                // gets index 1, which only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(searchActivity);
                builder.setTitle(R.string.sure_checkin_title);
                builder.setMessage(R.string.sure_checkin_message);
                CheckInConfirmListener checkInConfirm = new CheckInConfirmListener(this, 0);
                CheckInConfirmListener checkInCancel = new CheckInConfirmListener(this, 1);
                builder.setPositiveButton(R.string.ok, checkInConfirm);
                builder.setNegativeButton(R.string.cancel, checkInCancel);
                builder.create().show();
                return;
            case 4:
                Intent intent2 = new Intent(searchActivity, CheckOutActivity.class);
                // The activity's actionMode is passed on unchanged as the MODE extra.
                intent2.putExtra("MODE", searchActivity.actionMode);
                intent2.putExtra("ASSET_ID", searchActivity.lookupResult);
                intent2.putExtra("ASSET_NAME", searchActivity.lookupMessage);
                searchActivity.startActivity(intent2);
                searchActivity.finish();
                return;
            case 5:
                // The OK button gets the listener with index 0, which runs the audit. Cancel gets
                // index 1, which only closes the dialog.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(searchActivity);
                builder2.setTitle(R.string.sure_audit_title);
                builder2.setMessage(R.string.sure_audit_message);
                AuditConfirmListener auditConfirm = new AuditConfirmListener(this, 0);
                AuditConfirmListener auditCancel = new AuditConfirmListener(this, 1);
                builder2.setPositiveButton(R.string.ok, auditConfirm);
                builder2.setNegativeButton(R.string.cancel, auditCancel);
                builder2.create().show();
                return;
            default:
                Intent intent3 = new Intent(searchActivity, MaintenancesActivity.class);
                intent3.putExtra("ASSET_ID", searchActivity.lookupResult);
                searchActivity.startActivity(intent3);
                searchActivity.finish();
                return;
        }
    }
}
