/*
 * Shows audits in a list. onCreate hides the list container, sets up the vertical list and starts
 * an AuditsLoadTask given this activity. The audits list starts empty, and its public fields stay
 * reachable through the activity.
 */
package com.quarino.assetsmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.tasks.AuditsLoadTask;
import app.api.tasks.ThemedActivity;

import com.quarino.assetsmanager.snipeit.R;

import java.util.ArrayList;

public class AuditsActivity extends ThemedActivity {

    public RecyclerView list;
    public ArrayList audits = new ArrayList();
    public ConstraintLayout listContainer;
    public TextView emptyText;
    public String assetTag;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audits);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listContainer = (ConstraintLayout) findViewById(R.id.ui_list_container);
        // Hidden at start; nothing in this class shows it again.
        listContainer.setVisibility(View.GONE);

        list = (RecyclerView) findViewById(R.id.ui_list);
        emptyText = (TextView) findViewById(R.id.ui_empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        // Loading starts only after the list and its layout manager are set.
        new AuditsLoadTask(this).execute(new Void[0]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
