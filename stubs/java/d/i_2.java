// Stand-in for the appcompat library's AlertController.AlertParams: what an alert dialog shows.
package d;

import android.content.Context;
import android.content.DialogInterface;

public class i_2 {
    public final Context a;
    // Icon resource, title, message.
    public int c;
    public CharSequence e;
    public CharSequence g;
    // Positive button text and listener, negative button text and listener.
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;

    public i_2(Context context) {
        this.a = context;
    }
}
