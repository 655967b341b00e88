// Stand-in for the core library's NotificationCompat: its Builder and BigTextStyle, handing on to the framework's Notification.Builder and Notification.BigTextStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
        private final Context context;
        /** Holds the small icon. */
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public String mChannelId;
        private boolean autoCancel;
        private BigTextStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.mChannelId = channelId;
        }

        public final Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public final Builder setStyle(BigTextStyle style) {
            this.style = style;
            return this;
        }

        /** The text, cut to the longest a notification keeps. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
        }

        public final Notification build() {
            // Only the small icon, title, text, content intent, auto-cancel and style reach the
            // notification. The other fields of mNotification are dropped, whereas the library's
            // build carries them over.
            Notification.Builder builder = new Notification.Builder(context, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(autoCancel);
            if (style != null) {
                style.apply(builder);
            }
            return builder.build();
        }
    }

    public static class BigTextStyle {
        public CharSequence mBigContentTitle;
        public CharSequence mBigText;

        /** Sets this style, its title and text, on the framework builder. */
        public final void apply(Notification.Builder builder) {
            builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(mBigContentTitle).bigText(mBigText));
        }
    }
}
