// Stand-in for the notification library's big text style: hands on to the framework's BigTextStyle.
package y;

import android.app.Notification;

public class r_2 {
    public CharSequence b;
    public CharSequence c;

    /** Sets this style, title b and text c, on the framework builder. */
    public final void a(Notification.Builder builder) {
        builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(b).bigText(c));
    }
}
