/*
 * Sends HTTP requests to the server and returns an ApiResponse, and groups the snackbar and HTML
 * text helpers that screens call. Every call goes through request. It sets timeouts, the method
 * and the stored key, writes a body if there is one, and reads the status, message and body. Any
 * failure becomes the response's message and request never throws, so callers must check the code.
 * setVerifySsl changes process-wide defaults that later HTTPS connections pick up. Several helpers
 * are aliases for the same call.
 */
package network;

import android.text.Spanned;
import android.util.Base64;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.quarino.assetsmanager.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.ui.list.AllowAllHostnameVerifier;
import app.ui.list.TrustAllCertificates;
import model.ApiResponse;
import text.HtmlHelper;

// The app's client of the server's REST API (the stored key as a bearer key, form-encoded
// bodies), and the messages and texts its screens show.
public final class ApiClient {

    /**
     * A GET sends no body.
     */
    public static ApiResponse get(String url) {
        return request(url, null, "GET");
    }

    /**
     * The method is passed through unchanged, for example "POST", "PATCH" or "DELETE".
     */
    public static ApiResponse send(String url, String body, String method) {
        return request(url, body, method);
    }

    public static ApiResponse request(String url, String body, String method) {
        ApiResponse response = new ApiResponse();
        try {
            // Like the platform's own connection, spaces in a query string are sent escaped.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            // Times are milliseconds: 15 s to connect and 30 s between reads.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                connection.setRequestMethod(method);
            } catch (ProtocolException e) {
                // Some platforms' connections know no PATCH: the server takes the method from
                // this header instead.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", method);
            }
            connection.setRequestProperty("Accept", "application/json");
            // The stored key is Base64 text; it is decoded on every request and read as UTF-8.
            connection.setRequestProperty("Authorization", "Bearer " + new String(Base64.decode(MainActivity.serverApiKey, Base64.DEFAULT), StandardCharsets.UTF_8));
            // Only requests with a body switch on output; without one, no Content-Type is sent.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call sends the request if that has not happened yet; a network failure throws
            // here and the catch turns it into a message.
            int code = connection.getResponseCode();
            response.code = String.valueOf(code);
            response.message = String.valueOf(connection.getResponseMessage());
            // Codes of 400 and up carry their body on the error stream, and getInputStream throws
            // for them.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // The error stream can be null when the server sent no body, and then body stays
            // empty.
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                // Bytes are collected first and decoded once, so a multibyte character split
                // across reads stays whole.
                response.body = bytes.toString("UTF-8");
            }
            connection.disconnect();
        } catch (Exception e) {
            // Some exceptions carry no message, and toString at least gives the class name.
            response.message = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        // On failure, code and body stay empty.
        return response;
    }

    /** Off trusts any certificate and host name; on puts back the platform's checks. */
    public static void setVerifySsl(boolean verify) {
        // The new defaults apply to HTTPS connections opened afterwards, not to ones already open.
        if (verify) {
            HttpsURLConnection.setDefaultSSLSocketFactory(MainActivity.defaultSslSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(MainActivity.defaultHostnameVerifier);
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new TrustAllCertificates()}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new AllowAllHostnameVerifier());
        } catch (Exception e) {
            // Checked errors from setting up TLS are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Shows the text at the bottom of the view's screen; the callback, if any, hears its dismissal. */
    public static void showMessageWithCallback(View view, String text, Snackbar.Callback callback) {
        // LENGTH_LONG display; a null callback adds no listener.
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).setCallback(callback).show();
    }

    /**
     * showMessage and showSnackbar do the same thing.
     */
    public static void showMessage(View view, String text) {
        showMessageWithCallback(view, text, null);
    }

    public static void showSnackbar(View view, String text) {
        showMessageWithCallback(view, text, null);
    }

    /**
     * Three names for the same call with a callback.
     */
    public static void showMessageWithAction(View view, String text, Snackbar.Callback callback) {
        showMessageWithCallback(view, text, callback);
    }

    public static void showSnackbarWithAction(View view, String text, Snackbar.Callback callback) {
        showMessageWithCallback(view, text, callback);
    }

    public static void showActionMessage(View view, String text, Snackbar.Callback callback) {
        showMessageWithCallback(view, text, callback);
    }

    /**
     * Three names for one HTML-to-Spanned conversion through HtmlHelper.
     */
    public static Spanned formatText(String html) {
        return HtmlHelper.fromHtml(html);
    }

    public static Spanned decodeText(String html) {
        return HtmlHelper.fromHtml(html);
    }

    public static Spanned toDisplayText(String html) {
        return HtmlHelper.fromHtml(html);
    }
}
