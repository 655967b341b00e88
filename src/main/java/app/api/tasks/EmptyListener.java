package app.api.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quarino.assetsmanager.MainActivity;

import javax.net.ssl.HostnameVerifier;

/**
 * Takes no action. The constructor argument is ignored.
 */
public final class EmptyListener implements OnCompleteListener, q5.a_2 {
    public EmptyListener(androidx.emoji2.text.w_2 source) {
    }

    @Override
    public final void onComplete(Task task) {
        HostnameVerifier defaultHostnameVerifier = MainActivity.defaultHostnameVerifier;
    }
}
