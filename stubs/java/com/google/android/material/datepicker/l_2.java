// Stand-in for the material library's date picker calendar: its bounds, shown month and selector mode.
package com.google.android.material.datepicker;

public class l_2 {
    public c_2 l0;
    // The month shown.
    public p_2 m0;
    // The mode U last set.
    public int selector;

    // Shows the given month.
    public void T(p_2 month) {
        m0 = month;
    }

    // Switches the selector mode.
    public void U(int mode) {
        selector = mode;
    }
}
