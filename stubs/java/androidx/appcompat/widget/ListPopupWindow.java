// Stand-in for the appcompat library's ListPopupWindow, handing on to android.widget.ListPopupWindow.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class ListPopupWindow extends android.widget.ListPopupWindow {
    // The popup's list, made when it is shown.
    public ListView mDropDownList;

    public ListPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        mDropDownList = getListView();
    }
}
