package app.api.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.CountDownLatch;

/**
 * Mode 0 logs the outcome under the tag "FCM Service". Mode 1 counts down a CountDownLatch target
 * once per call. Any other mode expects a CancellableContinuation target.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int mode;
    public final Object target;

    public TaskCompleteListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                if (!task.isSuccessful()) {
                    Log.w("FCM Service", "getInstanceId failed", task.getException());
                } else {
                    // The cast requires the result to be a String.
                    String deviceToken = (String) task.getResult();
                    Log.d("FCM Service", deviceToken);
                }
                return;
            case 1:
                ((CountDownLatch) target).countDown();
                return;
            default:
                // An exception is checked first, then the cancelled flag, then the result.
                Exception exception = task.getException();
                if (exception == null) {
                    if (task.isCanceled()) {
                        ((CancellableContinuation) target).cancel(null);
                    } else {
                        ((CancellableContinuation) target).resumeWith(task.getResult());
                    }
                } else {
                    ((CancellableContinuation) target).resumeWith(ResultKt.createFailure(exception));
                }
        }
    }
}
