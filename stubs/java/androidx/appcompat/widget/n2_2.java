// Stand-in for the appcompat library's dropdown list popup, handing on to android.widget.ListPopupWindow.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListPopupWindow;
import android.widget.ListView;

public class n2_2 extends ListPopupWindow {
    // The popup's list, made when it is shown.
    public ListView r;

    public n2_2(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        r = getListView();
    }

    // Whether the popup is showing.
    public boolean b() {
        return isShowing();
    }
}
