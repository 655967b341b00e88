/*
 * Starts one of the app's screens from the main activity when a view is clicked, choosing the
 * screen by the destination number fixed at construction. Codes 1 and 5 to 10 all open the search
 * screen and differ only in the TYPE extra. The three checkout codes also add a MODE extra. Code
 * 4, and any number outside the listed cases, opens the full assets list.
 */
package app.api.tasks;

import android.content.Intent;
import android.view.View;

import com.quarino.assetsmanager.AssetsListActivity;
import com.quarino.assetsmanager.AssetsListAllActivity;
import com.quarino.assetsmanager.AuditsActivity;
import com.quarino.assetsmanager.EditActivity;
import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.ManageDataActivity;
import com.quarino.assetsmanager.SearchActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int destination;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int destination) {
        this.destination = destination;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // No branch calls finish, so the main activity stays on the back stack under the new
        // screen and the back key returns to it.
        switch (destination) {
            case 0:
                intent = new Intent(activity, AssetsListActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                // Code 1 opens the search with TYPE EDIT. Code 2 opens EditActivity directly with
                // no extras, so that screen gets no asset id from here.
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "EDIT");
                activity.startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity, EditActivity.class);
                activity.startActivity(intent);
                break;
            case 3:
                intent = new Intent(activity, ManageDataActivity.class);
                activity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "CHECKIN");
                activity.startActivity(intent);
                break;
            case 6:
                // Codes 6, 7 and 8 share TYPE CHECKOUT and differ only in MODE: USER, LOCATION and
                // ASSET.
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "CHECKOUT");
                intent.putExtra("MODE", "USER");
                activity.startActivity(intent);
                break;
            case 7:
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "CHECKOUT");
                intent.putExtra("MODE", "LOCATION");
                activity.startActivity(intent);
                break;
            case 8:
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "CHECKOUT");
                intent.putExtra("MODE", "ASSET");
                activity.startActivity(intent);
                break;
            case 9:
                intent = new Intent(activity, SearchActivity.class);
                // Codes 9 and 10 pass MAINTENANCE and AUDIT as the TYPE, while code 11 opens
                // AuditsActivity without a search.
                intent.putExtra("TYPE", "MAINTENANCE");
                activity.startActivity(intent);
                break;
            case 10:
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("TYPE", "AUDIT");
                activity.startActivity(intent);
                break;
            case 11:
                intent = new Intent(activity, AuditsActivity.class);
                activity.startActivity(intent);
                break;
            // Reached for code 4, for negative numbers and for anything above 11.
            default:
                intent = new Intent(activity, AssetsListAllActivity.class);
                activity.startActivity(intent);
                break;
        }

    }
}
