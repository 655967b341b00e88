package app.api.tasks;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import com.quarino.assetsmanager.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewFlowResultReceiver;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.messaging.EnhancedIntentService;

/**
 * The kind value picks the branch. 0 expects a MainActivity context and a ReviewManager payload. Any
 * other value expects an EnhancedIntentService context and an Intent payload. A mismatched pairing
 * fails with ClassCastException.
 */
public final class DispatchingListener implements OnCompleteListener {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;

    public DispatchingListener(ContextWrapper context, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object payload = this.payload;
        ContextWrapper context = this.context;
        switch (kind) {
            case 0: {
                Activity activity = (MainActivity) context;
                ReviewManager reviewManager = (ReviewManager) payload;
                // When task.isSuccessful() is false, nothing further happens.
                if (!task.isSuccessful()) {
                    return;
                } else {
                    ReviewInfo result = (ReviewInfo) task.getResult();
                    Task pendingTask;
                    // When result.isNoOp is set, no activity is started. Otherwise result.pendingIntent and
                    // the window's system UI visibility are passed to PlayCoreDialogWrapperActivity, and
                    // the completion source's task gets the listener.
                    if (result.isNoOp) {
                        pendingTask = Tasks.forResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", result.pendingIntent);
                        int windowSystemUiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
                        intent.putExtra("window_flags", windowSystemUiVisibility);
                        TaskCompletionSource source = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ReviewFlowResultReceiver(reviewManager.handler, source));
                        activity.startActivity(intent);
                        pendingTask = source.getTask();
                    }
                    pendingTask.addOnCompleteListener(new EmptyListener());
                    return;
                }
            }
            default: {
                EnhancedIntentService service = (EnhancedIntentService) context;
                Intent intent = (Intent) payload;
                service.finishTask(intent);
            }
        }
    }
}
