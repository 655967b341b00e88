// Stand-in for the notification library's builder: hands on to the framework's Notification.Builder.
package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class t_2 {
    private static final int MAX_TEXT = 5 * 1024;
    private final Context context;
    /** Holds the small icon. */
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    /** The channel id. */
    public String q;
    private boolean autoCancel;
    private r_2 style;

    public t_2(Context context, String channelId) {
        this.context = context;
        this.q = channelId;
    }

    public final t_2 c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public final t_2 e(r_2 style) {
        this.style = style;
        return this;
    }

    /** The text, cut to the longest a notification keeps. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT ? text.subSequence(0, MAX_TEXT) : text;
    }

    public final Notification a() {
        Notification.Builder builder = new Notification.Builder(context, q)
                .setSmallIcon(s.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setAutoCancel(autoCancel);
        if (style != null) {
            style.a(builder);
        }
        return builder.build();
    }
}
