// Stand-in for the material library's date picker month: a calendar at the first day of a month.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class p_2 {
    public final Calendar p;
    // The month, as Calendar.MONTH counts it.
    public final int q;

    private p_2(Calendar calendar) {
        this.p = calendar;
        this.q = calendar.get(Calendar.MONTH);
    }

    // The month of the given year.
    public static p_2 a(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new p_2(calendar);
    }
}
