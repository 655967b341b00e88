package app.api.tasks;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;

import com.quarino.assetsmanager.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import d3.f2_2;

import d5.t1_2;

import javax.net.ssl.HostnameVerifier;

/**
 * The kind value picks the branch. 0 expects a MainActivity context and an f2_2 payload. Any other
 * value expects a y5.g_2 context and an Intent payload. A mismatched pairing fails with
 * ClassCastException.
 */
public final class DispatchingListener implements h3.d_2 {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;

    public DispatchingListener(ContextWrapper context, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void b(h3.i_2 task) {
        int kind = this.kind;
        Object payload = this.payload;
        ContextWrapper context = this.context;
        switch (kind) {
            case 0: {
                Activity activity = (MainActivity) context;
                f2_2 request = (f2_2) payload;
                HostnameVerifier defaultHostnameVerifier = MainActivity.defaultHostnameVerifier;
                activity.getClass();
                // When task.g() is false, nothing further happens.
                if (!task.g()) {
                    return;
                } else {
                    k4.b_2 result = (k4.b_2) (k4.a_2) task.e();
                    request.getClass();
                    h3.p_2 pendingTask;
                    // When result.q is set, no activity is started. Otherwise result.p and the
                    // window's system UI visibility are passed to PlayCoreDialogWrapperActivity,
                    // and jVar.a gets the listener.
                    if (result.q) {
                        pendingTask = t1_2.s(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", result.p);
                        int windowSystemUiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
                        intent.putExtra("window_flags", windowSystemUiVisibility);
                        h3.j_2 jVar = new h3.j_2();
                        // request.r must be a Handler, or this cast throws.
                        intent.putExtra("result_receiver", new k4.c_2((Handler) request.r, jVar));
                        activity.startActivity(intent);
                        pendingTask = jVar.a;
                    }
                    pendingTask.i(new EmptyListener(null));
                    return;
                }
            }
            default: {
                y5.g_2 service = (y5.g_2) context;
                Intent intent = (Intent) payload;
                int flags = y5.g_2.u;
                service.a(intent);
            }
        }
    }
}
