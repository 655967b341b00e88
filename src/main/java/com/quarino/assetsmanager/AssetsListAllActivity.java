/*
 * Shows all assets one page at a time. onCreate reads the page size, binds the pager controls and
 * list, then starts an ApiRequestTask that receives this activity. The public paging fields are
 * left for code holding the activity to fill and update.
 */
package com.quarino.assetsmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.tasks.AssetsPagerClickListener;
import app.api.tasks.ApiRequestTask;

import com.quarino.assetsmanager.snipeit.R;

import app.api.tasks.ThemedActivity;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

public class AssetsListAllActivity extends ThemedActivity {

    /**
     * Paging starts at page 0 and offset 0; lastPage, totalPages, rowCount and total stay 0 until
     * other code sets them.
     */
    public int currentPage = 0;
    public int pageSize;
    public int lastPage;
    public int offset = 0;
    public ArrayList items;
    public RecyclerView list;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView pageText;
    public int totalPages;
    public int rowCount;
    public int total;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_list_all);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // list_size is stored as text with a default of "25"; a non-numeric value makes
        // Integer.valueOf throw and stops onCreate.
        this.pageSize = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("list_size", "25"));
        this.previousButton = (ImageView) findViewById(R.id.ui_pag_previous);
        this.nextButton = (ImageView) findViewById(R.id.ui_pag_next);
        this.pageText = (TextView) findViewById(R.id.ui_pag_text);
        // Previous starts disabled because paging begins at the first page.
        this.previousButton.setEnabled(false);
        this.previousButton.setOnClickListener(new AssetsPagerClickListener(this, 0));
        this.nextButton.setOnClickListener(new AssetsPagerClickListener(this, 1));
        this.list = (RecyclerView) findViewById(R.id.ui_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        this.list.setLayoutManager(layoutManager);
        // Started last, once every view field and the layout manager are set.
        new ApiRequestTask(this, 0).execute(new Void[0]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
