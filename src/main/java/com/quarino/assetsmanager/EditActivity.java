/*
 * Edits one asset: the screen takes an asset id from its launching intent, shows spinners for
 * location, model and status label plus name, tag and serial fields, and hands the loading and
 * saving to tasks and listeners that read and write its public fields directly. The lists start
 * with one placeholder entry each, and EditDataTask is started at the end of onCreate to fill
 * them. A barcode scan can fill the serial field, either through the scan intent and
 * onActivityResult or after a camera permission grant. Scanner, camera and beep settings come from
 * the shared preferences before any scan can start.
 */
package com.quarino.assetsmanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarino.assetsmanager.snipeit.R;

import model.LocationItem;
import model.ModelItem;
import model.StatusLabelItem;

import preferences.PreferenceHelper;

import reporting.CrashReporter;

import app.api.tasks.EditDataTask;
import app.api.tasks.FormClickListener;
import app.api.tasks.ThemedActivity;

import network.ApiClient;

import java.util.ArrayList;

public class EditActivity extends ThemedActivity {

    /**
     * Request code matched in onActivityResult to recognise the scan result.
     */
    private final static int REQUEST_SCANNER = 1001;
    /**
     * Request code matched in onRequestPermissionsResult; a grant there starts the scanner
     * straight away.
     */
    private final static int REQUEST_PERMISSION_CODE = 1000;
    public final Boolean disabled = false;
    public ProgressDialog progressDialog;
    public String assetId;
    public Spinner locationSpinner, modelSpinner, statusSpinner;
    public EditText assetNameField, assetTagField, serialField;
    public Button saveButton;
    public ConstraintLayout container;
    public int selectedLocationIndex, selectedModelIndex;
    /**
     * Empty by default rather than null.
     */
    public String selectedLocationName, pendingQuery = "";
    public String selectedLocationId, selectedModelId, selectedStatusId;
    public Boolean internalScanner;
    public ImageButton scanButton;
    /**
     * Each of these lists gets a placeholder item with id 0 in onCreate before EditDataTask runs,
     * so index 0 is always the "select" prompt and never a real record.
     */
    public final ArrayList<LocationItem> locationItems = new ArrayList<>();
    public final ArrayList<String> locationNames = new ArrayList<>();
    public final ArrayList<ModelItem> modelItems = new ArrayList<>();
    public final ArrayList<String> modelIds = new ArrayList<>();
    public final ArrayList<StatusLabelItem> statusLabelItems = new ArrayList<>();
    public final ArrayList<String> statusLabelIds = new ArrayList<>();
    public String selectedCameraId;
    public Boolean beepEnabled;

    /**
     * Builds the scan intent from fields set in onCreate, so it must not run before onCreate has
     * read the preferences. The camera id preference is parsed with Integer.valueOf, so a stored
     * value that is not a whole number throws NumberFormatException here; the default "0" selects
     * camera 0. Setting the package keeps the intent inside this app's package instead of letting
     * another scanner app answer it.
     */
    public final void launchScanner() {
        Intent i = new Intent("com.google.zxing.client.android.SCAN");
        i.putExtra("SCAN_MODE", "ONE_D_MODE");
        i.putExtra("SCAN_FORMATS", "CODE_39,CODE_93,CODE_128,DATA_MATRIX,ITF,CODABAR,EAN_13,EAN_8,UPC_A,QR_CODE");
        i.putExtra("BEEP_ENABLED", beepEnabled);
        i.putExtra("SCAN_CAMERA_ID", Integer.valueOf(selectedCameraId));
        i.putExtra("PROMPT_MESSAGE", getResources().getString(R.string.scanner_prompt));
        i.setPackage("com.quarino.assetsmanager.snipeit");
        startActivityForResult(i, REQUEST_SCANNER);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the scanner request is handled; other request codes go straight to the superclass.
        if (requestCode == REQUEST_SCANNER) {
            if (resultCode == RESULT_OK) {
                // A successful scan replaces whatever the serial field held before.
                String serial = intent.getStringExtra("SCAN_RESULT");
                serialField.setText(serial);
            } else if (resultCode == RESULT_CANCELED) {
                ApiClient.showSnackbar(findViewById(R.id.container), getResources().getString(R.string.scan_unsuccessful));
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
        // Crash reporting is on unless the user has turned it off.
        Boolean sendReports = preferences.getBoolean("error_reporting", true);
        if (sendReports) {
            CrashReporter crashReporter = CrashReporter.getInstance();
            crashReporter.start();
        }
        // All three scanner settings are read before any click listener is set, so launchScanner
        // always sees initialised values.
        internalScanner = preferences.getBoolean("internal_scanner", false);
        selectedCameraId = preferences.getString("selected_camera", "0");
        beepEnabled = preferences.getBoolean("beep_enabled", true);
        // Get data from previous activity
        Bundle extras = getIntent().getExtras();
        // The container is hidden only when extras were passed; without extras assetId stays null
        // and the form stays visible.
        if (extras != null) {
            assetId = extras.getString("ASSET_ID");
            container = findViewById(R.id.container);
            container.setVisibility(View.GONE);
        }
        locationSpinner = findViewById(R.id.ui_location_list);
        modelSpinner = findViewById(R.id.ui_model_list);
        statusSpinner = findViewById(R.id.ui_status_label_list);
        assetNameField = findViewById(R.id.ui_asset_name);
        assetTagField = findViewById(R.id.ui_asset_tag);
        serialField = findViewById(R.id.ui_asset_serial);
        scanButton = findViewById(R.id.ui_asset_scan);
        saveButton = findViewById(R.id.ui_button_save);
        // Placeholders are added before the data task starts, so the task's items land after index
        // 0.
        locationItems.add(new LocationItem(getResources().getString(R.string.select_default_location), 0));
        modelItems.add(new ModelItem(getResources().getString(R.string.select_model), 0));
        statusLabelItems.add(new StatusLabelItem(getResources().getString(R.string.select_status_label), 0));
        // Mode 0 of FormClickListener is attached to the save button and mode 1 to the scan
        // button, so the same listener class serves both by its int argument.
        saveButton.setOnClickListener(new FormClickListener(this, 0));
        // With the internal scanner enabled the external scan button is hidden and gets no
        // listener.
        if (internalScanner) {
            scanButton.setVisibility(View.GONE);
        } else {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(new FormClickListener(this, 1));
        }
        // Started last, after every view and placeholder it may touch has been set up.
        new EditDataTask(this, 2, 0).execute();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // An empty grantResults array counts as a denial, as does any first result other
                // than PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchScanner();
                } else {
                    ApiClient.showSnackbar(findViewById(R.id.container), getResources().getString(R.string.no_camera_permissions));
                }
        }
    }

}
