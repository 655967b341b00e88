/*
 * Lets the user type or scan a list of asset tags and then process them. onCreate reads the
 * scanner, camera, beep, crash-reporting and hide_unexisting preferences. It wires listeners that
 * receive this activity and starts with the search panel shown and the list panel hidden.
 * openScanner launches a scan intent with request code 1001, and onActivityResult appends each
 * result as a new line to scannedTags and writes the text back into tagsInput. A granted
 * permission request 1000 opens the scanner.
 */
package com.quarino.assetsmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.tasks.AssetsListClickListener;
import app.api.tasks.ListFilterTextWatcher;
import app.api.tasks.ThemedActivity;

import com.quarino.assetsmanager.snipeit.R;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import reporting.CrashReporter;

import network.ApiClient;

import util.UrlBuilder;

public class AssetsListActivity extends ThemedActivity {

    /**
     * Raw public lists. Any code given this activity, such as the listeners built in onCreate, can
     * read or change their contents; final only fixes the reference.
     */
    public final ArrayList assetItems = new ArrayList();
    public final ArrayList allItems = new ArrayList();
    public final ArrayList<String> assetTags = new ArrayList<>();

    public RecyclerView list;
    public ImageButton scanButton;
    public Button processButton;
    public EditText tagsInput;
    public ConstraintLayout searchContainer;
    public ConstraintLayout listContainer;
    public Boolean internalScanner;
    /**
     * Kept as text and parsed in openScanner, so a value such as "1" works while a non-numeric
     * value makes Integer.valueOf throw there.
     */
    public String selectedCamera;
    public Boolean beepEnabled;
    public Boolean hideUnexisting;
    public Boolean searching = false;
    public String tagFilter = "";
    /**
     * Holds the tag text between openScanner and onActivityResult; once anything is in it, it ends
     * with a newline.
     */
    public String scannedTags = "";
    public String lastScan = "";
    public Boolean fromScanner = false;

    public final void openScanner() {
        this.scannedTags = tagsInput.getText().toString();
        // Empty text gets no newline, so the first scan does not start with a blank line. For
        // example "A1" becomes "A1\n", and a later scan of "B2" makes it "A1\nB2\n".
        if (!this.scannedTags.equals("")) {
            String str = this.scannedTags;
            // Compares only the last character; the non-empty check above keeps length - 1 from
            // reaching -1.
            if (!str.substring(str.length() - 1, this.scannedTags.length()).equals("\n")) {
                this.scannedTags = UrlBuilder.append(new StringBuilder(), this.scannedTags, "\n");
            }
        }
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "ONE_D_MODE");
        intent.putExtra("SCAN_FORMATS", "CODE_39,CODE_93,CODE_128,DATA_MATRIX,ITF,CODABAR,EAN_13,EAN_8,UPC_A,QR_CODE");
        // The scan intent is limited to this app's own package, and request code 1001 is what
        // onActivityResult matches.
        intent.setPackage("com.quarino.assetsmanager.snipeit");
        intent.putExtra("BEEP_ENABLED", beepEnabled);
        intent.putExtra("SCAN_CAMERA_ID", Integer.valueOf(selectedCamera));
        intent.putExtra("PROMPT_MESSAGE", getResources().getString(R.string.scanner_prompt));
        startActivityForResult(intent, 1001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                // Each result goes on its own line, and the whole text replaces the input, which
                // also fires the text watcher added in onCreate.
                this.scannedTags = this.scannedTags + contents + "\n";
                tagsInput.setText(this.scannedTags);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ApiClient.showMessage(findViewById(R.id.container), getResources().getString(R.string.scan_unsuccessful));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled here; any other code just goes to super.
        if (requestCode != 1000) {
            return;
        }
        // Only the first grant result is checked; an empty array counts as a denial and shows the
        // message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        } else {
            ApiClient.showMessage(findViewById(R.id.container), getResources().getString(R.string.no_camera_permissions));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchContainer = (ConstraintLayout) findViewById(R.id.ui_search_container);
        listContainer = (ConstraintLayout) findViewById(R.id.ui_list_container);

        // Starts on the input panel with the list hidden and processing disabled; nothing in this
        // class enables it again.
        searchContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);

        tagsInput = (EditText) findViewById(R.id.ui_asset_tags);
        processButton = (Button) findViewById(R.id.ui_button_process);
        processButton.setEnabled(false);
        list = (RecyclerView) findViewById(R.id.ui_list);
        scanButton = (ImageButton) findViewById(R.id.ui_asset_scan);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.internalScanner = Boolean.valueOf(preferences.getBoolean("internal_scanner", true));
        this.selectedCamera = preferences.getString("selected_camera", "0");
        this.beepEnabled = Boolean.valueOf(preferences.getBoolean("beep_enabled", true));
        Boolean reportErrors = Boolean.valueOf(preferences.getBoolean("error_reporting", true));

        if (reportErrors.booleanValue()) {
            CrashReporter.getInstance().enable();
        }

        // With internal_scanner on, which is the default, the scan button is hidden and gets no
        // listener.
        if (this.internalScanner.booleanValue()) {
            scanButton.setVisibility(View.GONE);
        } else {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.setOnClickListener(new AssetsListClickListener(this, 0));
        }


        tagsInput.addTextChangedListener(new ListFilterTextWatcher(this, 0));

        tagsInput.setOnKeyListener(new ScannerKeyListener(1, this));

        this.hideUnexisting = Boolean.valueOf(preferences.getBoolean("hide_unexisting", false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        processButton.setOnClickListener(new AssetsListClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
