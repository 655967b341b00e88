package app.api.tasks;

import android.util.Log;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.CountDownLatch;

/**
 * Mode 0 logs the outcome under the tag "FCM Service". Mode 1 counts down a CountDownLatch target
 * once per call. Any other mode expects a CancellableContinuation target.
 */
public final class TaskCompleteListener implements h3.d_2 {
    public final int mode;
    public final Object target;

    public TaskCompleteListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void b(h3.i_2 task) {
        switch (mode) {
            case 0:
                if (!task.g()) {
                    Log.w("FCM Service", "getInstanceId failed", task.d());
                } else {
                    // The cast requires the result to be a String.
                    String deviceToken = (String) task.e();
                    Log.d("FCM Service", deviceToken);
                }
                return;
            case 1:
                ((CountDownLatch) target).countDown();
                return;
            default:
                // An exception is checked first, then the d flag, then the result. The cast below
                // requires the task to be an h3.p_2.
                Exception exception = task.d();
                if (exception == null) {
                    if (((h3.p_2) task).d) {
                        ((CancellableContinuation) target).cancel(null);
                    } else {
                        ((CancellableContinuation) target).resumeWith(task.e());
                    }
                } else {
                    ((CancellableContinuation) target).resumeWith(ResultKt.createFailure(exception));
                }
        }
    }
}
