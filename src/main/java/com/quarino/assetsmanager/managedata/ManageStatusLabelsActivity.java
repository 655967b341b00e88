/*
 * Runs a screen for managing status labels with the same two-panel pattern: a list panel with a
 * vertical, divided RecyclerView and a hidden form with name, type spinner, color, two checkboxes
 * and notes. onCreate wires the floating button, cancel and save to StatusLabelsClickListener
 * instances distinguished by 0, 1 and 2. It then starts ManageListLoadTask with index 0, the same
 * call navigateBack makes when asked to reload. navigateBack serves the back key and the home
 * arrow. It finishes the activity from the list view, or clears the form and restores the list
 * view. Form values and the loaded list sit in public fields reachable by the objects given this
 * activity.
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

import app.ui.ManageListLoadTask;
import ui.StatusLabelsClickListener;

public class ManageStatusLabelsActivity extends ThemedActivity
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
   public Spinner  typeSpinner;
   public EditText colorInput;
   public CheckBox showInNavCheck;
   public CheckBox defaultLabelCheck;
   public EditText notesInput;

   public Button cancelButton;
   public Button saveButton;

   /**
    * A raw list that this class never fills or reads.
    */
   public ArrayList statusLabels;

   /**
    * Starts at -1, and nothing in this class changes or reads it.
    */
   public int selectedLabelId = -1;

   /**
    * Nothing in this class touches these edit fields; showInNav and defaultLabel are boxed, so
    * they stay null until something assigns them.
    */
   public String  editedName;
   public String  editedType;
   public String  editedColor;
   public Boolean showInNav;
   public Boolean defaultLabel;
   public String  editedNotes;

   @Override public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_manage_status_labels);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // Find the UI elements
      addButton = findViewById(R.id.fab);
      listContainer = findViewById(R.id.ui_status_label_list_container);
      addContainer = findViewById(R.id.ui_status_labels_add_container);

      // Start in list mode, because navigateBack decides what to do from this panel's visibility
      // alone.
      listContainer.setVisibility(View.VISIBLE);
      addContainer.setVisibility(View.GONE);

      recyclerView = findViewById(R.id.ui_status_label_list);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
      recyclerView.addItemDecoration(itemDecoration);

      nameInput = findViewById(R.id.ui_status_label_name);
      typeSpinner = findViewById(R.id.ui_status_label_type);
      colorInput = findViewById(R.id.ui_status_label_color);
      showInNavCheck = findViewById(R.id.ui_status_label_show_in_nav);
      defaultLabelCheck = findViewById(R.id.ui_status_label_default_label);
      notesInput = findViewById(R.id.ui_status_label_notes);

      cancelButton = findViewById(R.id.ui_button_cancel);
      saveButton = findViewById(R.id.ui_button_save);

      // Setup the listeners
      addButton.setOnClickListener(new StatusLabelsClickListener(this, 0));
      cancelButton.setOnClickListener(new StatusLabelsClickListener(this, 1));
      saveButton.setOnClickListener(new StatusLabelsClickListener(this, 2));

      // Start the initial load
      new ManageListLoadTask(this, 0).execute();
   }

   public final void clearForm()
   {

      // Clear out the UI
      nameInput.setText("");
      // The type spinner is reset by looking up the first type entry in the resource array.
      // indexOf returns its first occurrence, so with entries A, B, C this selects position 0. The
      // array must hold at least one entry, or reading labelTypes[0] throws.
      String[] labelTypes = this.getResources().getStringArray(R.array.status_label_type_entries);
      typeSpinner.setSelection(Arrays.asList(labelTypes).indexOf(labelTypes[0]));
      colorInput.setText("");
      showInNavCheck.setChecked(false);
      defaultLabelCheck.setChecked(false);
      notesInput.setText("");
   }

   public final void navigateBack(Boolean reload)
   {
      // A visible list panel means the user is already on the list, so back leaves the screen
      // instead of switching panels.
      if (listContainer.getVisibility() == View.VISIBLE) {
         // Close this screen
         finish();
      } else {
         // The add form is showing
         clearForm();
         addContainer.setVisibility(View.GONE);
         listContainer.setVisibility(View.VISIBLE);
         addButton.setVisibility(View.VISIBLE);
         // Reloading reuses the task and index from the initial load in onCreate.
         if (reload) {
            new ManageListLoadTask(this, 0).execute();
         }
      }
   }

   @Override public final void onBackPressed()
   {
      // Back always passes false, so it never refreshes the list.
      navigateBack(false);
   }

   @Override public final boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == android.R.id.home) {
         navigateBack(false);
      }
      // super still runs after home is handled, letting the base class process the item too.
      return super.onOptionsItemSelected(item);
   }
}
