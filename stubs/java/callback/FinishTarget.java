package callback;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

// Stand-in for the material library's snackbar: a text shown at the bottom of the screen for a
// while, whose callback hears when it goes (event 2, as on a time-out).
public final class FinishTarget {
    public static final int DURATION_MS = 2750;
    public final TextView text;
    public final ViewGroup parent;
    public TaskCallback callback;

    private FinishTarget(ViewGroup parent, CharSequence message) {
        this.parent = parent;
        text = new TextView(parent.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setPadding(24, 24, 24, 24);
    }

    public static FinishTarget make(View view, CharSequence message) {
        // Like the library, the message goes into the screen's content frame.
        View parent = view;
        while (parent.getId() != android.R.id.content && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new FinishTarget(parent instanceof ViewGroup ? (ViewGroup) parent : (ViewGroup) view.getRootView(), message);
    }

    public FinishTarget setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        parent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        text.postDelayed(() -> dismiss(2), DURATION_MS);
    }

    public void dismiss(int event) {
        if (text.getParent() == null) {
            return;
        }
        parent.removeView(text);
        if (callback != null) {
            callback.onEvent(event, this);
        }
    }
}
