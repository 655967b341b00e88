/*
 * Reacts to a spinner selection by mode. Only mode 2 acts: it copies the chosen LocationItem's id
 * into CheckOutActivity.locationId, so that spinner must be filled with LocationItem records.
 */
package com.quarino.assetsmanager;

import android.view.View;
import android.widget.AdapterView;


import model.LocationItem;

/**
 * Spinner selections chosen by mode. Mode 2 is CheckOutActivity's location list: the chosen
 * location becomes the check-out target.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public SpinnerItemSelectedListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 2:
                // The prompt entry at position 0 has id 0.
                ((CheckOutActivity) target).locationId = ((LocationItem) parent.getItemAtPosition(position)).id;
                break;
        }
    }

    /**
     * When nothing is selected, the previous locationId stays in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
