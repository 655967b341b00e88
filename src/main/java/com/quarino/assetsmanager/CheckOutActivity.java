/*
 * Checks out an asset to a user, a location or another asset, chosen by the MODE extra. onCreate
 * reads the ASSET_ID, ASSET_NAME and MODE extras, shows the asset name, and puts a prompt entry
 * with id 0 at the head of each of the three lists. It shows only the picker for the chosen mode,
 * with that picker's own listener. It then starts a CheckOutTask given this activity, and the
 * checkout button gets a FormButtonClickListener.
 */
package com.quarino.assetsmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import app.api.tasks.CheckOutTask;
import app.api.tasks.ItemClickListener;
import app.api.tasks.ThemedActivity;

import com.quarino.assetsmanager.snipeit.R;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import model.AssigneeItem;
import model.LocationItem;
import model.AssetItem;

import network.ApiClient;

import reporting.CrashReporter;

public class CheckOutActivity extends ThemedActivity {
    /**
     * Raw public lists that hold only the prompt entry added in onCreate; code holding the
     * activity can add to them.
     */
    public final ArrayList assets = new ArrayList();
    public final ArrayList locations = new ArrayList();
    public final ArrayList users = new ArrayList();
    public AutoCompleteTextView assetListSearch;
    public CardView assetListContainer;
    public String assetId;
    public String assetNameExtra;
    public EditText assetNameInput;
    public Button checkoutButton;
    public CardView locationListContainer;
    public Spinner locationList;
    public String checkoutType;
    /**
     * All three start at 0, the same id the prompt entries carry.
     */
    public int targetAssetId;
    public int locationId;
    public int userId;
    public AutoCompleteTextView userListSearch;
    public CardView userListContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Crash reporting is on unless error_reporting was saved as false.
        if (Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("error_reporting", true)).booleanValue()) {
            CrashReporter.getInstance().enable();
        }

        // Extras are required. A launch without extras throws at the next line, and a missing MODE
        // throws at checkoutType.equals below.
        Bundle extras = getIntent().getExtras();
        this.checkoutType = extras.getString("MODE");
        this.assetId = extras.getString("ASSET_ID");
        this.assetNameExtra = extras.getString("ASSET_NAME");
        
        this.userListContainer = (CardView) findViewById(R.id.ui_user_list_container);
        this.userListSearch = (AutoCompleteTextView) findViewById(R.id.ui_user_list_search);
        this.locationListContainer = (CardView) findViewById(R.id.ui_location_list_container);
        this.locationList = (Spinner) findViewById(R.id.ui_location_list);
        this.assetListContainer = (CardView) findViewById(R.id.ui_asset_list_container);
        this.assetListSearch = (AutoCompleteTextView) findViewById(R.id.ui_asset_list_search);

        this.assetNameInput = (EditText) findViewById(R.id.ui_asset_name);
        this.assetNameInput.clearFocus();
        this.assetNameInput.setText(ApiClient.formatText(this.assetNameExtra));
        this.checkoutButton = (Button) findViewById(R.id.ui_button_checkout);

        // Index 0 of each list is a prompt item with id 0, added before any task runs.
        assets.add(new AssetItem(getResources().getString(R.string.select_asset), 0));
        users.add(new AssigneeItem(getResources().getString(R.string.select_user), 0));
        locations.add(new LocationItem(getResources().getString(R.string.select_location), 0));

        // USER shows only the user search and LOCATION only the location spinner. Any other value,
        // for example ASSET, shows only the asset search.
        if (checkoutType.equals("USER")) {
            checkoutButton.setText(R.string.check_out_user);
            userListContainer.setVisibility(View.VISIBLE);
            locationListContainer.setVisibility(View.GONE);
            assetListContainer.setVisibility(View.GONE);
            // The user and asset searches use ItemClickListener with 0 and 1; the location spinner
            // gets its own selection listener with 2.
            userListSearch.setOnItemClickListener(new ItemClickListener(this, 0));
        } else if (checkoutType.equals("LOCATION")) {
            checkoutButton.setText(R.string.check_out_location);
            userListContainer.setVisibility(View.GONE);
            locationListContainer.setVisibility(View.VISIBLE);
            assetListContainer.setVisibility(View.GONE);
            locationList.setOnItemSelectedListener(new SpinnerItemSelectedListener(2, this));
        } else {
            checkoutButton.setText(R.string.check_out_asset);
            userListContainer.setVisibility(View.GONE);
            locationListContainer.setVisibility(View.GONE);
            assetListContainer.setVisibility(View.VISIBLE);
            assetListSearch.setOnItemClickListener(new ItemClickListener(this, 1));
        }

        checkoutButton.setOnClickListener(new FormButtonClickListener(3, this));

        // Started after the lists hold their prompt entries and every view is bound.
        new CheckOutTask(this, 1, 0).execute(new Void[0]);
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
