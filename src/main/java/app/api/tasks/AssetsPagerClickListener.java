/*
 * Handles the previous and next page buttons of the asset list by moving the activity's page
 * number and offset, then starting a new list request. A direction of 0 goes back one page and any
 * other value goes forward one page.
 */
package app.api.tasks;

import android.view.View;

import com.quarino.assetsmanager.AssetsListAllActivity;

public final class AssetsPagerClickListener implements View.OnClickListener {
    public final int direction;

    public final AssetsListAllActivity activity;

    public AssetsPagerClickListener(AssetsListAllActivity assetsListAllActivity, int i) {
        this.direction = i;
        this.activity = assetsListAllActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int direction = this.direction;
        AssetsListAllActivity assetsListAllActivity = this.activity;
        // Both buttons are disabled before the request starts, so no further page change can be
        // made while it runs.
        switch (direction) {
            case 0:
                assetsListAllActivity.previousButton.setEnabled(false);
                assetsListAllActivity.nextButton.setEnabled(false);
                int i = assetsListAllActivity.currentPage - 1;
                assetsListAllActivity.currentPage = i;
                // The offset is the page number times the page size. For example, with a page size
                // of 20, going back from page 3 gives page 2 and offset 40.
                assetsListAllActivity.offset = assetsListAllActivity.pageSize * i;
                new ApiRequestTask(assetsListAllActivity, 0).execute(new Void[0]);
                return;
            default:
                assetsListAllActivity.previousButton.setEnabled(false);
                assetsListAllActivity.nextButton.setEnabled(false);
                int i2 = assetsListAllActivity.currentPage + 1;
                assetsListAllActivity.currentPage = i2;
                assetsListAllActivity.offset = assetsListAllActivity.pageSize * i2;
                new ApiRequestTask(assetsListAllActivity, 0).execute(new Void[0]);
                return;
        }
    }
}
