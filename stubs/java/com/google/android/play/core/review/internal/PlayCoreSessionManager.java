// Stand-in for the review library's service session: pending requests and the handler they run on.
package com.google.android.play.core.review.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binds no service, whereas the library's session binds to the store's review service.
 */
public class PlayCoreSessionManager {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayCoreSessionManager(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public final Handler getHandler() {
        return handler;
    }
}
