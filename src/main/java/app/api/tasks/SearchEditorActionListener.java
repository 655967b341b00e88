package app.api.tasks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quarino.assetsmanager.SearchActivity;

// Starts the asset search when the keyboard's search action is pressed.
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, and only while the search button is enabled.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || !activity.searchButton.isEnabled()) {
            // Returning false leaves other editor actions, and searches while the button is
            // disabled, to the default handling.
            return false;
        }

        activity.hideKeyboard();
        new SearchLoadTask(activity).execute(new Void[0]);
        // True marks the action as consumed.
        return true;
    }
}
