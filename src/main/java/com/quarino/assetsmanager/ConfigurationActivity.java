/*
 * Lets the user set the server address and API key. onCreate loads the saved server address from a
 * preferences file named after the device's android_id, falling back to MainActivity.serverUrl. It
 * wires the switch, the link text and the two buttons to listeners given this activity. Back and
 * the action bar item both run confirmDiscard, which asks for confirmation only when the server
 * field differs from the loaded address. onDestroy marks the activity destroyed and closes any
 * progress dialog still showing.
 */
package com.quarino.assetsmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import app.api.tasks.ConfigClickListener;
import app.api.tasks.ConfigDialogListener;
import app.api.tasks.ThemedActivity;

import network.ApiClient;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.material.textfield.TextInputLayout;

public class ConfigurationActivity extends ThemedActivity {
    public SwitchCompat alternativeMethod;
    public TextView apiKeyText;
    public Button configApp;
    public Button configAppDefault;
    /**
     * Set to true in onDestroy, so code holding the activity can see that it is gone.
     */
    public Boolean destroyed = false;
    public Boolean discardPending = false;
    public EditText manualApiKeyInput;
    public TextInputLayout manualApiKeyLayout;
    public String apiKey;
    public String encodedApiKey;
    public Boolean manualApiKey = false;
    public String originalServerUrl;
    public String serverUrl;
    public ProgressDialog progressDialog;
    public EditText serverUrlInput;

    public final void confirmDiscard() {
        // Only the server field is compared, so a changed API key alone leads straight to finish.
        if (!this.originalServerUrl.equals(serverUrlInput.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.sure_discard_config_title);
            builder.setMessage(R.string.sure_discard_config_message);
            // OK and cancel get listeners 0 and 1. This branch returns once the dialog is shown
            // and does not finish by itself.
            builder.setPositiveButton(R.string.ok, new ConfigDialogListener(this, 0));
            builder.setNegativeButton(R.string.cancel, new ConfigDialogListener(this, 1));
            builder.create().show();
            return;
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super, so leaving is decided only in confirmDiscard.
        confirmDiscard();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        // Mode 0 is a private file whose name is the android_id value.
        SharedPreferences sharedPreferences = getSharedPreferences(androidId, 0);
        // This value also becomes the baseline that confirmDiscard compares the server field
        // against.
        this.originalServerUrl = sharedPreferences.getString("snipeit_server", MainActivity.serverUrl);
        this.serverUrlInput = (EditText) findViewById(R.id.ui_config_server);
        this.apiKeyText = (TextView) findViewById(R.id.ui_api_key_text);
        this.alternativeMethod = (SwitchCompat) findViewById(R.id.ui_alternative_method);
        this.manualApiKeyLayout = (TextInputLayout) findViewById(R.id.ui_manual_api_key);
        // Manual key entry starts hidden.
        this.manualApiKeyLayout.setVisibility(View.GONE);
        this.manualApiKeyInput = (EditText) findViewById(R.id.ui_manual_api_key_data);
        this.configApp = (Button) findViewById(R.id.ui_config_app);
        this.configAppDefault = (Button) findViewById(R.id.ui_config_app_default);
        this.serverUrlInput.setText(this.originalServerUrl);
        this.apiKeyText.setText(ApiClient.formatText(String.format(getResources().getString(R.string.api_key_text), getResources().getString(R.string.configuration_guide_url))));
        this.apiKeyText.setOnClickListener(new ConfigClickListener(this, 0));
        this.alternativeMethod.setOnCheckedChangeListener(new SwitchChangeListener(3, this));
        this.configApp.setOnClickListener(new ConfigClickListener(this, 1));
        this.configAppDefault.setOnClickListener(new ConfigClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the flag is set and any progress dialog still showing is
        // dismissed so it does not stay on screen past the activity.
        this.destroyed = true;
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This item id goes through confirmDiscard, as back does, and the item is still passed to
        // super.
        if (item.getItemId() == 16908332) {
            confirmDiscard();
        }
        return super.onOptionsItemSelected(item);
    }
}
