// Stand-in for the appcompat library's AlertDialog.Builder: hands on to the framework's AlertDialog.Builder.
package d;

import android.app.AlertDialog;
import android.content.Context;

public class m_2 {
    // The dialog's parameters.
    public final i_2 q;

    public m_2(Context context) {
        this.q = new i_2(context);
    }

    // Creates the dialog (create).
    public AlertDialog c() {
        AlertDialog.Builder builder = new AlertDialog.Builder(q.a);
        if (q.c != 0) {
            builder.setIcon(q.c);
        }
        builder.setTitle(q.e);
        builder.setMessage(q.g);
        if (q.h != null) {
            builder.setPositiveButton(q.h, q.i);
        }
        if (q.j != null) {
            builder.setNegativeButton(q.j, q.k);
        }
        return builder.create();
    }
}
