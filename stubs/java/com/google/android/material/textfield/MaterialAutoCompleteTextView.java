// Stand-in for the material library's MaterialAutoCompleteTextView (the dropdown text field): an AutoCompleteTextView with its list popup.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.ListPopupWindow;

public class MaterialAutoCompleteTextView extends AutoCompleteTextView {
    public final ListPopupWindow modalListPopup;

    public MaterialAutoCompleteTextView(Context context) {
        super(context);
        // The popup is only created here and gets no anchor or item click listener, both of which
        // the library's view sets on its popup when built.
        modalListPopup = new ListPopupWindow(context);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modalListPopup = new ListPopupWindow(context);
    }

    // Shows the chosen item as the field's text without filtering the list again.
    public void updateText(Object selectedItem) {
        setText(convertSelectionToString(selectedItem), false);
    }
}
