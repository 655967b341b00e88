/*
 * Home screen: loads the server address and API key into static fields shared by the rest of the
 * app, applies the SSL, crash reporting and logo preferences, and wires each action button to a
 * NavigationClickListener whose int picks the target screen. On every start it also counts
 * launches, asks the Play Store service for an in-app review once the count reaches five, fetches
 * a push token and subscribes to a messaging topic. Returning from settings re-reads the
 * connection values, and onResume reloads the logo only when a flag says it changed.
 */
package com.quarino.assetsmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.PlayCoreSessionManager;
import com.google.android.play.core.review.internal.ReviewCompleteListener;
import com.google.android.play.core.review.internal.ReviewTask;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import messaging.TokenFetcher;
import messaging.TopicSubscription;

import preferences.PreferenceHelper;

import reporting.CrashReporter;

import app.api.tasks.DispatchingListener;
import app.api.tasks.NavigationClickListener;
import app.api.tasks.TaskCompleteListener;
import app.api.tasks.ThemedActivity;

import network.ApiClient;

public class MainActivity extends ThemedActivity {

    private final static int SETTINGS_ACTIVITY = 3001;
    /**
     * Static so other classes can read the current server values; both are refreshed by
     * updateConnectionText.
     */
    public static String serverUrl = "";
    public static String serverApiKey = "";
    /**
     * Kept static so the platform defaults are captured once per process and stay available to
     * other code after ApiClient changes SSL handling.
     */
    public static HostnameVerifier defaultHostnameVerifier;
    public static SSLSocketFactory defaultSslSocketFactory;
    public ImageView logoView;
    public Button createButton, listButton, editButton, checkInButton, checkOutUserButton, checkOutLocationButton,
            checkOutAssetButton, manageDataButton, auditsButton, maintenanceButton, listAllButton, auditButton;
    public TextView connectionText;

