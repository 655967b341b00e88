package com.quarino.assetsmanager;

import android.os.AsyncTask;

import com.quarino.assetsmanager.snipeit.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

import model.ApiResponse;
import model.LocationItem;

public final class LoadLocationsTask extends AsyncTask<Void, Void, Boolean>
{
    public final SettingsActivity.SettingsFragment owner;
    public String responseBody;
    public ApiResponse response;

    /**
     * Index preselected in the list. It stays 0, the first name, when no id equals the saved
     * default.
     */
    public int selectedIndex = 0;
    public Boolean hasNoLocations = false;

    public LoadLocationsTask(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    /**
     * execute before the task's body is executed. ON UI thread
     */
    @Override
    public final void onPreExecute()
    {    }

    /**
     * Performs background computation.
     */
    @Override
    public final Boolean doInBackground(Void... voids) {
        // A reload, after the server settings change, lists the locations anew.
        owner.pendingPreferences.clear();

        response = ApiClient.get(MainActivity.serverUrl + "/api/v1/locations?sort=name&order=asc");
        responseBody = response.body;

        try {

            JSONObject obj = new JSONObject(responseBody);
            // A total of 0 skips the rows and marks the list empty. A body that is not JSON, or
            // has no total, lands in the catch and leaves pendingPreferences empty.
            int total = obj.getInt("total");
            if (total > 0) {
                JSONArray searchRows = obj.getJSONArray("rows");

                for (int i = 0; i < searchRows.length(); i++) {

                    JSONObject row;
                    row = searchRows.getJSONObject(i);
                    int id = row.getInt("id");
                    String name = row.getString("name");

                    LocationItem item = new LocationItem(name,id);

                    owner.pendingPreferences.add(item);
                }

            } else {
                hasNoLocations = true;
                owner.getActivity().getResources().getString(R.string.no_locations);
            }

        } catch (JSONException e) {

            e.getMessage();
        }


        // Both arrays are sized from the list, so they are empty when parsing failed. entryValues
        // takes the display names and entries takes the ids as strings; onPostExecute passes them
        // to setEntries and mEntryValues. Example: rows A (id 4) and B (id 9) with defaultLocation
        // "9" give names [A, B], ids ["4", "9"] and selectedIndex 1.
        int index=0;
        owner.entryValues = new String[owner.pendingPreferences.size()];
        owner.entries = new String[owner.pendingPreferences.size()];

        for (LocationItem location : owner.pendingPreferences) {

            // defaultLocation must parse as an integer, or Integer.valueOf throws
            // NumberFormatException inside the background task.
            if(location.id==Integer.valueOf(owner.defaultLocation)) {
                selectedIndex=index;
            }
            owner.entryValues[index] = location.name;
            owner.entries[index] = String.valueOf(location.id);
            index++;
        }

        return true;
    }

    /**
     * executed (ON UI thread) if the task is canceled (through cancel(boolean))
     * before it completes normally.
     */
    @Override
    public final void onCancelled()
    {    }

    /**
     * executed (ON UI thread) after doInBackground() is completed successfully. Fills the location preference
     */
    @Override
    public final void onPostExecute(Boolean result)
    {
        //set locations list
        if(response.getStatusCode().equals("200") && !hasNoLocations &&owner.entryValues.length>0) {
            // Reached only when the status is the string "200" and at least one location was
            // parsed. The summary shows the preselected name.
            owner.useDefaultLocationPref.setEnabled(true);
            owner.defaultLocationPref.setEntries(owner.entryValues);
            owner.defaultLocationPref.mEntryValues = owner.entries;
            owner.defaultLocationPref.setValueIndex(selectedIndex);
            owner.defaultLocationPref.setSummary(selectedIndex >= 0 ? owner.entryValues[selectedIndex].toString() : null);

            // Later picks update the summary through this listener, which reads the same arrays
            // through this task's owner.
            owner.defaultLocationPref.mOnChangeListener = new LocationChangeListener(this);

        }else{
            // Any other status, or an empty list, unchecks and locks the use-default switch.
            owner.useDefaultLocationPref.setChecked(false);
            owner.useDefaultLocationPref.setEnabled(false);

        }


    }
}
