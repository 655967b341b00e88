// Stand-in for the review library's logger: prefixes its messages with the component's tag.
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

public final class u_2 {
    public final String b;

    public u_2(String tag) {
        this.b = tag;
    }

    /** Logs an info message under "PlayCore". */
    public final void c(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", d(b, format, args));
        }
    }

    /** The tagged message, formatted with args when there are any. */
    public static String d(String tag, String format, Object[] args) {
        return tag + " : " + (args.length > 0 ? String.format(Locale.US, format, args) : format);
    }
}
