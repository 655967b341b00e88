/*
 * Closes or resets the screen that owns a finished task once its snackbar is dismissed. mode picks
 * the cast applied to task. Modes 0 to 5 cast to CheckOutTask, EditDataTask, MaintenanceAsyncTask
 * or AuditCheckInTask and finish that task's activity. Modes 6 to 8 call closeAddForm(true) on the
 * categories, locations or manufacturers screen. Mode 9 and any other value call
 * navigateBack(true) on the models or status labels screen. The task passed in must match its
 * mode, or the cast throws ClassCastException when the snackbar closes.
 */
package app.api.tasks;

import android.os.AsyncTask;

import com.google.android.material.snackbar.Snackbar;
import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;

public final class CompletionCallback extends Snackbar.Callback {

    /**
     * Stored as a raw AsyncTask; only its activity field is read after the cast in run.
     */
    public final AsyncTask task;
    public final int mode;
    public CompletionCallback(AsyncTask task, int mode){
        this.mode=mode;
        this.task=task;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event){
        // Every branch does the same thing, and the event value is ignored.
        switch(mode){
            case 0:
                run();
                break;
            case 1:
            case 2:
                run();
                break;
            case 3:
                run();
                break;
            case 4:
            case 5:
                run();
                break;
            case 6:
                run();
                break;
            case 7:
                run();
                break;
            case 8:
                run();
                break;
            case 9:
                run();
                break;
            default:
                run();

        }
    }
    /**
     * The calls go to the task's activity field, so they act on the screen that created the task
     * even after the task has finished.
     */
    public final void run(){
        switch(mode){
            case 0:
                ((CheckOutTask)task).activity.finish();
                break;
            case 1:
            case 2:
                ((EditDataTask)task).activity.finish();
                break;
            case 3:
                ((MaintenanceAsyncTask)task).activity.finish();
                break;
            case 4:
            case 5:
                ((AuditCheckInTask)task).activity.finish();
                break;
            case 6:
                ((ManageCategoriesActivity) ((ApiRequestTask) task).activity).closeAddForm(true);
                break;
            case 7:
                ((ManageLocationsActivity) ((ApiRequestTask) task).activity).closeAddForm(true);
                break;
            case 8:
                ((ManageManufacturersActivity) ((ApiRequestTask) task).activity).closeAddForm(true);
                break;
            case 9:
                ((ManageModelsActivity) ((ApiRequestTask) task).activity).navigateBack(true);
                break;
            default:
                ((ManageStatusLabelsActivity) ((ApiRequestTask) task).activity).navigateBack(true);
        }
    }
}
