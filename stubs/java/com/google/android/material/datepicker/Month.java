// Stand-in for the material library's date picker Month: a calendar at the first day of a month.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class Month {
    public final Calendar firstOfMonth;
    // The month, as Calendar.MONTH counts it.
    public final int month;

    private Month(Calendar calendar) {
        this.firstOfMonth = calendar;
        this.month = calendar.get(Calendar.MONTH);
    }

    // The month of the given year.
    public static Month create(int year, int month) {
        // Uses the default time zone; the library builds its months in UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }
}
