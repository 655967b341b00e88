/*
 * Handles a click for one of two adapter kinds, and source decides how the stored adapter and
 * position are read. With source 0 the adapter must be an AssetItemAdapter whose items hold
 * MaintenanceItem objects. With any other source it must be a YearGridAdapter whose
 * materialCalendar supplies the current month and the allowed range.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import java.util.Calendar;

import model.MaintenanceItem;

// source 0 edits a maintenance; any other source moves the date picker to the clicked
// position's month, kept within the calendar's bounds.
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Captured when the listener is created, not looked up at click time.
     */
    public final int position;
    public final RecyclerView.Adapter adapter;
    public final int source;

    public ItemClickListener(RecyclerView.Adapter adapter, final int position, final int source) {
        this.source = source;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (source) {
            case 0: {
                // If no listener is registered, the click does nothing.
                if (AssetItemAdapter.maintenanceListener != null)
                    AssetItemAdapter.maintenanceListener.dispatch((MaintenanceItem) ((AssetItemAdapter) adapter).items.get(position));
                break;
            }
            default: {

                // Builds the target from position and the month field of the calendar's current
                // Month, so only the first argument changes with the clicked row.
                Month month = Month.create(position, ((YearGridAdapter) adapter).materialCalendar.current.month);
                MaterialCalendar dateSelector = ((YearGridAdapter) adapter).materialCalendar;
                CalendarConstraints calendarConstraints = dateSelector.calendarConstraints;
                Month firstAvailable = calendarConstraints.start;
                Calendar firstCalendar = firstAvailable.firstOfMonth;
                Calendar monthCalendar = month.firstOfMonth;
                // Clamps by comparing first-of-month Calendars. A target before the constraints'
                // start becomes start, one after end becomes end, and anything in between stays as
                // built. For example, a target three months past end is replaced by end itself.
                if (monthCalendar.compareTo(firstCalendar) < 0) {
                    month = firstAvailable;
                } else {
                    Month lastExistingPosition = calendarConstraints.end;
                    month = (monthCalendar.compareTo(lastExistingPosition.firstOfMonth)) > 0 ? lastExistingPosition : month;
                }
                dateSelector.setCurrentMonth(month);
                dateSelector.setSelector(MaterialCalendar.CalendarSelector.DAY);
                break;
            }
        }
    }
}
