/*
 * Opens one of the data management screens from ManageDataActivity, picked by the destination
 * given to the constructor.
 */
package app.api.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarino.assetsmanager.ManageDataActivity;
import com.quarino.assetsmanager.managedata.ManageCategoriesActivity;
import com.quarino.assetsmanager.managedata.ManageLocationsActivity;
import com.quarino.assetsmanager.managedata.ManageManufacturersActivity;
import com.quarino.assetsmanager.managedata.ManageModelsActivity;
import com.quarino.assetsmanager.managedata.ManageStatusLabelsActivity;

public final class ManageDataClickListener implements View.OnClickListener {
    public final ManageDataActivity activity;
    public final int destination;

    public ManageDataClickListener(ManageDataActivity activity, int i) {
        this.destination = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int i = this.destination;
        Context context = this.activity;
        // Destination 0 opens locations, 1 status labels, 2 models, 3 categories, and any other
        // value manufacturers. Case 0 starts its screen directly and returns, while the others
        // build the intent and start it once after the switch.
        switch (i) {
            case 0:
                context.startActivity(new Intent(context, ManageLocationsActivity.class));
                return;
            case 1:
                intent = new Intent(context, ManageStatusLabelsActivity.class);
                break;
            case 2:
                intent = new Intent(context, ManageModelsActivity.class);
                break;
            case 3:
                intent = new Intent(context, ManageCategoriesActivity.class);
                break;
            default:
                intent = new Intent(context, ManageManufacturersActivity.class);
                break;
        }
        context.startActivity(intent);
    }
}
