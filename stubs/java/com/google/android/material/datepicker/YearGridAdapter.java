// Stand-in for the material library's date picker YearGridAdapter (the list of years).
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public abstract class YearGridAdapter extends RecyclerView.Adapter {
    // The calendar whose years this adapter lists.
    public MaterialCalendar materialCalendar;
}
