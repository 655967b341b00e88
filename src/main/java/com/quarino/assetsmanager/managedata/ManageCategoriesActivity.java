/*
 * Screen for listing categories and adding one, switching between a list container and an add form
 * in the same layout. onCreate binds the views and gives the floating button, cancel and save one
 * CategorySearchListener each, told apart by codes 0, 1 and 2. It then starts a ManageListLoadTask
 * to fill the list. Back and Up both go through closeAddForm: from the list they leave the screen,
 * and from the form they clear it and return to the list. Which container is visible is the only
 * state that decides this.
 */
package com.quarino.assetsmanager.managedata;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.tasks.ThemedActivity;

import app.ui.CategorySearchListener;
import app.ui.ManageListLoadTask;

public class ManageCategoriesActivity extends ThemedActivity
{
    public static final int NO_CATEGORY=0;

     public RecyclerView recyclerView;
     public FloatingActionButton addButton;
     public ConstraintLayout listContainer, addContainer;
     public EditText nameField;
     public Spinner typeSpinner;
     public Button cancelButton, saveButton;
     public CheckBox useDefaultEulaBox, requireAcceptanceBox, checkinEmailBox;



     /**
      * None of these data fields is read or written in this class; selectedId starts at -1.
      */
     public ArrayList         categories;
     public String                   pendingType, pendingName;
     public int                      selectedId = -1;
     public Boolean                  useDefaultEula, checkinEmail, requireAcceptance;



    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_categories);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addButton = findViewById(R.id.fab);
        listContainer = findViewById(R.id.ui_categories_list_container);
        addContainer = findViewById(R.id.ui_categories_add_container);


        // The screen always opens on the list, with the form hidden.
        listContainer.setVisibility(View.VISIBLE);
        addContainer.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.ui_categories_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        nameField = findViewById(R.id.ui_category_name);
        typeSpinner = findViewById(R.id.ui_category_type);
        useDefaultEulaBox = findViewById(R.id.ui_category_use_default_eula);
        requireAcceptanceBox = findViewById(R.id.ui_category_require_acceptance);
        checkinEmailBox = findViewById(R.id.ui_category_checkin_email);

        saveButton = findViewById(R.id.ui_button_save);
        cancelButton = findViewById(R.id.ui_button_cancel);


        // The second argument is the only difference between the three listeners: 0 for the add
        // button, 1 for cancel, 2 for save.
        addButton.setOnClickListener(new CategorySearchListener(this, 0));
        cancelButton.setOnClickListener(new CategorySearchListener(this, 1));
        saveButton.setOnClickListener(new CategorySearchListener(this, 2));

        new ManageListLoadTask(this, 0).execute();


    }



    public final void resetForm() {

        nameField.setText("");

        String[] types = getResources().getStringArray(R.array.category_type_entries);

        // indexOf returns the first match, so position is always 0 and the spinner goes back to
        // the first type. An empty array would throw at types[0].
        int position= Arrays.asList(types).indexOf(types[0]);

        typeSpinner.setSelection(position);

        useDefaultEulaBox.setChecked(false);
        requireAcceptanceBox.setChecked(false);
        checkinEmailBox.setChecked(false);

    }

    public final void closeAddForm(Boolean refreshList){

        // A visible list means no form is open, so closing finishes the activity.
        if(listContainer.getVisibility()== View.VISIBLE){

            finish();

        }else{
            resetForm();

            addContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);

            // true starts a new ManageListLoadTask; false leaves the shown rows as they are.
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
        // Up is handled like back, and super still receives the same item afterwards.
        if (item.getItemId() == android.R.id.home) {
            closeAddForm(false);
        }
        return super.onOptionsItemSelected(item);
    }

}
