// Stand-in for the material library's date picker year list adapter.
package com.google.android.material.datepicker;

import recycler.RecyclerAdapterBase;

public abstract class y_2 extends RecyclerAdapterBase {
    // The calendar whose years this adapter lists.
    public l_2 d;
}
