// Stand-in for the review library's service session: pending requests and the handler they run on.
package playcore;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayCoreSessionManager {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final u_2 logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayCoreSessionManager(u_2 logger) {
        this.logger = logger;
    }

    public final Handler getHandler() {
        return handler;
    }
}
