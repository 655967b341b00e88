/*
 * Runs a screen for managing models that switches between two panels in one layout: a list panel
 * holding a vertical RecyclerView with dividers, and a hidden add panel with text fields and two
 * spinners. onCreate wires the floating button, cancel and save to ModelsClickListener instances
 * told apart by 0, 1 and 2, then starts an AuditTask with this activity. The system back key and
 * the toolbar home arrow both go through navigateBack. From the list it closes the activity; from
 * the form it clears the inputs, swaps the panels back and can reload through ManageListLoadTask.
 * Views, lists and edit state are public fields, reachable from the listeners and tasks that are
 * handed this activity.
 */
package com.quarino.assetsmanager.managedata;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarino.assetsmanager.snipeit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.api.tasks.ThemedActivity;

import ui.AuditTask;
import app.ui.ManageListLoadTask;
import ui.ModelsClickListener;

public class ManageModelsActivity extends ThemedActivity
{

   /**
    * Not read anywhere in this class.
    */
   static public final int INITIAL_INDEX = 0;

   public FloatingActionButton addButton;
   public RecyclerView recyclerView;

   public ConstraintLayout listContainer;
   public ConstraintLayout addContainer;

   public EditText nameInput;
   public Spinner  spinnerManufacturers;
   public EditText numberInput;
   public Spinner  spinnerCategories;
   public EditText eolInput;

   public Button cancelButton;
   public Button saveButton;

   /**
    * Raw lists with no element type; this class neither fills nor reads them.
    */
   public ArrayList manufacturers;
   public ArrayList categories;
   public ArrayList models;

   /**
    * Starts at -1, and nothing in this class changes or reads it.
    */
   public int selectedModelId = -1;

   /**
    * Nothing in this class writes or reads these edit fields.
    */
   public String editedName;
   public int    selectedManufacturerIndex;
   public String editedNumber;
   public int    selectedCategoryIndex;
   public String editedEol;

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {

      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_manage_models);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // Find the UI elements
      addButton = findViewById(R.id.fab);
      listContainer = findViewById(R.id.ui_models_list_container);
      addContainer = findViewById(R.id.ui_models_add_container);

      // Start in list mode; navigateBack later tests this list panel's visibility to choose
      // between finishing and leaving the form.
      listContainer.setVisibility(View.VISIBLE);
      addContainer.setVisibility(View.GONE);

      recyclerView = findViewById(R.id.ui_models_list);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
      recyclerView.addItemDecoration(itemDecoration);

      nameInput = findViewById(R.id.ui_model_name);
      spinnerManufacturers = findViewById(R.id.ui_model_manufacturer);
      numberInput = findViewById(R.id.ui_model_number);
      spinnerCategories = findViewById(R.id.ui_model_category);
      eolInput = findViewById(R.id.ui_model_eol);

      cancelButton = findViewById(R.id.ui_button_cancel);
      saveButton = findViewById(R.id.ui_button_save);

      // Setup the listeners
      addButton.setOnClickListener(new ModelsClickListener(this, 0));
      cancelButton.setOnClickListener(new ModelsClickListener(this, 1));
      saveButton.setOnClickListener(new ModelsClickListener(this, 2));

      // Start the initial load
      new AuditTask(this).execute();
   }

   public final void clearForm()
   {
      nameInput.setText("");
      numberInput.setText("");
      spinnerCategories.setSelection(0);
      spinnerManufacturers.setSelection(0);
      eolInput.setText("");
   }

   public final void navigateBack(Boolean reload)
   {
      // The list panel's visibility serves as the mode flag, so no separate state field is kept.
      if (listContainer.getVisibility() == View.VISIBLE) {
         finish();
      } else {
         clearForm();
         addContainer.setVisibility(View.GONE);
         listContainer.setVisibility(View.VISIBLE);
         // This class never hides the floating button itself, but leaving the form always shows it
         // again.
         addButton.setVisibility(View.VISIBLE);
         // reload is a boxed Boolean, so passing null throws on unboxing here.
         if (reload) {
            new ManageListLoadTask(this, 0).execute();
         }
      }
   }

   @Override
   public final void onBackPressed()
   {
      // Back never reloads the list; only a caller passing true starts a ManageListLoadTask.
      navigateBack(false);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == android.R.id.home) {
         navigateBack(false);
      }
      // super still runs after handling home, so the base class also sees the selected item.
      return super.onOptionsItemSelected(item);
   }
}
