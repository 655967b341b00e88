// Stand-in for the RecyclerView library's list divider decoration: the theme's list divider.
package l1;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class m_2 {
    public final Drawable divider;

    public m_2(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }
}
