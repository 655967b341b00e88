// Stand-in for the material library's date picker year list adapter.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public abstract class y_2 extends RecyclerView.Adapter {
    // The calendar whose years this adapter lists.
    public l_2 d;
}
