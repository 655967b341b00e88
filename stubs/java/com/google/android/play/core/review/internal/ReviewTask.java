// Stand-in for the review library's session steps: 0 connects, then 2 asks the review service.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;

public class ReviewTask implements Runnable {
    public final TaskCompletionSource source;
    public final Object next;
    public final int kind;

    public ReviewTask(Object owner, TaskCompletionSource source, Object next, int kind) {
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((Runnable) next).run();
        } else {
            // The store's review service is not installed here, so the request fails.
            source.setException(new ReviewException());
        }
    }
}
