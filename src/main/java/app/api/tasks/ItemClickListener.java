/*
 * Handles item clicks for three kinds of lists. Kinds 0 and 1 store the id of the chosen assignee
 * or asset on a CheckOutActivity, and show an error snackbar when the item has an unexpected type.
 * Any other kind reproduces a dropdown click for a MaterialAutoCompleteTextView. It resolves the
 * item, updates the text, forwards the click to the view's own item listener and closes the popup.
 */
package app.api.tasks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.quarino.assetsmanager.CheckOutActivity;
import com.quarino.assetsmanager.snipeit.R;

import model.AssetItem;
import model.AssigneeItem;
import network.ApiClient;

// Item click handler; `kind` selects the branch and `target` is the
// CheckOutActivity or MaterialAutoCompleteTextView it acts on.
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    /**
     * Both activities and views implement KeyEvent.Callback, so one field can hold either. The
     * cast in onItemClick must match the kind, or it throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ItemClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (kind) {
            case 0: {
                CheckOutActivity outer = (CheckOutActivity) target;
                Object item = adapterView.getItemAtPosition(position);
                if (item instanceof AssigneeItem) {
                    AssigneeItem assignee = (AssigneeItem) item;
                    // When the item is not an AssigneeItem, userId keeps its earlier value.
                    outer.userId = assignee.id;
                } else {
                    ApiClient.showSnackbar(outer.findViewById(R.id.container), outer.getResources()
                            .getString(R.string.error));
                }
                break;
            }
            case 1: {
                CheckOutActivity outer = (CheckOutActivity) target;
                Object item = adapterView.getItemAtPosition(position);
                if (item instanceof AssetItem) {
                    AssetItem asset = (AssetItem) item;
                    // When the item is not an AssetItem, targetAssetId keeps its earlier value.
                    outer.targetAssetId = Integer.valueOf(asset.id);
                } else {
                    ApiClient.showSnackbar(outer.findViewById(R.id.container), outer.getResources()
                            .getString(R.string.error));
                }
                break;
            }
            default: {
                // Any other kind handles a click in a MaterialAutoCompleteTextView's list.
                MaterialAutoCompleteTextView outer = (MaterialAutoCompleteTextView) target;
                // With a negative position the item comes from the popup's current selection
                // instead of the adapter. It is null when the popup is not showing.
                Object item = position < 0
                        ? (outer.modalListPopup.isShowing() ? outer.modalListPopup.mDropDownList.getSelectedItem() : null)
                        : outer.getAdapter().getItem(position);
                // Called with a null item as well when the position is negative and the popup is
                // closed.
                outer.updateText(item);

                AdapterView.OnItemClickListener listener = outer.getOnItemClickListener();
                ListPopupWindow dropdown = outer.modalListPopup;
                if (listener != null) {
                    View v = null;
                    // Long.MIN_VALUE is the id passed on when no item id is known.
                    long itemId = Long.MIN_VALUE;
                    // A real clicked view with a non-negative position is passed through
                    // unchanged. Otherwise the popup's current selection supplies the view,
                    // position and id. If the popup is closed, these are null, -1 and
                    // Long.MIN_VALUE.
                    if (view != null && position >= 0) {
                        v = view;
                        itemId = id;
                    } else {
                        v = dropdown.isShowing() ? dropdown.mDropDownList.getSelectedView() : null;
                        position = dropdown.isShowing() ? dropdown.mDropDownList.getSelectedItemPosition() : -1;
                        itemId = dropdown.isShowing() ? dropdown.mDropDownList.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    // The listener receives dropdown.mDropDownList as the parent, not the adapterView that was
                    // clicked.
                    listener.onItemClick(dropdown.mDropDownList, v, position, itemId);
                }
                // The popup is dismissed even when no listener is set.
                dropdown.dismiss();
                break;
            }
        }
    }
}
