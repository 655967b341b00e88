/*
 * Lists the maintenance records of one asset, whose id must arrive as the ASSET_ID extra.
 * MaintenancesLoadTask fills the public list and views when the screen opens and again after a
 * return from the create-maintenance screen. The floating button opens creation through
 * FabClickListener, and FabScrollListener drives the button as the list scrolls.
 */
package com.quarino.assetsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import handlers.FabClickListener;

import app.api.tasks.FabScrollListener;
import app.api.tasks.MaintenancesLoadTask;
import app.api.tasks.ThemedActivity;

import java.util.ArrayList;

public class MaintenancesActivity extends ThemedActivity {
    /**
     * Only a return with this request code reloads the list.
     */
    private final static int CREATE_MAINTENANCE_REQUEST = 4001;
    public String assetId;
    public ConstraintLayout container;
    /**
     * Raw list that the load task reads and fills.
     */
    public ArrayList maintenances = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenances);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() must not be null here, so the screen cannot start without extras.
        assetId = getIntent().getExtras().getString("ASSET_ID");
        container = findViewById(R.id.ui_list_container);
        // Hidden before the first load starts.
        container.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.ui_list);
        emptyView = findViewById(R.id.ui_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        FloatingActionButton fab = findViewById(R.id.fab);
        // The int 4 tells FabClickListener which action to run for this screen.
        fab.setOnClickListener(new FabClickListener(4, this));
        recyclerView.addOnScrollListener(new FabScrollListener(fab));
        // Started after every view is found, since the task writes into them.
        new MaintenancesLoadTask(this).execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CREATE_MAINTENANCE_REQUEST) {
            // The list is reloaded whatever the result code, so a cancelled create also triggers a
            // fresh load.
            new MaintenancesLoadTask(this).execute();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