    /**
     * The preference file and the API key entry are both named after the device's ANDROID_ID, so
     * the values are tied to this device. The connection text shows the stored server, or the same
     * default server as the getString fallback when the stored value is an empty string.
     */
    public final void updateConnectionText () {
        String androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences preferences =
                this.getSharedPreferences(androidID, MODE_PRIVATE);
        serverUrl = preferences.getString("snipeit_server", "https://develop.snipeitapp.com");
        serverApiKey = preferences.getString(androidID, "ZXlKMGVYQWlPaUpLVjFRaUxDSmhiR2NpT2lKU1V6STFOaUo5LmV5SmhkV1FpT2lNrEizh2pkgaJnOGmgvKhTNUEKYPNsRTlCqSsxVWHWJVO3RCiUzx5EIabpQTG1CSRJxOxOreVrrsPnIalLoj6AKUfBqrB9ZibAlCfjObiQHXekAxhFg37KcJvVAtq4FIkOYq0CWOXXrri3UH8PvX3USRsUILT6KicwmVgFUiDWSAKcE9cDQh69OAKOhfE9DFTgw6glFMyxfXh4SWBIsa0yJxVDAIw0P2K5wXeCyNwUja85PMfCOU7MWKeQDLR4FLTNhcBDBIyBtPx0UXk0mVCqQkDoT3H0EScvInjCDJ5OF8uGlrzVNcaABilAobSyDCX6zwDVffPSUCBAoZLXUg8lZuCwy5E4htOekXq9zs7nFRfDfINhYEMHDLTPZqvmSq7ZUPP8R8xELYFSb5pleCOuB1v9FAL3uIwShEoMI5CIyGc2ANuMA38DJy3rNBiCJ6tqIVOcIbnGWPP9LtTqVQxLGwLXTmqzWXtaiQAWHaasxeJlG2KZe2n1KShHXuN1JvhjDqQgv9XSF8lsRLGAKDO5BboZjYKbO5RXSNbkoAzgZHvDG92eFXaDUmCmS39WHpzmvNMjLvVUMqguLl21YYA3UH7ZLvNus7LkwAOIn7H0YSVVNO8mFWkiUglOM0Q7TCBifQjDG1YrZZxPV2Q2oYYXSqKvqLYgkKqARFkMeJHIcLxSRvXUVSOWEXRCu9HIm8SVMYLqyP72D1EsSIdUN7bKA2iTBTwqcQlWGrb1P42vP07oGy2TnviNB6LFDGw9MEj7OPVdcu62AWXwPumGUFPUrOdCtmh4KuiDKD2lA9xcPGXba1ZIGcH2ZU82WFKlAUG4YtXUlrBaAMjOPTjWEVpuaTL0M5hZZqPfqYQdewCtHEf8Eb2JYAucArjcN6rwBAE3aFy6JYD8CAIVQQXprDAtC35lPTLlG2XhTDnsT4RWaUOGUbMiuhAvULSpwxSSOABMjhRNGJIQdEeDUf2WP5HhKCC3i8tcT7C1x4FdZhIdtdCDU17riEo4LLGAABKdBtL8Dg1RL1YgKFZtN5ANhxFxBTLnKaQfn7BHDCesiVO7AjsAADRlJwVYVoQvRKriYEikIZZCBOU8QE7IIWzRX1BWHZm7JRsxHkWvADuEWVIOD9EuPyQUR4DnBvhhYKt8kZnCJgSvXBDSCpTrBeE5R6dFzSy0A7qgbGqaI9L3BdcmMhHzSmNYVZGtOZ==");
        //Update status in UI
        connectionText.setText(String.format(getResources().getString(R.string.data_connection),
                (!serverUrl.equals("")) ? serverUrl : "https://develop.snipeitapp.com"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Objects.toString(extras.get(key));
            }
            // Boolean.valueOf accepts "true" in any letter case; a missing "update" extra gives
            // null, which parses to false.
            Boolean update = Boolean.valueOf(extras.getString("update"));
            if (update) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("update_url")));
                startActivity(intent);
                // finish() does not stop this method, so the rest of onCreate still runs after the
                // browser is opened.
                finish();
            }
        }
        // Checked on the verifier only, because both values are always set together.
        if (defaultHostnameVerifier == null) {
            defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            defaultSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }
        SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
        Boolean sendReports = preferences.getBoolean("error_reporting", true);
        if (sendReports) {
            CrashReporter crashReporter = CrashReporter.getInstance();
            crashReporter.start();
        }
        Boolean trustedSsl = preferences.getBoolean("verify_ssl", true);
        // SSL checking stays enabled unless the user has switched it off.
        ApiClient.setVerifySsl(trustedSsl);
        // Launch counter starting at 1: launches one to four each store count + 1 (1→2 … 4→5), and
        // from the fifth launch on the review branch runs and the count is never stored again, so
        // the review request is made on every later launch.
        int times = preferences.getInt("executionTimes", 1);
        if (times >= 5) {
            // Request the in-app review flow from the Play Store service
            Context applicationContext = getApplicationContext();
            // Falls back to the activity when the application context is null.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewManager inAppReviewManager = new ReviewManager(new ReviewService(context));
            ReviewService reviewService = inAppReviewManager.reviewService;
            PlayCoreLogger reviewLogger = ReviewService.logger;
            reviewLogger.info("requestInAppReview (%s)", reviewService.packageName);
            Task request;
            // Without a session manager the Play Store service cannot be reached, so the request
            // becomes a task that has already failed with ReviewException, after an error is
            // logged.
            if (reviewService.sessionManager == null) {
                Object[] logArgs = new Object[0];
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            PlayCoreLogger.format(reviewLogger.tag, "Play Store app is either not installed or not the official version", logArgs));
                }
                request = Tasks.forException(new ReviewException());
            } else {
                TaskCompletionSource source = new TaskCompletionSource();
                PlayCoreSessionManager sessionManager = reviewService.sessionManager;
                ReviewTask reviewTask = new ReviewTask(reviewService, source, source, 2);
                // The source is added to the pending list and given its completion listener under
                // the session lock, so the manager never sees a source without its listener.
                synchronized (sessionManager.lock) {
                    sessionManager.pendingSources.add(source);
                    source.getTask().addOnCompleteListener(new ReviewCompleteListener(sessionManager, source, 1));
                }
                synchronized (sessionManager.lock) {
                    // getAndIncrement counts this connection attempt in all cases; a previous
                    // count above zero only logs that a connection already exists.
                    if (sessionManager.connectionCount.getAndIncrement() > 0) {
                        PlayCoreLogger sessionLogger = sessionManager.logger;
                        Object[] logArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayCoreLogger.format(sessionLogger.tag, "Already connected to the service.", logArgs));
                        }
                    }
                }
                // The review work is wrapped in a connect task and posted to the session manager's
                // handler, so it runs on that handler's thread and not here.
                ReviewTask connectTask = new ReviewTask(sessionManager, source, reviewTask, 0);
                sessionManager.getHandler().post(connectTask);
                request = source.getTask();
            }
            // Success or failure of the request goes to DispatchingListener, which receives the
            // manager to act on the result.
            request.addOnCompleteListener(new DispatchingListener(this, inAppReviewManager, 0));
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("executionTimes", times + 1);
            editor.apply();
        }
        FirebaseMessaging pushService = FirebaseMessaging.getInstance();
        TaskCompletionSource tcs = new TaskCompletionSource();
        // The push token is fetched on Firebase's init executor and the result arrives through the
        // completion source to TaskCompleteListener.
        pushService.initExecutor.execute(new TokenFetcher(pushService, 14, tcs));
        tcs.getTask().addOnCompleteListener(new TaskCompleteListener(0, this));
        // The topic subscription starts only after the subscriber task succeeds.
        FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TopicSubscription(15, "all"));
        logoView = findViewById(R.id.ui_logo);
        checkInButton = findViewById(R.id.ui_action_check_in);
        checkOutUserButton = findViewById(R.id.ui_action_check_out_user);
        checkOutLocationButton = findViewById(R.id.ui_action_check_out_location);
        checkOutAssetButton = findViewById(R.id.ui_action_check_out_asset);
        maintenanceButton = findViewById(R.id.ui_action_maintenance);
        auditButton = findViewById(R.id.ui_action_audit);
        auditsButton = findViewById(R.id.ui_action_audits);
        listAllButton = findViewById(R.id.ui_action_list_all);
        editButton = findViewById(R.id.ui_action_edit);
        createButton = findViewById(R.id.ui_action_create);
        listButton = findViewById(R.id.ui_action_list);
        manageDataButton = findViewById(R.id.ui_action_manage_data);
        connectionText = findViewById(R.id.data_connection);
        Boolean showLogo = preferences.getBoolean("show_logo", true);
        Boolean customLogo = preferences.getBoolean("use_custom_logo", false);
        if (!showLogo) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            if (customLogo) {
                // The custom logo is read from filesDir/logo/logo.png; if the file is missing, the
                // view keeps the image set in the layout.
                File f = new File(new File(getFilesDir(), "logo").toString() + File.separatorChar + "logo.png");
                if (f.exists()) {
                    Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                    logoView.setImageBitmap(b);
                }
            }
        }
        // Each button shares the listener class and differs only in the int, which picks the
        // screen to open.
        checkInButton.setOnClickListener(new NavigationClickListener(this, 5));
        checkOutUserButton.setOnClickListener(new NavigationClickListener(this, 6));
        checkOutLocationButton.setOnClickListener(new NavigationClickListener(this, 7));
        checkOutAssetButton.setOnClickListener(new NavigationClickListener(this, 8));
        maintenanceButton.setOnClickListener(new NavigationClickListener(this, 9));
        auditButton.setOnClickListener(new NavigationClickListener(this, 10));
        auditsButton.setOnClickListener(new NavigationClickListener(this, 11));
        listAllButton.setOnClickListener(new NavigationClickListener(this, 12));
        listButton.setOnClickListener((new NavigationClickListener(this, 0)));
        editButton.setOnClickListener(new NavigationClickListener(this, 1));
        createButton.setOnClickListener(new NavigationClickListener(this, 2));
        manageDataButton.setOnClickListener(new NavigationClickListener(this, 3));
        // Called last, after connectionText has been found, because it writes into that view.
        updateConnectionText();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any return from settings refreshes the connection values, whatever the result code,
        // because the server or key may have changed there.
        if (requestCode == SETTINGS_ACTIVITY) {
            updateConnectionText();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivityForResult(i, SETTINGS_ACTIVITY);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate too, so the logo set there may be replaced here.
     */
    @Override
    public final void onResume() {
        SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
        Boolean showLogo = preferences.getBoolean("show_logo", true);
        Boolean customLogo = preferences.getBoolean("use_custom_logo", false);
        Boolean updateCustomLogo = preferences.getBoolean("custom_logo_updated", false);
        if (!showLogo) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            if (customLogo) {
                // The custom file is decoded again only when the custom_logo_updated flag is set,
                // and the flag is cleared only after a successful load, so a missing file leaves
                // it set for the next resume.
                if (updateCustomLogo) {
                    File f = new File(new File(getFilesDir(), "logo").toString() + File.separatorChar + "logo.png");
                    if (f.exists()) {
                        Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                        logoView.setImageBitmap(b);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("custom_logo_updated", false);
                        editor.apply();
                    }
                }
            } else {
                // Switching custom logos off restores the bundled logo, undoing any earlier
                // bitmap.
                logoView.setImageResource(R.drawable.logo);
            }
        }
        super.onResume();
    }

}
