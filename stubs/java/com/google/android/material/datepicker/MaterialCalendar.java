// Stand-in for the material library's MaterialCalendar: its bounds, shown month and selector mode.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public CalendarConstraints calendarConstraints;
    // The month shown.
    public Month current;
    // The mode setSelector last set.
    public CalendarSelector selector;

    // Shows the given month.
    public void setCurrentMonth(Month month) {
        // Only records the month; the library also scrolls the month pager.
        current = month;
    }

    // Switches the selector mode.
    public void setSelector(CalendarSelector mode) {
        selector = mode;
    }

    // Whether the days of a month or the list of years is shown.
    public enum CalendarSelector {
        DAY,
        YEAR
    }
}
