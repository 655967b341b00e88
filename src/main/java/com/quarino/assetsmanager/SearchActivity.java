/*
 * Lets the user look up one asset by its tag, typed in or scanned, and then run the single action
 * named by the launching intent's TYPE extra. onCreate reads the TYPE and MODE extras and the user
 * preferences, binds the views, and gives each listener either a mode code or the activity itself.
 * A scan goes through startScan, whose result arrives in onActivityResult, where the tag is placed
 * in the input and SearchLoadTask is started. checkinState separates the search view (0) from the
 * result view (1), and back or home navigation uses it to choose between returning to the search
 * view and finishing. The fields are public so the listener and task objects that hold this
 * activity can read and change them.
 */
package com.quarino.assetsmanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarino.assetsmanager.snipeit.R;

import app.api.tasks.SearchLoadTask;
import app.api.tasks.ListFilterTextWatcher;
import app.api.tasks.SearchActionClickListener;
import app.api.tasks.SearchEditorActionListener;
import app.api.tasks.ThemedActivity;

import network.ApiClient;

import androidx.preference.PreferenceManager;

import reporting.CrashReporter;

/**
 * Implementa las actividades de Escaneo (Checkin, Checkout, Maintenances, Edit, Audit).
 *
 * Proceso de escaneo
 * Cuando se escanea un Asset Tag, se ejecuta SearchLoadTask para obtener la info relativa al asset.
 * El botón de acción se prepara según el tipo recibido en el Intent.
 */

public class SearchActivity extends ThemedActivity {

    /**
     * Dismissed in onDestroy if it is still showing, so a dialog started for a lookup does not
     * outlive the activity.
     */
    public ProgressDialog progressDialog;
    public Button searchButton, actionButton;
    public EditText assetTagInput;
    public ImageButton scanButton;
    public ConstraintLayout searchContainer, checkinContainer;
    public TextView assetModelView, assetSerialView, assetNameView, ownerNameView, assetNotesView;
    public ImageView assetImage, ownerTypeImage;
    public CardView ownerCard;

    /**
     * cameraId stays the string read from preferences and is parsed to an int only when a scan
     * starts.
     */
    public String lookupTag, lookupResult, lookupMessage, actionType, actionMode, cameraId;
    /**
     * 0 means the search container is shown. When it is 1, goBackToSearch returns to the search
     * view instead of closing the activity.
     */
    public int checkinState;
    /**
     * These are boxed Booleans. Any of them left unassigned would throw a NullPointerException
     * when unboxed in a condition, which is why the constructor and onCreate assign them.
     */
    public Boolean internalScanner, beepEnabled, useDefaultLocation, isDestroyed, loading;
    public String defaultLocation, lastScan;
    /**
     * Starts false for every new instance.
     */
    public Boolean fromScanner = false;

    /**
     * Sets loading and isDestroyed to false and lastScan to an empty string before onCreate runs.
     */
    public SearchActivity() {
        loading = false;
        lastScan = "";
        isDestroyed = false;
    }

