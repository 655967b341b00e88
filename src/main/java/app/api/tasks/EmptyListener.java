package app.api.tasks;

import com.quarino.assetsmanager.MainActivity;

import javax.net.ssl.HostnameVerifier;

/**
 * Takes no action. The constructor argument is ignored.
 */
public final class EmptyListener implements h3.d_2, q5.a_2 {
    public EmptyListener(androidx.emoji2.text.w_2 source) {
    }

    @Override
    public final void b(h3.i_2 task) {
        HostnameVerifier defaultHostnameVerifier = MainActivity.defaultHostnameVerifier;
    }
}
