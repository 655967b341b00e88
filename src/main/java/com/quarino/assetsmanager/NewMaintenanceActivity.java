package com.quarino.assetsmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import com.quarino.assetsmanager.snipeit.R;

import app.api.tasks.MaintenanceAsyncTask;
import app.api.tasks.ThemedActivity;

/**
 * Screen for adding a maintenance record to one asset, or for updating an existing one when the
 * intent carries an "EDIT" extra.
 */
public class NewMaintenanceActivity extends ThemedActivity {
    public Button saveButton;
    public DatePicker startDatePicker;
    public TextView titleView;
    public Spinner supplierSpinner, typeSpinner;
    public String assetId, maintenanceId, supplierName, assetMaintenanceType, maintenanceTitle, startDate, editMode;
    public int supplierId;
    public final ArrayList entries = new ArrayList();

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout
        setContentView(R.layout.activity_new_maintenance);

        // Display back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Adding controllers from the current layout
        typeSpinner = findViewById(R.id.ui_maintenance_type);
        supplierSpinner = findViewById(R.id.ui_supplier);
        titleView = findViewById(R.id.ui_title);
        startDatePicker = findViewById(R.id.ui_start_date);
        saveButton = findViewById(R.id.ui_button_save);

        // Get the Asset ID
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        assetId = extras.getString("ASSET_ID");

        // It's an edit, load the preexisting values
        editMode = extras.getString("EDIT");
        // Any non-null "EDIT" value switches to edit mode; the value itself is never inspected.
        if (editMode != null) {
            // Get values from intent
            maintenanceId = extras.getString("MAINTENANCE_ID");
            // SUPPLIER_ID arrives as a string, null for a maintenance without a supplier, which
            // is read as 0, the id a new maintenance starts with.
            supplierId = Integer.valueOf(extras.getString("SUPPLIER_ID", "0"));
            supplierName = extras.getString("SUPPLIER_NAME");
            assetMaintenanceType = extras.getString("ASSET_MAINTENANCE_TYPE");
            maintenanceTitle = extras.getString("TITLE");
            startDate = extras.getString("START_DATE");
            // Apply to button to update the data
            saveButton.setText(R.string.update_maintenance);
        }

        // Get and load the types
        String[] types = getResources().getStringArray(R.array.maintenance_type);
        // The type choices come from a fixed string-array resource, not from the server.
        ArrayAdapter<String> typesAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, types);
        typeSpinner.setAdapter(typesAdapter);

        // Get the suppliers
        MaintenanceAsyncTask supplierTask = new MaintenanceAsyncTask(NewMaintenanceActivity.this, 1, 0);
        // The task runs after onCreate returns, so supplier data is not available yet when the
        // listener below is attached.
        supplierTask.execute();

        // Listener for save button
        saveButton.setOnClickListener(new FormButtonClickListener(5, NewMaintenanceActivity.this));
    }

}