    /**
     * Shared by the back key and the home button. From the result view it restores the search
     * container and hides the result view and the action button. From the search view it finishes
     * the activity.
     */
    public final void goBackToSearch() {
        if (checkinState == 1) {
            checkinState = 0;
            searchContainer.setVisibility(View.VISIBLE);
            checkinContainer.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Oculta el teclado.
     */
    public final void hideKeyboard() {
        // Any exception is swallowed. If no view has focus, getCurrentFocus returns null and the
        // NullPointerException is caught, so the call does nothing.
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBackPressed() {
        goBackToSearch();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            goBackToSearch();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Inicia el escaneo con el intent "com.google.zxing.client.android.SCAN" de la propia app.
     * El resultado del escaneo llega a onActivityResult con el código 1001.
     */
    public final void startScan() {
        // setPackage restricts the intent to this app's own package, so the scan action resolves
        // only to a scanner activity inside the app.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "ONE_D_MODE");
        intent.putExtra("SCAN_FORMATS", "CODE_39,CODE_93,CODE_128,DATA_MATRIX,ITF,CODABAR,EAN_13,EAN_8,UPC_A,QR_CODE");
        intent.putExtra("BEEP_ENABLED", beepEnabled);
        // Integer.valueOf throws NumberFormatException if the stored camera id is not numeric. The
        // preference default "0" selects camera 0.
        intent.putExtra("SCAN_CAMERA_ID", Integer.valueOf(cameraId));
        intent.putExtra("PROMPT_MESSAGE", getResources().getString(R.string.scanner_prompt));
        intent.setPackage("com.quarino.assetsmanager.snipeit");
        // Request code 1001 is the one onActivityResult checks, so that method handles the result
        // of this scan.
        startActivityForResult(intent, 1001);
    }

    /**
     * El resultado del código la función startScan().
     * @param requestCode 1001
     * @param resultCode  RESULT_OK Devuelve el resultado del escaneo.
     * @param data        Contiene el resultado del escaneo.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 1001 are handled here. All other request codes go straight to
        // super at the end.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // SearchLoadTask receives only the activity, so the scanned text is written into
                // the tag input before the task is started.
                String result = data.getStringExtra("SCAN_RESULT");
                assetTagInput.setText(result);
                SearchLoadTask assetSearchTask = new SearchLoadTask(SearchActivity.this);
                assetSearchTask.execute();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled scan shows a message. Any other result code leaves the screen
                // unchanged.
                ApiClient.showMessage(findViewById(R.id.container), getResources().getString(R.string.scan_unsuccessful));
            }
        }
        // super runs for every request code, including 1001.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Obtiene las opciones de las preferencias y aplica al escaneo.
     * @param savedInstanceState Estado guardado de la actividad
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get data from the Intent
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras that include TYPE, because actionType.equals is
        // called on it below. MODE is compared only when TYPE is CHECKOUT.
        actionType = extras.getString("TYPE");
        actionMode = extras.getString("MODE");
        checkinState = 0;

        searchContainer = findViewById(R.id.ui_search_container);
        checkinContainer = findViewById(R.id.ui_checkin_container);
        searchContainer.setVisibility(View.VISIBLE);
        checkinContainer.setVisibility(View.GONE);
        searchButton = findViewById(R.id.ui_button_search);
        // The search button starts disabled while the tag field is still empty.
        searchButton.setEnabled(false);
        actionButton = findViewById(R.id.ui_button_action);
        assetTagInput = findViewById(R.id.ui_asset_tag);
        assetImage = findViewById(R.id.ui_asset_image);
        assetModelView = findViewById(R.id.ui_asset_model);
        assetSerialView = findViewById(R.id.ui_asset_serial);
        assetNameView = findViewById(R.id.ui_asset_name);
        ownerCard = findViewById(R.id.ui_asset_owner_name_container);
        ownerTypeImage = findViewById(R.id.ui_asset_owner_type);
        ownerNameView = findViewById(R.id.ui_asset_owner_name);
        assetNotesView = findViewById(R.id.ui_asset_notes);
        scanButton = findViewById(R.id.ui_asset_scan);

        // Configuración del botón de escanear, internal o external scanner
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The defaults apply when the preferences were never set: external scanner, camera "0",
        // beep on.
        internalScanner = pref.getBoolean("internal_scanner", false);
        cameraId = pref.getString("selected_camera", "0");
        beepEnabled = pref.getBoolean("beep_enabled", true);
        // Si el scanner interno, oculta el escaner externo
        if (internalScanner) {
            // With the internal scanner, the scan button is hidden and gets no click listener.
            scanButton.setVisibility(View.GONE);
        } else {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 1));
        }
        // Error reporting is on by default. This code only enables the reporter and never disables
        // it.
        Boolean errorReporting = pref.getBoolean("error_reporting", true);
        if (errorReporting) {
            CrashReporter.getInstance().enable();
        }

        // Get default location
        useDefaultLocation = pref.getBoolean("use_default_location", false);
        // "-1" is the value kept when no default location has been chosen.
        defaultLocation = pref.getString("default_location", "-1");

        // Listeners
        assetTagInput.addTextChangedListener(new ListFilterTextWatcher(this, 1));
        // The text watcher, the key listener and the editor action listener all watch the same tag
        // input.
        assetTagInput.setOnKeyListener(new ScannerKeyListener(2, this));
        assetTagInput.setOnEditorActionListener(new SearchEditorActionListener(SearchActivity.this));

        // Inicia el listener del botón Search, en todos los casos.
        searchButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 2));

        // Prepare the text of the action button and listeners
        if (actionType.equals("CHECKIN")) {
            // Each TYPE gets its own button label and listener code. For a TYPE that matches none
            // of the branches, the action button keeps its layout text and has no click listener.
            actionButton.setText(getResources().getString(R.string.check_in));
            actionButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 3));
        } else if (actionType.equals("CHECKOUT")) {
            if (actionMode.equals("USER")) {
                actionButton.setText(R.string.check_out_user);
            } else if (actionMode.equals("LOCATION")) {
                actionButton.setText(R.string.check_out_location);
            } else if (actionMode.equals("ASSET")) {
                actionButton.setText(R.string.check_out_asset);
            }
            // Code 4 is attached for every CHECKOUT, even when MODE is none of USER, LOCATION or
            // ASSET. In that case the button keeps its layout text.
            actionButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 4));
        } else if (actionType.equals("EDIT")) {
            actionButton.setText(getResources().getString(R.string.edit));
            actionButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 0));
        } else if (actionType.equals("AUDIT")) {
            actionButton.setText(getResources().getString(R.string.audit));
            actionButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 5));
        } else if (actionType.equals("MAINTENANCE")) {
            actionButton.setText(getResources().getString(R.string.maintenances));
            actionButton.setOnClickListener(new SearchActionClickListener(SearchActivity.this, 6));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that code holding this activity can see that it is gone.
        isDestroyed = true;
        // Close progressDialog when it's running
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed only when it exists and is still showing.
            progressDialog.dismiss();
        }
    }

    /**
     * Un gestor que solicita los permisos necesarios para abrir la cámara.
     * @param requestCode Constante 1000
     * @param permissions Constante android.Manifest.permission.CAMERA
     * @param grantResults Constante PackageManager.PERMISSION_GRANTED
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1000, the camera permission request, is handled. Other codes are passed
        // only to super.
        switch (requestCode) {
            case 1000:
                // grantResults is empty when the permission request is cancelled. That case takes
                // the else branch and shows the no-permission message.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // ya se concedió permiso
                    startScan();
                } else {
                    // aviso la falta de permisos al usuario
                    ApiClient.showMessage(findViewById(R.id.container), getResources().getString(R.string.no_camera_permissions));
                }
                return;
        }
    }

}
