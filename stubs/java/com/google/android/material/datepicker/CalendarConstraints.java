// Stand-in for the material library's CalendarConstraints: the first and last months that can be picked.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
    public Month start;
    public Month end;
}
