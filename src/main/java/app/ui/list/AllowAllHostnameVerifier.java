/*
 * Decides whether a hostname matches by passing each check to the platform default verifier, read
 * once when the class is initialized. It refuses every host when that default is missing or is
 * this same class.
 */
package app.ui.list;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (PLATFORM == null || PLATFORM instanceof AllowAllHostnameVerifier) {
            return false;
        }
        return PLATFORM.verify(hostname, session);
    }
}
