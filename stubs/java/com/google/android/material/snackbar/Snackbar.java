// Stand-in for the material library's Snackbar: a text shown at the bottom of the screen for a
// while, whose callback hears when it goes (DISMISS_EVENT_TIMEOUT, as on a time-out).
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;
    // How long a LENGTH_LONG message shows (the library's SnackbarManager.LONG_DURATION_MS).
    public static final int LONG_DURATION_MS = 2750;
    public final TextView text;
    public final ViewGroup parent;
    public Callback callback;

    private Snackbar(ViewGroup parent, CharSequence message) {
        this.parent = parent;
        text = new TextView(parent.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setPadding(24, 24, 24, 24);
    }

    // Only LENGTH_LONG is asked for here, so every message shows for LONG_DURATION_MS.
    public static Snackbar make(View view, CharSequence message, int duration) {
        // Like the library, the message goes into the screen's content frame.
        View parent = view;
        // A CoordinatorLayout on the way is passed over; the library stops at the first one.
        while (parent.getId() != android.R.id.content && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new Snackbar(parent instanceof ViewGroup ? (ViewGroup) parent : (ViewGroup) view.getRootView(), message);
    }

    public Snackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each message is added at once, so several can stack; the library queues them and shows one
     * at a time.
     */
    public void show() {
        parent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        text.postDelayed(() -> dispatchDismiss(Callback.DISMISS_EVENT_TIMEOUT), LONG_DURATION_MS);
    }

    public void dispatchDismiss(int event) {
        if (text.getParent() == null) {
            return;
        }
        parent.removeView(text);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }

    // Hears that the message was dismissed.
    public static class Callback {
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        public void onDismissed(Snackbar transientBottomBar, int event) {
        }
    }
}
