// Stand-in for the RecyclerView library's DividerItemDecoration: the theme's list divider between the rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerItemDecoration {
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public final Drawable divider;

    // Only VERTICAL lists are drawn: the divider goes between the rows of a vertical list.
    public DividerItemDecoration(Context context, int orientation) {
        // The orientation is ignored here; the library uses it to place the dividers.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }
}
