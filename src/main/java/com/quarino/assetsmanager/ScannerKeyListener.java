/*
 * Records, on the screen that owns a tag field, whether the latest key event came from a scanner
 * or from typing. Every event, down or up, overwrites the flag, so the last one before the text
 * changes decides how ListFilterTextWatcher treats that text.
 */
package com.quarino.assetsmanager;

import android.view.KeyEvent;
import android.view.View;

import app.api.tasks.ThemedActivity;


/**
 * Key listener of a tag field. A hardware scanner types a whole code as one key event carrying its
 * characters (ACTION_MULTIPLE); keys pressed one by one are typed by hand. The flag tells
 * ListFilterTextWatcher how to treat the text that the event inserts. Mode 1 is the asset list
 * screen, mode 2 the search screen. The event is never consumed, so the field still inserts it.
 */
public final class ScannerKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ThemedActivity target;

    public ScannerKeyListener(int mode, ThemedActivity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean scanned = event.getAction() == KeyEvent.ACTION_MULTIPLE;
        // Modes other than 1 or 2 compute the flag but store it nowhere.
        switch (mode) {
            case 1:
                ((AssetsListActivity) target).fromScanner = scanned;
                break;
            case 2:
                ((SearchActivity) target).fromScanner = scanned;
                break;
        }
        return false;
    }
}
