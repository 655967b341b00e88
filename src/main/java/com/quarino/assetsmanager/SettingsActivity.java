/*
 * Hosts the app settings screen. onCreate places a SettingsFragment into the R.id.settings
 * container through a fragment transaction built by hand. The fragment inflates root_preferences
 * and sets it as its screen. It then calls loadServerSettings, attaches listener objects that
 * receive the fragment, and starts LoadLocationsTask. Its onActivityResult handles two request
 * codes: 2001 reloads the server settings and locations, and 5001 with RESULT_OK copies a picked
 * image into files/logo/logo.png, scales it to 300 pixels high and records the result in the
 * default preferences.
 */
package com.quarino.assetsmanager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.api.tasks.TaskHelpers;
import app.api.tasks.ThemedActivity;

import com.quarino.assetsmanager.snipeit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import model.LocationItem;

/**
 * Define las opciones y la vista del menú de configuración.
 */
public class SettingsActivity extends ThemedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and the fragment transaction.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        // Replace the settings container with the preferences fragment
        FragmentManager fragmentManager = mFragments.mHost.mFragmentManager;
        // Built from androidx internals instead of beginTransaction(). OP_REPLACE swaps out
        // whatever fragment is in R.id.settings. commitInternal(false) is the call that commit()
        // makes, so the usual rule that state must not already be saved applies.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.settings, new SettingsFragment(), null, BackStackRecord.OP_REPLACE);
        transaction.commitInternal(false);

        // Display back navigation
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // only enabled when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity, and the item is still passed to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Obtiene los datos/preferencias actuales de XML, y muestra los valores actualizados.
     * @see ListPreference
     * @see Preference
     * @see SwitchPreference
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Assigned by loadServerSettings from the per-device preferences file, or from
         * MainActivity.serverUrl when none is stored.
         */
        public String serverUrl;
        public String defaultLocation;
        public Preference serverPref;
        /**
         * verifySslPref is assigned in loadServerSettings, and the two scanner and location
         * switches are assigned in onCreatePreferences. The listener classes that receive the
         * fragment reach the switches through these public fields.
         */
        public SwitchPreference verifySslPref, internalScannerPref, useDefaultLocationPref;
        public ListPreference cameraPref, defaultLocationPref;
        /**
         * Final list created once per fragment instance.
         */
        public final ArrayList<LocationItem> pendingPreferences = new ArrayList<>();
        public CharSequence[] entries;
        public CharSequence[] entryValues;

        /**
         * Must run after the superclass onCreate, since it needs mPreferenceManager and throws
         * RuntimeException without it.
         */
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate root_preferences and set it as the preference screen
            PreferenceManager preferenceManager = this.mPreferenceManager;
            // mPreferenceManager is only set by the superclass onCreate, hence the check.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // While mNoCommit is true, default values written by the inflated preferences collect
            // in the manager's editor. They are applied once below before mNoCommit is cleared.
            preferenceManager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup group;
            try {
                // The parser is closed in finally even if inflation throws.
                group = inflater.inflate(parser);
            } finally {
                parser.close();
            }
            PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            // Attaching the root binds the whole inflated tree to this manager and its
            // SharedPreferences.
            preference.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.mNoCommit = false;
            if (rootKey != null) {
                // A non-null rootKey selects a nested screen by key. It must name a
                // PreferenceScreen, or an IllegalArgumentException is thrown.
                preference = screen.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(TaskHelpers.concat("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen rootScreen = (PreferenceScreen) preference;
            PreferenceGroup currentScreen = preferenceManager.mPreferenceScreen;
            boolean changed;
            // The old screen is detached only when the screen actually changes. Setting the same
            // screen again leaves changed false and does nothing further.
            if (rootScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.onDetached();
                }
                preferenceManager.mPreferenceScreen = rootScreen;
                changed = true;
            } else {
                changed = false;
            }
            if (changed && rootScreen != null) {
                mHavePrefs = true;
                if (mInitDone) {
                    Handler handler = mHandler;
                    // hasMessages keeps at most one message 1 pending on the handler, even if the
                    // screen changes several times after init is done.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            // Get current configuration of the server
            loadServerSettings();

            // Load when changing verifySslPref
            verifySslPref.setEnabled(true);
            // The listener is assigned straight to the field, and the fragment is passed so the
            // listener can reach verifySslPref.
            verifySslPref.mOnChangeListener = new SslVerifyChangeListener(SettingsFragment.this);
            // Listener when the user clicks on the server preference
            serverPref.mOnClickListener = new OpenConfigurationClickListener(SettingsFragment.this);

            // Settings for custom logo.
            findPreference("custom_logo").mOnClickListener = new CustomLogoListener(SettingsFragment.this);

            // Set up change for scanner preference
            internalScannerPref = (SwitchPreference) findPreference("internal_scanner");
            cameraPref = (ListPreference) findPreference("selected_camera");
            // The camera chooser is disabled whenever the internal scanner switch is on at
            // startup. Later changes go through the listener set on the next line.
            if (internalScannerPref.mChecked) {
                cameraPref.setEnabled(false);
            }
            internalScannerPref.mOnChangeListener = new InvertedSwitchChangeListener(SettingsFragment.this);
            findPreference("report_error").mOnClickListener = new ReportErrorClickListener(SettingsFragment.this);
            findPreference("version").setSummary("0.7.6-SnipeIT");

            // Default location options
            useDefaultLocationPref = (SwitchPreference) findPreference("use_default_location");
            // Both default-location preferences are assigned before the task starts, so they are
            // already set when the task receives the fragment.
            defaultLocationPref = (ListPreference) findPreference("default_location");

            // Set the preferences, this is done asynchronously
            LoadLocationsTask locationsTask = new LoadLocationsTask(SettingsFragment.this);
            // Locations load asynchronously, so onCreatePreferences returns before the location
            // list is filled.
            locationsTask.execute();

        }

        /**
         * Carga el server guardado en las preferencias. De lo contrario carga el existente.
         * @see {@link MainActivity#serverUrl}
         */
        public final void loadServerSettings() {
            // Server settings live in a SharedPreferences file named after the device's
            // ANDROID_ID, not in the default preferences.
            String deviceId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences userLogin = getActivity().getSharedPreferences(deviceId, 0);
            serverUrl = userLogin.getString("snipeit_server", MainActivity.serverUrl);

            // Get default location from settings
            defaultLocation = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("default_location", "-1");

            // Set up change for ssl verify preference
            verifySslPref = (SwitchPreference) findPreference("verify_ssl");
            serverPref = findPreference("server");
            // Shows the current server URL under the server preference.
            serverPref.setSummary(serverUrl);
        }

        /**
         * @param requestCode el código 2001 es de la configuración del servidor y 5001 para la imagen en logo.
         * @param resultCode  OK Tipo de respuesta recibida.
         * @param data        Para obtener el uri de la imagen, para luego cargarla (resize) y guardar
         *                    <code>File file = new File(selectedImagePath);</code>
         */
        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // If the server settings changed, reload them and the locations.
            if (requestCode == 2001) {
                // Request 2001 reloads the settings whatever the resultCode is, then reloads the
                // locations for the possibly changed server.
                loadServerSettings();
                LoadLocationsTask locationsTask = new LoadLocationsTask(SettingsFragment.this);
                locationsTask.execute();
            } else if ((requestCode != 5001) || (resultCode != Activity.RESULT_OK)) {
            } else {
                // For request 5001 with RESULT_OK: any exception thrown in this block skips the
                // final apply(), so none of the edits are saved, and then super still runs.
                try {
                    SharedPreferences.Editor sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    // A null data intent throws here and ends in the outer catch with no edits
                    // saved.
                    Uri selectedImage = data.getData();

                    //GetFileName From Uri
                    if (selectedImage != null) {
                        // Keeps read access to the picked content across restarts. A URI that was
                        // not granted as persistable throws SecurityException, which ends in the
                        // outer catch.
                        getActivity().getContentResolver().takePersistableUriPermission(
                                selectedImage,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The query may return null. When it does not, the cursor is closed after
                        // its first row is read.
                        Cursor returnCursor =
                                getActivity().getContentResolver().query(selectedImage, null, null, null, null);
                        if (returnCursor != null) {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                                returnCursor.getString(nameIndex);
                            }
                            returnCursor.close();
                        }
                        // The picked URI is stored as its string form under custom_logo.
                        sharedPrefs.putString("custom_logo", String.valueOf(selectedImage));
                        String.valueOf(selectedImage);
                        ContentResolver cr = getActivity().getContentResolver();

                        // Creates files/logo if it is missing, so the output file below can be
                        // opened.
                        File directory = new File(getActivity().getFilesDir(), "logo");
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        InputStream in = null;
                        in = cr.openInputStream(selectedImage);
                        // The copy always goes to the same path, so a newly picked logo overwrites
                        // the previous one.
                        String filePath = new File(getActivity().getFilesDir(), "logo").toString() + File.separatorChar + "logo.png";

                        // Copies the stream in 4 KiB chunks until read returns -1. Output is
                        // closed by try-with-resources, and input is closed in finally.
                        try (OutputStream output = new FileOutputStream(filePath)) {
                            byte[] buffer = new byte[4 * 1024]; // or other buffer size
                            int read;

                            while ((read = in.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }

                            output.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        File logoFile = new File(filePath);
                        // Decoding and scaling only happen when the copy left a file behind.
                        if (logoFile.exists()) {

                            Bitmap myBitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath());

                            try {
                                // Scales to a height of 300 and keeps the aspect ratio. For
                                // example, 1000x1200 gives scale 0.25 and 250x300, and 200x150
                                // gives scale 2.0 and 400x300. Any exception here is ignored and
                                // the bitmap stays as decoded.
                                int goalHeight = 300;
                                double scale = (double) goalHeight / myBitmap.getHeight();
                                int width = (int) (myBitmap.getWidth() * scale);
                                int height = goalHeight;
                                // filter false scales without bilinear filtering.
                                myBitmap = Bitmap.createScaledBitmap(myBitmap, width, height, false);
                            } catch (Exception e) {
                            }

                            // Overwrites the copied file with the PNG re-encoding. The quality
                            // value 100 does not affect PNG, which is lossless.
                            try (FileOutputStream out = new FileOutputStream(filePath)) {
                                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                // custom_logo_updated is only set when the write succeeds.
                                sharedPrefs.putBoolean("custom_logo_updated", true);
                            } catch (IOException e) {
                                sharedPrefs.putBoolean("use_custom_logo", false);
                                // The edits are applied here, since throw null raises a
                                // NullPointerException that the outer catch takes, so apply() below
                                // is not reached on this path.
                                sharedPrefs.apply();
                                throw null;
                            }
                        }
                    } else {
                        // A null URI from the picker turns the custom logo off.
                        sharedPrefs.putBoolean("use_custom_logo", false);
                        sharedPrefs.apply();
                        throw null;
                    }
                    // Every edit above is committed here, or before throw null; any other exception
                    // before this point discards all of them.
                    sharedPrefs.apply();
                } catch (Exception e) {
                    // Exceptions are only printed, so the user sees no error and the preferences
                    // keep their earlier values.
                    e.printStackTrace();
                }
            }
            // super runs for every request code and result.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
