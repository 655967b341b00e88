// Stand-in for the material library's dropdown text field: an AutoCompleteTextView with its list popup.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.n2_2;

public class DropdownPopup extends AutoCompleteTextView {
    public final n2_2 popup;

    public DropdownPopup(Context context) {
        super(context);
        popup = new n2_2(context);
    }

    public DropdownPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new n2_2(context);
    }

    // Shows the chosen item as the field's text without filtering the list again.
    public static void updateText(DropdownPopup view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
