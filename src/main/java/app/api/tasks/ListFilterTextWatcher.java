/*
 * Watches a text field on one of two screens, chosen by kind: 0 for the assets list and any other
 * value for the search screen. onTextChanged runs first and saves only the newly inserted
 * characters as lastScan. afterTextChanged then uses lastScan when the activity's fromScanner flag
 * is set, and enables the screen's button only while the field is not empty.
 */
package app.api.tasks;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarino.assetsmanager.AssetsListActivity;
import com.quarino.assetsmanager.SearchActivity;

import lang.LangUtils;

public final class ListFilterTextWatcher implements TextWatcher {
    public final int kind;
    public final ThemedActivity target;

    public ListFilterTextWatcher(ThemedActivity target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                AssetsListActivity assetsListActivity = (AssetsListActivity) this.target;
                // The watcher detaches itself while it edits the field and reattaches at the end.
                // Without this, editable.replace would call it again and onTextChanged would
                // overwrite lastScan with the whole replaced text.
                assetsListActivity.tagsInput.removeTextChangedListener(this);
                if (editable.length() != 0) {
                    if (assetsListActivity.fromScanner) {
                        // Scanner input rebuilds the field from the accumulated scannedTags plus
                        // the latest cleaned scan and a newline, so each scan ends on its own
                        // line.
                        String scanLine = LangUtils.concat(new StringBuilder(), assetsListActivity.lastScan, "\n");
                        assetsListActivity.scannedTags = assetsListActivity.scannedTags + scanLine;
                        // The whole field is replaced, so its content becomes exactly scannedTags.
                        // For example, scannedTags "A1\n" and a scan of "B2" give "A1\nB2\n".
                        editable.replace(0, editable.length(), assetsListActivity.scannedTags);
                    }
                    // The cursor is moved to the end so further input lands after the last line.
                    assetsListActivity.tagsInput.setSelection(editable.length());
                    assetsListActivity.processButton.setEnabled(true);
                } else {
                    assetsListActivity.processButton.setEnabled(false);
                }
                assetsListActivity.tagsInput.addTextChangedListener(this);
                break;
            default:
                SearchActivity searchActivity = (SearchActivity) this.target;
                if (searchActivity.fromScanner) {
                    searchActivity.assetTagInput.removeTextChangedListener(this);
                    // A scan replaces whatever the field held, so the search field keeps only the
                    // latest tag.
                    editable.replace(0, editable.length(), searchActivity.lastScan);
                    searchActivity.assetTagInput.setSelection(searchActivity.lastScan.length());
                    searchActivity.assetTagInput.addTextChangedListener(this);
                }
                if (editable.length() != 0) {
                    searchActivity.searchButton.setEnabled(true);
                    searchActivity.lookupTag = editable.toString();
                    // Only scanned input starts the lookup at once; typed text just enables the
                    // search button and stores lookupTag.
                    if (searchActivity.fromScanner) {
                        searchActivity.hideKeyboard();
                        new SearchLoadTask(searchActivity).execute(new Void[0]);
                    }
                } else {
                    searchActivity.searchButton.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                AssetsListActivity assetsListActivity = (AssetsListActivity) this.target;
                // start i and count i3 mark the characters just inserted. Typing "X" at position 3
                // gives start 3, count 1 and the substring "X".
                String substring = charSequence.toString().substring(i, i + i3);
                // Strips barcode symbology identifiers from the scanned text.
                assetsListActivity.lastScan = substring.toString().replace("]C0", "").replace("]C1", "").replace("]C2", "").replace("]L3", "").replace("]L4", "").replace("]L5", "");
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.target;
                String substring2 = charSequence.toString().substring(i, i + i3);
                searchActivity.lastScan = substring2.toString().replace("]C0", "").replace("]C1", "").replace("]C2", "").replace("]L3", "").replace("]L4", "").replace("]L5", "");
                return;
        }
    }
}
