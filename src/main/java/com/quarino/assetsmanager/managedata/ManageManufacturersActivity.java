/*
 * Screen for listing manufacturers and adding one by name, switching between a list container and
 * an add form in one layout. onCreate binds the views and gives the floating button, cancel and
 * save each a ManufacturerClickListener with codes 0, 1 and 2. It then starts a ManageListLoadTask
 * for the list. closeAddForm handles both back and Up, finishing from the list and returning to it
 * from the form.
 */
package com.quarino.assetsmanager.managedata;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.api.tasks.ThemedActivity;

import app.ui.ManageListLoadTask;
import manage.ManufacturerClickListener;

public class ManageManufacturersActivity extends ThemedActivity
{
    public static final int NO_MANUFACTURER=0;

     public RecyclerView recyclerView;
     public FloatingActionButton addButton;
     public ConstraintLayout listContainer, addContainer;
     public EditText nameField;
     public Button cancelButton, saveButton;



     public ArrayList         manufacturers;
     public String                   pendingName;
     /**
      * selectedId starts at -1; no code in this class reads it or the other data fields.
      */
     public int                      selectedId = -1;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_manufacturers);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addButton = findViewById(R.id.fab);
        listContainer = findViewById(R.id.ui_manufacturers_list_container);
        addContainer = findViewById(R.id.ui_manufacturers_add_container);


        // The list is visible first, and closeAddForm branches on that visibility.
        listContainer.setVisibility(View.VISIBLE);
        addContainer.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.ui_manufacturers_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        nameField = findViewById(R.id.ui_manufacturer_name);

        saveButton = findViewById(R.id.ui_button_save);
        cancelButton = findViewById(R.id.ui_button_cancel);


        // One listener class serves three buttons, told apart by the code: 0 add, 1 cancel, 2
        // save.
        addButton.setOnClickListener(new ManufacturerClickListener(this, 0));
        cancelButton.setOnClickListener(new ManufacturerClickListener(this, 1));
        saveButton.setOnClickListener(new ManufacturerClickListener(this, 2));

        new ManageListLoadTask(this, 0).execute();
    }

    public final void closeAddForm(Boolean refreshList){

        if(listContainer.getVisibility()== View.VISIBLE){

            finish();

        }else{

            // The name field is the form's only input, so clearing it resets the form.
            nameField.setText("");


            addContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);

            // true reloads the list with a new ManageListLoadTask; false keeps what is shown.
            if(refreshList) {

                new ManageListLoadTask(this, 0).execute();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        closeAddForm(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back, and super still gets the item.
        if (item.getItemId() == android.R.id.home) {
            closeAddForm(false);
        }
        return super.onOptionsItemSelected(item);
    }
}
