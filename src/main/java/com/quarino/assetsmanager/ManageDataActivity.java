/*
 * Menu screen that opens the editors for locations, status labels, models, categories and
 * manufacturers. Each button gets a ManageDataClickListener whose int from 0 to 4 picks the list
 * to open. The logo is shown, hidden or replaced by the custom image following the same
 * preferences as the home screen, but only once, in onCreate.
 */
package com.quarino.assetsmanager;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quarino.assetsmanager.snipeit.R;

import preferences.PreferenceHelper;

import app.api.tasks.ManageDataClickListener;
import app.api.tasks.ThemedActivity;

import java.io.File;

public class ManageDataActivity extends ThemedActivity {

    public ImageView logoView;
    public Button locationsButton, statusLabelsButton, modelsButton, categoriesButton, manufacturersButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        logoView = findViewById(R.id.ui_logo);
        locationsButton = findViewById(R.id.ui_action_data_locations);
        statusLabelsButton = findViewById(R.id.ui_action_data_status_labels);
        modelsButton = findViewById(R.id.ui_action_data_models);
        categoriesButton = findViewById(R.id.ui_action_data_categories);
        manufacturersButton = findViewById(R.id.ui_action_data_manufacturers);
        // Logo settings are read only here, so changes made elsewhere appear only the next time
        // the screen is created.
        SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
        Boolean showLogo = preferences.getBoolean("show_logo", true);
        Boolean customLogo = preferences.getBoolean("use_custom_logo", false);
        if (!showLogo) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            if (customLogo) {
                // Same filesDir/logo/logo.png path as the home screen; if the file is missing the
                // layout's default image stays.
                File f = new File(new File(getFilesDir(), "logo").toString() + File.separatorChar + "logo.png");
                if (f.exists()) {
                    Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath());
                    logoView.setImageBitmap(b);
                }
            }
        }
        // The order of these indices must match the order ManageDataClickListener maps to its
        // target screens.
        locationsButton.setOnClickListener(new ManageDataClickListener(this, 0));
        statusLabelsButton.setOnClickListener(new ManageDataClickListener(this, 1));
        modelsButton.setOnClickListener(new ManageDataClickListener(this, 2));
        categoriesButton.setOnClickListener(new ManageDataClickListener(this, 3));
        manufacturersButton.setOnClickListener(new ManageDataClickListener(this, 4));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button just closes this screen, returning to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
